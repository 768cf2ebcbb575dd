// Stand-in for the Octopus SDK's log and crash reporter (vendor AAR no registry serves). Crash logs are
// kept until uploadCrashLogs posts them to the SDK's log upload; saveLogInfo keeps the current task log
// in the SDK preferences. Once disabled, nothing more is kept.
package octopus.aspirit.sdk.core.report;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import octopus.aspirit.controller.LogUploadCallback;
import octopus.aspirit.controller.OctopusManager;
import octopus.aspirit.http.HttpClient;
import octopus.aspirit.util.ApiConstants;
import session.TaskState;

public final class CrashReporter {

    private static volatile boolean enabled = true;
    private static final List<String> crashLogs = new ArrayList<>();

    private CrashReporter() {
    }

    public static void setEnabled(boolean enabled) {
        CrashReporter.enabled = enabled;
    }

    public static synchronized void saveCrashLog(String version, String time, String code, String log) {
        if (!enabled) {
            return;
        }
        Map<String, String> crash = new LinkedHashMap<>();
        crash.put("sdk_version", version);
        crash.put("time", time);
        crash.put("code", code);
        crash.put("log", log);
        crashLogs.add(JSON.toJSONString(crash));
    }

    public static synchronized void uploadCrashLogs() {
        OctopusManager manager = OctopusManager.getInstance();
        String url = manager.getUrlHead() + ApiConstants.LOG_UPLOAD_PATH
                + "?partner_code=" + manager.getPartnerCode() + "&partner_key=" + manager.getPartnerKey();
        for (String crash : crashLogs) {
            HttpClient.post(url, crash, null, null, -1, new LogUploadCallback(manager));
        }
        crashLogs.clear();
    }

    public static void saveLogInfo() {
        TaskState state = TaskState.getInstance();
        if (enabled && state.getPreferences() != null) {
            state.getPreferences().putString("octopus_log_info", JSON.toJSONString(state.getLogInfo()));
        }
    }
}
