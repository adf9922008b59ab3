/*
 * Connects a Cocos2d-x game to Play Games leaderboards and ad/promo SDK calls. The native side
 * reaches this activity through AndroidNDKHelper with JSON messages whose "msgType" is mapped to
 * integer codes and posted to handler, which runs each action on the main thread. A leaderboard
 * request made while signed out first starts sign-in and is replayed from onSignInSucceeded. Stage
 * and score values from ReceiveDataMessage are kept in curStage/curScore, under the activity's
 * monitor, until a signed-in submit clears them.
 */
package com.renrotix.snowmancrush;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.easyndk.classes.AndroidNDKHelper;
import com.teltetec.gpgame.GameHelper;
import com.teltetec.gpgame.GameHelperApi;
import com.teltetec.sdk.SDKUtil;
import com.teltetec.sdk.util.LogUtil;
import com.topgame.sdk.ad.LoopFullAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity implements GameHelper.GameHelperListener {

	@Override
	protected void onStart() {
		super.onStart();
		GameHelperApi.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		GameHelperApi.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode,
			Intent data) {
		super.onActivityResult(requestCode, responseCode, data);
		GameHelperApi.onActivityResult(requestCode, responseCode, data);
	}

	/**
	 * Called from onCreate after this activity is registered as NDK receiver; it passes the
	 * activity as both host and sign-in listener, so onSignInSucceeded and onSignInFailed below
	 * receive the results.
	 */
	private void initgame() {
		GameHelperApi.initGameHelper(this, this);
		LoopFullAd.loadingLoopInterstitialAd(this);

	}
	/**
	 * Full-width, content-height banner pinned to the top centre; addBannerBottom differs only in
	 * gravity.
	 */
	private void addBanner() {

		FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		mLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		SDKUtil.addBanner(this, mLayoutParams);
	}
	
	private void addBannerBottom(){
		FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		mLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		SDKUtil.addBanner(this, mLayoutParams);
	}
	/**
	 * Created while the activity is constructed on the main thread, so every code posted from the
	 * native side's thread runs here on the main thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Clearing the flag here means a later sign-in success does not reopen the leaderboard
			// a second time.
			case 1:
				showLeaderboardPending = false;
				GameHelperApi.onShowLeaderboardsRequested();
				break;
			case 2:
				SDKUtil.rateMe(AppActivity.this);
				break;
			case 3:
				SDKUtil.moreGame(AppActivity.this);
				break;
			case 4:
				LogUtil.i("InitGame");

				break;
			case 5:
				SDKUtil.sendShowPromoteDialogMessage();
				break;
			case 6:
				LogUtil.i("Show Full Ad");
				
				LoopFullAd.showLoopInterstitialAd();
				break;
			case 7:
				// The value is reset only after a submit. While signed out it stays nonzero, so
				// onSignInSucceeded can post it again. The lock keeps a value that the game's thread
				// stores meanwhile from being reset unsent.
				if (GameHelperApi.isSignedIn()) {
					synchronized (AppActivity.this) {
						GameHelperApi.submitLeaderboardDefaultByInt(curStage);
						curStage = 0;
					}
				}
				break;
			case 8:
				if (GameHelperApi.isSignedIn()) {
					synchronized (AppActivity.this) {
						GameHelperApi.submitLeaderboard1ByInt(curScore);
						curScore = 0;
					}
				}
				break;
			case 9:
				LogUtil.i("Show Banner");
				break;
			case 11:
				GameHelperApi.beginUserInitiatedSignIn();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Zero means nothing is waiting; onSignInSucceeded only re-posts codes 7 and 8 when these are
	 * above zero.
	 */
	private int curStage = 0;
	private int curScore = 0;

	/**
	 * "msgType" holds "type,value". For "7,12", temp is ["7","12"], curStage becomes 12 and code 7
	 * is posted, which submits 12 if signed in. A missing key gives "0", which the handler
	 * ignores; "7" without a value throws at temp[1] and is caught before anything is posted.
	 */
	public void ReceiveDataMessage(JSONObject message) {
		try {
			String type = message.optString("msgType", "0");
			String[] temp = type.split(",");
			int msgType = Integer.parseInt(temp[0]);
			// Same monitor as cases 7 and 8 in handler, so a store and the submit-then-reset never
			// interleave.
			synchronized (this) {
				if (msgType == 7) {
					curStage = Integer.parseInt(temp[1]);
				} else if (msgType == 8){
					curScore = Integer.parseInt(temp[1]);
				}
			}
			System.out.println("Msg Type:" + msgType);
			System.out.println("Level:" + curStage);
			System.out.println("Score:" + curScore);
			// Any parsed type is posted as is, so unlike ReceiveMessage this path can also reach
			// codes 7, 8 and 11.
			handler.sendEmptyMessage(msgType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean showLeaderboardPending = false;

	/**
	 * Only types 1 to 6 do anything; every other value, including a non-numeric one that throws,
	 * posts nothing.
	 */
	public void ReceiveMessage(JSONObject message) {
		try {
			// Type 1 while signed out sets showLeaderboardPending and starts sign-in (11).
			// onSignInSucceeded then opens the leaderboard. Type 4 is mapped to 9, which only logs.
			int msgType = Integer.parseInt(message.optString("msgType", "0"));
			switch (msgType) {
			case 1:
				if (!GameHelperApi.isSignedIn()) {
					showLeaderboardPending = true;
					handler.sendEmptyMessage(11);
				} else
					handler.sendEmptyMessage(msgType);
				break;
			case 2:
				handler.sendEmptyMessage(msgType);
				break;
			case 3:
				handler.sendEmptyMessage(msgType);
				break;
			case 4:
				handler.sendEmptyMessage(9);
				break;
			case 5:
				handler.sendEmptyMessage(msgType);
				break;
			case 6:
				handler.sendEmptyMessage(msgType);
				break;

			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKUtil.onCreate(this);
		AndroidNDKHelper.SetNDKReciever(this);
		initgame();
		// Code 4 only logs, two seconds after creation.
		handler.sendEmptyMessageDelayed(4, 2000);
	}

	@Override
	protected void onPause() {
		// The SDK is told before the superclass pause runs; in onResume it is told after the
		// superclass resume.
		SDKUtil.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SDKUtil.onResume(this);
	}

	@Override
	public void onSignInFailed() {
		// A failed sign-in drops the pending leaderboard request, so a later successful sign-in
		// does not open it.
		showLeaderboardPending = false;
	}

	@Override
	public void onSignInSucceeded() {
		// Only a sign-in started by a leaderboard request replays the board and any held stage or
		// score.
		if (showLeaderboardPending) {
			handler.sendEmptyMessage(1);
			if (curStage > 0)
				handler.sendEmptyMessage(7);
			if (curScore > 0)
				handler.sendEmptyMessage(8);
		}
	}
}
