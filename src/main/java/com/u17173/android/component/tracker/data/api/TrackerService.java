/*
 * Declares the server call that reports one tracker event as an Observable.
 */
package com.u17173.android.component.tracker.data.api;

import com.u17173.android.component.tracker.data.model.TrackerEvent;

import io.reactivex.Observable;

/**
 * 服务器接口。
 */
public interface TrackerService {

    Observable<TrackerEvent> report(TrackerEvent event);
}
