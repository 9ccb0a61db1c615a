/*
 * Keeps one process-wide set of six string queues for performance samples, reached through
 * getInstance. The list references never change, but any code holding the instance can change
 * their contents.
 */
package com.testin.agent.base;

import java.util.LinkedList;

/**
 * 性能采样的缓冲队列
 */
public final class PerformanceData {

	private static final PerformanceData instance = new PerformanceData();

	public final LinkedList<String> memoryRates = new LinkedList<String>();
	public final LinkedList<String> cpuRates = new LinkedList<String>();
	public final LinkedList<String> totalSpaces = new LinkedList<String>();
	public final LinkedList<String> freeSpaces = new LinkedList<String>();
	public final LinkedList<String> sdTotalSpaces = new LinkedList<String>();
	public final LinkedList<String> sdFreeSpaces = new LinkedList<String>();

	public static PerformanceData getInstance() {
		return instance;
	}
}
