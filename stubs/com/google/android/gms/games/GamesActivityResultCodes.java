// Stand-in for Play Games' result codes (Play Games is not rebuilt).
package com.google.android.gms.games;

public final class GamesActivityResultCodes {
	/** A Play Games screen closed because the client must connect again. */
	public static final int RESULT_RECONNECT_REQUIRED = 10001;
}
