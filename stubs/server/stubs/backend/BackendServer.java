// Stand-in for the app's backend REST API (the server behind network/INetInterface, not served):
// plain HTTP on 127.0.0.1 with the JDK's HttpServer. Every API path under /m/ answers the envelope
// {"code":0,"msg":"","data":...} or {"code":1,"msg":"<message>","data":null}; uploads and seeded
// media are served raw under /m/files/..., and any GET under /web/ gets a small HTML page.
// State lives in memory, seeded from seed.json on the class path.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** One API path: reads the request, changes the state, returns the envelope's data. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> prefixRoutes = new HashMap<>();
    /** All state changes and reads run under this one lock. */
    private final Object lock = new Object();

    final Files files = new Files();
    final Accounts accounts;
    final School school;
    final Messages messages;
    final Lessons lessons;
    final Homework homework;
    final Mall mall;
    final Reading reading;
    final Words words;
    final BabyShow babyShow;
    final Misc misc;

    private BackendServer(int port) throws IOException {
        JsonObject seed = loadSeed();
        accounts = new Accounts(this, seed);
        school = new School(this, seed);
        messages = new Messages(this, seed);
        lessons = new Lessons(this, seed);
        homework = new Homework(this, seed);
        mall = new Mall(this, seed);
        reading = new Reading(this, seed);
        words = new Words(this, seed);
        babyShow = new BabyShow(this, seed);
        misc = new Misc(this, seed);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** What the text-message stand-in last sent to mobile: its unexpired code, or null. */
    public String sentCode(String mobile) {
        synchronized (lock) {
            return accounts.sentCode(mobile);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8686;
        BackendServer s = start(port);
        System.out.println("backend stand-in listening on " + s.baseUrl());
    }

    void route(String path, Handler h) {
        routes.put(trim(path), h);
    }

    /** A path whose last segments vary (e.g. a path parameter). */
    void routePrefix(String prefix, Handler h) {
        prefixRoutes.put(trim(prefix), h);
    }

    private static String trim(String path) {
        int i = 0;
        while (i < path.length() && path.charAt(i) == '/') {
            i++;
        }
        return path.substring(i);
    }

    private static JsonObject loadSeed() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/stubs/backend/seed.json")) {
            if (in == null) {
                throw new IOException("stubs/backend/seed.json is not on the class path");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            Files.BASE.set(host != null ? "http://" + host + "/" : baseUrl());
            String path = trim(ex.getRequestURI().getPath());
            if (path.startsWith("m/files/")) {
                files.serve(ex, path.substring("m/files/".length()));
                return;
            }
            if (path.equals("web") || path.startsWith("web/")) {
                webPage(ex, path);
                return;
            }
            Handler h = routes.get(path);
            String rest = null;
            if (h == null) {
                for (Map.Entry<String, Handler> e : prefixRoutes.entrySet()) {
                    if (path.startsWith(e.getKey())) {
                        h = e.getValue();
                        rest = path.substring(e.getKey().length());
                    }
                }
            }
            if (h == null) {
                envelope(ex, 404, 1, "接口不存在：" + path, null);
                return;
            }
            Req r = Req.read(ex, this, path, rest);
            Object data;
            synchronized (lock) {
                data = h.handle(r);
            }
            envelope(ex, 200, 0, "", data);
        } catch (Refusal e) {
            envelope(ex, 200, 1, e.getMessage(), null);
        } catch (Exception e) {
            envelope(ex, 200, 1, "服务器错误：" + e, null);
        } finally {
            Files.BASE.remove();
            ex.close();
        }
    }

    private static void envelope(HttpExchange ex, int status, int code, String msg, Object data) throws IOException {
        String body = "{\"code\":" + code + ",\"msg\":" + GSON.toJson(msg) + ",\"data\":"
                + (data == null ? "null" : GSON.toJson(data)) + "}";
        send(ex, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void webPage(HttpExchange ex, String path) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String name = "/" + path + (query != null ? "?" + query : "");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(name)
                + "</title></head><body><h1>" + escape(name) + "</h1></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
