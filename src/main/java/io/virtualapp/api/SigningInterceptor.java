package io.virtualapp.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 签名
 */
final class SigningInterceptor implements Interceptor {
    private final ApiClient apiClient;

    private final int mode;

    private final boolean showLog;

    private SigningInterceptor(ApiClient apiClient, int mode, boolean showLog) {
        this.apiClient = apiClient;
        this.mode = mode;
        this.showLog = showLog;
    }

    static Interceptor create(ApiClient apiClient, int mode, boolean showLog) {
        return new SigningInterceptor(apiClient, mode, showLog);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return apiClient.interceptRequest(mode, showLog, chain);
    }
}
