/*
 * Keeps one registry of cleaning modes keyed by each mode's tag, plus the tag of the mode the
 * clear screen should show; callers register modes, set the tag, then read the current mode.
 */
package com.selrifen.sdqlds.clear;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ClearConfig {

    private ClearConfig(){

    }

    public static ClearConfig getInstance(){
        // Holder is initialized by the JVM on first use, so concurrent first calls still share one
        // instance.
        return ClearConfig.Holder.holder;
    }

    public static class Holder{
        public static ClearConfig holder =new ClearConfig();
    }

    public static final String wxtag ="wxclear";
    public static final String qqtag ="qqclear";
    public static final String dytag ="dyclear";
    public static final String uninstalltag ="uninstalltag";
    public static final String ALLTAG ="alltag";
    private String defaultTAG =wxtag;
    private Map<String, ClearListener> map =new HashMap<>();


    public void addClearListener(ClearListener clearListener){
        // A later mode with the same tag replaces the earlier one.
        map.put(clearListener.getTag(),clearListener);
    }


    public ClearListener getClearListener(String tag){
        if (TextUtils.isEmpty(tag))
            return null;
        return map.get(tag);
    }

    public ClearListener getCurrentClearListener(){
        // A null or empty tag, or one no mode was registered under, yields null.
        if (TextUtils.isEmpty(defaultTAG))
            return null;
        return map.get(defaultTAG);
    }

    public void setDefaultTAG(String s){
        defaultTAG =s;
    }

}
