// Stand-in for the Octopus SDK's web controller (vendor AAR no registry serves), with the members the
// copied controller tasks call: it drives the SDK screen (View) and its WebView, and reports the task
// result to the app's LocalServer the way OctopusMainActivity does.
package octopus.aspirit.controller;

import android.webkit.WebView;

import octopus.aspirit.util.LocalServer;

public class OctopusWebController {

    public interface View {
        void clearCookie();

        void showWebView(boolean show);

        void loadURL(String url);

        void onSDKFinish();

        void onStartLocalCrawl();
    }

    private final View view;
    private final WebView webView;
    private final String url;
    private long lastCrawlTime;

    public OctopusWebController(View view, WebView webView, String url) {
        this.view = view;
        this.webView = webView;
        this.url = url;
    }

    public View getView() {
        return view;
    }

    public void onCookieCleared() {
        view.loadURL(url);
    }

    public void onCrawlGuardTriggered() {
        view.onStartLocalCrawl();
    }

    public void refreshPage() {
        webView.reload();
    }

    public static long getLastCrawlTime(OctopusWebController controller) {
        return controller.lastCrawlTime;
    }

    public static void setLastCrawlTime(OctopusWebController controller, long time) {
        controller.lastCrawlTime = time;
    }

    public static WebView getWebView(OctopusWebController controller) {
        return controller.webView;
    }

    public static String getUrl(OctopusWebController controller) {
        return controller.url;
    }

    public static void notifyTaskResult(OctopusWebController controller, String taskId, int resultCode) {
        LocalServer.sendTaskResult(taskId, resultCode);
    }
}
