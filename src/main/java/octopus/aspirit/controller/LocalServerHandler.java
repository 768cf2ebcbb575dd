/*
 * Receives JSON messages from the local socket server and dispatches them by action type: log
 * uploads go straight to the manager, while task results are moved onto the activity's UI thread
 * before reaching the result callback.
 */
package octopus.aspirit.controller;

import org.json.JSONObject;

import session.SpiritConfig;
import octopus.aspirit.util.LocalServer;
import octopus.aspirit.util.Logger;

/**
 * description: 本地消息处理
 */

public class LocalServerHandler extends LocalServer.MessageListener {

    public final OctopusManager manager;

    public LocalServerHandler(OctopusManager manager) {
        this.manager = manager;
    }


    @Override
    public void onLocalServerMessage(String message) {
        Logger.i("onLocalSrvMessage=>" + message);
        try {
            JSONObject jsonObject = new JSONObject(message);
            // Messages without an action type, like those with an unknown type, are dropped
            // silently.
            if (!jsonObject.has("octopus_socket_action_type")) {
                return;
            }
            int type = jsonObject.getInt("octopus_socket_action_type");

            if (SpiritConfig.actionUploadLog == type){
                // 上传日志信息
                boolean isReissue = jsonObject.getBoolean("octopus_log_upload_type");
                String content = jsonObject.getString("octopus_log_content");
                OctopusManager.uploadLog(manager,isReissue,content);
            }else if (SpiritConfig.actionTaskResult == type){
                // 报告抓取状态

                String taskId = jsonObject.getString("task_result_id");
                int resultCode = jsonObject.getInt("task_result_code");

                // If openOctopus has not yet stored an activity, the task result is discarded.
                if (OctopusManager.getActivity(manager) != null) {
                    OctopusManager.getActivity(manager).runOnUiThread(new TaskResultRunnable(this, taskId, resultCode));
                }
            }

        } catch (Exception e) {
            // Malformed JSON or a missing key such as octopus_log_content throws inside the try,
            // and the message is skipped after the stack trace is printed.
            e.printStackTrace();
        }
    }


}
