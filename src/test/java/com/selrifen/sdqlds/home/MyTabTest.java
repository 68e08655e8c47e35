/*
 * Checks the My tab and what happens when the screen turns on. openMyTab starts the main activity,
 * selects the My item and idles the main looper so the tab's fragment exists before any view is
 * read. assertOpensPage clicks a row and follows the WebActivity it starts. It then checks the
 * title, the asset URL the web view loaded and that the asset's text contains the same title.
 */
package com.selrifen.sdqlds.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selrifen.sdqlds.MainActivity;
import com.selrifen.sdqlds.R;
import com.selrifen.sdqlds.SharePreferencesHelper;
import com.selrifen.sdqlds.TestSupport;
import com.selrifen.sdqlds.WebActivity;
import com.selrifen.sdqlds.lock.LockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    private static MainActivity openMyTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_my);
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsCleanedTotalAndDaysInUse() {
        // As a finished cleaning records it.
        SharePreferencesHelper.addClearSize(RuntimeEnvironment.getApplication(), 1024);
        // 1024 + 2097152 = 2098176 bytes, or 2.0009 MB in 1024 steps, shown with two decimals as
        // 2.00MB.
        SharePreferencesHelper.addClearSize(RuntimeEnvironment.getApplication(), 2 * 1024 * 1024);
        MainActivity activity = openMyTab();
        assertEquals("2.00MB", ((TextView) activity.findViewById(R.id.cache_size)).getText().toString());
        // An app fresh in this test is expected to count one day of use, not zero.
        assertEquals("1", ((TextView) activity.findViewById(R.id.day_num)).getText().toString());
    }

    private static void assertOpensPage(MainActivity activity, int row, String title, String page) throws Exception {
        activity.findViewById(row).performClick();
        WebActivity web = TestSupport.follow(WebActivity.class);
        assertEquals(title, ((TextView) web.findViewById(R.id.ic_title)).getText().toString());
        WebView webView = web.findViewById(R.id.webView);
        // The page must come from the app's assets folder under the given name.
        assertEquals("file:///android_asset/" + page, shadowOf(webView).getLastLoadedUrl());
        try (InputStream in = web.getAssets().open(page)) {
            // Reading the asset checks its content as well as its URL: the title text must appear
            // in the UTF-8 page.
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains(title));
        }
    }

    @Test
    public void rowsOpenServiceAgreementAndPrivacyPolicy() throws Exception {
        MainActivity activity = openMyTab();
        assertOpensPage(activity, R.id.fuwuGroup, "服务协议", "service.html");
        assertOpensPage(activity, R.id.yinsiGroup, "隐私政策", "privacy.html");
    }

    @Test
    public void screenOnOpensLockScreenAndScreenOffNothing() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(getMainLooper()).idle();
        // Screen off is expected to start nothing; getNextStartedActivity gives null when the
        // queue is empty.
        assertNull(shadowOf(app).getNextStartedActivity());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(getMainLooper()).idle();
        LockActivity lock = TestSupport.follow(LockActivity.class);
        // The lock screen shows the time as two digits, a colon and two digits.
        assertTrue(((TextView) lock.findViewById(R.id.lock_time)).getText().toString().matches("\\d\\d:\\d\\d"));
    }
}
