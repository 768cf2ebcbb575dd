/*
 * Switches the app's resource locale at run time. setLanguage picks a Locale from a numeric type
 * and records the language tag and country in static fields. It then passes the locale to
 * applyLocale, which writes it into the context's resource configuration and pushes it with
 * updateConfiguration. mResources and mContext must be assigned before setLanguage is called,
 * since it reads both.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * 国际化 工具类
 */
public class LocaleUtil {
    public static Context mContext;
    public static Resources mResources;

    /**
     * 语言类型
     */
    public static String languageTag = "";


    /**
     * 国家
     */
    public static String country;
    public static Locale locale;

    /**
     * 设置地区
     * 0 跟随系统，1 简体中文，2 英文，3 印尼语
     * @param languageType languageType
     */
    public static void setLanguage(int languageType) {
        Configuration config = mResources.getConfiguration();
        Locale targetLocale;
        switch (languageType) {
            case 1:
                targetLocale = java.util.Locale.SIMPLIFIED_CHINESE;
                // For types 1 and 2 only the layout direction is set here; the locale reaches the
                // configuration later, in applyLocale.
                config.setLayoutDirection(targetLocale);
                languageTag = "zh-cn";
                country = "CN";
                break;
            case 2:
                targetLocale = new Locale("en");
                config.setLayoutDirection(new Locale("en"));
                languageTag = "en";
                country = "US";
                break;
            case 3:
                // Indonesian is built with the language code in, matching the tag stored below.
                config.locale = new Locale("in","ID");
                config.setLayoutDirection(new Locale("in","ID"));
                languageTag = "in";
                country = "ID";
                targetLocale = config.locale;
                break;
            case 0:
                // Follows the device default: three countries map to fixed locales, and any other
                // country keeps the default locale as it is.
                country = java.util.Locale.getDefault().getCountry();
                // Only the country decides the result; a device whose default is English with
                // region ID still gets the in_ID locale.
                if("CN".equals(country)) {
                    locale = java.util.Locale.SIMPLIFIED_CHINESE;
                }
                else if("US".equals(country)){
                    locale = Locale.ENGLISH;
                }
                else if("ID".equals(country)){
                    locale = new Locale("in","ID");
                }
                else {
                    locale = java.util.Locale.getDefault();
                }
                config.locale = locale;
                config.setLayoutDirection(config.locale);
                targetLocale = locale;
                break;
            default:
                // An unknown type leaves languageTag and country unchanged and hands a null locale
                // to applyLocale.
                targetLocale = null;
                break;
        }
        applyLocale(mContext, targetLocale);
    }

    /**
     * 应用语言设置
     * @param context context
     * @param locale locale
     */
    public static void applyLocale(Context context,Locale locale)
    {
        Resources resources = context.getResources();
        Configuration cfg = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // API 26 and later use the setLocale setter, while older versions assign the public locale
        // field. Both paths then apply the change with the current display metrics.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            cfg.setLocale(locale);
            resources.updateConfiguration(cfg, dm);
        }else {
            cfg.locale = locale;
            resources.updateConfiguration(cfg, dm);
        }
    }


}
