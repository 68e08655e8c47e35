/*
 * Displays the outcome of a cleaning pass. Callers open it through startAcvitity, which puts a
 * size string and a title into the intent. onCreate looks up the views, then copies each extra
 * into its text view only when it is non-empty, so the layout's own text stays for a missing or
 * blank value. The back icon just closes the screen, while the two action buttons each open
 * another tool screen and close this one.
 */
package com.selrifen.sdqlds.clear;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrifen.sdqlds.BaseActivity;
import com.selrifen.sdqlds.R;
import com.selrifen.sdqlds.tools.music.MusicActivity;
import com.selrifen.sdqlds.tools.picture.PictureActivity;

public class WxClearResultActivity extends BaseActivity {

    private FrameLayout adGroup;
    private Button btnLjOpen;
    private Button btnLjClear;
    private TextView deepClearTip2;
    private ImageView deepClearLeftIcon2;
    private TextView deepClearTip;
    private ImageView deepClearLeftIcon;
    private TextView scanFinishTip;
    private TextView scanRubishSizeTip;
    private TextView icTitle;
    private ImageView icBack;

    /**
     * The extra keys "clearsize" and "title" must match the ones read in onCreate. Either argument
     * may be null, which onCreate treats like an empty string.
     */
    public static void startAcvitity(Activity activity, String clearSize, String title) {
        Intent intent = new Intent(activity, WxClearResultActivity.class);
        intent.putExtra("clearsize", clearSize);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_clear_result);
        // Must run before the extras are applied, since the text view fields stay null until
        // initView assigns them.
        initView();
        String clearsize = getIntent().getStringExtra("clearsize");
        String title = getIntent().getStringExtra("title");
        // TextUtils.isEmpty covers both null and "", so a launch without extras keeps the layout's
        // default size text.
        if (!TextUtils.isEmpty(clearsize)) {
            scanRubishSizeTip.setText(clearsize);
        }
        if (!TextUtils.isEmpty(title)) {
            icTitle.setText(title);
        }

        icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnLjClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 5 to MusicActivity and finishes this screen, so going back from the music
                // screen skips this result page.
                MusicActivity.startActivity(WxClearResultActivity.this, 5);
                finish();
            }
        });
        btnLjOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens PictureActivity with no extras, then finishes so the back stack does not
                // return here.
                startActivity(new Intent(WxClearResultActivity.this, PictureActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Each field assumes the view type declared for that id in activity_wx_clear_result; a mismatch
     * throws ClassCastException here.
     */
    private void initView() {
        icBack = findViewById(R.id.ic_back);
        icTitle = findViewById(R.id.ic_title);
        scanRubishSizeTip = findViewById(R.id.scanRubishSizeTip);
        scanFinishTip = findViewById(R.id.scan_finish_tip);
        deepClearLeftIcon = findViewById(R.id.deep_clear_leftIcon);
        deepClearTip = findViewById(R.id.deep_clear_tip);
        btnLjClear = findViewById(R.id.btn_lj_clear);
        deepClearLeftIcon2 = findViewById(R.id.deep_clear_leftIcon2);
        deepClearTip2 = findViewById(R.id.deep_clear_tip2);
        btnLjOpen = findViewById(R.id.btn_lj_open);
        adGroup = findViewById(R.id.ad_group);
    }
}
