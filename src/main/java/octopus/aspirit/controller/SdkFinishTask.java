/*
 * When run, tells the controller's view the SDK has finished; the only state is the controller
 * reference.
 */
package octopus.aspirit.controller;

/**
 * description: SDK完成
 */

public class SdkFinishTask implements Runnable {
    public final OctopusWebController controller;

    public SdkFinishTask(OctopusWebController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.getView().onSDKFinish();
    }
}
