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
import org.json.JSONArray;
import org.json.JSONObject;

public class CrashHandler {
	private static final String TAG = "CustomExceptionHandler";
	private static final int MODE_UPLOAD = 0;
	private static final int MODE_CACHE = 1;

	private Context mContext;
	private HttpUploader uploader;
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

	public CrashHandler(Context ctx) {
		uploader = null;
		finished = false;
		mContext = ctx;
		if (uploader == null)
			uploader = new HttpUploader();
	}

	public final void handleException(String paramString, Throwable paramThrowable) {
		final CrashRecord annal = createCrashRecord(paramString, paramThrowable);
		switch (ConfigUtils.getReportPolicy(mContext)) {
		case MODE_UPLOAD:
			if (!NetworkUtils.isNetworkConnected(mContext)) {
				finished = true;
				ReportJsonUtils.saveToCrashTable(mContext, annal);
			} else {
				final String crashMsg = ReportJsonUtils.buildReportJsonWithExtra(annal);
				Thread thread = new Thread(new Runnable() {
					public final void run() {
						try {
							SystemInfoUtils.prepare(null);
							int j = ConfigUtils.getTimeout(mContext);
							HttpResponse hRsp = uploader.post(NetworkUtils.buildUrl("/cpi/crash"), crashMsg, "exception", j);
							if (hRsp.getStatusLine().getStatusCode() == 200) {
								String str = EntityUtils.toString(hRsp.getEntity(), "UTF-8");
								JSONObject localJSONObject = new JSONObject(str);
								// a non-zero "en" means the server rejected it, so keep it for later
								switch (localJSONObject.getInt("en")) {
								case 0:
									break;
								default:
									ReportJsonUtils.saveToCrashTable(mContext, annal);
								}
							} else {
								new StringBuilder("ResponseCode: ").append(hRsp.getStatusLine().getStatusCode());
								ReportJsonUtils.saveToCrashTable(mContext, annal);
							}
						} catch (Exception localException2) {
							ReportJsonUtils.saveToCrashTable(mContext, annal);
							CrashHandler.logMessage("Java code Crash info upload failled");
							new StringBuilder("StackTrace: ").append(localException2.toString());
						} finally {
							finished = true;
						}
					}
				});
				thread.start();
			}
			break;
		case MODE_CACHE:
			try {
				ReportJsonUtils.saveToCrashTable(mContext, annal);
			} catch (Exception localException1) {
				CrashHandler.logMessage("Java code Crash info cache failled");
				new StringBuilder("StackTrace: ").append(localException1.toString());
			} finally {
				finished = true;
			}
			break;
		}
		// block until the record has been uploaded or cached
		while (!finished)
			try {
				Thread.sleep(1L);
			} catch (InterruptedException e) {
				new StringBuilder("StackTrace: ").append(e.toString());
			}
	}

	public static void logMessage(String paramString) {
		Log.i("TestAgent", paramString);
	}

	private CrashRecord createCrashRecord(String paramString, Throwable paramThrowable) {
		long l = System.currentTimeMillis();
		CrashRecord annal = new CrashRecord();
		try {
			DeviceInfoEntry localDeviceInfoEntry = AgentContext.getInstance().getDeviceInfo();
			NetworkEntry localNetworkEntry = AgentContext.getInstance().getNetworkInfo();
			annal.setCrashType("1");
			annal.setCrashTime(String.valueOf(System.currentTimeMillis()/1000));
			annal.setCrashTag("exception");
			annal.setCrashPro("4.0");
			annal.setCrashDei(localDeviceInfoEntry.toJson().toString());
			JSONObject localJSONObject1 = SystemInfoUtils.getMachineInfo();
			annal.setCrashMach(localJSONObject1.toString());
			annal.setCrashMsg(paramString);
			JSONObject localJSONObject2 = localNetworkEntry.toJson();
			annal.setCrashNwt(localJSONObject2.toString());
			annal.setCrashAct(SystemInfoUtils.getCurrentActivity(mContext));
			StringWriter localStringWriter = new StringWriter();
			PrintWriter localPrintWriter = new PrintWriter(localStringWriter);
			paramThrowable.printStackTrace(localPrintWriter);
			String str = localStringWriter.toString();
			localPrintWriter.close();
			annal.setCrashEt(str);
			annal.setCrashLog(SystemInfoUtils.getLog());
			JSONArray localJSONObject3 = ReportJsonUtils.buildUneArray();
			annal.setCrashCsc(localJSONObject3.toString());
			annal.setCrashedNum(0);
			annal.setMaxUploadNum(ConfigUtils.getMaxUploadNum(mContext));
		} catch (Exception localException) {
			CrashHandler.logMessage("CustomExceptionHandler: createCrashAnnal() throw exception");
			new StringBuilder("StackTrace: ").append(localException.toString());
		}
		long l2 = System.currentTimeMillis();
		new StringBuilder("\u6570\u636e\u91c7\u96c6\u8017\u65f6\uff08\u6beb\u79d2\uff09\uff1a").append(l2 - l);
		return annal;
	}

	private static String stackTraceToString(Throwable paramThrowable) {
		Writer localWriter = new StringWriter();
		PrintWriter localPrintWriter = new PrintWriter(localWriter);
		paramThrowable.printStackTrace(localPrintWriter);
		String str = localWriter.toString();
		localPrintWriter.close();
		return str;
	}
}
