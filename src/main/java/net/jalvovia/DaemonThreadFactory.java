/*
 * ThreadFactory that gives every thread it makes the same name and the daemon flag fixed at
 * construction. The threads are returned unstarted.
 */
package net.jalvovia;

import java.util.concurrent.ThreadFactory;

import kotlin.jvm.internal.Intrinsics;

public final class DaemonThreadFactory implements ThreadFactory {
    public final String name;
    public final boolean daemon;

    public DaemonThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        String name = this.name;
        boolean daemon = this.daemon;
        Intrinsics.checkNotNullParameter(name, "$name");
        Thread thread = new Thread(runnable, name);
        // The flag must be set before start. Daemon threads do not keep the JVM running.
        thread.setDaemon(daemon);
        return thread;
    }
}
