package com.selrifen.sdqlds;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.TimeZone;

/**
 * Values kept across launches in one preferences file.
 */
public class SharePreferencesHelper {
    private static final String NAME = "sdqlds";
    private static final String KEY_CLEAR_SIZE = "clear_size";
    private static final String KEY_FIRST_DAY = "first_day";
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Adds cleaned bytes to the stored total.
     */
    public static void addClearSize(Context context, long size) {
        SharedPreferences sp = getSp(context);
        sp.edit().putLong(KEY_CLEAR_SIZE, sp.getLong(KEY_CLEAR_SIZE, 0) + size).apply();
    }

    public static long getClearSize(Context context) {
        return getSp(context).getLong(KEY_CLEAR_SIZE, 0);
    }

    /**
     * Days of use counting the first day, so "1" on the day of the first call. The first call
     * stores today as the first day; days are whole local calendar days.
     */
    public static String getAllEnterTime(Context context) {
        SharedPreferences sp = getSp(context);
        long now = System.currentTimeMillis();
        long today = (now + TimeZone.getDefault().getOffset(now)) / DAY;
        long firstDay = sp.getLong(KEY_FIRST_DAY, -1);
        if (firstDay == -1) {
            firstDay = today;
            sp.edit().putLong(KEY_FIRST_DAY, firstDay).apply();
        }
        return String.valueOf(today - firstDay + 1);
    }
}
