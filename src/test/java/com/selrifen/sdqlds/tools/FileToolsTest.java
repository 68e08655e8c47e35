/*
 * Runs the home tab's file tools against real files in Robolectric's external storage and a
 * content provider registered under the media authority. Tests write files with makeFile, put the
 * media ones into MEDIA and open a row with open. They read and tick rows through rows, texts and
 * tick, and answer the delete dialog through delete. Robolectric lays out views only when asked,
 * so layout gives each list a fixed 1080×8000 px box before any row lookup. Sizes appear as text
 * in 1024 steps, for example 5000 bytes as 4.88KB.
 */
package com.selrifen.sdqlds.tools;

import static android.os.Looper.getMainLooper;
import static com.selrifen.sdqlds.TestSupport.makeFile;
import static com.selrifen.sdqlds.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.selrifen.sdqlds.MainActivity;
import com.selrifen.sdqlds.R;
import com.selrifen.sdqlds.TestSupport;
import com.selrifen.sdqlds.tools.music.MusicActivity;
import com.selrifen.sdqlds.tools.picture.PictureActivity;
import com.selrifen.sdqlds.tools.video.VideosActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The file tools of the home tab's tools list: each row opens its screen, which lists its kind of
 * files (from the disk or from the media provider) and deletes the ticked ones.
 */
@RunWith(RobolectricTestRunner.class)
public class FileToolsTest {

    /** The files the media provider stand-in serves, by kind: "audio", "images" or "video". */
    static final Map<String, List<File>> MEDIA = new HashMap<>();

    /** The phone's media provider, serving MEDIA; "_data LIKE 'dir/%'" keeps the files under dir. */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // The first selection argument is used as a path prefix with % removed, so 'dir/%'
            // becomes 'dir/'. With no arguments the prefix is empty and every file of the kind
            // passes.
            String under = args == null ? "" : args[0].replace("%", "");
            // Media URIs carry the kind as their second path segment, so external/audio/media
            // gives audio. A kind with no entry gives an empty cursor.
            for (File file : MEDIA.getOrDefault(uri.getPathSegments().get(1), List.of())) {
                if (!file.getPath().startsWith(under)) continue;
                Map<String, Object> row = Map.of("_data", file.getPath(), "_display_name", file.getName(),
                        "_size", file.length());
                // Values follow the requested projection order, and a column missing from the row
                // map gets null.
                cursor.addRow(Arrays.stream(projection).map(row::get).toArray());
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Writes are ignored: they return null or 0 and leave MEDIA unchanged.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * External storage root, where every test writes its files.
     */
    private File root;

    @Before
    public void setUp() {
        // MEDIA is static and so shared across tests; clearing it keeps an earlier test's files
        // out of the provider.
        MEDIA.clear();
        // Installs Media under the authority media, the one media queries go to.
        Robolectric.setupContentProvider(Media.class, "media");
        root = Environment.getExternalStorageDirectory();
    }

    /** Opens the home tab, clicks the given tools row and opens the screen it starts, loaded. */
    private static <T extends Activity> T open(int row, Class<T> type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tools = main.findViewById(R.id.mRecycleView);
        // Laid out first so the row's view holder exists; without a layout,
        // findViewHolderForAdapterPosition finds none.
        layout(tools);
        tools.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.btn_clear).performClick();
        T screen = TestSupport.follow(type);
        RecyclerView list = screen.findViewById(R.id.mRecycleView);
        // The screens list their files after setup. A non-empty adapter means loading has
        // finished.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return screen;
    }

    private static void layout(View view) {
        // 8000 px high so every row of these small lists is bound; a shorter box would leave rows
        // below it without child views.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 8000);
    }

    /** The rows (or grid cells) the screen shows, in order. */
    private static List<View> rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.mRecycleView);
        // Laid out again so that rows changed since the last layout, such as by a delete, are the
        // ones returned.
        layout(list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** The text of the view with the given id in each row. */
    private static List<String> texts(Activity screen, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(screen)) texts.add(((TextView) row.findViewById(id)).getText().toString());
        return texts;
    }

    private static void tick(Activity screen, int checkbox, int... rows) {
        List<View> shown = rows(screen);
        // Row numbers are positions among the shown children, counted after the latest layout.
        for (int row : rows) shown.get(row).findViewById(checkbox).performClick();
    }

    /**
     * Presses delete and answers the dialog with the given button, after "是" until the list was
     * refreshed; returns the dialog's message.
     */
    private static String delete(Activity screen, int button) {
        screen.findViewById(R.id.delete).performClick();
        // The newest dialog is taken to be the delete confirmation the click just opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        boolean[] refreshed = {false};
        RecyclerView list = screen.findViewById(R.id.mRecycleView);
        // Registered before the click so the refresh that follows the answer is not missed. Only a
        // whole-list change sets the flag; an item-range notice does not.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshed[0] = true;
            }
        });
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
        // Only yes waits for a refresh. No is expected to leave the list alone, so waiting there
        // would time out.
        if (button == AlertDialog.BUTTON_POSITIVE) waitFor(() -> refreshed[0]);
        return message;
    }

    @Test
    public void bigFilesListsEveryFileBiggestFirstAndDeletesTheTickedOnes() throws Exception {
        File a = makeFile(root, "a.txt", 300);
        File b = makeFile(new File(root, "Download"), "b.bin", 5000);
        File c = makeFile(new File(root, "Download/x"), "c.mp4", 1200);
        File d = makeFile(new File(root, "DCIM"), "d.jpg", 40);

        MusicActivity screen = open(1, MusicActivity.class);
        // Biggest first: 5000, 1200, 300 and 40 bytes.
        assertEquals(List.of("b.bin", "c.mp4", "a.txt", "d.jpg"), texts(screen, R.id.name));
        // 5000/1024 = 4.88KB and 1200/1024 = 1.17KB; sizes below 1024 are shown in bytes with B.
        assertEquals(List.of("4.88KB", "1.17KB", "300B", "40B"), texts(screen, R.id.size));

        // Positions 0 and 2 are b.bin and a.txt.
        tick(screen, R.id.checkbox, 0, 2);
        // 5000 + 300 = 5300 bytes, and 5300/1024 = 5.18KB.
        assertEquals("是否删除 文件大小：5.18KB", delete(screen, AlertDialog.BUTTON_POSITIVE));
        assertFalse(a.exists() || b.exists());
        assertTrue(c.exists() && d.exists());
        assertEquals(List.of("c.mp4", "d.jpg"), texts(screen, R.id.name));
        // the deleted files are no longer ticked
        screen.findViewById(R.id.delete).performClick();
        assertEquals("请先选择文件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void audioApkArchiveAndDocumentRowsListOnlyTheirKinds() throws Exception {
        File music = new File(root, "Music");
        // Audio comes from MEDIA, while the other kinds are expected to be found on disk.
        MEDIA.put("audio", List.of(makeFile(music, "song.mp3", 10), makeFile(music, "voice.m4a", 10)));
        File download = new File(root, "Download");
        // Three names fit none of the checked kinds (clip.mp4, photo.jpg, readme) and must appear
        // in no list.
        for (String name : List.of("app.apk", "a.zip", "B.RAR", "c.7z", "report.pdf", "letter.docx",
                "sheet.xls", "clip.mp4", "photo.jpg", "readme")) {
            makeFile(download, name, 10);
        }

        // Rows 4 to 7 all open MusicActivity, each listing its own kind.
        assertEquals(List.of("song.mp3", "voice.m4a"), sortedNames(4));
        assertEquals(List.of("app.apk"), sortedNames(5));
        // Upper case sorts before lower case, so B.RAR comes first. It also shows the extension is
        // matched regardless of case.
        assertEquals(List.of("B.RAR", "a.zip", "c.7z"), sortedNames(6));
        assertEquals(List.of("letter.docx", "report.pdf", "sheet.xls"), sortedNames(7));
    }

    private static List<String> sortedNames(int row) {
        List<String> names = texts(open(row, MusicActivity.class), R.id.name);
        // Natural String order, because the screen's own order is not checked here.
        names.sort(null);
        return names;
    }

    @Test
    public void videosListsTheMediaVideosAndDeletesTheTickedOnes() throws Exception {
        File v1 = makeFile(new File(root, "Movies"), "v1.mp4", 3000);
        File v2 = makeFile(new File(root, "DCIM"), "v2.mkv", 2000);
        MEDIA.put("video", List.of(v1, v2));
        MEDIA.put("audio", List.of(makeFile(root, "song.mp3", 10))); // not listed: no video

        VideosActivity screen = open(2, VideosActivity.class);
        assertEquals(List.of("v1.mp4", "v2.mkv"), texts(screen, R.id.name));

        tick(screen, R.id.checkbox, 0);
        delete(screen, AlertDialog.BUTTON_POSITIVE);
        assertFalse(v1.exists());
        assertTrue(v2.exists());
        assertEquals(List.of("v2.mkv"), texts(screen, R.id.name));
    }

    @Test
    public void photosListsEveryImageFolderWithSizesAndDeletesTheTickedOnes() throws Exception {
        File camera = new File(root, "DCIM/Camera");
        File a = makeFile(camera, "a.jpg", 1500);
        File b = makeFile(camera, "b.png", 3000);
        File c = makeFile(new File(camera, "burst"), "c.jpg", 700);
        // 2500000/1048576 = 2.38MB.
        File d = makeFile(new File(root, "Pictures"), "d.webp", 2_500_000);
        MEDIA.put("images", List.of(a, b, c, d));

        PictureActivity screen = open(3, PictureActivity.class);
        // 1500 shows as 1.46KB, 3000 as 2.93KB and 700 as 700B, with cells expected in MEDIA's
        // order.
        assertEquals(List.of("1.46KB", "2.93KB", "700B", "2.38MB"), texts(screen, R.id.img_size));

        // Photo cells use mcheck; positions 0 and 3 are a.jpg and d.webp.
        tick(screen, R.id.mcheck, 0, 3);
        delete(screen, AlertDialog.BUTTON_POSITIVE);
        assertFalse(a.exists() || d.exists());
        assertTrue(b.exists() && c.exists());
        assertEquals(List.of("2.93KB", "700B"), texts(screen, R.id.img_size));
        screen.findViewById(R.id.delete).performClick();
        assertEquals("请先选择文件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteWithNothingTickedOrAnsweredNoDeletesNothing() throws Exception {
        File video = makeFile(new File(root, "Movies"), "v.mp4", 2048);
        File image = makeFile(new File(root, "DCIM"), "p.jpg", 2048);
        MEDIA.put("video", List.of(video));
        MEDIA.put("images", List.of(image));
        List<Class<? extends Activity>> screens = List.of(MusicActivity.class, VideosActivity.class,
                PictureActivity.class);
        // Rows 1 to 3 open the big-file, video and photo screens, in the order of screens.
        for (int row = 1; row <= 3; row++) {
            Activity screen = open(row, screens.get(row - 1));
            // The photo grid names its checkbox differently from the two lists.
            int checkbox = screen instanceof PictureActivity ? R.id.mcheck : R.id.checkbox;
            int shown = rows(screen).size();
            // Reset so the toast read next can only come from this click.
            ShadowToast.reset();
            screen.findViewById(R.id.delete).performClick();
            assertEquals("请先选择文件", ShadowToast.getTextOfLatestToast());
            // No confirmation may show while nothing is ticked.
            assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

            tick(screen, checkbox, 0);
            // Each ticked file is 2048 bytes, and 2048/1024 gives 2.00KB.
            assertEquals("是否删除 文件大小：2.00KB", delete(screen, AlertDialog.BUTTON_NEGATIVE));
            // still ticked after "否", so asking again shows the same size
            assertEquals("是否删除 文件大小：2.00KB", delete(screen, AlertDialog.BUTTON_NEGATIVE));
            assertTrue(video.exists() && image.exists());
            // Two "no" answers leave both files and the row count as they were.
            assertEquals(shown, rows(screen).size());
        }
    }
}
