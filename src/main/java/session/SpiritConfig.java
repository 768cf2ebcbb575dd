package session;

public class SpiritConfig {
    public static String partnerCodeKey = "spirit_partner_code";

    public static String partnerKeyKey = "spirit_partner_key";

    public static String appNameKey = "spirit_app_name";

    public static String VERSION = "3.0.0.4";//Spirit版本

    public static int typeOne = 1;

    public static int typeTwo = 2;

    public static int actionUploadLog = 1;
    public static int actionTaskResult = 2;

    /**
     * Copied from actionUploadLog when the class loads, so later changes to actionUploadLog leave it as it was.
     */
    public static int defaultAction = SpiritConfig.actionUploadLog;

}
