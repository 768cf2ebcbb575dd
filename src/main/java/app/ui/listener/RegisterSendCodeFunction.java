/*
 * Maps the phone check result to the next Observable, either the SMS request or an error, so later
 * steps of the chain run only when the phone's state fits the flow.
 */
package app.ui.listener;

import com.fenratix.www.exception.ServerException;
import com.fenratix.www.response.CheckPhoneResponse;
import com.fenratix.www.response.SendCodeResponse;
import com.fenratix.www.ui.activity.RegisterActivity;

import java.util.Map;

import app.api.ApiClient;
import app.constants.AppConstants;

import rx.Observable;
import rx.functions.Func1;

/**
 * Second step of RegisterActivity's send: once user/checkRegister has answered, the SMS code is
 * sent (user/getVerificationCode) only if the phone is in the state the flow needs.
 */
public class RegisterSendCodeFunction implements Func1<CheckPhoneResponse, Observable<SendCodeResponse>> {

    private final RegisterActivity owner;
    private final int from;
    /**
     * smsParams is built by the caller and sent as is; nothing here adds or checks keys.
     */
    private final Map<String, Object> smsParams;

    public RegisterSendCodeFunction(RegisterActivity owner, int from, Map<String, Object> smsParams) {
        this.owner = owner;
        this.from = from;
        this.smsParams = smsParams;
    }

    @Override
    public Observable<SendCodeResponse> call(CheckPhoneResponse response) {
        // Signing up needs an unregistered phone (1022); the second flow a registered one (1023).
        int expected = from == AppConstants.requestCodeSecond ? AppConstants.resultCode1023 : AppConstants.resultCode1022;
        // Example: from is requestCodeSecond and the server answers 1022, so the expected code is
        // 1023 and the chain errors instead of sending.
        if (response.getCode() == expected) {
            return ApiClient.getInstance().getVerificationCode(smsParams);
        }
        // Observable.error skips the SMS request and hands a ServerException carrying the server's
        // own msg to the subscriber's onError.
        return Observable.error(new ServerException(response.getMsg()));
    }
}
