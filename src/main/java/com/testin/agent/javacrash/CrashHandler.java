/*
 * Installs itself as the process-wide default uncaught-exception handler. On a crash it builds a
 * CrashRecord from device, network, system, log and stack-trace data. Depending on the configured
 * report policy, it either posts the record as JSON to the collector or stores it in the crash
 * table. init must run first so the context and the previous handler are captured. The crashing
 * thread waits until the volatile handled flag is set, then passes the crash to the previous
 * handler; a crash arriving after the flag is set ends the process instead.
 */
package com.testin.agent.javacrash;

import android.content.Context;
import android.os.Process;

import com.testin.agent.base.AgentContext;
import com.testin.agent.common.AgentLog;
import com.testin.agent.common.HttpUploader;
import com.testin.agent.common.PerformanceSampler;
import com.testin.agent.db.CrashRecord;
import com.testin.agent.entry.DeviceInfoEntry;
import com.testin.agent.entry.NetworkEntry;
import com.testin.agent.utils.NetworkUtils;
import com.testin.agent.utils.ReportJsonUtils;
import com.testin.agent.utils.ConfigUtils;
import com.testin.agent.utils.SystemInfoUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Java代码错误的异常捕获类
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "CrashHandler";

	/**
	 * Lazily created single instance; getInstance is synchronized so concurrent first calls create
	 * only one.
	 */
	private static CrashHandler instance = null;
	/**
	 * Handler installed before this one; it receives the crash once the record has been sent or
	 * saved.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context mContext;
	// Written by the upload thread while the crashing thread waits on it
	private volatile boolean handled = false;
	private HttpUploader uploader;
	/**
	 * Values returned by ConfigUtils.getReportPolicy: 0 tries to post at once, 1 only stores the
	 * record locally.
	 */
	private final static int UPLOAD_MODE = 0;
	private final static int CACHE_MODE = 1;

	private CrashHandler() {
		if (uploader == null) {
			uploader = new HttpUploader();
		}
	}

	public static synchronized CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public final void init(Context context) {
		mContext = context;
		// 再次 init 时保留 agent 之前的处理器
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread
					.getDefaultUncaughtExceptionHandler();
		}
		AgentContext.getInstance().init(context);
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable throwable) {
		SystemInfoUtils.prepare(null);

		// Only the first crash is reported; once handled is true, any later call ends the process
		// without delegating.
		if (!handled) {
			PerformanceSampler.stop();
			final CrashRecord crashRecord = collectCrashInfo(throwable);
			switch (ConfigUtils.getReportPolicy(mContext)) {
				case UPLOAD_MODE:
					// With no connection the record is saved on this thread and the flag is set
					// before the wait loop below.
					if (!NetworkUtils.isNetworkConnected(mContext)) {
						handled = true;
						ReportJsonUtils.saveToCrashTable(mContext, crashRecord);
					} else {
						final String crashMsg = ReportJsonUtils
								.buildReportJson(crashRecord);
						// The post runs on its own thread while the crashing thread waits in the
						// polling loop for it to finish.
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									SystemInfoUtils.prepare(null);
									
									final int timeout = ConfigUtils
											.getTimeout(mContext);

									final HttpResponse uploadResult = uploader.post(buildUrl("/cpi/crash"), crashMsg, "submit", timeout);
									if (uploadResult.getStatusLine()
											.getStatusCode() == 200) {
										JSONObject json = new JSONObject(EntityUtils.toString(uploadResult.getEntity(), "UTF-8"));

										// A 200 reply counts as accepted only when its "en" field
										// is 0; any other value is handled like a failed post, and
										// the record is kept locally.
										switch(json.getInt("en")) {
										case 0:
											break;
										default:
											ReportJsonUtils.saveToCrashTable(mContext, crashRecord);
											break;
										}
									} else {
										ReportJsonUtils.saveToCrashTable(
												mContext, crashRecord);
									}
								} catch (Exception e) {
									ReportJsonUtils.saveToCrashTable(
											mContext, crashRecord);
									AgentLog.error("Java code Crash info upload failled");
								} finally {
									// Set on every outcome, including exceptions, which releases
									// the waiting crashing thread.
									handled = true;
								}
							}
						}).start();
					}

					break;
				case CACHE_MODE:
					try {
						ReportJsonUtils.saveToCrashTable(mContext, crashRecord);
					} catch (Exception e) {
						AgentLog.error("Java code Crash info cache failled");
					} finally {
						handled = true;
					}
					break;
			}

			// Polls every millisecond and ignores interrupts, so the thread does not move on until
			// the record is sent or saved.
			while (!handled) {
				try {
					Thread.sleep(1L);
				} catch (InterruptedException e) {
					// keep waiting until the crash record has been handled
				}
			}

			defaultHandler.uncaughtException(thread, throwable);
		} else {
			Process.killProcess(Process.myPid());
		}
	}

    /**
     * Gathers every field of the record; the stack trace is printed into a StringWriter to capture
     * it as text.
     */
    private synchronized CrashRecord collectCrashInfo(Throwable throwable) {
		long startTime = System.currentTimeMillis();
		final DeviceInfoEntry deviceInfo = AgentContext.getInstance().getDeviceInfo();
		final NetworkEntry netInfo = AgentContext.getInstance().getNetworkInfo();

		CrashRecord crashRecord = new CrashRecord();

		crashRecord.setCrashType("1"); // Java code Crash
		// Stored in seconds, so 12345678 ms becomes "12345".
		crashRecord.setCrashTime(String.valueOf(System.currentTimeMillis() / 1000));
		crashRecord.setCrashTag("submit");
		crashRecord.setCrashPro("4.0");
		crashRecord.setCrashDei(deviceInfo.toJson().toString());
		crashRecord.setCrashMach(SystemInfoUtils.getMachineInfo().toString());
		crashRecord.setCrashOti(SystemInfoUtils.getOtherInfo().toString());
		crashRecord.setCrashNwt(netInfo.toJson().toString());
		crashRecord.setCrashAct(SystemInfoUtils.getCurrentActivity(mContext));

		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		throwable.printStackTrace(printWriter);
		printWriter.close();

		crashRecord.setCrashEt(stringWriter.toString());
		crashRecord.setCrashLog(SystemInfoUtils.getLog());
		crashRecord.setCrashCsc(ReportJsonUtils.buildUneArray().toString());
		// The attempt counter starts at 0, and the cap comes from the current configuration.
		crashRecord.setCrashedNum(0);
		crashRecord.setMaxUploadNum(ConfigUtils.getMaxUploadNum(mContext));
		
		return crashRecord;
	}
    
    private static String buildUrl(String path) {
    	return "http://" + AgentContext.getInstance().collectorHost + path; 
    }

	/**
	 * Renders a throwable's full stack trace as text, the same way collectCrashInfo does.
	 */
	private static String stackTraceToString(Throwable aThrowable) {
		Writer result = new StringWriter();
		PrintWriter printWriter = new PrintWriter(result);
		aThrowable.printStackTrace(printWriter);
		printWriter.close();
		return result.toString();
	}
}
