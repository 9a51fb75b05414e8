package com.u17173.challenge.data.model;

/**
 * 通知栏推送.
 */
public class PushedNotification {
}
