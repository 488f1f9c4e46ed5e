/*
 * Adapts ApiClient's request rewriting to OkHttp's Interceptor interface. The mode and encryption
 * flag given at creation stay fixed, and each intercepted request is handed, with its chain, to
 * interceptRequest, which also sends it on.
 */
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

    private final boolean encryptParams;

    private SigningInterceptor(ApiClient apiClient, int mode, boolean encryptParams) {
        this.apiClient = apiClient;
        this.mode = mode;
        this.encryptParams = encryptParams;
    }

    static Interceptor create(ApiClient apiClient, int mode, boolean encryptParams) {
        return new SigningInterceptor(apiClient, mode, encryptParams);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return apiClient.interceptRequest(mode, encryptParams, chain);
    }
}
