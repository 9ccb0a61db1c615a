/*
 * Drives OpenAPIAdapter against a local server: a temporary credential plus verifier yields an
 * auth token, signed requests with that token succeed and fail with a wrong consumer secret,
 * transactions and notifications go through the game server, and encB64 must match standard
 * Base64.
 */
package com.obtarel.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talnora.stub.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Base64;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class OpenAPIAdapterTest {

	private static final String GAME_SERVER = "http://gameserver.example/GameServer";

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		OpenAPIAdapter.consumer_key = "transformers";
		OpenAPIAdapter.consumer_secret = "s3cret";
		// Adapter settings and the shared store are static, so each test resets them first.
		TempDataStore.getInstance().clear();
	}

	private String login(String user) throws Exception {
		String temp = OpenAPIAdapter.getTempCredential(user, "sandbox", GAME_SERVER);
		TempDataStore.getInstance().put("temp_token", temp);
		// The verifier is read from the store by getAuthToken; without it that call fails.
		TempDataStore.getInstance().put("verifier", "v-" + user);
		return OpenAPIAdapter.getAuthToken(user, "sandbox", GAME_SERVER);
	}

	@Test
	public void tempCredentialThenAuthToken() throws Exception {
		String token = login("u1");
		assertEquals(32, token.length());
		assertNotEquals(OpenAPIAdapter.temp_token, token);
		assertEquals(32, OpenAPIAdapter.temp_token.length());
		assertTrue(OpenAPIAdapter.hasAuthToken());
		// A successful token exchange empties the store.
		assertTrue(TempDataStore.getInstance().isEmpty());
	}

	@Test
	public void authTokenWithoutVerifierFails() throws Exception {
		OpenAPIAdapter.getTempCredential("u2", "sandbox", GAME_SERVER);
		try {
			OpenAPIAdapter.getAuthToken("u2", "sandbox", GAME_SERVER);
			fail();
		} catch (Exception e) {
			assertEquals("No Verifier Info", e.getMessage());
		}
		// The failed exchange leaves no auth token, yet sendAPIRequest still answers with a
		// status.
		assertFalse(OpenAPIAdapter.hasAuthToken());
		// a request signed with the temp token is refused, not a crash
		assertEquals(401, OpenAPIAdapter.sendAPIRequest(OpenAPIList.people_get, "/@me/@self", null, null).statusCode);
	}

	@Test
	public void gameServerFailuresReachTheCaller() throws Exception {
		try {
			OpenAPIAdapter.getTempCredential("", "sandbox", GAME_SERVER);
			fail();
		} catch (Exception e) {
			// A failed temporary-credential request leaves temp_token empty.
			assertEquals("", OpenAPIAdapter.temp_token);
		}
		try {
			OpenAPIAdapter.authorizeSignForServer("u5", "sign", "1", GAME_SERVER + "/none");
			fail();
		} catch (Exception expected) {
		}
		OpenAPIAdapter.getTempCredential("u5", "sandbox", GAME_SERVER);
		TempDataStore.getInstance().put("verifier", "v-u5");
		try {
			// The stored verifier belongs to u5, so the exchange for u6 must fail.
			OpenAPIAdapter.getAuthToken("u6", "sandbox", GAME_SERVER);
			fail();
		} catch (Exception expected) {
		}
		assertFalse(OpenAPIAdapter.hasAuthToken());
	}

	@Test
	public void transactionReachesOpenAPIAction() throws Exception {
		// Stored with a trailing slash before login; the transaction calls must still reach the
		// game server.
		TempDataStore.getInstance().put("gameServer", GAME_SERVER + "/");
		login("u3");
		// The post data holds plus, slash, equals, space and percent, which must come back
		// unchanged in api_postdata.
		String answer = OpenAPIAdapter.createNewTransaction("u3", "sandbox", "bank_debit_create", "/@app/@self", "", "{\"receipt\":\"a+b/c== 100%\"}");
		JSONObject o = new JSONObject(answer);
		assertEquals("u3", o.getString("pfuid"));
		assertEquals("bank_debit_create", o.getString("api"));
		assertEquals("{\"receipt\":\"a+b/c== 100%\"}", o.getString("api_postdata"));
		assertTrue(o.getInt("id") > 0);
		answer = OpenAPIAdapter.romteNotification("u3", "sandbox", "u7", "notification", "/@app/@self", "", "{}");
		assertEquals("u7", new JSONObject(answer).getString("receivedId"));
	}

	@Test
	public void signedRequestsAcceptedWrongSecretRefused() throws Exception {
		login("u4");
		OpenAPIResult people = OpenAPIAdapter.sendAPIRequest(OpenAPIList.people_get, "/@me/@self",
				Collections.singletonMap("fields", "id,env"), null);
		assertEquals(people.detailContent, 200, people.statusCode);
		assertEquals("u4", new JSONObject(people.detailContent).getJSONObject("entry").getString("id"));
		Map<String, String> query = new TreeMap<String, String>();
		query.put("fields", "id,env");
		// A space, tilde and asterisk in a query value must be encoded the same way on both sides,
		// or the signature check fails.
		query.put("nick", "a b~*");
		assertEquals(200, OpenAPIAdapter.sendAPIRequest(OpenAPIList.people_get, "/@me/@self", query, null).statusCode);

		OpenAPIResult put = OpenAPIAdapter.sendAPIRequest(OpenAPIList.appdata_put, "/@me/@self", null, "{\"level\":\"7\"}");
		assertEquals(200, put.statusCode);
		// The stored value is read back under the user's own id in the entry.
		assertEquals("7", new JSONObject(put.detailContent).getJSONObject("entry").getJSONObject("u4").getString("level"));

		// Only the secret changes; a signature made with it is refused with 401.
		OpenAPIAdapter.consumer_secret = "wrong";
		assertEquals(401, OpenAPIAdapter.sendAPIRequest(OpenAPIList.people_get, "/@me/@self", null, null).statusCode);
	}

	@Test
	public void encB64IsStandardBase64() {
		// Lengths 3, 4 and 5 give Base64 with no padding, two "=" and one "=" respectively.
		for (int n = 3; n <= 5; n++) {
			byte[] b = new byte[n];
			for (int i = 0; i < n; i++) {
				b[i] = (byte) (0xF7 - 61 * i);
			}
			assertEquals(Base64.getEncoder().encodeToString(b), OpenAPIAdapter.encB64(b));
		}
	}
}
