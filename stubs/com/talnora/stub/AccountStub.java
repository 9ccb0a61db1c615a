/*
 * Stand-in for the publisher's account server (login preferred/spare URL + path): register, login with password check,
 * third-party login that registers on first use (1000) and logs in after (1006), bind, change and retrieve password.
 * Accounts are kept in memory; codes: 1000 done, 1001 wrong password, 1002 no such account, 1003 name taken,
 * 1004 e-mail does not match, 1005 missing field.
 */
package com.talnora.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.talnora.core.tools.EfunStringUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AccountStub {

	static class Account {
		long id;
		String pwd;
		String email;
	}

	private static final Map<String, Account> accounts = new HashMap<String, Account>();
	private static final Map<String, Account> thirds = new HashMap<String, Account>();
	private static long nextId = 10001;
	/** the parameters of the last request */
	public static volatile Map<String, String> last;

	static void register(HttpServer server) {
		server.createContext("/login/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				String path = ex.getRequestURI().getPath();
				StubServer.reply(ex, 200, answer(path.substring(path.lastIndexOf('/') + 1), last = StubServer.params(ex)));
			}
		});
	}

	private static synchronized String answer(String op, Map<String, String> p) {
		String name = p.get("loginName");
		Account a = name == null ? null : accounts.get(name);
		if ("third_login".equals(op)) {
			String key = p.get("thirdPlate") + ":" + p.get("thirdPlateId");
			if (empty(p.get("thirdPlateId"))) {
				return result("1005", "Missing device or user id", null);
			}
			if (thirds.containsKey(key)) {
				return result("1006", "Login successful", thirds.get(key));
			}
			thirds.put(key, a = newAccount(null, null));
			return result("1000", "Registered and logged in", a);
		}
		if (empty(name)) {
			return result("1005", "Missing account name", null);
		}
		if ("user_register".equals(op) || "bind".equals(op)) {
			if (empty(p.get("loginPwd"))) {
				return result("1005", "Missing password", null);
			}
			if (a != null) {
				return result("1003", "Account name already taken", null);
			}
			if ("user_register".equals(op)) {
				a = newAccount(p.get("loginPwd"), p.get("email"));
			} else {
				a = thirds.get(p.get("thirdPlate") + ":" + p.get("thirdPlateId"));
				if (a == null) {
					return result("1002", "No such device account", null);
				}
				a.pwd = p.get("loginPwd");
				a.email = p.get("email");
			}
			accounts.put(name, a);
			return result("1000", "user_register".equals(op) ? "Registered" : "Account bound", a);
		}
		if (a == null || a.pwd == null) {
			return result("1002", "Account does not exist", null);
		}
		if ("user_login".equals(op)) {
			return a.pwd.equals(p.get("loginPwd")) ? result("1000", "Login successful", a) : result("1001", "Wrong password", null);
		}
		if ("change_password".equals(op)) {
			if (!a.pwd.equals(p.get("oldPwd"))) {
				return result("1001", "Wrong password", null);
			}
			if (empty(p.get("newPwd"))) {
				return result("1005", "Missing password", null);
			}
			a.pwd = p.get("newPwd");
			return result("1000", "Password changed", a);
		}
		if ("forget_password".equals(op)) {
			return a.email != null && a.email.equalsIgnoreCase(p.get("email"))
					? result("1000", "The password has been sent to your e-mail", a)
					: result("1004", "E-mail does not match the account", null);
		}
		return result("1005", "Unknown request", null);
	}

	private static Account newAccount(String pwd, String email) {
		Account a = new Account();
		a.id = nextId++;
		a.pwd = pwd;
		a.email = email;
		return a;
	}

	private static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static String result(String code, String message, Account a) {
		StringBuilder sb = new StringBuilder("{\"code\":\"" + code + "\",\"message\":\"" + message + "\"");
		if (a != null) {
			long time = System.currentTimeMillis();
			sb.append(",\"userid\":" + a.id + ",\"timestamp\":" + time + ",\"sign\":\"" + EfunStringUtil.toMd5(a.id + "" + time, true) + "\"");
		}
		return sb.append('}').toString();
	}
}
