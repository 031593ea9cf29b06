package com.caldanor.vista.ah.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (the tyjr-* services behind http://203.0.113.10:8001, 203.0.113.1:8001 and
 * 192.168.1.129:88), which can't be had here. It is a plain stand-in that lets the app's code run: one small
 * program on the JDK's HTTP server and Gson. It keeps records per resource in memory, seeded from the JSON files
 * in stubs/server/data (one file per resource), and answers every endpoint the code in the build calls with the
 * envelope its caller's bean parses ({"code":"P00000","msg":"成功","data":...}, or a bare shape where the caller
 * reads one). Lists page and filter as the caller asks, details are found by id, writes change the records,
 * uploads are kept and served back, and accounts (registration, SMS codes printed on the console, password and
 * code login with tokens, see README.md, "Accounts and tokens") are checked. Only the path of a request matters, never its host.
 * The route table is {@link Routes#TABLE}; the shared handlers are in {@link Handlers}; the records in {@link Store}.
 * <p>
 * Run as its own process: {@code java -cp <test class path> com.caldanor.vista.ah.server.StandInServer 8001};
 * from tests: {@link #start(int)} (0 = a free port) and {@link #stop()}.
 */
public final class StandInServer {

    private static HttpServer server;
    private static Store store;
    private static Handlers handlers;
    private static String base = "";

    private StandInServer() {
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8001;
        int bound = start(port);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + bound + " (data: " + dataDir() + ")");
    }

    /** Starts the stand-in on the port (0 = a free one) with fresh seed records; answers the bound port. */
    public static synchronized int start(int port) {
        if (server != null) {
            return server.getAddress().getPort();
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
            base = "http://127.0.0.1:" + s.getAddress().getPort();
            store = new Store(dataDir(), base);
            handlers = new Handlers(store, base);
            s.createContext("/", StandInServer::exchange);
            s.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stand-in-backend");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
            return s.getAddress().getPort();
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start on port " + port, e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Puts every resource back to its seed records (users, messages, uploads...). */
    public static synchronized void reset() {
        if (store != null) {
            store.reload();
            handlers = new Handlers(store, base);
        }
    }

    /** A copy of the records the stand-in holds for a resource (for tests that check what was stored). */
    public static List<JsonObject> records(String resource) {
        return store == null ? new ArrayList<JsonObject>() : store.copyAll(resource);
    }

    /** The last SMS code made for the phone (also printed on the console), or null. */
    public static String smsCode(String phone) {
        return handlers == null ? null : handlers.smsCode(phone);
    }

    static File dataDir() {
        String prop = System.getProperty("vista.server.data");
        if (prop != null && !prop.isEmpty()) {
            return new File(prop);
        }
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            File candidate = new File(dir, "stubs/server/data");
            if (candidate.isDirectory()) {
                return candidate;
            }
            dir = dir.getParentFile();
        }
        return new File("stubs/server/data");
    }

    /** One HTTP request as the handlers see it: path, merged params (query, form, JSON, multipart), files, caller. */
    static final class Req {
        String method;
        String path;
        final Map<String, String> params = new LinkedHashMap<>();
        JsonObject body;
        final List<Part> files = new ArrayList<>();
        String token = "";
        JsonObject user;

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }
    }

    static final class Part {
        final String name;
        final String fileName;
        final byte[] bytes;

        Part(String name, String fileName, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** An answer: HTTP status, content type and bytes. */
    static final class Resp {
        final int status;
        final String type;
        final byte[] bytes;

        Resp(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        static Resp json(int status, JsonElement e) {
            return new Resp(status, "application/json;charset=UTF-8", e.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Resp ok(JsonElement data) {
            return ok("成功", data);
        }

        static Resp ok(String msg, JsonElement data) {
            JsonObject o = new JsonObject();
            o.addProperty("code", "P00000");
            o.addProperty("msg", msg);
            o.add("data", data == null ? JsonNull.INSTANCE : data);
            return json(200, o);
        }

        static Resp err(String code, String msg) {
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            o.addProperty("msg", msg);
            o.add("data", JsonNull.INSTANCE);
            return json(200, o);
        }
    }

    private static void exchange(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req req = read(ex);
            resp = handle(req, ex.getRequestHeaders().getFirst("Authorization"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            resp = Resp.json(500, error("500", "服务器内部错误: " + e));
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        ex.sendResponseHeaders(resp.status, resp.bytes.length == 0 ? -1 : resp.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(resp.bytes);
        }
    }

    private static Resp handle(Req req, String authorization) {
        Handlers h;
        synchronized (StandInServer.class) {
            h = handlers;
        }
        String auth = authorization == null ? "" : authorization.trim();
        if (auth.regionMatches(true, 0, "Bearer", 0, 6)) {
            auth = auth.substring(6).trim();
        }
        if ("null".equals(auth) || "undefined".equals(auth)) {
            auth = "";
        }
        req.token = auth;
        synchronized (h) {
            req.user = h.userOfToken(auth);
        }
        Routes.Route route = Routes.find(req);
        if (route == null) {
            System.out.println("[stand-in] no route for " + req.method + " " + req.path);
            return Resp.json(404, error("404", "接口不存在: " + req.path));
        }
        synchronized (h) {
            if (!route.open && (!auth.isEmpty() || route.has("service")) && !h.knowsToken(auth)) {
                return Resp.json(401, error("401", "token无效"));
            }
            req.user = h.userOfToken(auth);
            return h.handle(route, req);
        }
    }

    private static JsonObject error(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        req.path = decode(path).replaceAll("/+$", "");
        if (req.path.isEmpty()) {
            req.path = "/";
        }
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (body.length == 0) {
            return req;
        }
        if (type.startsWith("multipart/")) {
            String boundary = ex.getRequestHeaders().getFirst("Content-Type").replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
            parseMultipart(body, boundary, req);
            return req;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.contains("json") || text.startsWith("{")) {
            try {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) {
                    req.body = e.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> en : req.body.entrySet()) {
                        JsonElement v = en.getValue();
                        req.params.put(en.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
                return req;
            } catch (RuntimeException notJson) {
                // falls through to form decoding
            }
        }
        parseForm(text, req.params);
        return req;
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decodeForm(k), decodeForm(v));
        }
    }

    private static String decodeForm(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String decode(String s) {
        return decodeForm(s.replace("+", "%2B"));
    }

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2; // CRLF before the next delimiter
            byte[] content = new byte[Math.max(0, contentEnd - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, content, 0, content.length);
            String name = headers.replaceAll("(?is).*?\\bname=\"([^\"]*)\".*", "$1");
            boolean isFile = headers.toLowerCase().contains("filename=");
            if (isFile) {
                String fileName = headers.replaceAll("(?is).*?filename=\"([^\"]*)\".*", "$1");
                req.files.add(new Part(name, fileName, content));
            } else {
                req.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A JSON value as text ("" for null). */
    static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return "";
        }
        if (e.isJsonPrimitive()) {
            return e.getAsString();
        }
        return e.toString();
    }

    /** A text value typed like the example: a number where the example is a number. */
    static JsonElement typedLike(JsonElement example, String value) {
        if (example != null && example.isJsonPrimitive() && example.getAsJsonPrimitive().isNumber()) {
            try {
                return new JsonPrimitive(Long.parseLong(value.trim()));
            } catch (NumberFormatException e) {
                try {
                    return new JsonPrimitive(Double.parseDouble(value.trim()));
                } catch (NumberFormatException e2) {
                    return new JsonPrimitive(value);
                }
            }
        }
        if (example != null && example.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (String s : value.split(",")) {
                if (!s.trim().isEmpty()) {
                    a.add(s.trim());
                }
            }
            return a;
        }
        return new JsonPrimitive(value);
    }
}
