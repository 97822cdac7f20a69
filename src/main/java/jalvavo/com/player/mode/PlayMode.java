/*
 * Play modes that cycle in declaration order, each handing out a processor that picks the item
 * after or before the current one. Both directions call one routine, with a step of +1 or -1.
 */
package jalvavo.com.player.mode;

import java.util.List;

/**
 * LOOP goes round the whole list, LOOP_SINGLE repeats the current item, NORMAL stops at either end.
 */
public enum PlayMode {
    LOOP, LOOP_SINGLE, NORMAL;

    public PlayMode getNext() {
        // NORMAL gives (2 + 1) % 3 = 0, which is LOOP.
        return values()[(ordinal() + 1) % values().length];
    }

    public <T> IModeProcessor<T> getProcessor() {
        final PlayMode mode = this;
        return new IModeProcessor<T>() {
            @Override
            public T getNext(List<T> list, T current) {
                return neighbour(mode, list, current, 1);
            }

            @Override
            public T getPrevious(List<T> list, T current) {
                return neighbour(mode, list, current, -1);
            }
        };
    }

    private static <T> T neighbour(PlayMode mode, List<T> list, T current, int step) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        // An item missing from the list (indexOf -1) restarts at the first item, whatever the
        // mode.
        int index = list.indexOf(current);
        if (index < 0) {
            return list.get(0);
        }
        if (mode == LOOP_SINGLE) {
            return current;
        }
        int target = index + step;
        if (mode == LOOP) {
            // Adding the size keeps the index non-negative: index 0, step -1 and size 3 give (-1 +
            // 3) % 3 = 2, the last item.
            return list.get((target + list.size()) % list.size());
        }
        return target >= 0 && target < list.size() ? list.get(target) : null;
    }
}
