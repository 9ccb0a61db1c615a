/*
 * Both login and registration store the event type in a shared static field and then run the same
 * push-time and ping bookkeeping.
 */
package com.talnora.os.listeners;

import android.content.Context;
import android.util.Log;

import com.talnora.checknet.entrance.EfunCheckPing;
import com.talnora.os.control.AdsEventListener;
import com.talnora.pushnotification.task.EfunPushManager;

public class EventListener extends AdsEventListener {
    /**
     * Static, so it holds the type of whichever login or registration event came last.
     */
    public static int loginType;

    @Override
    public void loginEvent(Context context, int type) {
        Log.i("efun", "login:" + type);
        loginType = type;
        initPush(context);
    }

    @Override
    public void registerEvent(Context context, int type) {
        Log.i("efun", "event_reg:" + type);
        loginType = type;
        initPush(context);
    }

    private void initPush(Context context) {
        // Records the current time as the last login time, then starts a ping check with fixed
        // arguments.
        EfunPushManager.getInstance().saveLastLoginTime(context, System.currentTimeMillis());
        EfunCheckPing.getInstance().check(context, "", "", "", "2");
    }

}
