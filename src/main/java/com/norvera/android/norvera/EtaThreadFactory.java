/*
 * Builds daemon worker threads named eta-worker-1, eta-worker-2 and so on, each dropping to
 * background priority before it runs its task.
 */
package com.norvera.android.norvera;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the app's worker threads and runs them at background priority.
 */
public class EtaThreadFactory implements ThreadFactory {

    private final AtomicInteger count = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(() -> {
            // setThreadPriority acts on the calling thread, so it has to run inside the new
            // thread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            r.run();
        }, "eta-worker-" + count.getAndIncrement());
        t.setDaemon(true);
        return t;
    }
}
