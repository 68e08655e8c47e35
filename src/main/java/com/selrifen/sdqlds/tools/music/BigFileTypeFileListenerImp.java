/*
 * Runs ScanFileCountUtil from the external storage root with an empty suffix list, sorts what it
 * returns, and posts the shared dataList to the handler as message 1.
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
import java.util.Collections;

public class BigFileTypeFileListenerImp implements TypeFileListener{

    @Override
    public int getIcon() {
        return R.mipmap.ic_launcher;
    }

    public String getTitle() {
        return "大文件";
    }

    @Override
    public void handle(Handler handler, Context context) {
        dataList.clear();
        Log.e("zzz"," = "+Environment.getExternalStorageDirectory().getAbsolutePath());


        ScanFileCountUtil.Builder builder = new ScanFileCountUtil.Builder(handler);
        ScanFileCountUtil fileCountUtil = builder.setFilePath(Environment.getExternalStorageDirectory().getPath())
                .setCategorySuffix(Constant.CATEGORY_SUFFIX)
                .create();
        ArrayList<String> suffix = new ArrayList<>();
        // Unlike the other categories no suffix is given, so which files land here is left to
        // ScanFileCountUtil and Constant.CATEGORY_SUFFIX.
        fileCountUtil.scanCountFile(dataList, suffix);
        // Collections.sort requires FileTypeBean to be Comparable, so the resulting order is
        // whatever its compareTo defines.
        Collections.sort(dataList);

        Message message = Message.obtain();
        message.what = 1;
        message.obj = dataList;
        handler.sendMessage(message);
        Log.e("zip",dataList.toString());

    }

}
