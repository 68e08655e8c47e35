/*
 * Writes error-level log lines under one fixed tag while the debug flag is on.
 */
package com.selrifen.sdqlds.clear;

import android.util.Log;

public class MLog {
    private static boolean isDebug = true;
    public static void e(String msg) {
        if (isDebug) {
            Log.e("TAG-zh", msg +"");
        }
    }
}
