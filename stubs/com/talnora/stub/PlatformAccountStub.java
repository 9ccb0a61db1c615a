/*
 * Stand-in for the publisher's platform-centre account and customer-service server: platform accounts (login,
 * register, password change and retrieval, member reward), the customer-service lists (games of a department,
 * servers of a game, a player's roles on a server), question submission and the page listing a player's questions.
 * Keeps its data in memory.
 */
package com.talnora.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlatformAccountStub {

	/** account -> {password, email, uid} */
	private static final Map<String, String[]> ACCOUNTS = new ConcurrentHashMap<String, String[]>();
	/** uids that got the member reward */
	public static final Set<String> REWARDED = ConcurrentHashMap.newKeySet();
	/** dept -> gameCode -> name; gameCode -> serverCode -> name; uid/gameCode/serverCode -> roleId -> name */
	private static final Map<String, Map<String, String>> GAMES = new ConcurrentHashMap<String, Map<String, String>>();
	private static final Map<String, Map<String, String>> SERVERS = new ConcurrentHashMap<String, Map<String, String>>();
	private static final Map<String, Map<String, String>> ROLES = new ConcurrentHashMap<String, Map<String, String>>();
	/** submitted questions (their form parameters) */
	public static final List<Map<String, String>> QUESTIONS = new CopyOnWriteArrayList<Map<String, String>>();
	/** while set, the account endpoints answer 503 */
	public static volatile boolean down;

	/** Returns the new uid, or null when the account exists. */
	public static synchronized String addAccount(String account, String password, String email) {
		if (ACCOUNTS.containsKey(account)) {
			return null;
		}
		String uid = String.valueOf(100000 + ACCOUNTS.size());
		ACCOUNTS.put(account, new String[] { password, email, uid });
		return uid;
	}

	public static void addGame(String dept, String gameCode, String name) {
		put(GAMES, dept, gameCode, name);
	}

	public static void addServer(String gameCode, String serverCode, String name) {
		put(SERVERS, gameCode, serverCode, name);
	}

	public static void addRole(String uid, String gameCode, String serverCode, String roleId, String name) {
		put(ROLES, uid + "/" + gameCode + "/" + serverCode, roleId, name);
	}

	private static synchronized void put(Map<String, Map<String, String>> map, String key, String code, String name) {
		map.computeIfAbsent(key, k -> new LinkedHashMap<String, String>()).put(code, name);
	}

	static void register(HttpServer server) {
		server.createContext("/platform/account/", ex -> {
			if (down) {
				StubServer.reply(ex, 503, "");
				return;
			}
			Map<String, String> p = StubServer.params(ex);
			String action = ex.getRequestURI().getPath().substring("/platform/account/".length());
			String[] acc = p.get("account") == null ? null : ACCOUNTS.get(p.get("account"));
			String code;
			String uid = "";
			if (action.equals("register")) {
				uid = p.get("account") == null || p.get("account").isEmpty() ? null : addAccount(p.get("account"), p.get("password"), p.get("email"));
				code = uid == null ? "1005" : "1000";
			} else if (action.equals("memberReward")) {
				code = ACCOUNTS.values().stream().anyMatch(a -> a[2].equals(p.get("uid"))) && REWARDED.add(p.get("uid")) ? "1000" : "1007";
			} else if (acc == null) {
				code = "1001";
			} else if (action.equals("findPwd")) {
				code = acc[1].equalsIgnoreCase(p.get("email")) ? "1000" : "1006";
			} else if (!acc[0].equals(p.get("password"))) {
				code = "1004";
			} else {
				code = "1000";
				uid = acc[2];
				if (action.equals("changePwd")) {
					acc[0] = p.get("new_password");
				}
			}
			StubServer.reply(ex, 200, "{\"code\":\"" + code + "\",\"uid\":\"" + (uid == null ? "" : uid) + "\"}");
		});
		server.createContext("/platform/cs/games", ex -> list(ex, GAMES.get(StubServer.params(ex).get("dept")), "gameCode", "gameName"));
		server.createContext("/platform/cs/servers", ex -> list(ex, SERVERS.get(StubServer.params(ex).get("gameCode")), "serverCode", "serverName"));
		server.createContext("/platform/cs/roles", ex -> {
			Map<String, String> p = StubServer.params(ex);
			list(ex, ROLES.get(p.get("uid") + "/" + p.get("gameCode") + "/" + p.get("serverCode")), "roleid", "name");
		});
		server.createContext("/platform/cs/submit", ex -> {
			Map<String, String> p = StubServer.params(ex);
			for (String k : new String[] { "uid", "title", "content", "questionType", "gameCode", "serverCode", "roleId" }) {
				if (p.get(k) == null || p.get(k).isEmpty()) {
					StubServer.reply(ex, 200, "{\"code\":\"1001\",\"message\":\"" + k + " missing\"}");
					return;
				}
			}
			QUESTIONS.add(p);
			StubServer.reply(ex, 200, "{\"code\":\"1000\",\"id\":\"" + QUESTIONS.size() + "\"}");
		});
		server.createContext("/platform/html/csList.shtml", ex -> {
			String uid = StubServer.params(ex).get("uid");
			StringBuilder sb = new StringBuilder("<html><body><ul>");
			for (Map<String, String> q : QUESTIONS) {
				if (q.get("uid").equals(uid)) {
					sb.append("<li>").append(q.get("title").replace("<", "&lt;")).append("</li>");
				}
			}
			StubServer.reply(ex, 200, sb.append("</ul></body></html>").toString());
		});
	}

	private static void list(HttpExchange ex, Map<String, String> items, String codeKey, String nameKey) throws IOException {
		StringBuilder sb = new StringBuilder("{\"code\":\"1000\",\"list\":[");
		if (items != null) {
			for (Map.Entry<String, String> e : items.entrySet()) {
				sb.append(sb.charAt(sb.length() - 1) == '[' ? "" : ",").append("{\"").append(codeKey).append("\":\"").append(e.getKey())
						.append("\",\"").append(nameKey).append("\":\"").append(e.getValue()).append("\"}");
			}
		}
		StubServer.reply(ex, 200, sb.append("]}").toString());
	}
}
