/*
 * Runs a scan-then-clean screen for whichever mode ClearConfig reports as current. onCreate builds
 * one row per scan bean and starts two pool workers: requestScan walks the mode's paths, filling
 * filelList and feeding progress to the main-thread handler, while open flips one row per second
 * and holds the last row until scanning ends. The workers meet through the scanprocess and
 * animprocess flags, and only when both are set does SCAN_FINISH show the clean button. Pressing
 * it deletes the collected files through ClearEngine, records the size and opens the result
 * screen.
 */
package com.selrifen.sdqlds.clear;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.airbnb.lottie.LottieAnimationView;
import com.geek.thread.GeekThreadManager;
import com.geek.thread.ThreadPriority;
import com.geek.thread.ThreadType;
import com.geek.thread.task.GeekRunnable;
import com.selrifen.sdqlds.BaseActivity;
import com.selrifen.sdqlds.Config;
import com.selrifen.sdqlds.R;
import com.selrifen.sdqlds.SharePreferencesHelper;
import com.selrifen.sdqlds.file.FileManager;
import com.selrifen.sdqlds.file.FileUtils;
import com.selrifen.sdqlds.file.SDFile;
import com.selrifen.sdqlds.tools.music.MusicActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class WxClearActivity extends BaseActivity {

    private TextView scanResult, scanDetail, barTitle;
    private LottieAnimationView anim;
    public static final int SCAN_FINISH = 2;
    private LinearLayout scanItemGroup;
    /**
     * UPDATE_PROCESS carries one scanned SDFile in obj; SCAN_PROCESS_1_FINISH carries a 1-based
     * row number in arg1.
     */
    public static final int UPDATE_PROCESS = 1, SCAN_PROCESS_1_FINISH = 3, SCAN_PROCESS_2_FINISH = 4, SCAN_PROCESS_3_FINISH = 5;
    private LottieAnimationView lottieAnimationView;
    private FrameLayout lottieAnimationViewGroup;
    /**
     * Running sum of getLength over scanned files, added to only on the main thread by
     * UPDATE_PROCESS.
     */
    public long countSize = 0;
    /**
     * Each bean also holds its row's ViewSwitcher, which is how the handler flips that row.
     */
    private List<ScanBean> scanbeans;
    private ClearListener currentClearListener;
    /**
     * animprocess is set on the UI thread once the last row is shown, or when the screen is
     * destroyed. scanprocess is set by the scan worker after every path is scanned.
     */
    protected final AtomicBoolean animprocess = new AtomicBoolean(false);
    protected final AtomicBoolean scanprocess = new AtomicBoolean(false);
    /**
     * Bound to the main looper so worker messages update views on the UI thread; onDestroy nulls
     * it, so workers check it before sending.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isFinishing())
                return;
            switch (msg.what) {
                case UPDATE_PROCESS:
                    SDFile sdFile = (SDFile) msg.obj;
                    // Example: files of length 1024 and 2048 give countSize 3072, shown formatted
                    // by FileUtils.getFileSize.
                    countSize += sdFile.getLength();
                    String path = sdFile.getPath();
                    scanDetail.setText("正在扫描：" + path);
                    scanResult.setText(FileUtils.getFileSize(countSize));
                    break;
                case SCAN_FINISH:
                    scanFinishView();
                    break;
                case SCAN_PROCESS_1_FINISH:
                    // With three rows, messages 1, 2 and 3 flip rows 0, 1 and 2; the final message
                    // 4 from open's loop matches neither test and changes nothing.
                    int index = msg.arg1;
                    try {
                        if (index <= scanbeans.size()) {
                            ScanBean scanBean = scanbeans.get(index - 1);
                            ViewSwitcher vs = scanBean.getVs();
                            vs.showNext();
                        }
                        // Only the last row's flip releases requestScan's wait for SCAN_FINISH.
                        if (index == scanbeans.size()) {
                            animprocess.set(true);
                        }
                    } catch (Exception ignored) {

                    }
                    break;
            }
        }
    };
    /**
     * Touched only by the open worker; counts rows sent so far.
     */
    private int scanIndex = 0;
    /**
     * Written by the scan worker, read by clearFinish after SCAN_FINISH.
     */
    private List<SDFile> filelList = new ArrayList<>();
 

    /**
     * Must run at most once per screen, since a ViewStub can be inflated only once.
     */
    private void scanFinishView() {
        anim.cancelAnimation();
        ViewStub viewStub = findViewById(R.id.wxclear_finish_layout);
        viewStub.inflate();
        scanItemGroup.setVisibility(View.GONE);
        Button btn_nowclear = findViewById(R.id.nowClear);
        scanDetail.setText("垃圾待清理");
        scanDetail.setGravity(Gravity.END);
        btn_nowclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFinish();
            }
        });
    }

    private void clearFinish() {
        lottieAnimationView = findViewById(R.id.lottieView);
        lottieAnimationViewGroup = findViewById(R.id.lottieView_group);
        lottieAnimationViewGroup.setVisibility(View.VISIBLE);
        // onCompelete arrives on ClearEngine's worker thread, hence the switch to the UI thread
        // below.
        ClearEngine.getInstance().clearSD(filelList, new ClearEngine.DeleteListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void process(float percent) {

            }

            @Override
            public void onCompelete() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Records countSize as the cleared amount, then passes the same figure,
                        // formatted, with the mode title to the result screen.
                        SharePreferencesHelper.addClearSize(WxClearActivity.this,countSize);
                        WxClearResultActivity.startAcvitity(WxClearActivity.this, FileUtils.getFileSize(countSize),currentClearListener.getTitle());
                        Config.isClear =true;
                        finish();
                    }
                });
            }
        });
    }

    private void stopAnim(ImageView img) {
        if (img != null) {
            img.clearAnimation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_clear);
        currentClearListener = ClearConfig.getInstance().getCurrentClearListener();
        if (currentClearListener == null)
            return;
        initView();
        if (barTitle != null) {
            barTitle.setText(currentClearListener.getTitle());
        }
    }

    /**
     * Rows are built before the workers start, because the handler flips the switchers stored in
     * the beans.
     */
    private void initView() {
        scanResult = findViewById(R.id.scan_result);
        scanDetail = findViewById(R.id.scan_detail);
        anim = findViewById(R.id.anim);
        findViewById(R.id.btn_lj_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MusicActivity.startActivity(WxClearActivity.this,5);
                finish();
            }
        });
        scanItemGroup = findViewById(R.id.scan_item_group);
        barTitle = findViewById(R.id.barTitle);
        lottieAnimationView = findViewById(R.id.lottieView);
        scanbeans = currentClearListener.getScanbeans();
        for (ScanBean scanBean : scanbeans) {
            View inflate = LayoutInflater.from(WxClearActivity.this).inflate(R.layout.item_scan, null, false);
            ImageView iconeImg = inflate.findViewById(R.id.left_icomn);
            iconeImg.setImageResource(scanBean.getIcon());
            TextView titleTxt = inflate.findViewById(R.id.left_title);
            titleTxt.setText(scanBean.getTitle());
            ViewSwitcher vs = inflate.findViewById(R.id.mVS2);
            scanBean.setVs(vs);
            scanItemGroup.addView(inflate);
        }
        requestScan();
        open();
    }

    // Steps through the scan items once a second; waits on the last one until the file scan is done.
    private void open() {
        GeekThreadManager.getInstance().execute(new GeekRunnable(ThreadPriority.HIGH) {
            @Override
            public void run() {
                try {
                    // Example with three rows: rows 1 and 2 are sent about a second apart; at
                    // scanIndex 2 it rechecks every 1.5 s until scanprocess is set, then sends 3;
                    // one more pass sends 4 and the loop ends.
                    while (scanIndex <= scanbeans.size()) {
                        Thread.sleep(1000);
                        // Only the last row is held back; earlier rows flip on the timer whatever
                        // the scan's progress.
                        if (scanIndex == scanbeans.size() - 1) {
                            if (!scanprocess.get()) {
                                Thread.sleep(500);
                                continue;
                            }
                        }
                        scanIndex++;
                        Message message = Message.obtain();
                        message.what = SCAN_PROCESS_1_FINISH;
                        message.arg1 = scanIndex;
                        // onDestroy drops the handler, and the rows stop with it.
                        Handler current = handler;
                        if (current == null) return;
                        current.sendMessage(message);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }, ThreadType.NORMAL_THREAD);
    }

    private void startAnim(ImageView img) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        anim.setInterpolator(new LinearInterpolator());
        img.startAnimation(anim);
    }

    /**
     * Scans every root, then waits for the last row before posting SCAN_FINISH, so the finish
     * layout never appears mid-animation.
     */
    private void requestScan() {
        GeekThreadManager.getInstance().execute(new GeekRunnable(ThreadPriority.HIGH) {
            @Override
            public void run() {
                // Read once, as onDestroy drops the field. Cleared first so a repeated scan does not
                // keep entries from the previous one.
                List<SDFile> files = filelList;
                files.clear();
                for (String apath : currentClearListener.getFiles()) {
                    // Roots are scanned one after another on this thread, with the handler and
                    // list passed in for progress and results.
                    FileManager.startScan(new File(apath), handler, files);
                }
                // Set only after every root is done; open waits on this before sending the last
                // row.
                scanprocess.set(true);
                // Polls every 500 ms; onDestroy also sets the flag, so a closed screen does not
                // leave this worker waiting.
                while (!animprocess.get()) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (handler != null) {
                    Message message = Message.obtain();
                    message.what = SCAN_FINISH;
                    handler.sendMessage(message);
                }

            }
        }, ThreadType.NORMAL_THREAD);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removes every pending message code so no queued update reaches a destroyed screen.
            handler.removeMessages(UPDATE_PROCESS);
            handler.removeMessages(SCAN_FINISH);
            handler.removeMessages(SCAN_PROCESS_1_FINISH);
            handler.removeMessages(SCAN_PROCESS_2_FINISH);
            handler.removeMessages(SCAN_PROCESS_3_FINISH);
            this.handler = null;
        }
        if (filelList != null) {
            filelList.clear();
            this.filelList = null;
        }
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.removeAllAnimatorListeners();
            lottieAnimationView.removeAllUpdateListeners();
        }
        FileManager.reset();
        countSize = 0;
        // Set last, after the handler is dropped: it releases the scan worker waiting for the rows.
        animprocess.set(true);
    }


}
