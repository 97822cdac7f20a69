package music.commonlibrary.cloudDataSource;

/**
 * A topic's counts from its JSON object "Statistics".
 */
public class Statistics {
    public int ViewCount;
}
