/*
 * Flattens hand-picked circle data into one mixed list of view models for display. The list starts
 * with an optional collection entry, then gives each section a title followed by its item view
 * models. toHandpickItems calls toCollectionVm and then toSectionItems. Each section's type
 * chooses text-only items or image items, and the image view model class is picked by column
 * count. Sections of an unrecognised type add nothing.
 */
package com.u17173.challenge.data.mapper

import com.u17173.challenge.data.model.CircleHandPickCollection
import com.u17173.challenge.data.model.CircleHandPickData
import com.u17173.challenge.data.model.CircleHandPickSection
import com.u17173.challenge.data.viewmodel.HandpickCollectionVm
import com.u17173.challenge.data.viewmodel.HandpickFourImageItemVm
import com.u17173.challenge.data.viewmodel.HandpickNoImageItemVm
import com.u17173.challenge.data.viewmodel.HandpickOneImageItemVm
import com.u17173.challenge.data.viewmodel.HandpickThreeImageItemVm
import com.u17173.challenge.data.viewmodel.HandpickTitleVm
import com.u17173.challenge.data.viewmodel.HandpickTwoImageItemVm

object HandpickMapper {

    fun toHandpickItems(handPickData: CircleHandPickData, circleId: String): MutableList<Any> {
        val items = mutableListOf<Any>()
        // add collection if not null
        toCollectionVm(handPickData.collectionInfo, circleId)?.apply {
            items.add(this)
        }
        // add sections
        items.addAll(toSectionItems(handPickData.contentSections))
        return items
    }

    fun toSectionItems(circleHandPickSections: List<CircleHandPickSection>): MutableList<Any> {
        val items = mutableListOf<Any>()
        for (section in circleHandPickSections) {
            // "text-link" sections add their title and items whatever their columnCount. Other
            // unlisted types are skipped entirely.
            when (section.type) {
                "text-link" -> { // add title
                    items.add(HandpickTitleVm().apply {
                        this.title = section.title
                    })
                    // add item
                    section.items.forEachIndexed { index, item ->
                        items.add(
                            toNoImageItemVm(section.columnCount, item, index)
                        )
                    }
                }
                "with-image-background" -> {
                    // A columnCount outside 1..4 drops the whole section, title included. The
                    // range matches the cases toImageItemVm handles, so items inside it get an
                    // image view model.
                    if (section.columnCount in 1..4) {
                        // add title
                        items.add(HandpickTitleVm().apply {
                            this.title = section.title
                        })
                        // add item
                        section.items.forEachIndexed { index, item ->
                            toImageItemVm(section.columnCount, item, index)?.apply {
                                items.add(this)
                            }
                        }
                    }
                }
            }
        }
        return items
    }

    fun toCollectionVm(collection: CircleHandPickCollection?, circleId: String): HandpickCollectionVm? {
        return if ((collection?.collectionCount ?: 0) > 0) {
            HandpickCollectionVm().apply {
                this.circleId = circleId
                // The !! holds because a count above zero can only come from a non-null
                // collection.
                this.count = collection!!.collectionCount
                this.cover = collection.cover
            }
        } else {
            null
        }
    }

    fun toNoImageItemVm(colCount: Int, item: CircleHandPickSection.Item, innerIndex: Int): HandpickNoImageItemVm {
        return HandpickNoImageItemVm().apply {
            this.title = item.title
            this.colCount = colCount
            this.target = item.target
            // innerIndex is the item's position within its own section and restarts at 0 for each
            // section. It is not the position in the flattened list.
            this.innerIndex = innerIndex
        }
    }

    /**
     * Returns Any?. For a colCount outside 1..4, vm is null, every null-safe apply below is
     * skipped, and null is returned.
     */
    fun toImageItemVm(colCount: Int, item: CircleHandPickSection.Item, innerIndex: Int): Any? {
        val vm = when(colCount) {
            1 -> {
                HandpickOneImageItemVm()
            }
            2 -> {
                HandpickTwoImageItemVm()
            }
            3 -> {
                HandpickThreeImageItemVm()
            }
            4 -> {
                HandpickFourImageItemVm()
            } else -> {
                null
            }
        }
        vm?.apply {
            this.colCount = colCount
        }
        vm?.apply {
            this.imageUrl = item.background
        }
        vm?.apply {
            this.title = item.title
        }
        vm?.apply {
            this.target = item.target
        }
        vm?.apply {
            this.innerIndex = innerIndex
        }
        return vm
    }
}
