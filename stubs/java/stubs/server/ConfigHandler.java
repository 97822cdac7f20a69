/*
 * Answers POSTs under 20161215/config from config.json; a fourth segment test selects the test
 * channel. The config path returns that channel's entry of configs, and the update path returns
 * the VersionCode and URL of that channel's release with the highest VersionCode.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Stands in for the remote config and update server (api.musichub.example/himusic/api/).
 * POST 20161215/config/config[/test] gives {"HiMusic": the live or test config of config.json};
 * POST 20161215/config/update[/test] gives {"Update": the newest release of that channel}.
 */
class ConfigHandler extends StubServer.Route {
    @Override
    StubServer.Reply answer(String method, String path, Map<String, String> query, HttpExchange ex, InputStream body)
            throws IOException {
        if (!method.equals("POST")) {
            return new StubServer.Reply(405, "{\"error\":\"POST only\"}");
        }
        String[] parts = path.split("/");
        if (parts.length < 3 || !parts[0].equals("20161215") || !parts[1].equals("config")) {
            return new StubServer.Reply(404, "{\"error\":\"unknown path\"}");
        }
        String channel = parts.length > 3 && parts[3].equals("test") ? "test" : "live";
        JsonObject data = StubServer.data("config.json").getAsJsonObject();
        JsonObject reply = new JsonObject();
        if (parts[2].equals("config")) {
            reply.add("HiMusic", data.getAsJsonObject("configs").get(channel));
        } else if (parts[2].equals("update")) {
            JsonObject newest = null;
            for (JsonElement e : data.getAsJsonArray("releases")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("Channel").getAsString().equals(channel) && (newest == null
                        || r.get("VersionCode").getAsInt() > newest.get("VersionCode").getAsInt())) {
                    newest = r;
                }
            }
            JsonObject update = new JsonObject();
            update.add("VersionCode", newest.get("VersionCode"));
            update.add("URL", newest.get("URL"));
            reply.add("Update", update);
        } else {
            return new StubServer.Reply(404, "{\"error\":\"unknown path\"}");
        }
        return new StubServer.Reply(200, reply);
    }
}
