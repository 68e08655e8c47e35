/*
 * Connects ClearFragment's layout to its fields and click methods; ButterKnife.bind in
 * ClearFragment.onCreateView creates it, finding it by its class name. The constructor stores five
 * views into the fragment and puts debounced listeners on seven views that call the matching
 * fragment methods. It keeps each clicked view so that unbind can detach the listeners, and unbind
 * may run only once.
 */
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

public class ClearFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target means the bindings are already released.
     */
    private ClearFragment target;

    /**
     * Kept only so unbind can remove the listeners attached to these views.
     */
    private View viewGroupWx;
    private View viewGroupQq;
    private View viewGroupPhone;
    private View viewGroupVirus;
    private View viewGroupCool;
    private View viewGroupUninstall;
    private View viewRubishClear;

    /**
     * Each findRequired call throws if its id is missing from the layout or has the wrong type, so
     * fragment_clear must hold all twelve ids. The quoted names only appear in those error
     * messages.
     */
    @UiThread
    public ClearFragment_ViewBinding(final ClearFragment target, View source) {
        this.target = target;

        View view;
        target.home_clearSize = Utils.findRequiredViewAsType(source, R.id.home_clearSize, "field 'home_clearSize'", TextView.class);
        target.iphone_bottom_tv = Utils.findRequiredViewAsType(source, R.id.iphone_bottom_tv, "field 'iphone_bottom_tv'", TextView.class);
        target.frameAdGroup = Utils.findRequiredViewAsType(source, R.id.frame_ad_group, "field 'frameAdGroup'", FrameLayout.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", MaxRecyclerView.class);
        target.homeAnim = Utils.findRequiredViewAsType(source, R.id.home_anim, "field 'homeAnim'", LottieAnimationView.class);
        view = Utils.findRequiredView(source, R.id.group_wx, "method 'wxCliker'");
        viewGroupWx = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // pending one, so a quick double tap starts one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wxCliker(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_qq, "method 'qqCliker'");
        viewGroupQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.qqCliker(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_phone, "method 'phoneCliker'");
        viewGroupPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.phoneCliker(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_virus, "method 'virusCliker'");
        viewGroupVirus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.virusCliker(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_cool, "method 'coolCliker'");
        viewGroupCool = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.coolCliker(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_uninstall, "method 'uninstallCliker'");
        viewGroupUninstall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uninstallCliker(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rubish_clear, "method 'rubish_clear'");
        viewRubishClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rubish_clear(p0);
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call. It clears the fragment's fields, then removes
     * every listener so the views stop referencing the fragment, then drops the stored views.
     */
    @Override
    @CallSuper
    public void unbind() {
        ClearFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.home_clearSize = null;
        target.iphone_bottom_tv = null;
        target.frameAdGroup = null;
        target.mRecycleView = null;
        target.homeAnim = null;

        viewGroupWx.setOnClickListener(null);
        viewGroupWx = null;
        viewGroupQq.setOnClickListener(null);
        viewGroupQq = null;
        viewGroupPhone.setOnClickListener(null);
        viewGroupPhone = null;
        viewGroupVirus.setOnClickListener(null);
        viewGroupVirus = null;
        viewGroupCool.setOnClickListener(null);
        viewGroupCool = null;
        viewGroupUninstall.setOnClickListener(null);
        viewGroupUninstall = null;
        viewRubishClear.setOnClickListener(null);
        viewRubishClear = null;
    }
}
