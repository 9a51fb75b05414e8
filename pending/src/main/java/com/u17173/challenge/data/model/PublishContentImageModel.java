package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.yuruiyin.richeditor.model.IBlockImageSpanObtainObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PublishContentImageModel extends PublishContentDataModel implements IBlockImageSpanObtainObject {

    public String id;

    public String localPath;

    public PublishContentImageModel(String id, String localPath) {
        this.id = id;
        this.localPath = localPath;
    }

    public PublishContentImageModel() {

    }

    @JsonIgnore
    @Override
    public String getType() {
        return "image";
    }
}
