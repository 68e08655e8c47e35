/*
 * Loads the media store's videos on a worker thread, shows them through a MusicAdapter, and
 * deletes the ticked ones after a confirmation dialog. The adapter reports ticks through
 * onAddCheck and removeCheck, which keep list and the byte total count in step. The dialog shows
 * count, and delete hands a copy of list to ClearEngine. Both the loaded videos and the deletion
 * result are applied to mDatas on the main thread.
 */
package com.selrifen.sdqlds.tools.video;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.geek.thread.GeekThreadManager;
import com.geek.thread.ThreadPriority;
import com.geek.thread.ThreadType;
import com.geek.thread.task.GeekRunnable;
import com.selrifen.sdqlds.BaseActivity;
import com.selrifen.sdqlds.R;
import com.selrifen.sdqlds.anim.LoadingView;
import com.selrifen.sdqlds.clear.ClearEngine;
import com.selrifen.sdqlds.file.FileUtils;
import com.selrifen.sdqlds.tools.FileManager;
import com.selrifen.sdqlds.tools.bean.Video;
import com.selrifen.sdqlds.tools.music.FileTypeBean;
import com.selrifen.sdqlds.tools.music.MusicAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's videos, lets the user tick entries and deletes the ticked ones.
 */
public class VideosActivity extends BaseActivity implements MusicAdapter.OnCheckListener {

    private RecyclerView mRecycleView;
    private LoadingView loadingVIew;
    private MusicAdapter adapter;
    /**
     * The adapter's backing list, shared by reference, so it is changed in place and then followed
     * by notifyDataSetChanged.
     */
    private List<FileTypeBean> mDatas = new ArrayList<>();
    /**
     * Ticked videos; count is the sum of their sizes.
     */
    private List<Video> list = new ArrayList<>();
    private long count = 0;
    /**
     * Bound to the main looper so the worker can hand its result to the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);
        initView();

        GeekThreadManager.getInstance().execute(new GeekRunnable(ThreadPriority.HIGH) {
            @Override
            public void run() {
                // The media store query runs here, on the worker thread, off the UI thread.
                final List<Video> videos = FileManager.getInstance(VideosActivity.this).getVideos();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the screen closed during the query, the result is dropped rather than
                        // applied to a finishing activity.
                        if (isFinishing()) return;
                        loadingVIew.dissMiss();
                        mDatas.addAll(videos);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }, ThreadType.NORMAL_THREAD);
    }

    private void initView() {
        // BaseActivity already makes ic_back close the screen.
        ((TextView) findViewById(R.id.title)).setText("视频文件");
        loadingVIew = findViewById(R.id.loadingVIew);
        mRecycleView = findViewById(R.id.mRecycleView);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // this is passed twice: as the context and as the listener that receives ticks.
        adapter = new MusicAdapter(this, mDatas, this);
        mRecycleView.setAdapter(adapter);

        findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing ticked, a toast asks the user to choose files instead of opening an
                // empty dialog.
                if (list.size() == 0) {
                    Toast.makeText(VideosActivity.this, "请先选择文件", Toast.LENGTH_SHORT).show();
                    return;
                }
                // For example, ticked videos of 1048576 and 524288 bytes give count 1572864, shown
                // as "1.50MB".
                new AlertDialog.Builder(VideosActivity.this)
                        .setTitle("删除文件")
                        .setMessage("是否删除 文件大小：" + FileUtils.getFileSize(count))
                        .setNegativeButton("否", null)
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                delete();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Deletes a copy of the ticked list, so ticks made meanwhile are not deleted, then drops the
     * deleted videos from the screen.
     */
    private void delete() {
        final List<Video> deleting = new ArrayList<>(list);
        ClearEngine.getInstance().clearVideo(deleting, new ClearEngine.DeleteListener() {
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
                        // Neither Video nor FileTypeBean overrides equals, so rows are removed by
                        // identity. This matches because the deleted objects are the same ones
                        // placed in mDatas.
                        mDatas.removeAll(deleting);
                        for (Video video : deleting) {
                            // Only videos still in list lower count, so a video unticked while
                            // deletion ran is not subtracted twice.
                            if (list.remove(video)) count -= video.getSize();
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    public void onAddCheck(FileTypeBean bean) {
        // The cast holds because mDatas is filled only from getVideos, so every row the adapter
        // reports is a Video.
        list.add((Video) bean);
        count += bean.getSize();
    }

    @Override
    public void removeCheck(FileTypeBean bean) {
        list.remove(bean);
        count -= bean.getSize();
    }
}
