/*
 * Checks the main activity's bottom-tab navigation and how it handles the four permissions it
 * requests at start with request code 3. currentTab idles the main looper before it reads the nav
 * host's primary fragment, because navigation commits are posted. denyAll checks the request,
 * answers it with every permission denied and returns the notice dialog kept under tag "dialog".
 * press clicks that dialog's negative button. The permission tests then check what that button
 * does, depending on whether a rationale may still be shown.
 */
package com.selrifen.sdqlds;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selrifen.sdqlds.home.ClearFragment;
import com.selrifen.sdqlds.home.MyFragment;
import com.selrifen.sdqlds.home.NewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The exact order the app is expected to request, compared element by element with the
     * shadow's last request.
     */
    private static final String[] ASKED = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * One denial for each entry of ASKED, since results run parallel to the requested array.
     */
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED,
            PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

    private static Fragment currentTab(MainActivity activity) {
        shadowOf(getMainLooper()).idle();
        // The visible tab is the primary navigation fragment of the nav host's child manager, not
        // of the activity's manager.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void startsOnHomeTabAndBottomNavigationSwitchesTabs() {
        // setup() takes the activity through create, start, resume and visible, so the start
        // destination is already shown.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(currentTab(activity) instanceof ClearFragment);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        // Selecting by id goes through the same selection listener a tap would use.
        navigation.setSelectedItemId(R.id.navigation_news);
        assertTrue(currentTab(activity) instanceof NewsFragment);
        navigation.setSelectedItemId(R.id.navigation_my);
        assertTrue(currentTab(activity) instanceof MyFragment);
    }

    private static MyDialogFragment denyAll(MainActivity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(3, request.requestCode);
        assertArrayEquals(ASKED, request.requestedPermissions);
        // Calls the callback directly, as the system would after a refusal. Idling then runs the
        // transaction that adds the notice fragment.
        activity.onRequestPermissionsResult(3, request.requestedPermissions, DENIED);
        shadowOf(getMainLooper()).idle();
        MyDialogFragment notice = (MyDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(notice.getDialog().isShowing());
        // A non-cancelable notice cannot be dropped by back or by a touch outside it.
        assertFalse(notice.isCancelable());
        return notice;
    }

    private static void press(MyDialogFragment notice) {
        ((AlertDialog) notice.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void deniedNoticeOutlivesRotationOpensSettingsAndGoesAwayWhenGrantedThere() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        denyAll(controller.get());
        // Turned while the notice shows: the new screen asks again and shows one notice, not two.
        controller.recreate();
        // The controller now holds a new instance, and the old reference would point at the
        // destroyed one.
        MainActivity activity = controller.get();
        MyDialogFragment notice = denyAll(activity);
        // Counts dialog fragments among the restored and the newly added ones; a restored notice
        // plus a new one would give 2.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(MyDialogFragment.class::isInstance).count());
        // Nothing may be asked again: the button opens the app's settings page.
        press(notice);
        // Taking it as started for a result is what lets receiveResult below deliver the return to
        // this activity.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.selrifen.sdqlds", settings.getDataString());
        // Granting before the result is delivered models the user switching the permissions on in
        // the settings page. On the result, the notice is expected to be removed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        shadowOf(activity).receiveResult(settings, 0, null);
        shadowOf(getMainLooper()).idle();
        assertNull(notice.getDialog());
        // Both checks together: the dialog is gone and the fragment is no longer in the manager.
        assertFalse(notice.isAdded());
    }

    @Test
    public void noticeButtonAsksAgainAndGrantDismissesIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Phone state and location were granted, storage denied.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Only the two storage permissions are still missing here, even though denyAll reports all
        // four as denied.
        MyDialogFragment notice = denyAll(activity);
        // With a rationale allowed the app may still ask, so the button is expected to request
        // again rather than open settings.
        for (String permission : ASKED) {
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        press(notice);
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        // The new request should hold only the permissions not yet granted, in their original
        // order.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, again.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        // The results answer the two-element re-request, not ASKED.
        activity.onRequestPermissionsResult(3, again.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(getMainLooper()).idle();
        assertFalse(notice.isAdded());
    }
}
