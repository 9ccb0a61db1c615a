/*
 * Stand-in for the crash collector (com.testin.agent's /cpi/crash): keeps every report it receives in memory and
 * answers {"en":0} for a readable report (JSON with "dei" and a "data" object holding the stack trace "et"),
 * {"en":1} for one it cannot read.
 */
package com.talnora.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class CollectorStub {

	/** Every report body received, in order. */
	public static final List<String> reports = new CopyOnWriteArrayList<String>();

	static void register(HttpServer server) {
		server.createContext("/cpi/crash", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				String body = StubServer.body(ex);
				reports.add(body);
				int en = 0;
				try {
					JSONObject report = new JSONObject(body);
					report.getJSONObject("dei");
					report.getJSONObject("data").getString("et");
				} catch (Exception e) {
					en = 1;
				}
				StubServer.reply(ex, 200, "{\"en\":" + en + "}");
			}
		});
	}
}
