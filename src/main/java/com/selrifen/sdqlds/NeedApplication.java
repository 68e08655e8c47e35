/*
 * Application class that keeps itself in a static field for getInstance and registers
 * AlarmClockReceiver for screen on and off broadcasts for the life of the process.
 */
package com.selrifen.sdqlds;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.selrifen.sdqlds.lock.AlarmClockReceiver;

public class NeedApplication extends Application {

    private static NeedApplication app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // SCREEN_ON and SCREEN_OFF reach only receivers registered at run time.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(new AlarmClockReceiver(), filter);
    }

    public static NeedApplication getInstance(){
        // Null until onCreate has run.
        return app;
    }
}
