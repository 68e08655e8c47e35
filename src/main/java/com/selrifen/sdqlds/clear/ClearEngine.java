/*
 * Deletes lists of files on a background thread from a shared pool and reports start and end
 * through a DeleteListener. Each of the four clear methods takes a different item type, turns each
 * item into a file, deletes it via FileUtils, and brackets the loop with onStart and onCompelete.
 * Both callbacks run on the pool thread, not the UI thread, so callers that touch views must
 * switch threads themselves.
 */
package com.selrifen.sdqlds.clear;

import com.geek.thread.GeekThreadManager;
import com.geek.thread.ThreadPriority;
import com.geek.thread.ThreadType;
import com.geek.thread.task.GeekRunnable;
import com.selrifen.sdqlds.file.FileUtils;
import com.selrifen.sdqlds.file.SDFile;
import com.selrifen.sdqlds.tools.bean.Video;
import com.selrifen.sdqlds.tools.music.FileTypeBean;
import com.selrifen.sdqlds.tools.picture.PictureBean;

import java.io.File;
import java.util.List;

public class ClearEngine {

    private ClearEngine() {

    }

    public static ClearEngine getInstance() {
        return ClearEngine.Holder.holder;
    }

    public static class Holder {
        public static ClearEngine holder = new ClearEngine();
    }

    /**
     * Returns at once; deletion happens later on the pool. A null or empty list still fires both
     * callbacks, with nothing deleted.
     */
    public void clearSD(List<SDFile> sdFiles, DeleteListener listener) {
        GeekThreadManager.getInstance().execute(new GeekRunnable(ThreadPriority.HIGH) {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart();
                }
                if (sdFiles != null && sdFiles.size() != 0) {
                    for (SDFile sdFile : sdFiles) {
                        // A failed delete is only logged; the loop goes on and completion is still
                        // reported.
                        boolean deleteFile = FileUtils.deleteFile(sdFile);
                        MLog.e("deleteFile = " + deleteFile);
                    }
                }
                if (listener != null) {
                    listener.onCompelete();
                }
            }
        }, ThreadType.NORMAL_THREAD);
    }

    /**
     * Callbacks for one clear run, invoked from the worker thread that does the deleting.
     */
    public interface DeleteListener {
        void onStart();

        void process(float percent);

        void onCompelete();
    }


    /**
     * Same flow as clearSD, but each item's getPath string is wrapped in a File first, and results
     * are not logged.
     */
    public void clear(List<FileTypeBean> datas, DeleteListener listener) {
        GeekThreadManager.getInstance().execute(new GeekRunnable(ThreadPriority.HIGH) {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart();
                }
                if (datas != null && datas.size() != 0) {
                    // Runs from 0 to size-1, so a three-item list deletes items 0, 1 and 2 in
                    // order.
                    for (int i = 0; i <= datas.size() - 1; i++) {
                        FileTypeBean fileTypeBean = datas.get(i);
                        FileUtils.deleteFile(new File(fileTypeBean.getPath()));
                    }
                }
                if (listener != null) {
                    listener.onCompelete();
                }
            }
        }, ThreadType.NORMAL_THREAD);
    }

    /**
     * Same flow, using each picture's getUrl as the file path.
     */
    public void clearPick(List<PictureBean> datas, DeleteListener listener) {
        GeekThreadManager.getInstance().execute(new GeekRunnable(ThreadPriority.HIGH) {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart();
                }
                if (datas != null && datas.size() != 0) {
                    for (int i = 0; i <= datas.size() - 1; i++) {
                        PictureBean pictureBean = datas.get(i);
                        FileUtils.deleteFile(new File(pictureBean.getUrl()));
                    }
                }
                if (listener != null) {
                    listener.onCompelete();
                }
            }
        }, ThreadType.NORMAL_THREAD);
    }

    /**
     * Same flow, using each video's getPath as the file path.
     */
    public void clearVideo(List<Video> datas, DeleteListener listener) {
        GeekThreadManager.getInstance().execute(new GeekRunnable(ThreadPriority.HIGH) {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart();
                }
                if (datas != null && datas.size() != 0) {
                    for (int i = 0; i <= datas.size() - 1; i++) {
                        Video video = datas.get(i);
                        FileUtils.deleteFile(new File(video.getPath()));
                    }
                }
                if (listener != null) {
                    listener.onCompelete();
                }
            }
        }, ThreadType.NORMAL_THREAD);
    }

}
