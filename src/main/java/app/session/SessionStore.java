/*
 * Reads and writes user session, loan, upgrade, location and attribution values as static calls
 * over SharedPrefs, keyed by AppConstants.PrefKeys. Every method fetches the instance again
 * through AppUtil.getContext(), so the class keeps no state of its own. Getters pass a fixed
 * default that is returned when the key is absent. Save methods write several related keys one
 * after another. clear removes login, loan and authentication keys, while the base address,
 * location, attribution, diversion and upgrade details stay.
 */
package app.session;

import app.constants.AppConstants;
import app.util.AppUtil;
import app.util.SharedPrefs;
import app.util.VersionUtil;

import java.util.List;

/**
 * 描述: 保存用户数据至SharedPreferences
 * 提供读取SharedPreferences接口
 */

public class SessionStore {


    /**
     * 保存认证姓名和身份证
     */
    public static void saveIdentity(String userName, String ktp) {
        // The name is written under both userNameKey and custNameKey, so getUserName and
        // getCustName agree until saveLoginInfo writes a different custName.
        SharedPrefs.getInstance(AppUtil.getContext()).putString(AppConstants.PrefKeys.userNameKey, userName);
        SharedPrefs.getInstance(AppUtil.getContext()).putString(AppConstants.PrefKeys.custNameKey, userName);
        SharedPrefs.getInstance(AppUtil.getContext()).putString(AppConstants.PrefKeys.ktpKey, ktp);
    }

    /**
     * 获取认证状态
     */
    public static int getAuthenticationStep() {
        // Returns 0 both before any step is saved and after clear removes the key.
        return SharedPrefs.getInstance(AppUtil.getContext()).getInt(AppConstants.PrefKeys.authenticationStepKey, 0);
    }

    /**
     * 保存授权列表
     *
     * @param authorizeList 授权列表
     * @return true or false
     */
    public static <T> boolean saveAuthorizeList(List<T> authorizeList) {
        // Pairs with getAuthorizeList through the same key. The boolean comes straight from
        // SharedPrefs.putList.
        return SharedPrefs.getInstance(AppUtil.getContext()).putList(AppConstants.PrefKeys.authorizeListKey, authorizeList);
    }


    /**
     * 获取借款期限
     *
     * @return 获取借款期限
     */
    public static int getBorrowDay() {
        // clear does not remove borrowdayKey, so the last value saved by saveLoanInfo survives a
        // logout.
        return SharedPrefs.getInstance(AppUtil.getContext()).getInt(AppConstants.PrefKeys.borrowdayKey, 0);
    }

    public static String getLocationCity() {
        return SharedPrefs.getInstance(AppUtil.getContext()).getString(AppConstants.PrefKeys.locationCityKey, "unkown");
    }

    public static boolean isUpgradeFlag() {
        // Defaults to true, and clear removes the key. After clear this returns true again, even
        // if setUpgradeFlag(false) was called before.
        return SharedPrefs.getInstance(AppUtil.getContext()).getBoolean(AppConstants.PrefKeys.upgradeFlagKey, true);
    }

    /**
     * 获取升级类型
     */
    public static int getUpgradeType() {
        // With nothing saved yet, the upgrade type reads as 2.
        return SharedPrefs.getInstance(AppUtil.getContext()).getInt(AppConstants.PrefKeys.upgradeTypeKey, 2);
    }

    /**
     * 获取用户头像
     *
     * @return 用户头像ID
     */
    public static int getUserAvatar() {
        return SharedPrefs.getInstance(AppUtil.getContext()).getInt(AppConstants.PrefKeys.userAvatarKey, 0);
    }


    /**
     * 获取版本更新链接
     *
     * @return 版本更新链接
     */
    public static String getVersionUrl() {
        // The default is the string "0", not an empty string.
        return SharedPrefs.getInstance(AppUtil.getContext()).getString(AppConstants.PrefKeys.versionUrlKey, "0");
    }

    public static String getAdContent() {
        // All four attribution getters share the same fixed default string. An unset value cannot
        // be told apart from one saved with that exact text.
        return SharedPrefs.getInstance(AppUtil.getContext()).getString(AppConstants.PrefKeys.adContentKey, "googleplay");
    }

    public static String getAdMedia() {
        return SharedPrefs.getInstance(AppUtil.getContext()).getString(AppConstants.PrefKeys.adMediaKey, "googleplay");
    }

    public static String getAdSource() {
        return SharedPrefs.getInstance(AppUtil.getContext()).getString(AppConstants.PrefKeys.adSourceKey, "googleplay");
    }

    public static String getAdWord() {
        return SharedPrefs.getInstance(AppUtil.getContext()).getString(AppConstants.PrefKeys.adWordKey, "googleplay");
    }

    public static int getSavePopupFlag() {
        // Defaults to 1, so the flag reads as set until setSavePopupFlag stores another value.
        return SharedPrefs.getInstance(AppUtil.getContext()).getInt(AppConstants.PrefKeys.savePopupFlagKey, 1);
    }


    public static String getSaveStatus() {
        // No setter for saveStatusKey appears here, so the value read is "fail" unless something
        // else has written it.
        return SharedPrefs.getInstance(AppUtil.getContext()).getString(AppConstants.PrefKeys.saveStatusKey, "fail");
    }

    public static String getSaveStatusFlag() {
        // Stored as a string, with "no" as the default.
        return SharedPrefs.getInstance(AppUtil.getContext()).getString(AppConstants.PrefKeys.saveStatusFlagKey, "no");
    }

    /**
     * 保存位置信息
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    public static void saveLocation(double latitude, double longitude) {
        // Coordinates are stored as text from String.valueOf, so 1.5 becomes "1.5". getLatitude
        // and getLongitude return that text, or "0" if nothing was saved.
        SharedPrefs.getInstance(AppUtil.getContext()).putString(AppConstants.PrefKeys.LATITUDE, String.valueOf(latitude));
        SharedPrefs.getInstance(AppUtil.getContext()).putString(AppConstants.PrefKeys.LONGITUDE, String.valueOf(longitude));
    }

    /**
     * 清除用户登录信息
     */
    public static void clear() {
        // The phone, custName, borrowday, location, attribution, base address, diversion and
        // upgrade type, name, link and description keys are not removed here and keep their
        // values.
        SharedPrefs.getInstance(AppUtil.getContext()).remove(AppConstants.PrefKeys.ID);
        SharedPrefs.getInstance(AppUtil.getContext()).remove(AppConstants.PrefKeys.tokenKey);
        SharedPrefs.getInstance(AppUtil.getContext()).remove(AppConstants.PrefKeys.loanStatusKey);
        SharedPrefs.getInstance(AppUtil.getContext()).remove(AppConstants.PrefKeys.cashLoanAmountKey);
        SharedPrefs.getInstance(AppUtil.getContext()).remove(AppConstants.PrefKeys.authenticationStepKey);
        SharedPrefs.getInstance(AppUtil.getContext()).remove(AppConstants.PrefKeys.userNameKey);
        SharedPrefs.getInstance(AppUtil.getContext()).remove(AppConstants.PrefKeys.ktpKey);
        SharedPrefs.getInstance(AppUtil.getContext()).remove(AppConstants.PrefKeys.userAvatarKey);
        SharedPrefs.getInstance(AppUtil.getContext()).remove(AppConstants.PrefKeys.authorizeListKey);
        SharedPrefs.getInstance(AppUtil.getContext()).remove(AppConstants.PrefKeys.loanAmountKey);
        // Removing this key makes isUpgradeFlag fall back to its default of true.
        SharedPrefs.getInstance(AppUtil.getContext()).remove(AppConstants.PrefKeys.upgradeFlagKey);
    }

    public static void saveLoginInfo(String id, String phone, String token, String custName) {
        // The id and token are written before the phone check, so they are saved even when the
        // phone is skipped.
        SharedPrefs.getInstance(AppUtil.getContext()).putString(AppConstants.PrefKeys.ID, id);
        SharedPrefs.getInstance(AppUtil.getContext()).putString(AppConstants.PrefKeys.tokenKey, token);

        // 去掉手机号开头的0
        if (!phone.isEmpty() && phone.length() > 1) {
            String localphone = "";
            if (phone.startsWith("0")) {
                // Only one leading zero is removed. "0123" becomes "123", and "00123" becomes
                // "0123".
                localphone = phone.substring(1, phone.length());
            } else {
                localphone = phone;
            }
            SharedPrefs.getInstance(AppUtil.getContext()).putString(AppConstants.PrefKeys.PHONE, localphone);
        }
        // custName overwrites what saveIdentity or saveUserName wrote there, while userNameKey
        // keeps its earlier value.
        SharedPrefs.getInstance(AppUtil.getContext()).putString(AppConstants.PrefKeys.custNameKey, custName);
    }

    public static void setSaveStatusFlag(String flag) {
        SharedPrefs.getInstance(AppUtil.getContext()).putString(AppConstants.PrefKeys.saveStatusFlagKey, flag);
    }

    /**
     * 是否展示tip提示
     */
    public static void setTipFlag(boolean flag) {
        SharedPrefs.getInstance(AppUtil.getContext()).putBoolean(AppConstants.PrefKeys.tipFlagKey, flag);
    }

    public static void setUpgradeFlag(boolean flag) {
        // Stored as a boolean. Read it back with isUpgradeFlag.
        SharedPrefs.getInstance(AppUtil.getContext()).putBoolean(AppConstants.PrefKeys.upgradeFlagKey, flag);
    }

    /**
     * 获取域名
     *
     * @return url地址
     */
    public static String getBaseUrl() {
        // The fixed address is used only until setBaseUrl stores one. clear never removes the
        // stored value.
        return SharedPrefs.getInstance(AppUtil.getContext()).getString(AppConstants.PrefKeys.baseUrlKey, "http://203.0.113.10/usercenterapp/");
    }

    /**
     * 获取用户借款金额
     *
     * @return 借款金额
     */
    public static int getCashLoanAmount() {
        return SharedPrefs.getInstance(AppUtil.getContext()).getInt(AppConstants.PrefKeys.cashLoanAmountKey, 0);
    }

    public static String getCountryCode() {
        // Returns the fixed string "62" when nothing is stored. No method shown here writes
        // countryCodeKey.
        return SharedPrefs.getInstance(AppUtil.getContext()).getString(AppConstants.PrefKeys.countryCodeKey, "62");
    }

    public static String getCustName() {
        return SharedPrefs.getInstance(AppUtil.getContext()).getString(AppConstants.PrefKeys.custNameKey, "");
    }

    /**
     * 获取版本更新描述
     *
     * @return 描述内容
     */
    public static String getDescription() {
        // Falls back to a fixed text until saveUpgradeInfo stores a description.
        return SharedPrefs.getInstance(AppUtil.getContext()).getString(AppConstants.PrefKeys.DESCRIPTION, "Perbarui sekarang");
    }

    /**
     * 获取分流状态
     *
     * @return 分流状态
     */
    public static int getDiversionStatus() {
        return SharedPrefs.getInstance(AppUtil.getContext()).getInt(AppConstants.PrefKeys.diversionStatusKey, 0);
    }

    /**
     * 获取分流地址
     *
     * @return 分流地址
     */
    public static String getDiversionUrl() {
        // Both diversion values are written together by setDiversion. Until then, status reads 0
        // and the address reads this fixed default.
        return SharedPrefs.getInstance(AppUtil.getContext()).getString(AppConstants.PrefKeys.diversionUrlKey, "http://203.0.113.11:8083/#/river?id=1");
    }

    public static String getId() {
        return SharedPrefs.getInstance(AppUtil.getContext()).getString(AppConstants.PrefKeys.ID, "");
    }

    public static String getKtp() {
        return SharedPrefs.getInstance(AppUtil.getContext()).getString(AppConstants.PrefKeys.ktpKey, "");
    }

    /**
     * 获取纬度
     *
     * @return 纬度
     */
    public static String getLatitude() {
        return SharedPrefs.getInstance(AppUtil.getContext()).getString(AppConstants.PrefKeys.LATITUDE, "0");
    }

    public static int getLoanAmount() {
        // loanAmountKey is written only by setLoanAmount. It is separate from cashLoanAmountKey,
        // which saveLoanInfo writes.
        return SharedPrefs.getInstance(AppUtil.getContext()).getInt(AppConstants.PrefKeys.loanAmountKey, 0);
    }

    public static String getLoanStatus() {
        // Loan status is stored as a string, with "0" as the default. clear removes it.
        return SharedPrefs.getInstance(AppUtil.getContext()).getString(AppConstants.PrefKeys.loanStatusKey, "0");
    }

    /**
     * 获取经度
     *
     * @return 经度
     */
    public static String getLongitude() {
        return SharedPrefs.getInstance(AppUtil.getContext()).getString(AppConstants.PrefKeys.LONGITUDE, "0");
    }

    public static String getPhone() {
        return SharedPrefs.getInstance(AppUtil.getContext()).getString(AppConstants.PrefKeys.PHONE, "");
    }

    /**
     * 获取当前用户令牌
     *
     * @return token令牌
     */
    public static String getToken() {
        return SharedPrefs.getInstance(AppUtil.getContext()).getString(AppConstants.PrefKeys.tokenKey, "");
    }

    /**
     * 获取用户名
     *
     * @return 用户名
     */
    public static String getUserName() {
        return SharedPrefs.getInstance(AppUtil.getContext()).getString(AppConstants.PrefKeys.userNameKey, "");
    }

    /**
     * 获取版本更新名称
     *
     * @return 版本更新名称
     */
    public static String getVersionName() {
        // The default is computed by VersionUtil.getVersionName() on every call, even when a
        // stored name exists, because Java evaluates arguments before calling.
        return SharedPrefs.getInstance(AppUtil.getContext()).getString(AppConstants.PrefKeys.versionNameKey, VersionUtil.getVersionName());
    }

    public static void setDiversion(int status, String url) {
        // Status is written before the URL, in two separate calls.
        SharedPrefs.getInstance(AppUtil.getContext()).putInt(AppConstants.PrefKeys.diversionStatusKey, status);
        SharedPrefs.getInstance(AppUtil.getContext()).putString(AppConstants.PrefKeys.diversionUrlKey, url);
    }

    /**
     * 设置认证状态
     */
    public static void setAuthenticationStep(int step) {
        // getAuthenticationStep reads back whatever int is stored here. No range is enforced.
        SharedPrefs.getInstance(AppUtil.getContext()).putInt(AppConstants.PrefKeys.authenticationStepKey, step);
    }

    public static void setUserAvatar(int userAvatarId) {
        SharedPrefs.getInstance(AppUtil.getContext()).putInt(AppConstants.PrefKeys.userAvatarKey, userAvatarId);
    }

    public static void setSavePopupFlag(int flag) {
        SharedPrefs.getInstance(AppUtil.getContext()).putInt(AppConstants.PrefKeys.savePopupFlagKey, flag);
    }

    public static void saveUserName(String userName) {
        SharedPrefs.getInstance(AppUtil.getContext()).putString(AppConstants.PrefKeys.userNameKey, userName);
        // Writes the same keys as the name half of saveIdentity, leaving ktpKey unchanged.
        SharedPrefs.getInstance(AppUtil.getContext()).putString(AppConstants.PrefKeys.custNameKey, userName);
    }

    /**
     * 设置域名
     *
     * @param baseUrl 域名地址
     */
    public static void setBaseUrl(String baseUrl) {
        SharedPrefs.getInstance(AppUtil.getContext()).putString(AppConstants.PrefKeys.baseUrlKey, baseUrl);
    }

    /**
     * 设置用户借款金额
     */
    public static void setLoanAmount(int loanAmount) {
        // clear removes loanAmountKey, so after clear getLoanAmount reads 0.
        SharedPrefs.getInstance(AppUtil.getContext()).putInt(AppConstants.PrefKeys.loanAmountKey, loanAmount);
    }

    /**
     * 获取授权列表
     *
     * @return 授权列表
     */
    public static <T> List<T> getAuthorizeList(Class<T> clazz) {
        // The Class argument is passed on because the element type T is erased at run time. It
        // should match the type of the list saved by saveAuthorizeList.
        return SharedPrefs.getInstance(AppUtil.getContext()).getList(AppConstants.PrefKeys.authorizeListKey, clazz);
    }

    /**
     * 保存更新信息
     *
     * @param upgradeType   升级类型
     * @param versionName   版本名称
     * @param versionUrl    版本地址
     * @param description   描述信息
     * @param upgradeStatus 升级状态
     */
    public static void saveUpgradeInfo(int upgradeType, String versionName, String versionUrl, String description, int upgradeStatus) {
        // All five upgrade values are overwritten each time. A null versionName or description is
        // passed through unchanged.
        SharedPrefs.getInstance(AppUtil.getContext()).putInt(AppConstants.PrefKeys.upgradeTypeKey, upgradeType);
        SharedPrefs.getInstance(AppUtil.getContext()).putString(AppConstants.PrefKeys.versionNameKey, versionName);
        SharedPrefs.getInstance(AppUtil.getContext()).putString(AppConstants.PrefKeys.versionUrlKey, versionUrl);
        SharedPrefs.getInstance(AppUtil.getContext()).putString(AppConstants.PrefKeys.DESCRIPTION, description);
        SharedPrefs.getInstance(AppUtil.getContext()).putInt(AppConstants.PrefKeys.upgradeStatusKey, upgradeStatus);
    }

    public static void saveLoanInfo(String status, int cashLoanAmount, int borrowday) {
        // clear removes status and cash amount but not borrowday.
        SharedPrefs.getInstance(AppUtil.getContext()).putString(AppConstants.PrefKeys.loanStatusKey, status);
        SharedPrefs.getInstance(AppUtil.getContext()).putInt(AppConstants.PrefKeys.cashLoanAmountKey, cashLoanAmount);
        SharedPrefs.getInstance(AppUtil.getContext()).putInt(AppConstants.PrefKeys.borrowdayKey, borrowday);
    }
}
