/*
 * Retrofit definition of the upload call. It POSTs an event group as the request body to /npd,
 * with the app key as a query parameter, and returns the raw response body.
 */
package com.u17173.android.component.tracker.data.upload;

import okhttp3.ResponseBody;

import com.u17173.android.component.tracker.data.model.TrackerEventGroup;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UploadApi {

  /**
   * 上报数据
   *
   * @param appKey 应用 key
   * @param data 事件组
   */
  @POST("/npd")
  Observable<ResponseBody> upload(@Query("appKey") String appKey, @Body TrackerEventGroup data);
}
