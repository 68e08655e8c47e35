/*
 * Full-screen activity that plays a Lottie animation while, on a worker thread, it asks the system
 * for up to 50 running services. It kills the background processes of each service's package
 * except this app's own. The two run independently: the screen moves on to KillResultActivity when
 * the animation ends, whether or not the killing loop has finished. ButterKnife fills the
 * animation view in onCreate and releases it in onDestroy.
 */
package com.selrifen.sdqlds.kill;

import android.animation.Animator;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.geek.thread.GeekThreadManager;
import com.geek.thread.ThreadPriority;
import com.geek.thread.ThreadType;
import com.geek.thread.task.GeekRunnable;
import com.selrifen.sdqlds.BaseActivity;
import com.selrifen.sdqlds.R;

import java.util.List;

public class KillProcessActivity extends BaseActivity {

    @BindView(R.id.lottieView)LottieAnimationView lottieAnimationView;
    private Unbinder bind;

    @Override
    public boolean isVisBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kill_process);
        // Binding has to happen before startAnim, which uses the bound lottieAnimationView.
        bind = ButterKnife.bind(this);
        startAnim();
        killProcess();
    }

    private void startAnim(){
        // Images referenced by booster.json are loaded from this assets folder, so both must stay
        // in step.
        lottieAnimationView.setImageAssetsFolder("images_booster");
        lottieAnimationView.setAnimation("booster.json");
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Listeners are removed before leaving so the view no longer holds this anonymous
                // listener and its reference to the activity.
                lottieAnimationView.removeAllAnimatorListeners();
                Intent intent = new Intent(KillProcessActivity.this,KillResultActivity.class);
                // Finishing right after starting the result screen keeps this animation screen out
                // of the back stack.
                startActivity(intent);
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

    private void killProcess(){
        GeekThreadManager.getInstance().execute(new GeekRunnable(ThreadPriority.HIGH) {
            @Override
            public void run() {
                // The activity is passed as the Context the static method needs for
                // getSystemService; the blocking system calls run on this worker thread, not the
                // UI thread.
                getRunningServiceInfo(KillProcessActivity.this);
            }
        }, ThreadType.NORMAL_THREAD);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    /**
     * 获取正在运行的服务，并结束其他应用的后台进程
     */

    public static  void getRunningServiceInfo(Context context) {
        //Activity.ACTIVITY_SERVICE取得的是一个ActivityManager对象
        ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        //getRunningServices可以获得正在运行的Service列表
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(50);
        // Prints the number of services found to standard output, which Android sends to logcat.
        System.out.println(serviceList.size());
        // A package with several running services appears several times, so
        // killBackgroundProcesses is called once per service, not once per package.
        for(ActivityManager.RunningServiceInfo info : serviceList){
            ComponentName componentName = info.service;
            componentName.getShortClassName();//获取服务的类名
            String packageName = componentName.getPackageName();//获取包名，也可以说是进程名
            // Services belonging to this app's own package are skipped so its own processes are
            // left running.
            if(packageName.equals("com.selrifen.sdqlds")){
                continue;
            }
            activityManager.killBackgroundProcesses(packageName);

        }
    }


}
