/*
 * Stand-in for the publisher's pay server: verifies a Google Play order (the signature of Google's signed data, its
 * product against the order's SKU, each Google order credited once) and credits it, in memory.
 */
package com.talnora.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.talnora.googlepay.util.IabHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayStub {

	/** Google order id -> "userId/creditId/serverCode/sku" credited */
	private static final Map<String, String> credited = new HashMap<String, String>();

	static void register(HttpServer server) {
		server.createContext("/pay/google_verify", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				Map<String, String> p = StubServer.params(ex);
				String data = p.get("signedData");
				String code;
				if (data == null || !IabHelper.sign(data).equals(p.get("signature"))) {
					code = "1001";
				} else if (!field(data, "productId").equals(p.get("sku"))) {
					code = "1002";
				} else {
					String orderId = field(data, "orderId");
					synchronized (credited) {
						if (credited.containsKey(orderId)) {
							code = "1003";
						} else {
							credited.put(orderId, p.get("userId") + "/" + p.get("creditId") + "/" + p.get("serverCode") + "/" + p.get("sku"));
							code = "1000";
						}
					}
				}
				StubServer.reply(ex, 200, "{\"code\":\"" + code + "\"}");
			}
		});
	}

	private static String field(String json, String name) {
		Matcher m = Pattern.compile("\"" + name + "\":\"([^\"]*)\"").matcher(json);
		return m.find() ? m.group(1) : "";
	}
}
