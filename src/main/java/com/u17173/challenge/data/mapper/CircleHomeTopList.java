/*
 * Holder that wraps the list of pinned top items as one value.
 */
package com.u17173.challenge.data.mapper;

import com.u17173.challenge.data.viewmodel.CircleHomeVm;

import java.util.ArrayList;

public class CircleHomeTopList {
    public ArrayList<CircleHomeVm.Top> topList;
}
