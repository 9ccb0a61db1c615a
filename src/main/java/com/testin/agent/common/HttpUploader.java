/*
 * Posts a JSON body with a category header to a collection server and returns the raw response,
 * creating a new client for each call.
 */
package com.testin.agent.common;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 向收集服务器提交数据
 */
public final class HttpUploader {

	/**
	 * @param tag     数据类别（submit：崩溃，exception：捕获的异常）
	 * @param timeout 超时（毫秒）
	 */
	public final HttpResponse post(String url, String body, String tag, int timeout) throws IOException {
		HttpParams params = new BasicHttpParams();
		// The same value bounds both connecting and waiting for data; 0 means no limit for either.
		HttpConnectionParams.setConnectionTimeout(params, timeout);
		HttpConnectionParams.setSoTimeout(params, timeout);
		HttpPost post = new HttpPost(url);
		post.setHeader("tag", tag);
		post.setEntity(new StringEntity(body, "UTF-8"));
		post.setHeader("Content-Type", "application/json; charset=UTF-8");
		// Network failures surface as IOException, and the response entity is returned unread for
		// the caller to consume.
		return new DefaultHttpClient(params).execute(post);
	}
}
