/*
 * One callback is built per authorisation tile. It carries that tile's pcCode and type, so the
 * asynchronous result is matched back to the right tile without looking it up again.
 */
package app.ui.listener;

import com.fenratix.www.ui.activity.AuthorizeActivity;

import octopus.aspirit.controller.ResultCallback;

/**
 * Gets the Octopus task result on the UI thread. Result code 0 means the account was authorised:
 * the task is then registered with the server under the tile's pcCode and type. Any other code is
 * reported as a failed authorisation of that type.
 */
public class AuthorizeResultCallback implements ResultCallback {

    private final AuthorizeActivity activity;
    private final String pcCode;
    private final String type;

    public AuthorizeResultCallback(AuthorizeActivity activity, String pcCode, String type) {
        this.activity = activity;
        this.pcCode = pcCode;
        this.type = type;
    }

    @Override
    public void onTaskResult(int resultCode, String taskId) {
        if (resultCode == 0) {
            activity.sysnMoheTask(pcCode, taskId, type);
        } else {
            // A non-zero code never reaches sysnMoheTask: the taskId is dropped, and only the type
            // is reported, with status 2.
            activity.reportAuthorizeResult(2, type);
        }
    }

}
