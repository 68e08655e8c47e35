package com.selrifen.sdqlds.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.selrifen.sdqlds.R;

/**
 * Binds ClearFragment's view fields and click methods. unbind undoes both.
 */
public class ClearFragment_ViewBinding implements Unbinder {
    private ClearFragment target;

    /**
     * Each clickable view is kept so unbind can remove its listener.
     */
    private View view7f0800d0;
    private View view7f0800cd;
    private View view7f0800cc;
    private View view7f0800cf;
    private View view7f0800ca;
    private View view7f0800ce;
    private View view7f080157;

    @UiThread
    public ClearFragment_ViewBinding(final ClearFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view has a different type. A layout
        // change therefore fails at bind time, not later.
        target.home_clearSize = Utils.findRequiredViewAsType(source, R.id.home_clearSize, "field 'home_clearSize'", TextView.class);
        target.iphone_bottom_tv = Utils.findRequiredViewAsType(source, R.id.iphone_bottom_tv, "field 'iphone_bottom_tv'", TextView.class);
        target.frameAdGroup = Utils.findRequiredViewAsType(source, R.id.frame_ad_group, "field 'frameAdGroup'", FrameLayout.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", MaxRecyclerView.class);
        target.homeAnim = Utils.findRequiredViewAsType(source, R.id.home_anim, "field 'homeAnim'", LottieAnimationView.class);
        view = Utils.findRequiredView(source, R.id.group_wx, "method 'wxCliker'");
        view7f0800d0 = view;
        // The debouncing listener drops further clicks until the current one has been handled, so
        // one tap cannot start two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wxCliker(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_qq, "method 'qqCliker'");
        view7f0800cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.qqCliker(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_phone, "method 'phoneCliker'");
        view7f0800cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.phoneCliker(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_virus, "method 'virusCliker'");
        view7f0800cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.virusCliker(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_cool, "method 'coolCliker'");
        view7f0800ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.coolCliker(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_uninstall, "method 'uninstallCliker'");
        view7f0800ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uninstallCliker(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rubish_clear, "method 'rubish_clear'");
        view7f080157 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rubish_clear(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClearFragment target = this.target;
        // Calling unbind twice is rejected. The target is cleared first, so the check catches any
        // repeat call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.home_clearSize = null;
        target.iphone_bottom_tv = null;
        target.frameAdGroup = null;
        target.mRecycleView = null;
        target.homeAnim = null;

        // Removing the listeners drops the views' references to the fragment through the anonymous
        // classes.
        view7f0800d0.setOnClickListener(null);
        view7f0800d0 = null;
        view7f0800cd.setOnClickListener(null);
        view7f0800cd = null;
        view7f0800cc.setOnClickListener(null);
        view7f0800cc = null;
        view7f0800cf.setOnClickListener(null);
        view7f0800cf = null;
        view7f0800ca.setOnClickListener(null);
        view7f0800ca = null;
        view7f0800ce.setOnClickListener(null);
        view7f0800ce = null;
        view7f080157.setOnClickListener(null);
        view7f080157 = null;
    }
}
