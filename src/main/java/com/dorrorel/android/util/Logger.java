/*
 * Static logging calls shaped like the Android Log methods; each returns 0, and all but error pass
 * the tag and message to writeLog, whose result is ignored.
 */
package com.dorrorel.android.util;

import java.io.BufferedWriter;
import java.io.File;

/**
 * 日志工具类
 */
public class Logger {

	/**
	 * sd卡上的日志文件
	 */
	private static final File LOG_FILE = new File("/mnt/sdcard/log.txt");

	/**
	 * a writer to write log
	 */
	private static BufferedWriter writer = null;
	
	// 记录info类型的日志
	public static int info(String tag, String msg) {
		return writeLog(tag, msg) ? 0 : 0;
	}

	// 记录error类型的日志
	public static int error(String tag, String msg) {
		return 0;
	}

	// 记录debug类型的日志
	public static int debug(String tag, String msg) {
		return writeLog(tag, msg) ? 0 : 0;
	}

	// 记录warning类型的日志
	public static int warn(String tag, String msg) {
		return writeLog(tag, msg) ? 0 : 0;
	}

	// 记录verbose类型的日志
	public static int verbose(String tag, String msg) {
		return writeLog(tag, msg) ? 0 : 0;
	}

	private static boolean writeLog(String tag, String strMessage) {
		
		
		return false;
	}
}
