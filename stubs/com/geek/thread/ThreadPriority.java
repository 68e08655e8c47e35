// Stand-in for the com.geek.thread thread-pool library: the priority value this app uses.
package com.geek.thread;

public enum ThreadPriority {
    HIGH
}
