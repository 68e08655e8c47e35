/*
 * Supplies a cleaning mode with a fixed title, scan roots from Config.qqLogPath and three rows
 * sharing one icon, registered in ClearConfig under qqtag.
 */
package com.selrifen.sdqlds.clear;

import com.selrifen.sdqlds.Config;
import com.selrifen.sdqlds.R;

import java.util.ArrayList;
import java.util.List;

public class QQClearImp implements ClearListener {

    @Override
    public String getTitle() {
        return "QQ清理";
    }

    @Override
    public String[] getFiles() {
        return Config.qqLogPath;
    }

    @Override
    public List<ScanBean> getScanbeans() {
        // With three rows, the clear screen holds the third until the path scan ends.
        List<ScanBean> result = new ArrayList<>();
        result.add(new ScanBean("垃圾文件",R.drawable.home_item_file));
        result.add(new ScanBean("空间缓存",R.drawable.home_item_file));
        result.add(new ScanBean("聊天缓存",R.drawable.home_item_file));
        return result;
    }

    @Override
    public String getTag() {
        return ClearConfig.qqtag;
    }

}
