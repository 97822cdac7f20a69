/*
 * Links an observer of the phone's external audio media to a rescan of songs into the database.
 * register starts watching, and each change reaches onMusicChanged. That asks the MusicDataObtain
 * singleton to update with no listener. unregister stops watching.
 */
package music.commonlibrary.datasource.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.MediaStore;

import music.commonlibrary.datasource.MusicDataObtain;

public interface IOnMusicChanged {
    void onMusicChanged();

    /**
     * Watches the phone's audio files and scans them into the database again when they change.
     */
    class MusicContentObserver extends ContentObserver implements IOnMusicChanged {
        private final Context mContext;

        public MusicContentObserver(Context context, Handler handler) {
            super(handler);
            // Keeps the application context, so an observer that stays registered until unregister
            // holds no activity.
            mContext = context.getApplicationContext();
        }

        public void register() {
            // true also reports changes to descendant URIs, such as a single track's entry.
            mContext.getContentResolver().registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, this);
        }

        public void unregister() {
            mContext.getContentResolver().unregisterContentObserver(this);
        }

        @Override
        public void onChange(boolean selfChange) {
            onMusicChanged();
        }

        @Override
        public void onMusicChanged() {
            MusicDataObtain.getInstance(mContext).updateSongsToDB(null);
        }
    }
}
