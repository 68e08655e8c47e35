/*
 * Collects APK files on external storage for the category screen. handle empties the dataList
 * shared by every TypeFileListener and has ScanFileCountUtil fill it from the external storage
 * root with files of the apk suffix. It then posts that same list to the handler as message 1.
 * ApkFileScanner is a separate recursive walk that builds FileTypeBean entries directly; handle
 * does not use it.
 */
package com.selrifen.sdqlds.tools.music;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.selrifen.sdqlds.R;
import com.selrifen.sdqlds.file.Constant;
import com.selrifen.sdqlds.file.ScanFileCountUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class ApkTypeFileListenerImp implements TypeFileListener{

    private CountDownLatch latch;

    @Override
    public int getIcon() {
        return R.mipmap.ic_launcher;
    }

    public String getTitle() {
        return "APK文件";
    }

    @Override
    public void handle(Handler handler, Context context) {
        // dataList is a static interface field, so clearing it also empties the entries any other
        // category put there.
        dataList.clear();
        ScanFileCountUtil.Builder builder = new ScanFileCountUtil.Builder(handler);
        ScanFileCountUtil fileCountUtil = builder.setFilePath(Environment.getExternalStorageDirectory().getPath())
                .setCategorySuffix(Constant.CATEGORY_SUFFIX)
                .create();
        List<String> suffix = new ArrayList<>();
        suffix.add("apk");

        // Matches are added into dataList itself, and the message below is sent only after this
        // call returns.
        fileCountUtil.scanCountFile(dataList, suffix);

        Message message = Message.obtain();
        // 1 is the only what value MusicActivity's handler acts on.
        message.what = 1;
        message.obj = dataList;
        handler.sendMessage(message);
        Log.e("zip",dataList.toString());

    }

    public class TestPoolThreadRunnable implements Runnable {
        private Integer count;
        public TestPoolThreadRunnable(Integer count) {
            this.count = count;
        }

        @Override
        public void run() {
            System.out.println((count++));
        }
    }

    class ApkFileScanner{
        /**
         * Walks depth-first. A file is kept only if its name ends in lower-case .apk. A directory
         * is entered only when it is not hidden, so hidden folders and everything under them are
         * skipped. A null or empty listFiles result ends that branch.
         */
        public void startAPkFileScan(File file, List<FileTypeBean> fileTypeBeans) {
            Log.e("gh","得到某个文件夹下所有的文件");
            if (file.isFile()) {
                Log.e("gh","wenjian");
                if (file.getName().endsWith(".apk")) {
                    Log.e("zh-zh-zh", file.getPath());
                    FileTypeBean fileTypeBean = new FileTypeBean();
                    fileTypeBean.setName(file.getName());
                    fileTypeBean.setPath(file.getPath());
                    fileTypeBean.setIcon(R.drawable.home_item_apk);
                    fileTypeBean.setSize(file.length());
                    fileTypeBeans.add(fileTypeBean);
                }
            } else {
                if (!file.isHidden() && file.isDirectory()) {
                    File[] files = file.listFiles();
                    if (files != null && files.length != 0) {
                        for (File child : files) {
                            startAPkFileScan(child, fileTypeBeans);
                        }
                    }
                }
            }
        }
    }
}
