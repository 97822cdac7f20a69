package music.commonlibrary.cloudDataSource;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A channel of the home page; its data are the topics of Topics.Items, in their order.
 */
public class CloudChannel extends CloudBaseBean<CloudTopic> {
    private static final String JSON_TOPICS = "Topics";

    public CloudChannel(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }

    @Override
    List<CloudTopic> getData(JSONObject json) throws JSONException {
        List<CloudTopic> data = new ArrayList<>();
        JSONArray jsonArray = json.getJSONObject(JSON_TOPICS).getJSONArray(JSON_ITEM);
        for (int i = 0; i < jsonArray.length(); i++) {
            data.add(new CloudTopic(jsonArray.getJSONObject(i)));
        }
        return data;
    }
}
