/*
 * Handles screen-on and screen-off broadcasts: screen on opens LockActivity, while screen off is
 * only logged.
 */
package com.selrifen.sdqlds.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

//接收亮屏/熄屏广播，亮屏时启动锁屏界面

public class AlarmClockReceiver extends BroadcastReceiver {
    private  String TAG = "hyc";
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())){
            Intent i = new Intent(context,LockActivity.class);
            // Starting an activity from a receiver's context, which is not an activity, requires
            // FLAG_ACTIVITY_NEW_TASK.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            Log.d(TAG, "onReceive:on ");
        }else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())){
            Log.d(TAG, "onReceive:off ");
        }
    }
}
