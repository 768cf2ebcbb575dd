/*
 * Shutdown step that switches off crash reporting, passes the task result to the controller, then
 * ends the process.
 */
package octopus.aspirit.controller;

import octopus.aspirit.sdk.core.report.CrashReporter;

/**
 * description: 退出
 */

public class ExitTask implements Runnable {
    public final OctopusWebController controller;
    public final String taskId;
    public final int resultCode;

    public ExitTask(OctopusWebController controller, String taskId, int resultCode) {
        this.controller = controller;
        this.taskId = taskId;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        CrashReporter.setEnabled(false);
        // Must come before System.exit, since nothing after that call runs in this thread.
        OctopusWebController.notifyTaskResult(controller, taskId , resultCode);
        System.exit(0);
    }
}
