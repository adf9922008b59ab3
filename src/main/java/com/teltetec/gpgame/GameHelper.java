/*
 * Drives one GoogleApiClient through the host activity's lifecycle and reports each sign-in
 * outcome to a single listener. onStart connects, and onStop records whether the client was
 * connected and then disconnects. connect records whether a failure may open the sign-in screen,
 * and onConnectionFailed reads that flag to either start the screen for RC_RESOLVE or give up. The
 * screen's answer returns through onActivityResult, which connects again without a screen or gives
 * up. mResolving is shared by onStart, beginUserInitiatedSignIn and onActivityResult so that
 * nothing reconnects while the screen is open, and the last failure stays readable until a success
 * or a new user sign-in.
 */
package com.teltetec.gpgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.teltetec.sdk.util.LogUtil;

/**
 * Signs the player in to Play Games for the activity in front and keeps the connection across
 * its lifecycle. When the player has to be asked, Play Games' sign-in screen is started for
 * RC_RESOLVE and its answer comes back through onActivityResult.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Each reported outcome produces one call here; with no listener set the outcome is dropped,
	 * but a failure is still kept for getSignInError.
	 */
	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	/** Why sign-in failed: Play services' error code and the sign-in screen's result code. */
	public static class SignInFailureReason {
		/**
		 * Goes into activityResultCode when the failure came from the connection itself rather
		 * than from the sign-in screen's answer.
		 */
		public static final int NO_ACTIVITY_RESULT_CODE = -100;
		private final int serviceErrorCode;
		private final int activityResultCode;

		SignInFailureReason(int serviceErrorCode, int activityResultCode) {
			this.serviceErrorCode = serviceErrorCode;
			this.activityResultCode = activityResultCode;
		}

		@Override
		public String toString() {
			return "SignInFailureReason(serviceErrorCode:" + serviceErrorCode
					+ ", activityResultCode:" + activityResultCode + ")";
		}
	}

	public static final int CLIENT_GAMES = 1;
	/**
	 * onActivityResult tells the sign-in screen's answer apart from other results by this request
	 * code.
	 */
	private static final int RC_RESOLVE = 9001;
	private static final String EXTRA_INVITATION = "invitation";

	private Activity mActivity;
	private final GoogleApiClient mGoogleApiClient;
	private GameHelperListener mListener;
	/**
	 * With the default 3, a player who was not signed in before the last stop gets a connection
	 * that may open the screen on three onStart calls: the counter goes 0 to 1, 2 and 3, and the
	 * fourth check, 3 < 3, fails.
	 */
	private int mMaxAutoSignInAttempts = 3;
	private int mAutoSignInAttempts = 0;
	// Whether a failed connection may ask the player on the sign-in screen.
	private boolean mResolveOnFailure = false;
	private boolean mResolving = false;
	private boolean mSignedInBeforeStop = false;
	private boolean mDebugLog = false;
	private SignInFailureReason mSignInFailureReason;
	/**
	 * Kept from the last connection that carried a hint; a connection without a hint leaves the
	 * old id in place.
	 */
	private String mInvitationId;

	/** clientsToUse: CLIENT_GAMES, the only client there is. */
	public GameHelper(Activity activity, int clientsToUse) {
		mActivity = activity;
		mGoogleApiClient = new GoogleApiClient(this, this);
	}

	public void setMaxAutoSignInAttempts(int max) {
		mMaxAutoSignInAttempts = max;
	}

	public void setup(GameHelperListener listener) {
		setGameHelperListener(listener);
	}

	public void setGameHelperListener(GameHelperListener listener) {
		mListener = listener;
	}

	public void onStart(Activity activity) {
		mActivity = activity;
		// While the sign-in screen is open its answer decides.
		if (mResolving)
			return;
		// A player signed in before the last stop is reconnected without a screen, so a failure
		// here gives up instead of asking again.
		if (mSignedInBeforeStop) {
			connect(false);
		} else if (mAutoSignInAttempts < mMaxAutoSignInAttempts) {
			mAutoSignInAttempts++;
			connect(true);
		}
	}

	public void onStop() {
		// Read before disconnect, since isSignedIn asks the client itself and would be false
		// afterwards.
		mSignedInBeforeStop = isSignedIn();
		mGoogleApiClient.disconnect();
	}

	public void onActivityResult(int requestCode, int responseCode, Intent data) {
		if (requestCode == RC_RESOLVE) {
			// Cleared first so that a later onStart or user sign-in may connect again, whatever
			// the answer was.
			mResolving = false;
			debugLog("sign-in screen answered " + responseCode);
			// After acceptance the retry may not open the screen again, so a second failure gives
			// up rather than looping; a cancel arrives as RESULT_CANCELED, 0, and is recorded as
			// activityResultCode 0.
			if (responseCode == Activity.RESULT_OK)
				connect(false);
			else
				giveUp(new SignInFailureReason(ConnectionResult.SIGN_IN_REQUIRED, responseCode));
		} else if (responseCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED) {
			// Results of other requests matter only when Play Games reports that the connection
			// must be redone; the client is dropped without telling the listener.
			debugLog("reconnect required, signed out");
			mGoogleApiClient.disconnect();
		}
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}

	public boolean isSignedIn() {
		return mGoogleApiClient.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		// Already connected: success is reported again at once without touching the client.
		if (isSignedIn()) {
			notifyListener(true);
		} else if (!mResolving) {
			// Clearing the last failure makes hasSignInError false until this attempt's outcome
			// arrives.
			mSignInFailureReason = null;
			connect(true);
		}
	}

	public void signOut() {
		debugLog("signing out");
		Games.signOut(mGoogleApiClient);
	}

	public Dialog makeSimpleDialog(String message) {
		return makeSimpleDialog(null, message);
	}

	public Dialog makeSimpleDialog(String title, String message) {
		return new AlertDialog.Builder(mActivity).setTitle(title).setMessage(message)
				.setNeutralButton(android.R.string.ok, null).create();
	}

	public void enableDebugLog(boolean enabled) {
		mDebugLog = enabled;
	}

	public String getInvitationId() {
		return mInvitationId;
	}

	/**
	 * Reconnects without the screen, so a failure reaches the listener through giveUp.
	 */
	public void reconnectClient() {
		mGoogleApiClient.disconnect();
		connect(false);
	}

	public boolean hasSignInError() {
		return mSignInFailureReason != null;
	}

	public SignInFailureReason getSignInError() {
		return mSignInFailureReason;
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		debugLog("signed in");
		mSignInFailureReason = null;
		if (connectionHint != null)
			mInvitationId = connectionHint.getString(EXTRA_INVITATION);
		notifyListener(true);
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// The flag is the one that the most recent connect call set.
		if (mResolveOnFailure) {
			debugLog("asking the player to sign in");
			// Set before the screen starts so that an onStart arriving while it is open does not
			// connect over it.
			mResolving = true;
			result.startResolutionForResult(mActivity, RC_RESOLVE);
		} else {
			giveUp(new SignInFailureReason(result.getErrorCode(),
					SignInFailureReason.NO_ACTIVITY_RESULT_CODE));
		}
	}

	private void connect(boolean resolveOnFailure) {
		mResolveOnFailure = resolveOnFailure;
		mGoogleApiClient.connect();
	}

	private void giveUp(SignInFailureReason reason) {
		mSignInFailureReason = reason;
		debugLog("sign-in failed: " + reason);
		notifyListener(false);
	}

	private void notifyListener(boolean success) {
		if (mListener == null)
			return;
		if (success)
			mListener.onSignInSucceeded();
		else
			mListener.onSignInFailed();
	}

	private void debugLog(String message) {
		if (mDebugLog)
			LogUtil.d("GameHelper: " + message);
	}
}
