/*
 * Matches lyrics.json by track title and, when given, by artist, both ignoring case. The HTTP
 * status is always 200, with 401, 404 or 200 given in header.status_code.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Stands in for Musixmatch's lyrics API (api.musixmatch.com/ws/1.1/), from lyrics.json:
 * GET matcher.lyrics.get?q_track=&q_artist=&apikey= gives the lyrics of the song whose title
 * matches (and artist, when given), or status_code 404 in the message header when there are none.
 */
class LyricsHandler extends StubServer.Route {
    @Override
    StubServer.Reply answer(String method, String path, Map<String, String> query, HttpExchange ex, InputStream body)
            throws IOException {
        int status = 404;
        JsonElement answer = new JsonArray();
        if (query.get("apikey") == null || query.get("apikey").isEmpty()) {
            status = 401;
        } else if (path.equals("matcher.lyrics.get")) {
            String artist = query.get("q_artist");
            for (JsonElement e : StubServer.data("lyrics.json").getAsJsonObject().getAsJsonArray("lyrics")) {
                JsonObject song = e.getAsJsonObject();
                if (song.get("track").getAsString().equalsIgnoreCase(String.valueOf(query.get("q_track")).trim())
                        && (artist == null || artist.isEmpty() || song.get("artist").getAsString().equalsIgnoreCase(artist.trim()))) {
                    JsonObject lyrics = new JsonObject();
                    lyrics.add("lyrics_id", song.get("id"));
                    lyrics.add("lyrics_body", song.get("body"));
                    // lyrics_language is fixed at en here, unlike Musixmatch, which reports each
                    // lyric's own language.
                    lyrics.addProperty("lyrics_language", "en");
                    answer = new JsonObject();
                    answer.getAsJsonObject().add("lyrics", lyrics);
                    status = 200;
                    break;
                }
            }
        }
        JsonObject header = new JsonObject();
        header.addProperty("status_code", status);
        JsonObject message = new JsonObject();
        message.add("header", header);
        message.add("body", answer);
        JsonObject reply = new JsonObject();
        reply.add("message", message);
        return new StubServer.Reply(200, reply);
    }
}
