/*
 * Writes and reads whole strings as UTF-8 files in the app's private files folder, one file per
 * name. The home data is one such file under a fixed name. I/O errors are logged, not thrown, and
 * a read that fails returns null.
 */
package music.commonlibrary.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Small text files in the app's private files folder; a file never written reads as null.
 */
public class FileUtil {
    private static final String HOME_DATA = "home_data";

    public static void writeHomeData(Context context, String json) {
        writeToJson(context, json, HOME_DATA);
    }

    public static String readHomeData(Context context) {
        return readToJson(context, HOME_DATA);
    }

    public static void writeToJson(Context context, String data, String fileName) {
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), fileName))) {
            // String.valueOf turns null data into the text "null", so that is what reads back
            // later.
            out.write(String.valueOf(data).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            CommonLog.e(e.getMessage());
        }
    }

    public static String readToJson(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) return null;
        // The buffer is sized to the file's length when read. The loop fills it, since one read
        // may return fewer bytes, and stops early at end of stream. Only the bytes actually read
        // are decoded.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            CommonLog.e(e.getMessage());
            return null;
        }
    }
}
