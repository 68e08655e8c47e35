/*
 * Supplies the all-round cleaning mode to the shared clear screen: a fixed title, scan roots from
 * Config.AllPath and four scan rows, registered in ClearConfig under ALLTAG.
 */
package com.selrifen.sdqlds.clear;

import com.selrifen.sdqlds.Config;
import com.selrifen.sdqlds.R;

import java.util.ArrayList;
import java.util.List;

public class AllClearImp implements ClearListener {

    @Override
    public String getTitle() {
        return "闪电清理";
    }

    @Override
    public String[] getFiles() {
        return Config.AllPath;
    }

    @Override
    public List<ScanBean> getScanbeans() {
        // A new list and new beans on each call, so each screen stores its row switchers in its
        // own beans.
        List<ScanBean> result = new ArrayList<>();
        result.add(new ScanBean("缓存垃圾",R.drawable.cache));
        result.add(new ScanBean("缩略图",R.drawable.image));
        result.add(new ScanBean("无用安装包",R.drawable.apk));
        result.add(new ScanBean("卸载残留",R.drawable.uninstall));
        return result;
    }

    @Override
    public String getTag() {
        return ClearConfig.ALLTAG;
    }
}
