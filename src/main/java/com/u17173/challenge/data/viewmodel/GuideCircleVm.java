/*
 * Circle choice in a guide list. isSelect starts false.
 */
package com.u17173.challenge.data.viewmodel;

public class GuideCircleVm {

    public String icon;
    public String id;
    public String desc;
    public String name;
    public boolean isSelect;
}
