// Stand-in for the com.geek.thread thread-pool library, which no registry here serves: only the
// members this app calls, written from its callers.
package com.geek.thread;

import com.geek.thread.task.GeekRunnable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each task on a pooled worker thread. The pool grows as needed, because the app's screens
 * run two tasks at once that wait on each other.
 */
public class GeekThreadManager {

    private static final GeekThreadManager INSTANCE = new GeekThreadManager();

    private final ExecutorService pool = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "geek-thread");
        thread.setDaemon(true);
        return thread;
    });

    public static GeekThreadManager getInstance() {
        return INSTANCE;
    }

    public void execute(GeekRunnable runnable, ThreadType type) {
        pool.execute(runnable);
    }
}
