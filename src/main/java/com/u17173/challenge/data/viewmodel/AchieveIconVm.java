/*
 * Wraps a single achievement icon string, set once through the constructor.
 */
package com.u17173.challenge.data.viewmodel;

public class AchieveIconVm {
    public String icon;

    public AchieveIconVm(String icon) {
        this.icon = icon;
    }
}
