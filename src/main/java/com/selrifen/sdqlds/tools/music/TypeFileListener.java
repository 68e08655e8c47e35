/*
 * Contract for a file category; dataList is implicitly static, so all implementations fill and
 * send one list.
 */
package com.selrifen.sdqlds.tools.music;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public interface TypeFileListener {

    List<FileTypeBean> dataList = new ArrayList<>();

    int getIcon();

    String getTitle();

    void handle(Handler handler, Context context);

}
