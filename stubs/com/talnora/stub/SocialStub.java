/*
 * Stand-in for the game server (/GameServer: tempToken, efunLogin, login, OpenAPIAction) and for the social
 * platform's sandbox OAuth 1.0 and REST API (/social/api/oauth/v2, /social/api/restful/v2), which recomputes each
 * request's HMAC-SHA1 signature with the consumer secret it knows and checks its timestamp (seconds). Tokens,
 * people, app data and the API calls the game server makes are kept in memory.
 */
package com.talnora.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SocialStub {

	// platform: consumer key -> secret, temp / access token -> user, people, app data
	private static final Map<String, String> consumers = new HashMap<String, String>();
	private static final Map<String, String> temps = new HashMap<String, String>();
	private static final Map<String, String> access = new HashMap<String, String>();
	private static final Map<String, Map<String, String>> people = new HashMap<String, Map<String, String>>();
	private static final Map<String, Map<String, String>> appdata = new HashMap<String, Map<String, String>>();
	// game server: user -> temp token, user -> access token, the API calls made
	private static final Map<String, String> userTemp = new HashMap<String, String>();
	private static final Map<String, String> userToken = new HashMap<String, String>();
	private static final List<Map<String, String>> calls = new ArrayList<Map<String, String>>();

	static {
		// the app registered with the platform: this game's consumer key and secret (settings)
		consumers.put(System.getProperty("social.consumer.key", "transformers"),
				System.getProperty("social.consumer.secret", "s3cret"));
	}

	static void register(HttpServer server) {
		server.createContext("/GameServer/tempToken", ex -> {
			Map<String, String> p = StubServer.params(ex);
			String user = p.get("pfuid");
			if (user == null || user.isEmpty()) {
				answer(ex, 400, "no pfuid");
				return;
			}
			Map<String, String> person = new TreeMap<String, String>();
			person.put("id", user);
			person.put("env", String.valueOf(p.get("env")));
			people.put(user, person);
			userTemp.put(user, issue(temps, user));
			answer(ex, 200, userTemp.get(user));
		});
		server.createContext("/GameServer/efunLogin", ex -> {
			Map<String, String> p = StubServer.params(ex);
			boolean ok = p.get("userid") != null && p.get("sign") != null && p.get("timestamp") != null;
			answer(ex, ok ? 200 : 400, ok ? "1000" : "1001");
		});
		server.createContext("/GameServer/login", ex -> {
			Map<String, String> p = StubServer.params(ex);
			String user = p.get("user_id");
			String token = exchange(userTemp.get(user), p.get("oauth_verifier"));
			if (token == null) {
				answer(ex, 401, "no temp token or verifier");
				return;
			}
			userTemp.remove(user);
			userToken.put(user, token);
			answer(ex, 200, token);
		});
		server.createContext("/GameServer/OpenAPIAction", ex -> {
			Map<String, String> p = StubServer.params(ex);
			if (!userToken.containsKey(p.get("pfuid"))) {
				answer(ex, 401, "not logged in");
				return;
			}
			calls.add(p);
			Map<String, String> answer = new LinkedHashMap<String, String>(p);
			answer.put("id", String.valueOf(calls.size()));
			answer(ex, 200, new JSONObject(answer).toString());
		});
		server.createContext("/social/api/oauth/v2/", SocialStub::oauth);
		server.createContext("/social/api/restful/v2/", SocialStub::rest);
	}

	// the game server URL-encodes its answers; the client decodes them
	private static void answer(HttpExchange ex, int status, String text) throws IOException {
		StubServer.reply(ex, status, enc(text));
	}

	private static String issue(Map<String, String> tokens, String user) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, user);
		return token;
	}

	// temp token + verifier -> access token of the same user
	private static String exchange(String temp, String verifier) {
		if (temp == null || verifier == null || verifier.isEmpty() || !temps.containsKey(temp)) {
			return null;
		}
		return issue(access, temps.remove(temp));
	}

	private static void oauth(HttpExchange ex) throws IOException {
		Map<String, String> p = signed(ex, query(ex));
		String path = ex.getRequestURI().getPath(), token = null;
		if (p != null && path.endsWith("/request_temporary_credential")) {
			token = issue(temps, "");
		} else if (p != null && path.endsWith("/request_token")) {
			token = exchange(p.get("oauth_token"), p.get("oauth_verifier"));
		}
		if (token == null) {
			StubServer.reply(ex, 401, "invalid signature or token");
			return;
		}
		StubServer.reply(ex, 200, "oauth_token=" + token + "&oauth_token_secret=&oauth_callback_confirmed=true");
	}

	// /people/{id|@me}/@self, /appdata/@me/@self (GET, POST/PUT a JSON object, DELETE; ?fields=a,b)
	private static void rest(HttpExchange ex) throws IOException {
		Map<String, String> q = query(ex);
		Map<String, String> p = signed(ex, q);
		String user = p == null ? null : access.get(p.get("oauth_token"));
		if (user == null) {
			StubServer.reply(ex, 401, "invalid signature or token");
			return;
		}
		String[] seg = ex.getRequestURI().getPath().substring("/social/api/restful/v2/".length()).split("/");
		String id = seg.length > 1 && !"@me".equals(seg[1]) ? seg[1] : user;
		Object entry = null;
		if ("people".equals(seg[0])) {
			entry = people.get(id);
		} else if ("appdata".equals(seg[0])) {
			Map<String, String> data = appdata.get(user);
			if (data == null) {
				appdata.put(user, data = new TreeMap<String, String>());
			}
			String method = ex.getRequestMethod();
			if (method.equals("POST") || method.equals("PUT")) {
				try {
					JSONObject o = new JSONObject(StubServer.body(ex));
					for (Iterator<String> keys = o.keys(); keys.hasNext();) {
						String key = keys.next();
						data.put(key, o.getString(key));
					}
				} catch (JSONException e) {
					StubServer.reply(ex, 400, e.getMessage());
					return;
				}
			}
			Map<String, String> out = new TreeMap<String, String>(data);
			if (q.get("fields") != null) {
				out.keySet().retainAll(Arrays.asList(q.get("fields").split(",")));
			}
			if (method.equals("DELETE")) {
				data.keySet().removeAll(out.keySet());
			}
			entry = Collections.singletonMap(user, out);
		}
		if (entry == null) {
			StubServer.reply(ex, 404, "not found");
			return;
		}
		StubServer.reply(ex, 200, new JSONObject(Collections.singletonMap("entry", entry)).toString());
	}

	private static Map<String, String> query(HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		StubServer.parse(ex.getRequestURI().getRawQuery(), q);
		return q;
	}

	// the Authorization header's and the query's parameters if the signature is right, else null
	private static Map<String, String> signed(HttpExchange ex, Map<String, String> query) throws IOException {
		String header = ex.getRequestHeaders().getFirst("Authorization");
		if (header == null || !header.startsWith("OAuth ")) {
			return null;
		}
		TreeMap<String, String> p = new TreeMap<String, String>();
		for (String pair : header.substring(6).split(",")) {
			String[] kv = pair.trim().split("=", 2);
			p.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length < 2 ? "" : URLDecoder.decode(kv[1].replace("\"", ""), "UTF-8"));
		}
		String signature = p.remove("oauth_signature");
		p.remove("realm");
		// Only the Authorization header's and the query's parameters go into the signature. OAuth
		// 1.0 also signs form-encoded body parameters, so a client that signs a form body gets 401
		// here. A query parameter also replaces a header parameter of the same name, where OAuth
		// 1.0 keeps and sorts both.
		p.putAll(query);
		String secret = consumers.get(p.get("oauth_consumer_key"));
		String time = String.valueOf(p.get("oauth_timestamp"));
		// the timestamp is in seconds and must be within five minutes of now
		if (signature == null || secret == null || !time.matches("\\d{1,10}")
				|| Math.abs(Long.parseLong(time) - System.currentTimeMillis() / 1000) > 300) {
			return null;
		}
		// oauth_nonce is never checked, so a repeated request passes here for as long as its
		// timestamp is within five minutes of now. OAuth 1.0 has the server refuse a nonce already
		// used with the same timestamp and token.
		StringBuilder params = new StringBuilder();
		for (Map.Entry<String, String> e : p.entrySet()) {
			params.append(params.length() > 0 ? "&" : "").append(enc(e.getKey())).append('=').append(enc(e.getValue()));
		}
		String uri = "http://" + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI().getPath();
		String base = enc(ex.getRequestMethod()) + "&" + enc(uri) + "&" + enc(params.toString());
		try {
			// tokens are issued without a secret: the key is the consumer secret and "&"
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec((secret + "&").getBytes("UTF-8"), "HmacSHA1"));
			byte[] expected = Base64.getEncoder().encode(mac.doFinal(base.getBytes("UTF-8")));
			return MessageDigest.isEqual(expected, signature.getBytes("UTF-8")) ? p : null;
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	// OAuth 1.0 percent-encoding (RFC 3986)
	private static String enc(String s) throws IOException {
		return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
	}
}
