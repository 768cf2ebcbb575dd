/*
 * Loads the current channel's login URL, read from the shared TaskState when the task runs rather
 * than when it is created.
 */
package octopus.aspirit.controller;

import session.TaskState;

/**
 * description: 加载登陆URL
 */

public class LoadLoginUrlTask implements Runnable {
    public final OctopusWebController controller;

    public LoadLoginUrlTask(OctopusWebController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.getView().loadURL(TaskState.getInstance().getChannelDetail().login_url);
    }
}
