package com.ixvotra.shoppingguide.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds {@link ApiService}s, one per base URL.
 */
public class ApiServiceFactory {

    /**
     * The shop API's base.
     */
    public static final String BASE = "http://mapi.shopguide.example/";

    private static final Map<String, ApiService> SERVICES = new ConcurrentHashMap<>();

    /**
     * The base that requests go to: the system property shopguide.api.base, when set, replaces
     * the base that the code names.
     */
    public static String baseUrl(String base) {
        return System.getProperty("shopguide.api.base", base);
    }

    public static ApiService create(String base) {
        return SERVICES.computeIfAbsent(baseUrl(base), u -> new Retrofit.Builder()
                .baseUrl(u)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class));
    }
}
