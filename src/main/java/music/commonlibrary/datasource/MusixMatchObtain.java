/*
 * Fetches a song's lyrics from the Musixmatch matcher endpoint by title and artist without
 * blocking the main thread. getLyricsRxJava wraps the blocking lyrics call in a Maybe that runs on
 * the io scheduler and is observed on the main thread. lyrics builds the query URL, executes it
 * with the shared OkHttpClient and unwraps the JSON "message" envelope. One instance is handed out
 * by the synchronized getInstance.
 */
package music.commonlibrary.datasource;

import java.util.concurrent.Callable;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.utils.IDataObtain.IDBResCallback;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

import stubs.server.StubServer;

/**
 * Lyrics of a song from Musixmatch, matched by title and artist.
 */
public class MusixMatchObtain {
    private static final String BASE_URL = "https://api.musixmatch.com/ws/1.1/";
    private static final String API_KEY = "musixmatch-api-key";
    private static MusixMatchObtain sInstance;

    /**
     * A single client, reused by every request made through the singleton.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized MusixMatchObtain getInstance() {
        if (sInstance == null) {
            sInstance = new MusixMatchObtain();
        }
        return sInstance;
    }

    /**
     * The callback gets the lyrics on the main thread, or null when there are none or the request
     * fails.
     */
    public void getLyricsRxJava(final DbMusic music, final IDBResCallback<String> callback) {
        // Shared by the error and completion paths, so a failure and "no lyrics" both reach the
        // callback as null.
        final Consumer<Object> none = new Consumer<Object>() {
            @Override
            public void accept(Object ignored) {
                callback.complete(null);
            }
        };
        Maybe.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return lyrics(music);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String lyrics) {
                callback.complete(lyrics);
            }
        }, none, new Action() {
            @Override
            public void run() throws Exception {
                none.accept(null);
            }
        });
    }

    private String lyrics(DbMusic music) throws Exception {
        HttpUrl url = HttpUrl.get(StubServer.url(BASE_URL + "matcher.lyrics.get")).newBuilder()
                .addQueryParameter("q_track", music.title)
                .addQueryParameter("q_artist", music.artistName)
                .addQueryParameter("apikey", API_KEY)
                .addQueryParameter("format", "json")
                .build();
        // execute blocks, which is acceptable only because the call runs on the io scheduler; an
        // IOException or unparseable body becomes onError.
        String body = client.newCall(new Request.Builder().url(url).build()).execute().body().string();
        JSONObject message = new JSONObject(body).getJSONObject("message");
        // The status checked here is the API's own header code inside the JSON body, not the HTTP
        // status.
        if (message.getJSONObject("header").getInt("status_code") != 200) {
            return null;
        }
        return message.getJSONObject("body").getJSONObject("lyrics").getString("lyrics_body");
    }
}
