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

import f.B;
import f.J;

import h.c.a_2;
import h.c.i_2;
import h.c.k;
import h.c.n;
import h.c.p;
import h.c.s;
import h.c.w;

import i.f_2;

import java.util.ArrayList;
import java.util.Map;

/**
 * 业务需求的服务请求接口
 */
public interface ApiService {

    /**
     * Register, the verification-code calls, the phone check, checkLogin, existInviteCode,
     * reportBuriedPoint, postToUrl and queryAppVersion take no token argument. Every other call
     * passes the token string.
     */
    @n("user/userRegisterOrPassword")
    f_2<RegisterResponse> register(@a_2 J body);

    @n("user/getVerificationCode")
    f_2<SendCodeResponse> getVerificationCode(@a_2 J body);

    @n("user/checkCode")
    f_2<VerifyCodeResponse> checkVerificationCode(@a_2 J body);

    @n("user/checkRegister")
    f_2<CheckPhoneResponse> checkRegister(@a_2 J body);

    /**
     * Login sends a header map built by the caller, on top of the common headers added in
     * HttpClientManager. It takes no token.
     */
    @n("user/checkLogin")
    f_2<LoginResponse> checkLogin(@i_2 Map<String, String> header, @a_2 J body);

    @n("user/queryUserDetail")
    f_2<UserDetailResponse> queryUserDetail(@s("token") String token, @a_2 J body);

    @n("user/queryInvitationCode")
    f_2<InvitationCodeResponse> queryInvitationCode(@s("token") String token, @a_2 J body);

    @n("user/existInviteCode")
    f_2<InviteCodeResponse> existInviteCode(@a_2 J body);

    @n("user/modifyLoginPassword")
    f_2<CheckLoginPwResponse> checkLoginPassword(@s("token") String token, @a_2 J body);

    @n("user/modifyLoginPassword")
    f_2<ModifyLoginPwResponse> modifyLoginPassword(@s("token") String token, @a_2 J body);

    @n("user/modifyPayPassword")
    f_2<BaseResponse> modifyPayPassword(@s("token") String token, @a_2 J body);

    @n("user/checkPayPassword")
    f_2<PassWordErrorResponse> checkPayPassword(@s("token") String token, @a_2 J body);

    @n("user/modifyPayPasswordByforget")
    f_2<BaseResponse> modifyPayPasswordByForget(@s("token") String token, @a_2 J body);

    @n("user/checkAuthStatus")
    f_2<AuthStatusResponse> checkAuthStatus(@s("token") String token, @a_2 J body);

    @n("user/startFaceComparison")
    f_2<FaceComparisonResponse> startFaceComparison(@s("token") String token, @a_2 J body);

    @n("user/addTaskInfo")
    f_2<BaseResponse> addTaskInfo(@s("token") String token, @a_2 J body);

    @n("user/queryOrcDetail")
    f_2<QueryOrcDetailResponse> queryOrcDetail(@s("token") String token, @a_2 J body);

    @n("user/faceComparisonMohe")
    f_2<BaseResponse> verifyFaceComparisonMohe(@s("token") String token, @a_2 J body);

    @n("user/queryFaceComparisonByImgId")
    f_2<QueryFaceComparisonResponse> queryFaceComparisonByImgId(@s("token") String token, @a_2 J body);

    @n("user/sysnblackBox")
    f_2<BorrowDetailResponse> sysnBlackBox(@s("token") String token, @a_2 J body);

    @n("cashloan/trialDrawCashApply")
    f_2<TrialDrawCashApply> trialDrawCashApply(@s("token") String token, @a_2 J body);

    /**
     * Besides the token, this call takes per-call headers. Its result is read as
     * PassWordErrorResponse, the same type checkPayPassword uses.
     */
    @n("cashloan/drawCashApplyTrans")
    f_2<PassWordErrorResponse> drawCashApply(@i_2 Map<String, String> header, @s("token") String token, @a_2 J body);

    @n("cashloan/queryLoanDayList")
    f_2<QueryLoanResponse> queryLoanDayList(@s("token") String token, @a_2 J body);

    /**
     * This call also carries a header map, which comes first in the argument list, ahead of the
     * token.
     */
    @n("cashloan/queryLoanAmount")
    f_2<LoanAmountResponse> queryLoanAmount(@i_2 Map<String, String> header, @s("token") String token, @a_2 J body);

    @n("cashloan/queryPayChannelForClient")
    f_2<PayBankListResponse> queryPayChannelForClient(@s("token") String token, @a_2 J body);

    @n("loanOrder/queryUnPayOrder")
    f_2<UnPayOrderResponse> queryUnPayOrder(@s("token") String token, @a_2 J body);

    @n("loanOrder/queryDelayOrderInfo")
    f_2<DelayOrderResponse> queryDelayOrderInfo(@s("token") String token, @a_2 J body);

    @n("loanOrder/confirmDelayOrder")
    f_2<BaseResponse> confirmDelayOrder(@s("token") String token, @a_2 J body);

    @n("loanOrder/queryBillDetail")
    f_2<BillDetailResponse> queryBillDetail(@s("token") String token, @a_2 J body);

    @n("loanOrder/querySuccessRepayPlan")
    f_2<SuccessRepayPlanResponse> querySuccessRepayPlan(@s("token") String token, @a_2 J body);

    @n("loanOrder/queryInstalOrder")
    f_2<InstalOrderResponse> queryInstalOrder(@s("token") String token, @a_2 J body);

    @n("loanOrder/getPaymentCode")
    f_2<PaymentCodeResponse> getPaymentCode(@s("token") String token, @a_2 J body);

    @n("loanOrder/queryBorrowingDetail")
    f_2<BorrowDetailResponse> queryBorrowingDetail(@s("token") String token, @a_2 J body);

    /**
     * Here the token comes before the header map, unlike drawCashApply, queryLoanAmount and
     * submitApplyStart. Callers must pass arguments in this order.
     */
    @n("bank/saveUserBank")
    f_2<SaveUserBankResponse> saveUserBank(@s("token") String token, @i_2 Map<String, String> header, @a_2 J body);

    @n("bank/queryBankList")
    f_2<BankListResponse> queryBankList(@s("token") String token, @a_2 J body);

    /**
     * The annotation carries no path. The target is whatever updateUrl the caller passes, and the
     * result is read as BaseResponse.
     */
    @n
    f_2<BaseResponse> postToUrl(@w String updateUrl, @a_2 J body);

    @n("loanOrder/query7DayUnpayOrder")
    f_2<ReimbursementBillResponse> query7DayUnpayOrder(@s("token") String token, @a_2 J body);

    /**
     * Sends a single part with the token and no J body. It differs from uploadFileSynchronized
     * only in the path.
     */
    @n("common/upload")
    @k
    f_2<UploadFileResponse> uploadFile(@s("token") String token, @p B.b_2 part);

    /**
     * Same arguments and response type as uploadFile, but on the common/uploadSynchronize path.
     */
    @n("common/uploadSynchronize")
    @k
    f_2<UploadFileResponse> uploadFileSynchronized(@s("token") String token, @p B.b_2 part);

    @n("bank/deleteBank")
    f_2<BaseResponse> deleteBank(@s("token") String token, @a_2 J body);

    /**
     * The body is an ArrayList of fastjson JSONObject rather than J, and no token is sent. The
     * result is read as InviteCodeResponse.
     */
    @n("common/buriedPoint")
    f_2<InviteCodeResponse> reportBuriedPoint(@a_2 ArrayList<JSONObject> token);

    @n("loanOrder/queryHistoryOrder")
    f_2<HistoryOrderResponse> queryHistoryOrder(@s("token") String token, @a_2 J body);

    @n("common/queryPdfFilePath")
    f_2<BaseResponse> queryPdfFilePath(@s("token") String token, @a_2 J body);

    @n("appVersion/queryAppVersion")
    f_2<AppVersionResponse> queryAppVersion(@a_2 J body);

    @n("common/addUserAppInfo")
    f_2<BaseResponse> addUserAppInfo(@s("token") String token, @a_2 J body);

    @n("applyCredit/queryCstInfo")
    f_2<QueryCstInfoResponse> queryCstInfo(@s("token") String token, @a_2 J body);

    @n("applyCredit/submitCustInformation")
    f_2<BaseResponse> submitCustInformation(@s("token") String token, @a_2 J body);

    /**
     * The header map comes first here, followed by the token and the body.
     */
    @n("applyCredit/submitApplyStart")
    f_2<BaseResponse> submitApplyStart(@i_2 Map<String, String> header, @s("token") String token, @a_2 J body);

    @n("cashWelfare/queryCustBonus")
    f_2<QueryCusBonusResponse> queryCustBonus(@s("token") String token, @a_2 J body);

    @n("cashWelfare/queryGivenTrans")
    f_2<QueryGivenTransResponse> queryGivenTrans(@s("token") String token, @a_2 J body);

    @n("cashWelfare/drawGivenTrans")
    f_2<BaseResponse> drawGivenTrans(@s("token") String token, @a_2 J body);
}
