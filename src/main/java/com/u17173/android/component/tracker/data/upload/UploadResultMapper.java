/*
 * Maps any successful upload response to the StorageItem given at construction, so the subscriber
 * knows which stored key to delete.
 */
package com.u17173.android.component.tracker.data.upload;

import com.u17173.android.component.tracker.data.model.StorageItem;

import io.reactivex.functions.Function;

/**
 * 上报结果处理，返回对应的StorageItem，以在后续删除本地数据使用
 */
public final class UploadResultMapper implements Function<Object, StorageItem> {
  private final StorageItem item;

  public UploadResultMapper(StorageItem item) {
    this.item = item;
  }

  @Override
  public final StorageItem apply(Object it) throws Exception {
    // The response is ignored. A failed upload emits an error and never reaches here.
    return item;
  }
}
