/*
 * Supplies a cleaning mode with a fixed title, scan roots from Config.dyLogPath and three rows
 * sharing one icon; ClearConfig stores it under dytag.
 */
package com.selrifen.sdqlds.clear;

import com.selrifen.sdqlds.Config;
import com.selrifen.sdqlds.R;

import java.util.ArrayList;
import java.util.List;

public class DyClearImp implements ClearListener {

    @Override
    public String getTitle() {
        return "抖音清理";
    }

    @Override
    public String[] getFiles() {
        return Config.dyLogPath;
    }

    @Override
    public List<ScanBean> getScanbeans() {
        // Row order is the order the clear screen flips them, one row per second.
        List<ScanBean> result = new ArrayList<>();
        result.add(new ScanBean("垃圾文件",R.drawable.home_item_file));
        result.add(new ScanBean("视频缓存",R.drawable.home_item_file));
        result.add(new ScanBean("日志缓存",R.drawable.home_item_file));
        return result;
    }

    @Override
    public String getTag() {
        return ClearConfig.dytag;
    }

}
