/*
 * Stand-in for the publisher's platform-centre server: each game's floating-button and recharge switches, each
 * platform's home data (banners, news, guides, games), and the shop page, which checks the MD5 signature of its
 * address. Keeps its data in memory.
 */
package com.talnora.stub;

import com.sun.net.httpserver.HttpServer;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlatformStub {

	private static final String WEB = "http://127.0.0.1/platform/web/";
	/** 与设置 efun_platform_en_multi_recharge_params_passwordkey 相同 */
	private static final String PAY_KEY = "tfm-pay-2f7c";
	/** gameCode -> {浮窗按钮, 储值} */
	private static final Map<String, boolean[]> SWITCHES = new ConcurrentHashMap<String, boolean[]>();
	/** platform -> kind (banners, news, raiders, games) -> titles */
	private static final Map<String, Map<String, List<String>>> HOME = new ConcurrentHashMap<String, Map<String, List<String>>>();

	public static void setSwitches(String gameCode, boolean button, boolean recharge) {
		SWITCHES.put(gameCode, new boolean[] { button, recharge });
	}

	public static synchronized void setHome(String platform, String kind, String... titles) {
		if (!HOME.containsKey(platform)) {
			Map<String, List<String>> kinds = new LinkedHashMap<String, List<String>>();
			for (String k : new String[] { "banners", "news", "raiders", "games" }) {
				kinds.put(k, new ArrayList<String>());
			}
			HOME.put(platform, kinds);
		}
		List<String> list = HOME.get(platform).get(kind);
		list.clear();
		for (String t : titles) {
			list.add(t);
		}
	}

	static void register(HttpServer server) {
		server.createContext("/platform/floatingButton", ex -> {
			Map<String, String> p = StubServer.params(ex);
			boolean[] s = SWITCHES.getOrDefault(p.get("gameCode"), new boolean[2]);
			boolean recharge = s[1] && p.get("uid") != null && !p.get("uid").isEmpty();
			StubServer.reply(ex, 200, "{\"code\":\"1000\",\"button\":\"" + (s[0] ? 1 : 0) + "\",\"recharge\":\"" + (recharge ? 1 : 0) + "\"}");
		});
		server.createContext("/platform/homeData", ex -> {
			Map<String, String> p = StubServer.params(ex);
			String platform = p.get("platform");
			Map<String, List<String>> kinds = platform == null ? null : HOME.get(platform);
			if (kinds == null) {
				StubServer.reply(ex, 404, "{\"code\":\"1001\",\"message\":\"unknown platform\"}");
				return;
			}
			StringBuilder sb = new StringBuilder("{\"code\":\"1000\"");
			for (Map.Entry<String, List<String>> kind : kinds.entrySet()) {
				sb.append(",\"").append(kind.getKey()).append("\":[");
				List<String> titles = kind.getValue();
				for (int i = 0; i < titles.size(); i++) {
					String page = WEB + kind.getKey() + ".shtml?platform=" + platform + "&id=" + i;
					sb.append(i == 0 ? "{" : ",{");
					if (kind.getKey().equals("games")) {
						sb.append("\"gameName\":").append(q(titles.get(i))).append(",\"gameUrl\":").append(q(page));
					} else {
						sb.append("\"title\":").append(q(titles.get(i))).append(",\"url\":").append(q(page + "&pic=" + p.get("picSize")))
								.append(",\"ipadUrl\":").append(q(page + "&device=ipad")).append(",\"iphoneUrl\":").append(q(page + "&device=phone"));
					}
					sb.append('}');
				}
				sb.append(']');
			}
			StubServer.reply(ex, 200, sb.append('}').toString());
		});
		server.createContext("/platform/pay/payForward_toPayByPlatform.shtml", ex -> {
			Map<String, String> p = StubServer.params(ex);
			String sign = md5(p.get("gameCode") + p.get("serverCode") + p.get("efunLevel") + p.get("creditId") + p.get("userId")
					+ p.get("payFrom") + p.get("time") + PAY_KEY);
			if (sign.equals(p.get("md5Str"))) {
				StubServer.reply(ex, 200, "<html><body>Shop of " + p.get("userId") + " on " + p.get("serverCode") + "</body></html>");
			} else {
				StubServer.reply(ex, 403, "bad signature");
			}
		});
	}

	private static String q(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
