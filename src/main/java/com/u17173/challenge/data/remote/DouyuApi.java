package com.u17173.challenge.data.remote;

import com.u17173.challenge.data.model.DouyuGame;
import com.u17173.challenge.data.model.DouyuRoom;
import com.u17173.challenge.data.model.Result;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 斗鱼接口
 */
public interface DouyuApi {

    /**
     * 获取斗鱼分类列表
     */
    @GET("/api/RoomApi/game")
    Observable<Result<List<DouyuGame>>> getGames();

    /**
     * 获取直播列表数据
     *
     * @param gameId 斗鱼分类Id
     */
    @GET("/api/RoomApi/live/{gameId}")
    Observable<Result<List<DouyuRoom>>> getRooms(@Path("gameId") String gameId,
                                                 @Query("offset") int offset,
                                                 @Query("limit") int limit);

}
