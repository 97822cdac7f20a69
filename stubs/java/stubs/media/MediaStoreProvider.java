package stubs.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the phone's media store (MediaStore, authority "media"): its audio are the WAV
 * files of one folder, with title, artist, album and genre read from each file's RIFF LIST/INFO
 * chunk (INAM, IART, IPRD, IGNR) and the duration computed from its header. It answers the audio
 * table (every file is music, so selections are not applied) and each song's genres.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final int AUDIO = 1, AUDIO_GENRES = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    private static final String[] AUDIO_COLUMNS = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATE_ADDED,
            MediaStore.Audio.Media.IS_MUSIC, MediaStore.Audio.Media.MIME_TYPE};

    static {
        MATCHER.addURI(MediaStore.AUTHORITY, "*/audio/media", AUDIO);
        MATCHER.addURI(MediaStore.AUTHORITY, "*/audio/media/#/genres", AUDIO_GENRES);
    }

    private File folder;
    /** Ids given to files (by path) and genres (by name), kept while the provider lives. */
    private final Map<String, Long> ids = new HashMap<>();

    public void setFolder(File folder) {
        this.folder = folder;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private synchronized long id(String key) {
        Long id = ids.get(key);
        if (id == null)
            ids.put(key, id = (long) ids.size() + 1);
        return id;
    }

    /** The audio rows of the folder's WAV files, by file name; files that are no WAV are left out. */
    private List<Map<String, Object>> songs() {
        List<Map<String, Object>> songs = new ArrayList<>();
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null)
            return songs;
        Arrays.sort(files);
        for (File file : files) {
            if (!file.getName().toLowerCase().endsWith(".wav"))
                continue;
            Map<String, Object> song = readWav(file);
            if (song == null)
                continue;
            song.put(MediaStore.Audio.Media._ID, id(file.getAbsolutePath()));
            song.put(MediaStore.Audio.Media.DISPLAY_NAME, file.getName());
            song.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
            song.put(MediaStore.Audio.Media.DATE_ADDED, file.lastModified() / 1000);
            song.put(MediaStore.Audio.Media.IS_MUSIC, 1);
            song.put(MediaStore.Audio.Media.MIME_TYPE, "audio/x-wav");
            if (song.get(MediaStore.Audio.Media.TITLE) == null)
                song.put(MediaStore.Audio.Media.TITLE, file.getName().replaceFirst("\\.[^.]*$", ""));
            if (song.get(MediaStore.Audio.Media.ARTIST) == null)
                song.put(MediaStore.Audio.Media.ARTIST, MediaStore.UNKNOWN_STRING);
            songs.add(song);
        }
        return songs;
    }

    /**
     * Title, artist, album, genre and duration (ms) of a WAV file; null when it is no WAV file
     * with a format and a data chunk.
     */
    public static Map<String, Object> readWav(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            if (!"RIFF".equals(text(in, 0, 4)) || !"WAVE".equals(text(in, 8, 4)))
                return null;
            Map<String, Object> song = new HashMap<>();
            long byteRate = 0, dataSize = -1;
            long pos = 12;
            while (pos + 8 <= in.length()) {
                String id = text(in, pos, 4);
                long size = int32(in, pos + 4);
                if (id.equals("fmt "))
                    byteRate = int32(in, pos + 16);
                else if (id.equals("data"))
                    dataSize = size;
                else if (id.equals("LIST") && "INFO".equals(text(in, pos + 8, 4)))
                    readInfo(in, pos + 12, pos + 8 + size, song);
                pos += 8 + size + (size & 1);
            }
            if (byteRate <= 0 || dataSize < 0)
                return null;
            song.put(MediaStore.Audio.Media.DURATION, dataSize * 1000 / byteRate);
            return song;
        } catch (IOException e) {
            return null;
        }
    }

    private static void readInfo(RandomAccessFile in, long pos, long end, Map<String, Object> song) throws IOException {
        while (pos + 8 <= end) {
            String id = text(in, pos, 4);
            int size = (int) int32(in, pos + 4);
            String value = text(in, pos + 8, size).replaceFirst("\u0000.*$", "");
            if (id.equals("INAM"))
                song.put(MediaStore.Audio.Media.TITLE, value);
            else if (id.equals("IART"))
                song.put(MediaStore.Audio.Media.ARTIST, value);
            else if (id.equals("IPRD"))
                song.put(MediaStore.Audio.Media.ALBUM, value);
            else if (id.equals("IGNR"))
                song.put(MediaStore.Audio.Genres.NAME, value);
            pos += 8 + size + (size & 1);
        }
    }

    private static String text(RandomAccessFile in, long pos, int length) throws IOException {
        byte[] bytes = new byte[length];
        in.seek(pos);
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** A little-endian unsigned 32-bit number. */
    private static long int32(RandomAccessFile in, long pos) throws IOException {
        in.seek(pos);
        long value = 0;
        for (int i = 0; i < 4; i++)
            value |= (long) in.read() << (8 * i);
        return value;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (MATCHER.match(uri)) {
            case AUDIO: {
                MatrixCursor cursor = new MatrixCursor(projection != null ? projection : AUDIO_COLUMNS);
                for (Map<String, Object> song : songs())
                    addRow(cursor, song);
                return cursor;
            }
            case AUDIO_GENRES: {
                String[] columns = projection != null ? projection : new String[]{MediaStore.Audio.Genres._ID, MediaStore.Audio.Genres.NAME};
                MatrixCursor cursor = new MatrixCursor(columns);
                long audioId = Long.parseLong(uri.getPathSegments().get(3));
                for (Map<String, Object> song : songs()) {
                    Object genre = song.get(MediaStore.Audio.Genres.NAME);
                    if (song.get(MediaStore.Audio.Media._ID).equals(audioId) && genre != null) {
                        song.put(MediaStore.Audio.Genres._ID, id("genre:" + genre));
                        addRow(cursor, song);
                    }
                }
                return cursor;
            }
            default:
                return null;
        }
    }

    private static void addRow(MatrixCursor cursor, Map<String, Object> row) {
        MatrixCursor.RowBuilder builder = cursor.newRow();
        for (String column : cursor.getColumnNames())
            builder.add(row.get(column));
    }

    @Override
    public String getType(Uri uri) {
        return MATCHER.match(uri) == AUDIO ? MediaStore.Audio.Media.CONTENT_TYPE : null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }
}
