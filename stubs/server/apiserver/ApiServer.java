// Stand-in for the app's HTTP API server (not available): a small in-memory server on the JDK's
// com.sun.net.httpserver + Gson. Paths are the UpmoodApi method names; each area class registers
// its routes and keeps its state in the Store, so every answer comes from what earlier calls stored.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApiServer {

    /** Answers one call; the returned object is sent as JSON (bytes as they are, an audio file). */
    public interface Handler {
        Object handle(Request request) throws ApiException;
    }

    /** A failed call: the HTTP status and a JSON body. */
    public static class ApiException extends Exception {
        public final int status;

        public ApiException(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One call: its name (the path), parameters from the query, form or multipart body, and caller. */
    public static class Request {
        public final String name;
        public final String method;
        public final Map<String, String> params;
        public final String token;
        public final Store store;
        public final String baseUrl;

        Request(String name, String method, Map<String, String> params, String token, Store store, String baseUrl) {
            this.name = name;
            this.method = method;
            this.params = params;
            this.token = token;
            this.store = store;
            this.baseUrl = baseUrl;
        }

        public String param(String key) {
            return params.get(key);
        }

        public String require(String key) throws ApiException {
            String value = params.get(key);
            if (value == null || value.isEmpty()) {
                throw new ApiException(422, key + " is required");
            }
            return value;
        }

        public int intParam(String key, int fallback) {
            try {
                return Integer.parseInt(params.get(key));
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        /** The signed-in user of the Authorization header; 401 without one. */
        public Store.User user() throws ApiException {
            Store.User user = store.userForToken(token);
            if (user == null) {
                throw new ApiException(401, "Unauthenticated");
            }
            return user;
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Store store = new Store();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer server;

    public ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::dispatch);
        Areas.register(this);
    }

    public void route(String name, Handler handler) {
        routes.put(name, handler);
    }

    public Store store() {
        return store;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String token = auth == null ? null : auth.replaceFirst("^Bearer ", "");
        int status = 200;
        Object answer;
        Handler handler = routes.get(name);
        try {
            if (handler == null) {
                throw new ApiException(404, "No such call: " + name);
            }
            synchronized (store) {
                answer = handler.handle(new Request(name, exchange.getRequestMethod(), params, token, store, baseUrl()));
            }
        } catch (ApiException e) {
            status = e.status;
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("status", "error");
            error.put("message", e.getMessage());
            answer = error;
        }
        byte[] out = answer instanceof byte[] ? (byte[]) answer : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "audio/wav" : "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts become parameters; a file part is kept as its file name. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4).replaceFirst("\r\n$", "");
            String name = head.replaceFirst("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                value = head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
            }
            params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }
}
