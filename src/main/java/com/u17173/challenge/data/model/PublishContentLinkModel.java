/*
 * Link block for published content, holding an image, a title and a url. It can serve as a
 * rich-editor block image object. getType always returns "link" and is kept out of the JSON
 * output.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.yuruiyin.richeditor.model.IBlockImageSpanObtainObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PublishContentLinkModel extends PublishContentDataModel implements IBlockImageSpanObtainObject {

    public String image;

    public String title;

    public String url;

    public PublishContentLinkModel(String image, String title, String url) {
        this.image = image;
        this.title = title;
        this.url = url;
    }

    /**
     * Jackson uses this no-arg constructor to create an instance before it sets the fields.
     */
    public PublishContentLinkModel() {

    }

    /**
     * Kept out of the JSON that Jackson produces; the value is constant for this class.
     */
    @JsonIgnore
    @Override
    public String getType() {
        return "link";
    }
}
