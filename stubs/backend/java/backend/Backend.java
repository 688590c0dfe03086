package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarofen.app.Utils.AES;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the app's server, which can't be had: a small HTTP server on 127.0.0.1 (port and
 * body-cipher token from stubs/settings.properties) that speaks the app's protocol. Requests come
 * as AES text (the app's own AES class), plain JSON or form fields under base_url + main_url +
 * the paths of WebInterface and API; answers are JSON, AES-encrypted unless a route says plain.
 * State lives in memory (State), seeded from stubs/backend/seed.json. Each area adds its routes
 * in its own class (see install()).
 */
public final class Backend {
    /** One route: reads the call and the state, returns the JSON answer. */
    public interface Route {
        JsonObject answer(Call call) throws Exception;
    }

    private static Backend running;

    public final Properties settings;
    public final State state;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Boolean> plain = new HashMap<>();
    private final String prefix;
    private HttpServer server, storage;

    private Backend(Properties settings) throws IOException {
        this.settings = settings;
        this.prefix = "/" + settings.getProperty("main_url", "");
        this.state = State.seeded();
        install();
    }

    /** Starts the one server of this JVM (again after stop()), or returns the running one. */
    public static synchronized Backend start() throws IOException {
        if (running == null) {
            Backend b = new Backend(settings());
            int port = Integer.parseInt(b.settings.getProperty("backend_port"));
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            b.server.createContext("/", b::serve);
            b.server.start();
            try {
                b.storage = StorageApi.start(b, Integer.parseInt(b.settings.getProperty("storage_port")));
            } catch (Exception e) {
                throw new IOException(e);
            }
            running = b;
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running.storage.stop(0);
            running = null;
        }
    }

    static Properties settings() throws IOException {
        Properties p = new Properties();
        String path = System.getenv().getOrDefault("QUAROFEN_SETTINGS", "stubs/settings.properties");
        try (InputStream in = new FileInputStream(path)) {
            p.load(in);
        }
        // as in the native stand-in, QUAROFEN_<KEY> overrides a key of the file
        for (String key : p.stringPropertyNames()) {
            String over = System.getenv("QUAROFEN_" + key.toUpperCase());
            if (over != null) {
                p.setProperty(key, over);
            }
        }
        return p;
    }

    private void install() {
        MeetingApi.install(this);
        LiveApi.install(this);
        CourseApi.install(this);
        StudyApi.install(this);
        VideoApi.install(this);
        AccountApi.install(this);
        // after AccountApi: the feed answers master_hit/content with its people, follows and lists
        FeedApi.install(this);
        DashboardApi.install(this);
        VideoListApi.install(this);
    }

    /** Registers an AES-answered route under its WebInterface path. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Registers a route whose answer is plain JSON (as the app reads it without decrypting). */
    public void plainRoute(String path, Route route) {
        route(path, route);
        plain.put(path, true);
    }

    String key() {
        return AES.generatekey(settings.getProperty("token"));
    }

    String vector() {
        return AES.generateVector(settings.getProperty("token"));
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        path = path.startsWith(prefix) ? path.substring(prefix.length()) : path.substring(1);
        Route route = routes.get(path);
        byte[] out;
        int code = 200;
        try {
            if (route == null) {
                code = 404;
                out = ("no route " + path).getBytes(StandardCharsets.UTF_8);
            } else {
                boolean[] encrypted = new boolean[1];
                Call call = new Call(path, ex.getRequestHeaders().getFirst("Userid"), read(ex, encrypted));
                call.jwt = ex.getRequestHeaders().getFirst("Jwt");
                JsonObject answer;
                synchronized (state) {
                    answer = route.answer(call);
                }
                String text = answer.toString();
                // a plain route still answers in AES when it was asked in AES (one path, two callers)
                out = (plain.containsKey(path) && !encrypted[0] ? text : AES.encrypt(key(), vector(), text)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            code = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The request's fields: the query, then a form, an AES-encrypted JSON body or a plain one. */
    private JsonObject read(HttpExchange ex, boolean[] encrypted) throws Exception {
        JsonObject fields = new JsonObject();
        form(ex.getRequestURI().getRawQuery(), fields);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (body.isEmpty()) {
            return fields;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(body, fields);
            return fields;
        }
        encrypted[0] = !body.startsWith("{");
        String json = encrypted[0] ? AES.decrypt(body, key(), vector()) : body;
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            fields.add(e.getKey(), e.getValue());
        }
        return fields;
    }

    private static void form(String raw, JsonObject into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.addProperty(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
