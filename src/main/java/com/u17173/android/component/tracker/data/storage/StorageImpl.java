/*
 * Adapts a StorageHelper to the TrackerStorage interface, wrapping reads and deletes in RxJava
 * streams on the IO scheduler. Events are filed under the key of their common data, and that key
 * is later used to read, count and delete them.
 */
package com.u17173.android.component.tracker.data.storage;

import android.app.Application;

import com.u17173.android.component.tracker.data.log.LoggerHolder;
import com.u17173.android.component.tracker.data.model.StorageItem;
import com.u17173.android.component.tracker.data.model.TrackerCommon;
import com.u17173.android.component.tracker.data.model.TrackerEvent;
import com.u17173.android.component.tracker.data.model.TrackerEventGroup;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class StorageImpl implements TrackerStorage {

  private Application application;
  private StorageHelper storage;

  public StorageImpl(Application application) {
    this.application = application;
    this.storage = new StorageHelper(application);
  }

  /**
   * 保存公共信息和事件到本地，完成后发出 true
   */
  @Override
  public Observable<Boolean> saveEvent(TrackerCommon common, TrackerEvent event) {
    // No scheduler is set, so both writes run on the subscriber's thread. The common data is
    // written before the event, and both go under common.key.
    return Observable.just(common.key)
        .doOnNext(aLong -> storage.saveCommon(common))
        .doOnNext(aLong -> storage.saveEvent(aLong, event))
        .map(aLong -> true);
  }

  @Override
  public Observable<StorageItem> getStorageItem(long key) {
    final long keySaved = key;
    return Observable.just(key)
        .subscribeOn(Schedulers.io())
        .map(aLong -> {
          // A missing item becomes an empty StorageItem because RxJava 2 rejects null from map.
          // The uploader treats an item with a null group as the end of its loop.
          StorageItem item = storage.getStorageItem(keySaved);
          if (item == null) {
            item = new StorageItem();
          }
          return item;
        });
  }

  @Override
  public Observable<TrackerEventGroup> getEventGroup(long key) {
    return Observable.just(key)
        .subscribeOn(Schedulers.io())
        .map(k -> storage.getEventGroup(k));
  }

  @Override
  public void deleteByKey(long key) {
    // The delete runs on the IO scheduler and is not returned to the caller. Failures are only
    // logged, and the caller gets no signal when it finishes.
    Observable.just(key)
        .subscribeOn(Schedulers.io())
        .doOnNext(k -> storage.deleteByKey(k))
        .subscribe(k -> {

        }, e -> {
          LoggerHolder.getLogger().printStackTrace(e);
        });
  }

  @Override
  public Observable<Integer> countEvents(long key) {
    return Observable.just(key)
        .subscribeOn(Schedulers.io())
        .map(k -> storage.countEvents(k));
  }

  @Override
  public String getAppList() {
    return storage.getAppList();
  }

  @Override
  public void setAppList(String appList, boolean exists) {
    // exists picks update over insert. The uploader passes true when a non-empty digest was
    // already stored.
    if (exists) {
      storage.updateAppList(appList);
    } else {
      storage.insertAppList(appList);
    }
  }
}
