/*
 * Shows the phone temperature passed from CoolActivity with a status line, and offers two buttons
 * that open other tool screens. onCreate reads the int extra and picks the tip from the raw value.
 * It then substitutes 26 for the -1 default before displaying the number with a ℃ suffix. Each
 * button launches its target and finishes this activity.
 */
package com.selrifen.sdqlds.cool;

import android.app.Activity;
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

public class CoolResultActivity extends BaseActivity {

    private FrameLayout adGroup;
    private Button open1;
    private TextView deepClearTip;
    private ImageView deepClearLeftIcon;
    private Button open2;
    private TextView deepClearTip2;
    private ImageView deepClearLeftIcon2;
    private TextView wenduTip;
    private TextView wendu;
    private TextView icTitle;
    private ImageView icBack;

    /**
     * The "wendu" key must match the one read in onCreate; passing -1 makes the screen show 26.
     */
    public static void startCoolResultActivity(Activity activity,int wendu) {
        Intent intent = new Intent(activity, CoolResultActivity.class);
        intent.putExtra("wendu",wendu);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cool_result);
        initView();
        int wendu = getIntent().getIntExtra("wendu", -1);
        // The tip is chosen before the -1 fallback. A missing value gives the good-temperature tip
        // and shows 26℃, while 50 shows 50℃ with the too-hot tip.
        String tip = getTip(wendu);
        if(wendu==-1){
            wendu=26;
        }
        this.wendu.setText(String.valueOf(wendu)+"℃");
        this.wenduTip.setText(tip);
        open1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 5 to MusicActivity, then finishes so going back from there does not
                // return here.
                MusicActivity.startActivity(CoolResultActivity.this,5);
                finish();
            }
        });
        open2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CoolResultActivity.this, PictureActivity.class));
                finish();
            }
        });
    }

    /**
     * The threshold is strictly above 45, so 45 still yields the good tip (手机温度良好) and 46 yields
     * the too-hot tip (手机温度过高).
     */
    private String getTip(int wendu) {
        if(wendu>45){
            return "手机温度过高";
        }

        return "手机温度良好";
    }



    private void initView() {
        icBack =  findViewById(R.id.ic_back);
        icTitle =  findViewById(R.id.ic_title);
        wendu =  findViewById(R.id.wendu);
        wenduTip =  findViewById(R.id.wenduTip);
        deepClearLeftIcon =  findViewById(R.id.deep_clear_leftIcon);
        deepClearTip =  findViewById(R.id.deep_clear_tip);
        adGroup =  findViewById(R.id.ad_group);
        open1 =  findViewById(R.id.open1);
        deepClearLeftIcon2 =  findViewById(R.id.deep_clear_leftIcon2);
        deepClearTip2 =  findViewById(R.id.deep_clear_tip2);
        open2 =  findViewById(R.id.open2);
    }

}
