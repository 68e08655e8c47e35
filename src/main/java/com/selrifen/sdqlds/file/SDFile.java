package com.selrifen.sdqlds.file;

/**
 * A file found by a scan. The path is either absolute or, for files under Android/data, relative
 * to that folder (see FileManager.startScan).
 */
public class SDFile {
    private String name;
    private String path;
    private long length;

    public SDFile(String name, String path, long length) {
        this.name = name;
        this.path = path;
        this.length = length;
    }

    public String getPath() {
        return path;
    }

    public long getLength() {
        return length;
    }
}
