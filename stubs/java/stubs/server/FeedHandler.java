/*
 * Serves feed.json by path: watch builds an HTML page naming the video's file, and every other
 * path first needs matching app_id and app_secret headers. Given and watched video ids sit in
 * static maps keyed by the user_id header and are shared by all requests under one lock on GIVEN.
 * Init clears the user's given set, records adds to the watched set, and feeds hands out PAGE
 * videos at a time.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the feed SDK's server (api.feed-sdk.example/v1/) and its video pages
 * (video.feed-sdk.example/), from feed.json. The SDK's app_id/app_secret/user_id/language headers
 * identify the caller. POST init {app_id}: the app's ad ids (no yt_config for an app without them;
 * 403 for an unknown app or wrong secret), starting the user's feed over. GET
 * feeds?last_id=&unwatched=: the next page of videos in the language (after last_id, or after what
 * the user was already given), leaving out watched ones when asked. GET
 * videos/related?user_id=&category_id=&language=&video_id=: other videos of that author or
 * category, most viewed first. GET push: the most viewed video the user has not watched. GET
 * comments/hot?video_id=: its comments, most liked first. POST records {video_ids}: marks them
 * watched. GET watch?v=: the video's page, whose video element names its stream.
 */
class FeedHandler extends StubServer.Route {
    static final int PAGE = 6;
    private static final Map<String, Set<String>> GIVEN = new HashMap<>();
    private static final Map<String, Set<String>> WATCHED = new HashMap<>();

    @Override
    StubServer.Reply answer(String method, String path, Map<String, String> query, HttpExchange ex, InputStream body)
            throws IOException {
        JsonObject data = StubServer.data("feed.json").getAsJsonObject();
        if (path.equals("watch")) {
            JsonObject video = find(data.getAsJsonArray("videos"), "id", query.get("v"));
            return video == null ? new StubServer.Reply(404, "<html><body>Not found</body></html>")
                    : new StubServer.Reply(200, "<html><body><h1>" + video.get("title").getAsString() + "</h1><video controls><source src=\""
                    + System.getProperty(StubServer.PROPERTY) + "/media.feed-sdk.example/" + video.get("file").getAsString()
                    + "\" type=\"video/mp4\"></video></body></html>");
        }
        String appId = ex.getRequestHeaders().getFirst("app_id");
        JsonObject app = find(data.getAsJsonArray("apps"), "app_id", appId);
        if (app == null || !app.get("app_secret").getAsString().equals(ex.getRequestHeaders().getFirst("app_secret"))) {
            return new StubServer.Reply(path.equals("init") ? 403 : 401, "{\"msg\":\"unknown app\"}");
        }
        String user = String.valueOf(ex.getRequestHeaders().getFirst("user_id"));
        String language = ex.getRequestHeaders().getFirst("language");
        JsonElement reply;
        synchronized (GIVEN) {
            Set<String> given = set(GIVEN, user);
            Set<String> watched = set(WATCHED, user);
            if (method.equals("POST") && path.equals("init")) {
                JsonObject request = JsonParser.parseReader(new InputStreamReader(body, StandardCharsets.UTF_8)).getAsJsonObject();
                if (!request.get("app_id").getAsString().equals(appId)) {
                    return new StubServer.Reply(403, "{\"msg\":\"unknown app\"}");
                }
                given.clear();
                reply = init(app);
            } else if (method.equals("POST") && path.equals("records")) {
                JsonObject request = JsonParser.parseReader(new InputStreamReader(body, StandardCharsets.UTF_8)).getAsJsonObject();
                for (String id : request.get("video_ids").getAsString().split(",")) {
                    watched.add(id.trim());
                }
                JsonObject count = new JsonObject();
                count.addProperty("count", watched.size());
                reply = count;
            } else if (path.equals("feeds")) {
                reply = feeds(data.getAsJsonArray("videos"), query.get("last_id"), "true".equals(query.get("unwatched")), language, given, watched);
            } else if (path.equals("videos/related")) {
                reply = related(data.getAsJsonArray("videos"), query);
            } else if (path.equals("push")) {
                List<JsonObject> unwatched = select(data.getAsJsonArray("videos"), null, language, watched);
                if (unwatched.isEmpty()) {
                    return new StubServer.Reply(404, "{\"msg\":\"nothing to push\"}");
                }
                reply = sorted(unwatched, "view_count", 1).get(0);
            } else if (path.equals("comments/hot")) {
                reply = list(sorted(select(data.getAsJsonArray("comments"), query.get("video_id"), null, null), "like_count", 10));
            } else {
                return new StubServer.Reply(404, "{\"msg\":\"unknown path\"}");
            }
        }
        JsonObject result = new JsonObject();
        result.add("data", reply);
        return new StubServer.Reply(200, result);
    }

    private static JsonObject init(JsonObject app) {
        JsonObject units = new JsonObject();
        units.add("feed_app", app.get("feed_app"));
        units.add("feed_shortcut", app.get("feed_shortcut"));
        JsonObject yt = new JsonObject();
        yt.add("admob_app_id", app.get("admob_app_id"));
        yt.add("admob_ad_unit_ids", units);
        JsonObject adConfig = new JsonObject();
        if (app.has("admob_app_id")) {
            adConfig.add("yt_config", yt);
        }
        JsonObject init = new JsonObject();
        init.add("app_id", app.get("app_id"));
        init.add("ad_config", adConfig);
        return init;
    }

    /**
     * Without last_id, the page starts after the last candidate already given. A user handed the
     * first 6 of 10 candidates gets the 7th to 10th next, and an unknown last_id starts again from
     * the first.
     */
    private static JsonArray feeds(JsonArray videos, String lastId, boolean unwatched, String language, Set<String> given, Set<String> watched) {
        List<JsonObject> candidates = select(videos, null, language, unwatched ? watched : null);
        int from = 0;
        for (int i = 0; i < candidates.size(); i++) {
            String id = candidates.get(i).get("id").getAsString();
            if (lastId == null ? given.contains(id) : id.equals(lastId)) {
                from = i + 1;
            }
        }
        List<JsonObject> page = candidates.subList(Math.min(from, candidates.size()), Math.min(from + PAGE, candidates.size()));
        for (JsonObject video : page) {
            given.add(video.get("id").getAsString());
        }
        return list(page);
    }

    private static JsonArray related(JsonArray videos, Map<String, String> query) {
        List<JsonObject> related = new ArrayList<>();
        for (JsonObject video : select(videos, null, query.get("language"), null)) {
            if (!video.get("id").getAsString().equals(query.get("video_id"))
                    && (video.get("category_id").getAsString().equals(query.get("category_id"))
                    || video.getAsJsonObject("user").get("id").getAsString().equals(query.get("user_id")))) {
                related.add(video);
            }
        }
        return list(sorted(related, "view_count", PAGE));
    }

    /** Items of videoId (or all), in the language (or any), not in skip; without their file name. */
    private static List<JsonObject> select(JsonArray items, String videoId, String language, Set<String> skip) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.remove("file");
            if ((videoId == null || videoId.equals(item.get("video_id").getAsString()))
                    && (language == null || language.isEmpty() || !item.has("language") || language.equals(item.get("language").getAsString()))
                    && (skip == null || !skip.contains(item.get("id").getAsString()))) {
                out.add(item);
            }
        }
        return out;
    }

    private static List<JsonObject> sorted(List<JsonObject> items, final String key, int limit) {
        items.sort((a, b) -> Long.compare(b.get(key).getAsLong(), a.get(key).getAsLong()));
        return items.subList(0, Math.min(limit, items.size()));
    }

    private static JsonArray list(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        return array;
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Set<String> set(Map<String, Set<String>> map, String user) {
        if (!map.containsKey(user)) {
            map.put(user, new HashSet<String>());
        }
        return map.get(user);
    }
}
