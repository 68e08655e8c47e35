package com.selrifen.sdqlds.clear;

import android.widget.ViewSwitcher;

/**
 * One row of the scan screen: its title, icon, and the switcher that flips it from busy to done.
 */
public class ScanBean {
    private String title;
    private int icon;
    private ViewSwitcher vs;

    public ScanBean(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public ViewSwitcher getVs() {
        return vs;
    }

    public void setVs(ViewSwitcher vs) {
        this.vs = vs;
    }
}
