/*
 * Reads the installed app's version name, version code and label through PackageManager. When the
 * lookup fails it falls back to an empty string, "1" or null. It also compares dotted version
 * strings numerically, segment by segment.
 */
package app.util;

import android.content.pm.PackageInfo;

public class VersionUtil {

    public static String getVersionName() {
        try {
            PackageInfo packageInfo = AppUtil.getContext().getPackageManager().getPackageInfo(
                    AppUtil.getContext().getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static synchronized String getAppName() {
        try {
            PackageInfo packageInfo = AppUtil.getContext().getPackageManager().getPackageInfo(
                    AppUtil.getContext().getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;

            return AppUtil.getContext().getResources().getString(labelRes);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getVersionCode() {
        try {
            PackageInfo packageInfo =  AppUtil.getContext().getPackageManager().getPackageInfo(
                    AppUtil.getContext().getPackageName(), 0);
            return packageInfo.versionCode + "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "1";
    }

    /**
     * Returns 1, 0 or -1 when version1 is higher than, equal to or lower than version2. Identical
     * strings return 0 at once; otherwise segments are compared as integers until one differs.
     */
    public static int compareVersion(String version1,
                                     String version2) {
        if (version1.equals(version2)) {
            return 0;
        }
        // A segment that is not a plain integer, such as 0-beta, makes parseInt throw
        // NumberFormatException to the caller once it is reached; a null version1 throws at
        // equals.
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        int index = 0;
        int minLen = Math.min(version1Array.length, version2Array.length);
        int diff = 0;
        // diff is assigned inside the loop test, so on exit it holds the first non-zero
        // difference, or 0 if the whole common prefix matched.
        while (index < minLen
                && (diff = Integer.parseInt(version1Array[index])
                - Integer.parseInt(version2Array[index])) == 0) {
            index++;
        }
        // After a matching prefix, extra segments count only when non-zero: 1.0.0 against 1.0
        // gives 0, and 1.0.1 against 1.0 gives 1.
        if (diff == 0) {
            for (int i = index; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > 0) {
                    return 1;
                }
            }

            for (int i = index; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }
}
