/*
 * Sends tracked events to the server through a Retrofit UploadApi, with storage taken from
 * TrackerSdk as the fallback. track only stores an event. uploadNow sends one event and stores it
 * if the request fails. trackIfChanged sends an event only when the digest of its name differs
 * from the saved one. uploadStored keeps reading stored items, uploads them, and deletes each
 * uploaded or empty item. track and uploadNow first copy the extra parameter map into epm.
 */
package com.u17173.android.component.tracker.data.upload;

import android.text.TextUtils;

import com.evnolin.android.arch.data.Retrofit2Creater;
import com.evnolin.android.component.common.util.digest.DigestUtil;
import com.evnolin.android.component.common.util.json.JsonUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.u17173.android.component.tracker.data.env.TrackerEnvironment;
import com.u17173.android.component.tracker.data.TrackerSdk;
import com.u17173.android.component.tracker.data.log.LoggerHolder;
import com.u17173.android.component.tracker.data.model.TrackerCommon;
import com.u17173.android.component.tracker.data.model.TrackerEvent;
import com.u17173.android.component.tracker.data.model.TrackerEventGroup;
import com.u17173.android.component.tracker.data.storage.TrackerStorage;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UploaderImpl implements Tracker {

  private String appKey;
  private UploadApi api;
  private UploadPolicy policy;
  private TrackerStorage storage;
  /**
   * Set while an uploadStored run is active; a new call returns at once while it is true. It is
   * cleared when a fetched item has no group or when the stream fails.
   */
  private boolean uploading;

  public UploaderImpl(String appKey, TrackerEnvironment env, UploadPolicy policy) {
    this.appKey = appKey;
    // HTTP logging follows the tracker logger, and each of the three timeouts is 10 seconds.
    api = new Retrofit2Creater.Builder(env.getUrl())
        .isLogEnable(LoggerHolder.getLogger().isEnabled())
        .timeoutConfig(new Retrofit2Creater.TimeoutConfig(10000L, 10000L, 10000L))
        .build(UploadApi.class);
    this.policy = policy;
    // TrackerSdk must already hold its storage when this uploader is built.
    storage = TrackerSdk.getInstance().getStorage();
  }

  @Override
  public void track(TrackerCommon common, TrackerEvent event) {
    // Serialize the extra map first so the stored copy carries epm. Any save error is dropped
    // without logging.
    encodeExtraParams(event);

    // 先本地备份
    storage.saveEvent(common, event)
        .subscribe(b -> {

        }, e -> {

        });
  }

  @Override
  public void uploadNow(TrackerCommon common, TrackerEvent event) {
    LoggerHolder.getLogger().debug("SmartTrackerData", "upload");
    encodeExtraParams(event);

    // 封装数据对象
    Observable.defer(() -> {
          final List<TrackerEvent> dataList = new ArrayList<>(1);
          dataList.add(event);

          TrackerEventGroup group = TrackerEventGroup.create(common);
          group.events = dataList;
          return Observable.just(group);
        })
        .subscribeOn(Schedulers.io())
        // 上报
        .flatMap(group -> api.upload(appKey, group))
        .subscribe(response -> {
          LoggerHolder.getLogger().debug("SmartTrackerData", "upload success");
        }, e -> {
          // 失败则保存本地
          track(common, event);
        });
  }

  @Override
  public void trackIfChanged(TrackerCommon common, TrackerEvent event) {
    // Only the digest of the name is compared and saved. The event is sent whenever that digest
    // differs from the saved value, including when nothing was saved yet.
    String listString = DigestUtil.digest(event.n);
    // Read synchronously on the calling thread. An empty or null value later makes setAppList
    // insert rather than update.
    String list2String = storage.getAppList();

    Observable.just(event)
        .filter(data -> !listString.equals(list2String))
        // 不相等则上报
        .flatMap(trackData -> {
          TrackerEventGroup group = new TrackerEventGroup();
          group.app = common.app;
          group.device = common.device;
          group.net = common.net;
          group.system = common.system;
          group.user = common.user;
          group.session = common.session;

          final List<TrackerEvent> dataList = new ArrayList<>(1);
          dataList.add(event);
          group.events = dataList;
          return api.upload(appKey, group);
        })
        .subscribe(data -> {
          // 上报保存本地
          storage.setAppList(listString, !TextUtils.isEmpty(list2String));
        }, e -> {
          LoggerHolder.getLogger().printStackTrace(e);
        });
  }

  @Override
  public synchronized void uploadStored(long key) {
    if (uploading) {
      return;
    }
    uploading = true;

    // Each pass fetches one item, and repeatUntil fetches again while the item's group is
    // non-null; the first item without a group ends the loop. Items with key 0 are dropped. Items
    // with events are uploaded, and items with no events pass straight through so they are deleted
    // too.
    storage.getStorageItem(key)
        .doOnNext(item -> uploading = item.group != null)
        .repeatUntil(() -> !uploading)
        .filter(item -> item.key != 0L)
        // 有效数据
        .flatMap(item -> {
              TrackerEventGroup group = item.group;
              if (group != null && group.events.size() > 0) {
                TrackerEventGroup trackerEventGroup = item.group;
                return api.upload(appKey, trackerEventGroup).map(new UploadResultMapper(item));
              } else {
                // 非有效数据
                return Observable.just(item);
              }
            }
        )
        .subscribe(item -> {
          // Deletion runs asynchronously through storage, either after a successful upload or for
          // an item without events.
          storage.deleteByKey(item.key);
          LoggerHolder.getLogger().debug("UploadService", "remove --> " + item.key);
        }, e -> {
          LoggerHolder.getLogger().printStackTrace(e);
          // Clear the flag so a later call can start the whole flush again.
          uploading = false;
        });
  }

  private void encodeExtraParams(TrackerEvent event) {
    Map<String, String> extraParamsMap = event.extraParamsMap;
    // A null map leaves epm as it was. A serialization failure is printed and also leaves epm
    // unchanged.
    if (extraParamsMap != null) {
      try {
        event.epm = JsonUtils.toJson(extraParamsMap);
      } catch (JsonProcessingException e) {
        e.printStackTrace();
      }
    }
  }
}
