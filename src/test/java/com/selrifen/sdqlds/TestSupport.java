package com.selrifen.sdqlds;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the tests: waiting for work the app posts from its worker threads, following
 * the activity the app started last, and making files of a given size.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Runs the main looper in 10 ms steps of the fake clock until the condition holds; fails after
     * 30 s of real time.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /**
     * The intent of the activity the app started last, which must be of the given class.
     */
    public static Intent nextStarted(Class<? extends Activity> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Starts the activity the app started last, as the phone would.
     */
    public static <T extends Activity> T follow(Class<T> type) {
        return Robolectric.buildActivity(type, nextStarted(type)).setup().get();
    }

    /**
     * Makes the file, and its folders, with the given number of bytes.
     */
    public static File makeFile(File dir, String name, long size) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }
}
