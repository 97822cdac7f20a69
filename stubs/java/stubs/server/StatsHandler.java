package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Stands in for the frog stats server (stats.example/statV2): PUT of a gzip JSON batch
 * {"head": {...}, "entries": [...]}; each entry must have an appId and a timestamp. The entries
 * received are kept, each with the deviceId of its batch's head.
 */
public class StatsHandler extends StubServer.Route {
    private static final List<JsonObject> RECEIVED = Collections.synchronizedList(new ArrayList<>());

    /** The entries received so far, oldest first. */
    public static List<JsonObject> received() {
        synchronized (RECEIVED) {
            return new ArrayList<>(RECEIVED);
        }
    }

    @Override
    StubServer.Reply answer(String method, String path, Map<String, String> query, HttpExchange ex, InputStream body)
            throws IOException {
        if (!path.equals("statV2") || !method.equals("PUT")) {
            return new StubServer.Reply(404, "{\"error\":\"unknown path\"}");
        }
        InputStream in = "gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding")) ? new GZIPInputStream(body) : body;
        JsonObject batch = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        String deviceId = batch.getAsJsonObject("head").get("deviceId").getAsString();
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement e : batch.getAsJsonArray("entries")) {
            JsonObject entry = e.getAsJsonObject();
            if (!entry.has("appId") || !entry.has("timestamp")) {
                return new StubServer.Reply(400, "{\"error\":\"entry without appId or timestamp\"}");
            }
            entry.addProperty("deviceId", deviceId);
            entries.add(entry);
        }
        RECEIVED.addAll(entries);
        return new StubServer.Reply(200, "{\"received\":" + entries.size() + "}");
    }
}
