package music.commonlibrary.datasource;

/**
 * Local search of the music database.
 */
public class SearchDataObtain {

    /** A title that holds the search word, at keyPosition. */
    public static class SearchResult {
        public int keyPosition;
        public String title;
    }
}
