/*
 * Turns a stored CrashRecord into a report JSON string. The record's device, machine and network
 * fields, each held as JSON text, are parsed into objects beside "pro", and the crash details go
 * into an ExceptionEntry that is serialized under "data". The public builders differ in what that
 * entry carries: one includes the thread list, the other the crash message. Also builds a
 * one-element "une" array from the AgentContext singleton and persists records to crashtable
 * through DatabaseHelper.
 */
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
    public static String buildReportJson(CrashRecord crashRecord) {
        JSONObject jsonObj = new JSONObject();

        try {
            ExceptionEntry crashInfo = new ExceptionEntry(); // 构造json
            crashInfo.setActName(crashRecord.getCrashAct());
            crashInfo.setEventType(crashRecord.getCrashEt());
            crashInfo.setSysLog(crashRecord.getCrashLog());
            // The csc and oti fields must be JSON array text; a parse failure throws JSONException
            // and skips every later put.
            crashInfo.setUserDefine(new JSONArray(crashRecord.getCrashCsc()));
            crashInfo.setThreads(new JSONArray(crashRecord.getCrashOti()));
            crashInfo.setCrashTime(crashRecord.getCrashTime());

            jsonObj.put("pro", crashRecord.getCrashPro());
            jsonObj.put("dei", new JSONObject(crashRecord.getCrashDei()));
            jsonObj.put("mach", new JSONObject(crashRecord.getCrashMach()));
            jsonObj.put("nwt", new JSONObject(crashRecord.getCrashNwt()));
            jsonObj.put("data", crashInfo.toJson());
        } catch (JSONException e) {
        }
        // Because crashInfo is built before any put, a failure while parsing the arrays returns
        // "{}", while a failure parsing dei, mach or nwt returns only the keys put before it.
        return jsonObj.toString();
    }

    public static String buildReportJsonWithExtra(CrashRecord crashRecord) {
        JSONObject jsonObj = new JSONObject();

        try {
            ExceptionEntry crashInfo = new ExceptionEntry();
            crashInfo.setActName(crashRecord.getCrashAct());
            crashInfo.setEventType(crashRecord.getCrashEt());
            crashInfo.setSysLog(crashRecord.getCrashLog());
            crashInfo.setUserDefine(new JSONArray(crashRecord.getCrashCsc()));
            // Carries the crash message instead of the thread array, and is serialized with
            // toJsonWithMsg.
            crashInfo.setCrashMsg(crashRecord.getCrashMsg());
            crashInfo.setCrashTime(crashRecord.getCrashTime());

            jsonObj.put("pro", crashRecord.getCrashPro());
            jsonObj.put("dei", new JSONObject(crashRecord.getCrashDei()));
            jsonObj.put("mach", new JSONObject(crashRecord.getCrashMach()));
            jsonObj.put("nwt", new JSONObject(crashRecord.getCrashNwt()));
            jsonObj.put("data", crashInfo.toJsonWithMsg());
        } catch (JSONException e) {
        }
        return jsonObj.toString();
    }

    /**
     * 构造部分字段
     */
    private static String buildReportJsonBasic(CrashRecord crashRecord) {
        JSONObject jsonObj = new JSONObject();

        try {
            ExceptionEntry crashInfo = new ExceptionEntry();
            crashInfo.setActName(crashRecord.getCrashAct());
            crashInfo.setEventType(crashRecord.getCrashEt());
            crashInfo.setSysLog(crashRecord.getCrashLog());
            crashInfo.setCrashTime(crashRecord.getCrashTime());

            jsonObj.put("pro", crashRecord.getCrashPro());
            jsonObj.put("dei", new JSONObject(crashRecord.getCrashDei()));
            jsonObj.put("mach", new JSONObject(crashRecord.getCrashMach()));
            jsonObj.put("nwt", new JSONObject(crashRecord.getCrashNwt()));
            jsonObj.put("data", crashInfo.toJsonNoMsg());
        } catch (JSONException e) {
        }
        return jsonObj.toString();
    }

    /*
     * 构造une
     * @return JSONArray une
     */
    public static JSONArray buildUneArray() {
        // If put throws, an empty array is returned rather than null, because the array is created
        // first.
        JSONArray uneArray = null;
        try {
            uneArray = new JSONArray();
            uneArray.put(new JSONObject().put("une",
                    AgentContext.getInstance().uneId));
        } catch (JSONException e) {
        }
        return uneArray;
    }

    public static void saveToCrashTable(Context context, CrashRecord crashRecord) {
        // Opens a new DatabaseHelper on each call and inserts into the "crashtable" table.
        DatabaseHelper db = new DatabaseHelper(context);
        db.insert("crashtable", crashRecord);
    }
}
