/*
 * Declares the server endpoints as Retrofit methods, each returning an RxJava Observable that
 * sends its request only when subscribed. Paths resolve against ApiClient's base URL, and every
 * call passes through that client's interceptors. The FormUrlEncoded methods send their Field
 * values as a form body, which the signing step parses again. The GET methods take no parameters
 * of their own, so only the fields added during signing are sent.
 */
package io.virtualapp.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import io.virtualapp.data.entity.HotApp;
import io.virtualapp.data.pojo.AdApp;
import io.virtualapp.data.pojo.AppConfig;
import io.virtualapp.data.pojo.ResponseWrap;
import io.virtualapp.data.pojo.VersionInfo;

import java.util.List;

public interface ApiService {

    @GET("s1/display/config.json")
    rx.Observable<ResponseWrap<AppConfig>> fetchConfig();

    @FormUrlEncoded
    @POST("s1/advice/submit.json")
    rx.Observable<ResponseWrap> submitAdvice(@Field("content") String content, @Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("s1/article/share.json")
    rx.Observable<ResponseWrap> shareArticle(@Field("banner_id") String id, @Field("type") String type);

    @FormUrlEncoded
    @POST("s1/display/install")
    rx.Observable<ResponseWrap> reportInstall(@Field("app_id") String appId);

    @FormUrlEncoded
    @POST("s1/display/open")
    rx.Observable<ResponseWrap> reportOpen(@Field("app_id") String appId);

    @GET("s1/display/hot.json")
    rx.Observable<ResponseWrap<List<HotApp>>> fetchHotApps();

    @GET("s1/display/app.json")
    rx.Observable<ResponseWrap<List<AdApp>>> fetchAdApps();

    @GET("s1/config/upgrade.json")
    rx.Observable<ResponseWrap<VersionInfo>> fetchUpgrade();

}
