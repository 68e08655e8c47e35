/*
 * Opens the app the way a phone launcher would, under Robolectric, and records its first screen.
 * start() resolves the package's launch intent to an activity class and sets that activity up. It
 * runs the main looper on fake time for about a second so posted work can settle. It then draws
 * the window's decor view into a bitmap, saves it as a PNG and passes the same view tree to
 * printTexts, which prints each visible non-empty text depth-first.
 */
package com.selrifen.sdqlds;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start, not a test: Robolectric stands in for the phone. It starts the manifest's
 * MAIN/LAUNCHER activity as the phone's launcher would, lets it settle, writes target/screen.png
 * and prints the texts on the screen. Run by name: see README.md.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The intent's component names the launcher activity. Loading it by name means no activity
        // class is written into the test.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Each step sleeps 10 ms of real time so worker threads can post results, then advances
        // the fake clock by 10 ms; 100 steps give about one second of each.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        View root = activity.getWindow().getDecorView();
        // With the qualifiers' 360×640 dp at xhdpi (2 px per dp), the decor view is expected to be
        // 720×1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // for the stream to open.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png; its texts:");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // Returning here also skips every child, so texts inside an invisible or gone group are
        // never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
