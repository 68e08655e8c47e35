/*
 * Covers the home tab's summary texts, its tool rows and the screens its feature buttons open.
 * Started activities are read from the shadow application's queue. waitForStart only peeks at it,
 * so a later nextStarted or follow still finds and consumes the intent. Fake system services
 * supply what the screens read: running services for the boost, an ambient temperature sensor for
 * cooling and installed packages for the security scan. waitFor covers answers that come from
 * worker threads or after animations.
 */
package com.selrifen.sdqlds.home;

import static com.selrifen.sdqlds.TestSupport.follow;
import static com.selrifen.sdqlds.TestSupport.nextStarted;
import static com.selrifen.sdqlds.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrifen.sdqlds.Config;
import com.selrifen.sdqlds.MainActivity;
import com.selrifen.sdqlds.R;
import com.selrifen.sdqlds.clear.ClearConfig;
import com.selrifen.sdqlds.clear.DyClearImp;
import com.selrifen.sdqlds.clear.WxClearActivity;
import com.selrifen.sdqlds.cool.CoolActivity;
import com.selrifen.sdqlds.cool.CoolResultActivity;
import com.selrifen.sdqlds.kill.KillProcessActivity;
import com.selrifen.sdqlds.kill.KillResultActivity;
import com.selrifen.sdqlds.tools.music.MusicActivity;
import com.selrifen.sdqlds.tools.picture.PictureActivity;
import com.selrifen.sdqlds.tools.video.VideosActivity;
import com.selrifen.sdqlds.virus.VirusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSensor;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The shadowed application whose started-activity queue and system services the tests read and
     * set.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static Activity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the app to start the activity, e.g. when an animation ends. */
    private void waitForStart(Class<?> type) {
        waitFor(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            // An intent with no component never matches, so implicit intents are passed over.
            return next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(type.getName());
        });
    }

    @Test
    public void homeShowsJunkMemoryAndToolRows() {
        // Config and ClearConfig are shared statics. Setting both here keeps an earlier test from
        // deciding the home text or the current listener.
        Config.isClear = false;
        ClearConfig.getInstance().setDefaultTAG(ClearConfig.wxtag);
        Activity home = home();
        // Any amount from 200 to 299 MB is accepted, so the check does not rely on one fixed
        // number.
        assertTrue(text(home, R.id.home_clearSize).matches("你有2\\d\\dMB垃圾未清理"));
        waitFor(() -> text(home, R.id.iphone_bottom_tv).matches("\\d+%"));

        RecyclerView rows = home.findViewById(R.id.mRecycleView);
        // Waits until all eight rows are attached, so each has a view holder to click.
        waitFor(() -> rows.getChildCount() == 8);
        Class<?>[] opens = {WxClearActivity.class, MusicActivity.class, VideosActivity.class,
                PictureActivity.class, MusicActivity.class, MusicActivity.class, MusicActivity.class,
                MusicActivity.class};
        // The expected int extra "type" for each row; 0 means that row's extra is not checked.
        int[] types = {0, 5, 0, 0, 1, 3, 2, 4};
        for (int i = 0; i < 8; i++) {
            rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.btn_clear).performClick();
            Intent started = nextStarted(opens[i].asSubclass(Activity.class));
            if (types[i] != 0) assertEquals("row " + i, types[i], started.getIntExtra("type", -1));
        }
        // Row 0 is the only row that opens the clean screen, and after the clicks the current
        // listener is expected to be DyClearImp.
        assertTrue(ClearConfig.getInstance().getCurrentClearListener() instanceof DyClearImp);
    }

    @Test
    public void homeShowsCleanedTextOnceCleared() {
        Config.isClear = true;
        try {
            assertEquals("垃圾已清理干净", text(home(), R.id.home_clearSize));
        } finally {
            Config.isClear = false;
        }
    }

    @Test
    public void phoneBoostKillsOtherAppsThenOffersTools() {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The boost is expected to find other apps through running services. getBackgroundPackage
        // keeps only the last package killed.
        shadowOf(am).setServices(Arrays.asList(service("com.other.app"), service("com.selrifen.sdqlds")));
        home().findViewById(R.id.group_phone).performClick();
        follow(KillProcessActivity.class);
        waitForStart(KillResultActivity.class);
        // The own package comes last, so it would be the last one recorded if it were killed.
        waitFor(() -> "com.other.app".equals(shadowOf(am).getBackgroundPackage()));

        Activity result = follow(KillResultActivity.class);
        result.findViewById(R.id.open1).performClick();
        assertEquals(5, nextStarted(MusicActivity.class).getIntExtra("type", -1));
        result.findViewById(R.id.open2).performClick();
        nextStarted(PictureActivity.class);
        // Opening the tools kills nothing more: the last recorded package is still the other app.
        assertEquals("com.other.app", shadowOf(am).getBackgroundPackage());
    }

    /**
     * Only the component is filled in, which is the part that carries the package name.
     */
    private static ActivityManager.RunningServiceInfo service(String pkg) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(pkg, pkg + ".Service");
        return info;
    }

    @Test
    public void phoneCoolingShowsSensorReading() {
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_AMBIENT_TEMPERATURE);
        // Registers an ambient temperature sensor so the cooling screen has one to listen to.
        shadowOf(sm).addSensor(sensor);
        home().findViewById(R.id.group_cool).performClick();
        // Holds the frames so the animation cannot end inside setup(), before the reading comes.
        ShadowChoreographer.setPaused(true);
        try {
            follow(CoolActivity.class);
            shadowOf(sm).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(sensor, new float[]{47.6f}).setTimestamp(1).build());
            waitForStart(CoolResultActivity.class);
        } finally {
            // Unpaused in finally so later tests get frames again even if waiting failed.
            ShadowChoreographer.setPaused(false);
        }

        Activity result = follow(CoolResultActivity.class);
        assertEquals("47℃", text(result, R.id.wendu));
        assertEquals("手机温度过高", text(result, R.id.wenduTip));
    }

    @Test
    public void coolResultTipIsHighOnlyAbove45AndNoReadingShows26() {
        // Each pair is the wendu extra and the number expected on screen. 45 is not above 45, so
        // the tip stays good, and -1 is expected to show 26.
        for (int[] c : new int[][]{{45, 45}, {-1, 26}}) {
            Intent intent = new Intent(app, CoolResultActivity.class).putExtra("wendu", c[0]);
            Activity result = Robolectric.buildActivity(CoolResultActivity.class, intent).setup().get();
            assertEquals(c[1] + "℃", text(result, R.id.wendu));
            assertEquals("手机温度良好", text(result, R.id.wenduTip));
        }
    }

    @Test
    public void securityScanListsInstalledApps() {
        install("com.example.alpha", "Alpha");
        install("com.example.beta", "Beta");
        home().findViewById(R.id.group_virus).performClick();
        Activity virus = follow(VirusActivity.class);
        // The scan counts as done once the status text starts with the scanned prefix.
        waitFor(() -> text(virus, R.id.scan_current).startsWith("已扫描"));

        LinearLayout list = virus.findViewById(R.id.app_group);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each child is expected to be a TextView holding one app label.
            names.append(((TextView) list.getChildAt(i)).getText()).append('\n');
        }
        assertTrue(names.toString(), names.toString().contains("Alpha\n"));
        assertTrue(names.toString(), names.toString().contains("Beta\n"));
        // The count in the status text must equal the rows shown, whatever other packages the
        // package manager holds.
        assertEquals("已扫描 " + list.getChildCount() + " 个应用", text(virus, R.id.scan_current));
    }

    private void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // A non-localized label supplies the name without string resources.
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
