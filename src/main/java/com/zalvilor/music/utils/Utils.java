/*
 * Gathers static helpers used across the app: highlighting and sorting search results, parsing
 * channel and media JSON into CloudChannel and CloudMedia lists, opening a store page or browser,
 * classifying music lists as local, online or mixed, sizing a view to the screen width, reading
 * and writing system brightness, picking the current locale, and formatting countdowns and view
 * counts. Calls share no state besides the constants. The brightness setter first turns automatic
 * mode off through two private helpers, and the countdown formatter pads each field through the
 * private getString. The JSON parsers catch JSONException, print it and return null.
 */
package com.zalvilor.music.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.zalvilor.music.MusicApplication;

import io.reactivex.annotations.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import music.commonlibrary.cloudDataSource.CloudChannel;
import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.cloudDataSource.CloudTopic;
import music.commonlibrary.datasource.SearchDataObtain;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.utils.FileUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    /**
     * Keys of the expected JSON shape: a top-level "Channels" object whose "Items" array lists the
     * channels, and a top-level "Videos" array for media.
     */
    private static final String JSON_CHANNEL = "Channels";
    private static final String JSON_ITEM = "Items";
    private static final String JSON_VIDEO = "Videos";

    /**
     * One second in milliseconds, the base unit for MINUTE and HOUR.
     */
    private static final long SECOND = 1000;
    /**
     * MINUTE holds 60 000 ms and HOUR 3 600 000 ms; getCountdownDate relies on exactly these
     * values.
     */
    private static final long MINUTE = SECOND * 60;
    private static final long HOUR = MINUTE * 60;

    /**
     * Colors only the first occurrence of keyword, found case-sensitively by indexOf; e.g. text
     * "Hello World" with keyword "World" colors characters 6 to 11. When keyword doesn't occur,
     * the text is returned with no span.
     */
    public static CharSequence MatcherSearchText(int color, String text, String keyword) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        int index = text.indexOf(keyword);
        if (index != -1) {
            ssb.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /**
     * Sorts the list in place with the lower keyPosition first and ties broken by title in
     * String's case-sensitive natural order; e.g. a result at position 0 comes before one at 3,
     * and two results at 2 order as "Apple" before "Banana".
     */
    public static void searchResultSort(List<SearchDataObtain.SearchResult> searchResults) {
        Collections.sort(searchResults, new Comparator<SearchDataObtain.SearchResult>() {
            @Override
            public int compare(SearchDataObtain.SearchResult lhs, SearchDataObtain.SearchResult rhs) {
                int result = lhs.keyPosition - rhs.keyPosition;
                if (result == 0) {
                    result = lhs.title.compareTo(rhs.title);
                }

                return result;
            }
        });
    }

    /**
     * Builds the channel list from home data stored through FileUtil, falling back to the bundled
     * asset default_data.json when that text is empty. Unlike parseChannels, the result keeps the
     * order of the JSON array. Returns null when the text can't be parsed into the Channels/Items
     * shape.
     */
    public static List<CloudChannel> VideoDefaultData(Context context) {
        String json = FileUtil.readHomeData(context);
        if (TextUtils.isEmpty(json)) {

            try {
                InputStreamReader isr = new InputStreamReader(context.getAssets().open("default_data.json"), "UTF-8");
                BufferedReader br = new BufferedReader(isr);
                String line = null;
                StringBuilder builder = new StringBuilder();
                // Lines are joined without separators, which leaves valid JSON intact because JSON
                // only allows raw newlines as whitespace between tokens.
                while ((line = br.readLine()) != null) {
                    builder.append(line);
                }
                br.close();
                isr.close();
                json = builder.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            JSONObject object = new JSONObject(json);
            JSONObject joChannelsObject = object.getJSONObject(JSON_CHANNEL);
            List<CloudChannel> channelList = new ArrayList<CloudChannel>();

            JSONArray joChannelsArray = joChannelsObject.getJSONArray(JSON_ITEM);
            for (int i = 0; i < joChannelsArray.length(); i++) {
                JSONObject channelObj = joChannelsArray.getJSONObject(i);
                channelList.add(new CloudChannel(channelObj));
            }

            return channelList;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Opens the app's store listing with the intent limited to the store app's package. If
     * starting it throws, for instance because that package isn't installed, the same page goes to
     * openBrowser, where any app that handles the link may open it.
     */
    public static void openGoogleplay(Context mContext) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.jalvavo.music"));
        try {
            intent.setPackage("com.android.vending");
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            openBrowser(mContext, "https://play.google.com/store/apps/details?id=com.jalvavo.music");

        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the application
     * context. Failures are printed and swallowed, so callers get no signal when nothing opened
     * the URL.
     */
    public static void openBrowser(Context context, String url) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Classifies the list by its isOnline flags: 3 when both online and local entries appear, 2
     * when only online ones do, and 0 for only local entries, an empty list or null. The scan
     * stops once both kinds are seen; e.g. [local, online, local] stops at index 1 and gives 3.
     */
    public static int getMusicListType(List<DbMusic> favorMusics) {

        if (favorMusics == null) {
            return 0;
        }
        boolean isCheckLocalVisible = false;
        boolean isCheckOnlineVisible = false;
        int musicListType = 0;

        for (int i = 0; i < favorMusics.size(); i++) {
            if (!favorMusics.get(i).isOnline()) {
                isCheckLocalVisible = true;
            } else {
                isCheckOnlineVisible = true;
            }
            if (isCheckOnlineVisible && isCheckLocalVisible) {
                break;
            }
        }

        if (isCheckOnlineVisible && isCheckLocalVisible) {
            musicListType = 3;
        } else if (isCheckOnlineVisible) {
            musicListType = 2;
        } else if (isCheckLocalVisible) {
            musicListType = 0;
        }

        return musicListType;

    }

    /**
     * Single-item form of the classification: 2 for an online item, and 0 for a local item or
     * null; it never yields 3.
     */
    public static int getMusicListType(DbMusic data) {

        int check_type = 0;
        if (data != null) {
            if (data.isOnline()) {
                check_type = 2;
            }
        }
        return check_type;
    }

    /**
     * Sets the view to the full display width and a height that keeps the picWidth:picHeight
     * ratio; e.g. a 1080-pixel display and a 640x360 picture give a scale of 1.6875 and a height
     * of 607. The view must already have LayoutParams because they are edited in place. The
     * display comes from the application-wide MusicApplication.context.
     */
    public static void setViewParams(View view, int picWidth, int picHeight) {
        WindowManager windowManager = (WindowManager) MusicApplication.context.getSystemService(Context.WINDOW_SERVICE);
        Display mDisplay = windowManager.getDefaultDisplay();
        int width = mDisplay.getWidth();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        float scalc = (float) width / picWidth;
        int imageW = width;
        int imageH = (int) (scalc * picHeight);

        layoutParams.width = imageW;
        layoutParams.height = imageH;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Searches the topics of the second channel for topicTtile and returns the first entry of the
     * first matching topic whose data is non-empty. Returns null with fewer than two channels or
     * when no topic matches. topicTtile must be non-null because equals is called on it.
     */
    @Nullable
    public static String getTopicListId(List<CloudChannel> channelList, String topicTtile) {
        if (channelList == null || channelList.size() < 2) {
            return null;
        }

        // the topics are held by the second channel
        CloudChannel cloudChannel = channelList.get(1);
        List<CloudTopic> lCloudTopic = cloudChannel.data;

        for (CloudTopic cloudTopic : lCloudTopic) {
            if (topicTtile.equals(cloudTopic.title) && cloudTopic.data != null && !cloudTopic.data.isEmpty()) {
                return cloudTopic.data.get(0);
            }
        }

        return null;
    }

    /**
     * Parses the same Channels/Items shape as VideoDefaultData, then sorts the channels by
     * CloudChannel's natural order.
     */
    public static List<CloudChannel> parseChannels(String jsonStr) {
        try {
            JSONObject object = new JSONObject(jsonStr);
            JSONObject joChannelsObject = object.getJSONObject(JSON_CHANNEL);
            List<CloudChannel> channelList = new ArrayList<CloudChannel>();

            JSONArray joChannelsArray = joChannelsObject.getJSONArray(JSON_ITEM);
            for (int i = 0; i < joChannelsArray.length(); i++) {
                JSONObject channelObj = joChannelsArray.getJSONObject(i);
                channelList.add(new CloudChannel(channelObj));
            }

            Collections.sort(channelList);

            return channelList;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Maps each object of the top-level Videos array to CloudMedia with Gson by serialising it
     * back to a string. Only JSONException is caught and turned into null; a Gson mapping error
     * propagates to the caller.
     */
    public static List<CloudMedia> parseCloudMedia(String jsonStr) {
        List<CloudMedia> videoList;
        try {
            JSONObject object = new JSONObject(jsonStr);
            JSONArray joVideosArray = object.getJSONArray(JSON_VIDEO);
            videoList = new ArrayList<CloudMedia>();

            JSONObject joMusic = null;
            CloudMedia cloudMusic = null;

            Gson gson = new Gson();
            for (int i = 0; i < joVideosArray.length(); i++) {
                joMusic = joVideosArray.getJSONObject(i);
                cloudMusic = gson.fromJson(joMusic.toString(), CloudMedia.class);
                videoList.add(cloudMusic);
            }

            return videoList;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the system brightness setting, or 0 when that setting isn't found.
     */
    public static int getScreenLight(Context context) {
        int light = 0;
        try {
            light = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
        }
        return light;
    }

    /**
     * Automatic mode is switched to manual first so that the written level is the one applied.
     * Both writes change global system settings and need the permission to modify them.
     */
    public static void setScreenLight(Context context, int light) {
        if (isAutoScreenMode(context)) {
            stopAutoBrightness(context);
        }
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, light);
    }

    /**
     * Any failure while reading the mode counts as manual, so setScreenLight then leaves the mode
     * as it is.
     */
    private static boolean isAutoScreenMode(Context context) {
        boolean auto = false;
        try {
            auto = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC ? true : false;
        } catch (Exception ex) {
            // treated as manual mode
        }
        return auto;
    }

    private static void stopAutoBrightness(Context context) {
        Settings.System.putInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /**
     * From API 24 (N) the first entry of the configuration's locale list is used; older releases
     * read the single locale field.
     */
    public static Locale getLocale(Context context) {
        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                context.getResources().getConfiguration().getLocales().get(0) :
                context.getResources().getConfiguration().locale;
        return locale;
    }

    /**
     * Formats a duration as mm:ss under an hour and as hh:mm:ss from one hour on, with each field
     * padded by getString; e.g. 45000 gives "00:45", 125000 gives "02:05" and 3725000 gives
     * "01:02:05". Negative input takes the first branch and prints "00:00". Hours of 100 or more
     * print all their digits.
     */
    public static String getCountdownDate(long millisUntilFinished) {
        if (millisUntilFinished < MINUTE) {
            return "00:" + getString(millisUntilFinished % MINUTE / SECOND);
        } else if (millisUntilFinished >= MINUTE && millisUntilFinished < HOUR) {
            return getString(millisUntilFinished % HOUR / MINUTE) + ":" + getString(millisUntilFinished % MINUTE / SECOND);
        } else {
            return getString(millisUntilFinished / HOUR) + ":" + getString(millisUntilFinished % HOUR / MINUTE) + ":" + getString(millisUntilFinished % MINUTE / SECOND);
        }
    }

    /**
     * Pads to two digits: 0 and negative values become "00", 1 to 9 get a leading zero, and 10 or
     * more print unchanged.
     */
    private static String getString(long number) {
        String text = "";
        if (number > 0) {
            if (number < 10) {
                text = "0" + number;
            } else {
                text = "" + number;
            }
        } else {
            text = "00";
        }
        return text;
    }

    /**
     * Abbreviates the count to one decimal, with an M suffix above one million and a K suffix
     * otherwise. DecimalFormat uses the default locale's decimal separator. For example, 1500000
     * gives "1.5M", 2500 gives "2.5K", 999 rounds to "1.0K" and 0 gives "0.0K".
     */
    public static String getViewCount(int num) {
        String string;
        if (num > 1000000) {
            float aNum = num / 1000000f;
            DecimalFormat df = new DecimalFormat("0.0");
            string = df.format(aNum) + "M";
        } else {
            float aNum = num / 1000f;
            DecimalFormat df = new DecimalFormat("0.0");
            string = df.format(aNum) + "K";
        }
        return string;
    }
}
