package com.selrifen.sdqlds.home;

/**
 * One entry of the home tools list. The listener gets the entry's position when its button is
 * clicked.
 */
public class HomeToolsData {
    private int icon;
    private String title;
    private String detail;
    private HomeOnClickListener listener;

    public HomeToolsData(int icon, String title, String detail, HomeOnClickListener listener) {
        this.icon = icon;
        this.title = title;
        this.detail = detail;
        this.listener = listener;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public HomeOnClickListener getListener() {
        return listener;
    }

    public interface HomeOnClickListener {
        void onCliker(int position);
    }
}
