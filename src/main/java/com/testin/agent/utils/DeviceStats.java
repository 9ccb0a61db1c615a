/*
 * Samples memory use and storage sizes into static strings: refresh reads /proc/meminfo and StatFs
 * for the data directory and an SD directory, and the getters return the last values. refresh and
 * every getter lock the class, so a getter never sees a half-finished refresh. Any value that
 * cannot be read is an empty string.
 */
package com.testin.agent.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.DecimalFormat;

/**
 * 内存占用率与存储空间（字节）
 */
public final class DeviceStats {

	/**
	 * Empty strings until the first refresh.
	 */
	private static String memoryRate = "";
	private static String totalSpace = "";
	private static String freeSpace = "";
	private static String sdTotalSpace = "";
	private static String sdFreeSpace = "";

	/**
	 * 重新读取；sdDir 为 null 时取外部存储目录
	 */
	public static synchronized void refresh(File sdDir) {
		memoryRate = readMemoryRate();
		String[] data = readSpace(Environment.getDataDirectory());
		totalSpace = data[0];
		freeSpace = data[1];
		String[] sd = readSpace(sdDir == null ? Environment.getExternalStorageDirectory() : sdDir);
		sdTotalSpace = sd[0];
		sdFreeSpace = sd[1];
	}

	private static String readMemoryRate() {
		// -1 marks that no MemAvailable line was seen.
		long total = 0, available = -1, free = 0;
		try {
			BufferedReader in = new BufferedReader(new FileReader("/proc/meminfo"));
			for (String line; (line = in.readLine()) != null;) {
				// Example: "MemTotal:   2048000 kB" splits into "MemTotal:", "2048000" and "kB".
				String[] f = line.split("\\s+");
				if (f[0].equals("MemTotal:")) {
					total = Long.parseLong(f[1]);
				} else if (f[0].equals("MemAvailable:")) {
					available = Long.parseLong(f[1]);
				} else if (f[0].equals("MemFree:") || f[0].equals("Buffers:") || f[0].equals("Cached:")) {
					// 没有 MemAvailable 行的内核：以 free + buffers + cached 计
					free += Long.parseLong(f[1]);
				}
			}
			in.close();
		} catch (Exception e) {
			return "";
		}
		// Example: total 2000000 and available 500000 give 1500000/2000000 = "0.75000"; without
		// MemAvailable the free sum is used instead, and a zero total gives "".
		return total == 0 ? "" : new DecimalFormat("0.00000").format(1.0D * (total - (available < 0 ? free : available)) / total);
	}

	private static String[] readSpace(File dir) {
		try {
			StatFs fs = new StatFs(dir.getPath());
			long block = fs.getBlockSize();
			// Block size is long, so the products do not overflow: 4096 × 1000000 blocks gives
			// "4096000000" bytes.
			return new String[] { String.valueOf(block * fs.getBlockCount()), String.valueOf(block * fs.getAvailableBlocks()) };
		} catch (Exception e) {
			// A missing or unreadable directory yields two empty strings instead of failing
			// refresh.
			return new String[] { "", "" };
		}
	}

	public static synchronized String getMemoryRate() {
		return memoryRate;
	}

	public static synchronized String getTotalSpace() {
		return totalSpace;
	}

	public static synchronized String getFreeSpace() {
		return freeSpace;
	}

	public static synchronized String getSdTotalSpace() {
		return sdTotalSpace;
	}

	public static synchronized String getSdFreeSpace() {
		return sdFreeSpace;
	}
}
