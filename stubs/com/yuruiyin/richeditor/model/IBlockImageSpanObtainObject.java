// Stand-in for the unserved RichEditor library (com.yuruiyin.richeditor): only the members this app calls.
package com.yuruiyin.richeditor.model;

/** The object behind an image block (image, video, link, divider); its type names the block. */
public interface IBlockImageSpanObtainObject {
    String getType();
}
