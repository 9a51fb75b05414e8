/*
 * Holds an id, text, a single image string and an image list.
 */
package com.u17173.challenge.data.viewmodel;

import java.util.List;

public class MessageRightSourceVm {

    public String id;

    public String content;

    public String image;
    
    public List<ImageVm> images;
}
