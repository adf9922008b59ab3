// Stand-in for Play services' ConnectionResult (Play Games is not rebuilt): why a connection
// failed, and the sign-in screen that resolves it.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.SignInActivity;

public class ConnectionResult {
	public static final int SIGN_IN_REQUIRED = 4;

	private final int errorCode;

	public ConnectionResult(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	/** Asks the player to sign in; the answer comes back to activity's onActivityResult. */
	public void startResolutionForResult(Activity activity, int requestCode) {
		activity.startActivityForResult(new Intent(activity, SignInActivity.class), requestCode);
	}
}
