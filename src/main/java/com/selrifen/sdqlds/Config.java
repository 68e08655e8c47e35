/*
 * Holds the directory lists the cleaner scans, grouped per app, with AllPath as their combined 13
 * entries, plus a one-shot temperature reading. getWd stores the callback and sensor manager in
 * static fields, picks a sensor whose type string contains TEMP and registers the shared listener.
 * The listener's first matching event delivers the reading once, then clears the callback and
 * unregisters itself.
 */
package com.selrifen.sdqlds;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.Log;

import java.util.List;

public class Config {
    /**
     * Same entries, in the same order, as wxLogPath, qqLogPath, ksLogPath and dyLogPath laid end
     * to end (4 + 4 + 1 + 4 = 13); RubishAllActivity scans these.
     */
    public static String[] AllPath = new String[]{
            "/storage/emulated/0/Android/data/com.tencent.mm/files/Tencent/tbs_live_log",
            "/storage/emulated/0/Android/data/com.tencent.mm/files/onelog",
            "/storage/emulated/0/Android/data/com.tencent.mm/MicroMsg/xlog",
            "/storage/emulated/0/Android/data/com.tencent.mm/cache/",
            "/storage/emulated/0/Android/data/com.tencent.mm/MicroMsg/xlog/",
            "/storage/emulated/0/Android/data/com.tencent.mm/MicroMsg/CheckResUpdate/",
            "/storage/emulated/0/Android/data/com.tencent.mobileqq/files/tbslog/",
            "/storage/emulated/0/Android/data/com.tencent.mobileqq/qzone/",
            "/storage/emulated/0/Android/data/com.smile.gifmaker/cache",
            "/storage/emulated/0/Android/data/com.ss.android.ugc.aweme/cache",
            "/storage/emulated/0/Android/data/com.ss.android.ugc.aweme/files/MiPushLog",
            "/storage/emulated/0/Android/data/com.ss.android.ugc.aweme/files/logs",
            "/storage/emulated/0/Android/data/com.ss.android.ugc.aweme/splashCache"
    };

    public static String[] wxLogPath = new String[]{
            "/storage/emulated/0/Android/data/com.tencent.mm/files/Tencent/tbs_live_log",
            "/storage/emulated/0/Android/data/com.tencent.mm/files/onelog",
            "/storage/emulated/0/Android/data/com.tencent.mm/MicroMsg/xlog",
            "/storage/emulated/0/Android/data/com.tencent.mm/cache/"
    };

    public static String[] qqLogPath = new String[]{
            "/storage/emulated/0/Android/data/com.tencent.mm/MicroMsg/xlog/",
            "/storage/emulated/0/Android/data/com.tencent.mm/MicroMsg/CheckResUpdate/",
            "/storage/emulated/0/Android/data/com.tencent.mobileqq/files/tbslog/",
            "/storage/emulated/0/Android/data/com.tencent.mobileqq/qzone/",
    };
    public static String[] ksLogPath = new String[]{
            "/storage/emulated/0/Android/data/com.smile.gifmaker/cache",
    };

    public static String[] dyLogPath = new String[]{
            "/storage/emulated/0/Android/data/com.ss.android.ugc.aweme/cache",
            "/storage/emulated/0/Android/data/com.ss.android.ugc.aweme/files/MiPushLog",
            "/storage/emulated/0/Android/data/com.ss.android.ugc.aweme/files/logs",
            "/storage/emulated/0/Android/data/com.ss.android.ugc.aweme/splashCache"
    };

    /**
     * Static, so the one value is shared by every screen for the life of the process.
     */
    public static boolean isClear = false;


    //测温
    static CoolWenduCallback mCoolWenduCallback;
    public interface CoolWenduCallback {
        void onCall(String text);
    }
    //温度传感器
    private static SensorManager mSmanager;
    private static Sensor mTempSensor;
    /**
     * Returns at once; the reading arrives later on the callback, and never arrives if no sensor
     * matches. The loop keeps the last match, so with several temperature sensors the one listed
     * last is used.
     */
    public static void getWd(Context context, CoolWenduCallback coolWenduCallback){
        // A second call before the first reading replaces this callback, so only the latest caller
        // is answered.
        mCoolWenduCallback = coolWenduCallback;
        mSmanager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> allSensors = mSmanager.getSensorList(Sensor.TYPE_ALL);

        mTempSensor = null;
        for (Sensor s : allSensors) {
            // getStringType needs API 20, which the version test guards.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT && s.getStringType().toUpperCase().indexOf("TEMP") > 0) {
                // temperature sensor available
                mTempSensor = s;
            }
        }
        if (mTempSensor != null) {
            // success! we have a sensor of this type
            mSmanager.registerListener(mSensorEventListener, mTempSensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }
    private final static SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Repeats the API 20 guard and TEMP test from getWd before reading values[0].
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH && event.sensor.getStringType().toUpperCase().indexOf("TEMP") > 0) {
                float temperature = event.values[0];
                Log.e("temperature: ", String.valueOf(temperature));
                if (mCoolWenduCallback != null){
                    try {
                        // The value is truncated toward zero before sending, so 36.8 becomes "36"
                        // and -2.7 becomes "-2".
                        mCoolWenduCallback.onCall(String.valueOf((int)temperature));
                    } catch (Exception e){

                    }finally {
                        // Cleared in finally so the callback runs at most once, even if it throws.
                        mCoolWenduCallback =null;
                    }
                }

                // 只取一次读数
                mSmanager.unregisterListener(mSensorEventListener, mTempSensor);
            }
        }
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
}
