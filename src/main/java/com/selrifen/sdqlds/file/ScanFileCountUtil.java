package com.selrifen.sdqlds.file;

import android.os.Handler;

import com.selrifen.sdqlds.R;
import com.selrifen.sdqlds.tools.music.FileTypeBean;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Walks a folder and all its subfolders and collects the files with given suffixes. It sends no
 * message: results go only into the list handed to scanCountFile.
 */
public class ScanFileCountUtil {

    private final String filePath;
    private final Map<Integer, Set<String>> categorySuffix;

    private ScanFileCountUtil(String filePath, Map<Integer, Set<String>> categorySuffix) {
        this.filePath = filePath;
        this.categorySuffix = categorySuffix;
    }

    /**
     * Appends a bean for every regular file whose lower-cased extension (after the last dot) is in
     * suffixes, which are lower case without the dot. An empty list takes every file.
     */
    public void scanCountFile(List<FileTypeBean> out, List<String> suffixes) {
        scan(new File(filePath), out, suffixes);
    }

    private void scan(File dir, List<FileTypeBean> out, List<String> suffixes) {
        File[] files = dir.listFiles();
        // null for a file or an unreadable folder
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file, out, suffixes);
            } else if (file.isFile()) {
                String name = file.getName();
                int dot = name.lastIndexOf('.');
                String suffix = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
                if (suffixes.isEmpty() || suffixes.contains(suffix)) {
                    FileTypeBean bean = new FileTypeBean();
                    bean.setName(name);
                    bean.setPath(file.getPath());
                    bean.setSize(file.length());
                    bean.setIcon(getIcon(suffix));
                    out.add(bean);
                }
            }
        }
    }

    /**
     * The icon of the category holding suffix, or the document icon when none does.
     */
    private int getIcon(String suffix) {
        for (Map.Entry<Integer, Set<String>> entry : categorySuffix.entrySet()) {
            if (entry.getValue().contains(suffix)) return entry.getKey();
        }
        return R.drawable.home_item_file;
    }

    public static class Builder {

        private String filePath;
        private Map<Integer, Set<String>> categorySuffix;

        /**
         * The handler is not used: the scan reports only through the list it fills.
         */
        public Builder(Handler handler) {
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setCategorySuffix(Map<Integer, Set<String>> categorySuffix) {
            this.categorySuffix = categorySuffix;
            return this;
        }

        public ScanFileCountUtil create() {
            return new ScanFileCountUtil(filePath, categorySuffix);
        }
    }
}
