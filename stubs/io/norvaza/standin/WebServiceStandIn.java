/*
 * Stand-in for the streaming service's web back end (which can't be had here): a small HTTP server on
 * 127.0.0.1, on the JDK's com.sun.net.httpserver and Gson, answering every endpoint the apps call from a
 * catalogue file (catalogue.json beside this file) and from what the apps send. The apps reach it through
 * the setting io.norvaza.core.di.module.WebServiceSetting (system property "norvaza.webservice"), which
 * sends each request to <base>/<host the app meant>/<path>; "/api/..." without a host works as well.
 * Its own files (media, subtitles, images, the M3U playlist) are under <base>/files/.
 *
 *   java -cp target/classes:<gson jar> io.norvaza.standin.WebServiceStandIn [port] [catalogue.json]
 */
package io.norvaza.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Routes each request by its path: /files/... goes to files, which checks signatures through
 * Service for media and live items and serves media by byte range from the catalogue's folder; a
 * path starting /eyJ goes to resizedImage; any other path, after its first segment is taken as the
 * intended host unless it is api, goes to Service.answer under a lock on the service, so one
 * request at a time touches its state. Errors travel as thrown Reply objects, which handle catches
 * and writes like a normal answer, and any other runtime failure becomes a 500.
 */
public final class WebServiceStandIn {
    /** Where the catalogue is looked for when none is given. */
    public static final String DEFAULT_CATALOGUE = "stubs/io/norvaza/standin/catalogue.json";
    public static final String CATALOGUE_PROPERTY = "norvaza.standin.catalogue";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final Path folder;
    final Catalogue catalogue;
    final Service service;

    private WebServiceStandIn(Path catalogueFile, int port) throws IOException {
        folder = catalogueFile.toAbsolutePath().getParent();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        catalogue = new Catalogue(JsonParser.parseString(Files.readString(catalogueFile)).getAsJsonObject());
        service = new Service(catalogue, this);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "web-service-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts on 127.0.0.1 with the catalogue at [CATALOGUE_PROPERTY] or DEFAULT_CATALOGUE; port 0 takes a free one. */
    public static WebServiceStandIn start(int port) throws IOException {
        return start(Paths.get(System.getProperty(CATALOGUE_PROPERTY, DEFAULT_CATALOGUE)), port);
    }

    public static WebServiceStandIn start(Path catalogueFile, int port) throws IOException {
        return new WebServiceStandIn(catalogueFile, port);
    }

    /** http://127.0.0.1:port, the value for the app's setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        WebServiceStandIn standIn = args.length > 1 ? start(Paths.get(args[1]), port) : start(port);
        System.out.println("Stand-in web service on " + standIn.baseUrl()
                + "  (point an app at it with -Dnorvaza.webservice=" + standIn.baseUrl() + ")");
    }

    /** One request as the handlers see it. */
    static final class Call {
        String method;
        String host;
        List<String> path;
        Map<String, String> query = new HashMap<>();
        String body;
        HttpExchange exchange;

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        JsonObject json() {
            if (body == null || body.isBlank()) return new JsonObject();
            try {
                return JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Reply(400, "Malformed JSON body");
            }
        }

        /** Matches "GET a/*&#47;b" against the path, giving the segments under '*', or null. */
        String[] match(String verb, String pattern) {
            if (!verb.equals(method)) return null;
            String[] parts = pattern.split("/");
            if (parts.length != path.size()) return null;
            List<String> found = new ArrayList<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].equals("*")) found.add(path.get(i));
                else if (!parts[i].equals(path.get(i))) return null;
            }
            return found.toArray(new String[0]);
        }
    }

    /** An answer; thrown for errors, whose body is the app's ResponseError. */
    static final class Reply extends RuntimeException {
        final int status;
        final String type;
        final byte[] bytes;
        final Map<String, String> headers = new HashMap<>();

        Reply(int status, String type, byte[] bytes) {
            super(null, null, false, false);
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        Reply(int status, String message) {
            this(status, message, (String) null);
        }

        Reply(int status, String message, String retailWebsite) {
            this(status, "application/json", error(message, retailWebsite));
        }

        static Reply json(JsonElement element) {
            return new Reply(200, "application/json", GSON.toJson(element).getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(String type, String text) {
            return new Reply(200, type, text.getBytes(StandardCharsets.UTF_8));
        }

        private static byte[] error(String message, String retailWebsite) {
            JsonObject o = new JsonObject();
            o.addProperty("success", false);
            o.addProperty("message", message);
            JsonObject data = new JsonObject();
            data.addProperty("retail_website", retailWebsite);
            o.add("data", data);
            return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call();
            call.exchange = exchange;
            call.method = exchange.getRequestMethod();
            try (InputStream in = exchange.getRequestBody()) {
                call.body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            List<String> segments = new ArrayList<>();
            for (String s : exchange.getRequestURI().getRawPath().split("/")) {
                if (!s.isEmpty()) segments.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
            }
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    call.query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            if (!segments.isEmpty() && segments.get(0).equals("files")) {
                call.path = segments.subList(1, segments.size());
                reply = files(call);
            } else if (exchange.getRequestURI().getRawPath().startsWith("/eyJ")) {
                reply = resizedImage(exchange.getRequestURI().getRawPath().substring(1));
            } else {
                // The first segment names the host the app meant, unless the app came straight to /api.
                if (!segments.isEmpty() && !segments.get(0).equals("api")) {
                    call.host = segments.get(0);
                    segments = segments.subList(1, segments.size());
                }
                call.path = segments;
                synchronized (service) {
                    reply = service.answer(call);
                }
            }
        } catch (Reply r) {
            reply = r;
        } catch (RuntimeException e) {
            reply = new Reply(500, "Stand-in failure: " + e);
        }
        reply.headers.forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
        if (reply.type != null) exchange.getResponseHeaders().add("Content-Type", reply.type);
        byte[] bytes = reply.bytes == null ? new byte[0] : reply.bytes;
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(reply.status, head || bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    /** The files it serves itself: media (signed links), subtitles, live playlists, images, the M3U playlist. */
    private Reply files(Call call) throws IOException {
        List<String> p = call.path;
        if (p.size() == 4 && (p.get(0).equals("media") || p.get(0).equals("live"))) {
            call.query.put("expires", p.get(1));
            call.query.put("sig", p.get(2));
            p = List.of(p.get(0), p.get(3));
        }
        if (p.size() == 2 && p.get(0).equals("media")) {
            service.checkSignature("media/" + p.get(1), call);
            return range(call, Files.readAllBytes(file("media", p.get(1))), p.get(1).endsWith(".ts") ? "video/mp2t" : p.get(1).endsWith(".avi") ? "video/x-msvideo" : "video/mp4");
        }
        if (p.size() == 2 && p.get(0).equals("live")) {
            service.checkSignature("live/" + p.get(1), call);
            return Reply.text("application/vnd.apple.mpegurl", service.livePlaylist(p.get(1).replace(".m3u8", ""), call));
        }
        if (p.size() >= 2 && p.get(0).equals("subtitles")) {
            return service.subtitleFile(p.subList(1, p.size()));
        }
        if (p.size() == 1 && p.get(0).equals("playlist.m3u")) {
            return Reply.text("audio/x-mpegurl", service.m3uPlaylist());
        }
        if (p.size() == 2 && p.get(0).equals("img")) {
            return new Reply(200, "image/png", Files.readAllBytes(file("img", p.get(1))));
        }
        if (p.size() == 3 && p.get(0).equals("qr")) {
            return service.qrCode(p.get(1), p.get(2), call);
        }
        throw new Reply(404, "No such file");
    }

    /** ImageUrlUtils' resize form: the path is Base64 of {"key": "...", "edits": {...}}. */
    private Reply resizedImage(String segment) throws IOException {
        try {
            JsonObject o = JsonParser.parseString(new String(Base64.getDecoder().decode(segment), StandardCharsets.UTF_8)).getAsJsonObject();
            String key = o.get("key").getAsString();
            return new Reply(200, "image/png", Files.readAllBytes(file("img", key.substring(key.lastIndexOf('/') + 1))));
        } catch (IllegalArgumentException | IllegalStateException | NullPointerException e) {
            throw new Reply(404, "No such image");
        }
    }

    Path file(String dir, String name) {
        Path f = folder.resolve(dir).resolve(name).normalize();
        if (!f.startsWith(folder.resolve(dir)) || !Files.isRegularFile(f)) throw new Reply(404, "No such file");
        return f;
    }

    /** Whole file, or the byte range asked for (players seek and downloads resume with Range). */
    private static Reply range(Call call, byte[] bytes, String type) {
        String range = call.header("Range");
        Reply reply;
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] ends = range.substring(6).split("-", -1);
            long start = ends[0].isEmpty() ? Math.max(0, bytes.length - Long.parseLong(ends[1])) : Long.parseLong(ends[0]);
            long end = ends[0].isEmpty() || ends[1].isEmpty() ? bytes.length - 1 : Math.min(Long.parseLong(ends[1]), bytes.length - 1);
            if (start >= bytes.length || start > end) {
                reply = new Reply(416, null, new byte[0]);
                reply.headers.put("Content-Range", "bytes */" + bytes.length);
                return reply;
            }
            reply = new Reply(206, type, Arrays.copyOfRange(bytes, (int) start, (int) end + 1));
            reply.headers.put("Content-Range", "bytes " + start + "-" + end + "/" + bytes.length);
        } else {
            reply = new Reply(200, type, bytes);
        }
        reply.headers.put("Accept-Ranges", "bytes");
        return reply;
    }

    static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }
}
