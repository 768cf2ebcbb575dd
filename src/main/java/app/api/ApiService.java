/*
 * Declares the Retrofit interface for the backend: each method maps one POST path, resolved
 * against the base URL of the Retrofit instance that creates it, to an RxJava 1 Observable of a
 * typed response. Callers build the request body themselves; the interface only fixes the path,
 * whether the session token goes along as a "token" query parameter, and whether a per-call header
 * map is merged in. Several methods, such as register, checkRegister, checkLogin and
 * queryAppVersion, send no token. With Retrofit's Rx adapter nothing goes over the wire until the
 * returned Observable is subscribed.
 */
package app.api;

import com.alibaba.fastjson.JSONObject;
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

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

import java.util.ArrayList;
import java.util.Map;

/**
 * 业务需求的服务请求接口
 */
public interface ApiService {

    /**
     * No token and no header map, so the JSON body alone has to carry everything the server needs
     * for this call.
     */
    @POST("user/userRegisterOrPassword")
    Observable<RegisterResponse> register(@Body RequestBody body);

    @POST("user/getVerificationCode")
    Observable<SendCodeResponse> getVerificationCode(@Body RequestBody body);

    /**
     * The reply is parsed into VerifyCodeResponse, a different class from the SendCodeResponse
     * that getVerificationCode returns.
     */
    @POST("user/checkCode")
    Observable<VerifyCodeResponse> checkVerificationCode(@Body RequestBody body);

    @POST("user/checkRegister")
    Observable<CheckPhoneResponse> checkRegister(@Body RequestBody body);

    /**
     * Each entry of the header map becomes a request header for this one call, on top of whatever
     * headers the HTTP client itself adds.
     */
    @POST("user/checkLogin")
    Observable<LoginResponse> checkLogin(@HeaderMap Map<String, String> header, @Body RequestBody body);

    /**
     * From here on most methods put the token in the URL as a query parameter rather than in the
     * JSON body; Retrofit leaves a null token out of the URL.
     */
    @POST("user/queryUserDetail")
    Observable<UserDetailResponse> queryUserDetail(@Query("token") String token, @Body RequestBody body);

    @POST("user/queryInvitationCode")
    Observable<InvitationCodeResponse> queryInvitationCode(@Query("token") String token, @Body RequestBody body);

    @POST("user/existInviteCode")
    Observable<InviteCodeResponse> existInviteCode(@Body RequestBody body);

    /**
     * Posts to the same path as modifyLoginPassword; the two methods differ only in the response
     * class the reply is parsed into.
     */
    @POST("user/modifyLoginPassword")
    Observable<CheckLoginPwResponse> checkLoginPassword(@Query("token") String token, @Body RequestBody body);

    @POST("user/modifyLoginPassword")
    Observable<ModifyLoginPwResponse> modifyLoginPassword(@Query("token") String token, @Body RequestBody body);

    @POST("user/modifyPayPassword")
    Observable<BaseResponse> modifyPayPassword(@Query("token") String token, @Body RequestBody body);

    /**
     * The reply type PassWordErrorResponse is shared with drawCashApply.
     */
    @POST("user/checkPayPassword")
    Observable<PassWordErrorResponse> checkPayPassword(@Query("token") String token, @Body RequestBody body);

    @POST("user/modifyPayPasswordByforget")
    Observable<BaseResponse> modifyPayPasswordByForget(@Query("token") String token, @Body RequestBody body);

    @POST("user/replaceMobile")
    Observable<BaseResponse> replaceMobile(@Query("token") String token, @Body RequestBody body);

    @POST("user/checkAuthStatus")
    Observable<AuthStatusResponse> checkAuthStatus(@Query("token") String token, @Body RequestBody body);

    /**
     * Face comparison is spread over several calls here and below, each on its own path and each
     * taking the token.
     */
    @POST("user/startFaceComparison")
    Observable<FaceComparisonResponse> startFaceComparison(@Query("token") String token, @Body RequestBody body);

    @POST("user/addTaskInfo")
    Observable<BaseResponse> addTaskInfo(@Query("token") String token, @Body RequestBody body);

    @POST("user/queryOrcDetail")
    Observable<QueryOrcDetailResponse> queryOrcDetail(@Query("token") String token, @Body RequestBody body);

    @POST("user/faceComparisonMohe")
    Observable<BaseResponse> verifyFaceComparisonMohe(@Query("token") String token, @Body RequestBody body);

    @POST("user/queryFaceComparisonByImgId")
    Observable<QueryFaceComparisonResponse> queryFaceComparisonByImgId(@Query("token") String token, @Body RequestBody body);

    /**
     * The reply is parsed as BorrowDetailResponse, the same class queryBorrowingDetail uses.
     */
    @POST("user/sysnblackBox")
    Observable<BorrowDetailResponse> sysnBlackBox(@Query("token") String token, @Body RequestBody body);

    @POST("cashloan/trialDrawCashApply")
    Observable<TrialDrawCashApply> trialDrawCashApply(@Query("token") String token, @Body RequestBody body);

    /**
     * The header map is declared before the token, but Retrofit builds the request from the
     * annotations, so parameter order has no effect on what is sent.
     */
    @POST("cashloan/drawCashApplyTrans")
    Observable<PassWordErrorResponse> drawCashApply(@HeaderMap Map<String, String> header, @Query("token") String token, @Body RequestBody body);

    @POST("cashloan/queryLoanDayList")
    Observable<QueryLoanResponse> queryLoanDayList(@Query("token") String token, @Body RequestBody body);

    /**
     * Like drawCashApply and checkLogin, this call lets the caller add headers for this request
     * only.
     */
    @POST("cashloan/queryLoanAmount")
    Observable<LoanAmountResponse> queryLoanAmount(@HeaderMap Map<String, String> header, @Query("token") String token, @Body RequestBody body);

    @POST("cashloan/queryPayChannelForClient")
    Observable<PayBankListResponse> queryPayChannelForClient(@Query("token") String token, @Body RequestBody body);

    /**
     * The loanOrder methods below all take the token plus a caller-built body and differ in path
     * and response class.
     */
    @POST("loanOrder/queryUnPayOrder")
    Observable<UnPayOrderResponse> queryUnPayOrder(@Query("token") String token, @Body RequestBody body);

    @POST("loanOrder/queryDelayOrderInfo")
    Observable<DelayOrderResponse> queryDelayOrderInfo(@Query("token") String token, @Body RequestBody body);

    @POST("loanOrder/confirmDelayOrder")
    Observable<BaseResponse> confirmDelayOrder(@Query("token") String token, @Body RequestBody body);

    @POST("loanOrder/queryBillDetail")
    Observable<BillDetailResponse> queryBillDetail(@Query("token") String token, @Body RequestBody body);

    @POST("loanOrder/querySuccessRepayPlan")
    Observable<SuccessRepayPlanResponse> querySuccessRepayPlan(@Query("token") String token, @Body RequestBody body);

    @POST("loanOrder/queryInstalOrder")
    Observable<InstalOrderResponse> queryInstalOrder(@Query("token") String token, @Body RequestBody body);

    @POST("loanOrder/getPaymentCode")
    Observable<PaymentCodeResponse> getPaymentCode(@Query("token") String token, @Body RequestBody body);

    @POST("loanOrder/queryBorrowingDetail")
    Observable<BorrowDetailResponse> queryBorrowingDetail(@Query("token") String token, @Body RequestBody body);

    /**
     * Token comes before the header map here, the reverse of drawCashApply; as with that method,
     * only the annotations matter.
     */
    @POST("bank/saveUserBank")
    Observable<SaveUserBankResponse> saveUserBank(@Query("token") String token, @HeaderMap Map<String, String> header, @Body RequestBody body);

    @POST("bank/queryBankList")
    Observable<BankListResponse> queryBankList(@Query("token") String token, @Body RequestBody body);

    @POST
    Observable<BaseResponse> postToUrl(@Url String updateUrl, @Body RequestBody body);

    /**
     * The reply is parsed as ReimbursementBillResponse rather than UnPayOrderResponse, which
     * queryUnPayOrder uses.
     */
    @POST("loanOrder/query7DayUnpayOrder")
    Observable<ReimbursementBillResponse> query7DayUnpayOrder(@Query("token") String token, @Body RequestBody body);

    /**
     * Sends a single part with the token and no RequestBody body. It differs from uploadFileSynchronized
     * only in the path.
     */
    @POST("common/upload")
    @Multipart
    Observable<UploadFileResponse> uploadFile(@Query("token") String token, @Part MultipartBody.Part part);

    @POST("common/uploadSynchronize")
    @Multipart
    Observable<UploadFileResponse> uploadFileSynchronized(@Query("token") String token, @Part MultipartBody.Part part);

    /**
     * Returns only BaseResponse, so callers get no typed data back from a delete.
     */
    @POST("bank/deleteBank")
    Observable<BaseResponse> deleteBank(@Query("token") String token, @Body RequestBody body);

    /**
     * The body is an ArrayList of fastjson JSONObject rather than RequestBody, and no token is sent. The
     * result is read as InviteCodeResponse.
     */
    @POST("common/buriedPoint")
    Observable<InviteCodeResponse> reportBuriedPoint(@Body ArrayList<JSONObject> events);

    /**
     * History orders come from their own path, separate from the unpaid and instalment queries
     * above.
     */
    @POST("loanOrder/queryHistoryOrder")
    Observable<HistoryOrderResponse> queryHistoryOrder(@Query("token") String token, @Body RequestBody body);

    @POST("common/queryPdfFilePath")
    Observable<BaseResponse> queryPdfFilePath(@Query("token") String token, @Body RequestBody body);

    /**
     * Sent without a token, so it can be called before any login.
     */
    @POST("appVersion/queryAppVersion")
    Observable<AppVersionResponse> queryAppVersion(@Body RequestBody body);

    @POST("common/addUserAppInfo")
    Observable<BaseResponse> addUserAppInfo(@Query("token") String token, @Body RequestBody body);

    /**
     * The applyCredit group reads customer data and submits it; only submitApplyStart also takes a
     * header map.
     */
    @POST("applyCredit/queryCstInfo")
    Observable<QueryCstInfoResponse> queryCstInfo(@Query("token") String token, @Body RequestBody body);

    @POST("applyCredit/submitCustInformation")
    Observable<BaseResponse> submitCustInformation(@Query("token") String token, @Body RequestBody body);

    @POST("applyCredit/submitApplyStart")
    Observable<BaseResponse> submitApplyStart(@HeaderMap Map<String, String> header, @Query("token") String token, @Body RequestBody body);

    /**
     * The cashWelfare calls all take the token; queryCustBonus and queryGivenTrans have typed
     * replies, drawGivenTrans only BaseResponse.
     */
    @POST("cashWelfare/queryCustBonus")
    Observable<QueryCusBonusResponse> queryCustBonus(@Query("token") String token, @Body RequestBody body);

    @POST("cashWelfare/queryGivenTrans")
    Observable<QueryGivenTransResponse> queryGivenTrans(@Query("token") String token, @Body RequestBody body);

    @POST("cashWelfare/drawGivenTrans")
    Observable<BaseResponse> drawGivenTrans(@Query("token") String token, @Body RequestBody body);
}
