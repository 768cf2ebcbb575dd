/*
 * Wraps the Retrofit service interface ApiService behind one shared client. Each wrapper turns the
 * caller's parameter map into one of three request-body forms before handing it to the matching
 * service method. Most calls go through buildRequestBody, where ParamUtil encrypts the map with
 * AES, signs it with MD5 and wraps the one-time key with RSA. A few send plain Gson JSON, one
 * merges the map with the common version parameters first, and two upload a file as a multipart
 * part. Callers get the instance from getInstance and subscribe to the returned Observable,
 * passing the token unless the method reads it from SessionStore itself.
 */
package app.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenratix.www.response.AppVersionResponse;
import com.fenratix.www.response.AuthStatusResponse;
import com.fenratix.www.response.BankListResponse;
import com.fenratix.www.response.BaseResponse;
import com.fenratix.www.response.BillDetailResponse;
import com.fenratix.www.response.BorrowDetailResponse;
import com.fenratix.www.response.CheckLoginPwResponse;
import com.fenratix.www.response.CheckPhoneResponse;
import com.fenratix.www.response.DelayOrderResponse;
import com.fenratix.www.response.FaceComparisonResponse;
import com.fenratix.www.response.HistoryOrderResponse;
import com.fenratix.www.response.InstalOrderResponse;
import com.fenratix.www.response.InvitationCodeResponse;
import com.fenratix.www.response.InviteCodeResponse;
import com.fenratix.www.response.LoanAmountResponse;
import com.fenratix.www.response.LoginResponse;
import com.fenratix.www.response.ModifyLoginPwResponse;
import com.fenratix.www.response.PassWordErrorResponse;
import com.fenratix.www.response.PayBankListResponse;
import com.fenratix.www.response.PaymentCodeResponse;
import com.fenratix.www.response.QueryCstInfoResponse;
import com.fenratix.www.response.QueryCusBonusResponse;
import com.fenratix.www.response.QueryFaceComparisonResponse;
import com.fenratix.www.response.QueryGivenTransResponse;
import com.fenratix.www.response.QueryLoanResponse;
import com.fenratix.www.response.QueryOrcDetailResponse;
import com.fenratix.www.response.RegisterResponse;
import com.fenratix.www.response.ReimbursementBillResponse;
import com.fenratix.www.response.SaveUserBankResponse;
import com.fenratix.www.response.SendCodeResponse;
import com.fenratix.www.response.SuccessRepayPlanResponse;
import com.fenratix.www.response.TrialDrawCashApply;
import com.fenratix.www.response.UnPayOrderResponse;
import com.fenratix.www.response.UploadFileResponse;
import com.fenratix.www.response.UserDetailResponse;
import com.fenratix.www.response.VerifyCodeResponse;

import app.api.client.HttpClientManager;
import app.security.ParamUtil;
import app.session.SessionStore;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Extends HttpClientManager so the constructor can use its getClient() as the OkHttp client that
 * every request goes through.
 */
public class ApiClient extends HttpClientManager {

	/**
	 * Volatile so the double-checked locking in getInstance hands other threads a fully built
	 * client.
	 */
	public static volatile ApiClient mInstance;
	/**
	 * Built once in the constructor from the Retrofit proxy; every wrapper below delegates to it.
	 */
	public ApiService apiService;

	public ApiClient() {
		// Lenient Gson lets the response converter accept bodies that are not strictly valid JSON.
		Gson gson = new GsonBuilder()
			.setLenient()
			.create();

		Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
		// The base URL is read from SessionStore only here, so changing the stored URL later has
		// no effect on an instance that already exists.
		retrofitBuilder.baseUrl(SessionStore.getBaseUrl());
		retrofitBuilder.client(getClient());
		retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
		retrofitBuilder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
		Retrofit retrofit = retrofitBuilder.build();

		apiService = retrofit.create(ApiService.class);
	}

	public static ApiClient getInstance() {
		// The unsynchronized null test avoids taking the lock after the first call, and the second
		// test inside the lock stops two threads that both saw null from each building a client.
		if (mInstance == null) {
			synchronized (ApiClient.class) {
				if (mInstance == null) {
					mInstance = new ApiClient();
				}
			}
		}
		return mInstance;
	}

	/**
	 * Like the other wrappers, returns the Retrofit Observable without starting it; the HTTP
	 * request runs when the Observable is subscribed.
	 */
	public Observable<BaseResponse> submitCustInformation(String token, Map params) {
		return apiService.submitCustInformation(token, buildRequestBody(params));
	}

	public Observable<CheckLoginPwResponse> checkLoginPassword(String token, Map params) {
		return apiService.checkLoginPassword(token, buildRequestBody(params));
	}

    public Observable<BaseResponse> addTaskInfo(String token, Map params){
        return apiService.addTaskInfo(token, buildRequestBody(params));
    }

    public Observable<BorrowDetailResponse> sysnBlackBox(String token, Map params){
        return apiService.sysnBlackBox(token, buildRequestBody(params));
    }

    public Observable<TrialDrawCashApply> trialDrawCashApply(String token, Map params){
        return apiService.trialDrawCashApply(token, buildRequestBody(params));
    }

    /**
     * uploadFileSynchronized and uploadImg build the same multipart part but call different
     * service methods.
     */
    public Observable<UploadFileResponse> uploadFileSynchronized(String token, String filePath){
        return apiService.uploadFileSynchronized(token, createFilePart(filePath));
    }

    public Observable<BaseResponse> addUserAppInfo(String token, Map params){
        // Sends the map as plain Gson JSON, not the encrypted envelope.
        return apiService.addUserAppInfo(token, buildJsonBody(params));
    }

    public Observable<CheckLoginPwResponse> checkLoginPasswordResult(String token, Map params) {
        // Same service call and body as checkLoginPassword.
        return apiService.checkLoginPassword(token, buildRequestBody(params));
    }

    public Observable<PassWordErrorResponse> checkPayPassword(String token, Map params) {
        return apiService.checkPayPassword(token, buildRequestBody(params));
    }

    public Observable<BaseResponse> confirmDelayOrder(String token, Map params) {
        return apiService.confirmDelayOrder(token, buildRequestBody(params));
    }

    public Observable<BaseResponse> deleteBank(String token, Map params){
        return apiService.deleteBank(token, buildRequestBody(params));
    }

    public Observable<PassWordErrorResponse> drawCashApply(String token, Map params) {
        // Besides the encrypted body, passes the device and location map from
        // ParamUtil.requestParams() as a separate argument. checkLogin, queryLoanAmount and
        // submitApplyStart do the same, and saveUserBank passes that map after the token.
        return apiService.drawCashApply(ParamUtil.requestParams(),token, buildRequestBody(params));
    }

    //--------------普通无参数调用
    public Observable<AuthStatusResponse> checkAuthStatus(String token) {
        // Endpoints without caller input still send an encrypted body, built from the common map
        // that holds only versionName.
        return apiService.checkAuthStatus(token, buildRequestBody(ParamUtil.commonParams()));
    }

    public Observable<BaseResponse> drawGivenTrans(String token, Map params) {
        return apiService.drawGivenTrans(token, buildRequestBody(params));
    }

    public final MultipartBody.Part createFilePart(String filePath) {
        File file = new File(filePath);
        // The file is not read here, so a missing or unreadable path fails only when the request
        // body is written.
        RequestBody requestFile =
            RequestBody.create(MultipartBody.FORM, file);
        // The form field is named fileUpload and carries the file's own name.
        return MultipartBody.Part.createFormData("fileUpload", file.getName(), requestFile);
    }

    public Observable<BaseResponse> verifyFaceComparisonMohe(String token, Map params){
        return apiService.verifyFaceComparisonMohe(token,buildJsonBody(params));
    }

    public Observable<ReimbursementBillResponse> query7DayUnpayOrder(String token) {
        return apiService.query7DayUnpayOrder(token, buildRequestBody(ParamUtil.commonParams()));
    }

    public Observable<VerifyCodeResponse> checkVerificationCode(Map params) {
        // Sends no token; checkRegister, register, getVerificationCode, existInviteCode and
        // checkLogin likewise take none.
        return apiService.checkVerificationCode(buildRequestBody(params));
    }

    public Observable<BankListResponse> queryBankList(String token){
        return apiService.queryBankList(token, buildRequestBody(ParamUtil.commonParams()));
    }

    public Observable<CheckPhoneResponse> checkRegister(Map params) {
        return apiService.checkRegister(buildRequestBody(params));
    }

    public Observable<QueryCstInfoResponse> queryCstInfo(String token) {
        return apiService.queryCstInfo(token, buildRequestBody(ParamUtil.commonParams()));
    }

    public Observable<BaseResponse> modifyPayPassword(String token, Map params) {
        return apiService.modifyPayPassword(token, buildRequestBody(params));
    }

    public Observable<HistoryOrderResponse> queryHistoryOrder(String token){
        return apiService.queryHistoryOrder(token, buildRequestBody(ParamUtil.commonParams()));
    }

    // 参数经 AES 加密、签名，密钥经 RSA 加密后组成 JSON 请求体
    public RequestBody buildRequestBody(Map parameters) {
        // The resulting JSON holds data, encryptkey and sign. A fresh AES key is drawn on every
        // call, so two calls with the same map produce different bodies.
        String jsonBody = ParamUtil.buildEncryptedBody(parameters);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody);
    }
    public Observable<InstalOrderResponse> queryInstalOrder(String token){
        return apiService.queryInstalOrder(token,buildRequestBody(ParamUtil.commonParams()));
    }

    public RequestBody buildJsonBody(Map parameters) {
        // Serializes the map as it is, with no encryption, signing or common parameters; a new
        // Gson is built on each call.
        Gson gson = new Gson();
        String itsString = gson.toJson(parameters);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), itsString);
    }
    public Observable<InvitationCodeResponse> queryInvitationCode(String token){
        return apiService.queryInvitationCode(token,buildRequestBody(ParamUtil.commonParams()));
    }


    public RequestBody buildMergedJsonBody(Map parameters) {
        // Round-trips the map through Gson and fastjson to get a Map<String,Object>, then merges
        // it over the common map, so a versionName from the caller overrides the app's. For
        // example {orderId: 7} becomes {versionName: <app version>, orderId: 7}, sent as plain
        // JSON.
        Gson gson = new Gson();
        //参数
        String paramsJson = gson.toJson(parameters);

        Map<String ,Object> commonParams=ParamUtil.commonParams();
        Map<String ,Object> requestParams= JSON.parseObject(paramsJson);

        requestParams=ParamUtil.mergeMaps(commonParams,requestParams);

        String itsString = gson.toJson(requestParams);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), itsString);
    }
    public Observable<SuccessRepayPlanResponse> querySuccessRepayPlan(String token){
        return apiService.querySuccessRepayPlan(token,buildRequestBody(ParamUtil.commonParams()));
    }

    public Observable<LoginResponse> checkLogin(Map params) {
        return apiService.checkLogin(ParamUtil.requestParams(),buildRequestBody(params));
    }
    public Observable<UnPayOrderResponse> queryUnPayOrder(String token){
        return apiService.queryUnPayOrder(token,buildRequestBody(ParamUtil.commonParams()));
    }

    public Observable<QueryGivenTransResponse> queryGivenTrans(String token, Map params){
        return apiService.queryGivenTrans(token,buildRequestBody(params));
    }

    public Observable<UserDetailResponse> queryUserDetail(String token){
        return apiService.queryUserDetail(token,buildRequestBody(ParamUtil.commonParams()));
    }

    public Observable<AppVersionResponse> queryAppVersion(Map params){
        return apiService.queryAppVersion(buildJsonBody(params));
    }

    public Observable<LoanAmountResponse> queryLoanAmount(String token,Map params){
        return apiService.queryLoanAmount(ParamUtil.requestParams(),token,buildRequestBody(params));
    }

    public Observable<RegisterResponse> register(Map params) {
        return apiService.register(buildRequestBody(params));
    }

    public Observable<QueryOrcDetailResponse> queryOrcDetail(String token, Map params){
        return apiService.queryOrcDetail(token,buildRequestBody(params));
    }

    public Observable<SendCodeResponse> getVerificationCode(Map params) {
        return apiService.getVerificationCode(buildRequestBody(params));
    }

    public Observable<UploadFileResponse> uploadImg(String token, String filePath){
        return apiService.uploadFile(token,createFilePart(filePath));
    }

    public Observable<BaseResponse> queryPdfFilePath(String token,Map params){
        // The only caller of buildMergedJsonBody in this class.
        return apiService.queryPdfFilePath(token,buildMergedJsonBody(params));
    }

    public Observable<SaveUserBankResponse> saveUserBank(String token, Map params){
        return apiService.saveUserBank(token,ParamUtil.requestParams(),buildRequestBody(params));
    }

    public Observable<BaseResponse> submitApplyStart(String token, Map params) {
        return apiService.submitApplyStart(ParamUtil.requestParams(),token,buildRequestBody(params));
    }

    public Observable<BaseResponse> submitCustInfo(String token, Map params) {
        // Same service call as submitCustInformation.
        return apiService.submitCustInformation(token, buildRequestBody(params));
    }

    public Observable<UnPayOrderResponse> queryUnPayOrderByPath(String token, Map params){
        // Unlike queryUnPayOrder, sends the caller's map instead of the common map.
        return apiService.queryUnPayOrder(token, buildRequestBody(params));
    }

    public Observable<InviteCodeResponse> reportBuriedPoint(ArrayList<JSONObject> params){
        // The list is handed to the service unwrapped, so the Gson converter serializes it, with
        // no token and no encryption.
        return apiService.reportBuriedPoint(params);
    }

    public Observable<PaymentCodeResponse> getPaymentCode(String token,Map params){
        return apiService.getPaymentCode(token,buildRequestBody(params));
    }

    public Observable<ModifyLoginPwResponse> modifyLoginPassword(String token,Map params){
        return apiService.modifyLoginPassword(token,buildRequestBody(params));
    }

    public Observable<BaseResponse> replaceMobile(String token,Map params){
        return apiService.replaceMobile(token,buildRequestBody(params));
    }

    public Observable<InviteCodeResponse> existInviteCode(Map params){
        return apiService.existInviteCode(buildRequestBody(params));
    }

    public Observable<DelayOrderResponse> queryDelayOrderInfo(String token,Map params){
        return apiService.queryDelayOrderInfo(token,buildRequestBody(params));
    }

    public Observable<BaseResponse> modifyPayPasswordByForget(Map params){
        // Takes the token from SessionStore instead of a parameter; queryFaceComparisonByImgId and
        // startFaceComparison do the same.
        return apiService.modifyPayPasswordByForget(SessionStore.getToken(),buildRequestBody(params));
    }

    public Observable<QueryGivenTransResponse> queryGivenTransById(String token,Map params){
        // Same service call as queryGivenTrans.
        return apiService.queryGivenTrans(token,buildRequestBody(params));
    }

    public Observable<QueryFaceComparisonResponse> queryFaceComparisonByImgId(Map params){
        return apiService.queryFaceComparisonByImgId(SessionStore.getToken(),buildRequestBody(params));
    }

    public Observable<QueryLoanResponse> queryLoanDayList(String token,Map params){
        return apiService.queryLoanDayList(token,buildRequestBody(params));
    }

    //post 到指定url
    public Observable<BaseResponse> postToUrl( Map params){
        // Passes a fixed absolute URL to the service instead of a path under the base URL.
        return apiService.postToUrl("http://203.0.113.10/usercenterapp/trace/doconfirm",buildRequestBody(params));
    }

    public Observable<PayBankListResponse> queryPayChannelForClient(String token, Map params){
        return apiService.queryPayChannelForClient(token,buildRequestBody(params));
    }


    public Observable<FaceComparisonResponse> startFaceComparison(Map params) {
        // Plain JSON body, like addUserAppInfo.
        return apiService.startFaceComparison(SessionStore.getToken(),buildJsonBody(params));
    }

    public Observable<BillDetailResponse> queryBillDetail(String token,Map params) {
        return apiService.queryBillDetail(token,buildRequestBody(params));
    }

    public Observable<BorrowDetailResponse> queryBorrowingDetail(String token,Map params) {
        return apiService.queryBorrowingDetail(token,buildRequestBody(params));
    }

    public Observable<QueryCusBonusResponse> queryCustBonus(String token,Map params) {
        return apiService.queryCustBonus(token,buildRequestBody(params));
    }
}
