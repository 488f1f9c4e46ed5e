/*
 * Builds a Retrofit ApiService over OkHttp whose requests can pass through a signing step that
 * rewrites them before they are sent. SigningInterceptor calls back into interceptRequest, which
 * reads the body, merges its parameters with app and device fields in buildParams, and adds an MD5
 * token over the sorted pairs. GET requests carry the result in the query; any other method is
 * rebuilt as a POST form. With encryptParams, the form fields are packed into one encrypted field
 * and the device details move to headers. The relMode given at construction decides how many
 * device fields are added.
 */
package io.virtualapp.api;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import com.base.util.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mcxiaoke.packer.helper.PackerNg;
import com.orhanobut.logger.Logger;

import io.virtualapp.VApp;
import io.virtualapp.utils.AppSignature;
import io.virtualapp.utils.DesEncryptor;
import io.virtualapp.utils.DeviceUtils;
import io.virtualapp.utils.Md5Utils;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

public class ApiClient {

    // 开启debug模式时，连接测试环境
    private static boolean debugMode = false;
    /**
     * Read once at class load, and the about and help URLs below are fixed from this value, so
     * setting the system property later changes none of them.
     */
    public static final String BASE_URL = debugMode ? "http://test.example/" : System.getProperty("virtualapp.base.url", "");

    public static final String ABOUT_URL = BASE_URL + "Home/DoubleOpen/about";
    public static final String HELP_URL = BASE_URL + "Home/DoubleOpen/help";

    /**
     * Created once in the constructor; every call made through getApi passes through this client's
     * interceptors.
     */
    private ApiService api;

    /**
     * relMode goes to buildParams, where 5 keeps only the channel, version and time fields;
     * withHeaders decides whether the signing interceptor is added at all, so without it relMode
     * and encryptParams have no effect.
     */
    public ApiClient(int relMode, boolean withHeaders, boolean encryptParams) {

        // setup OkHttp
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        // setup logging interceptor first
        if (true) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Application interceptors run in the order they are added, so this logs each request
            // with its full body before the signing step rewrites it.
            httpClientBuilder.addInterceptor(logging);
        }

        // setup signing interceptor second
        if (withHeaders) {
            httpClientBuilder.addInterceptor(this.createSigningInterceptor(relMode, encryptParams));
        }

        OkHttpClient httpClient = httpClientBuilder.build();

        // setup Gson
        Gson gson = new GsonBuilder().create();

        // setup Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        api = retrofit.create(ApiService.class);
    }

    public static ApiClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static final Charset utf8Charset = Charset.forName("UTF-8");

    /**
     * Holder idiom: the JVM builds the shared client once, on the first getInstance call, with
     * relMode 1, signing on and encryption off.
     */
    private static class SingletonHolder {
        private static final ApiClient INSTANCE = new ApiClient(1, true, false);
    }

    /**
     * No signing interceptor is added, so requests go out exactly as the callers build them.
     */
    public static ApiClient createDefault() {
        return create(0, false, false);
    }

    public static ApiClient create(int relMode, boolean withHeaders, boolean encryptParams) {
        return new ApiClient(relMode, withHeaders, encryptParams);
    }

    public ApiService getApi() {
        return api;
    }

    private Interceptor createSigningInterceptor(final int relMode, final boolean encryptParams) {
        return SigningInterceptor.create(this, relMode, encryptParams);
    }

    /**
     * Runs once per request, called from SigningInterceptor. The body is copied into a buffer and
     * decoded with the charset of its content type, falling back to UTF-8 when none is declared,
     * so that its form pairs can be parsed again.
     */
    Response interceptRequest(int relMode, boolean encryptParams, Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();

        Buffer buffer = new Buffer();
        String body = null;
        if (requestBody != null) {
            requestBody.writeTo(buffer);
            Charset charset = utf8Charset;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(utf8Charset);
            }
            body = buffer.readString(charset);
        }

        // GET parameters come from the query, which is still encoded. The original query stays in
        // the builder, and the signed parameters and the token are appended to it.
        if ("GET".equals(request.method())) {
            HttpUrl url = request.url();
            Logger.d((Object) ("url=" + url.url()));
            String query = url.encodedQuery();
            //排序
            HttpUrl.Builder builder = url.newBuilder();
            addQueryParams(relMode, builder, query, encryptParams);
            HttpUrl newUrl = builder.build();
            request = request.newBuilder().url(newUrl).build();
        } else {
            // Any other method is rebuilt as a POST whose new form body replaces the original one
            // entirely; the device headers are added only in the encrypting mode.
            FormBody.Builder builder = new FormBody.Builder();
            addFormParams(relMode, builder, body, encryptParams);
            Request.Builder requestBuilder = request.newBuilder();
            if (encryptParams) {
                addHeaders(requestBuilder);
            }
            request = requestBuilder.post(builder.build()).build();
        }

        return chain.proceed(request);
    }

    private void addQueryParams(int relMode, HttpUrl.Builder builder, String query, boolean encryptParams) {
        Map<String, String> params = buildParams(query, relMode);
        Iterator<String> iterator = params.keySet().iterator();

        //加密
        StringBuilder stringBuilder = new StringBuilder();
        // The token input is each key=value pair in the TreeMap's sorted key order, joined with no
        // separator, e.g. {a=1, c=x y} gives "a=1c=x y" before hashing. With encryptParams the
        // pairs themselves are not added, but the token still is.
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = params.get(key);

            if (!encryptParams)
                builder.addQueryParameter(key, value);

            stringBuilder.append(key).append("=").append(value);
        }

        builder.addQueryParameter("token", Md5Utils.md5(stringBuilder.toString() + ""));
    }

    /**
     * Form version of the same signing. Without encryption, each pair and the token become
     * separate form fields. With encryption, they are joined as URL-encoded k=v&k=v text,
     * DES-encrypted under a key built from the app signature and shiftStep, passed through
     * TextCodec with that same shiftStep, and sent as the one field added at the end.
     */
    private void addFormParams(int relMode, FormBody.Builder builder, String body, boolean encryptParams) {
        Map<String, String> params = buildParams(body, relMode);
        Iterator<String> iterator = params.keySet().iterator();
        //加密
        StringBuilder stringBuilder = new StringBuilder();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = params.get(key);

            if (!encryptParams)
                builder.add(key, value);

            stringBuilder.append(key).append("=").append(value);
        }
        String tokenValue = Md5Utils.md5(stringBuilder.toString() + "");
        if (!encryptParams) {
            builder.add("token", tokenValue);
        }

        if (encryptParams) {
            // The token goes into the map only after it is hashed, so it is part of the encrypted
            // text but not of its own input.
            params.put("token", tokenValue);

            Iterator<String> encodedIterator = params.keySet().iterator();

            //encode
            StringBuilder encodedParams = new StringBuilder();
            boolean isFirst = true;
            while (encodedIterator.hasNext()) {
                String key = encodedIterator.next();
                String value = params.get(key);

                if (!isFirst)
                    encodedParams.append("&");

                encodedParams.append(key)
                        .append("=")
                        .append(URLEncoder.encode(value));
                isFirst = false;
            }
            // Created fresh for each request; the same value feeds both the signature-derived DES
            // key and the outer text encoding.
            char shiftStep = DeviceUtils.TextCodec.createKey();
            // all params are sent encrypted under a single empty-named field
            builder.add("",
                    DeviceUtils.TextCodec.encode(!TextUtils.isEmpty(encodedParams.toString()) ?
                            DesEncryptor.encryptDes(AppSignature.getTrimmedSignature(VApp.getApp(), shiftStep), encodedParams.toString())
                            : "", shiftStep));
        }
    }

    /**
     * Parses "a=1&b=&c=x%20y" into the TreeMap {a=1, c=x y}. Empty segments and pairs with no
     * value, such as "b=", are skipped, and a repeated key keeps its last value. The fixed fields
     * added afterwards overwrite any caller parameter with the same name.
     */
    private Map<String, String> buildParams(String body, int relMode) {
        Map<String, String> params = new TreeMap<>();
        if (!TextUtils.isEmpty(body)) {
            String[] splits = body.split("&");
            for (String text : splits) {
                if (TextUtils.isEmpty(text))
                    continue;
                String[] param = text.split("=");
                if (param.length > 1) {
                    // the body and query arrive encoded; the params are signed and re-encoded as plain text
                    params.put(param[0], android.net.Uri.decode(param[1]));
                }
            }
        }
        VApp app = VApp.getApp();
        String androidId = DeviceUtils.getUuid();

        // 渠道
        params.put("channel", PackerNg.getMarket(app, ""));
        params.put("version_code", String.valueOf(3));
        // 请求时间
        params.put("request_time", String.valueOf(System.currentTimeMillis() / 1000L));

        // With relMode 5 the method stops here, so those requests carry only the caller's
        // parameters plus channel, version_code and request_time.
        if (relMode != 5) {
            params.put("access", NetworkUtils.getNetworkType(app));
            params.put("app_version", String.valueOf(3));
            params.put("device_type", "android");
            // 系统版本
            params.put("os_version", Build.DISPLAY);
            // api版本
            params.put("os_api", String.valueOf(Build.VERSION.SDK_INT));
            // 型号
            params.put("device_model", Build.MODEL);
            // 品牌
            params.put("device_brand", Build.BRAND);

            if (!TextUtils.isEmpty(androidId)) {
                params.put("uuid", androidId);
            }
            // openudid
            String openUDID = DeviceUtils.getOpenUdid();
            if (!TextUtils.isEmpty(openUDID)) {
                params.put("openudid", openUDID);
            }
            // has simcard
            params.put("sim", DeviceUtils.hasSim() ? "1" : "2");
            if (!TextUtils.isEmpty(DeviceUtils.getCarrier())) {
                params.put("carrier", DeviceUtils.getCarrier());
            }
        }

        return params;
    }

    /**
     * Sends the device details as hyphenated headers, together with the signature hash and the
     * package name; it is called only for encrypted form requests.
     */
    private void addHeaders(Request.Builder requestBuilder) {
        VApp app = VApp.getApp();
        String androidId = DeviceUtils.getUuid();

        requestBuilder.addHeader("access", NetworkUtils.getNetworkType(app));
        requestBuilder.addHeader("app-version", String.valueOf(3));
        requestBuilder.addHeader("device-type", "android");

        // 系统版本
        requestBuilder.addHeader("os-version", Build.DISPLAY);
        // api版本
        requestBuilder.addHeader("os-api", String.valueOf(Build.VERSION.SDK_INT));
        // 型号
        requestBuilder.addHeader("device-model", Build.MODEL);
        // 品牌
        requestBuilder.addHeader("device-brand", Build.BRAND);
        requestBuilder.addHeader("sign-tag", AppSignature.getSignatureHash(VApp.getApp()));
        requestBuilder.addHeader("package-name", "io.zallerio.virtualapp");

        if (!TextUtils.isEmpty(androidId)) {
            requestBuilder.addHeader("uuid", androidId);
        }
        // openudid
        String openUDID = DeviceUtils.getOpenUdid();
        if (!TextUtils.isEmpty(openUDID)) {
            requestBuilder.addHeader("openudid", openUDID);
        }
        // has simcard
        requestBuilder.addHeader("sim", DeviceUtils.hasSim() ? "1" : "2");
        String carrier = DeviceUtils.getCarrier();
        if (!TextUtils.isEmpty(carrier)) {
            // NO_WRAP keeps the Base64 text on one line, because a header value may not contain
            // line breaks; unlike the plain form field, the carrier is sent encoded here.
            String encodeCarrier = Base64.encodeToString(carrier.getBytes(), Base64.NO_WRAP);
            requestBuilder.addHeader("carrier", encodeCarrier);
        }
    }
}
