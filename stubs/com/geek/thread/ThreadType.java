// Stand-in for the com.geek.thread thread-pool library: the thread type this app uses.
package com.geek.thread;

public enum ThreadType {
    NORMAL_THREAD
}
