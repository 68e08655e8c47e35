/*
 * Maps each file category's icon resource to the lower-case suffixes it covers, which is the map
 * shape ScanFileCountUtil reads to pick a row icon. The map is public and mutable and is filled
 * once, when the class loads.
 */
package com.selrifen.sdqlds.file;

import com.selrifen.sdqlds.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Constant {

    /**
     * Lower-case suffixes, without the dot, of each file category, keyed by the category's icon.
     */
    public static final Map<Integer, Set<String>> CATEGORY_SUFFIX = new HashMap<>();

    static {
        // No suffix appears in two of these sets, so a lookup by suffix finds at most one icon.
        CATEGORY_SUFFIX.put(R.drawable.home_item_music, suffixes("mp3", "wav", "flac", "aac", "ogg", "m4a"));
        CATEGORY_SUFFIX.put(R.drawable.home_item_video, suffixes("mp4", "avi", "mkv", "3gp", "mov"));
        CATEGORY_SUFFIX.put(R.drawable.home_item_image, suffixes("jpg", "jpeg", "png", "gif", "bmp", "webp"));
        CATEGORY_SUFFIX.put(R.drawable.home_item_zip, suffixes("zip", "rar", "7z"));
        CATEGORY_SUFFIX.put(R.drawable.home_item_apk, suffixes("apk"));
        CATEGORY_SUFFIX.put(R.drawable.home_item_file, suffixes("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt"));
    }

    /**
     * Copies the suffixes into a HashSet, so a contains check is a hash lookup rather than a scan.
     */
    private static Set<String> suffixes(String... suffixes) {
        return new HashSet<>(Arrays.asList(suffixes));
    }
}
