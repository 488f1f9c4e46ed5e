package io.virtualapp.api;

import c.c.e_2;
import c.c.f;
import c.c.o;

import io.virtualapp.data.entity.HotApp;
import io.virtualapp.data.pojo.AdApp;
import io.virtualapp.data.pojo.AppConfig;
import io.virtualapp.data.pojo.ResponseWrap;
import io.virtualapp.data.pojo.VersionInfo;

import java.util.List;

public interface ApiService {

    @f(a = "s1/display/config.json")
    d.c_2<ResponseWrap<AppConfig>> fetchConfig();

    @e_2
    @o(a = "s1/advice/submit.json")
    d.c_2<ResponseWrap> submitAdvice(@c.c.c_2(a = "content") String content, @c.c.c_2(a = "mobile") String mobile);

    @e_2
    @o(a = "s1/article/share.json")
    d.c_2<ResponseWrap> shareArticle(@c.c.c_2(a = "banner_id") String id, @c.c.c_2(a = "type") String type);

    @e_2
    @o(a = "s1/display/install")
    d.c_2<ResponseWrap> reportInstall(@c.c.c_2(a = "app_id") String appId);

    @e_2
    @o(a = "s1/display/open")
    d.c_2<ResponseWrap> reportOpen(@c.c.c_2(a = "app_id") String appId);

    @f(a = "s1/display/hot.json")
    d.c_2<ResponseWrap<List<HotApp>>> fetchHotApps();

    @f(a = "s1/display/app.json")
    d.c_2<ResponseWrap<List<AdApp>>> fetchAdApps();

    @f(a = "s1/config/upgrade.json")
    d.c_2<ResponseWrap<VersionInfo>> fetchUpgrade();

}
