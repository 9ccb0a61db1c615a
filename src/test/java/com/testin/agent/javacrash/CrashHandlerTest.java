/*
 * Drives the javacrash CrashHandler with real uncaught exceptions on new threads and checks where
 * each crash ends up: in the collector stub's reports or in the crashtable rows of
 * DatabaseHelper's database. install resets the singleton by reflection and makes a recording
 * handler the previous default, so each crash is handed on to passedOn and the test process keeps
 * running. die waits for that hand-off before any results are read.
 */
package com.testin.agent.javacrash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;

import com.talnora.stub.CollectorStub;
import com.talnora.stub.StubServer;
import com.testin.agent.base.AgentContext;
import com.testin.agent.base.DatabaseHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The dying thread adds to this list while the test thread reads it, hence a concurrent list.
	 */
	private final List<Throwable> passedOn = new CopyOnWriteArrayList<Throwable>();
	private Thread.UncaughtExceptionHandler original;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		original = Thread.getDefaultUncaughtExceptionHandler();
	}

	@After
	public void tearDown() {
		Thread.setDefaultUncaughtExceptionHandler(original);
	}

	/** Starts the agent as a fresh process would. */
	private void install() throws Exception {
		Field instance = CrashHandler.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Clearing the static instance makes getInstance build a new handler, which then finds the
		// recording handler as the previous default.
		instance.set(null, null);
		// the previous default handler records instead of ending the process
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
		CrashHandler.getInstance().init(app);
	}

	/** Lets a thread die of an uncaught exception; the handler passes it on to the previous one. */
	private void die(String message) throws Exception {
		IllegalStateException error = new IllegalStateException(message);
		Thread thread = new Thread(() -> {
			throw error;
		});
		thread.start();
		// The wait is bounded at 10 s so a hung handler cannot stall the test.
		thread.join(10000);
		// The last error handed on must be this one; by then the report has to be uploaded or
		// stored, since the tests read results straight away.
		assertEquals(error, passedOn.get(passedOn.size() - 1));
	}

	@Test
	public void uncaughtCrashReachesCollector() throws Exception {
		install();
		// MainActivity 再次创建时 init 又被调用
		CrashHandler.getInstance().init(app);
		die("boom upload");
		String last = CollectorStub.reports.get(CollectorStub.reports.size() - 1);
		String et = new JSONObject(last).getJSONObject("data").getString("et");
		assertTrue(et, et.startsWith("java.lang.IllegalStateException: boom upload"));
		assertTrue(et.contains("CrashHandlerTest"));
		assertEquals("1.0", new JSONObject(last).getJSONObject("dei").getString("av"));
		// A successful upload leaves no row in crashtable.
		assertEquals(0, rows().size());
	}

	@Test
	public void crashIsCachedOfflineRefusedOrInCacheMode() throws Exception {
		// The count taken before the crashes lets the last assertion show that none of the three
		// was uploaded.
		int sent = CollectorStub.reports.size();
		// reportPolicy 1 is written before install, so the new handler starts in cache mode.
		app.getSharedPreferences("TestinCrash", 0).edit().putInt("reportPolicy", 1).commit();
		install();
		die("boom cache");
		app.getSharedPreferences("TestinCrash", 0).edit().putInt("reportPolicy", 0).commit();
		install();
		// Port 1 on the loopback address refuses the connection, so the upload fails.
		AgentContext.getInstance().collectorHost = "127.0.0.1:1";
		die("boom refused");
		install();
		// With no active network, the handler finds the device offline.
		shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		die("boom offline");
		// The rows come back ordered by _id, which is the order the crashes were stored.
		List<String> rows = rows();
		assertEquals(3, rows.size());
		assertTrue(rows.get(0).startsWith("java.lang.IllegalStateException: boom cache"));
		assertTrue(rows.get(1).startsWith("java.lang.IllegalStateException: boom refused"));
		assertTrue(rows.get(2).startsWith("java.lang.IllegalStateException: boom offline"));
		assertEquals(sent, CollectorStub.reports.size());
	}

	private List<String> rows() {
		List<String> rows = new ArrayList<String>();
		SQLiteDatabase db = new DatabaseHelper(app).getReadableDatabase();
		Cursor c = db.rawQuery("SELECT et FROM crashtable ORDER BY _id", null);
		while (c.moveToNext()) {
			rows.add(c.getString(0));
		}
		db.close();
		return rows;
	}
}
