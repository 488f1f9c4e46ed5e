/*
 * Stand-in for the app's server (ApiService's s1/... endpoints, ApiClient.ABOUT_URL/HELP_URL): a
 * JDK HTTP server on 127.0.0.1. GET serves the files under stubs/server-data (or the directory in
 * the system property virtualapp.server.data) by their path, "{{base}}" in text files replaced by
 * this server's own base URL, with Range support for downloads. POST records the form params and
 * answers success. Hooks for tests: PUT <path> sets the answer of that path, GET /_posts?path=<p>
 * returns the recorded params as a JSON array, DELETE /_data drops answers and records.
 * Usage: java io.virtualapp.stub.StubServer <port>
 */
package io.virtualapp.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {
    private static final String SUCCESS = "{\"status\":1,\"message\":\"ok\",\"items\":null}";

    private final HttpServer server;
    private final File dataDir;
    private final String base;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, String>>> posts = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        StubServer server = start(Integer.parseInt(args[0]));
        System.out.println("StubServer on " + server.base + " serving " + server.dataDir.getAbsolutePath());
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    private StubServer(int port) throws IOException {
        dataDir = new File(System.getProperty("virtualapp.server.data", "stubs/server-data"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "StubServer");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = exchange.getRequestMethod();
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            if ("DELETE".equals(method) && "_data".equals(path)) {
                answers.clear();
                posts.clear();
                send(exchange, 200, "application/json", SUCCESS.getBytes(StandardCharsets.UTF_8));
            } else if ("PUT".equals(method)) {
                answers.put(path, body);
                send(exchange, 200, "application/json", SUCCESS.getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(method) && "_posts".equals(path)) {
                String wanted = parseForm(exchange.getRequestURI().getRawQuery()).get("path");
                List<Map<String, String>> list = posts.getOrDefault(wanted == null ? "" : wanted.replaceFirst("^/+", ""), new ArrayList<>());
                send(exchange, 200, "application/json", new Gson().toJson(new ArrayList<>(list)).getBytes(StandardCharsets.UTF_8));
            } else if ("POST".equals(method)) {
                Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
                params.putAll(parseForm(body));
                posts.computeIfAbsent(path, p -> new ArrayList<>()).add(params);
                String answer = answers.getOrDefault(path, SUCCESS);
                send(exchange, 200, "application/json", answer.getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                serveGet(exchange, path);
            } else {
                send(exchange, 405, "text/plain", new byte[0]);
            }
        } finally {
            exchange.close();
        }
    }

    private void serveGet(HttpExchange exchange, String path) throws IOException {
        String answer = answers.get(path);
        if (answer != null) {
            send(exchange, 200, "application/json", answer.getBytes(StandardCharsets.UTF_8));
            return;
        }
        File file = new File(dataDir, path);
        if (!file.getCanonicalPath().startsWith(dataDir.getCanonicalPath() + File.separator) || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = contentType(file.getName());
        byte[] data = Files.readAllBytes(file.toPath());
        if (type.startsWith("text/") || type.startsWith("application/json")) {
            data = new String(data, StandardCharsets.UTF_8).replace("{{base}}", base).getBytes(StandardCharsets.UTF_8);
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-")) {
            int start = Integer.parseInt(range.substring(6, range.length() - 1));
            if (start < data.length) {
                exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (data.length - 1) + "/" + data.length);
                byte[] part = new byte[data.length - start];
                System.arraycopy(data, start, part, 0, part.length);
                send(exchange, 206, type, part);
                return;
            }
        }
        send(exchange, 200, type, data);
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg")) return "image/jpeg";
        if (name.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "text/html; charset=utf-8";
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(code, head ? -1 : (data.length == 0 ? -1 : data.length));
        if (!head && data.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String form) throws UnsupportedEncodingException {
        Map<String, String> params = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }
}
