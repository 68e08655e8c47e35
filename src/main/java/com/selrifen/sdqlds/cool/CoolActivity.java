/*
 * Shows a cooling animation and then hands a temperature to the result screen. onCreate binds the
 * Lottie view with ButterKnife, starts the animation, and asks Config.getWd for a temperature
 * string, which the callback parses into wendu. Whatever value wendu holds when the animation ends
 * is sent to CoolResultActivity before this activity finishes. onDestroy releases the ButterKnife
 * binding.
 */
package com.selrifen.sdqlds.cool;

import android.animation.Animator;
import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.selrifen.sdqlds.BaseActivity;
import com.selrifen.sdqlds.Config;
import com.selrifen.sdqlds.R;

public class CoolActivity extends BaseActivity {
    @BindView(R.id.lottieView)
    LottieAnimationView lottieAnimationView;


    private Unbinder bind;
    /**
     * -1 marks that no temperature has been parsed; CoolResultActivity shows 26 in that case.
     */
    private int wendu=-1;

    @Override
    public boolean isVisBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kill_process);
        // Must come before startAnim, because lottieAnimationView is null until ButterKnife
        // assigns it.
        bind = ButterKnife.bind(this);

        // The result screen receives whatever wendu holds when the animation ends. If onCall has
        // not run by then, -1 is sent.
        startAnim();
        Config.getWd(this, new Config.CoolWenduCallback() {
            @Override
            public void onCall(String value) {
                Log.e("ggg","wd = "+value);
                try{
                    // A non-numeric value throws and is ignored, leaving wendu at its previous
                    // value.
                    wendu = Integer.valueOf(value);

                }catch (Exception e){

                }
            }
        });
    }

    private void startAnim() {
        // The image folder is set before loading jiangwen.json so that image assets referenced by
        // the animation resolve from images_jiangwen.
        lottieAnimationView.setImageAssetsFolder("images_jiangwen");
        lottieAnimationView.setAnimation("jiangwen.json");


        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Dropping the listener first keeps a later end event from opening a second result
                // screen.
                lottieAnimationView.removeAllAnimatorListeners();
                CoolResultActivity.startCoolResultActivity(CoolActivity.this,wendu);
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        lottieAnimationView.playAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

}
