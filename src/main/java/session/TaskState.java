package session;

import android.content.Context;
import android.text.TextUtils;

import octopus.aspirit.controller.OctopusManager;
import octopus.aspirit.sdk.core.report.CrashReporter;
import octopus.aspirit.sdk.core.util.PreferenceStore;

import cn.fraudmetrix.octopus.aspirit.bean.ChannelDetailBean;
import cn.fraudmetrix.octopus.aspirit.bean.CrawledUrlBean;
import cn.fraudmetrix.octopus.aspirit.bean.LogInfoBean;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Shared holder of one task's login data, progress, timings and flags; getInstance creates it
 * lazily. Setters store values without checks.
 */
public class TaskState {

    public Context context;

    public String appName;
    public String cookie;
    public String realName;
    public String mobile;
    public String loginName;
    public String secret;

    public int progress;
    public int errorCode;
    public String lastUrl;

    public PreferenceStore preferences; // 应用的配置信息

    public String[] channelCodes;
    public int statusCode;
    public String statusText;
    public HashMap<String, CrawledUrlBean> crawledUrls;

    public String authCode;
    public String taskId;
    public ChannelDetailBean channelDetail;

    public long elapsedTime, totalDuration, startTime, endTime, stepStartTime, stepEndTime, lastUpdateTime, waitTime;
    public int pageIndex, retryCount, maxRetries;
    /**
     * Single calls on this map are synchronized; the other fields have no locking.
     */
    public Map<String, Object> extras = Collections.synchronizedMap(new HashMap<String, Object>()); // 存放任意参数
    public boolean loggedIn, completed, hasError, finished, cancelled;

    public static TaskState instance;

    public LogInfoBean logInfo;

    /**
     * lastUpdateTime starts at -1 while the other times start at 0; reset restores the same
     * values.
     */
    public TaskState() {
        startTime = 0L;
        endTime = 0L;
        stepStartTime = 0L;
        stepEndTime = 0L;
        lastUpdateTime = -1L;
        waitTime = 0L;
        elapsedTime = 0L;
        totalDuration = 0L;
        loggedIn = false;
        completed = false;
        cancelled = false;
        hasError = false;
    }

    public static synchronized TaskState getInstance() {
        if (instance == null) {
            instance = new TaskState();
        }
        return instance;
    }

    /**
     * Creates the log info if needed and appends with a comma, so "login" then "crawl" gives
     * "login,crawl"; the log info is saved after each call.
     */
    public void addStage(String stage) {
        LogInfoBean logInfoBean = getLogInfo();
        if (TextUtils.isEmpty(logInfoBean.stage)) {
            logInfoBean.stage = stage;
        } else {
            logInfoBean.stage = logInfoBean.stage + "," + stage;
        }
        CrashReporter.saveLogInfo();
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

    public String identityCode;

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setStatusText(String message) {
        this.statusText = message;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * crawledUrls is cleared in place, so a map taken earlier from getCrawledUrls is emptied too.
     * cookie becomes "" rather than null. Credentials, log info, progress, codes, finished,
     * paging, retries and extras are left as they are.
     */
    public void reset() {
        this.channelDetail = null;
        if (this.crawledUrls != null) {
            this.crawledUrls.clear();
        }
        startTime = 0L;
        endTime = 0L;
        stepStartTime = 0L;
        stepEndTime = 0L;
        lastUpdateTime = -1L;
        waitTime = 0L;
        elapsedTime = 0L;
        totalDuration = 0L;
        loggedIn = false;
        completed = false;
        cancelled = false;
        hasError = false;
        this.cookie = "";
        this.taskId = null;
        this.channelCodes = null;
    }

    public void setLastUrl(String url) {
        this.lastUrl = url;
    }

    /**
     * The next getLogInfo builds a new bean with the current SDK version.
     */
    public void clearLogInfo() {
        this.logInfo = null;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStatusCode(int code) {
        statusCode = code;
    }

    public String[] getChannelCodes() {
        return channelCodes;
    }

    public HashMap<String, CrawledUrlBean> getCrawledUrls() {
        return this.crawledUrls;
    }

    /**
     * Returns -1 when no code is stored. preferences is only set by setContext, so this needs that
     * call first.
     */
    public int getStateCode() {
        return getPreferences().getInt("octopus_state_code", -1);
    }

    public ChannelDetailBean getChannelDetail() {
        return channelDetail;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public LogInfoBean getLogInfo() {
        if (logInfo == null) {
            logInfo = new LogInfoBean();
            logInfo.sdk_version = OctopusManager.getInstance().getVersion();
        }
        return logInfo;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setChannelDetail(ChannelDetailBean channelDetail) {
        this.channelDetail = channelDetail;
    }

    public long getStepStartTime() {
        return stepStartTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStepEndTime() {
        return stepEndTime;
    }

    public void setChannelCodes(String[] channelCodes) {
        this.channelCodes = channelCodes;
    }

    public PreferenceStore getPreferences() {
        return preferences;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getSecret() {
        return secret;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getRealName() {
        return realName;
    }

    public String getAuthCode() {
        return authCode;
    }

    public long getWaitTime() {
        return waitTime;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setStepStartTime(long stepStartTime) {
        this.stepStartTime = stepStartTime;
    }

    public int getProgress() {
        return progress;
    }

    public void setLoggedIn(boolean isLoggedIn) {
        this.loggedIn = isLoggedIn;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setStepEndTime(long stepEndTime) {
        this.stepEndTime = stepEndTime;
    }

    public String getLastUrl() {
        return lastUrl;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public void setWaitTime(long waitTime) {
        this.waitTime = waitTime;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setCancelled(boolean isCancelled) {
        this.cancelled = isCancelled;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setFinished(boolean isFinished) {
        this.finished = isFinished;
    }

    public boolean hasError() {
        return hasError;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setCrawledUrls(HashMap<String, CrawledUrlBean> crawledUrls) {
        this.crawledUrls = crawledUrls;
    }

    public void putExtra(String key, Object value) {
        // extras is public, so it can be replaced with null; the value is then dropped without
        // error.
        if (this.extras != null) {
            this.extras.put(key, value);
        }
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public String getAppName() {
        return appName;
    }

    public Context getContext() {
        return context;
    }

    public String getCookie() {
        return cookie;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setContext(Context context) {
        this.context = context;
        // A new PreferenceStore is built on every call, and getStateCode and saveStateCode depend
        // on it.
        preferences = new PreferenceStore(context);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * 保存状态码
     */
    public void saveStateCode(int statecode) {
        // The code is stored before the log info is saved.
        getPreferences().putInt("octopus_state_code", statecode);
        CrashReporter.saveLogInfo();
    }

}
