package com.talnora.os.listeners;

import android.content.Context;
import android.util.Log;

import com.talnora.checknet.entrance.EfunCheckPing;
import com.talnora.os.control.AdsEventListener;
import com.talnora.pushnotification.task.EfunPushManager;

public class EventListener extends AdsEventListener {
    public static int loginType;

    @Override
    public void loginEvent(Context context, int arg1) {
        Log.i("efun", "login:" + arg1);
        loginType = arg1;
        initPush(context);
    }

    @Override
    public void registerEvent(Context context, int arg1) {
        Log.i("efun", "event_reg:" + arg1);
        loginType = arg1;
        initPush(context);
    }

    private void initPush(Context mContext) {
        EfunPushManager.getInstance().saveLastLoginTime(mContext, System.currentTimeMillis());
        EfunCheckPing.getInstance().check(mContext, "", "", "", "2");
    }

}
