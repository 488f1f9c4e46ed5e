/*
 * Static HTTP client for StubServer. Every request goes to base() plus a path. put, posts and
 * reset map to a PUT of the path, a GET of _posts and a DELETE of _data. call turns each request's
 * IOException into an UncheckedIOException. start reuses any server already answering before
 * starting one in this JVM, and rule wraps start and reset for a JUnit test class.
 */
package io.virtualapp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import io.virtualapp.stub.StubServer;

import org.junit.rules.ExternalResource;

/**
 * The tests' handle on the server stand-in (io.virtualapp.stub.StubServer) at the system property
 * virtualapp.base.url. Everything goes over HTTP, so it works from any Robolectric class loader.
 */
public final class TestServer {

    private TestServer() {
    }

    private static String base() {
        String base = System.getProperty("virtualapp.base.url", "http://127.0.0.1:18090/");
        return base.endsWith("/") ? base : base + "/";
    }

    /** Starts the server in this JVM unless one already answers on the base URL's port. */
    public static synchronized void start() {
        if (answers()) {
            return;
        }
        try {
            // The port is taken from the base URL.
            StubServer.start(URI.create(base()).getPort());
        } catch (IOException e) {
            // Another class loader may have bound the port in the meantime.
            if (!answers()) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** A test class's rule: the server runs, and each test starts and ends with a reset(). */
    public static ExternalResource rule() {
        return new ExternalResource() {
            @Override
            protected void before() {
                start();
                reset();
            }

            @Override
            protected void after() {
                reset();
            }
        };
    }

    /**
     * Any successful GET counts as answering. A refused connection, a timeout, or an error status
     * (getInputStream throws on 4xx and 5xx) all count as not answering.
     */
    private static boolean answers() {
        try {
            request("GET", "_posts?path=", null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** What a GET (or POST) of path answers from now on, until reset(). */
    public static void put(String path, String json) {
        call("PUT", path, json);
    }

    /** The form params of every POST to path, in order. */
    public static List<Map<String, String>> posts(String path) {
        // The path is URL-encoded so its slashes and query characters stay inside the parameter.
        // The TypeToken keeps the generic list-of-maps type for Gson.
        String json = call("GET", "_posts?path=" + encode(path), null);
        return new Gson().fromJson(json, new TypeToken<List<Map<String, String>>>() {}.getType());
    }

    /** Drops all put answers and recorded posts. */
    public static void reset() {
        call("DELETE", "_data", null);
    }

    /**
     * UTF-8 is always supported. The catch exists because UnsupportedEncodingException is a
     * checked IOException.
     */
    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String call(String method, String path, String body) {
        try {
            return request(method, path, body);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String request(String method, String path, String body) throws IOException {
        // Leading slashes are stripped, so "/apk/a" and "apk/a" both resolve to base + "apk/a"
        // with no double slash.
        HttpURLConnection conn = (HttpURLConnection) new URL(base() + path.replaceFirst("^/+", "")).openConnection();
        conn.setRequestMethod(method);
        // Short timeouts make a dead server fail a test within seconds instead of hanging it.
        conn.setConnectTimeout(2000);
        conn.setReadTimeout(5000);
        // A body is sent only when one is given; GET and DELETE pass null.
        if (body != null) {
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // An error status throws here. finally disconnects in both cases.
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // Decoded as UTF-8 whatever charset the response declares.
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
