/*
 * Clears the view's cookies and only then tells the controller, so its callback runs after the
 * clear has been done.
 */
package octopus.aspirit.controller;

/**
 * description: 清除COOKIE
 */

public class ClearCookieTask implements Runnable{
    public final OctopusWebController controller;

    public ClearCookieTask(OctopusWebController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.getView().clearCookie();
        controller.onCookieCleared();
    }
}
