/*
 * Shared scanning entry point, created once through a nested holder class. start hands a
 * high-priority task to GeekThreadManager on a normal thread, and that task only writes a log
 * line. startScan, by contrast, walks a directory tree synchronously on the calling thread.
 */
package com.selrifen.sdqlds.clearservice;

import android.util.Log;

import com.geek.thread.GeekThreadManager;
import com.geek.thread.ThreadPriority;
import com.geek.thread.ThreadType;
import com.geek.thread.task.GeekRunnable;

import java.io.File;

/**
 * 扫描引擎
 */
public class ScanEngine {


    public static class Holder {
        public static ScanEngine holder = new ScanEngine();
    }

    private ScanEngine() {
    }


    public static ScanEngine getInstance() {
        return Holder.holder;
    }

    public void start() {
        GeekThreadManager.getInstance().execute(new GeekRunnable(ThreadPriority.HIGH) {
            @Override
            public void run() {
                Log.e("zh-zh","-------- enter ---------");
            }
        }, ThreadType.NORMAL_THREAD);
    }

    /**
     * Recurses depth-first. listFiles yields null for a plain file or an unreadable directory,
     * which ends that branch. Only names ending exactly in lowercase .mp4 are logged.
     */
    public void startScan(File f){
        File[] files = f.listFiles();
        if(files==null){
            return;
        }
        for(File file:files){
            if(file.isDirectory()){
                startScan(file);
            }else{
                if(file.getName().endsWith(".mp4")){
                    Log.e("zh-zh",file.getAbsolutePath()+"  "+file.getName());
                }
            }
        }
    }
}
