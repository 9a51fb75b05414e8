/*
 * Callback that receives a single item of type T through accept.
 */
package com.vincent.fileselector.adapter.callback;

/**
 * RecyclerView条目回调监听器
 */
public interface ItemCallback <T>{

    void accept(T data);
}
