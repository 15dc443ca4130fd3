package com.app.pdfbs_new.utils;

import android.util.Log;

public class Utils {

	/**
	 * Because this is a compile-time constant, the disabled branch can be dropped entirely. While
	 * it is true, every message is logged.
	 */
	private static final boolean isDevVersion = true;

	/**
	 * General method to display log messages in dev version
	 */
	public static void logMsg(String tag, String msg) {
		if (isDevVersion) {
			try {
				// Every message is logged at error level, whatever its severity.
				Log.e(tag, msg);
			} catch (Exception e) {
				throw e;
			}
		}
	}
	
}
