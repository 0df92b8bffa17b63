// Part of the backend stand-in (see BackendServer): one request's parameters, read alike from the
// query string, an x-www-form-urlencoded body, a JSON body and multipart parts, plus its uploaded
// files and the user its x_access_token header names.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Req {

    /** One uploaded file part. */
    static final class Part {
        final String name;
        final String filename;
        final String contentType;
        final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final String path;
    /** The part of the path after a prefix route (a path parameter), else null. */
    final String rest;
    final String token;
    final Map<String, List<String>> params = new LinkedHashMap<>();
    final List<Part> files = new ArrayList<>();
    private final BackendServer server;

    private Req(BackendServer server, String path, String rest, String token) {
        this.server = server;
        this.path = path;
        this.rest = rest;
        this.token = token;
    }

    static Req read(HttpExchange ex, BackendServer server, String path, String rest) throws IOException {
        Req r = new Req(server, path, rest, ex.getRequestHeaders().getFirst("x_access_token"));
        r.form(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (body.length > 0) {
            if (lower.startsWith("multipart/")) {
                r.multipart(body, boundary(type));
            } else if (lower.contains("x-www-form-urlencoded")) {
                r.form(new String(body, StandardCharsets.UTF_8));
            } else {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    r.json(JsonParser.parseString(text).getAsJsonObject());
                } else if (text.contains("=")) {
                    r.form(text);
                }
            }
        }
        return r;
    }

    // ---- reading parameters ----

    boolean has(String key) {
        String v = str(key);
        return v != null && !v.isEmpty() && !"null".equals(v);
    }

    String str(String key) {
        List<String> v = params.get(key);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    String str(String key, String def) {
        String v = str(key);
        return v == null ? def : v;
    }

    /** The value or a refusal naming the missing parameter. */
    String need(String key) {
        String v = str(key);
        if (v == null || v.trim().isEmpty()) {
            throw new Refusal("缺少参数：" + key);
        }
        return v.trim();
    }

    List<String> all(String key) {
        List<String> v = params.get(key);
        return v == null ? Collections.<String>emptyList() : v;
    }

    int num(String key, int def) {
        String v = str(key);
        if (v == null || v.trim().isEmpty() || "null".equals(v)) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new Refusal("参数格式错误：" + key);
        }
    }

    int needNum(String key) {
        need(key);
        return num(key, 0);
    }

    int page() {
        return Math.max(1, num("page", 1));
    }

    int rows(int def) {
        int r = num("rows", def);
        return r <= 0 ? def : r;
    }

    // ---- files ----

    List<Part> files(String name) {
        List<Part> out = new ArrayList<>();
        for (Part p : files) {
            if (p.name.equals(name)) {
                out.add(p);
            }
        }
        return out;
    }

    Part file(String name) {
        List<Part> l = files(name);
        return l.isEmpty() ? null : l.get(0);
    }

    Part anyFile() {
        return files.isEmpty() ? null : files.get(0);
    }

    // ---- the user ----

    User userOrNull() {
        return server.accounts.byToken(token);
    }

    User user() {
        User u = userOrNull();
        if (u == null) {
            throw new Refusal("登录已失效，请重新登录");
        }
        return u;
    }

    // ---- parsing ----

    private void add(String key, String value) {
        List<String> l = params.get(key);
        if (l == null) {
            l = new ArrayList<>();
            params.put(key, l);
        }
        l.add(value);
    }

    private void form(String raw) throws UnsupportedEncodingException {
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
            add(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private void json(JsonObject o) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonNull()) {
                continue;
            }
            if (v.isJsonPrimitive()) {
                String s = v.getAsString();
                // Gson writes whole numbers of a Map<String, Object> as 12.0 only for doubles;
                // keep "12" for those too so they read back like form values.
                if (v.getAsJsonPrimitive().isNumber() && s.endsWith(".0")) {
                    s = s.substring(0, s.length() - 2);
                }
                add(e.getKey(), s);
            } else if (v.isJsonArray()) {
                for (JsonElement item : v.getAsJsonArray()) {
                    add(e.getKey(), item.isJsonPrimitive() ? item.getAsString() : item.toString());
                }
            } else {
                add(e.getKey(), v.toString());
            }
        }
    }

    private static String boundary(String type) {
        for (String piece : type.split(";")) {
            String p = piece.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                if (b.startsWith("\"") && b.endsWith("\"") && b.length() >= 2) {
                    b = b.substring(1, b.length() - 1);
                }
                return b;
            }
        }
        throw new Refusal("multipart 缺少 boundary");
    }

    /** Splits a multipart body at its boundary lines; text parts become params, file parts files. */
    private void multipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start = skipLine(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && body[end - 1] == '\n') {
                end -= 1;
            }
            part(body, start, end);
            pos = next;
        }
    }

    private void part(byte[] body, int start, int end) {
        int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        int skip = 4;
        if (headerEnd < 0 || headerEnd > end) {
            headerEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
            skip = 2;
        }
        if (headerEnd < 0 || headerEnd > end) {
            return;
        }
        String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
        String name = null;
        String filename = null;
        String type = null;
        for (String line : headers.split("\r?\n")) {
            String lower = line.toLowerCase(Locale.ROOT);
            if (lower.startsWith("content-disposition:")) {
                name = attr(line, "name");
                filename = attr(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring(line.indexOf(':') + 1).trim();
            }
        }
        if (name == null) {
            return;
        }
        int from = headerEnd + skip;
        byte[] content = new byte[Math.max(0, end - from)];
        System.arraycopy(body, from, content, 0, content.length);
        if (filename != null) {
            files.add(new Part(name, filename, type, content));
        } else {
            add(name, new String(content, StandardCharsets.UTF_8));
        }
    }

    private static String attr(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int skipLine(byte[] b, int i) {
        while (i < b.length && b[i] != '\n') {
            i++;
        }
        return i + 1;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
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
}
