/*
 * Shows a fixed layout and nothing else; it neither reads ClearConfig nor starts a scan.
 */
package com.selrifen.sdqlds.clear;

import android.os.Bundle;

import com.selrifen.sdqlds.BaseActivity;
import com.selrifen.sdqlds.R;

public class QQClearActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_q_q_clear);
    }

}
