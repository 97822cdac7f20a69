/*
 * Lets Glide load song covers. For each AudioCover request, Glide gets a DataFetcher that tries
 * the model's file paths in order with MediaMetadataRetriever and streams the first embedded
 * picture found. The fetcher's id comes from the model's paths, so Glide's cache treats the same
 * paths in the same order as the same cover.
 */
package music.commonlibrary.utils.glide;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Loads an AudioCover: the embedded picture of the first of its files that has one. A cover with
 * none fails, so Glide shows the request's error image.
 */
public class AudioCoverLoader implements StreamModelLoader<AudioCover> {

    @Override
    public DataFetcher<InputStream> getResourceFetcher(final AudioCover model, int width, int height) {
        return new DataFetcher<InputStream>() {
            @Override
            public InputStream loadData(Priority priority) throws Exception {
                for (String path : model.paths) {
                    // A fresh retriever for each path. It is released in finally whether the path
                    // gave a picture, threw, or had none.
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(path);
                        byte[] picture = retriever.getEmbeddedPicture();
                        if (picture != null) {
                            return new ByteArrayInputStream(picture);
                        }
                    } catch (RuntimeException e) {
                        // an unreadable file: try the next one
                    } finally {
                        retriever.release();
                    }
                }
                // Reached when the model has no paths, because songs without a local path add
                // none, or no file has a picture. Glide takes the exception as a failed load.
                throw new FileNotFoundException("no embedded cover in " + model.getId());
            }

            // Nothing to close or cancel: the stream wraps an in-memory byte array, and a
            // retriever call that has started runs to its end.
            @Override
            public void cleanup() {
            }

            @Override
            public String getId() {
                return model.getId();
            }

            @Override
            public void cancel() {
            }
        };
    }

    public static class Factory implements ModelLoaderFactory<AudioCover, InputStream> {
        @Override
        public ModelLoader<AudioCover, InputStream> build(Context context, GenericLoaderFactory factories) {
            // Each build returns a new, stateless loader, so teardown has nothing to free.
            return new AudioCoverLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
