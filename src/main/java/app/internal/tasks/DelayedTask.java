package app.internal.tasks;

import android.os.Handler;

import android.support.v4.util.Preconditions;

public abstract class DelayedTask {
    public static volatile Handler handler;
    public final AppContext appContext;
    public final Runnable runnable;
    /**
     * Zero means not scheduled; otherwise the clock time at which schedule last posted the runner.
     */
    public volatile long scheduledTime;

    public DelayedTask(AppContext appContext) {
        Preconditions.checkNotNull(appContext);
        this.appContext = appContext;
        this.runnable = new DelayedTaskRunner(this, appContext);
    }

    /**
     * Clears the scheduled time of the given task; the time argument is ignored.
     */
    public static long resetScheduledTime(DelayedTask task, long time) {
        // The runner clears this before calling run, so a task that reschedules itself from run
        // keeps its new time.
        task.scheduledTime = 0L;
        return 0L;
    }

    /**
     * Schedules the delayed task to be executed after specified timeInMillis.
     *
     * @param timeInMillis Time in milliseconds.
     */
    public final void schedule(long timeInMillis) {
        // Cancelling first makes a new call replace the pending post instead of adding a second
        // one.
        cancel();
        // A negative delay only cancels, leaving the task unscheduled.
        if (timeInMillis >= 0) {
            this.scheduledTime = this.appContext.getClock().currentTimeMillis();
            if (!this.getHandler().postDelayed(this.runnable, timeInMillis)) {
                this.appContext.getLogger().getErrorLog().log("Failed to schedule delayed post. time", timeInMillis);
            }
        }
    }

    /**
     * Work performed once the delay has elapsed.
     */
    public abstract void run();

    /**
     * Cancels the delayed task.
     */
    public final void cancel() {
        this.scheduledTime = 0;
        this.getHandler().removeCallbacks(this.runnable);
    }

    public final Handler getHandler() {
        if (handler != null) {
            return handler;
        }
        // Double-checked on the volatile field, so all tasks share one Handler on the main looper.
        synchronized (DelayedTask.class) {
            if (handler == null) {
                handler = new Handler(this.appContext.getContext().getMainLooper());
            }
            return handler;
        }
    }

    public final boolean isScheduled() {
        return this.scheduledTime != 0;
    }

}
