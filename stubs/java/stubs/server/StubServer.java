package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the app's servers (config and update, video content and playlists, SoundCloud,
 * Last.fm, Musixmatch, the feed SDK's server, the frog stats server, the picture hosts). One HTTP server on 127.0.0.1;
 * the first path segment is the real host: {@code <stub.server>/<host>/<path>}, in the requests
 * and in the picture URLs of the answers. Each handler answers from its data file under stubs/data
 * (or the folder of the {@code stub.data} property) and the request.
 */
public final class StubServer {
    public static final String PROPERTY = "stub.server";

    /** Path prefix ("host/path/") to handler. */
    private static final Map<String, HttpHandler> HANDLERS = new LinkedHashMap<>();

    /** Hosts of the pictures the answers name: their URLs are pointed at this server too. */
    private static final String[] IMAGE_HOSTS = {"i.ytimg.com/", "i1.sndcdn.com/"};

    static {
        HANDLERS.put("api.musichub.example/himusic/api/", new ConfigHandler());
        HANDLERS.put("api.musichub.example/music/api/", new VideoHandler());
        HANDLERS.put("api.music.example/music/api/", new VideoHandler());
        HANDLERS.put("api.soundcloud.com/", new SoundCloudHandler());
        HANDLERS.put("ws.audioscrobbler.com/2.0/", new LastFmHandler());
        HANDLERS.put("api.musixmatch.com/ws/1.1/", new LyricsHandler());
        HANDLERS.put("stats.example/", new StatsHandler());
        for (String feedHost : new String[]{"api.feed-sdk.example/v1/", "video.feed-sdk.example/"}) HANDLERS.put(feedHost, new FeedHandler());
        for (String host : IMAGE_HOSTS) {
            HANDLERS.put(host, new ImageHandler());
        }
    }

    private static HttpServer server;

    private StubServer() {
    }

    /** Starts the server on a free port (once) and sets {@link #PROPERTY}; returns its address. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            for (Map.Entry<String, HttpHandler> e : HANDLERS.entrySet()) {
                server.createContext("/" + e.getKey(), e.getValue());
            }
            server.start();
            System.setProperty(PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        }
        return System.getProperty(PROPERTY);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty(PROPERTY);
        }
    }

    /**
     * The URL the code should call: {@code realUrl} itself, or {@code <stub.server>/<host>/<path>}
     * while the property is set.
     */
    public static String url(String realUrl) {
        String base = System.getProperty(PROPERTY);
        return base == null ? realUrl : base + "/" + realUrl.substring(realUrl.indexOf("://") + 3);
    }

    /** Parses a data file of stubs/data, read afresh on each request. */
    static JsonElement data(String name) throws IOException {
        try (Reader r = Files.newBufferedReader(Paths.get(System.getProperty("stub.data", "stubs/data"), name))) {
            return JsonParser.parseReader(r);
        }
    }

    /** A handler's answer: a status and a JSON body. */
    static final class Reply {
        final int status;
        final String body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = String.valueOf(body);
        }
    }

    /** Base of the handlers: passes the path after the prefix and the decoded query to answer. */
    abstract static class Route implements HttpHandler {
        @Override
        public final void handle(HttpExchange ex) throws IOException {
            String path = ex.getRequestURI().getPath().substring(ex.getHttpContext().getPath().length());
            Reply reply;
            try (InputStream in = ex.getRequestBody()) {
                reply = answer(ex.getRequestMethod(), path, query(ex.getRequestURI().getRawQuery()), ex, in);
            } catch (RuntimeException e) {
                reply = new Reply(400, "{\"error\":\"" + e + "\"}");
            }
            String body = reply.body;
            for (String host : IMAGE_HOSTS) {
                body = body.replace("https://" + host, url("https://" + host));
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(reply.status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }

        abstract Reply answer(String method, String path, Map<String, String> query, HttpExchange ex, InputStream body)
                throws IOException;

        static Map<String, String> query(String raw) throws IOException {
            Map<String, String> q = new HashMap<>();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    q.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            return q;
        }
    }
}
