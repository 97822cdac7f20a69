/*
 * Registers AudioCoverLoader's factory so Glide can turn AudioCover models into InputStreams. The
 * Glide builder options stay at their defaults.
 */
package music.commonlibrary.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * Registers AudioCoverLoader with Glide (named in the manifest's meta-data).
 */
public class AudioCoverModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // Glide looks loaders up by model and data class, so requests must pass an AudioCover to
        // reach this loader.
        glide.register(AudioCover.class, InputStream.class, new AudioCoverLoader.Factory());
    }
}
