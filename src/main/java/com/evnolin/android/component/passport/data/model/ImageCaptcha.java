/*
 * Plain holder for an image captcha: its URL and two integer hash values.
 */
package com.evnolin.android.component.passport.data.model;

public class ImageCaptcha {
    public int hash1;
    public int hash2;
    public String url;
}
