/*
 * Collects string params for one named event and logs them to FirebaseAnalytics, taking the name
 * from the Event once, at construction.
 */
package music.commonlibrary.analytics;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import music.commonlibrary.utils.DebugLog;

public class EventSender {
    private static final String TAG = "AnaltyticsImpl";

    private String mEvent;
    private Bundle mParams;
    private FirebaseAnalytics mFireBaseAnalytics;


    public EventSender(FirebaseAnalytics firebaseAnalytics, Event event) {
        mFireBaseAnalytics = firebaseAnalytics;
        mEvent = event.getEventName();
        mParams = new Bundle();
    }

    public EventSender setEvent(String event) {
        mEvent = event;
        mParams = new Bundle();
        return this;
    }

    public String getEvent() {
        return mEvent;
    }

    public EventSender addParam(String key, String value) {
        if (checkParamSize()) {
            mParams.putString(key, value);
        }
        return this;
    }

    private boolean checkParamSize() {
        // Caps params at ten: once ten keys are held, further addParam calls are silently ignored,
        // even for a key that is already present.
        return mParams.size() < 10;
    }

    public boolean sendEvent() {
        boolean ret = false;
        // Returns false only when no analytics handle was given; true means the event was handed
        // to Firebase, not that it arrived.
        if (mFireBaseAnalytics != null) {
            ret = true;
            mFireBaseAnalytics.logEvent(mEvent, mParams);
            logEvent();
        }
        return ret;
    }

    private void logEvent() {
        if (DebugLog.DEBUG)
            Log.i(TAG, "event : " + mEvent + "   ;params :" + mParams.toString());
    }

}
