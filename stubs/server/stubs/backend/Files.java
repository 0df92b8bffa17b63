// Part of the backend stand-in (see BackendServer): uploaded files kept in temp files and served
// back under /m/files/<2 hex>/<2 hex>/<md5>.<ext>; seeded media (keys under seed/) are made on
// request from their extension (a small PNG, a short silent WAV, a tiny HTML or text file), and
// seed/dictvoice/<word> is a word's pronunciation (the speech-synthesis stand-in: a WAV as above).
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Uploads are keyed by the MD5 of their bytes plus an extension, which comes from the file name or
 * else the content type. Identical uploads therefore share one key and are written only once, into
 * a temp directory made on first use. save is synchronized, and serve reads both maps under the
 * same lock. serve returns a stored key's bytes, guessing the type from the key's extension when
 * the recorded type is missing or application/octet-stream. A seed/ key that was never stored gets
 * generated bytes, and any other key gets a 404. url resolves keys against the per-request BASE,
 * or against a fixed local address when BASE is unset.
 */
final class Files {

    /** The base URL the current request came in on (http://host:port/), set per request. */
    static final ThreadLocal<String> BASE = new ThreadLocal<>();

    private final Map<String, File> stored = new HashMap<>();
    private final Map<String, String> types = new HashMap<>();
    private Path dir;

    /** Stores an upload and returns its key (the part of the URL after /m/files/). */
    synchronized String save(Req.Part p) {
        String ext = extension(p.filename, p.contentType);
        String md5 = md5(p.bytes);
        String key = md5.substring(0, 2) + "/" + md5.substring(2, 4) + "/" + md5 + ext;
        if (!stored.containsKey(key)) {
            try {
                if (dir == null) {
                    dir = java.nio.file.Files.createTempDirectory("backend-files");
                    dir.toFile().deleteOnExit();
                }
                File f = dir.resolve(md5 + ext).toFile();
                java.nio.file.Files.write(f.toPath(), p.bytes);
                f.deleteOnExit();
                stored.put(key, f);
                types.put(key, p.contentType);
            } catch (IOException e) {
                throw new Refusal("文件保存失败");
            }
        }
        return key;
    }

    /** Saves the part if present and returns its key, else null. */
    String saveIf(Req.Part p) {
        return p == null ? null : save(p);
    }

    /** The full URL of a stored key; full URLs are kept, null stays null. */
    static String url(String key) {
        if (key == null || key.isEmpty() || key.startsWith("http://") || key.startsWith("https://")) {
            return key;
        }
        String base = BASE.get();
        if (base == null) {
            base = "http://127.0.0.1:8686/";
        }
        if (key.startsWith("web/")) {
            return base + key;
        }
        return base + "m/files/" + key;
    }

    void serve(HttpExchange ex, String key) throws IOException {
        File f;
        String type;
        synchronized (this) {
            f = stored.get(key);
            type = types.get(key);
        }
        if (f != null) {
            if (type == null || type.startsWith("application/octet-stream")) {
                type = mime(key);
            }
            BackendServer.send(ex, 200, type, java.nio.file.Files.readAllBytes(f.toPath()));
            return;
        }
        if (key.startsWith("seed/")) {
            BackendServer.send(ex, 200, mime(key), generate(key));
            return;
        }
        BackendServer.send(ex, 404, "text/plain; charset=utf-8", ("no file " + key).getBytes(StandardCharsets.UTF_8));
    }

    private static String extension(String filename, String type) {
        if (filename != null) {
            int dot = filename.lastIndexOf('.');
            if (dot >= 0 && filename.length() - dot <= 6) {
                return filename.substring(dot).toLowerCase(Locale.ROOT);
            }
        }
        if (type != null) {
            if (type.contains("png")) return ".png";
            if (type.contains("jpeg") || type.contains("jpg")) return ".jpg";
            if (type.contains("mpeg")) return ".mp3";
            if (type.contains("mp4")) return ".mp4";
            if (type.contains("wav")) return ".wav";
        }
        return ".bin";
    }

    static String mime(String key) {
        String k = key.toLowerCase(Locale.ROOT);
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".mp3")) return "audio/mpeg";
        if (k.endsWith(".wav") || k.startsWith("seed/dictvoice/")) return "audio/wav";
        if (k.endsWith(".aac") || k.endsWith(".m4a")) return "audio/mp4";
        if (k.endsWith(".mp4")) return "video/mp4";
        if (k.endsWith(".html") || k.endsWith(".htm")) return "text/html; charset=utf-8";
        if (k.endsWith(".pdf")) return "application/pdf";
        if (k.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    /** Placeholder media for a seeded key, made from the key itself. */
    private static byte[] generate(String key) {
        String k = key.toLowerCase(Locale.ROOT);
        if (k.endsWith(".png") || k.endsWith(".jpg") || k.endsWith(".jpeg")) {
            return png(key.hashCode());
        }
        if (k.endsWith(".mp3") || k.endsWith(".wav") || k.endsWith(".aac") || k.startsWith("seed/dictvoice/")) {
            return wav(1 + Math.abs(key.hashCode() % 3));
        }
        if (k.endsWith(".html") || k.endsWith(".htm")) {
            return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + key + "</title></head><body><h1>"
                    + key + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
        }
        return key.getBytes(StandardCharsets.UTF_8);
    }

    /** A 32x32 single-colour PNG whose colour comes from seed. */
    private static byte[] png(int seed) {
        int w = 32;
        int h = 32;
        byte[] raw = new byte[h * (1 + w * 3)];
        int i = 0;
        for (int y = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (seed >> 16);
                raw[i++] = (byte) (seed >> 8);
                raw[i++] = (byte) seed;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = new byte[13];
        putInt(ihdr, 0, w);
        putInt(ihdr, 4, h);
        ihdr[8] = 8;
        ihdr[9] = 2;
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        putInt(len, 0, data.length);
        out.write(len, 0, 4);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] c = new byte[4];
        putInt(c, 0, (int) crc.getValue());
        out.write(c, 0, 4);
    }

    /** Seconds of 8 kHz mono 8-bit silence as a WAV file. */
    private static byte[] wav(int seconds) {
        int n = 8000 * seconds;
        byte[] b = new byte[44 + n];
        System.arraycopy("RIFF".getBytes(StandardCharsets.ISO_8859_1), 0, b, 0, 4);
        putIntLe(b, 4, 36 + n);
        System.arraycopy("WAVEfmt ".getBytes(StandardCharsets.ISO_8859_1), 0, b, 8, 8);
        putIntLe(b, 16, 16);
        b[20] = 1;
        b[22] = 1;
        putIntLe(b, 24, 8000);
        putIntLe(b, 28, 8000);
        b[32] = 1;
        b[34] = 8;
        System.arraycopy("data".getBytes(StandardCharsets.ISO_8859_1), 0, b, 36, 4);
        putIntLe(b, 40, n);
        for (int i = 44; i < b.length; i++) {
            b[i] = (byte) 0x80;
        }
        return b;
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }

    private static void putIntLe(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >>> 8);
        b[at + 2] = (byte) (v >>> 16);
        b[at + 3] = (byte) (v >>> 24);
    }

    static String md5(byte[] bytes) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
