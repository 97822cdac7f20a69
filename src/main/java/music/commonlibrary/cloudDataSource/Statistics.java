package music.commonlibrary.cloudDataSource;

import java.io.Serializable;

/**
 * A topic's counts from its JSON object "Statistics".
 */
public class Statistics implements Serializable {
    public int ViewCount;
}
