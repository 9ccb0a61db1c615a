/*
 * Runs one command off the UI thread behind a progress dialog: the dialog opens, a new thread
 * calls execute, then the dialog is closed and the command's callback is called on the UI thread.
 */
package com.talnora.core.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;

import com.talnora.core.task.command.abstracts.EfunCommand;

/**
 * 显示进度框，在后台线程执行命令，完成后在 UI 线程回调
 */
public class EfunCommandExecute {

	private static final EfunCommandExecute instance = new EfunCommandExecute();

	public static EfunCommandExecute getInstance() {
		return instance;
	}

	public void asynExecute(final Activity activity, final EfunCommand command) {
		final ProgressDialog dialog = ProgressDialog.show(activity, null, command.getCommandMsg());
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Blocks this worker thread until the command finishes; the dialog stays up
				// meanwhile.
				command.execute();
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// 窗口已关闭（Activity 结束或销毁）时不能再关进度框
						if (Build.VERSION.SDK_INT >= 17 ? !activity.isDestroyed() : !activity.isFinishing()) {
							dialog.dismiss();
						}
						// The callback is optional and still runs when the dialog was not
						// dismissed.
						if (command.getCallback() != null) {
							command.getCallback().cmdCallBack(command);
						}
					}
				});
			}
		}).start();
	}
}
