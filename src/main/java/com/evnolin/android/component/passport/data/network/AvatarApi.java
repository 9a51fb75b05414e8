/*
 * Declares the single multipart upload call for avatar images. PassportServiceImpl builds it on
 * the avatar base URL without the signing interceptor.
 */
package com.evnolin.android.component.passport.data.network;

import okhttp3.MultipartBody;

import com.evnolin.android.component.passport.data.model.Result;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AvatarApi {
    @POST("/sdk/saveimg")
    Observable<Result> saveImage(
            @Body MultipartBody body
    );
}
