package jalvavo.com.player.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShuffleUtils {
    /**
     * A shuffled copy of the list with the current item, when it is in the list, put first.
     */
    public static <T> List<T> shuffleList(List<T> list, T current) {
        List<T> shuffled = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        Collections.shuffle(shuffled);
        if (shuffled.remove(current)) {
            shuffled.add(0, current);
        }
        return shuffled;
    }
}
