/*
 * Pages the lastfm.json tracks by playcount, highest first, with ranks counted across pages, so
 * limit 50 and page 2 cover positions 51 to 100. Each track carries only name, playcount,
 * listeners, artist name and rank, while Last.fm also sends fields such as url and image.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stands in for Last.fm's API (ws.audioscrobbler.com/2.0/), from lastfm.json:
 * GET ?method=chart.gettoptracks&api_key=&format=json&limit=&page= gives the tracks by play count,
 * most played first, one page of them.
 */
class LastFmHandler extends StubServer.Route {
    @Override
    StubServer.Reply answer(String method, String path, Map<String, String> query, HttpExchange ex, InputStream body)
            throws IOException {
        if (query.get("api_key") == null || query.get("api_key").isEmpty()) {
            return new StubServer.Reply(403, "{\"error\":10,\"message\":\"Invalid API key\"}");
        }
        if (!"chart.gettoptracks".equalsIgnoreCase(query.get("method"))) {
            return new StubServer.Reply(400, "{\"error\":3,\"message\":\"Invalid Method\"}");
        }
        List<JsonObject> tracks = new ArrayList<>();
        for (JsonElement e : StubServer.data("lastfm.json").getAsJsonObject().getAsJsonArray("tracks")) {
            tracks.add(e.getAsJsonObject());
        }
        tracks.sort((a, b) -> Long.compare(b.get("playcount").getAsLong(), a.get("playcount").getAsLong()));
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 50;
        int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(tracks.size(), page * limit); i++) {
            JsonObject t = tracks.get(i);
            JsonObject track = new JsonObject();
            track.add("name", t.get("name"));
            track.addProperty("playcount", t.get("playcount").getAsString());
            track.addProperty("listeners", t.get("listeners").getAsString());
            JsonObject artist = new JsonObject();
            artist.add("name", t.get("artist"));
            track.add("artist", artist);
            JsonObject attr = new JsonObject();
            attr.addProperty("rank", String.valueOf(i + 1));
            track.add("@attr", attr);
            list.add(track);
        }
        JsonObject attr = new JsonObject();
        attr.addProperty("page", String.valueOf(page));
        attr.addProperty("perPage", String.valueOf(limit));
        attr.addProperty("totalPages", String.valueOf((tracks.size() + limit - 1) / limit));
        attr.addProperty("total", String.valueOf(tracks.size()));
        JsonObject chart = new JsonObject();
        chart.add("track", list);
        chart.add("@attr", attr);
        JsonObject reply = new JsonObject();
        reply.add("tracks", chart);
        return new StubServer.Reply(200, reply);
    }
}
