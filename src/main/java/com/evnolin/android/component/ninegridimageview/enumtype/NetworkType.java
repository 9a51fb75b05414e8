/*
 * Integer codes for connection kinds: TYPE_NONE is -1 and the rest run from 0 to 4.
 */
package com.evnolin.android.component.ninegridimageview.enumtype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NetworkType {
    int TYPE_NONE = -1;
    int TYPE_WIFI = 0;
    int TYPE_2G = 1;
    int TYPE_3G = 2;
    int TYPE_4G = 3;
    int TYPE_OTHER = 4;
}
