/*
 * Checks that the common CrashHandler's handleException sends the collector a report whose data
 * object keeps the caller's message in "msg" and the exception's stack trace in "et". tearDown
 * puts back the default uncaught-exception handler captured when the test object was built, so a
 * handler installed during the test does not reach later tests.
 */
package com.testin.agent.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talnora.stub.CollectorStub;
import com.talnora.stub.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

	private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();

	@After
	public void tearDown() {
		Thread.setDefaultUncaughtExceptionHandler(original);
	}

	@Test
	public void handleExceptionKeepsTheMessage() throws Exception {
		StubServer.start();
		Application app = RuntimeEnvironment.getApplication();
		com.testin.agent.javacrash.CrashHandler.getInstance().init(app);
		new CrashHandler(app).handleException("login failed", new IllegalArgumentException("bad token"));
		// The newest collector body is taken as this call's report, since reports keeps bodies in
		// arrival order; it must already be there when handleException returns.
		JSONObject data = new JSONObject(CollectorStub.reports.get(CollectorStub.reports.size() - 1)).getJSONObject("data");
		assertEquals("login failed", data.getString("msg"));
		// startsWith is used because "et" holds the whole stack trace, whose first line is the
		// exception's toString.
		assertTrue(data.getString("et").startsWith("java.lang.IllegalArgumentException: bad token"));
	}
}
