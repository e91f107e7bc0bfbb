/*
 * Counts outstanding tasks and sums the content updates they report, calling the listener when the
 * count returns to zero. Callers put before starting a task and pop with its update count when it
 * ends.
 */
package com.norvera.android.norvera.utils;

import java.util.concurrent.atomic.AtomicInteger;

public class TaskCounter {

    private AtomicInteger mTaskCounter = new AtomicInteger();
    private AtomicInteger mUpdates = new AtomicInteger();
    private OnTaskCompleteListener mTaskListener;

    public interface OnTaskCompleteListener {

        void onAllTasksComplete(int contentUpdates);

    }

    public TaskCounter(OnTaskCompleteListener listener) {
        mTaskListener = listener;
    }

    public int put() {
        return mTaskCounter.incrementAndGet();
    }

    public int pop(int updates) {
        int taskCount = mTaskCounter.decrementAndGet();
        mUpdates.addAndGet(updates);
        // Fires each time the count reaches zero, passing the running total; the total is never
        // reset here, so later batches include earlier updates. Popping past zero makes the count
        // negative and skips the listener.
        if (mTaskListener != null && taskCount == 0) {
                mTaskListener.onAllTasksComplete(mUpdates.get());
        }

        // A fresh read, which can differ from taskCount if another thread changed the counter in
        // between.
        return mTaskCounter.get();
    }
}
