package com.selrifen.sdqlds.file;

import android.os.Environment;

import java.io.File;
import java.util.Locale;

public class FileUtils {

    /**
     * Bytes as readable text: "512B", "1.50KB", "2.00MB", "1.25GB".
     */
    public static String getFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }

    /**
     * A path not starting with "/" is relative to Android/data on external storage, as
     * FileManager.startScan shortens it; it is turned back into the real file before deleting.
     */
    public static boolean deleteFile(SDFile sdFile) {
        String path = sdFile.getPath();
        if (path.startsWith("/")) {
            return deleteFile(new File(path));
        }
        return deleteFile(new File(Environment.getExternalStorageDirectory(), "Android/data/" + path));
    }

    /**
     * Returns whether the file was deleted.
     */
    public static boolean deleteFile(File file) {
        return file.delete();
    }
}
