/*
 * Connects a client to a game server and to an OAuth 1.0-signed REST API, with all state held in
 * static fields. Login runs getTempCredential and then getAuthToken, which needs a verifier stored
 * in TempDataStore; together they move token_state from 0 to 1 to 3. createNewTransaction and
 * romteNotification post form fields to the game server through send. sendAPIRequest maps an
 * OpenAPIList entry to an HTTP verb and path, and builds its Authorization header with
 * getAuthParamMap, joinParam, generateBaseString and signByHmacSHA1. Because token_state and the
 * token strings are shared by every call, they decide which OAuth parameters and signing key each
 * request uses.
 */
package com.obtarel.utility;

import android.os.Bundle;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.util.EntityUtils;

public class OpenAPIAdapter {
    private static final String authUri_Sandbox = "http://sp.sb.mobage-platform.cn/social/api/oauth/v2";
    private static final String authUri_MSTG = "http://sp.mstg.mobage-platform.cn/social/api/oauth/v2";
    
    private static final String authUri_Production = "https://ssl.sp.mobage-platform.cn/social/api/oauth/v2";

    private static final String baseUri_Sandbox = "http://sp.sb.mobage-platform.cn/social/api/restful/v2";
    private static final String baseUri_MSTG = "http://sp.mstg.mobage-platform.cn/social/api/restful/v2";
    private static final String baseUri_Production = "https://ssl.sp.mobage-platform.cn/social/api/restful/v2";

    private static final String TAG = "APITestAdapter";
    /**
     * token_state walks these values: 0 before any credential, 1 once a temp token is held, 2 once
     * a verifier is known, 3 once the access token is held. getAuthParamMap and signByHmacSHA1
     * both switch on it.
     */
    private static final int STATE_INIT = 0;
    private static final int STATE_TEMP_TOKEN = 1;
    private static final int STATE_AUTH_TOKEN = 2;
    private static final int STATE_ACCESS_TOKEN = 3;
    private static final String UTF8 = "UTF-8";
    private static final String OAUTH_VERSION = "1.0";
    private static final String SIGNATURE_METHOD = "HMAC-SHA1";
    
    /**
     * Written by getAuthToken, createNewTransaction and romteNotification; getTempCredential and
     * authorizeSignForServer declare a local of the same name and leave this field alone.
     */
    public static String url;
    public static String loginUserID = "";
    /**
     * Both start as empty strings and must be set before sendAPIRequest. The key goes out as
     * oauth_consumer_key, and the secret is the first half of every HMAC key.
     */
    public static String consumer_key = "";
    public static String consumer_secret = "";
    public static String temp_token = "";
    private static String temp_token_secret = "";
    public static String token = "";
    public static String token_secret = "";
    private static String verifier = "";
    public static int token_state = STATE_INIT;
    

    /**
     * A constant not listed here yields "". sendAPIRequest then matches no branch and sends
     * nothing, so reading the null response lands in its generic catch with status 0.
     */
    private static String getRequestMethod(OpenAPIList api) {
        String method = "";
        switch (api){
        case request_temporary_credential:
        case request_token:
        case appdata_put:
        case bank_inventory_create:
        case bank_debit_create:
            method = "POST";
            break;
        case people_get:
        case appdata_get:
        case profanity_check:
        case blacklist_get:
        case bank_inventory_get:
        case bank_debit_get:
            method = "GET";
            break;
        case bank_inventory_update:
        case bank_debit_update:
            method = "PUT";
            break;
        case appdata_del:
        case bank_inventory_delete:
            method = "DELETE";
            break;
        }
        return method;
    }
    
    /**
     * True only after getAuthToken has finished; getTempCredential resets to 0 and setVerifier
     * moves to 2, both ending this.
     */
    public static boolean hasAuthToken(){
    	return (token_state == STATE_ACCESS_TOKEN);
    }

    /**
     * The two credential calls go under the auth root and every other API goes under the REST
     * root. For example, bank_inventory_update gives the sandbox REST root plus "/bank/inventory".
     * The result must be the same here and in createAuthHeader, since the signed URI has to match
     * the requested one.
     */
    private static String getRequestUri(OpenAPIList api) {
        String uri = baseUri_Sandbox;
        String authUri = authUri_Sandbox;
        switch (api) {
	        case request_temporary_credential:
	            uri = authUri +  "/request_temporary_credential";
	            break;
	        case request_token:
	            uri = authUri +  "/request_token";
	            break;
	        case people_get:
	            uri += "/people";
	            break;
	        case appdata_get:
	        case appdata_put:
	        case appdata_del:
	            uri += "/appdata";
	            break;
	        case profanity_check:
	            uri += "/profanity";
	            break;
	        case blacklist_get:
	            uri += "/blacklist";
	            break;
	        case bank_inventory_get:
	        case bank_inventory_create:
	        case bank_inventory_update:
	        case bank_inventory_delete:
	            uri += "/bank/inventory";
	            break;
	        case bank_debit_get:
	        case bank_debit_create:
	        case bank_debit_update:
	            uri += "/bank/debit";
	            break;
        }
        return uri;
    }
    
    
    /**
     * Clears every token and the verifier and drops to state 0 before posting pfuid and env to
     * gameServerURI + "/tempToken". The URL-decoded reply becomes temp_token and the state becomes
     * 1. If send throws, the exception is rethrown with the state left at 0 and all tokens empty.
     */
    public static String getTempCredential(String userID, String env, String gameServerURI) throws Exception {

        token_state = STATE_INIT;

        temp_token = "";
        temp_token_secret = "";
        token = "";
        token_secret = "";
        verifier = "";


        String response = null;
        String url = "";
        Map reqParam = new HashMap();
        url = gameServerURI + "/tempToken";
        Log.i(TAG, url);
        
        reqParam.put("pfuid", userID);
        reqParam.put("env", env);        
        
        try {
        	// The elapsed time is printed only and not returned.
        	long start = Utility.nowMilliSecondsLong();
        	
        	response = send(reqParam, url);
			
			long end = Utility.nowMilliSecondsLong();
        	System.out.println("using time :"+(end-start));
		} catch (Exception e) {
			System.out.println(e.toString());
			throw e;
		}
        
       
        temp_token = response;
        token_state = STATE_TEMP_TOKEN;
        return temp_token;
    }
    /**
     * Posts userid, timestamp and sign to gameServerURI + "/efunLogin". The reply is discarded,
     * and only a thrown exception tells the caller it failed. No token field or state changes.
     */
    public static void authorizeSignForServer(String userID, String signString, String timeStampString, String gameServerURI) throws Exception {
		
        String url = "";
        Map reqParam = new HashMap();
        url = gameServerURI + "/efunLogin";
        Log.i(TAG, url);
        
        reqParam.put("userid", userID);
        reqParam.put("timestamp", timeStampString);
        
        reqParam.put("sign", signString);
        
        
        try {
        	long start = Utility.nowMilliSecondsLong();
        	
			send(reqParam, url);
			
			long end = Utility.nowMilliSecondsLong();
        	System.out.println("using time :"+(end-start));
		} catch (Exception e) {
			System.out.println(e.toString());
			throw e;
		}
	}

    /**
     * After this call, the next signed request carries oauth_verifier and oauth_token=temp_token
     * and is keyed with temp_token_secret.
     */
    public static void setVerifier(String verifierCode){
    	verifier = verifierCode;
    	token_state = STATE_AUTH_TOKEN;
    }
    /**
     * Reads the verifier from TempDataStore, not from the verifier field, and throws before
     * touching any state when it is absent. The reply becomes token and the state becomes 3.
     */
    public static String getAuthToken(String userID, String env, String gameServerURI) throws Exception {
		
		String cbParams = (String) TempDataStore.getInstance().get("verifier");
		if(cbParams == null)
		   throw new Exception("No Verifier Info");
		
		token_state = STATE_AUTH_TOKEN;
		
		Log.v(TAG, "verifier: "+TempDataStore.getInstance().get("verifier"));
		String response = null;
        Map reqParam = new HashMap();
        
        // The stored game server value is joined to "login" with no slash, so it must end in "/".
        // For example, ".../GameServer/" gives ".../GameServer/login". The fallback adds the slash
        // itself.
        if(TempDataStore.getInstance().containsKey("gameServer"))
        	url = TempDataStore.getInstance().get("gameServer") + "login";
        else
        	url = gameServerURI + "/login";
        Log.i(TAG, url);
        
        
        reqParam.put("user_id", userID);
        reqParam.put("oauth_verifier", (String)TempDataStore.getInstance().get("verifier"));
        
        // Both entries are removed before sending. A failed request therefore cannot be retried
        // with the same verifier: a second call throws "No Verifier Info", and the state stays at
        // 2.
        TempDataStore.getInstance().remove("verifier");
        TempDataStore.getInstance().remove("temp_token");
        try {
        	long start = Utility.nowMilliSecondsLong();
			
        	response = send(reqParam, url);
			
			long end = Utility.nowMilliSecondsLong();
        	System.out.println("using time :"+(end-start));
		} catch (Exception e) {
			System.out.println(e.toString());
			throw e;
		}
		
		// Reached only when send returned; an exception skips the state change to 3.
		token = response;
			Log.i(TAG, "Request Toke Success");
		token_state = STATE_ACCESS_TOKEN;
		
		return token;
	}
	
    /**
     * Forwards an API call through the game server instead of signing it locally. User, env, API
     * name, template, query and body are posted as separate form fields, and the decoded reply is
     * returned as is.
     */
    public static String createNewTransaction(String userId, String env, String openAPI, String templateParameters, String queryParameters, String postData) throws Exception {

		String response = null;
        Map reqParam = new HashMap();
        
        
        // Same rule as in getAuthToken: a stored value must end in "/" because "OpenAPIAction" is
        // appended directly.
        if(TempDataStore.getInstance().containsKey("gameServer"))
        	url = TempDataStore.getInstance().get("gameServer") + "OpenAPIAction";
        else
        	url = "http://gameserver.example/GameServer/OpenAPIAction";
        Log.i(TAG, url);
        
        reqParam.put("pfuid", userId);
        reqParam.put("env", env);
        reqParam.put("api", openAPI);
        reqParam.put("api_template", templateParameters);
        reqParam.put("api_querydata", queryParameters);
        reqParam.put("api_postdata", postData);
        try {
        	
        	long start = Utility.nowMilliSecondsLong();
			
			response = send(reqParam, url);
			
			long end = Utility.nowMilliSecondsLong();
        	System.out.println("using time :"+(end-start));
		} catch (Exception e) {
			System.out.println(e.toString());
			throw e;
		}

		return response;
	}
    
    /**
     * Same flow as createNewTransaction, with one extra receivedId field.
     */
    public static String romteNotification(String userId, String env, String receivedId, String openAPI, String templateParameters, String queryParameters, String postData) throws Exception {

		String response = null;
        Map reqParam = new HashMap();
        
        
        if(TempDataStore.getInstance().containsKey("gameServer"))
        	url = TempDataStore.getInstance().get("gameServer") + "OpenAPIAction";
        else
        	url = "http://gameserver.example/GameServer/OpenAPIAction";
        Log.i(TAG, url);
        
        reqParam.put("pfuid", userId);
        reqParam.put("env", env);
        reqParam.put("receivedId", receivedId);
        reqParam.put("api", openAPI);
        reqParam.put("api_template", templateParameters);
        reqParam.put("api_querydata", queryParameters);
        reqParam.put("api_postdata", postData);
        try {
        	
        	long start = Utility.nowMilliSecondsLong();
			
			response = send(reqParam, url);
			
			long end = Utility.nowMilliSecondsLong();
        	System.out.println("using time :"+(end-start));
		} catch (Exception e) {
			System.out.println(e.toString());
			throw e;
		}

		return response;
	}
	
    
    /**
     * Calls the REST API directly with an OAuth header built from the current token_state.
     * Failures do not throw; they come back as the exception message in the result, with
     * statusCode 0 and txt "" when they occur before a status is read.
     */
    public static  OpenAPIResult sendAPIRequest(
            OpenAPIList api,
            String templateParam,
            Map<String, String> queryParam,
            String postBody) {
        HttpResponse response = null;
        HttpClient httpClient = initHttpClient();
        String method = getRequestMethod(api);
        Log.i(TAG, "sendHttpRequest -- requestMethod: "+ method);
        // String concatenation turns a null templateParam into the text "null", so callers pass ""
        // when there is no template.
        String uri = getRequestUri(api) + templateParam;

        // The header is built before the query string is added to uri. This is because
        // createAuthHeader signs the query parameters inside the normalized parameter string,
        // while the base URI it signs has no query.
        String authorization = createAuthHeader(api, templateParam, queryParam);
        String txt = "";
        int statusCode = 0;
        String exception = "";
        long start = Utility.nowMilliSecondsLong();
        long end = 0;
        if (queryParam != null) {
            // The values are percent-encoded with the same rules used for signing, so the sent
            // query matches the signed parameters.
            uri += "?" + joinParam(queryParam, "&", true, false);
        }
        
        Log.i(TAG, "sendHttpRequest -- uri: " + uri);
        try {
        	if (method.equals("GET")) {
        		HttpGet request = new HttpGet(uri);
        		request.setHeader("Authorization", authorization);
        		request.setHeader("Content-Type", "application/json; charset=utf-8");
        		request.setHeader("Accept-Encoding", "gzip");
        		// Only GET sends this User-Agent.
        		request.setHeader("User-Agent", "OAuth::Lite::Consumer/1.24");
                response = httpClient.execute(request);
            }
        	else if (method.equals("POST")) {
        		HttpPost request = new HttpPost(uri);
        		request.setHeader("Authorization", authorization);
        		request.setHeader("Content-Type", "application/json; charset=utf-8");
        		request.setHeader("Accept-Encoding", "gzip");
        		
        		// POST and PUT send postBody as UTF-8 text. The body is not signed: only the auth
        		// and query parameters enter the base string.
        		HttpEntity postData = new StringEntity(postBody, "UTF-8");
        		request.setEntity(postData);
        		
                response = httpClient.execute(request);
            }else if (method.equals("PUT")) {
            	HttpPut request = new HttpPut(uri);
            	request.setHeader("Authorization", authorization);
            	request.setHeader("Content-Type", "application/json; charset=utf-8");
            	request.setHeader("Accept-Encoding", "gzip");
            	
            	HttpEntity postData = new StringEntity(postBody, "UTF-8");
            	request.setEntity(postData);
            	
            	response = httpClient.execute(request);
            }
        	else if (method.equals("DELETE")) {
        		HttpDelete request = new HttpDelete(uri);
        		request.setHeader("Authorization", authorization);
        		request.setHeader("Content-Type", "application/json; charset=utf-8");
        		request.setHeader("Accept-Encoding", "gzip");
        		
        		response = httpClient.execute(request);
        	}

            end = Utility.nowMilliSecondsLong();
            // Any status is accepted here, so an error reply from the API still returns its status
            // and body rather than an exception message.
            statusCode = response.getStatusLine().getStatusCode();


            txt = EntityUtils.toString(response.getEntity());

            Log.i(TAG, "Response content: " + txt);

        } catch (ClientProtocolException e) {
        	e.printStackTrace();
        	exception = e.getMessage();
        } catch (IOException e) {
        	e.printStackTrace();
        	exception = e.getMessage();
        } catch (Exception e) {
        	e.printStackTrace();
        	exception = e.getMessage();
        } finally {
        	// A new client is built for each call, so shutting its manager down here closes that
        	// call's one connection.
        	httpClient.getConnectionManager().shutdown();
        }
        
        OpenAPIResult wrapper = new OpenAPIResult(statusCode, txt, exception, (end - start));
        
        return wrapper;
    }

    
    /**
     * Merges the query parameters into the sorted OAuth map, signs, then joins again with commas
     * and quotes; so query parameters also appear in the header. Example: people_get in state 3
     * with count=10 gives a signed parameter string starting "count=10&oauth_consumer_key=..." and
     * a header starting OAuth count="10",oauth_consumer_key="...".
     */
    private static String createAuthHeader(OpenAPIList api, String templateParam, Map<String, String> queryParam) {
        Map<String, String> authParams = getAuthParamMap();
        if(queryParam != null)
        	authParams.putAll(queryParam);
        String param = joinParam(authParams, "&", true, false);
        String baseString = generateBaseString(getRequestMethod(api), getRequestUri(api) + templateParam, param);
        Log.i(TAG, "baseString: " + baseString);
        String signature = signByHmacSHA1(baseString);
        // Added after the base string is built, because the signature cannot sign itself.
        authParams.put("oauth_signature", signature);
        String head = joinParam(authParams, ",", true, true);
        return "OAuth " + head;
    }

    /**
     * A TreeMap keeps the keys in ascending order, which gives the sorted parameter order that the
     * signature base string needs.
     */
    private static TreeMap<String,String> getAuthParamMap(){
    	TreeMap<String, String> authParams = new TreeMap<String, String>();
        authParams.put("oauth_consumer_key", consumer_key);
        switch (token_state) {

        // State 1 has no case, so it sends only the common fields: no callback, no token and no
        // verifier.
        case STATE_INIT:
            authParams.put("oauth_callback", "oob");
        	break;

        case STATE_AUTH_TOKEN:
        	authParams.put("oauth_verifier", verifier);
            authParams.put("oauth_token", temp_token);
            break;

        case STATE_ACCESS_TOKEN:
            
            authParams.put("oauth_token", token);
            break;

        }
        // The nonce and the timestamp in seconds are new on each call, so two headers are never
        // built identical even within one second.
        authParams.put("oauth_nonce", Utility.random(16));
        authParams.put("oauth_signature_method", SIGNATURE_METHOD);
        authParams.put("oauth_timestamp", getUnixEpoc());
        authParams.put("oauth_version", OAUTH_VERSION);
        
        return authParams;
    }
    
    /**
     * Returns "" for a null map; otherwise it joins one key=value pair per entry, in the map's
     * iteration order. With encode, both sides are percent-encoded, and with encloseWithQuote only
     * the value is quoted. For example, {"a b":"c*"} gives a%20b="c%2A". A null value makes
     * URLEncoder throw NullPointerException, which is not caught here.
     */
    private static String joinParam(Map<String, String> treeMap, String delimiter, boolean encode, boolean encloseWithQuote) {
        if (treeMap == null) {
            return "";
        }

        String[] list = new String[treeMap.size()];
        int i = 0;
        for (String key : treeMap.keySet()) {
            String value = treeMap.get(key);
            try {
                if (encode) {
                    value = percentEncode(value);
                    key = percentEncode(key);
                }
                if (encloseWithQuote) {
                    value = "\""+value+"\"";
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            list[i] = StringUtils.join(new String[] { key, value }, "=");
            i++;
        }
        return StringUtils.join(list, delimiter);
    }

    // OAuth 1.0 percent-encoding (RFC 3986): space as %20, '*' escaped, '~' kept
    private static String percentEncode(String s) throws UnsupportedEncodingException {
        // Example: "a b*~" becomes "a+b*%7E" from URLEncoder, then "a%20b%2A~".
        return URLEncoder.encode(s, UTF8).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }

    /**
     * Each of the three parts is encoded again, so the already-encoded parameter string gets a
     * second layer: "=" becomes "%3D", "&" becomes "%26" and "%20" becomes "%2520". For example,
     * GET with "a=1&b=2" ends in "&a%3D1%26b%3D2".
     */
    private static String generateBaseString(String method, String uri, String param) {

        try {
            method = percentEncode(method);
            uri = percentEncode(uri);
            param = percentEncode(param);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return StringUtils.join(new String[] { method, uri, param }, "&");
    }

    private static String signByHmacSHA1(String baseString) {
        String ret = "";

        try
        {
            String key = "";


            // The key is the consumer secret, then "&", then the secret matching token_state. In
            // state 0 it is just the consumer secret with a trailing "&".
            switch(token_state){
            case STATE_INIT:
            	key = consumer_secret + "&";
            	break;
            case STATE_TEMP_TOKEN:
            case STATE_AUTH_TOKEN:
                key = consumer_secret + "&" + temp_token_secret;
                break;
            case STATE_ACCESS_TOKEN:
                key = consumer_secret + "&" + token_secret;
                break;       	
            }

            SecretKey secretKey = null;

            try
            {
                // Both getBytes calls use the platform default charset, so they match UTF-8 only
                // for ASCII secrets and base strings.
                byte[] keyBytes = key.getBytes();
                secretKey = new SecretKeySpec(keyBytes, "HmacSHA1");

                Mac mac = Mac.getInstance(secretKey.getAlgorithm());
                mac.init(secretKey);

                byte[] text = baseString.getBytes();

                // HMAC-SHA1 yields 20 bytes, which encB64 turns into 28 characters ending in one
                // "=".
                ret = encB64(mac.doFinal(text));

            }
            catch (InvalidKeyException e)
            {
                Log.e(TAG, "makeSignature error", e);
            }
            catch (NoSuchAlgorithmException e)
            {
                Log.e(TAG, "makeSignature error", e);
            }
        }
        catch (Exception ex)
        {
            // Any exception other than the two logged ones returns null, while those two return
            // "".
            ret = null;
        }

        return ret;
    }
    
    public static String getUnixEpoc() {
        // Whole seconds, truncated: 1700000000999 ms gives "1700000000".
        Long time = System.currentTimeMillis() / 1000;
        return time.toString();
    }
    
    public static String encB64(String value){
        // Uses the platform default charset to get the bytes.
        return encB64(value.getBytes());
    }
    // Base64 via a bit string: 6-bit groups mapped to the alphabet, padded with '='
    public static String encB64(byte[] octets){
        if(octets == null)
            return null;
        char[] base64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

        StringBuilder bin = new StringBuilder();
        for (byte octet : octets) {
            // Masking maps negative bytes to 0..255 before the padded 8-digit binary form; for
            // example, 0x05 gives "00000101".
            int val = octet & 0xFF;
            bin.append(String.format("%8s", Integer.toString(val, 2)).replace(' ', '0'));
        }
        // Zero bits are added so the string splits into 6-bit groups. One byte 0x4D, "01001101",
        // gets 4 zeros, giving groups 19 and 16, which read "TQ".
        if (bin.length() % 6 != 0) {
            int add = 6 - (bin.length() % 6);
            for (int i = 0; i < add; i++) {
                bin.append('0');
            }
        }

        StringBuilder result = new StringBuilder();
        for (int i = 0; i < bin.length(); i += 6) {
            int val = Integer.parseInt(bin.substring(i, i + 6), 2);
            result.append(base64[val]);
        }

        // The output is padded to a multiple of 4: "TQ" becomes "TQ==", and 20 bytes give 27
        // characters plus one "=".
        if (result.length() % 4 != 0) {
            int add = 4 - (result.length() % 4);
            for (int i = 0; i < add; i++) {
                result.append('=');
            }
        }

        return result.toString();
    }

    private static HttpClient initHttpClient(){
        // Registers https on 443 with the browser-compatible hostname verifier and plain http on
        // 80. SingleClientConnManager then lets the client hold one connection at a time.
        X509HostnameVerifier hostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
        sf.setHostnameVerifier(hostnameVerifier);
        schemeRegistry.register(new Scheme("https", sf, 443));
        schemeRegistry.register(new Scheme ("http", PlainSocketFactory.getSocketFactory(), 80));
        DefaultHttpClient dhc = new DefaultHttpClient();
        SingleClientConnManager manager = new SingleClientConnManager(dhc.getParams(), schemeRegistry);
        DefaultHttpClient client = new DefaultHttpClient(manager, dhc.getParams());

        // This sets the process-wide default, so it also applies to the HttpsURLConnection
        // instances opened by send for https URLs.
        HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
        
        return client;
        
    }
    
    /**
     * Splits "x=1&y=&z=a=b" into x="1" and y="". "y=" splits to one element because trailing empty
     * strings are dropped, and "z=a=b" has three parts, so it is skipped.
     */
    private static Bundle decodeUrl(String s) {
        Bundle params = new Bundle();
        if (s != null) {
            String array[] = s.split("&");
            for (String parameter : array) {
                String v[] = parameter.split("=");
                if(v.length ==2)
                params.putString(URLDecoder.decode(v[0]), URLDecoder.decode(v[1]));
                else if(v.length ==1)
                	params.putString(URLDecoder.decode(v[0]), "");
            }
        }
        return params;
    }
    
    /**
     * Posts the parameters, form-encoded by ParameterUtil.mapToUrl, and returns the whole reply
     * URL-decoded as UTF-8. Lines are joined without separators, so line breaks in the reply are
     * lost, and a "+" in the reply decodes to a space.
     */
    public static String send(Map<Object, Object> params, String url)  throws Exception {
		HttpURLConnection conn = null;
		try {
			URL serverUrl = new URL(url);
			conn = (HttpURLConnection) serverUrl.openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.connect();
			String data = ParameterUtil.mapToUrl(params);
			System.out.println("params: " + data);
			conn.getOutputStream().write(data.getBytes());
			// A non-2xx status makes getInputStream throw an IOException, which the catch below
			// rethrows after printing it.
			InputStream is = conn.getInputStream();
			BufferedReader in = new BufferedReader(new InputStreamReader(is));		
			StringBuffer buffer = new StringBuffer();
			String line = null;
			while((line = in.readLine()) != null){
				buffer.append(line);
			}
			in.close();
			String decodeString = URLDecoder.decode(buffer.toString(), "utf-8");
			System.out.println("response message:" + decodeString);

			//返回值
			return decodeString;
		} catch (Exception e) {
			System.out.println(e.toString());
			throw e;
		} finally {
			// Runs on success and failure alike, so the connection is released either way.
			if (conn != null)
				conn.disconnect();
		}
	}
}
