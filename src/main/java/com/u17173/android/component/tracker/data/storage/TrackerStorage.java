package com.u17173.android.component.tracker.data.storage;

import com.u17173.android.component.tracker.data.model.StorageItem;
import com.u17173.android.component.tracker.data.model.TrackerCommon;
import com.u17173.android.component.tracker.data.model.TrackerEvent;
import com.u17173.android.component.tracker.data.model.TrackerEventGroup;

import io.reactivex.Observable;

/**
 * 存储接口。
 */
public interface TrackerStorage {

    /**
     * 保存事件。
     */
    Observable<Boolean> saveEvent(TrackerCommon common, TrackerEvent event);

    String getAppList();

    void setAppList(String appList, boolean increase);

    /**
     * 事件总数。
     *
     * @param maxKey 小于该 key 的所有事件。
     * @return 事件总数
     */
    Observable<Integer> countEvents(long maxKey);

    /**
     * 根据 key 删除记录。
     */
    void deleteByKey(long key);

    /**
     * 获取所有事件记录。
     *
     * @param maxKey 小于该 key 的所有事件。
     */
    Observable<TrackerEventGroup> getEventGroup(long maxKey);

    /**
     * 获取上传项目。
     *
     * @param maxKey key 上限
     * @return 上传项目
     */
    Observable<StorageItem> getStorageItem(long maxKey);

}
