/*
 * Converts the rich editor's block list into publish content models, one model per block in the
 * same order. Text and headline blocks wrap the block's text. Link, image, video and divider
 * blocks carry the object attached to the block's image span, cast to the matching model class.
 */
package com.u17173.challenge.page.publish.create.b

import com.u17173.challenge.data.model.PublishContentDividelineModel
import com.u17173.challenge.data.model.PublishContentHeadlineModel
import com.u17173.challenge.data.model.PublishContentImageModel
import com.u17173.challenge.data.model.PublishContentLinkModel
import com.u17173.challenge.data.model.PublishContentModel
import com.u17173.challenge.data.model.PublishContentTextModel
import com.u17173.challenge.data.model.PublishContentVideoModel
import com.yuruiyin.richeditor.model.RichEditorBlock

class PublishContentMapper {
    companion object {

        fun toContentModels(editorBlockList: List<RichEditorBlock>): List<PublishContentModel> {
            val models = mutableListOf<PublishContentModel>()
            editorBlockList.forEach {
                val model = PublishContentModel()
                // Editor block types are renamed to content types: block_normal_text becomes text,
                // block_headline becomes headline and divider becomes divideline, while link,
                // image and video keep their names.
                when (it.blockType) {
                    "block_normal_text" -> {
                        model.type = "text"
                        model.data = PublishContentTextModel(it.text)
                    }
                    "block_headline" -> {
                        model.type = "headline"
                        model.data = PublishContentHeadlineModel(it.text)
                    }
                    "link" -> {
                        model.type = "link"
                        // The as? cast gives null instead of throwing when the attached object is
                        // missing or of another class, so data can be null for a link block.
                        model.data = it.blockImageSpanObtainObject as? PublishContentLinkModel
                    }
                    "image" -> {
                        model.type = "image"
                        model.data = it.blockImageSpanObtainObject as? PublishContentImageModel
                    }
                    "video" -> {
                        model.type = "video"
                        model.data = it.blockImageSpanObtainObject as? PublishContentVideoModel
                    }
                    "divider" -> {
                        model.type = "divideline"
                        model.data = it.blockImageSpanObtainObject as? PublishContentDividelineModel
                    }
                }
                // Every block is added, even one whose type matches no branch; such a model keeps
                // the type and data its constructor gave it.
                models.add(model)
            }

            return models
        }
    }

}
