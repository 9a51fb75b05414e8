package com.u17173.challenge.data.remote;

import com.u17173.challenge.data.model.AchieveHomeMine;
import com.u17173.challenge.data.model.AchieveHomeOther;
import com.u17173.challenge.data.model.MessageAchieve;
import com.u17173.challenge.data.model.Result;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * 成就相关Api
 */
public interface AchievementApi {

    /**
     * 获得自己的成就
     */
    @GET("/api/v2/user/achievements")
    Observable<Result<AchieveHomeMine>> getMineAchievements();

    /**
     * 获得某个用户的成就
     *
     * @param userId 用户Id
     */
    @GET("/api/v2/users/{userId}/achievements")
    Observable<Result<AchieveHomeOther>> getOtherAchievements(@Path("userId") String userId);

    /**
     * 获取未读成就列表
     */
    @GET("/api/v2/user/achievements/unread")
    Observable<Result<List<MessageAchieve.Data>>> getUnreadAchievements();
}
