package com.ixvotra.shoppingguide.api;

import com.ixvotra.shoppingguide.model.response.ResponseEveryRush;
import com.ixvotra.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.ixvotra.shoppingguide.model.response.ResponseGoodsList;
import com.ixvotra.shoppingguide.model.response.ResponseIndexHome;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The shop API calls; params come signed by {@link ApiParams#sign}.
 */
public interface ApiService {

    @GET("rush/list")
    Observable<ResponseEveryRush> getEveryRush(@QueryMap Map<String, String> params);

    @GET("rush/link")
    Observable<ResponseEveryRushIntentData> getRushIntent(@QueryMap Map<String, String> params);

    /**
     * params cat, sort, page, size.
     */
    @GET("goods/list")
    Observable<ResponseGoodsList> getGoodsList(@QueryMap Map<String, String> params);

    @GET("index/home")
    Observable<ResponseIndexHome> getIndexHome(@QueryMap Map<String, String> params);
}
