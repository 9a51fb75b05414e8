/*
 * Plain holder for one achievement label string, with no behaviour.
 */
package com.u17173.challenge.data.viewmodel;

public class AchieveLabelVm {
    public String label;
}
