/*
 * Holds one shared integer constant whose value is 0.
 */
package com.u17173.challenge;

public class Defaults {
    public static final int DEFAULT_VALUE = 0;
}
