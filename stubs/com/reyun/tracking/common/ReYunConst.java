// Stand-in for the unserved ReYun tracking SDK: only the members this app calls.
package com.reyun.tracking.common;

public class ReYunConst {
    public static boolean DebugMode = false;
}
