/*
 * Queries the connectivity and telephony system services to report whether a network is connected,
 * the carrier operator code and a compact connection-type string, and builds collector URLs from
 * the host held in the shared AgentContext singleton. Each method asks the service afresh on every
 * call, so no state is kept here.
 */
package com.testin.agent.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.testin.agent.base.AgentContext;

public final class NetworkUtils {
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        boolean res;
        // A null active network yields false; otherwise the state must be CONNECTED as well as
        // isConnected() being true.
        if (info != null && info.isConnected()) {
            res = info.getState() == NetworkInfo.State.CONNECTED;
        } else {
            res = false;
        }
        return res;
    }

    /**
     * 获取WiFi的MAC地址
     */
    private static String getWifiMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        return info.getMacAddress();
    }

    public static String getNetworkOperator(Context context) {
        TelephonyManager telManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String netOperator = telManager.getNetworkOperator();
        // Both null and empty operator strings collapse to "0", so callers always receive a
        // non-empty value.
        if (netOperator == null) {
            netOperator = "0";
        }
        if (netOperator.equals("")) {
            netOperator = "0";
        }

        return netOperator;
    }

    /*
    * 已连接时返回"1/子类型"（wifi）或"0/子类型"（其他连接），未连接时返回空串
    */
    public static String getNetworkTypeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        String type;
        if (info != null && info.isConnected()) {
            String wifiFlag;
            if (info.getType() == ConnectivityManager.TYPE_WIFI) { //判断是否正在使用WIFI网络
                wifiFlag = "1";
            } else {
                wifiFlag = "0";
            }
            // Example: a connected mobile network with subtype 13 gives "0/13".
            type = wifiFlag + "/" + info.getSubtype();
        } else {
            type = "";
        }
        return type;
    }

    public static  String buildUrl(String resource) {
        String protocol = "http://";
        return protocol + AgentContext.getInstance().collectorHost + resource;
    }

}
