/*
 * When run, asks the controller to refresh its page; the task holds no state besides the
 * controller reference.
 */
package octopus.aspirit.controller;

/**
 * description: 刷新页面
 */

public class RefreshPageTask implements Runnable {

    public final OctopusWebController controller;

    public RefreshPageTask(OctopusWebController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.refreshPage();
    }
}
