/*
 * Turns a MixDetail collection model into the MixDetailVm the detail screen renders, and builds a
 * share vm from its top block. toMixDetailVm drives the work: it builds the top block first and
 * reuses that same instance in the toolbar. It then walks the model's segments in order, appending
 * headline, text and post blocks. It finishes with an end marker, an optional next-collection
 * block and a directory inserted right after the top block. The private helpers each map one kind
 * of block, and formatUpdateTime feeds both the top block and the end marker so they show the same
 * time.
 */
package com.u17173.challenge.data.mapper

import android.graphics.Bitmap
import android.text.TextUtils
import com.evnolin.android.arch.base.app.Smart
import com.u17173.challenge.base.R
import com.u17173.challenge.base.ui.DateUtils
import com.u17173.challenge.data.counter.ValidatorHolder
import com.u17173.challenge.data.model.Feed
import com.u17173.challenge.data.model.MixDetail
import com.u17173.challenge.data.viewmodel.AvatarVm
import com.u17173.challenge.data.viewmodel.FeedTopVm
import com.u17173.challenge.data.viewmodel.FeedVm
import com.u17173.challenge.data.viewmodel.MixDetailVm
import com.u17173.challenge.data.viewmodel.MixShareVm

class MixMapper {
    companion object {

        /**
         * The top block is always at index 0 of blocks, which is why the directory can later be
         * inserted at index 1; the rest follow as segments in source order, end marker, then the
         * next collection when present.
         */
        fun toMixDetailVm(mixDetail: MixDetail): MixDetailVm {
            return MixDetailVm().apply {
                id = mixDetail.id
                blocks = mutableListOf()

                // The same topBlock object goes into blocks and into the toolbar, so both read one
                // instance.
                val topBlock = toTopBlock(mixDetail)
                blocks.add(topBlock)

                toolbarVm = toToolbarVm(mixDetail, topBlock)

                // 最后还要统一添加尾部 END 节点
                val indexVms = mutableListOf<MixDetailVm.HeadlineBlock>()
                // Counts only headline segments, so text and post segments between them do not
                // affect numbering; the third headline gets "03" however many other blocks precede
                // it.
                var headlineIndex = 0
                // Segments whose type is not headline, text or challenge-post produce no block at
                // all.
                mixDetail.blocks.forEach { segment ->
                    when (segment.type) {
                        "headline" -> {
                            // Incremented before use so the first headline is numbered 1, not 0.
                            ++headlineIndex
                            val headline = segment.data.headline
                            val indexVm = toHeadlineBlock(headline, headlineIndex)
                            blocks.add(indexVm)
                            indexVms.add(indexVm)
                        }
                        "text" -> {
                            val textBlock = segment.data.textBlock
                            blocks.add(toTextBlock(textBlock))
                        }
                        "challenge-post" -> {
                            val feed = segment.data.challengePost
                            val feedVm = toFeedVm(feed)
                            blocks.add(feedVm)
                        }
                        else -> {
                            // do nothing
                        }
                    }
                }

                val endVm = MixDetailVm.EndBlock()
                // The end marker shows the same formatted time as the top block; a completed
                // collection reads "- END（time）-", otherwise the not-yet-finished label is used.
                val updateTime = formatUpdateTime(mixDetail)
                endVm.text = if (mixDetail.completedStatus.isCompleted) "- END（$updateTime）-" else "- 未完待更（$updateTime）-"
                blocks.add(endVm)
                // 下个合集
                val nextCollection = mixDetail.nextCollection
                // The next collection is appended after the end marker only when the model has
                // one.
                if (nextCollection != null) {
                    blocks.add(nextCollection)
                }

                // 插入到顶部块之后
                if (indexVms.size > 1) {
                    // A directory is built only for two or more headlines; with one or none it is
                    // skipped. Inserting at index 1 after the loop places it between the top block
                    // and the first segment, e.g. [top, h01, text, h02, end] becomes [top, dir,
                    // h01, text, h02, end], and it holds the same HeadlineBlock objects already in
                    // blocks.
                    val directory = MixDetailVm.DirectoryBlock().apply {
                        this.headlineList = indexVms
                    }
                    blocks.add(1, directory)
                }

                // Hot replies are mapped separately and never enter the blocks list.
                hotReplies = FeedReplyMapper.toReplyVms(mixDetail.hotReplies)
            }
        }

        /**
         * A missing author leaves author and followBtnVm at their defaults; the toolbar still
         * receives the top block either way.
         */
        private fun toToolbarVm(mixDetail: MixDetail, topBlock: MixDetailVm.TopBlock): MixDetailVm.ToolbarVm {
            val toolbarVm = MixDetailVm.ToolbarVm()

            val author = mixDetail.author
            if (author != null) {
                // 作者可能会是空
                val userBriefVm = SourceMapper.toUserSourceVm(author)
                toolbarVm.author = userBriefVm
                toolbarVm.followBtnVm = FollowBtnFactory.createFollowBtn(author.id, author.followStatus)
            }

            toolbarVm.topBlock = topBlock

            return toolbarVm
        }

        /**
         * A null specialTags gives an empty tag list. avatarVm is always assigned, even with no
         * author, in which case its fields stay at defaults; isAuth is true exactly when verified
         * is non-empty.
         */
        private fun toTopBlock(mixDetail: MixDetail): MixDetailVm.TopBlock {
            return MixDetailVm.TopBlock().apply {
                title = mixDetail.title
                mixId = mixDetail.id
                cover = mixDetail.cover
                // Derived from cover, which must be assigned on the line above before this runs.
                coverThumb = toThumbUrl(cover)
                circle = mixDetail.circle
                tags = mutableListOf<String>().apply {
                    mixDetail.specialTags?.forEach {
                        add(it.title)
                    }
                }
                subtitle = mixDetail.subtitle
                updateTime = formatUpdateTime(mixDetail)
                viewCount = mixDetail.viewCount
                replyCount = mixDetail.replyCount
                shareCount = mixDetail.shareCount

                val avatarVm = AvatarVm()
                val author = mixDetail.author
                if (author != null) {
                    avatarVm.apply {
                        userId = author.id
                        avatar = author.avatar
                        isAuth = !TextUtils.isEmpty(author.verified)
                    }
                }
                this.avatarVm = avatarVm
            }
        }

        private fun toHeadlineBlock(headline: MixDetail.Headline, index: Int): MixDetailVm.HeadlineBlock {
            return MixDetailVm.HeadlineBlock().apply {
                // Zero-padded to two digits: 1 becomes "01", 12 stays "12", and 100 keeps all
                // three digits as "100".
                this.index = String.format("%02d", index)
                this.text = headline.text
            }
        }

        private fun toTextBlock(block: MixDetail.TextBlock): MixDetailVm.TextBlock {
            return MixDetailVm.TextBlock().apply {
                this.text = block.text
            }
        }

        /**
         * The FeedTopVm is always built, but it is kept as topVm only when SourceMapper returns a
         * source for the post; otherwise it is discarded.
         */
        private fun toFeedVm(feed: Feed): FeedVm {
            return FeedVm().apply {
                id = feed.id

                val feedTopVm = FeedTopVm().apply {
                    isShowPassFlag = ValidatorHolder.validator.isPassed(feed.status)
                    feedId = feed.id
                    sourceVm = SourceMapper.toSourceVm(feed, false)
                }
                if (feedTopVm.sourceVm != null) {
                    topVm = feedTopVm
                }

                contentVm = ContentMapper.toContentVm(feed)
                imageVms = ImageMapper.toImageVms(feed.images)
                videoVm = VideoMapper.toVideoVm(feed.videoInfo)
                hotReplyVm = HotReplyMapper.toHotReplyVm(feed)
                countVm = CountMapper.toCountVm(feed)
            }
        }

        /**
         * Prefers the completed status's lastUpdated and falls back to createTime when
         * completedStatus is null; both go through DateUtils.formatChatTime.
         */
        private fun formatUpdateTime(mixDetail: MixDetail): String {
            return mixDetail.completedStatus?.let { DateUtils.formatChatTime(it.lastUpdated) }
                ?: DateUtils.formatChatTime(mixDetail.createTime)
        }

        /**
         * Cuts the URL at the first "!a-", e.g. "c.jpg!a-640" becomes "c.jpg", then fills the bare
         * URL into the image_thumb_120x120 string resource used as a format pattern. Reading that
         * resource needs the application from Smart.getApp().
         */
        private fun toThumbUrl(url:String): String {
            var thumb = url
            val index = thumb.indexOf("!a-")
            if (index != -1) {
                thumb = thumb.substring(0, index)
            }

            val pattern = Smart.getApp().getString(R.string.image_thumb_120x120)
            return pattern.format(thumb)
        }

        /**
         * Every field comes from the top block except the bitmap, which is passed through as given
         * and may be null.
         */
        fun toMixShareVm(topBlock: MixDetailVm.TopBlock, mixCoverThumbBitmap: Bitmap?): MixShareVm {
            return MixShareVm().apply {
                mixId = topBlock.mixId
                mixTitle = topBlock.title
                this.mixCoverThumbBitmap = mixCoverThumbBitmap
                circleName = topBlock.circle.title
                summary = topBlock.subtitle
            }
        }

    }
}
