/*
 * Wraps one shared FirebaseAnalytics handle in static helpers and also keeps an in-memory
 * key/value cache in a static map. init must run first. It creates the analytics handle, sets the
 * Android ID as the user ID and replaces the cache with a new empty map, so values put before init
 * are lost. The map-based sendEvent is where the other sendEvent overloads and sendAnaltytics end
 * up: it copies string params into a Bundle and logs them, or does nothing while no handle exists.
 * getEvent instead gives typed Event subclasses their own EventSender bound to the same handle.
 */
package music.commonlibrary.analytics;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import music.commonlibrary.utils.DebugLog;

public class AnaltyticsImpl {
    private static final String TAG = AnaltyticsImpl.class.getSimpleName();

    private static FirebaseAnalytics mFirebaseAnalytics;
    private static Map<String, Object> cacheKeyValues;


    public static void init(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.setUserId(getAndroidId(context));
        cacheKeyValues = new HashMap<>();
    }

    private static String getAndroidId(Context c) {
        String androidId = Settings.Secure.getString(
                c.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) androidId = "";
        return androidId;
    }

    public static void sendEvent(String eventId, Map<String, String> params) {
        DebugLog.w(TAG, eventId + " params = " + params);
        if (mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            if (params != null) {
                for (String key : params.keySet())
                    bundle.putString(key, params.get(key));
            }
            mFirebaseAnalytics.logEvent(eventId, bundle);
        }
    }


    /**
     * 统计事件
     *
     * @param eventId 事件统计ID
     */
    public static void sendEvent(String eventId) {
        DebugLog.w(TAG, "eventId=" + eventId);
        if (mFirebaseAnalytics != null) {
            mFirebaseAnalytics.logEvent(eventId, new Bundle());
        }
    }

    /**
     * 统计事件
     *
     * @param eventId 事件统计ID
     */
    public static void sendEvent(String eventId, String key, Integer value) {
        if (eventId != null) {
            Map<String, String> params = new HashMap<>();
            // value.toString() means a null value throws NullPointerException here, while
            // sendAnaltytics turns a null value into the text null.
            params.put(key, value.toString());
            sendEvent(eventId, params);
        }
    }

    /**
     * 缓存键值
     */
    public static void putValue(String key, Integer value){
        if (cacheKeyValues == null){
            cacheKeyValues = new HashMap<>();
        }
        cacheKeyValues.put(key, value);
    }

    /**
     * 获取键值
     */
    public static Integer getValue(String key, Integer defaultValue){
        Integer value;
        // The cast assumes the key was stored as an Integer; a key stored through putLong or
        // putBoolean makes this throw ClassCastException.
        if (cacheKeyValues != null && cacheKeyValues.containsKey(key)) value = (Integer) cacheKeyValues.get(key);
        else value = defaultValue;
        return value;
    }

    public static void putLong(String key, Long value){
        if (cacheKeyValues == null){
            cacheKeyValues = new HashMap<>();
        }
        cacheKeyValues.put(key, value);
    }

    public static Long getLong(String key, Long defaultValue){
        Long value;
        if (cacheKeyValues != null && cacheKeyValues.containsKey(key)) value = (Long) cacheKeyValues.get(key);
        else value = defaultValue;
        return value;
    }

    public static void putBoolean(String key,Boolean value){
        if (cacheKeyValues == null){
            cacheKeyValues = new HashMap<>();
        }
        synchronized (key) {
            cacheKeyValues.put(key, value);
        }
    }

    public static void removeValue(String key){
        if (key != null && cacheKeyValues.containsKey(key)){
            cacheKeyValues.remove(key);
        }
    }

    /**
     * 清除所有缓存
     */
    public static void clearKeyValueCaches(){
        cacheKeyValues.clear();
    }


    public static void sendAnaltytics(String event, String key, Integer value) {
        if (!TextUtils.isEmpty(event)) {
            // A null key sends the event with no params; an empty or null event name sends nothing
            // at all.
            if (key == null) sendEvent(event);
            else {
                Map<String, String> params = new HashMap<>();
                params.put(key, String.valueOf(value));
                sendEvent(event, params);
            }
        }
    }

    public static <T extends Event> boolean sendEvent( Class<T> event) {
        // For events that need no params: builds one through getEvent, sends it at once and
        // returns the event's own result.
        return getEvent(event).sendEvent();
    }

    public static <T extends Event> T getEvent(Class<T> event) {
        T ret;
        try {
            // newInstance needs an accessible no-argument constructor; any failure, including an
            // exception thrown by that constructor, becomes an IllegalArgumentException that drops
            // the cause. Each call builds a fresh event and sender, so params never carry over
            // between calls.
            ret = event.newInstance();
            ret.setEventSender(new EventSender(mFirebaseAnalytics, ret));
        } catch (Exception e) {
            throw new IllegalArgumentException("fail to init event");
        }
        return ret;
    }
}
