/*
 * Callback that delivers a result of type T, with a flag marking whether it is empty.
 */
package com.vincent.fileselector.adapter.callback;

/**
 * 结果回调接口
 */
public interface ResultCallback <T>{
    void onResult(boolean empty, T result);
}
