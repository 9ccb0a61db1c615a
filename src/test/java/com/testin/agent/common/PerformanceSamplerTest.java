/*
 * Checks that PerformanceSampler fills the five memory and storage queues of the PerformanceData
 * singleton and caps each one at ten entries.
 */
package com.testin.agent.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.testin.agent.base.PerformanceData;

import java.util.LinkedList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PerformanceSamplerTest {

	@Test
	public void samplerFillsAndCapsItsQueues() throws Exception {
		PerformanceData d = PerformanceData.getInstance();
		LinkedList<?>[] queues = { d.memoryRates, d.totalSpaces, d.freeSpaces, d.sdTotalSpaces, d.sdFreeSpaces };
		for (LinkedList<?> q : queues) {
			// The singleton's queues are cleared first, since their contents can outlast earlier
			// tests.
			q.clear();
		}
		PerformanceSampler sampler = PerformanceSampler.getInstance();
		PerformanceSampler.start();
		// Waits at most 250 × 20 ms = 5 s for the scheduled first tick, which fills sdFreeSpaces.
		for (int i = 0; i < 250 && d.sdFreeSpaces.isEmpty(); i++) {
			Thread.sleep(20);
		}
		// the first tick came from the schedule; the next ones are hurried
		for (int i = 0; i < 12; i++) {
			sampler.run();
		}
		PerformanceSampler.stop();
		for (LinkedList<?> q : queues) {
			// One scheduled tick plus twelve direct runs give at least 13 samples, so a size of
			// exactly 10 shows the cap.
			assertEquals(10, q.size());
		}
		assertTrue(d.memoryRates.getLast().matches("0\\.\\d{5}"));
		// cpuRates is checked only against the cap, not for an exact count.
		assertTrue(d.cpuRates.size() <= 10);
	}
}
