package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.yuruiyin.richeditor.model.IBlockImageSpanObtainObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PublishContentVideoModel extends PublishContentDataModel implements IBlockImageSpanObtainObject {

    public String id;

    public String localPath;

    public PublishContentVideoModel(String id, String localPath) {
        this.id = id;
        this.localPath = localPath;
    }

    public PublishContentVideoModel() {

    }

    @JsonIgnore
    @Override
    public String getType() {
        return "video";
    }
}
