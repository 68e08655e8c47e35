package com.selrifen.sdqlds.tools.picture;

import com.selrifen.sdqlds.tools.music.FileTypeBean;

/**
 * One picture of the grid: its file path (the url), size in bytes and ticked state.
 */
public class PictureBean extends FileTypeBean {

    public PictureBean(String url) {
        setPath(url);
    }

    public String getUrl() {
        return getPath();
    }
}
