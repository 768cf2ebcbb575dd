/*
 * Runnable that a DelayedTask posts to the main-thread handler; on that first call it
 * re-dispatches itself through the scheduler, and on the later call it runs the task's work only
 * if the task is still scheduled.
 */
package app.internal.tasks;

public final class DelayedTaskRunner implements Runnable {
    public final DelayedTask task;
    public final AppContext appContext;

    public DelayedTaskRunner(DelayedTask task, AppContext appContext) {
        this.task = task;
        this.appContext = appContext;
    }

    @Override
    public final void run() {
        this.appContext.checkState();
        // Hand the work over to the scheduler instead of running it here.
        if (ThreadUtil.isMainThread()) {
            this.appContext.getScheduler().execute(this);
            return;
        }
        // Read the flag before clearing it: a cancel() made before this point has already zeroed
        // scheduledTime, so the work is skipped.
        boolean isScheduled = this.task.isScheduled();
        // Clearing before run() lets the task call schedule() again from inside run() without that
        // new time being wiped afterwards.
        DelayedTask.resetScheduledTime(this.task, 0L);
        if (isScheduled) {
            this.task.run();
        }
    }

}
