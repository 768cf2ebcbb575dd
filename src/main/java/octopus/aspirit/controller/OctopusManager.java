/*
 * Holds the SDK's process-wide settings and entry points as a lazily created singleton. init runs
 * first: it sets the shared context, starts the local socket server whose LocalServerHandler feeds
 * log uploads and task results back here, and stores the partner credentials. openOctopus then
 * records the host activity, parameters and callback and launches the main activity with every
 * setting packed into intent extras. Log beans are posted with the credentials in the query
 * string, and task results end in the stored ResultCallback.
 */
package octopus.aspirit.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;

import cn.fraudmetrix.octopus.aspirit.R;
import cn.fraudmetrix.octopus.aspirit.bean.LogInfoBean;
import cn.fraudmetrix.octopus.aspirit.bean.OctopusParam;
import cn.fraudmetrix.octopus.aspirit.main.OctopusMainActivity;

import com.alibaba.fastjson.JSON;

import octopus.aspirit.http.HttpClient;
import session.SpiritConfig;
import session.TaskState;
import octopus.aspirit.util.ApiConstants;
import octopus.aspirit.util.JsonUtils;
import octopus.aspirit.util.LocalServer;
import octopus.aspirit.util.Logger;

public class OctopusManager {

    /**
     * Null until the first getInstance call creates it.
     */
    public static OctopusManager instance = null;

    /**
     * Set by openOctopus; LocalServerHandler needs it non-null to deliver task results on its UI
     * thread.
     */
    public Activity activity;

    /**
     * 可选 H5请求基础URL
     */
    public String urlHead = "https://service.example/";

    /**
     * 日志分析系统用户信息
     */
    public String partnerCode, partnerKey, appName;
    /**
     * 可选
     */
    public String extraParams = null;
    /**
     * 可选 资产类UI参数配置
     */
    public int primaryColor = R.color.color_white;
    /**
     * These style values are resource ids or plain numbers, read only when openOctopus builds the
     * intent.
     */
    public int navImageRes = R.mipmap.img_navigation;
    public int statusBarColor = R.color.color_white;
    public int titleColor = R.color.color_font_grayest;
    public int titleSize = 14;
    public int titleGravity = Gravity.CENTER;
    public boolean showWarnDialog = true;


    /**
     * 资产类API回调
     */
    public ResultCallback callback;


    /**
     * 可选 回传客户参数
     */
    public OctopusParam param;

    /**
     * Kept so init can tell whether a server is still running and avoid starting a second one.
     */
    public LocalServer localServer;

    public ResultCallback getCallback() {
        return callback;
    }


    /**
     * Synchronized so two threads calling at once cannot each create a separate manager.
     */
    public static synchronized OctopusManager getInstance() {
        if (instance == null) {
            instance = new OctopusManager();
        }
        return instance;
    }


    public String getUrlHead() {
        return urlHead;
    }


    public int getNavImageRes() {
        return navImageRes;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }


    public int getTitleColor() {
        return titleColor;
    }

    public int getTitleGravity() {
        return titleGravity;
    }

    public int getTitleSize() {
        return titleSize;
    }


    public boolean isShowWarnDialog() {
        return showWarnDialog;
    }


    public void setNavImageRes(int navImageRes) {
        this.navImageRes = navImageRes;
    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }


    public void setShowWarnDialog(boolean showWarnDialog) {
        this.showWarnDialog = showWarnDialog;
    }


    public String getPartnerCode() {
        return partnerCode;
    }

    public String getPartnerKey() {
        return partnerKey;
    }

    public String getVersion() {
        return SpiritConfig.VERSION;
    }


    /**
     * 上传日志内容
     */

    public static void uploadLog(OctopusManager manager, boolean isReissue, String content) {
        // Static forwarder used by LocalServerHandler; the work happens in uploadLogContent.
        manager.uploadLogContent(isReissue, content);
    }

    public final void uploadLogContent(boolean isReissue, String content) {
        // When parsing yields null the log is dropped without error.
        LogInfoBean bean = JsonUtils.fromJson(content, LogInfoBean.class);
        if (bean != null) {
            if (isReissue) {
                // Reissued logs get a marker on the stage, so a stage of "login" becomes
                // "login,reissue".
                bean.stage = bean.stage + ",reissue";
            }
            uploadLogBean(bean);
        }
    }


    /**
     * 上传日志
     */
    public final void uploadLogBean(LogInfoBean logInfoBean) {
        // Base URL and credentials come from the singleton, not this, so they match only when this
        // is the singleton; with code P and key K the query ends ?partner_code=P&partner_key=K.
        String url = OctopusManager.getInstance().getUrlHead()
                + ApiConstants.LOG_UPLOAD_PATH
                + "?partner_code=" + OctopusManager.getInstance().getPartnerCode()
                + "&partner_key=" + OctopusManager.getInstance().getPartnerKey();

        String content = JSON.toJSONString(logInfoBean);

        // The response goes to LogUploadCallback, which only logs the outcome.
        HttpClient.post(url, content, null, null, -1, new LogUploadCallback(this));

    }

    /**
     * 开启Octopus
     *
     * @param activity 根Activity
     */
    public void openOctopus(Activity activity, String urlParam, OctopusParam param, ResultCallback callback) {
        // Stored before the launch so results that arrive later through the local server find the
        // activity and callback.
        this.activity = activity;
        this.param = param;
        this.callback = callback;

        Intent intent = new Intent(activity, OctopusMainActivity.class);
        intent.putExtra("octopus_intent_data", urlParam);
        intent.putExtra(SpiritConfig.partnerCodeKey, partnerCode);
        intent.putExtra(SpiritConfig.partnerKeyKey, partnerKey);
        intent.putExtra(SpiritConfig.appNameKey, appName);
        intent.putExtra("octopus_url_head", getUrlHead());

        intent.putExtra("octopus_primary_color", getPrimaryColor());
        intent.putExtra("octopus_nav_image", getNavImageRes());
        intent.putExtra("octopus_status_bar", getStatusBarColor());
        intent.putExtra("octopus_title_color", getTitleColor());
        intent.putExtra("octopus_title_size", getTitleSize());
        intent.putExtra("octopus_title_gravity", getTitleGravity());

        intent.putExtra("octopus_show_warn_dialog", isShowWarnDialog());

        // Identity and passback extras are added only when a param was given; otherwise those keys
        // are absent from the intent.
        if (param != null) {
            intent.putExtra("octopus_param_realName", this.param.realName);
            intent.putExtra("octopus_param_identityCode", this.param.identityCode);
            intent.putExtra("octopus_param_mobile", this.param.mobile);
            intent.putExtra("octopus_param_passback", this.param.passbackarams);
        }


        activity.startActivity(intent);

    }

    /**
     * 初始化
     */
    public void init(Context context, String partnerCode, String partnerKey, String appName) {
        TaskState.getInstance().setContext(context);
        // 初始化本地端口
        if (localServer == null || !localServer.isAlive()) {
            // A new server is built only if none exists or the old one has stopped, so repeated
            // init calls keep one running server.
            localServer = new LocalServer(JsonUtils.getLocalServerPort(), new LocalServerHandler(this));
            localServer.start();
        }
        // openOctopus copies these into the intent, so init must be called before it or the extras
        // are null.
        this.partnerCode = partnerCode;
        this.partnerKey = partnerKey;
        this.appName = appName;
    }


    // 通知抓取结果
    public final void notifyTaskResult(String taskId, int resultCode) {
        // Reads the callback from the singleton; with no callback registered the result is not
        // delivered.
        ResultCallback resultCallback = OctopusManager.getInstance().getCallback();

        if (resultCallback != null) {
            Logger.e("taskCallBack---resultCode->" + resultCode + " taskId->" + taskId);
            resultCallback.onTaskResult(resultCode, taskId);
        }

    }

    /**
     * 获取Activity
     */
    public static Activity getActivity(OctopusManager manager) {
        return manager.activity;
    }

    /**
     * 通知抓取结果
     */
    public static void reportTaskResult(OctopusManager manager, String taskId, int resultCode) {
        // Static bridge used by TaskResultRunnable on the UI thread.
        manager.notifyTaskResult(taskId, resultCode);
    }


}
