/*
 * Builds a crash record from a message and a throwable, then either uploads it or stores it in the
 * crash table, depending on the report policy from ConfigUtils. In upload mode a worker thread
 * posts the record as JSON to "/cpi/crash". A missing connection, a rejected reply or a failed
 * post all fall back to storing the record. The calling thread polls the shared volatile finished
 * flag until the upload or caching path sets it.
 */
package com.testin.agent.common;

import android.content.Context;
import android.util.Log;

import com.testin.agent.base.AgentContext;
import com.testin.agent.db.CrashRecord;
import com.testin.agent.entry.DeviceInfoEntry;
import com.testin.agent.entry.NetworkEntry;
import com.testin.agent.utils.ConfigUtils;
import com.testin.agent.utils.NetworkUtils;
import com.testin.agent.utils.ReportJsonUtils;
import com.testin.agent.utils.SystemInfoUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class CrashHandler {
	private static final String TAG = "CustomExceptionHandler";
	/**
	 * Compared against ConfigUtils.getReportPolicy in handleException: 0 sends the record, 1 only
	 * stores it.
	 */
	private static final int MODE_UPLOAD = 0;
	private static final int MODE_CACHE = 1;

	private Context mContext;
	private HttpUploader uploader;
	/**
	 * Volatile so the wait loop in handleException sees the write made by the upload thread.
	 */
	private volatile boolean finished;

	public CrashHandler() {
		uploader = null;
		finished = false;
	}

	public static void setup() {
	}

	public static void teardown() {
	}

	private static void resetState() {
	}

	public static void release() {
	}

	public static void flush() {
	}

	private static void clearCache() {
	}

	/**
	 * Keeps the context for config, network and storage lookups and creates the uploader that
	 * handleException uses.
	 */
	public CrashHandler(Context ctx) {
		uploader = null;
		finished = false;
		mContext = ctx;
		if (uploader == null)
			uploader = new HttpUploader();
	}

	/**
	 * Does not return until finished is true, so the caller is held until the record has been
	 * handled.
	 */
	public final void handleException(String message, Throwable throwable) {
		final CrashRecord crashRecord = createCrashRecord(message, throwable);
		switch (ConfigUtils.getReportPolicy(mContext)) {
		case MODE_UPLOAD:
			// With no connection the record is stored on this thread; the save completes before
			// the wait loop is reached.
			if (!NetworkUtils.isNetworkConnected(mContext)) {
				finished = true;
				ReportJsonUtils.saveToCrashTable(mContext, crashRecord);
			} else {
				// The JSON is built on the calling thread, before the worker starts.
				final String crashMsg = ReportJsonUtils.buildReportJsonWithExtra(crashRecord);
				Thread thread = new Thread(new Runnable() {
					public final void run() {
						try {
							SystemInfoUtils.prepare(null);
							int timeout = ConfigUtils.getTimeout(mContext);
							HttpResponse response = uploader.post(NetworkUtils.buildUrl("/cpi/crash"), crashMsg, "exception", timeout);
							// Only a 200 status whose "en" field is 0 leaves the record unstored;
							// any other status is kept for later.
							if (response.getStatusLine().getStatusCode() == 200) {
								JSONObject json = new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8"));
								// a non-zero "en" means the server rejected it, so keep it for later
								switch (json.getInt("en")) {
								case 0:
									break;
								default:
									ReportJsonUtils.saveToCrashTable(mContext, crashRecord);
								}
							} else {
								ReportJsonUtils.saveToCrashTable(mContext, crashRecord);
							}
						} catch (Exception e) {
							// Any failure, including an unparsable body or a missing "en" key,
							// also stores the record.
							ReportJsonUtils.saveToCrashTable(mContext, crashRecord);
							CrashHandler.logMessage("Java code Crash info upload failled");
						} finally {
							// Set in finally so the waiting caller is released whatever the
							// outcome of the post.
							finished = true;
						}
					}
				});
				thread.start();
			}
			break;
		case MODE_CACHE:
			try {
				ReportJsonUtils.saveToCrashTable(mContext, crashRecord);
			} catch (Exception e) {
				CrashHandler.logMessage("Java code Crash info cache failled");
			} finally {
				finished = true;
			}
			break;
		}
		// block until the record has been uploaded or cached
		while (!finished)
			try {
				// Checks about once per millisecond; an interrupt is swallowed and waiting
				// continues.
				Thread.sleep(1L);
			} catch (InterruptedException e) {
			}
	}

	public static void logMessage(String message) {
		Log.i("TestAgent", message);
	}

	private CrashRecord createCrashRecord(String message, Throwable throwable) {
		CrashRecord crashRecord = new CrashRecord();
		try {
			DeviceInfoEntry deviceInfo = AgentContext.getInstance().getDeviceInfo();
			NetworkEntry netInfo = AgentContext.getInstance().getNetworkInfo();
			crashRecord.setCrashType("1");
			// Seconds, not milliseconds: 1700000000123 ms becomes "1700000000".
			crashRecord.setCrashTime(String.valueOf(System.currentTimeMillis()/1000));
			crashRecord.setCrashTag("exception");
			crashRecord.setCrashPro("4.0");
			crashRecord.setCrashDei(deviceInfo.toJson().toString());
			crashRecord.setCrashMach(SystemInfoUtils.getMachineInfo().toString());
			crashRecord.setCrashMsg(message);
			crashRecord.setCrashNwt(netInfo.toJson().toString());
			crashRecord.setCrashAct(SystemInfoUtils.getCurrentActivity(mContext));
			StringWriter stringWriter = new StringWriter();
			PrintWriter printWriter = new PrintWriter(stringWriter);
			// The full stack trace is captured as text into the record.
			throwable.printStackTrace(printWriter);
			printWriter.close();
			crashRecord.setCrashEt(stringWriter.toString());
			crashRecord.setCrashLog(SystemInfoUtils.getLog());
			crashRecord.setCrashCsc(ReportJsonUtils.buildUneArray().toString());
			// The crash count starts at 0 and the upload limit comes from config.
			crashRecord.setCrashedNum(0);
			crashRecord.setMaxUploadNum(ConfigUtils.getMaxUploadNum(mContext));
		} catch (Exception e) {
			CrashHandler.logMessage("CustomExceptionHandler: createCrashAnnal() throw exception");
		}
		return crashRecord;
	}

	/**
	 * Renders the stack trace the same way createCrashRecord does.
	 */
	private static String stackTraceToString(Throwable throwable) {
		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		throwable.printStackTrace(printWriter);
		printWriter.close();
		return writer.toString();
	}
}
