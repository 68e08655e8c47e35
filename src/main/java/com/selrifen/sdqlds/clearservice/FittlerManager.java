/*
 * Provides one shared instance through a nested holder class whose static field is created on
 * first access, and keeps a list of HandleFIleListener entries that starts empty.
 */
package com.selrifen.sdqlds.clearservice;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class FittlerManager {
    private List<HandleFIleListener> intercepter = new ArrayList<>();

    public static class Holder {
        public static FittlerManager holder = new FittlerManager();
    }

    private FittlerManager() {
    }

    public static FittlerManager getInstance() {
        return Holder.holder;
    }

    public HandleFIleListener getIntercepter(String path) {
        if (!TextUtils.isEmpty(path)) {

        }
        return null;
    }
}
