package com.ixvotra.shoppingguide.api;

import com.ixvotra.shoppingguide.model.response.BaseResponse;
import com.ixvotra.shoppingguide.model.response.ResponseEveryRush;
import com.ixvotra.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.ixvotra.shoppingguide.model.response.ResponseGoodsList;
import com.ixvotra.shoppingguide.model.response.ResponseIndexHome;
import com.ixvotra.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.ixvotra.shoppingguide.model.response.ResponseVersion;

import java.util.List;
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

    /**
     * The flash-sale sessions: each one's title and name, the tag of its goods in goods/list.
     */
    @GET("ddq/sessions")
    Observable<BaseResponse<List<TabIndicator>>> getDdqSessions(@QueryMap Map<String, String> params);

    /**
     * param code: the url of that page.
     */
    @GET("page/link")
    Observable<ResponseEveryRushIntentData> getPageLink(@QueryMap Map<String, String> params);

    /**
     * The url of the editor's page, relative to the base.
     */
    @GET("editor/page")
    Observable<ResponseEveryRushIntentData> getEditorPage(@QueryMap Map<String, String> params);

    @GET("app/version")
    Observable<ResponseVersion> getVersion(@QueryMap Map<String, String> params);
}
