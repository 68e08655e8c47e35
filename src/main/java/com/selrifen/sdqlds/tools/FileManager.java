package com.selrifen.sdqlds.tools;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.selrifen.sdqlds.tools.bean.ImgFolderBean;
import com.selrifen.sdqlds.tools.bean.Music;
import com.selrifen.sdqlds.tools.bean.Video;
import com.selrifen.sdqlds.tools.music.FileTypeBean;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

/**
 * Reads music, image and video entries from the device's media store.
 */
public class FileManager {

    private static FileManager instance;
    private final Context context;

    private FileManager(Context context) {
        this.context = context;
    }

    public static synchronized FileManager getInstance(Context context) {
        if (instance == null) {
            instance = new FileManager(context.getApplicationContext());
        }
        return instance;
    }

    public List<Music> getMusics() {
        return query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, Music::new);
    }

    /**
     * The distinct folders that hold images, in the order the store lists them.
     */
    public List<ImgFolderBean> getImageFolders() {
        Set<String> dirs = new LinkedHashSet<>();
        for (FileTypeBean row : query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, FileTypeBean::new)) {
            dirs.add(new File(row.getPath()).getParent());
        }
        List<ImgFolderBean> folders = new ArrayList<>();
        for (String dir : dirs) {
            folders.add(new ImgFolderBean(dir));
        }
        return folders;
    }

    /**
     * The paths of the images directly in dir, not in its subfolders.
     */
    public List<String> getImgListByDir(String dir) {
        List<String> paths = new ArrayList<>();
        // LIKE narrows the query; the parent check drops subfolders and wildcard matches.
        for (FileTypeBean row : query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.MediaColumns.DATA + " LIKE ?", new String[]{dir + "/%"}, FileTypeBean::new)) {
            if (dir.equals(new File(row.getPath()).getParent())) {
                paths.add(row.getPath());
            }
        }
        return paths;
    }

    public List<Video> getVideos() {
        return query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, Video::new);
    }

    /**
     * Path, name and size of each matching row of uri, in beans made by newRow. A null cursor gives
     * an empty list.
     */
    private <T extends FileTypeBean> List<T> query(Uri uri, String selection, String[] selectionArgs, Supplier<T> newRow) {
        List<T> rows = new ArrayList<>();
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.SIZE};
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
        if (cursor == null) return rows;
        try {
            while (cursor.moveToNext()) {
                T row = newRow.get();
                row.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
                row.setName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)));
                row.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)));
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }
}
