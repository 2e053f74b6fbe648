/*
 * Static helpers that write an error message, optionally with a throwable's stack trace, to the
 * Android log under one fixed tag.
 */
package com.torridex.ddop_seller.widget.clipimage.utils;

public class Log {

	private static final String TAG = "android-crop";

	public static final void logError(String message) {
		android.util.Log.e(TAG, message);
	}

	public static final void logErrorWithCause(String message, Throwable cause) {
		android.util.Log.e(TAG, message, cause);

	}

}
