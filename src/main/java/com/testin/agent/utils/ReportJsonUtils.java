package com.testin.agent.utils;

import android.content.Context;

import com.testin.agent.base.AgentContext;
import com.testin.agent.base.DatabaseHelper;
import com.testin.agent.db.CrashRecord;
import com.testin.agent.entry.ExceptionEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReportJsonUtils {
    public static String buildReportJson(CrashRecord annal) {
        JSONObject jsonObj = new JSONObject();

        try {
            ExceptionEntry crashInfo = new ExceptionEntry(); // 构造json
            crashInfo.setActName(annal.getCrashAct());
            crashInfo.setEventType(annal.getCrashEt());
            crashInfo.setSysLog(annal.getCrashLog());
            crashInfo.setUserDefine(new JSONArray(annal.getCrashCsc()));
            crashInfo.setThreads(new JSONArray(annal.getCrashOti()));
            crashInfo.setCrashTime(annal.getCrashTime());

            jsonObj.put("pro", annal.getCrashPro());
            jsonObj.put("dei", new JSONObject(annal.getCrashDei()));
            jsonObj.put("mach", new JSONObject(annal.getCrashMach()));
            jsonObj.put("nwt", new JSONObject(annal.getCrashNwt()));
            jsonObj.put("data", crashInfo.toJson());
        } catch (JSONException e) {
            new StringBuilder("StackTrace: ").append(e.toString());
        }
        return jsonObj.toString();
    }

    public static String buildReportJsonWithExtra(CrashRecord annal) {
        JSONObject jsonObj = new JSONObject();

        try {
            ExceptionEntry crashInfo = new ExceptionEntry();
            crashInfo.setActName(annal.getCrashAct());
            crashInfo.setEventType(annal.getCrashEt());
            crashInfo.setSysLog(annal.getCrashLog());
            crashInfo.setUserDefine(new JSONArray(annal.getCrashCsc()));
            crashInfo.setCrashMsg(annal.getCrashMsg());
            crashInfo.setCrashTime(annal.getCrashTime());

            jsonObj.put("pro", annal.getCrashPro());
            jsonObj.put("dei", new JSONObject(annal.getCrashDei()));
            jsonObj.put("mach", new JSONObject(annal.getCrashMach()));
            jsonObj.put("nwt", new JSONObject(annal.getCrashNwt()));
            jsonObj.put("data", crashInfo.toJsonWithMsg());
        } catch (JSONException e) {
            new StringBuilder("StackTrace: ").append(e.toString());
        }
        return jsonObj.toString();
    }

    /**
     * 构造部分字段
     */
    private static String buildReportJsonBasic(CrashRecord annal) {
        JSONObject jsonObj = new JSONObject();

        try {
            ExceptionEntry crashInfo = new ExceptionEntry();
            crashInfo.setActName(annal.getCrashAct());
            crashInfo.setEventType(annal.getCrashEt());
            crashInfo.setSysLog(annal.getCrashLog());
            crashInfo.setCrashTime(annal.getCrashTime());

            jsonObj.put("pro", annal.getCrashPro());
            jsonObj.put("dei", new JSONObject(annal.getCrashDei()));
            jsonObj.put("mach", new JSONObject(annal.getCrashMach()));
            jsonObj.put("nwt", new JSONObject(annal.getCrashNwt()));
            jsonObj.put("data", crashInfo.toJsonNoMsg());
        } catch (JSONException e) {
            new StringBuilder("StackTrace: ").append(e.toString());
        }
        return jsonObj.toString();
    }

    /*
     * 构造une
     * @return JSONArray une
     */
    public static JSONArray buildUneArray() {
        JSONArray defien = null;
        try {
            defien = new JSONArray();
            defien.put(new JSONObject().put("une",
                    AgentContext.getInstance().uneId));
        } catch (JSONException e) {
            new StringBuilder("StackTrace: ").append(e.toString());
        }
        return defien;
    }

    public static void saveToCrashTable(Context context, CrashRecord annal) {
        DatabaseHelper db = new DatabaseHelper(context);
        db.insert("crashtable", annal);
    }
}
