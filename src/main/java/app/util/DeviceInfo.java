/*
 * Gathers device facts for request headers and log lines from Settings, Build, network interfaces
 * and ConnectivityManager, turning every missing value into an empty string so callers can
 * concatenate without null checks.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备信息（请求头参数），不返回 null
 */
public class DeviceInfo {

    /**
     * 设备标识（ANDROID_ID）
     */
    public static String getDeviceId() {
        // Settings.Secure.getString returns null when the setting is absent, hence orEmpty; the
        // context comes from AppUtil, so no parameter is needed.
        return orEmpty(Settings.Secure.getString(AppUtil.getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /**
     * WLAN 网卡 MAC 地址，读取不到时返回空字符串
     */
    public static String getMacAddress(Context context) {
        try {
            // Only the interface named wlan0 counts; the first match decides the result, and no
            // wlan0 at all gives the empty string after the loop.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] address = networkInterface.getHardwareAddress();
                if (address == null) {
                    return "";
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : address) {
                    if (builder.length() > 0) {
                        builder.append(":");
                    }
                    // %X treats a byte as unsigned, so -1 becomes FF; six bytes give six two-digit
                    // groups joined by colons.
                    builder.append(String.format("%02X", b));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            // Any exception while listing interfaces lands here and yields the empty string.
            e.printStackTrace();
        }
        return "";
    }

    public static String getManufacturer() {
        return orEmpty(Build.MANUFACTURER);
    }

    public static String getModel() {
        return orEmpty(Build.MODEL);
    }

    /**
     * 本机 IPv4 地址（非回环），没有时返回空字符串
     */
    public static String getIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Interfaces and their addresses are taken in enumeration order and the first
                // non-loopback IPv4 wins, so with Wi-Fi and mobile data both up the result is
                // whichever the system lists first.
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getOs() {
        return "android";
    }

    public static String getOsVersion() {
        return orEmpty(Build.VERSION.RELEASE);
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 网络类型：WIFI、MOBILE，无网络时返回空字符串
     */
    public static String getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) AppUtil.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        return orEmpty(info.getTypeName());
    }

    /**
     * 设备信息摘要（写入日志）
     */
    public static String getDeviceInfo(Context context) {
        // Produces one line: manufacturer, model, the word Android with the release, the SDK level
        // in parentheses, then the id, mac and net fields, each possibly empty.
        return getManufacturer() + " " + getModel() + " Android " + getOsVersion() + " (SDK " + getSdkInt() + ")"
                + " id:" + getDeviceId() + " mac:" + getMacAddress(context) + " net:" + getNetworkType();
    }

    public static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
