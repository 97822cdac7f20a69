package music.commonlibrary.utils.glide;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.datasource.bean.DbMusic;

/**
 * A Glide model for the cover of a song or of a list of songs: the picture embedded in the first
 * of their files that has one (AudioCoverLoader reads it).
 */
public class AudioCover {

    final List<String> paths = new ArrayList<>();

    private AudioCover(List<DbMusic> musics) {
        for (DbMusic music : musics) {
            if (music != null && music.isLocal()) {
                paths.add(music.path);
            }
        }
    }

    public static AudioCover createAudioCover(DbMusic music, Context context) {
        List<DbMusic> musics = new ArrayList<>();
        musics.add(music);
        return new AudioCover(musics);
    }

    public static AudioCover createAudioCover(Context context, List<DbMusic> musics) {
        return new AudioCover(musics);
    }

    String getId() {
        return "audio-cover:" + TextUtils.join("|", paths);
    }
}
