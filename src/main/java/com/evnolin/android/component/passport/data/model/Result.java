/*
 * Generic response envelope with a status code, a message and a payload of type T; unknown JSON
 * keys are skipped.
 */
package com.evnolin.android.component.passport.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Result<T> {
    public T data;
    public String msg;//返回消息
    public int status;//服务状态
}
