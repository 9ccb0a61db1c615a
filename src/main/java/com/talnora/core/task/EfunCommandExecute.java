package com.talnora.core.task;

import android.app.Activity;
import android.app.ProgressDialog;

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
				command.execute();
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						if (command.getCallback() != null) {
							command.getCallback().cmdCallBack(command);
						}
					}
				});
			}
		}).start();
	}
}
