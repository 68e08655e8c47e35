/*
 * Result screen shown after the process kill. It looks up its views and wires three controls: back
 * just closes it. The first open button starts MusicActivity through its static helper and the
 * second starts PictureActivity. Both buttons also close this screen, so pressing back from the
 * new screen skips it.
 */
package com.selrifen.sdqlds.kill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrifen.sdqlds.BaseActivity;
import com.selrifen.sdqlds.R;
import com.selrifen.sdqlds.tools.music.MusicActivity;
import com.selrifen.sdqlds.tools.picture.PictureActivity;

public class KillResultActivity extends BaseActivity {

    private TextView deepClearTip, deepClearTip2,icTitle,title, repetScan;
    private Button open1, open2;
    private ImageView deepClearLeftIcon, deepClearLeftIcon2, icBack,icon;
    private FrameLayout adGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kill_result);
        // initView must run before the listeners are attached, otherwise icBack, open1 and open2
        // would still be null.
        initView();
        icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        open1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value 5 is passed unchanged to MusicActivity's own start helper.
                MusicActivity.startActivity(KillResultActivity.this, 5);
                finish();
            }
        });
        open2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(KillResultActivity.this, PictureActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }


    /**
     * Each lookup returns null if activity_kill_result has no view with that id.
     */
    private void initView() {
        icBack = findViewById(R.id.ic_back);
        icTitle = findViewById(R.id.ic_title);
        icon = findViewById(R.id.icon);
        title = findViewById(R.id.title);
        repetScan = findViewById(R.id.repetScan);
        deepClearLeftIcon = findViewById(R.id.deep_clear_leftIcon);
        deepClearTip = findViewById(R.id.deep_clear_tip);
        open1 = findViewById(R.id.open1);
        deepClearLeftIcon2 = findViewById(R.id.deep_clear_leftIcon2);
        deepClearTip2 = findViewById(R.id.deep_clear_tip2);
        open2 = findViewById(R.id.open2);
        adGroup = findViewById(R.id.ad_group);
    }
}
