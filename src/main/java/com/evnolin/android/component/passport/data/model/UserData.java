/*
 * Groups a UserInfo with a signature string and a product info string.
 */
package com.evnolin.android.component.passport.data.model;

public class UserData {
    public UserInfo userInfo;
    public String signature;
    public String productInfo;
}
