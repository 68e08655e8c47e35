// Stand-in for the com.geek.thread thread-pool library: a task made with a priority.
package com.geek.thread.task;

import com.geek.thread.ThreadPriority;

public abstract class GeekRunnable implements Runnable {

    /**
     * The stand-in's pool starts every task at once, so the priority orders nothing.
     */
    public GeekRunnable(ThreadPriority priority) {
    }
}
