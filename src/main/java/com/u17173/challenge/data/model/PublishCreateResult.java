/*
 * Holds the single id field of a create result.
 */
package com.u17173.challenge.data.model;

public class PublishCreateResult {

    /**
     * 创建的ID
     */
    public String id;
}
