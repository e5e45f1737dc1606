/*
 * Answers connectivity questions from ConnectivityManager's active network: whether one is
 * connected, and a code for its kind. Mobile networks are graded by radio subtype.
 * showNoNetWorkDlg offers to open the wireless settings screen.
 */
package com.belranix.studyhometeacher.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Network state: connected or not, and what kind of network.
 */
public class NetworkUtils {

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Gives false when there is no manager or no active network. A network that exists but is
        // not yet connected also gives false.
        return info != null && info.isConnected();
    }

    /**
     * 0 = no network, 1 = 2G, 2 = 3G, 3 = 4G (or another mobile network), 4 = Wi-Fi or cable.
     */
    public static int getNetWorkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Every type other than TYPE_MOBILE, such as Wi-Fi or Ethernet, gives 4.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return 4;
        }
        // Subtypes not listed here, including LTE and any unknown or newer ones, fall to the
        // default and count as 3.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 1;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return 2;
            default:
                return 3;
        }
    }

    /**
     * The context must be able to show a dialog, such as an Activity. The settings screen is
     * started from that same context.
     */
    public static void showNoNetWorkDlg(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("网络不可用")
                .setMessage("当前没有可用的网络，是否进行设置？")
                .setPositiveButton("设置", (dialog, which) ->
                        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS)))
                .setNegativeButton("取消", null)
                .show();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null, which is then treated as having no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
