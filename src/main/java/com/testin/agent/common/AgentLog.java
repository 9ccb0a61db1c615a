/*
 * Writes error messages to the Android log under the tag TestAgent.
 */
package com.testin.agent.common;

import android.util.Log;

public final class AgentLog {

	public static void error(String msg) {
		Log.e("TestAgent", msg);
	}
}
