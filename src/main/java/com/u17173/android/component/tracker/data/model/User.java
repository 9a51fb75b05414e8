/*
 * A plain data holder for a user's uid, kept as a public mutable field with no other state or
 * behaviour.
 */
package com.u17173.android.component.tracker.data.model;

/**
 * 用户信息
 */
public class User {
    public String uid;
}
