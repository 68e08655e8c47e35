/*
 * Provides one shared instance through a nested holder class; the instance has no state or
 * behavior of its own.
 */
package com.selrifen.sdqlds.clearservice;

/**
 * 扫描回调的控制中心
 */
public class ScanObseravlerManager {


    public static class Holder {
        public static ScanObseravlerManager holder = new ScanObseravlerManager();
    }

    private ScanObseravlerManager() {
    }

    public static ScanObseravlerManager getInstance() {
        return Holder.holder;
    }
}
