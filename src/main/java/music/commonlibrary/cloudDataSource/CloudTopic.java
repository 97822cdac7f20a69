/*
 * Parses a topic entry: the shared fields from CloudBaseBean, the required Thumbnails and optional
 * Statistics through Gson, and the IDs of its playlists as data.
 */
package music.commonlibrary.cloudDataSource;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudTopic extends CloudBaseBean<String> {
    private static final String JSON_PLAYLIST = "Playlists";
    public Thumbnails Thumbnails;
    public Statistics statistics;

    CloudTopic(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        Thumbnails = new Gson().fromJson(jsonObject.getJSONObject(JSON_THUMBNAILS).toString(), Thumbnails.class);
        // Statistics stays null when the key is absent.
        JSONObject json = jsonObject.optJSONObject(JSON_STATISTICS);
        if (json != null) {
            statistics = new Gson().fromJson(json.toString(), Statistics.class);
        }
    }


    @Override
    List<String> getData(JSONObject json) throws JSONException {
        List<String> data = new ArrayList<>();
        // Reads Playlists.Items and keeps only each item's ID; a missing Playlists or Items, or an
        // item without an ID, throws JSONException and aborts the whole topic.
        JSONArray jsonArray = json.getJSONObject(JSON_PLAYLIST).getJSONArray(JSON_ITEM);
        for (int i = 0; i < jsonArray.length(); i++) {
            data.add(jsonArray.getJSONObject(i).getString(JSON_ID));
        }
        return data;
    }
}
