/*
 * Opens the big-file screen and, from a worker thread, sends an empty message to a Handler on the
 * main looper, which logs dataList. dataList starts empty and is not filled here, so the log shows
 * the list as it stands.
 */
package com.selrifen.sdqlds.tools;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.geek.thread.GeekThreadManager;
import com.geek.thread.ThreadPriority;
import com.geek.thread.ThreadType;
import com.geek.thread.task.GeekRunnable;
import com.selrifen.sdqlds.R;
import com.selrifen.sdqlds.tools.music.FileTypeBean;

import java.util.ArrayList;
import java.util.List;

public class BigFileActivity extends AppCompatActivity {
    /**
     * Tied to the main looper, so handleMessage runs on the UI thread whichever thread sends the
     * message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            Log.e("BigFileActivity",dataList.toString());
        }
    };
    private List<Category> mCategoryData = new ArrayList<>();
    List<FileTypeBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_file);
        Log.e("zh-zh" , "-------- start ---------");
        scan();
    }

    public void scan(){
        Log.e("zh-zh" , "-------- start ---------");
        GeekThreadManager.getInstance().execute(new GeekRunnable(ThreadPriority.HIGH) {
            @Override
            public void run() {
                Log.e("zzzzz" , "start");
                Log.e("zzzzz" , "start");
                // Message.obtain takes a message from the shared pool; its content is unused,
                // since it only triggers the log.
                mHandler.sendMessage(Message.obtain());
            }
        } , ThreadType.NORMAL_THREAD);
    }
}
