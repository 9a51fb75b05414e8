package com.u17173.challenge.data.remote;

import com.u17173.challenge.data.model.Result;
import com.u17173.challenge.data.model.TransformVideoResult;
import com.u17173.challenge.data.model.VideoSignature;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 视频相关接口
 */
public interface VideoApi {

    /**
     * 获取单一加密签名
     */
    @FormUrlEncoded
    @POST("/api/v2/videos/token")
    Observable<Result<VideoSignature>> requestVideoToken(@Field("title") String title, @Field("fileName") String fileName);

    /**
     * 获取批量加密签名
     *
     * @param param 参数列表 [{title:xxx,fileName:xxx}, ...]
     */
    @FormUrlEncoded
    @POST("/api/v2/videos/multi-token")
    Observable<Result<List<VideoSignature>>> requestMultiVideoToken(@Field("params") String param);

    /**
     * 获取单一签名
     */
    @FormUrlEncoded
    @POST("/api/v2/videos/signature")
    Observable<Result<VideoSignature>> requestVideoSignature(@Field("title") String title, @Field("fileName") String fileName);

    /**
     * 批量转码
     *
     * @param param 参数列表 [{fileId:xxx,videoId:xxx,videoUrl:xxx}, ...]
     */
    @FormUrlEncoded
    @POST("/api/v2/videos/multi-transcoding")
    Observable<Result<List<TransformVideoResult>>> requestMultiTranscoding(@Field("params") String param);

    /**
     * 视频转码
     */
    @FormUrlEncoded
    @POST("/api/v2/videos/transcoding")
    Observable<Result<Boolean>> videoTranscoding(@Field("fileId") String fileId, @Field("videoId") String videoId, @Field("videoUrl") String videoUrl);
}
