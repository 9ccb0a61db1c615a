/*
 * Builds a form-encoded key=value string from a map of arbitrary keys and values, using UTF-8.
 */
package com.obtarel.utility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class ParameterUtil {

	// key1=value1&key2=value2, form-encoded (UTF-8)
	public static String mapToUrl(Map<Object, Object> params) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<Object, Object> e : params.entrySet()) {
			// The separator goes only between pairs, so an empty map gives "" and one entry gives
			// "k=v".
			if (sb.length() > 0) {
				sb.append('&');
			}
			Object v = e.getValue();
			// A null key becomes "null" and a null value becomes empty, so {a=1, b=null} gives
			// "a=1&b=". Pair order follows the map's iteration order.
			sb.append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8")).append('=')
					.append(URLEncoder.encode(v == null ? "" : v.toString(), "UTF-8"));
		}
		return sb.toString();
	}
}
