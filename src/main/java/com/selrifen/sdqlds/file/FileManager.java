/*
 * Walks a directory tree depth-first through File.listFiles and collects regular files into a
 * caller-supplied list, either as SDFile records or as FileTypeBean entries tagged with a drawable
 * icon. The Handler variants also post one WxClearActivity.UPDATE_PROCESS message per file,
 * carrying the same SDFile that was just added to the list, so a receiver can follow the walk as
 * it runs. The list-only variants either filter by name suffix (archives, apks, documents) or keep
 * every file, and getIconForFile applies the same suffix-to-icon mapping to a single path. Every
 * scan mutates the passed list in place and returns nothing, so results accumulate across calls
 * unless the caller clears the list.
 */
package com.selrifen.sdqlds.file;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.selrifen.sdqlds.R;
import com.selrifen.sdqlds.clear.WxClearActivity;
import com.selrifen.sdqlds.tools.music.FileTypeBean;

import java.io.File;
import java.util.List;

public class FileManager {

    /**
     * Each subdirectory is fully walked before the next entry in the listing, so files are
     * reported depth first. A null handler stops the walk at that level before anything is added,
     * and an unreadable or non-directory path yields nothing.
     */
    public static void startScan(File path, Handler handler, List<SDFile> files) {
        File[] fs = path.listFiles();
        if (fs == null) {//不是目录或无法读取
            return;
        }
        if (handler == null) {
            return;
        }
        for (File f : fs) {
            if (f.isDirectory()) {
                startScan(f, handler, files);
            } else {
                String url = f.getPath();
                String sdPath = Environment.getExternalStorageDirectory()
                        .getAbsolutePath();//sd卡
                // The cut length is sdPath plus 14, the length of "/Android/data/"; e.g. with
                // sdPath "/storage/emulated/0", "/storage/emulated/0/Android/data/com.a/b.log"
                // becomes "com.a/b.log". Paths outside that folder keep their full path.
                if (url.startsWith(sdPath + "/Android/data/")) {
                    //去掉sd卡路径和"/Android/data/"前缀
                    url = url.substring(sdPath.length() + 14);
                }
                SDFile sdFile = new SDFile(f.getName(), url, f.length());
                files.add(sdFile);
                // Message.obtain takes a message from the pool; the receiver gets the SDFile
                // through obj and tells this update apart by what.
                Message message = Message.obtain();
                message.what = WxClearActivity.UPDATE_PROCESS;
                message.obj = sdFile;
                handler.sendMessage(message);
                // Size is shown in whole kilobytes by integer division, so a 1500-byte file logs
                // as 1kb.
                Log.e("zh-zh", f.getAbsolutePath() + "  " + f.length() / 1024 + "kb");
                //如果是文件，将它保存到bean中去
            }
        }
    }


    /**
     * Files directly in path keep their full path, but subdirectories are handed to startScan, so
     * deeper files under Android/data get the shortened path instead.
     */
    public static void startBigFileScan(File path, Handler handler, List<SDFile> files) {
        File[] fs = path.listFiles();
        if (fs == null) {//不是目录或无法读取
            return;
        }
        if (handler == null) {
            return;
        }
        for (File f : fs) {
            if (f.isDirectory()) {
                startScan(f, handler, files);
            } else {
                String url = f.getPath();
                SDFile sdFile = new SDFile(f.getName(), url, f.length());
                files.add(sdFile);
                Message message = Message.obtain();
                message.what = WxClearActivity.UPDATE_PROCESS;
                message.obj = sdFile;
                handler.sendMessage(message);
                Log.e("zh-zh", f.getAbsolutePath() + "  " + f.length() / 1024 + "kb");
                //如果是文件，将它保存到bean中去
            }
        }
    }


    public static void startZipFileScan(File path, List<FileTypeBean> files) {
        File[] fs = path.listFiles();
        if (fs == null) {//不是目录或无法读取
            return;
        }
        for (File f : fs) {
            if (f.isDirectory()) {
                startZipFileScan(f, files);//递归遍历文件夹下的zip文件
            } else {
                // Suffixes are matched without a leading dot and case-sensitively, so "backup.7z"
                // qualifies while "A.ZIP" is skipped.
                if (f.getName().endsWith("zip") || f.getName().endsWith(
                        "7z") || f.getName().endsWith("rar")) {
                    FileTypeBean fileTypeBean = new FileTypeBean();
                    fileTypeBean.setName(f.getName());
                    fileTypeBean.setPath(f.getPath());
                    fileTypeBean.setIcon(R.drawable.home_item_zip);
                    fileTypeBean.setSize(f.length());
                    files.add(fileTypeBean);
                    Log.e("zh-zh", f.getAbsolutePath() + "  " + f.length() / 1024 + "kb");
                    //如果是文件，将它保存到bean中去
                }
            }
        }
    }

    /**
     * 得到某个文件夹下所有的apk文件
     */
    public static void startAPkFileScan(File path, List<FileTypeBean> files) {

        Log.e("gh", "得到某个文件夹下所有的文件");


        File[] fs = path.listFiles();


        if (fs == null) {//不是目录或无法读取
            return;
        }
        for (File f : fs) {
            // A hidden directory is not entered; it falls to the else branch and is added only if
            // its own name ends in ".apk". Hidden regular files ending in ".apk" are added like
            // any other.
            if (!f.isHidden() && f.isDirectory()) {//隐藏的文件夹不递归，非隐藏的文件夹递归查询其子目录
                startAPkFileScan(f, files);//递归遍历文件夹下的apk文件
            } else {
                if (f.getName().endsWith(".apk")) {//获得所有的APK

                    Log.e("zh-zh-zh", f.getPath());

                    FileTypeBean fileTypeBean = new FileTypeBean();
                    fileTypeBean.setName(f.getName());
                    fileTypeBean.setPath(f.getPath());
                    fileTypeBean.setIcon(R.drawable.home_item_apk);
                    fileTypeBean.setSize(f.length());
                    files.add(fileTypeBean);
                }
            }

        }


    }

    public static void startDocFileScan(File path, List<FileTypeBean> files) {
        File[] fs = path.listFiles();
        if (fs == null) {//不是目录或无法读取
            return;
        }
        for (File f : fs) {
            if (f.isDirectory()) {
                startDocFileScan(f, files);//递归遍历文件夹下的文档文件
            } else {
                // Only these four suffixes count; "report.docx" and "sheet.xlsx" do not end in
                // "doc" or "xls" and are left out.
                if (f.getName().endsWith("doc") || f.getName().endsWith(
                        "xls") || f.getName().endsWith("pptx") || f.getName().endsWith("ppt")) {
                    FileTypeBean fileTypeBean = new FileTypeBean();
                    fileTypeBean.setName(f.getName());
                    fileTypeBean.setPath(f.getPath());
                    fileTypeBean.setIcon(R.drawable.home_item_file);
                    fileTypeBean.setSize(f.length());
                    files.add(fileTypeBean);
                    Log.e("zh-zh", f.getAbsolutePath() + "  " + f.length() / 1024 + "kb");
                    //如果是文件，将它保存到bean中去
                }
            }
        }
    }

    /**
     * Every file in the tree is added whatever its type; a name matching no suffix below gets no
     * setIcon call.
     */
    public static void startBigFileScan(File path, List<FileTypeBean> files) {
        File[] fs = path.listFiles();
        if (fs == null) {//不是目录或无法读取
            return;
        }
        for (File f : fs) {
            if (f.isDirectory()) {
                startBigFileScan(f, files);
            } else {
                // Name, path and size are set for every file before any suffix test.
                FileTypeBean fileTypeBean = new FileTypeBean();
                fileTypeBean.setName(f.getName());
                fileTypeBean.setPath(f.getPath());
                fileTypeBean.setSize(f.length());
                // The suffix groups do not overlap, so at most one setIcon call runs for a given
                // name; "clip.mp4" gets only the video icon.
                if (f.getName().endsWith("doc") || f.getName().endsWith(
                        "ppt") || f.getName().endsWith("pptx") || f.getName().endsWith("xls")) {
                    fileTypeBean.setIcon(R.drawable.home_item_file);
                }
                if (f.getName().endsWith("zip") || f.getName().endsWith(
                        "7z") || f.getName().endsWith("rar")) {
                    fileTypeBean.setIcon(R.drawable.home_item_zip);
                }
                if (f.getName().endsWith("apk")) {
                    fileTypeBean.setIcon(R.drawable.home_item_apk);
                }
                if (f.getName().endsWith("mp4")) {
                    fileTypeBean.setIcon(R.drawable.home_item_video);
                }
                if (f.getName().endsWith("mp3")) {
                    fileTypeBean.setIcon(R.drawable.home_item_music);
                }

                files.add(fileTypeBean);
            }
        }
    }

    /**
     * Only the name part of path is examined, and the first matching suffix group wins; e.g.
     * "/sdcard/a/song.mp3" returns the music icon, while "notes.txt" matches nothing and falls
     * back to the same icon used for doc, ppt, pptx and xls.
     */
    public static int getIconForFile(String path) {
        File f = new File(path);
        if (f.getName().endsWith("doc") || f.getName().endsWith(
                "ppt") || f.getName().endsWith("pptx") || f.getName().endsWith("xls")) {
            return R.drawable.home_item_file;
        }
        if (f.getName().endsWith("zip") || f.getName().endsWith(
                "7z") || f.getName().endsWith("rar")) {
            return R.drawable.home_item_zip;
        }
        if (f.getName().endsWith("apk")) {
            return R.drawable.home_item_apk;
        }
        if (f.getName().endsWith("mp4")) {
            return R.drawable.home_item_video;
        }
        if (f.getName().endsWith("mp3")) {
            return R.drawable.home_item_music;
        } else
            return R.drawable.home_item_file;
    }


    public static void reset() {
    }
}
