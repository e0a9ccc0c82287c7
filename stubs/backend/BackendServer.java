package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Replacement for the app's backend (the live shop's HTTP JSON API, which cannot be had): a small
 * HTTP server on a loopback port that answers every endpoint the app's Retrofit interfaces name.
 * Its state lives in memory, seeded from seed.json beside this file. Answers use the envelope the
 * app reads: code (0 success, 900 session expired, other codes are UI-text keys), message,
 * success and result.
 *
 * Run on its own: mvn -q compile exec:java -Dexec.mainClass=backend.BackendServer -Dexec.args=8090
 */
public class BackendServer {

    /** A handler's answer for one call: the result, or an ApiException. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** Ends a call with a non-zero code; the app shows the UI text whose key is that code. */
    public static class ApiException extends RuntimeException {
        public final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A body sent as it is instead of the JSON envelope (images, pages). */
    public static class Raw {
        public final String contentType;
        public final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One uploaded part of a multipart request. */
    public static class Part {
        public String name;
        public String fileName;
        public String contentType;
        public byte[] bytes;
    }

    public static class Request {
        public String path;
        public Map<String, String> query = new HashMap<>();
        public Map<String, String> headers = new HashMap<>();
        public JSONObject body = new JSONObject();
        public List<Part> parts = new ArrayList<>();
        /** The logged-in anchor of the token sent, or null. */
        public JSONObject anchor;
        public String token;
        public String baseUrl;
    }

    private static final class Route {
        final boolean needsLogin;
        final Handler handler;

        Route(boolean needsLogin, Handler handler) {
            this.needsLogin = needsLogin;
            this.handler = handler;
        }
    }

    public final Store store;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();

    private BackendServer(int port) throws IOException {
        store = Store.seeded();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        Accounts.register(this);
        Rooms.register(this);
        Shelves.register(this);
        Coupons.register(this);
        Statistics.register(this);
        Broadcasts.register(this);
        Texts.register(this);
        Media.register(this);
    }

    /** Starts the server on the loopback port given (0: any free port). */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Backend replacement listening at " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds an endpoint; a path with no leading slash is taken from the root, as Retrofit does. */
    public void route(String path, boolean needsLogin, Handler handler) {
        routes.put(path.startsWith("/") ? path : "/" + path, new Route(needsLogin, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Object answer;
        try {
            Request request = read(exchange);
            Route route = routes.get(request.path);
            if (route == null) {
                answer = Store.of("status", 404);
            } else {
                synchronized (store) {
                    request.anchor = store.anchorOfToken(request.token);
                    if (route.needsLogin && request.anchor == null) {
                        throw new ApiException(900, "session expired");
                    }
                    answer = envelope(0, "", route.handler.handle(request));
                }
            }
        } catch (ApiException e) {
            answer = envelope(e.code, e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            answer = Store.of("status", 500);
        }
        byte[] bytes;
        String type = "application/json; charset=utf-8";
        int status = 200;
        if (answer instanceof Raw) {
            bytes = ((Raw) answer).bytes;
            type = ((Raw) answer).contentType;
        } else {
            if (answer instanceof JSONObject && ((JSONObject) answer).containsKey("status")) {
                status = ((JSONObject) answer).getIntValue("status");
            }
            bytes = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Object envelope(int code, String message, Object result) {
        if (result instanceof Raw) {
            return result;
        }
        JSONObject envelope = new JSONObject(true);
        envelope.put("code", code);
        envelope.put("message", message);
        envelope.put("success", code == 0);
        envelope.put("result", result);
        return envelope;
    }

    private Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.baseUrl = baseUrl();
        request.path = exchange.getRequestURI().getPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                request.query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        exchange.getRequestHeaders().forEach((key, values) -> request.headers.put(key.toLowerCase(), values.get(0)));
        request.token = request.headers.get("token");
        byte[] body = readAll(exchange.getRequestBody());
        String type = request.headers.getOrDefault("content-type", "");
        if (type.startsWith("multipart/")) {
            request.parts = Multipart.parse(body, type);
        } else if (body.length > 0) {
            Object parsed = JSON.parse(new String(body, StandardCharsets.UTF_8));
            if (parsed instanceof JSONObject) {
                request.body = (JSONObject) parsed;
            }
        }
        return request;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
