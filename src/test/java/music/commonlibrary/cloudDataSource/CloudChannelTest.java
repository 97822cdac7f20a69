/*
 * Builds CloudChannel objects from JSON in the shape of the cloud home data. It checks that each
 * channel parses its ID, layout style and topics, that channels sort by Index, and that a topic
 * without Thumbnails makes construction throw. HOT carries every topic field, while BARE lacks
 * Statistics and has no playlists.
 */
package music.commonlibrary.cloudDataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudChannelTest {

    private static JSONObject channel(String id, int index, String topics) throws JSONException {
        // The channel's Title is "T" plus its ID and its Layout Style is always 2; topics is a
        // comma-separated run of topic objects pasted into Items.
        return new JSONObject("{\"ID\":\"" + id + "\",\"Title\":\"T" + id + "\",\"Index\":" + index
                + ",\"Layout\":{\"Style\":2},\"Topics\":{\"Items\":[" + topics + "]}}");
    }

    private static final String HOT = "{\"ID\":\"TP1\",\"Title\":\"Hot Music\",\"Index\":1,"
            + "\"Thumbnails\":{\"URL\":\"http://img/1.jpg\"},\"Statistics\":{\"ViewCount\":1520},"
            + "\"Playlists\":{\"Items\":[{\"ID\":\"PL1\"},{\"ID\":\"PL2\"}]}}";
    private static final String BARE = "{\"ID\":\"TP2\",\"Title\":\"Dance\",\"Index\":2,"
            + "\"Thumbnails\":{\"URL\":\"null\"},\"Playlists\":{\"Items\":[]}}";

    @Test
    public void channelsParseTheirTopicsAndSortByIndex() throws JSONException {
        List<CloudChannel> channels = new ArrayList<>(Arrays.asList(
                new CloudChannel(channel("CH2", 2, BARE)), new CloudChannel(channel("CH1", 1, HOT + "," + BARE))));
        // CH1 has Index 1 and CH2 has Index 2, so sorting puts CH1 first although it was added
        // second.
        Collections.sort(channels);

        CloudChannel first = channels.get(0);
        assertEquals("CH1", first.id);
        assertEquals(2, first.style);
        assertEquals(2, first.data.size());
        CloudTopic hot = first.data.get(0);
        assertEquals("Hot Music", hot.title);
        assertEquals("http://img/1.jpg", hot.Thumbnails.getUrl());
        assertEquals(1520, hot.statistics.ViewCount);
        assertEquals(Arrays.asList("PL1", "PL2"), hot.data);
        // BARE has no Statistics object, so that topic's statistics field stays null instead of
        // failing.
        assertNull(first.data.get(1).statistics);
        assertEquals("CH2", channels.get(1).id);

        // This topic lacks a Thumbnails key, so building its channel throws JSONException.
        assertThrows(JSONException.class, () -> new CloudChannel(channel("CH3", 3,
                "{\"ID\":\"TP3\",\"Title\":\"x\",\"Index\":1,\"Playlists\":{\"Items\":[]}}")));
    }
}
