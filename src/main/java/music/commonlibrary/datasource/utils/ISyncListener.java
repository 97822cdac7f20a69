package music.commonlibrary.datasource.utils;

public interface ISyncListener {
    /** Called on the main thread when the songs of the phone are in the database. */
    void onComplete();
}
