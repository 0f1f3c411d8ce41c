package backend;

// Stand-in for the app's backend server, which can't be had here: a small working replacement on the
// JDK's own HTTP server, listening on 127.0.0.1 only. Every API call is POST <base><path> with the
// operation chosen by the "type" header (see BackendApi); uploads are PUT to /upload/<key>, stored
// files are served from /files/<key> and font files from /fonts/<name>. Data lives in memory.

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

public final class BackendServer {
    static final int OK = 110;
    static final int NO_TOKEN = 222;
    static final int FAIL = 100;

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    final BackendData data = new BackendData();
    final BackendApi api;
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        api = new BackendApi(this);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        s.server.start();
        s.log("backend listening on " + s.baseUrl());
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL the app is pointed at, ending with '/'. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    /** The server's log, where the SMS codes that no SMS service sends are written. */
    public List<String> logLines() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            String method = ex.getRequestMethod();
            if (method.equals("PUT") && path.startsWith("upload/")) {
                byte[] body = ex.getRequestBody().readAllBytes();
                boolean stored = data.storeUpload(path.substring("upload/".length()), ex.getRequestURI().getQuery(), body);
                send(ex, stored ? 200 : 403, "text/plain", new byte[0]);
            } else if (method.equals("GET") && path.startsWith("files/")) {
                byte[] file = data.files.get(path.substring("files/".length()));
                send(ex, file == null ? 404 : 200, "image/jpeg", file == null ? new byte[0] : file);
            } else if (method.equals("GET") && path.startsWith("fonts/")) {
                byte[] font = BackendData.fontFile(path.substring("fonts/".length()));
                send(ex, font == null ? 404 : 200, "font/ttf", font == null ? new byte[0] : font);
            } else if (method.equals("POST")) {
                JsonObject body = readJson(ex.getRequestBody());
                String type = ex.getRequestHeaders().getFirst("type");
                Request req = new Request(path, type == null ? -1 : Integer.parseInt(type.trim()), body,
                        ex.getRequestHeaders().getFirst("token"), ex.getRequestHeaders().getFirst("timezone"));
                JsonObject answer;
                try {
                    answer = api.dispatch(req);
                } catch (ApiError e) {
                    answer = envelope(e.code, e.getMessage(), null);
                }
                log(path + "/" + req.type + " -> " + answer.get("code"));
                send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            log("error: " + e);
            send(ex, 200, "application/json; charset=UTF-8",
                    GSON.toJson(envelope(FAIL, "服务器错误", null)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static JsonObject readJson(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static JsonObject envelope(int code, String info, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("info", info);
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    static JsonObject page(Object data, String moreText, boolean over) {
        JsonObject o = envelope(OK, "ok", data);
        o.addProperty("moreText", moreText);
        o.addProperty("over", over);
        return o;
    }

    /** One API call: path, type header, JSON body, token header and the caller's time zone. */
    static final class Request {
        final String path;
        final int type;
        final JsonObject body;
        final String token;
        final String timezone;

        Request(String path, int type, JsonObject body, String token, String timezone) {
            this.path = path;
            this.type = type;
            this.body = body;
            this.token = token;
            this.timezone = timezone;
        }

        String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        int integer(String key, int dflt) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? dflt : e.getAsInt();
        }

        long lng(String key, long dflt) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? dflt : e.getAsLong();
        }

        boolean bool(String key) {
            JsonElement e = body.get(key);
            return e != null && !e.isJsonNull() && e.getAsBoolean();
        }

        JsonObject obj(String key) {
            JsonElement e = body.get(key);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        }
    }

    /** A non-110 answer. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String info) {
            super(info);
            this.code = code;
        }

        ApiError(String info) {
            this(FAIL, info);
        }
    }

    /** Runs the server on its own: java ... backend.BackendServer [port]. */
    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    static Path fontsDir() {
        return Paths.get(System.getProperty("backend.fonts", "stubs/backend/fonts"));
    }

    static byte[] readFile(Path p) {
        try {
            return Files.exists(p) ? Files.readAllBytes(p) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
