/*
 * Shows one file category chosen by the type extra and lets the user tick entries and delete them.
 * onCreate picks a TypeFileListener and runs its handle through GeekThreadManager. The listener
 * posts message 1 with its list to handler, which runs on the main looper, hides the loading view
 * and fills the RecyclerView. MusicAdapter reports ticks through onAddCheck and removeCheck, which
 * keep list (the ticked beans) and count (their total size) in step. The delete button confirms
 * using count and hands list to ClearEngine.
 */
package com.selrifen.sdqlds.tools.music;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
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

import java.util.ArrayList;
import java.util.List;

public class MusicActivity extends BaseActivity implements MusicAdapter.OnCheckListener{

    private MusicAdapter adapter;
    /**
     * Backing list of the adapter; the handler and the delete callback change it in place.
     */
    private List<FileTypeBean> mDatas = new ArrayList<>();
    private RecyclerView mRecycleView;
    TypeFileListener listener;
    private LoadingView loadingVIew;
    private TextView title;
    /**
     * Ticked entries in tick order; the delete dialog hands this list to ClearEngine.
     */
    public List<FileTypeBean> list = new ArrayList<>();
    private FrameLayout adGroup;
    private TextView delete;

    /**
     * index is stored under "type" and read back in onCreate: 1 music, 2 zip, 3 apk, 4 documents,
     * 5 big files.
     */
    public static void startActivity(Context context, int index) {
        Intent intent = new Intent(context,MusicActivity.class);
        intent.putExtra("type",index);
        context.startActivity(intent);
    }

    /**
     * A new adapter is made on each call, over the same list object the handler just filled.
     */
    private void initAdapter(List<FileTypeBean> mDatas) {
        this.mDatas = mDatas;
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MusicAdapter(this,mDatas,this);
        mRecycleView.setAdapter(adapter);
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Drops results that arrive after the screen started finishing, before any view is
            // touched.
            if(isFinishing()) return;
            if (message.what == 1) {
                loadingVIew.dissMiss();
                List<FileTypeBean> fileTypeBeans = (List<FileTypeBean>)message.obj;
                // A null list leaves the screen empty without building an adapter.
                mDatas.clear();
                if (fileTypeBeans != null) {
                    mDatas.addAll(fileTypeBeans);
                    initAdapter(mDatas);
                }
            }
        }
    };
    /**
     * Total size of the ticked entries. Example: ticking entries of 3000 and 2000 bytes makes
     * 5000; unticking the 2000-byte one brings it back to 3000.
     */
    long count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);

        int index = getIntent().getIntExtra("type",0);
        // Index 0 returns before initView, so no view is wired up and no scan starts. Any index
        // above 5 does the same through the null check below.
        if(index == 0) return;

        if(index == 1){//音乐
            listener = new Mp3TypeFileListenerImp();
        }

        if(index == 2){//ZIP
            listener = new ZipTypeFileListenerImp();
        }
        if(index == 3){//APK
            listener = new ApkTypeFileListenerImp();
        }
        if(index == 4){//文档
            listener = new DocTypeFileListenerImp();
        }
        if(index == 5){//大文件
            listener = new BigFileTypeFileListenerImp();
        }

        if(listener == null) return;

        initView();

        // handle is run through GeekThreadManager at high priority. Its results come back only
        // through handler, which posts to the main looper, so the views are touched on the UI
        // thread.
        GeekThreadManager.getInstance().execute(new GeekRunnable(ThreadPriority.HIGH) {
            @Override
            public void run() {
                listener.handle(handler,MusicActivity.this);
            }
        }, ThreadType.NORMAL_THREAD);

    }

    private void initView() {
        delete = findViewById(R.id.delete);
        adGroup = findViewById(R.id.ad_group);
        mRecycleView = findViewById(R.id.mRecycleView);
        title = findViewById(R.id.title);
        // listener is set before initView is called, so the title can be taken from it.
        title.setText(listener.getTitle());
        loadingVIew = findViewById(R.id.loadingVIew);

        findViewById(R.id.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing ticked only a toast is shown and no dialog opens.
                if(list.size()  == 0){
                    Toast.makeText(MusicActivity.this,"请先选择文件",Toast.LENGTH_SHORT).show();
                }else {
                    AlertDialog alertDialog = new AlertDialog.Builder(MusicActivity.this).create();
                    alertDialog.setTitle("删除文件");
                    // count is formatted by FileUtils.getFileSize for the confirmation text.
                    alertDialog.setMessage("是否删除 "+"文件大小："+ FileUtils.getFileSize(count));
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "否", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The entries stay ticked, so the total is counted again from them.
                            count = 0;
                            notifySize();
                        }
                    });
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "是", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // ClearEngine receives the list object itself, which onCompelete later
                            // clears.
                            if(list.size() > 0){
                                ClearEngine.getInstance().clear(list, new ClearEngine.DeleteListener() {
                                    @Override
                                    public void process(float index) {
                                        Log.e("process","index = "+index);
                                    }

                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onCompelete() {
                                        // removeAll matches ticked entries by FileTypeBean
                                        // equality. The removal and refresh go through
                                        // runOnUiThread so the shown list only changes on the UI
                                        // thread whichever thread calls onCompelete.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mDatas.removeAll(list);
                                                // The deleted entries are no longer ticked.
                                                list.clear();
                                                count = 0;
                                                adapter.notifyDataSetChanged();
                                            }
                                        });

                                    }
                                });
                            }
                        }
                    });
                    alertDialog.show();
                }

            }
        });
    }

    @Override
    public void onAddCheck(FileTypeBean fileTypeBean) {
        // Called by MusicAdapter when a box is ticked; the bean joins list and its size is added
        // to count.
        list.add(fileTypeBean);

        Log.e("ggg","onAddCheck = "+fileTypeBean.getSize());
        Log.e("ggg","onAddCheck = "+fileTypeBean.getPath());
        Log.e("ggg","onAddCheck = "+fileTypeBean.getName());
        count = count+fileTypeBean.getSize();
    }

    @Override
    public void removeCheck(FileTypeBean remove) {
        // Removes the first equal bean and subtracts its size, undoing onAddCheck.
        this.list.remove(remove);
        Log.e("ggg","removeCheck = "+remove.getSize());
        Log.e("ggg","removeCheck = "+remove.getName());
        count = count -remove.getSize();
    }


    public void notifySize(){
        // notifySize adds to count without resetting it, so callers must zero count first, as the
        // negative button does. With an empty list count is left as it is.
        if(list == null || list.size() == 0) return;
        for (FileTypeBean fileTypeBean : list) {
            count += fileTypeBean.getSize();
        }
    }

}
