package com.selrifen.sdqlds.tools.picture;

/**
 * One picture of the grid: its file path, size in bytes and ticked state.
 */
public class PictureBean {

    private final String url;
    private long size;
    private boolean check;

    public PictureBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
