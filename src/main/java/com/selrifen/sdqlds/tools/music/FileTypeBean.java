package com.selrifen.sdqlds.tools.music;

/**
 * One file shown in a list row. The natural order puts the biggest size first.
 */
public class FileTypeBean implements Comparable<FileTypeBean> {

    private String name;
    private String path;
    /**
     * Drawable resource id of the row icon, 0 for none.
     */
    private int icon;
    private long size;
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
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

    @Override
    public int compareTo(FileTypeBean other) {
        return Long.compare(other.size, size);
    }
}
