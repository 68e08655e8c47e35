package com.selrifen.sdqlds.clearservice;

/**
 * 文件过滤监听
 */
public interface FileFillterListener {

    /**
     * 处理
     */
    void handle(String path);
}
