package com.selrifen.sdqlds.tools.bean;

/**
 * A folder that holds images.
 */
public class ImgFolderBean {

    private final String dir;

    public ImgFolderBean(String dir) {
        this.dir = dir;
    }

    public String getDir() {
        return dir;
    }
}
