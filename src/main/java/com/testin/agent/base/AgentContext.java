/*
 * Holds the agent's process-wide environment: a lazily created singleton whose device and network
 * entries are filled by init from system settings, package info, build fields and network state.
 * init must run before the getters return filled entries. A non-empty string resource can replace
 * the default collector host.
 */
package com.testin.agent.base;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.talnora.core.tools.EfunResourceUtil;
import com.testin.agent.entry.DeviceInfoEntry;
import com.testin.agent.entry.NetworkEntry;
import com.testin.agent.utils.NetworkUtils;

/**
 * 代理的运行环境：设备、网络信息，用户标识，收集服务器地址
 */
public final class AgentContext {

	/**
	 * Created on first getInstance; that method is synchronized, so concurrent first calls share
	 * one instance.
	 */
	private static AgentContext instance = null;

	public String uneId = "";
	// 收集服务器 host:port，可由字符串资源 testin_collector_host 设置
	public String collectorHost = "apm-collector.example:80";

	/**
	 * Final and created empty; init fills them in place, so references taken earlier see the
	 * filled values.
	 */
	private final DeviceInfoEntry deviceInfo = new DeviceInfoEntry();
	private final NetworkEntry networkInfo = new NetworkEntry();

	public static synchronized AgentContext getInstance() {
		if (instance == null) {
			instance = new AgentContext();
		}
		return instance;
	}

	public final void init(Context context) {
		deviceInfo.setDeviceId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
		deviceInfo.setPkgName(context.getPackageName());
		try {
			// A failed version lookup is ignored, leaving the app version unset.
			deviceInfo.setAppVersion(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
		} catch (Exception e) {
		}
		deviceInfo.setOsName("Android");
		deviceInfo.setOsVersion(Build.VERSION.RELEASE);
		deviceInfo.setMobileType(Build.MODEL);
		networkInfo.setOperator(NetworkUtils.getNetworkOperator(context));
		networkInfo.setNetType(NetworkUtils.getNetworkTypeInfo(context));
		String host = EfunResourceUtil.findStringByName(context, "testin_collector_host");
		// The resource only overrides the default when non-empty.
		if (host.length() > 0) {
			collectorHost = host;
		}
	}

	public final DeviceInfoEntry getDeviceInfo() {
		return deviceInfo;
	}

	public final NetworkEntry getNetworkInfo() {
		return networkInfo;
	}
}
