/*
 * Builds the MP3 category from FileManager's music list instead of a file scan. Each Music is
 * copied into a FileTypeBean with this category's icon, and the filled shared dataList is posted
 * as message 1.
 */
package com.selrifen.sdqlds.tools.music;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.selrifen.sdqlds.R;
import com.selrifen.sdqlds.tools.FileManager;
import com.selrifen.sdqlds.tools.bean.Music;

import java.util.List;

public class Mp3TypeFileListenerImp implements TypeFileListener {

    @Override
    public int getIcon() {
        return R.drawable.home_item_music;
    }

    public String getTitle() {
        return "MP3";
    }

    @Override
    public void handle(Handler handler, Context context) {
        dataList.clear();
        List<Music> musics = FileManager.getInstance(context).getMusics();
        for (Music music : musics){
            FileTypeBean fileTypeBean = new FileTypeBean();
            // Each entry gets the category icon, so MusicAdapter shows it instead of clearing the
            // image as it does for icon 0.
            fileTypeBean.setIcon(getIcon());
            fileTypeBean.setName(music.getName());
            fileTypeBean.setPath(music.getPath());
            fileTypeBean.setSize(music.getSize());
            dataList.add(fileTypeBean);
        }

        Message message = Message.obtain();
        message.what = 1;
        message.obj = dataList;
        handler.sendMessage(message);
        Log.e("www",musics.toString());
    }

}
