/*
 * Home tab that shows a junk-size banner, a memory-usage percentage and buttons and list rows that
 * start the cleaning screens. onCreateView binds views through ButterKnife, fills the banner and
 * tool list in initView, then calls getMemory. Its worker computes the percentage and posts it to
 * handler, which writes it into iphone_bottom_tv on the main thread. Several launches first set a
 * tag on the ClearConfig singleton and then start WxClearActivity. The banner text follows the
 * static Config.isClear flag and is refreshed in onResume and onHiddenChanged.
 */
package com.selrifen.sdqlds.home;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.geek.thread.GeekThreadManager;
import com.geek.thread.ThreadPriority;
import com.geek.thread.ThreadType;
import com.geek.thread.task.GeekRunnable;
import com.selrifen.sdqlds.Config;
import com.selrifen.sdqlds.R;
import com.selrifen.sdqlds.clear.ClearConfig;
import com.selrifen.sdqlds.clear.WxClearActivity;
import com.selrifen.sdqlds.cool.CoolActivity;
import com.selrifen.sdqlds.home.adapter.HomeToolsAdapter;
import com.selrifen.sdqlds.kill.KillProcessActivity;
import com.selrifen.sdqlds.tools.music.MusicActivity;
import com.selrifen.sdqlds.tools.picture.PictureActivity;
import com.selrifen.sdqlds.tools.video.VideosActivity;
import com.selrifen.sdqlds.virus.VirusActivity;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Every HomeToolsData row gets this fragment as its listener, so row taps arrive in onCliker as a
 * row position.
 */
public class ClearFragment extends Fragment implements HomeToolsData.HomeOnClickListener{

    /**
     * Package-private so ClearFragment_ViewBinding can assign these fields directly; unbind sets
     * them back to null.
     */
    @BindView(R.id.home_clearSize)
    TextView home_clearSize;
    @BindView(R.id.iphone_bottom_tv)
    TextView iphone_bottom_tv;
    @BindView(R.id.frame_ad_group)
    FrameLayout frameAdGroup;
    @BindView(R.id.mRecycleView)
    MaxRecyclerView mRecycleView;
    @BindView(R.id.home_anim)
    LottieAnimationView homeAnim;
    /**
     * Returned by ButterKnife.bind; calling unbind a second time throws.
     */
    private Unbinder bind;
    HomeToolsAdapter homeToolsAdapter;


    /**
     * Bound to the main looper, so messages sent from the worker thread in getMemory are handled
     * on the UI thread, where the text view may be touched.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_MEMORY) {
                String memory = (String) msg.obj;
                updateMemory(memory);
            }
        }
    };

    /**
     * Only messages with this code are acted on in handleMessage.
     */
    private static final int WHAT_MEMORY = 1;

    /**
     * The message can arrive after the views are unbound or the fragment is detached, so those
     * cases and an empty value are ignored.
     */
    void updateMemory(String memory) {
        if (iphone_bottom_tv == null || isDetached() || TextUtils.isEmpty(memory)) return;
        iphone_bottom_tv.setText(memory);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clear, container, false);
        bind = ButterKnife.bind(this, view);
        initView();
        getMemory();
        return view;
    }

    /**
     * Reads /proc/meminfo on a worker thread and hands the result back to the UI thread as a
     * WHAT_MEMORY message.
     */
    private void getMemory() {
        // Taken now, while attached: the worker may run after the fragment is detached.
        final Context context = getContext();
        GeekThreadManager.getInstance().execute(new GeekRunnable(ThreadPriority.HIGH) {
            @Override
            public void run() {
                String usedPercentValue = getUsedPercentValue(context);
                // Message.obtain takes a pooled message; the string goes in obj and is cast back
                // in handleMessage.
                Message message = Message.obtain();
                message.what = WHAT_MEMORY;
                message.obj = usedPercentValue;
                if (handler != null) {
                    handler.sendMessage(message);
                }
                Log.e("zhh","usedPercentValue = "+usedPercentValue);
            }
        }, ThreadType.NORMAL_THREAD);
    }


    /**
     * Used memory as a whole percentage. The first line of /proc/meminfo is taken as MemTotal in
     * kB, and available bytes are divided by 1024 to match. Example: MemTotal 4000000 kB and
     * 1024000000 available bytes give 1000000 kB free, so (4000000 - 1000000) / 4000000f * 100 =
     * 75 and the result is "75%". The float division keeps the fraction and the int cast
     * truncates, so 74.9 becomes 74. An IOException yields "none".
     */
    public String getUsedPercentValue(Context context) {
        String dir = "/proc/meminfo";
        try {
            FileReader fr = new FileReader(dir);
            BufferedReader br = new BufferedReader(fr, 2048);
            String memoryLine = br.readLine();
            String subMemoryLine = memoryLine.substring(memoryLine.indexOf("MemTotal:"));
            br.close();
            // Removing every non-digit leaves just the number: "MemTotal:  4000000 kB" becomes
            // "4000000".
            long totalMemorySize = Integer.parseInt(subMemoryLine.replaceAll("\\D+", ""));
            long availableSize = getAvailableMemory(context) / 1024;
            int percent = (int) ((totalMemorySize - availableSize) / (float) totalMemorySize * 100);
            return percent + "%";
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "none";
    }

    /**
     * availMem is in bytes; getUsedPercentValue converts it to kB.
     */
    private long getAvailableMemory(Context context) {// 获取android当前可用内存大小
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        getActivityManager(context).getMemoryInfo(mi);
        return mi.availMem;
    }

    /**
     * Filled lazily by getActivityManager, so the system service is looked up once per fragment
     * instance.
     */
    private ActivityManager mActivityManager;

    public ActivityManager getActivityManager(Context context) {
        if (mActivityManager == null) {
            mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        }
        return mActivityManager;
    }

    /**
     * When Config.isClear is false the banner shows a random size from 200 to 299 MB: nextInt(100)
     * gives 0 to 99 and 200 is added. Nested scrolling is turned off on the list, which
     * MaxRecyclerView measures at full content height.
     */
    private void initView() {
        if (Config.isClear) {
            home_clearSize.setText("垃圾已清理干净");
        } else {
            Random random = new Random();
            int extraMb = random.nextInt(100);
            home_clearSize.setText("你有" + (extraMb + 200) + "MB垃圾未清理");
        }
        initGrid();
        homeToolsAdapter = new HomeToolsAdapter(getContext(),getToolsData());
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycleView.setAdapter(homeToolsAdapter);
        mRecycleView.setNestedScrollingEnabled(false);
    }

    /**
     * WxClearActivity is opened for the wx, qq, uninstall, ALL and dy entries alike; only the
     * ClearConfig tag set just before startActivity differs, so the tag must come first.
     */
    @OnClick(R.id.group_wx)
    public void wxCliker(View view) {
        //清理微信

        ClearConfig.getInstance().setDefaultTAG(ClearConfig.wxtag);
        startActivity(new Intent(getContext(), WxClearActivity.class));
    }

    @OnClick(R.id.group_qq)
    public void qqCliker(View view) {
        //清理QQ

        ClearConfig.getInstance().setDefaultTAG(ClearConfig.qqtag);
        startActivity(new Intent(getContext(), WxClearActivity.class));
    }

    @OnClick(R.id.group_phone)
    public void phoneCliker(View view) {
        //清理手机
        startActivity(new Intent(getContext(), KillProcessActivity.class));
    }

    @OnClick(R.id.group_virus)
    public void virusCliker(View view) {
        //手机杀毒

        startActivity(new Intent(getContext(), VirusActivity.class));
    }

    @OnClick(R.id.group_cool)
    public void coolCliker(View view) {
        //手机降温

        startActivity(new Intent(getContext(), CoolActivity.class));
    }

    @OnClick(R.id.group_uninstall)
    public void uninstallCliker(View view) {
        //卸载残留

        ClearConfig.getInstance().setDefaultTAG(ClearConfig.uninstalltag);
        startActivity(new Intent(getContext(), WxClearActivity.class));
    }

    @OnClick(R.id.rubish_clear)
    public void rubish_clear(View view) {
        //垃圾清理

        ClearConfig.getInstance().setDefaultTAG(ClearConfig.ALLTAG);
        startActivity(new Intent(getContext(), WxClearActivity.class));
    }

    private void initGrid() {

    }

    /**
     * Eight rows whose order must match the position cases in onCliker, because a tap reports only
     * the row index.
     */
    private List<HomeToolsData> getToolsData() {
        List<HomeToolsData> items = new ArrayList<>();
        items.add(new HomeToolsData(R.drawable.dy,"抖音清理","清理抖音垃圾",this));
        items.add(new HomeToolsData(R.drawable.home_item_big_file,"大文件","清理大文件垃圾",this));
        items.add(new HomeToolsData(R.drawable.home_item_video,"视频文件","清理视频缓存垃圾",this));
        items.add(new HomeToolsData(R.drawable.home_item_image,"照片专清","清理无用重复模糊图片",this));
        items.add(new HomeToolsData(R.drawable.home_item_music,"音频文件","清理音频文件垃圾",this));
        items.add(new HomeToolsData(R.drawable.home_item_apk,"安装包","清理残留安装包",this));
        items.add(new HomeToolsData(R.drawable.home_item_zip,"压缩包","压缩包垃圾清理，释放更多空间",this));
        items.add(new HomeToolsData(R.drawable.home_item_file,"文档","文档垃圾缓存清理",this));
        return items;
    }

    /**
     * Runs on every resume, so the not-cleared banner gets a new random size each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Config.isClear) {
            home_clearSize.setText("垃圾已清理干净");
        } else {
            Random random = new Random();
            int extraMb = random.nextInt(100);
            home_clearSize.setText("你有" + (extraMb + 200) + "MB垃圾未清理");

        }
    }

    /**
     * Positions follow getToolsData: 0 opens WxClearActivity with dytag. 2 and 3 open the video
     * and picture screens. Rows 1, 4, 5, 6 and 7 open MusicActivity with codes 5, 1, 3, 2 and 4.
     * Any other position does nothing.
     */
    @Override
    public void onCliker(int position) {
        switch (position){
            case 0:
                ClearConfig.getInstance().setDefaultTAG(ClearConfig.dytag);
                startActivity(new Intent(getContext(), WxClearActivity.class));
                break;
            case 1:
                MusicActivity.startActivity(getContext(), 5);
                break;
            case 2:
                //视频
                startActivity(new Intent(getContext(), VideosActivity.class));
                break;
            case 3:
                //照片专清
                startActivity(new Intent(getContext(), PictureActivity.class));
                break;
            case 4:
                //音频
                MusicActivity.startActivity(getContext(), 1);
                break;
            case 5:
                //安装包
                MusicActivity.startActivity(getContext(), 3);
                break;
            case 6:
                //压缩包
                MusicActivity.startActivity(getContext(), 2);
                break;
            case 7:
                //文档
                MusicActivity.startActivity(getContext(), 4);
                break;
        }
    }

    /**
     * Unbinding nulls the view fields; updateMemory's null check covers a memory message delivered
     * after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    /**
     * Showing a hidden fragment does not call onResume, so the banner is refreshed here, but only
     * to the cleaned text; otherwise it keeps its current figure.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //展示的时候刷新界面
            if (Config.isClear) {
                home_clearSize.setText("垃圾已经清理干净");
            }
        }


    }
}
