/*
 * Handles the log upload response by logging only; both a transport failure and a server reply
 * with a non-zero code count as failure.
 */
package octopus.aspirit.controller;

import cn.fraudmetrix.octopus.aspirit.bean.base.RespBase;

import com.alibaba.fastjson.JSON;

import octopus.aspirit.http.ResponseListener;
import octopus.aspirit.util.Logger;

/**
 * description: 日志上传回调
 */

public class LogUploadCallback implements ResponseListener {
    public final OctopusManager manager;

    public LogUploadCallback(OctopusManager manager) {
        this.manager = manager;
    }

    @Override
    public void onUploadFailed(int code, String message, Object data) {
        Logger.e("上传日志失败=>" + code + " " + message);
    }

    @Override
    public void onUploadSuccess(String response, Object data) {
        RespBase resp = JSON.parseObject(response, RespBase.class);
        // A reply that arrives can still carry an error; only code 0 means the server accepted the
        // log.
        if (resp.code != 0) {
            Logger.e("上传日志失败=>" + resp.code + " " + resp.message);
        } else {
            Logger.i("上传日志成功");
        }
    }
}
