package com.selrifen.sdqlds.tools.bean;

import com.selrifen.sdqlds.R;
import com.selrifen.sdqlds.tools.music.FileTypeBean;

/**
 * A video file; it shows the video icon in list rows.
 */
public class Video extends FileTypeBean {

    public Video() {
        setIcon(R.drawable.home_item_video);
    }
}
