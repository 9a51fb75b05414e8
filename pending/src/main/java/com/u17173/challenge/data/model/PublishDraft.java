package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.yuruiyin.richeditor.model.RichEditorBlock;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PublishDraft {

    public String title;

    public String circleId;

    public List<EditorBlock> editorBlocks;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class EditorBlock {

        public String blockType;

        public List<RichEditorBlock.InlineStyleEntity> inlineStyleEntities;

        public String text;
        public PublishContentDividelineModel divider;
        public PublishContentImageModel image;
        public PublishContentVideoModel video;
        public PublishContentLinkModel link;

    }
}
