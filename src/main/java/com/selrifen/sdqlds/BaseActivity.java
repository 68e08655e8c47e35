/*
 * Base activity that lets content draw under a transparent status bar and wraps every content view
 * in a vertical LinearLayout. For layout resources it also puts a StatusBarView spacer on top,
 * colored by getStatsbarColor, when isVisBar allows. It also wires any view with id ic_back to
 * finish the activity. Subclasses tune the spacer by overriding those two methods.
 */
package com.selrifen.sdqlds;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        View decorView = window.getDecorView();
        // 内容延伸到状态栏下方
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Only layout flags are set, so the status bar stays visible while content is laid out as
        // if it were absent; the spacer added in setContentView(int) keeps the layout out from
        // under it.
        decorView.setSystemUiVisibility(option);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 由应用绘制透明的状态栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void setContentView(View view) {
        try {
            // A View passed in directly gets the same wrapper but no spacer and no back-button
            // wiring.
            LinearLayout vg = new LinearLayout(this);
            vg.setOrientation(LinearLayout.VERTICAL);
            vg.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            vg.addView(view);
            super.setContentView(vg);
        } catch (Exception e) {
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        try {
            View inflate = LayoutInflater.from(this).inflate(layoutResID, null);
            LinearLayout vg = new LinearLayout(this);
            vg.setOrientation(LinearLayout.VERTICAL);
            vg.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (isVisBar()) {

                StatusBarView statusBarView = new StatusBarView(this);
                String statsbarColor = this.getStatsbarColor();
                // An empty string, the default, keeps the spacer's own background; any other value
                // must be a format Color.parseColor accepts, such as "#RRGGBB".
                if (!TextUtils.isEmpty(statsbarColor)) {
                    statusBarView.setBackgroundColor(Color.parseColor(statsbarColor));
                }
                vg.addView(statusBarView);
            }
            // The layout fills the height left below the spacer, as its root asks.
            vg.addView(inflate, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            // Any layout that contains a view with id ic_back gets it wired to close the activity,
            // so subclasses need no back handler of their own.
            View iv = inflate.findViewById(R.id.ic_back);
            if (iv != null) {
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            }
            super.setContentView(vg);
        } catch (Exception e) {

        }
    }

    /**
     * Hook for subclasses: return false to leave out the status bar spacer.
     */
    public boolean isVisBar() {
        return true;
    }

    public String getStatsbarColor() {
        return "";
    }

}
