package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stands in for the music-video API on both hosts (.../music/api/1.1/, test paths too), from
 * video.json. Each request posts the app's and device's description as JSON.
 * POST content/{country}/{language}: the channels offered in that country and
 * language. POST playlist/{id}?page_token=&limit=: a page of the playlist's videos, with the token
 * of the next page, or a null PageToken on the last one.
 */
class VideoHandler extends StubServer.Route {
    @Override
    StubServer.Reply answer(String method, String path, Map<String, String> query, HttpExchange ex, InputStream body)
            throws IOException {
        String[] parts = path.replace("test/", "").replace("1.1/", "").split("/");
        JsonObject data = StubServer.data("video.json").getAsJsonObject();
        if (!method.equals("POST")) {
            return new StubServer.Reply(405, "{\"error\":\"POST only\"}");
        }
        // the body names the app and the device: {"Device": {...}, "AS": {"PkgName": ...}}
        JsonObject tag = JsonParser.parseReader(new InputStreamReader(body, StandardCharsets.UTF_8)).getAsJsonObject();
        if (!tag.has("Device") || !tag.getAsJsonObject("AS").has("PkgName")) {
            return new StubServer.Reply(400, "{\"error\":\"no device or app\"}");
        }
        if (parts.length == 3 && parts[0].equals("content")) {
            return new StubServer.Reply(200, channels(data.getAsJsonArray("channels"), parts[1], parts[2]));
        }
        if (parts.length == 2 && parts[0].equals("playlist") && data.getAsJsonObject("playlists").has(parts[1])) {
            return new StubServer.Reply(200, page(data.getAsJsonObject("playlists").getAsJsonArray(parts[1]),
                    query.get("page_token"), query.get("limit")));
        }
        return new StubServer.Reply(404, "{\"error\":\"unknown path\"}");
    }

    /** Language comes as e.g. en_US; a channel lists countries and languages, or "*" for all. */
    private static JsonObject channels(JsonArray all, String country, String language) {
        JsonArray items = new JsonArray();
        for (JsonElement e : all) {
            JsonObject channel = e.getAsJsonObject().deepCopy();
            if (offered(channel.remove("Countries"), country) && offered(channel.remove("Languages"), language.split("_")[0])) {
                items.add(channel);
            }
        }
        JsonObject channels = new JsonObject();
        channels.add("Items", items);
        JsonObject reply = new JsonObject();
        reply.add("Channels", channels);
        return reply;
    }

    private static boolean offered(JsonElement list, String value) {
        return list.getAsJsonArray().contains(new JsonPrimitive("*")) || list.getAsJsonArray().contains(new JsonPrimitive(value));
    }

    /** The page token is the index of the page's first video; the first page has none ("null"). */
    private static JsonObject page(JsonArray videos, String token, String limit) {
        int from = token == null || token.equals("null") ? 0 : Integer.parseInt(token);
        int to = Math.min(videos.size(), from + (limit == null ? 20 : Integer.parseInt(limit)));
        JsonArray page = new JsonArray();
        for (int i = from; i < to; i++) {
            page.add(videos.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.add("PageToken", to < videos.size() ? new JsonPrimitive(String.valueOf(to)) : JsonNull.INSTANCE);
        reply.add("Videos", page);
        return reply;
    }
}
