/*
 * Lists the label of each installed application in a column, while a status line shows the app
 * just reached and finally the total. scan reads the package manager on a worker thread and sends
 * one SCAN_APP message per app, then one SCAN_FINISH. The main-looper handler turns these into new
 * rows and status text. The handler processes messages in the order they were sent, so the total
 * appears after the last row.
 */
package com.selrifen.sdqlds.virus;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.geek.thread.GeekThreadManager;
import com.geek.thread.ThreadPriority;
import com.geek.thread.ThreadType;
import com.geek.thread.task.GeekRunnable;
import com.selrifen.sdqlds.BaseActivity;
import com.selrifen.sdqlds.R;

import java.util.List;

/**
 * Goes through the installed apps on a worker thread and lists each one as it is reached.
 */
public class VirusActivity extends BaseActivity {
    private static final int SCAN_APP = 1, SCAN_FINISH = 2;

    private TextView scanCurrent;
    private LinearLayout appGroup;
    /**
     * SCAN_APP carries an app's name, SCAN_FINISH the number of apps in arg1.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SCAN_APP) {
                String name = (String) msg.obj;
                scanCurrent.setText("正在扫描：" + name);
                TextView row = new TextView(VirusActivity.this);
                row.setText(name);
                // Fully opaque dark grey text. The padding values are in pixels, not
                // density-independent units.
                row.setTextColor(0xFF333333);
                row.setPadding(0, 12, 0, 12);
                appGroup.addView(row);
            } else if (msg.what == SCAN_FINISH) {
                scanCurrent.setText("已扫描 " + msg.arg1 + " 个应用");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virus);
        initView();
        scan();
    }

    private void initView() {
        scanCurrent = findViewById(R.id.scan_current);
        appGroup = findViewById(R.id.app_group);
    }

    private void scan() {
        GeekThreadManager.getInstance().execute(new GeekRunnable(ThreadPriority.HIGH) {
            @Override
            public void run() {
                PackageManager pm = getPackageManager();
                // Flags 0 asks for no extra metadata. Labels are also loaded here on the worker
                // rather than in the handler.
                List<ApplicationInfo> apps = pm.getInstalledApplications(0);
                for (ApplicationInfo app : apps) {
                    // A new pooled Message is needed for each send, because the handler owns a
                    // message once it is sent.
                    Message message = Message.obtain();
                    message.what = SCAN_APP;
                    message.obj = app.loadLabel(pm).toString();
                    handler.sendMessage(message);
                }
                Message message = Message.obtain();
                message.what = SCAN_FINISH;
                // The count travels in arg1, so the status line needs no object.
                message.arg1 = apps.size();
                handler.sendMessage(message);
            }
        }, ThreadType.NORMAL_THREAD);
    }
}
