/*
 * Loads the URL the controller holds when the task runs, so it is read at execution, not
 * construction.
 */
package octopus.aspirit.controller;

/**
 * description: 加载URL
 */

public class LoadUrlTask implements Runnable {
    public final OctopusWebController controller;

    public LoadUrlTask(OctopusWebController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        String url = OctopusWebController.getUrl(controller);
        controller.getView().loadURL(url);
    }
}
