/*
 * Callback handed the command object after it has run, so the caller can read its results from it.
 */
package com.talnora.core.task;

import com.talnora.core.task.command.abstracts.EfunCommand;

public interface EfunCommandCallBack {

	void cmdCallBack(EfunCommand command);
}
