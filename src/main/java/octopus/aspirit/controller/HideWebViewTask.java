/*
 * Hides the controller's web view when run, holding only a reference to the controller.
 */
package octopus.aspirit.controller;

/**
 * description: 隐藏webView
 */

public class HideWebViewTask implements Runnable {

    public final OctopusWebController controller;
    public HideWebViewTask(OctopusWebController controller){
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.getView().showWebView(false);
    }
}
