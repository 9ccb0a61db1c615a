/*
 * Holds the values of one crash entry as a mutable bean, next to a table name and a nested set of
 * column-name strings. There are eighteen column names and eighteen instance fields: an int id,
 * fifteen string fields that start as empty strings, and two int counters that start at zero. The
 * accessors only read and write fields, so no validation, conversion or database access happens in
 * this class.
 */
package com.testin.agent.db;

import android.provider.BaseColumns;

public final class CrashRecord {
	
	/**
	 * Implementing BaseColumns lets idColumn reuse the platform _ID constant, the standard row-ID
	 * column name on Android. The names are private, static and not final, so only code within
	 * CrashRecord can read them.
	 */
	public static final class CrashColumns implements BaseColumns {
		/**
		 * Taken from BaseColumns._ID rather than a literal, so the key column stays in step with
		 * the platform constant.
		 */
		private static String idColumn = _ID;
		private static String typeColumn = "type";
		private static String timeColumn = "time";
		private static String tagColumn = "tag";
		private static String deiColumn = "dei";
		private static String proColumn = "pro";
		private static String machColumn = "mach";
		private static String otiColumn = "oti";
		private static String msgColumn = "msg";
		private static String nwtColumn = "nwt";
		private static String actColumn = "act";
		private static String etColumn = "et";
		private static String logColumn = "log";
		private static String cscColumn = "csc";
		private static String cpunColumn = "cpun";
		/**
		 * These last three names use underscores, unlike the single-word names above, so a query
		 * must use these exact strings.
		 */
		private static String filePathColumn = "file_path";
		private static String crashedNumColumn = "crashed_num";
		private static String maxUploadNumColumn = "max_upload_num";
	}
	
	/**
	 * Static and not final, so one name is shared by every instance and any reassignment would
	 * affect them all.
	 */
	private static String tableName = "crashtable";
	/**
	 * Has no initializer, so a new record has id 0 until setCrashId runs.
	 */
	private int crashId;
	/**
	 * Each string field starts as an empty string, so a record whose setters were never called
	 * returns "" rather than null. Passing null to a setter replaces that default, and the getter
	 * then returns null.
	 */
	private String crashType = "";
	private String crashTime = "";
	private String crashTag = "";
	private String crashDei = "";
	private String crashPro = "";
	private String crashMach = "";
	private String crashOti = "";
	private String crashMsg = "";
	private String crashNwt = "";
	private String crashAct = "";
	private String crashEt = "";
	private String crashLog = "";
	private String crashCsc = "";
	private String crashCpun = "";
	private String crashFilePath = "";
	/**
	 * Both counters start at 0, and their setters accept any int, negative values included,
	 * without checks.
	 */
	private int crashedNum = 0;
	private int maxUploadNum = 0;
	
	public final int getCrashId() {
		return crashId;
	}
	
	public final void setCrashId(int crashId) {
		this.crashId = crashId;
	}
	
	public final String getCrashType() {
		return crashType;
	}
	
	public final void setCrashType(String crashType) {
		this.crashType = crashType;
	}
	
	public final String getCrashTime() {
		return crashTime;
	}
	
	public final void setCrashTime(String crashTime) {
		this.crashTime = crashTime;
	}
	
	public final String getCrashTag() {
		return crashTag;
	}
	
	public final void setCrashTag(String crashTag) {
		this.crashTag = crashTag;
	}
	
	public final String getCrashDei() {
		return crashDei;
	}
	
	public final void setCrashDei(String crashDei) {
		this.crashDei = crashDei;
	}
	
	public final String getCrashPro() {
		return crashPro;
	}
	
	public final void setCrashPro(String crashPro) {
		this.crashPro = crashPro;
	}
	
	public final String getCrashMach() {
		return crashMach;
	}
	
	public final void setCrashMach(String crashMach) {
		this.crashMach = crashMach;
	}
	
	public final String getCrashOti() {
		return crashOti;
	}
	
	public final void setCrashOti(String crashOti) {
		this.crashOti = crashOti;
	}
	
	public final String getCrashMsg() {
		return crashMsg;
	}
	
	public final void setCrashMsg(String crashMsg) {
		this.crashMsg = crashMsg;
	}
	
	public final String getCrashNwt() {
		return crashNwt;
	}
	
	public final void setCrashNwt(String crashNwt) {
		this.crashNwt = crashNwt;
	}
	
	public final String getCrashAct() {
		return crashAct;
	}
	
	public final void setCrashAct(String crashAct) {
		this.crashAct = crashAct;
	}
	
	public final String getCrashEt() {
		return crashEt;
	}
	
	public final void setCrashEt(String crashEt) {
		this.crashEt = crashEt;
	}
	
	public final String getCrashLog() {
		return crashLog;
	}
	
	public final void setCrashLog(String crashLog) {
		this.crashLog = crashLog;
	}
	
	public final String getCrashCsc() {
		return crashCsc;
	}
	
	public final void setCrashCsc(String crashCsc) {
		this.crashCsc = crashCsc;
	}
	
	public final String getCrashCpun() {
		return crashCpun;
	}
	
	public final void setCrashCpun(String crashCpun) {
		this.crashCpun = crashCpun;
	}
	
	public final String getCrashFilePath() {
		return crashFilePath;
	}
	
	public final void setCrashFilePath(String crashFilePath) {
		this.crashFilePath = crashFilePath;
	}

	public final int getCrashedNum() {
		return crashedNum;
	}

	public final void setCrashedNum(int crashedNum) {
		this.crashedNum = crashedNum;
	}

	public final int getMaxUploadNum() {
		return maxUploadNum;
	}

	public final void setMaxUploadNum(int maxUploadNum) {
		this.maxUploadNum = maxUploadNum;
	}

	
	
}
