/*
 * Accepts a client_id only when it equals some SoundCloudKey in config.json. A bare tracks path
 * searches, while tracks/{id} and playlists/{id} look items up by id. Playlists replace their
 * track_ids with the full tracks and a track_count.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for SoundCloud's API (api.soundcloud.com), from soundcloud.json. Every request needs a
 * client_id, one of the SoundCloudKey values the config server hands out (config.json).
 * GET tracks/{id}: one track; GET tracks?q=&limit=&offset=: the tracks whose title, artist or
 * genre hold the words; GET playlists/{id}: the playlist with its tracks.
 */
class SoundCloudHandler extends StubServer.Route {
    @Override
    StubServer.Reply answer(String method, String path, Map<String, String> query, HttpExchange ex, InputStream body)
            throws IOException {
        if (!clientIds().contains(new JsonPrimitive(String.valueOf(query.get("client_id"))))) {
            return new StubServer.Reply(401, "{\"errors\":[{\"error_message\":\"401 - Unauthorized\"}]}");
        }
        JsonObject data = StubServer.data("soundcloud.json").getAsJsonObject();
        String[] parts = path.split("/");
        if (method.equals("GET") && parts.length == 1 && parts[0].equals("tracks")) {
            return new StubServer.Reply(200, search(data.getAsJsonArray("tracks"), query));
        }
        JsonElement found = parts.length == 2 && parts[0].equals("tracks") ? find(data.getAsJsonArray("tracks"), parts[1])
                : parts.length == 2 && parts[0].equals("playlists") ? find(data.getAsJsonArray("playlists"), parts[1]) : null;
        if (!method.equals("GET") || found == null) {
            return new StubServer.Reply(404, "{\"errors\":[{\"error_message\":\"404 - Not Found\"}]}");
        }
        JsonObject reply = found.getAsJsonObject().deepCopy();
        if (parts[0].equals("playlists")) {
            JsonArray tracks = new JsonArray();
            for (JsonElement id : reply.getAsJsonArray("track_ids")) {
                tracks.add(find(data.getAsJsonArray("tracks"), id.getAsString()));
            }
            reply.remove("track_ids");
            reply.addProperty("track_count", tracks.size());
            reply.add("tracks", tracks);
        }
        return new StubServer.Reply(200, reply);
    }

    private static JsonArray clientIds() throws IOException {
        JsonArray ids = new JsonArray();
        for (Map.Entry<String, JsonElement> e : StubServer.data("config.json").getAsJsonObject().getAsJsonObject("configs").entrySet()) {
            ids.add(e.getValue().getAsJsonObject().get("SoundCloudKey"));
        }
        return ids;
    }

    private static JsonElement find(JsonArray items, String id) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e;
            }
        }
        return null;
    }

    /**
     * Every word must occur in the joined title, username and genre. Offset skips that many
     * matches, so offset 2 with limit 1 returns the third match.
     */
    private static JsonArray search(JsonArray tracks, Map<String, String> query) {
        String[] words = String.valueOf(query.get("q")).toLowerCase(Locale.ROOT).trim().split("\\s+");
        int offset = query.containsKey("offset") ? Integer.parseInt(query.get("offset")) : 0;
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 50;
        JsonArray found = new JsonArray();
        int matched = 0;
        for (JsonElement e : tracks) {
            JsonObject t = e.getAsJsonObject();
            String text = (t.get("title").getAsString() + " " + t.getAsJsonObject("user").get("username").getAsString()
                    + " " + t.get("genre").getAsString()).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) {
                all &= text.contains(w);
            }
            if (all && matched++ >= offset && found.size() < limit) {
                found.add(t);
            }
        }
        return found;
    }
}
