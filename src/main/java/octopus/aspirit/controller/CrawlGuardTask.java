/*
 * Self-rescheduling watchdog: every five seconds it checks the time since the controller's last
 * crawl and, once the channel's wait time plus 30 seconds has passed, stamps a new crawl time and
 * fires the controller's guard callback.
 */
package octopus.aspirit.controller;

import cn.fraudmetrix.octopus.aspirit.bean.ChannelDetailBean;

import session.TaskState;
import octopus.aspirit.util.Logger;

/**
 * description: 本地抓取守护检测
 */

public class CrawlGuardTask implements Runnable {
    public final OctopusWebController controller;

    public CrawlGuardTask(OctopusWebController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        ChannelDetailBean channelDetailBean = TaskState.getInstance().getChannelDetail();
        long currentTime = System.currentTimeMillis();
        // Interval in milliseconds: with wait_seconds 60 this is (60 + 10 + 20) * 1000 = 90000.
        long stepTime = (channelDetailBean.wait_seconds + 10 + 20) * 1000;

        if ((currentTime - OctopusWebController.getLastCrawlTime(controller)) >= stepTime) {
            Logger.e("本地爬取守护时机触发...");
            OctopusWebController.setLastCrawlTime(controller, currentTime);
            controller.onCrawlGuardTriggered();
        }

        // Reposted on every run, fired or not, so a single post keeps the check repeating.
        OctopusWebController.getWebView(controller).getHandler().postDelayed(this, 5000);

    }
}
