package stubs.media;

import android.content.pm.ProviderInfo;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * For the tests and the start command: registers the media-store stand-in on a folder, and writes
 * small songs (silent WAV files, 8-bit mono, 1000 bytes a second, with a LIST/INFO chunk) into it.
 */
public final class MediaFolder {
    private MediaFolder() {
    }

    public static MediaStoreProvider register(File folder) {
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        MediaStoreProvider provider = Robolectric.buildContentProvider(MediaStoreProvider.class).create(info).get();
        provider.setFolder(folder);
        return provider;
    }

    public static File writeSong(File folder, String fileName, String title, String artist, String album,
                                 String genre, int seconds) throws IOException {
        ByteArrayOutputStream info = new ByteArrayOutputStream();
        info.write("INFO".getBytes(StandardCharsets.US_ASCII));
        String[][] tags = {{"INAM", title}, {"IART", artist}, {"IPRD", album}, {"IGNR", genre}};
        for (String[] tag : tags)
            if (tag[1] != null) {
                byte[] text = (tag[1] + "\u0000").getBytes(StandardCharsets.UTF_8);
                chunk(info, tag[0], text);
            }
        ByteBuffer fmt = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        fmt.putShort((short) 1).putShort((short) 1).putInt(1000).putInt(1000).putShort((short) 1).putShort((short) 8);
        ByteArrayOutputStream wave = new ByteArrayOutputStream();
        wave.write("WAVE".getBytes(StandardCharsets.US_ASCII));
        chunk(wave, "fmt ", fmt.array());
        chunk(wave, "LIST", info.toByteArray());
        chunk(wave, "data", new byte[seconds * 1000]);
        File file = new File(folder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            chunk(out, "RIFF", wave.toByteArray());
        }
        return file;
    }

    private static void chunk(java.io.OutputStream out, String id, byte[] data) throws IOException {
        out.write(id.getBytes(StandardCharsets.US_ASCII));
        out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(data.length).array());
        out.write(data);
        if ((data.length & 1) != 0)
            out.write(0);
    }
}
