/*
 * Carries a task id and result code onto the UI thread, where run hands them through the handler's
 * manager to the registered result callback.
 */
package octopus.aspirit.controller;

/**
 * description: 报告抓取结果
 */

public class TaskResultRunnable implements Runnable {
    public final LocalServerHandler handler;
    public final String taskId;
    public final int resultCode;

    public TaskResultRunnable(LocalServerHandler handler, String taskId, int resultCode) {
        this.handler = handler;
        this.taskId = taskId;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        OctopusManager.reportTaskResult(handler.manager, taskId, resultCode);

    }
}
