/*
 * Drives the scan-and-clean flow from end to end. makeFolders writes real files under external
 * storage and points every Config path list at them. The home screen's entries start
 * WxClearActivity with different titles and scan items, and waitFor lets its worker threads
 * finish. The sums differ: wxLogPath 1000+3000+500 = 4500, qqLogPath 700+1100 = 1800, ksLogPath
 * 300+450 = 750, dyLogPath 5000+6000 = 11000, 18050 in all. Expected texts come from
 * FileUtils.getFileSize of these sums, and size reads the disk back after a clean.
 */
package com.selrifen.sdqlds.clear;

import static com.selrifen.sdqlds.TestSupport.follow;
import static com.selrifen.sdqlds.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import com.selrifen.sdqlds.Config;
import com.selrifen.sdqlds.MainActivity;
import com.selrifen.sdqlds.R;
import com.selrifen.sdqlds.RubishAllActivity;
import com.selrifen.sdqlds.SharePreferencesHelper;
import com.selrifen.sdqlds.TestSupport;
import com.selrifen.sdqlds.file.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;

/**
 * The scan-and-clean screens as the home tab opens them. Every path list gets its own folders
 * with its own file sizes, so a scan of the wrong list shows a different total.
 */
@RunWith(RobolectricTestRunner.class)
public class CleaningTest {

    /**
     * The home text the tests expect once a clean has been done.
     */
    private static final String CLEANED = "垃圾已清理干净";

    @Before
    public void makeFolders() throws IOException {
        // Config holds static fields, so the flag and every list are set again before each test
        // instead of being kept from an earlier one.
        Config.isClear = false;
        Config.wxLogPath = new String[]{dir("com.tencent.mm/cache", 1000, 3000), dir("com.tencent.mm/files/onelog", 500)};
        Config.qqLogPath = new String[]{dir("com.tencent.mobileqq/qzone", 700, 1100)};
        Config.ksLogPath = new String[]{dir("com.smile.gifmaker/cache", 300, 450)};
        Config.dyLogPath = new String[]{dir("com.ss.android.ugc.aweme/cache", 5000, 6000)};
        // AllPath is built from exactly the four lists, so the full scan covers these files and
        // nothing else.
        Config.AllPath = Stream.of(Config.wxLogPath, Config.qqLogPath, Config.ksLogPath, Config.dyLogPath)
                .flatMap(Stream::of).toArray(String[]::new);
    }

    @Test
    public void wechatCleanDeletesWhatItFoundRecordsItAndHomeShowsCleaned() throws IOException {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Home must show something else before any clean, so the final equality proves that the
        // text changed.
        assertNotEquals(CLEANED, text(home.get(), R.id.home_clearSize));
        home.get().findViewById(R.id.group_wx).performClick();
        WxClearActivity wx = follow(WxClearActivity.class);
        assertEquals("微信清理", text(wx, R.id.barTitle));
        assertEquals(3, ((ViewGroup) wx.findViewById(R.id.scan_item_group)).getChildCount());
        // The test takes the clean button's appearance as the sign that the scan has finished.
        waitFor(() -> wx.findViewById(R.id.nowClear) != null);
        String total = FileUtils.getFileSize(4500);
        assertEquals(total, text(wx, R.id.scan_result));

        wx.findViewById(R.id.nowClear).performClick();
        // Clicking clean is expected to finish this screen and start the result screen, which
        // follow then builds.
        waitFor(wx::isFinishing);
        WxClearResultActivity result = follow(WxClearResultActivity.class);
        assertEquals(total, text(result, R.id.scanRubishSizeTip));
        assertEquals("微信清理", text(result, R.id.ic_title));
        assertEquals(0, size(Config.wxLogPath));
        // Only the wxLogPath folders are emptied; the other three lists still hold 1800 + 750 +
        // 11000 = 13550 bytes.
        assertEquals(1800 + 750 + 11000, size(Config.qqLogPath) + size(Config.ksLogPath) + size(Config.dyLogPath));
        assertEquals(4500, SharePreferencesHelper.getClearSize(result));
        // Pausing and resuming makes home read its state again, as it would when coming back from
        // the result screen.
        home.pause().resume();
        assertEquals(CLEANED, text(home.get(), R.id.home_clearSize));
    }

    /** QQ, uninstall residue, junk and Douyin (first tools row): each scans only its own paths. */
    @Test
    public void eachHomeEntryScansOnlyItsListenersPaths() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each entry holds a view id, the expected title, the number of scan items and the bytes
        // the scan should find. The rubish entry sums all four lists: 4500 + 1800 + 750 + 11000 =
        // 18050.
        Object[][] entries = {
                {R.id.group_qq, "QQ清理", 3, 1800},
                {R.id.group_uninstall, "快手清理", 2, 750},
                {R.id.rubish_clear, "闪电清理", 4, 4500 + 1800 + 750 + 11000},
                {R.id.mRecycleView, "抖音清理", 3, 11000}};
        for (Object[] entry : entries) {
            View view = home.findViewById((int) entry[0]);
            // The tools list fills after setup, so the loop waits for a row and then clicks that
            // row's clear button, not the list.
            if (view instanceof RecyclerView) {
                RecyclerView list = (RecyclerView) view;
                waitFor(() -> list.getChildCount() > 0);
                view = list.getChildAt(0).findViewById(R.id.btn_clear);
            }
            view.performClick();
            WxClearActivity wx = follow(WxClearActivity.class);
            assertEquals(entry[1], text(wx, R.id.barTitle));
            assertEquals(entry[2], ((ViewGroup) wx.findViewById(R.id.scan_item_group)).getChildCount());
            waitFor(() -> wx.findViewById(R.id.nowClear) != null);
            // The title is the failure message, so a failure names the entry that broke.
            assertEquals((String) entry[1], FileUtils.getFileSize((int) entry[3]), text(wx, R.id.scan_result));
        }
    }

    @Test
    public void rubishAllScreenTotalsEveryConfiguredPath() {
        RubishAllActivity all = Robolectric.buildActivity(RubishAllActivity.class).setup().get();
        ViewSwitcher lastRow = all.findViewById(R.id.mVS4);
        // The last row flips only after the scan of every path has been reported.
        waitFor(() -> lastRow.getDisplayedChild() == 1);
        assertEquals(FileUtils.getFileSize(4500 + 1800 + 750 + 11000), text(all, R.id.scan_result));
    }

    @Test
    public void emptyOrMissingFoldersFindNothingAndTheScreenStillFinishes() throws IOException {
        // One folder that exists but holds no files, and one path whose parent exists while the
        // path itself is missing.
        Config.wxLogPath = new String[]{dir("com.tencent.mm/empty"), dir("com.tencent.mm/gone") + "/missing"};
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.group_wx).performClick();
        WxClearActivity wx = follow(WxClearActivity.class);
        waitFor(() -> wx.findViewById(R.id.nowClear) != null);
        // Finding nothing shows as 0B.
        assertEquals("0B", text(wx, R.id.scan_result));
        wx.findViewById(R.id.nowClear).performClick();
        waitFor(wx::isFinishing);
        // The clean records 0 and leaves other lists alone: qqLogPath still holds its 1800 bytes.
        assertEquals(0, SharePreferencesHelper.getClearSize(wx));
        assertEquals(1800, size(Config.qqLogPath));
    }

    /** Leaving during the scan, by back or by turning the phone, ends both workers without a crash. */
    @Test
    public void leavingDuringTheScanEndsItsWorkers() {
        // An exception on a worker thread does not fail the test by itself, so a default handler
        // collects such exceptions for the final check.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            home.findViewById(R.id.group_wx).performClick();
            // Built through a controller rather than follow so the test can recreate and destroy
            // it.
            ActivityController<WxClearActivity> wx = Robolectric.buildActivity(WxClearActivity.class,
                    TestSupport.nextStarted(WxClearActivity.class)).setup();
            // Turning first, then finishing and destroying the new instance, covers both ways of
            // leaving while the scan runs.
            wx.recreate();
            wx.get().finish();
            wx.pause().stop().destroy();
            // Done when no live thread has a frame from WxClearActivity or its nested and
            // anonymous classes, whose names share that prefix.
            waitFor(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                    .noneMatch(frame -> frame.getClassName().startsWith(WxClearActivity.class.getName())));
            assertEquals(List.of(), crashes);
        } finally {
            // Restored so later tests in the same JVM keep the usual handler.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /** A folder under Android/data with files of the given sizes, every second one in a subfolder. */
    private static String dir(String app, long... sizes) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/" + app);
        dir.mkdirs();
        // Even indexes go into the folder and odd ones into its sub folder, so a scan must
        // recurse: 0.log at the top, 1.log under sub.
        for (int i = 0; i < sizes.length; i++) {
            TestSupport.makeFile(i % 2 == 0 ? dir : new File(dir, "sub"), i + ".log", sizes[i]);
        }
        return dir.getPath();
    }

    private static long size(String[] paths) throws IOException {
        long sum = 0;
        for (String path : paths) {
            // walk visits the starting folder and every subfolder; the stream is closed to release
            // its directory handles.
            try (Stream<Path> files = Files.walk(Paths.get(path))) {
                sum += files.filter(Files::isRegularFile).mapToLong(f -> f.toFile().length()).sum();
            }
        }
        return sum;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
