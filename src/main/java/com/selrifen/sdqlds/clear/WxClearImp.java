/*
 * Supplies the default cleaning mode: a fixed title, scan roots from Config.wxLogPath and three
 * rows, each with its own icon, stored in ClearConfig under wxtag.
 */
package com.selrifen.sdqlds.clear;

import com.selrifen.sdqlds.Config;
import com.selrifen.sdqlds.R;

import java.util.ArrayList;
import java.util.List;

public class WxClearImp implements ClearListener {

    @Override
    public String getTitle() {
        return "微信清理";
    }

    @Override
    public String[] getFiles() {
        return Config.wxLogPath;
    }

    @Override
    public List<ScanBean> getScanbeans() {
        // Each entry becomes one row on the clear screen, flipped in this order.
        List<ScanBean> result = new ArrayList<>();
        result.add(new ScanBean("垃圾文件",R.drawable.clear_wx));
        result.add(new ScanBean("小程序缓存",R.drawable.uniapp));
        result.add(new ScanBean("聊天缓存",R.drawable.weixin_im));
        return result;
    }

    /**
     * ClearConfig.wxtag is the default tag, so this mode is current until another tag is set.
     */
    @Override
    public String getTag() {
        return ClearConfig.wxtag;
    }

}
