/*
 * Stand-in for the shop's backend server, which cannot be had here. It serves the app's requests
 * (POST <host>/app/{controller}/{action}.html?sign=... with form fields) on 127.0.0.1 at a free
 * port, in the same JVM as the tests and the start example, and answers the app's envelope
 * {"code":0,"message":"...","data":...}. It keeps its state in memory (Store) and does the real
 * work of each endpoint a job calls; catalog data comes from seed.json beside this file.
 */
package com.solrelio.shop.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class Backend {

    /** One endpoint: the form fields in, the reply out (see ok, fail, list). */
    public interface Endpoint {
        JsonObject handle(Map<String, String> form);
    }

    private static Backend instance;

    public final Store store = new Store();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Gson gson = new Gson();
    private final HttpServer server;

    private Backend() throws IOException {
        Endpoints.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** the one server of this JVM, started on first use */
    public static synchronized Backend get() {
        if (instance == null) {
            try {
                instance = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    /** the base URL to give the app as Api.HOST */
    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/app/";
    }

    /** serves the action with the endpoint, handing back the one it replaces (null if none) */
    public Endpoint on(String controllerAction, Endpoint endpoint) {
        return endpoints.put(controllerAction, endpoint);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        JsonObject reply;
        int start = path.indexOf("/app/");
        String name = start < 0 ? "" : path.substring(start + 5).replaceAll("\\.html$", "");
        Endpoint endpoint = endpoints.get(name);
        byte[] file;
        synchronized (store) {
            file = store.files.get(name.replaceFirst("^files/", ""));
        }
        if ("GET".equals(exchange.getRequestMethod()) && name.startsWith("files/") && file != null) {
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod()) || endpoint == null) {
            reply = fail("接口不存在: " + name);
        } else {
            Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
            synchronized (store) {
                reply = endpoint.handle(form);
            }
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    static Map<String, String> parseForm(String body) throws UnsupportedEncodingException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            form.put(key, value);
        }
        return form;
    }

    /** code 0 with data (an object, a list wrapper, or a value Gson can write) */
    public JsonObject ok(String message, Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("message", message);
        reply.add("data", gson.toJsonTree(data == null ? new JsonObject() : data));
        return reply;
    }

    /** a non-zero code with the message the app shows */
    public static JsonObject fail(String message) {
        return fail(1, message);
    }

    public static JsonObject fail(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.add("data", new JsonObject());
        return reply;
    }

    /** a list: {"datalist":[...],"page":{"tp":1}} */
    public JsonObject list(List<?> items) {
        return list(items, 1);
    }

    /** the page of the form's page_no (from 1) and page_size (all when absent), with tp the number of pages */
    public JsonObject page(List<?> items, Map<String, String> form) {
        int size = number(form, "page_size", 0);
        if (size <= 0) {
            return list(items);
        }
        int from = Math.min(items.size(), (Math.max(1, number(form, "page_no", 1)) - 1) * size);
        return list(items.subList(from, Math.min(items.size(), from + size)), Math.max(1, (items.size() + size - 1) / size));
    }

    /** the form's whole number under the key, or the fallback when it is absent or empty */
    public static int number(Map<String, String> form, String key, int fallback) {
        String value = form.get(key);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    private JsonObject list(List<?> items, int pages) {
        JsonObject data = new JsonObject();
        data.add("datalist", gson.toJsonTree(items));
        JsonObject page = new JsonObject();
        page.addProperty("tp", pages);
        data.add("page", page);
        return ok("", data);
    }
}
