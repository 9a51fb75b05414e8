/*
 * Fetches the store's product banners with a GET that takes no parameters, emitting a Result that
 * wraps a list of BannerProduct.
 */
package com.u17173.challenge.data.remote;

import com.u17173.challenge.data.model.BannerProduct;
import com.u17173.challenge.data.model.Result;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

/**
 * 商品轮播接口
 */
public interface ProductBannerApi {
    @GET("/api/v2/store/products/banner")
    Observable<Result<List<BannerProduct>>> getBannerProducts();
}
