/*
 * Holds one integer id, which is 0 until set.
 */
package com.u17173.challenge.data.model;

public class TransformVideoResult {

    public int id;
}
