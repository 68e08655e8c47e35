/*
 * A ProgressBar used as a list's loading spinner. dissMiss hides it with GONE, so it also gives up
 * its layout space once data arrives.
 */
package com.selrifen.sdqlds.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Spinner shown while a list loads.
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void dissMiss() {
        setVisibility(View.GONE);
    }
}
