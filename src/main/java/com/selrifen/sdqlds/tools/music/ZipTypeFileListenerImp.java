/*
 * Scans the external storage root for zip, rar and 7z files with ScanFileCountUtil, fills the
 * shared dataList with them and sends that list to the handler as message 1.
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

public class ZipTypeFileListenerImp implements TypeFileListener {

    @Override
    public int getIcon() {
        return R.mipmap.ic_launcher;
    }

    public String getTitle() {
        return "ZIP文件";
    }

    @Override
    public void handle(Handler handler, Context context) {
        // Emptied so entries left from an earlier scan of any category are not sent again.
        dataList.clear();

        ScanFileCountUtil.Builder builder = new ScanFileCountUtil.Builder(handler);
        ScanFileCountUtil fileCountUtil = builder.setFilePath(Environment.getExternalStorageDirectory().getPath())
                .setCategorySuffix(Constant.CATEGORY_SUFFIX)
                .create();
        List<String> suffix = new ArrayList<>();
        suffix.add("zip");
        suffix.add("rar");
        suffix.add("7z");
        fileCountUtil.scanCountFile(dataList, suffix);

        // message.obj is the shared list itself; MusicActivity copies its entries into its own
        // list before showing them.
        Message message = Message.obtain();
        message.what = 1;
        message.obj = dataList;
        handler.sendMessage(message);
        Log.e("zip",dataList.toString());

    }

}
