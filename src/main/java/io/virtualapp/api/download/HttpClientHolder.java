package io.virtualapp.api.download;

import okhttp3.OkHttpClient;

public class HttpClientHolder {

    private static OkHttpClient client;

    /**
     * Lazily builds one shared client. The second null check inside the lock stops racing first
     * callers from each building one.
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
