package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.yuruiyin.richeditor.model.IBlockImageSpanObtainObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PublishContentDividelineModel extends PublishContentDataModel implements IBlockImageSpanObtainObject {

    @JsonIgnore
    @Override
    public String getType() {
        return "divider";
    }
}
