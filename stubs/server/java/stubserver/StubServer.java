package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.*;

/**
 * Stands in for every server the app reads from, on one loopback port: TMDB v3 (/3/) and v4 (/4/)
 * with their approval pages (/authenticate/, /auth/access), OMDb (/), OpenSubtitles
 * (/opensubtitles/), the streaming API (/streaming/) with its embed pages (/embed/) and HLS media
 * (/media/), the app backend (/backend/, PostgREST style), the metadata document (/metadata.json),
 * the image host (/images/) and plain web pages (/page/). Data comes from stubs/data (system
 * property stubs.data). Started in-process by tests and the start runner, or alone through main.
 */
public final class StubServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final Data data;

    private StubServer(HttpServer http) throws IOException {
        this.http = http;
        data = new Data(Paths.get(System.getProperty("stubs.data", "stubs/data")), url(""));
        Tmdb tmdb = new Tmdb(data);
        Services services = new Services(data, this::url);
        route("/metadata.json", r -> {
            synchronized (data.metadata) {
                return Res.json(200, data.metadata.deepCopy()).header("Cache-Control", "no-cache");
            }
        });
        route("/3/", tmdb::v3);
        route("/4/", tmdb::v4);
        route("/authenticate/", tmdb::approvalPageV3);
        route("/auth/", tmdb::approvalPageV4);
        route("/opensubtitles/", services::subtitles);
        route("/streaming/", services::streaming);
        route("/embed/", services::embed);
        route("/media/", services::media);
        route("/backend/", services::backend);
        route("/images/", services::image);
        route("/page/", services::page);
        route("/", services::omdb);
        pool = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
    }

    public static StubServer start() throws IOException {
        return start(0);
    }

    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        try {
            StubServer server = new StubServer(http);
            http.start();
            return server;
        } catch (IOException | RuntimeException e) {
            http.stop(0);
            throw new IOException("stub server: can't load its data set from " + Paths.get(System.getProperty("stubs.data",
                    "stubs/data")).toAbsolutePath() + " (run from the project root or set -Dstubs.data): " + e, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + port() + path;
    }

    /** Points the app's base URLs (read from these system properties) at this server. */
    public void pointAppAtMe() {
        System.setProperty("tmdb.v3.url", url("/3/"));
        System.setProperty("tmdb.v4.url", url("/4/"));
        System.setProperty("omdb.url", url("/"));
        System.setProperty("opensubtitles.url", url("/opensubtitles/"));
        System.setProperty("streaming.url", url("/streaming/"));
        System.setProperty("backend.url", url("/backend/"));
        System.setProperty("metadata.url", url("/metadata.json"));
        System.setProperty("tmdb.web.url", url("/"));       // approval pages: authenticate/{token}, auth/access?request_token=
        System.setProperty("images.url", url("/images/"));  // image host: any path gives a tiny PNG
    }

    /** This server's JSON reply to a GET of path (tests read back what the app left here). */
    public JsonObject json(String path) throws IOException {
        try (java.io.InputStream in = new URL(url(path)).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The live metadata document; a change (e.g. "maintenance", "available") shows in the next reply. */
    public JsonObject metadata() {
        return data.metadata;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] a) throws Exception {
        StubServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 8089);
        s.pointAppAtMe();
        System.out.println("Stub server on " + s.url("/"));
        System.getProperties().stringPropertyNames().stream().filter(k -> k.matches("(tmdb|omdb|opensubtitles|streaming|backend|metadata|images)\\..*"))
                .sorted().forEach(k -> System.out.println("  " + k + " = " + System.getProperty(k)));
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- plumbing

    interface Route {
        Res handle(Req r) throws Exception;
    }

    private void route(String prefix, Route route) {
        http.createContext(prefix, ex -> {
            Res res;
            try {
                res = route.handle(new Req(ex, prefix));
            } catch (Fail f) {
                res = f.res;
            } catch (Exception e) {
                res = Res.json(500, Data.obj("success", false, "status_code", 11, "status_message", "Internal error: " + e));
            }
            res.headers().forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            ex.getResponseHeaders().set("Content-Type", res.type());
            ex.sendResponseHeaders(res.status(), res.body().length == 0 ? -1 : res.body().length);
            if (res.body().length > 0) ex.getResponseBody().write(res.body());
            ex.close();
        });
    }

    /** One request: method, decoded path segments after the route prefix, query, form or JSON body. */
    static final class Req {
        final String method;
        final List<String> seg = new ArrayList<>();
        final Map<String, String> query, form = new HashMap<>();
        final HttpExchange ex;
        JsonObject json;

        Req(HttpExchange ex, String prefix) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            for (String s : ex.getRequestURI().getRawPath().substring(prefix.length() - 1).split("/")) {
                if (!s.isEmpty()) seg.add(decode(s.replace("+", "%2B")));
            }
            query = params(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (String.valueOf(header("Content-Type")).contains("json") && !body.isBlank()) json = JsonParser.parseString(body).getAsJsonObject();
            else if (!body.isBlank()) form.putAll(params(body));
        }

        /** A parameter from the query, then the form, then the JSON body; null when absent. */
        String p(String name) {
            if (query.containsKey(name)) return query.get(name);
            if (form.containsKey(name)) return form.get(name);
            JsonElement e = json == null ? null : json.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String seg(int i) {
            return i < seg.size() ? seg.get(i) : "";
        }

        static Map<String, String> params(String raw) {
            Map<String, String> m = new LinkedHashMap<>();
            if (raw != null) for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (!kv.isEmpty()) m.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
            }
            return m;
        }

        static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }
    }

    /** A reply: status, content type, bytes and extra headers. */
    record Res(int status, String type, byte[] body, Map<String, String> headers) {
        Res(int status, String type, byte[] body) {
            this(status, type, body, new LinkedHashMap<>());
        }

        static Res json(int status, JsonElement e) {
            return new Res(status, "application/json;charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Res html(int status, String title, String body) {
            return new Res(status, "text/html;charset=utf-8", ("<!doctype html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                    + "content=\"width=device-width\"><title>" + title + "</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
        }

        Res header(String k, String v) {
            headers.put(k, v);
            return this;
        }
    }

    /** Thrown to answer at once with an error reply. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final transient Res res;

        Fail(Res res) {
            super(null, null, false, false);
            this.res = res;
        }
    }
}
