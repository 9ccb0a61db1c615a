/*
 * Gathers crash context as JSON and text: prepare snapshots stack traces, getOtherInfo turns that
 * snapshot into one JSON object per thread, getMachineInfo combines build fields with
 * PerformanceData samples, and two helpers read the top activity and recent logcat lines. Each
 * helper returns an empty or partial result instead of throwing.
 */
package com.testin.agent.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.testin.agent.base.PerformanceData;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 崩溃时的机器、线程、界面与日志信息
 */
public final class SystemInfoUtils {

	/**
	 * Empty until prepare runs, so getOtherInfo then returns an empty array.
	 */
	private static Map<Thread, StackTraceElement[]> threads = Collections.emptyMap();

	/**
	 * 记下线程的堆栈；thread 为 null 时记下全部线程
	 */
	public static synchronized void prepare(Thread thread) {
		// Stacks are captured now, not when getOtherInfo is called.
		threads = thread == null ? Thread.getAllStackTraces() : Collections.singletonMap(thread, thread.getStackTrace());
	}

	public static synchronized JSONArray getOtherInfo() {
		JSONArray array = new JSONArray();
		for (Map.Entry<Thread, StackTraceElement[]> e : threads.entrySet()) {
			StringBuilder stack = new StringBuilder();
			for (StackTraceElement element : e.getValue()) {
				// Each frame becomes "at " plus the frame text and a newline.
				stack.append("at ").append(element).append('\n');
			}
			try {
				// A thread whose entry fails to build is skipped; the rest are still added.
				array.put(new JSONObject().put("name", e.getKey().getName()).put("state", e.getKey().getState().toString())
						.put("stack", stack.toString()));
			} catch (Exception ex) {
			}
		}
		return array;
	}

	public static JSONObject getMachineInfo() {
		JSONObject mach = new JSONObject();
		PerformanceData data = PerformanceData.getInstance();
		// A failing put stops filling, so later keys are missing from the returned object.
		try {
			mach.put("mod", Build.MODEL);
			mach.put("man", Build.MANUFACTURER);
			mach.put("abi", Build.CPU_ABI);
			mach.put("mr", new JSONArray(data.memoryRates));
			mach.put("cpu", new JSONArray(data.cpuRates));
			mach.put("ts", new JSONArray(data.totalSpaces));
			mach.put("fs", new JSONArray(data.freeSpaces));
			mach.put("sts", new JSONArray(data.sdTotalSpaces));
			mach.put("sfs", new JSONArray(data.sdFreeSpaces));
		} catch (Exception e) {
		}
		return mach;
	}

	public static String getCurrentActivity(Context context) {
		try {
			List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
			// Only the top task is asked for; an empty list gives "".
			return tasks.isEmpty() ? "" : tasks.get(0).topActivity.getClassName();
		} catch (Exception e) {
			// Any failure while querying tasks gives "".
			return "";
		}
	}

	/**
	 * 最近的系统日志，取不到时为空串
	 */
	public static String getLog() {
		StringBuilder log = new StringBuilder();
		Process p = null;
		try {
			// -d dumps the buffer and exits, -t 200 keeps only the last 200 lines.
			p = Runtime.getRuntime().exec(new String[] { "logcat", "-d", "-t", "200" });
			BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
			for (String line; (line = in.readLine()) != null;) {
				log.append(line).append('\n');
			}
			in.close();
		} catch (Exception e) {
		} finally {
			// 结束 logcat 进程并关闭它的输出流
			if (p != null) {
				p.destroy();
			}
		}
		// If reading fails midway, the lines read so far are returned.
		return log.toString();
	}
}
