/*
 * Reads the device's Wi-Fi MAC address through WifiManager.
 */
package com.talnora.core.tools;

import android.content.Context;
import android.net.wifi.WifiManager;

public class EfunLocalUtil {

	/** 本机 Wi-Fi 的 MAC 地址，取不到时为 "" */
	public static String getLocalMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// A missing WifiManager or a null address both give "", so callers always get a non-null
		// string.
		String mac = wifi == null ? null : wifi.getConnectionInfo().getMacAddress();
		return mac == null ? "" : mac;
	}
}
