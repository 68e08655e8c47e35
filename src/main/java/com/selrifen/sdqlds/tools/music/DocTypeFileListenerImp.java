/*
 * Gathers document files (pdf, doc, docx, xls, xlsx) from the external storage root into the
 * shared dataList via ScanFileCountUtil, then posts that list to the handler as message 1 for
 * MusicActivity to show.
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

import java.util.ArrayList;
import java.util.List;

public class DocTypeFileListenerImp implements TypeFileListener{

    @Override
    public int getIcon() {
        return R.mipmap.ic_launcher;
    }

    public String getTitle() {
        return "文档";
    }

    @Override
    public void handle(Handler handler, Context context) {
        // Cleared first because dataList is one static list shared by every TypeFileListener and
        // may still hold the previous category's results.
        dataList.clear();

        ScanFileCountUtil.Builder builder = new ScanFileCountUtil.Builder(handler);
        ScanFileCountUtil fileCountUtil = builder.setFilePath(Environment.getExternalStorageDirectory().getPath())
                .setCategorySuffix(Constant.CATEGORY_SUFFIX)
                .create();
        List<String> suffix = new ArrayList<>();
        // Suffixes are given without the leading dot.
        suffix.add("pdf");
        suffix.add("doc");
        suffix.add("docx");
        suffix.add("xls");
        suffix.add("xlsx");
        fileCountUtil.scanCountFile(dataList, suffix);

        Message message = Message.obtain();
        message.what = 1;
        message.obj = dataList;
        handler.sendMessage(message);
        Log.e("zip",dataList.toString());

    }

}
