package io.virtualapp.api.download;

import okhttp3.OkHttpClient;

public class HttpClientHolder {

    private static volatile OkHttpClient client;

    /**
     * Lazily builds one shared client. The second null check inside the lock stops racing first
     * callers from each building one; volatile keeps them from seeing a half-built client.
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (HttpClientHolder.class) {
                if (client == null) {
                    client = new OkHttpClient();
                }
            }
        }
        return client;
    }
}
