/*
 * Static connectivity queries over ConnectivityManager: whether any network is connected, whether
 * the active network is Wi-Fi, and a short label for the active network type. Each method takes a
 * Context only to fetch the system service.
 */
package com.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {

    /**
     * Scans every network the manager reports and returns true at the first connected one, even if
     * it is not the active network.
     */
    public static boolean isConnected(Context context)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null) {
                for (NetworkInfo networkInfo : info) {
                    if (networkInfo.isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Only the active network counts, so a connected Wi-Fi network that is not the default still
     * gives false.
     */
    public static boolean isWifi(Context context)
    {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            NetworkInfo activeNetInfo = mConnectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }
        return false;
    }

    public static String getNetworkType(Context context)
    {
        // Stays null for active networks that are neither mobile nor Wi-Fi, such as Ethernet.
        String netType = null;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null)
        {
            // NO means there is no active network at all.
            netType = "NO";
        }
        else
        {
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_MOBILE)
            {
                int subType = networkInfo.getSubtype();
                // GPRS, EDGE and CDMA count as "2G" and LTE as "4G". Every other subtype, unknown
                // ones included, is reported as "3G".
                switch (subType)
                {
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        netType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = "4G";
                        break;
                    default:
                        netType = "3G";
                        break;
                }
            } else if (nType == ConnectivityManager.TYPE_WIFI)
            {
                netType = "WIFI";
            }
        }

        return netType;
    }
}
