/*
 * Samples this process's CPU share plus memory and storage figures once a second and appends them
 * to the shared PerformanceData buffers, keeping the last ten of each. getInstance replaces the
 * current sampler: it shuts down the old one's executor and closes its stat files. start then
 * schedules run every 1000 ms on the new instance, and stop cancels it. One static lock is shared
 * by getInstance, start, stop and run, so a sample is never taken while the instance is being
 * swapped or its schedule changed. run reads the static instance rather than this, so it always
 * writes through whichever sampler is current.
 */
package com.testin.agent.common;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.testin.agent.base.PerformanceData;
import com.testin.agent.utils.DeviceStats;

import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

/*
 * 封装线程管理调度类
 */
public final class PerformanceSampler implements Runnable{

	private static final String TAG = "ThreadScheduleder";
	
	/**
	 * Static so that one lock covers every instance, including an old one whose task may still be
	 * running while getInstance replaces it.
	 */
	private static ReentrantLock uploadLock = new ReentrantLock();
	
	private ScheduledExecutorService executor;
	private ScheduledFuture scheduledTask;
	/**
	 * Set true before scheduling and false before cancelling, so run and start can tell whether a
	 * schedule is active.
	 */
	private AtomicBoolean running;
	private static PerformanceSampler instance = null;
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, Boolean> flags;
	
	/* 
	 * cpu sampler 
	 * */
	private RandomAccessFile procStatFile = null,  appStatFile = null;
	/**
	 * Cumulative tick totals from the previous read. They stay null until the first successful
	 * read, which only records them as a baseline.
	 */
	private Long lastCpuTime = null, lastAppTime = null;
	/**
	 * Once set, getCpuUsage returns an empty string for the rest of this instance's life. Only a
	 * new instance from getInstance reads the CPU figures again.
	 */
	private boolean cpuError = false;
	
	/**
	 * 初始化调度线程
	 */
	private PerformanceSampler()
	{
		running = new AtomicBoolean(false);
		new HashMap<Integer, Boolean>();
		// 设置定时线程
		executor = Executors.newSingleThreadScheduledExecutor();
	}

	
	/**
	 * 启动线程
	 */
	private void startScheduling() {
		if (!running.get()) {
			running.set(true);
			// The initial delay of 0 takes the first sample at once. Later samples follow every
			// 1000 ms.
			scheduledTask = executor.scheduleAtFixedRate(this, 0, 1000,
					TimeUnit.MILLISECONDS);
		}
	}
	
	/**
	 * 创建新的实例并作为当前实例，结束旧实例的线程并关闭其文件
	 */
	public static PerformanceSampler getInstance()
	{
		uploadLock.lock();
		try{
			if (instance != null) {
				instance.executor.shutdownNow();
				instance.closeStatFiles();
			}
			// The new instance starts with running false, so callers must call start before any
			// sampling happens.
			instance = new PerformanceSampler();
		}
		finally {
			uploadLock.unlock();
		}

		//返回实例
		return instance;
	}
	
	@Override
	public final void run() // 每隔1秒执行
	{
		PerformanceSampler currentSession = PerformanceSampler.instance;
		
		// Checked again here because a run already queued when stop cleared the flag must not add
		// a sample.
		if (currentSession.running.get()) {
			uploadLock.lock();
			try {
				DeviceStats.refresh(null);

				// 每个缓冲队列最多保留最近10个数据
				String sample = DeviceStats.getMemoryRate();
				if (!TextUtils.isEmpty(sample)) {
					// Each buffer is capped at ten. When it is full, the oldest entry is dropped
					// before the new one is appended, and empty samples are skipped without
					// touching the buffer.
					if (PerformanceData.getInstance().memoryRates.size() == 10)
						PerformanceData.getInstance().memoryRates.removeFirst();
					
					PerformanceData.getInstance().memoryRates.addLast(sample);
				}
				
				String cpuUsage = getCpuUsage();
				if (!TextUtils.isEmpty(cpuUsage)) {
					if (PerformanceData.getInstance().cpuRates.size() == 10)
						PerformanceData.getInstance().cpuRates.removeFirst();
				
					PerformanceData.getInstance().cpuRates.addLast(cpuUsage);
				}
				
				sample= DeviceStats.getTotalSpace();
				if (!TextUtils.isEmpty(sample)) {
					if (PerformanceData.getInstance().totalSpaces.size() == 10)
						PerformanceData.getInstance().totalSpaces.removeFirst();
					
					PerformanceData.getInstance().totalSpaces.addLast(sample);
				}
				
				sample = DeviceStats.getFreeSpace();
				if (!TextUtils.isEmpty(sample)) {
					if (PerformanceData.getInstance().freeSpaces.size() == 10)
						PerformanceData.getInstance().freeSpaces.removeFirst();
					
					PerformanceData.getInstance().freeSpaces.addLast(sample);
				}
				
				sample = DeviceStats.getSdTotalSpace();
				if (!TextUtils.isEmpty(sample)) {
					if (PerformanceData.getInstance().sdTotalSpaces.size() == 10)
						PerformanceData.getInstance().sdTotalSpaces.removeFirst();
					
					PerformanceData.getInstance().sdTotalSpaces.addLast(sample);
				}
				
				sample = DeviceStats.getSdFreeSpace();
				if (!TextUtils.isEmpty(sample)) {
					if (PerformanceData.getInstance().sdFreeSpaces.size() == 10) {
						PerformanceData.getInstance().sdFreeSpaces.removeFirst();
						PerformanceData.getInstance().sdFreeSpaces.addLast(sample);
					} else {
						PerformanceData.getInstance().sdFreeSpaces.addLast(sample);
					}
				}

			}
			finally {
				uploadLock.unlock();
			}
		}
	}
	
	/**
	 * 开始 线程
	 */
	public static void start() {
		PerformanceSampler currentSession = PerformanceSampler.instance;
		if (currentSession == null) {
			return;
		}
		uploadLock.lock();
		try{
			// Prevents a second fixed-rate schedule when start is called twice, which would double
			// the sampling rate.
			if(!currentSession.running.get()){
				currentSession.running.set(true);
				currentSession.scheduledTask = currentSession.executor.scheduleAtFixedRate(currentSession, 0, 1000, TimeUnit.MILLISECONDS);
			}
		}finally{
			uploadLock.unlock();
		}
	}
	
	/**
	 * 结束 线程
	 */
	public static void stop() {
		PerformanceSampler currentSession = PerformanceSampler.instance;
		if (currentSession == null) {
			return;
		}
		
		// Read outside the lock. If the sampler was never started, running is false and the cancel
		// on the still-null scheduledTask is never reached.
		if(currentSession.running.get()){
			uploadLock.lock();
			try{
				currentSession.running.set(false);
				// Passing true allows an in-progress run to be interrupted as well as stopping
				// future runs.
				currentSession.scheduledTask.cancel(true);
			}finally{
				uploadLock.unlock();
			}
		}	
	}

	private void stopTask(boolean mayInterruptIfRunning)
	{
		if(running.get())
		{
			uploadLock.lock();
			try{
				PerformanceSampler.instance.running.set(false);
				PerformanceSampler.instance.scheduledTask.cancel(true);
			}
			finally {
				uploadLock.unlock();
			}
		}

	}

	private String getCpuUsage() 
	{
		String result = "";
		
		try {
			if (cpuError)
				return result;

			// The files are opened once and kept open. Later calls seek back to the start to
			// reread fresh counters instead of reopening them.
			if (appStatFile == null || procStatFile == null) {
				procStatFile = new RandomAccessFile("/proc/stat","r");
				appStatFile = new RandomAccessFile("/proc/"+ android.os.Process.myPid()+"/stat", "r");
			} else {
				procStatFile.seek(0L);
				appStatFile.seek(0L);
			}

			String procStatString = procStatFile.readLine();
			String appStatString = appStatFile.readLine();
			// The first line of /proc/stat is "cpu" followed by two spaces, so index 1 is empty.
			// Indices 2–8 are the seven tick counters from user through softirq.
			String[] procStats = procStatString.split(" ");
			String[] appStats = appStatString.split(" ");
			long cputime = Long.parseLong(procStats[2])
					+ Long.parseLong(procStats[3])
					+ Long.parseLong(procStats[4])
					+ Long.parseLong(procStats[5])
					+ Long.parseLong(procStats[6])
					+ Long.parseLong(procStats[7])
					+ Long.parseLong(procStats[8]);
			// Fields 13–16 of /proc/<pid>/stat are this process's user and system ticks plus those
			// of its waited-for children.
			long apptime = Long.parseLong(appStats[13])
					+ Long.parseLong(appStats[14])
					+ Long.parseLong(appStats[15])
					+ Long.parseLong(appStats[16]);
			// The first call has no previous totals, so it stores a baseline and returns "". A
			// usable rate therefore first appears on the second run, one second later.
			if (lastCpuTime == null && lastAppTime == null) {
				lastCpuTime = cputime;
				lastAppTime = apptime;
				return result;
			}

			double appDelta = apptime - lastAppTime;
			double cpuDelta = cputime - lastCpuTime;
			// This is the fraction of all CPU ticks used by this process since the last call. For
			// example, 5 app ticks out of 200 total gives 0.025, formatted as "0.02500".
			double cpuRate = 1.0D * appDelta / cpuDelta;
			// A rate of zero or below gives "", but the baselines are still advanced below. If
			// cpuDelta is 0 and appDelta is positive, the rate is infinite, the BigDecimal
			// constructor throws, and the catch turns CPU sampling off.
			if (cpuRate > 0.0D) {
				DecimalFormat df = new DecimalFormat("0.00000");
				result = df.format(new BigDecimal(cpuRate));
			}
			lastCpuTime = cputime;
			lastAppTime = apptime;
		} catch (Exception e) {
			result = "";
			cpuError = true;
			closeStatFiles();
		}
		
		return result;
	}

	/**
	 * Close failures are ignored because this runs on the error path and during instance
	 * replacement, where nothing further can be done.
	 */
	private void closeStatFiles() {
		try {
			if (procStatFile != null)
				procStatFile.close();
			if (appStatFile != null)
				appStatFile.close();
		} catch (Exception e) {
		}
	}
}
