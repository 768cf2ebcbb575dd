/*
 * Holds the app's shared constant values: channel codes, integer request codes, account state
 * strings, error and result codes, entity type tags, the preference keys grouped in PrefKeys, and
 * three directory paths. Every field is public static and not final, so each one is read through
 * its class at run time instead of being copied into callers at compile time. Any of them can also
 * be reassigned.
 */
package app.constants;

import app.util.DirUtils;
import app.util.VersionUtil;

/**
 * appName and the three directory paths run their utility calls once, when this class is first
 * initialized. Whatever those calls depend on must be ready before the first access to any field
 * here.
 */
public class AppConstants {
    /*android渠道名*/
    public static String androidChannelCode = "anddq";
    /*xdg渠道名*/
    public static String xdgChannelCode ="xdg_and";

    /**
     * These are non-final ints, so callers read the current field value and are not compiled with
     * a copied number. The three values differ, so a comparison against one of them cannot match
     * another.
     */
    public static int  requestCodeFirst = 17;
    public static int requestCodeSecond = 18;
    public static int requestCodeThird = 23;
    /*app名字*/
    public static String appName = VersionUtil.getAppName();
    /*未授权状态*/
    public static String unauthorizedState = "unauthorized";
    /**
     * Each state is a distinct lowercase string. Two states given the same text could not be told
     * apart by an equals check.
     */
    public static String tempApplyState = "temp_apply";
    public static String noApplyState = "no_apply";
    public static String applyUnauthorizedState = "apply_unauthorized";
    public static String applyCreditedState = "apply_credited";
    public static String borrowedState = "borrowed";
    public static String billOverdueState = "bill_overdue";
    public static String accountExceptionState = "account_exception";
    public static String applyRefuseState = "apply_refuse";
    public static String amountExpireState = "amount_expire";
    public static String controlPeriodState = "control_period";
    public static String amountFreezeState = "amount_freeze";
    /**
     * Each error and result code field carries its own value in its name, so changing a value
     * without renaming the field would make the name misleading.
     */
    public static String errorCodeD001 = "D001";
    public static String errorCodeD002 = "D002";
    public static int resultCode1010 = 1010;
    public static int resultCode1011 = 1011;
    public static int resultCode1020 = 1020;
    public static int resultCode1022 = 1022;
    public static int resultCode1023 = 1023;
    public static int resultCode1030 = 1030;
    public static int resultCode1040 = 1040;
    public static int resultCode1041 = 1041;
    public static int resultCode1042 = 1042;
    public static int resultCode1043 = 1043;
    public static int resultCode1050 = 1050;
    public static int resultCode1080 = 1080;
    public static int resultCode1051 = 1051;

    /**
     * These type tags are uppercase strings, separate from the lowercase state strings above.
     */
    public static String indEntType = "IND_ENT";
    public static String preCenType = "PRE_CEN";
    public static String recAwdEntType = "REC_AWD_ENT";


    /**
     * Reading a key here initializes only this nested class, not AppConstants, so the directory
     * lookups below do not run just because preferences are accessed. The key strings must stay
     * unique. Changing one leaves data saved under the old text unreachable. Some keys differ only
     * by a suffix, such as savestatus and savestatusFlag, and both are kept apart.
     */
    public static final class PrefKeys {
        public static String ID = "id";
        public static String tokenKey = "token";
        public static String countryCodeKey = "countryCode";
        /*手机号key*/
        public static String PHONE = "phone";
        /*经度*/
        public static String LONGITUDE = "longitude";
        /*纬度*/
        public static String LATITUDE = "latitude";
        public static String DESCRIPTION = "description";
        /*LOAN STATUS*/
        public static String loanStatusKey = "loanStatus";
        public static String custNameKey = "custName";
        /*authentication step key*/
        public static String authenticationStepKey = "AuthenticationStep";
        public static String userNameKey = "userName";
        public static String ktpKey = "ktp";
        public static String userAvatarKey = "userAvatar";
        /*授权列表*/
        public static String authorizeListKey = "AUTHORIZELIST";
        /*借款金额*/
        public static String loanAmountKey = "LoanAmount";
        public static String versionNameKey="versionName";
        /*升级类型*/
        public static  String upgradeTypeKey = "upgradeType";
        /*版本地址*/
        public static String versionUrlKey = "versionUrl";
        public static String upgradeFlagKey = "UpgradeFlag";
        /*升级状态*/
        public static String upgradeStatusKey = "UpgradeStatus";
        /*tip展示状态*/
        public static String tipFlagKey = "TipFlag";
        /**
         * The stored base address lives under this key. SessionStore.clear does not remove it.
         */
        public static String baseUrlKey = "baseurl";
        /*分流状态*/
        public static String diversionStatusKey = "diversionStatus";
        /*分流地址*/
        public static String diversionUrlKey = "diversionUrl";
        /*android应用投放渠道编号*/
        public static String adSourceKey = "adSource";
        /*投放媒体*/
        public static String adMediaKey = "adMedia";
        /*投放词汇*/
        public static String adWordKey = "adWord";
        /*投放内容*/
        public static String adContentKey = "adContent";
        public static String saveStatusKey = "savestatus";

        public static String locationCityKey ="location_city";
        public static String borrowdayKey="borrowday";
        public static String cashLoanAmountKey="cashLoanAmount";

        public static String saveStatusFlagKey="savestatusFlag";

        public static String savePopupFlagKey="savePopupFlag";


    }

    /**
     * Resolved once at class initialization. Later changes on disk are not reflected in this
     * value.
     */
    public static String crashKey = DirUtils.getDirPath("crash");

    public static String idcardKey = DirUtils.getDirPath("idcard");

    public static String downloadKey = DirUtils.getDirPath("download");
}
