/*
 * Keeps one editing draft per circle for the current user, stored in that user's config under the
 * draft key plus the circle id. Saving converts editor blocks into draft blocks and serializes the
 * draft to JSON. It then compares that JSON with the copy last cached in runtime config and writes
 * only when they differ. Removal clears both the stored draft and the cached JSON.
 */
package com.u17173.challenge.page.publish.create.b

import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.component.common.util.json.JsonUtils
import com.u17173.challenge.data.model.PublishContentDividelineModel
import com.u17173.challenge.data.model.PublishContentImageModel
import com.u17173.challenge.data.model.PublishContentLinkModel
import com.u17173.challenge.data.model.PublishContentVideoModel
import com.u17173.challenge.data.model.PublishDraft
import com.u17173.challenge.page.user.UserSession
import com.yuruiyin.richeditor.model.RichEditorBlock

class PublishDraftStore {
    companion object {

        /**
         * Each circle's draft is stored under this prefix plus the circle id, e.g. circle 42 uses
         * key_draft_42.
         */
        const val DRAFT_KEY = "key_draft"

        /**
         * Reads from the current user's config, so a draft saved while another user id was current
         * is not returned.
         */
        fun getDraft(circleId: String): PublishDraft? {
            return Smart.getApp()
                .config
                .getUserConfig(UserSession.currentUserId())
                .readObject("${DRAFT_KEY}_$circleId", PublishDraft::class.java)
        }

        /**
         * Copies type, text and inline styles of every block. Only link, image, video and divider
         * blocks also get their span object, which is cast to the model class, or null on
         * mismatch.
         */
        private fun convertEditorBlocks(list: List<RichEditorBlock>): List<PublishDraft.EditorBlock> {
            return list.map {
                val editorBlock = PublishDraft.EditorBlock()
                editorBlock.blockType = it.blockType
                editorBlock.text = it.text
                editorBlock.inlineStyleEntities = it.inlineStyleEntityList

                when (it.blockType) {
                    "link" -> editorBlock.link = it.blockImageSpanObtainObject as? PublishContentLinkModel
                    "image" -> editorBlock.image = it.blockImageSpanObtainObject as? PublishContentImageModel
                    "video" -> editorBlock.video = it.blockImageSpanObtainObject as? PublishContentVideoModel
                    "divider" -> editorBlock.divider = it.blockImageSpanObtainObject as? PublishContentDividelineModel
                }

                editorBlock
            }
        }

        /**
         * Stores the circle id in the user's config under its own key, apart from any draft.
         */
        fun saveLastCircle(circleId: String) {
            Smart.getApp()
                .config
                .getUserConfig(UserSession.currentUserId())
                .saveString("key_last_circle", circleId)
        }

        fun removeDraft(circleId: String) {
            Smart.getApp()
                .config
                .getUserConfig(UserSession.currentUserId())
                .remove("${DRAFT_KEY}_$circleId")
            // The runtime copy is cleared too; otherwise a later save identical to the removed
            // draft would match it and never be written.
            Smart.getApp()
                .config
                .runtimeConfig.remove("${DRAFT_KEY}_$circleId")
        }

        fun saveDraft(circleId: String, title: String, editorBlockList: List<RichEditorBlock>) {
            val draft = PublishDraft()
            draft.circleId = circleId
            draft.title = title
            draft.editorBlocks = convertEditorBlocks(editorBlockList)

            val draftJson = JsonUtils.toJson(draft)
            val oldJson = Smart.getApp()
                .config
                .runtimeConfig
                .getString("${DRAFT_KEY}_$circleId")
            // The comparison uses the JSON this store last cached for the circle, not the stored
            // draft, so an unchanged editor state costs no write.
            if (draftJson == oldJson) return

            Smart.getApp()
                .config
                .getUserConfig(UserSession.currentUserId())
                .saveObject("${DRAFT_KEY}_$circleId", draft)

            // The cache is updated only after the user config write, so the next identical save is
            // skipped.
            Smart.getApp()
                .config
                .runtimeConfig
                .putString("${DRAFT_KEY}_$circleId", draftJson)
        }
    }
}
