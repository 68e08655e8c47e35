/*
 * Shows the images that FileManager lists in its image folders as a three-column grid of check
 * boxes, and deletes the checked images after the user confirms. onCreate scans the folders on a
 * worker thread into beanArrayList. It then sends a message to the main-thread handler, which
 * builds or refreshes PictureAdapter over that same list. The adapter reports each tick through
 * onAddCheck and removeCheck, which keep list (the checked beans) and count (their summed byte
 * size) in step. The delete button reads both to build its prompt, and when ClearEngine completes,
 * the deleted beans leave the shared list and the selection is reset.
 */
package com.selrifen.sdqlds.tools.picture;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.geek.thread.GeekThreadManager;
import com.geek.thread.ThreadPriority;
import com.geek.thread.ThreadType;
import com.geek.thread.task.GeekRunnable;
import com.selrifen.sdqlds.BaseActivity;
import com.selrifen.sdqlds.R;
import com.selrifen.sdqlds.clear.ClearEngine;
import com.selrifen.sdqlds.file.FileUtils;
import com.selrifen.sdqlds.tools.FileManager;
import com.selrifen.sdqlds.tools.bean.ImgFolderBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureActivity extends BaseActivity implements PictureAdapter.OnCheckListener {


    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;

    private PictureAdapter adapter;

    /**
     * Runs on the main thread, where message 1 means the worker has filled beanArrayList. The
     * first time, it attaches a new adapter; after that it hands the same list back and redraws,
     * because the list contents changed off the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (adapter == null) {
                    initAdapter(beanArrayList);
                } else {
                    adapter.setData(beanArrayList);
                    adapter.notifyDataSetChanged();
                }

            } else if (msg.what == 0) {


            }
        }
    };

    /**
     * The adapter stores the passed list itself rather than a copy, so later changes to
     * beanArrayList show up after notifyDataSetChanged.
     */
    private void initAdapter(List<PictureBean> beanArrayList) {
        mRecycleView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new PictureAdapter(beanArrayList, this);
        mRecycleView.setAdapter(adapter);
        adapter.setListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        // Binding has to happen before the scan result arrives, because initAdapter in the handler
        // uses mRecycleView.
        ButterKnife.bind(this);
        delete();

        GeekThreadManager.getInstance().execute(new GeekRunnable(ThreadPriority.HIGH) {
            @Override
            public void run() {
                // The scan starts from an empty list, so the result holds only the paths this scan
                // finds.
                beanArrayList.clear();
                List<ImgFolderBean> imageFolders = FileManager.getInstance(PictureActivity.this).getImageFolders();
                for (ImgFolderBean bean : imageFolders) {
                    List<String> imgList = FileManager.getInstance(PictureActivity.this).getImgListByDir(bean.getDir());

                    for (String path : imgList) {
                        PictureBean pictureBean = new PictureBean(path);
                        // The size is in bytes and is read from the file; File.length gives 0 for
                        // a file that does not exist.
                        pictureBean.setSize(new File(path).length());
                        beanArrayList.add(pictureBean);

                    }
                    Log.e("ddd", imgList.toString());
                }
                if (handler != null) {
                    // Message.obtain reuses a pooled message, and what = 1 is the code that
                    // handleMessage treats as a finished scan.
                    Message msg = Message.obtain();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }
        }, ThreadType.NORMAL_THREAD);
    }

    /**
     * 删除
     */
    private void delete() {
        findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // list holds the checked beans; when nothing is checked, the user only gets a
                // prompt to pick files first.
                if(list.size() == 0){
                    Toast.makeText(PictureActivity.this,"请先选择文件",Toast.LENGTH_SHORT).show();
                    return;
                }
                final AlertDialog dialog = new AlertDialog.Builder(PictureActivity.this).create();
                dialog.setTitle("删除文件");
                if (count < 0) {
                    dialog.setMessage("是否删除文件");
                } else {
                    // count is the summed byte size of the checked pictures, formatted for the
                    // prompt by FileUtils.getFileSize.
                    dialog.setMessage("是否删除 文件大小：" + FileUtils.getFileSize(count));
                }
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "否",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The pictures stay checked, so the total is counted again from
                                // them.
                                count = 0;
                                for (PictureBean bean : list) count += bean.getSize();
                            }
                        });
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "是",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (list.size() > 0) {
                                    // The checked beans themselves are passed in, which is why
                                    // list is cleared only once onCompelete runs.
                                    ClearEngine.getInstance().clearPick(list, new ClearEngine.DeleteListener() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void process(float index) {
                                            // Progress arrives as a float and is only logged here.
                                            Log.e("process", "index = " + index);

                                        }

                                        @Override
                                        public void onCompelete() {
                                            // This is the same list instance the adapter displays,
                                            // so it only changes on the UI thread, where removing
                                            // the deleted beans drops them from the grid.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Both lists hold the same bean objects, so
                                                    // removeAll takes out each checked entry from the
                                                    // displayed list.
                                                    beanArrayList.removeAll(list);
                                                    // The deleted pictures are no longer ticked.
                                                    list.clear();
                                                    // Reset together with the cleared list, so the next
                                                    // prompt starts from zero bytes.
                                                    count = 0;
                                                    adapter.notifyDataSetChanged();
                                                }
                                            });
                                        }
                                    });
                                }
                            }
                        });
                dialog.show();
            }
        });
    }

    @Override
    public void onAddCheck(PictureBean data) {
        list.add(data);
        Log.e("ggg", "onAddCheck = " + data.getSize());
        count += data.getSize();
    }

    @Override
    public void removeCheck(PictureBean data) {
        list.remove(data);
        Log.e("ggg", "onAddCheck = " + data.getSize());

        count -= data.getSize();
    }

    /**
     * The checked beans, in the order they were ticked; the delete dialog reads and clears this
     * list.
     */
    private List<PictureBean> list = new ArrayList<>();

    /**
     * The sum of getSize over list, in bytes, kept by the check callbacks and recounted by the
     * dialog's no button.
     */
    private long count = 0;
    /**
     * All scanned pictures; the worker fills this list and the adapter displays this same
     * instance.
     */
    List<PictureBean> beanArrayList = new ArrayList<>();
}
