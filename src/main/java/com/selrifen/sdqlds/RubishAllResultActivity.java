/*
 * Shows the scan result layout, using BaseActivity's spacer and back-button wiring.
 */
package com.selrifen.sdqlds;

import android.os.Bundle;

public class RubishAllResultActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rubish_all_result);
    }
}
