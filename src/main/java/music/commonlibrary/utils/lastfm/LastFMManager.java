/*
 * Fetches the Last.fm chart of top tracks and keeps the raw answer in a private file. On request,
 * it returns the track titles from that file. The fetch runs in the background, and a body is
 * written to the cache only after it parses, so a bad answer leaves the previous cache in place.
 * Callers before the first good fetch get an empty list.
 */
package music.commonlibrary.utils.lastfm;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.utils.CommonLog;
import music.commonlibrary.utils.FileUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stubs.server.StubServer;

/**
 * The Last.fm top ranking: fetched and cached at start, read back by search.
 */
public class LastFMManager {
    private static final String BASE_URL = "https://ws.audioscrobbler.com/2.0/";
    private static final String API_KEY = "lastfm-api-key";
    private static final String CACHE_FILE = "lastfm_top_ranking";
    private static final int LIMIT = 20;

    /**
     * Fetches the top tracks in the background; an answer that is not a ranking keeps the cache.
     */
    public void cacheTopRanking(final Context context) {
        // The base address goes through StubServer.url before the query is added. The query asks
        // for the top-tracks method as JSON, limited to 20 tracks.
        HttpUrl url = HttpUrl.get(StubServer.url(BASE_URL)).newBuilder()
                .addQueryParameter("method", "chart.gettoptracks")
                .addQueryParameter("api_key", API_KEY)
                .addQueryParameter("format", "json")
                .addQueryParameter("limit", String.valueOf(LIMIT))
                .build();
        // A new client for each call. enqueue returns at once, and both callbacks run on OkHttp's
        // threads, not the main thread.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CommonLog.e("top ranking request failed : " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it. A non-2xx answer is parsed too, and
                // is dropped there unless it has the ranking shape.
                String body = response.body().string();
                try {
                    // Parsing first is the check. An error reply without tracks.track throws and
                    // is only logged, so it never overwrites the cache.
                    parse(body);
                    FileUtil.writeToJson(context, body, CACHE_FILE);
                } catch (JSONException e) {
                    CommonLog.e("top ranking not cached : " + body);
                }
            }
        });
    }

    /**
     * The cached top tracks' titles, most played first; empty before the first fetch.
     */
    public List<String> getTopRanking(Context context) {
        String cached = FileUtil.readToJson(context, CACHE_FILE);
        try {
            // A missing file and a cached file that fails to parse both give an empty list.
            return cached == null ? new ArrayList<String>() : parse(cached);
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }

    private static List<String> parse(String json) throws JSONException {
        // Expects {"tracks":{"track":[{"name":...},...]}}. Titles keep the array's order, and one
        // entry without a name fails the whole parse.
        JSONArray tracks = new JSONObject(json).getJSONObject("tracks").getJSONArray("track");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tracks.length(); i++) {
            titles.add(tracks.getJSONObject(i).getString("name"));
        }
        return titles;
    }
}
