package jalvavo.com.player.mode;

import java.util.List;

/**
 * Picks the neighbour of the current item in a list; null when there is none.
 */
public interface IModeProcessor<T> {
    T getNext(List<T> list, T current);

    T getPrevious(List<T> list, T current);
}
