/*
 * Base for server commands. Subclasses fill params; callers set the language and the preferred and
 * spare base URLs, then execute posts the params as a UTF-8 form to base URL plus path. If the
 * preferred URL fails it tries the spare one, and it keeps the body of whichever succeeds for
 * getResponse. A null response means both attempts failed. execute blocks on network I/O, so it
 * must run off the main thread.
 */
package com.talnora.core.task.command.abstracts;

import com.talnora.core.task.EfunCommandCallBack;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * 把参数 POST 到首选地址 + 接口路径，失败时改用备用地址，保存服务器的回应
 */
public abstract class EfunCommand {

	/**
	 * A mutable map sent with each post; entries whose value is null are left out of the form.
	 */
	protected final Map<String, String> params = new HashMap<String, String>();
	private final String path;
	private String commandMsg;
	private String language;
	private String preferredUrl;
	private String sparedUrl;
	private String response;
	private EfunCommandCallBack callback;

	protected EfunCommand(String path) {
		this.path = path;
	}

	public void execute() {
		// The language is written at execute time and replaces any "language" entry already
		// present; a null language is then dropped by post.
		params.put("language", language);
		response = post(preferredUrl);
		// post returns null for an empty URL, an exception or a status other than 200, and each of
		// these triggers the fallback.
		if (response == null) {
			response = post(sparedUrl);
		}
	}

	private String post(String url) {
		// A missing URL counts as a failed attempt, so an unset spare URL just leaves the response
		// null.
		if (url == null || url.length() == 0) {
			return null;
		}
		HttpURLConnection conn = null;
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (e.getValue() != null) {
					// The map is a HashMap, so the order of fields in the body is not fixed.
					form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
							.append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
				}
			}
			conn = (HttpURLConnection) new URL(url + path).openConnection();
			// Each attempt can wait up to 10 s to connect and 10 s per read before failing over.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			// The "\\A" delimiter makes next() return the whole stream as one token. An empty body
			// throws NoSuchElementException, which the catch turns into null.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				// disconnect runs on every path, including the early return for a status other
				// than 200.
				conn.disconnect();
			}
		}
	}

	public String getResponse() {
		return response;
	}

	public String getCommandMsg() {
		return commandMsg;
	}

	public void setCommandMsg(String commandMsg) {
		this.commandMsg = commandMsg;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setPreferredUrl(String preferredUrl) {
		this.preferredUrl = preferredUrl;
	}

	public void setSparedUrl(String sparedUrl) {
		this.sparedUrl = sparedUrl;
	}

	/**
	 * The callback is only stored here; execute does not invoke it.
	 */
	public EfunCommandCallBack getCallback() {
		return callback;
	}

	public void setCallback(EfunCommandCallBack callback) {
		this.callback = callback;
	}
}
