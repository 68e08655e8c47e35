/*
 * Junk scan screen. scan walks every Config.AllPath directory on a worker thread via
 * FileManager.startScan, handing it the main-thread handler and the shared file list, then marks
 * the scan done in animprocess. open runs on a second worker thread, posting step messages about
 * once a second that flip the four ViewSwitchers in turn, holding before the last one until that
 * mark is set. The handler adds up the sizes of UPDATE_PROCESS files and shows the running total
 * and the current path.
 */
package com.selrifen.sdqlds;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.geek.thread.GeekThreadManager;
import com.geek.thread.ThreadPriority;
import com.geek.thread.ThreadType;
import com.geek.thread.task.GeekRunnable;
import com.selrifen.sdqlds.file.FileManager;
import com.selrifen.sdqlds.file.FileUtils;
import com.selrifen.sdqlds.file.SDFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class RubishAllActivity extends BaseActivity {
    public static final int UPDATE_PROCESS = 1;
    public static final int SCAN_FINISH = 2;
    public static final int SCAN_PROCESS_1_FINISH = 3;
    public static final int SCAN_PROCESS_2_FINISH = 4;
    public static final int SCAN_PROCESS_3_FINISH = 5;

    private ImageView icBack;
    private ImageView anim;
    private TextView scanResult;
    private TextView scanDetail;
    private ImageView leftIcomn;
    private ViewSwitcher mVS;
    private ImageView leftIcomn2;
    private ViewSwitcher mVS2;
    private ImageView leftIcomn3;
    private ViewSwitcher mVS3;
    private ImageView leftIcomn4;
    private ViewSwitcher mVS4;
    private ImageView deepClearLeftIcon;
    private TextView deepClearTip;
    private Button btnLjOpen;
    /**
     * Read and written only inside the handler, on the main thread, so it needs no locking.
     */
    public long countSize = 0;
    /**
     * Runs on the main looper so it can touch views. UPDATE_PROCESS carries an SDFile, and
     * SCAN_PROCESS_1_FINISH flips a switcher. Every other value, including SCAN_FINISH, is ignored.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_PROCESS:
                    SDFile sdFile = (SDFile) msg.obj;
                    // Running total: files of length 100 and 250 give 350, which getFileSize
                    // formats for display.
                    countSize += sdFile.getLength();
                    String path = sdFile.getPath();
                    scanDetail.setText("正在扫描：" + path);
                    scanResult.setText(FileUtils.getFileSize(countSize));
                    break;
                case SCAN_PROCESS_1_FINISH:
                    // arg1 为当前动画步骤，依次切换各项扫描状态
                    int arg1 = msg.arg1;
                    // arg1 values 2 to 5 map to mVS through mVS4; any other value, including 6
                    // from open's last pass, changes nothing.
                    if (arg1 == 2) {
                        mVS.showNext();
                    } else if (arg1 == 3) {
                        mVS2.showNext();
                    } else if (arg1 == 4) {
                        mVS3.showNext();
                    } else if (arg1 == 5) {
                        mVS4.showNext();
                    }
                    break;

            }
        }
    };
    /**
     * Filled by FileManager.startScan on the scan thread and cleared at the start of each scan.
     */
    private List<SDFile> filelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rubish_all);
        initView();
        scan();
        open();
    }

    /**
     * Touched only by the open thread.
     */
    private int step = 1;
    /**
     * Set by the scan thread and read by the open thread; the atomic makes the write visible
     * across threads.
     */
    protected final AtomicBoolean animprocess = new AtomicBoolean(false);

    private void open() {
        GeekThreadManager.getInstance().execute(new GeekRunnable(ThreadPriority.HIGH) {

            @Override
            public void run() {
                try {
                    while (true) {
                        // Trace: step goes 1 to 2, 2 to 3, 3 to 4 about a second apart, posting
                        // arg1 2, 3 and 4; at step 4 the loop waits in two-second rounds until the
                        // scan is done, then posts 5, then 6, and exits once step passes 5.
                        if (step > 5) break;
                        Thread.sleep(1000);
                        // 第 4 步等扫描结束后再继续
                        if (step == 4 && !animprocess.get()) {
                            Thread.sleep(1000);
                            continue;
                        }
                        step++;
                        Message message = Message.obtain();
                        message.what = SCAN_PROCESS_1_FINISH;
                        message.arg1 = step;
                        // Messages carry the value after the increment, so the first switcher
                        // flips on arg1 2.
                        handler.sendMessage(message);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }, ThreadType.NORMAL_THREAD);
    }

    public void scan() {
        GeekThreadManager.getInstance().execute(new GeekRunnable(ThreadPriority.HIGH) {

            @Override
            public void run() {
                // Cleared first so a repeated scan does not keep entries from a previous run.
                filelList.clear();
                for (String path : Config.AllPath) {
                    Message message = Message.obtain();
                    message.what = SCAN_PROCESS_1_FINISH;
                    handler.sendMessage(message);
                    // Directories are handled one after another; the next starts only once
                    // startScan returns.
                    FileManager.startScan(new File(path), handler, filelList);
                }
                if (handler != null) {
                    // Set before SCAN_FINISH is posted; this is what releases open's wait at step
                    // 4.
                    animprocess.set(true);
                    Message message = Message.obtain();
                    message.what = SCAN_FINISH;
                    handler.sendMessage(message);
                }
            }
        }, ThreadType.NORMAL_THREAD);
    }

    private void initView() {
        icBack = findViewById(R.id.ic_back);
        anim = findViewById(R.id.anim);
        scanResult = findViewById(R.id.scan_result);
        scanDetail = findViewById(R.id.scan_detail);
        leftIcomn = findViewById(R.id.left_icomn);
        mVS = findViewById(R.id.mVS);
        leftIcomn2 = findViewById(R.id.left_icomn2);
        mVS2 = findViewById(R.id.mVS2);
        leftIcomn3 = findViewById(R.id.left_icomn3);
        mVS3 = findViewById(R.id.mVS3);
        leftIcomn4 = findViewById(R.id.left_icomn4);
        mVS4 = findViewById(R.id.mVS4);
        deepClearLeftIcon = findViewById(R.id.deep_clear_leftIcon);
        deepClearTip = findViewById(R.id.deep_clear_tip);
        btnLjOpen = findViewById(R.id.btn_lj_open);
    }
}
