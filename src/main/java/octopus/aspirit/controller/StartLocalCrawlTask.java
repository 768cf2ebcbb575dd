/*
 * When run, tells the controller's view to start local crawling; it only holds the controller
 * reference.
 */
package octopus.aspirit.controller;

/**
 * description: 开启本地抓取
 */

public class StartLocalCrawlTask implements  Runnable {
    public final OctopusWebController controller;

    public StartLocalCrawlTask(OctopusWebController controller) {
        this.controller = controller;
    }
    @Override
    public void run() {
        controller.getView().onStartLocalCrawl();
    }
}
