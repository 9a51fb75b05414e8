package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.yuruiyin.richeditor.d.b_2;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PublishContentDividelineModel extends PublishContentDataModel implements b_2 {

    @JsonIgnore
    @Override
    public String getType() {
        return "divider";
    }
}
