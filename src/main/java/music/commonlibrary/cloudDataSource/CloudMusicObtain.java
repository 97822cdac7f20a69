/*
 * Fetches the music catalogue from a remote API through Retrofit with RxJava. Each request builds
 * its own OkHttp client and Retrofit instance, POSTs a CloudMusicTag describing the device and app
 * as the JSON body, runs on the io scheduler and delivers its result on the Android main thread.
 * getChannels parses the Channels list, stores the raw response through FileUtil and returns the
 * channels sorted. MediaDetailFetcher pages through one playlist and keeps the page token between
 * calls. Every outcome reaches the caller through ICloudCallBack, with parse, I/O and network
 * errors all passed to onFail.
 */
package music.commonlibrary.cloudDataSource;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import music.commonlibrary.utils.DebugLog;
import music.commonlibrary.utils.FileUtil;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import stubs.server.StubServer;

public class CloudMusicObtain {
    private static final String TAG = "DS_cloudMusic";
    private static final String BASE_URL_RELEASE = "https://api.music.example/music/api/1.1/";
    private static final String BASE_URL_DEBUG = "https://api.music.example/music/api/1.1/test/";

    private static final String JSON_CHANNEL = "Channels";
    private static final String JSON_VIDEO = "Videos";
    private static final String JSON_ITEM = "Items";
    private static final String JSON_PAGETOKEN = "PageToken";


    /**
     * country and language become the path segments of content/{country}/{language}; callBack is
     * invoked on the main thread.
     */
    public static void getChannels(final ICloudCallBack<List<CloudChannel>> callBack, final Context context, String country, String language) {

        OkHttpClient client = new OkHttpClient.Builder()
                .build();

        Retrofit retrofit = new Retrofit.Builder().baseUrl(getBaseUrl()).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(client).build();
        ChannelsService service = retrofit.create(ChannelsService.class);

        service.getChannels(country, language, new CloudMusicTag(context)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                // A null body is reported through onFail as a JSONException with the message Null
                // response.
                if (value != null) {
                    try {
                        String responseStr = value.string();
                        DebugLog.d(TAG, "ChannleData:\t" + responseStr);
                        // The raw text is written before parsing, so even a response that later
                        // fails to parse replaces the stored home data.
                        FileUtil.writeHomeData(context, responseStr);
                        JSONObject joChannelsObject = new JSONObject(responseStr).getJSONObject(JSON_CHANNEL);
                        List<CloudChannel> cloudChannels = new ArrayList<>();
                        JSONArray joChannelsArray = joChannelsObject.getJSONArray(JSON_ITEM);
                        for (int i = 0; i < joChannelsArray.length(); i++) {
                            cloudChannels.add(new CloudChannel(joChannelsArray.getJSONObject(i)));
                        }
                        // Sorts with CloudChannel's natural ordering before handing the list to
                        // the callback.
                        Collections.sort(cloudChannels);
                        callBack.onSuccess(cloudChannels);
                    } catch (IOException e) {
                        callBack.onFail(e);
                    } catch (JSONException e) {
                        callBack.onFail(e);
                    }

                } else callBack.onFail(new JSONException("Null response"));
            }

            @Override
            public void onError(Throwable e) {
                // Network and HTTP errors from Retrofit arrive here, also on the main thread.
                callBack.onFail(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private static final String getBaseUrl() {
        // The release URL is passed through StubServer.url, and whatever that returns becomes the
        // base URL for every request in this class.
        String ret = StubServer.url(BASE_URL_RELEASE);
        DebugLog.i(TAG, "BaseUrl:\t" + ret);
        return ret;
    }


    /**
     * Pages through one playlist. Each requestData call asks for up to count videos starting at
     * the current token, and a successful response replaces the token with the PageToken it
     * returns, so the next call fetches the following page. The token is only read and written on
     * the main thread, so calling requestData again before the answer arrives sends the same token
     * twice.
     */
    public static class MediaDetailFetcher {
        final String playlistId;
        final int count;
        final ICloudCallBack<List<CloudMedia>> callBack;
        private Context mContext;

        /**
         * The literal text null marks the first page and is sent as the page_token query value.
         */
        private String mToken = "null";


        public MediaDetailFetcher(Context context, String playlistId, int count, ICloudCallBack<List<CloudMedia>> callBack) {
            this.playlistId = playlistId;
            this.count = count;
            this.callBack = callBack;
            mContext = context;
            mToken = "null";
        }

        public void requestData() {
            // count is sent as its decimal string; for example, 20 becomes limit=20.
            getVideoDetail(mContext, playlistId, mToken, count + "");
        }

        public String getToken() {
            return mToken;
        }

        /**
         * Setting the text null again restarts from the first page; a stored token resumes from
         * that page.
         */
        public void setToken(String token) {
            mToken = token;
        }


        private void getVideoDetail(Context context, String playlistId, String token, String limit) {
            DebugLog.d(TAG, "playlistId : " + playlistId + "  token : " + token);
            OkHttpClient client = new OkHttpClient.Builder()
                    .build();

            Retrofit retrofit = new Retrofit.Builder().baseUrl(getBaseUrl()).addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(client).build();

            MusicDetailService service = retrofit.create(MusicDetailService.class);

            service.getMusicDetail(playlistId, new CloudMusicTag(context), token, limit).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ResponseBody value) {
                    if (value != null) {
                        try {
                            String responseStr = value.string();
                            DebugLog.d(TAG, "VideoDetail:\t" + responseStr);
                            JSONObject jo = new JSONObject(responseStr);
                            // The token is updated before the videos are parsed, so if Videos is
                            // missing the token still advances while onFail is called.
                            mToken = jo.getString(JSON_PAGETOKEN);
                            JSONArray joVideosArray = jo.getJSONArray(JSON_VIDEO);
                            List<CloudMedia> ret = new ArrayList<>();
                            Gson gson = new Gson();
                            for (int i = 0; i < joVideosArray.length(); i++) {
                                JSONObject joMusic = joVideosArray.getJSONObject(i);
                                // Gson maps each item by field name, so the JSON keys must match
                                // CloudMedia's field names exactly.
                                ret.add(gson.fromJson(joMusic.toString(), CloudMedia.class));
                            }
                            callBack.onSuccess(ret);
                        } catch (IOException e) {
                            callBack.onFail(e);
                        } catch (JSONException e) {
                            callBack.onFail(e);
                        }

                    } else callBack.onFail(new JSONException("Null response"));
                }

                @Override
                public void onError(Throwable e) {
                    callBack.onFail(e);
                }

                @Override
                public void onComplete() {

                }
            });
        }

    }


    private interface MusicDetailService {

        /**
         * playlistId fills the path, the page token and limit go into the query string, and the
         * tag goes into the body.
         */
        @POST("playlist/{playlistId}")
        Observable<ResponseBody> getMusicDetail(@Path("playlistId") String playlistId, @Body CloudMusicTag tag, @Query("page_token") String token, @Query("limit") String count);

    }

    private interface ChannelsService {
        @POST("content/{country}/{language}")
        Observable<ResponseBody> getChannels(@Path("country") String country, @Path("language") String language, @Body CloudMusicTag tag);
    }


    /**
     * Builds a TLS socket factory from the platform defaults; it prints the stack trace and
     * returns null if TLS is unavailable or initialisation fails.
     */
    public static SSLSocketFactory getSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;

        // Null trust managers select the platform's default certificate validation
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return ssfFactory;
    }


    /**
     * Gson serializes this object as the request body, so the field names Device and AS, and those
     * of the nested classes, are the JSON keys the server receives.
     */
    public static class CloudMusicTag {
        public Device Device;
        public AS AS;

        public CloudMusicTag(Context c) {
            Device = new Device(c);
            AS = new AS(c);
        }


        class Device {
            public String AndroidID;
            public String Brand;
            public String Model;
            public String IMEI;
            public int AndroidSDK;
            public String Language;
            public String Country;
            public int Network;

            public Device(Context c) {
                // ANDROID_ID may be null, in which case Gson leaves the key out of the body by
                // default.
                AndroidID = Settings.Secure.getString(c.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                Brand = "Brand";
                Model = "Model";
                IMEI = "IMEi";
                AndroidSDK = 3;
                Language = "Language";
                Country = "Country";
                Network = 0;
            }
        }


        class AS {
            public String PkgName;
            public String VerName;
            public int VerCode;


            /**
             * Reads the app's own package name and version; if the package lookup fails, VerName
             * becomes unknown and VerCode becomes -1.
             */
            public AS(Context c) {
                PkgName = c.getPackageName();
                PackageManager pm = c.getPackageManager();
                try {
                    PackageInfo pInfo = pm.getPackageInfo(PkgName, 0);
                    VerName = pInfo.versionName;
                    VerCode = pInfo.versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    VerName = "unknown";
                    VerCode = -1;
                }
            }
        }

    }

    /**
     * Both methods are called on the main thread, because every request observes on
     * AndroidSchedulers.mainThread.
     */
    public interface ICloudCallBack<T> {
        void onSuccess(T data);

        void onFail(Throwable t);
    }
}
