/*
 * Uploads several images in one multipart POST and returns the server's list of upload results.
 */
package com.u17173.challenge.data.remote;

import com.u17173.challenge.data.model.Result;
import com.u17173.challenge.data.model.UploadImagesResult;

import io.reactivex.Observable;
import okhttp3.MultipartBody;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ImageUploadApi {

    /**
     * The caller builds the whole MultipartBody, and Retrofit sends it unchanged as the request
     * body.
     */
    @POST("/api/v2/images/multi-upload")
    Observable<Result<List<UploadImagesResult>>> uploadImages(@Body MultipartBody imagesBody);

}
