package com.selrifen.sdqlds;

import android.app.Application;

public class NeedApplication extends Application {

    private static NeedApplication app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    /**
     * Null until the application's onCreate has run.
     */
    public static NeedApplication getInstance(){
        return app;
    }
}
