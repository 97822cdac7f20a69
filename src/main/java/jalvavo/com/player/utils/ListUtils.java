/*
 * True only for a non-null list that has at least one element.
 */
package jalvavo.com.player.utils;

import java.util.List;

public class ListUtils {
    public static boolean checkValid(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
