/*
 * Checks the next and previous choices each play mode's processor makes on a three-item list. LOOP
 * wraps at both ends, NORMAL gives null past either end, and LOOP_SINGLE repeats the current item.
 * A current item that is missing from the list, or null, leads to the first item, while an empty
 * or null list gives null.
 */
package jalvavo.com.player.mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class PlayModeTest {
    private final List<String> list = Arrays.asList("a", "b", "c");

    @Test
    public void loopWrapsAtBothEnds() {
        IModeProcessor<String> loop = PlayMode.LOOP.getProcessor();
        assertEquals("a", loop.getNext(list, "c"));
        assertEquals("c", loop.getPrevious(list, "a"));
        assertEquals("b", loop.getNext(list, "a"));
    }

    @Test
    public void normalStopsAtBothEndsAndLoopSingleRepeats() {
        IModeProcessor<String> normal = PlayMode.NORMAL.getProcessor();
        assertNull(normal.getNext(list, "c"));
        assertNull(normal.getPrevious(list, "a"));
        assertEquals("b", normal.getPrevious(list, "c"));
        assertEquals("b", PlayMode.LOOP_SINGLE.<String>getProcessor().getNext(list, "b"));
        // Cycling the mode from NORMAL comes back to LOOP.
        assertEquals(PlayMode.LOOP, PlayMode.NORMAL.getNext());
    }

    @Test
    public void aSongOutsideTheListStartsItAndAnEmptyListHasNone() {
        assertEquals("a", PlayMode.NORMAL.<String>getProcessor().getPrevious(list, "x"));
        assertEquals("a", PlayMode.LOOP_SINGLE.<String>getProcessor().getNext(list, null));
        assertNull(PlayMode.LOOP.<String>getProcessor().getNext(Collections.<String>emptyList(), "a"));
        assertNull(PlayMode.LOOP.<String>getProcessor().getNext(null, null));
    }
}
