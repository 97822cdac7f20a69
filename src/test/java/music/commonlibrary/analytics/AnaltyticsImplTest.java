/*
 * Verifies that AnaltyticsImpl turns map-based, bare, single-parameter and typed events into
 * FirebaseAnalytics events with string parameters, read back from the instance's events list.
 * Typed events come from getEvent, leave out empty values and keep at most ten parameters. A
 * LoyalEvent subclass sends only while its stored flag is false, and sets the flag once it has
 * sent.
 */
package music.commonlibrary.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalvilor.music.event.notification.NotificationClick;
import com.zalvilor.music.event.notification.NotificationShow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AnaltyticsImplTest {

    private static List<Pair<String, Bundle>> sent() {
        // Returns the name and bundle pairs recorded on the application's FirebaseAnalytics
        // instance, in sending order.
        return FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events;
    }

    @Test
    public void sentEventsReachAnalyticsWithTheirParameters() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "on");
        AnaltyticsImpl.sendEvent("settings_floating", params);
        AnaltyticsImpl.sendEvent("tab_search_show");
        // The number 4 arrives in the bundle as the string "4".
        AnaltyticsImpl.sendEvent("dialog_rate", "type", 4);

        List<Pair<String, Bundle>> events = sent();
        assertEquals(3, events.size());
        assertEquals("settings_floating", events.get(0).first);
        assertEquals("on", events.get(0).second.getString("type"));
        assertEquals("tab_search_show", events.get(1).first);
        assertTrue(events.get(1).second.isEmpty());
        assertEquals("dialog_rate", events.get(2).first);
        assertEquals("4", events.get(2).second.getString("type"));
    }

    @Test
    public void typedEventCarriesItsParamsUpToTen() {
        // sendEvent reports true when it sends, and the empty name is left out of the bundle, as
        // the checks below show.
        assertTrue(AnaltyticsImpl.getEvent(NotificationClick.class).addType(1001).addName("").sendEvent());
        Bundle click = sent().get(0).second;
        assertEquals("notification_activity_click", sent().get(0).first);
        assertEquals("1001", click.getString("type"));
        assertFalse(click.containsKey("name"));

        NotificationShow show = AnaltyticsImpl.getEvent(NotificationShow.class);
        // Twelve parameters are added, but only the first ten, p0 to p9, reach the bundle.
        for (int i = 0; i < 12; i++) show.addParam("p" + i, "v" + i);
        show.sendEvent();
        Bundle params = sent().get(1).second;
        assertEquals(10, params.size());
        assertEquals("v9", params.getString("p9"));
        assertNull(params.getString("p10"));

        // getEvent throws IllegalArgumentException when given the base Event class.
        assertThrows(IllegalArgumentException.class, () -> AnaltyticsImpl.getEvent(Event.class));
    }

    /**
     * Stores its sent flag in a static field, so every instance made from this class shares it;
     * the test resets it to false first.
     */
    public static class OnceEvent extends LoyalEvent {
        static boolean sSent;

        @Override
        public String getEventName() {
            return "once";
        }

        @Override
        protected boolean getSend() {
            return sSent;
        }

        @Override
        protected void setSend(boolean value) {
            sSent = value;
        }
    }

    @Test
    public void loyalEventIsSentOnlyOnce() {
        OnceEvent.sSent = false;
        assertTrue(AnaltyticsImpl.sendEvent(OnceEvent.class));
        // The second send sees the flag set and returns false without sending, so only one event
        // is recorded.
        assertFalse(AnaltyticsImpl.sendEvent(OnceEvent.class));
        assertEquals(1, sent().size());
        assertTrue(OnceEvent.sSent);
    }
}
