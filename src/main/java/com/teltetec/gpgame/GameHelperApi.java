/*
 * Static facade over one shared GameHelper for Play Games sign-in, leaderboards and achievements.
 * initGameHelper must run first: it stores the host activity and listener, builds the helper, and
 * returns early without one when the services package is absent. While mHelper is null, every
 * wrapper does nothing or returns a fixed default. Show and submit requests are posted to
 * mHandler, whose cases check sign-in before calling the Games API. The host must forward onStart,
 * onStop and onActivityResult for the helper to track the connection.
 */
package com.teltetec.gpgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.teltetec.sdk.util.AppUtil;
import com.teltetec.sdk.util.LogUtil;

public class GameHelperApi {
	
	
	private static final String LEADBORD_ID_001 = "YOUR_LEADERBOARD_ID";
	private static final String LEADBORD_ID_002 = "YOUR_LEADERBOARD_ID";
	private static final String LEADBORD_ID_003 = "YOUR_LEADERBOARD_ID";
	
	/**
	 * LEADRBORD_ID backs the default board, used both by SHOW_LEADERBOARD_BYID and by the default
	 * score submits; the numbered IDs back boards 1 to 3.
	 */
	private static final String LEADRBORD_ID = "YOUR_LEADERBOARD_ID";
	
	/**
	 * These are what codes for mHandler only; the screens it opens all use request code 5001,
	 * whose result comes back through onActivityResult.
	 */
	private static final int SHOW_LEADERBOARD_BYID = 9001;
	private static final int SUBMIT_SCORE_LONG = 9002;
	private static final int SUBMIT_SCORE_INT = 9003;
	private static final int SHOW_ACHIEVEMENTS_REQUESTED = 9004;
	private static final int SHOW_LEADERBOARDS_REQUESTED = 9005;
	private static final int SUBMIT_SCORE_001_LONG = 9006;
	private static final int SUBMIT_SCORE_002_LONG = 9007;
	private static final int SUBMIT_SCORE_003_LONG = 9008;

	private static final String GMS_PACKAGE = "com.google.android.gms";
	private static Activity mActivity = null;
	private static GameHelper mHelper;
	private static GameHelper.GameHelperListener mGameHelperListener = null;
	public static void initGameHelper(Activity gameActivity, GameHelper.GameHelperListener gameHelperListener){
		if(!AppUtil.checkPackage(gameActivity, GMS_PACKAGE)){
			LogUtil.i("Google play services not install");
			return;
		}
		LogUtil.i("---initGameHelper---");
		mActivity = gameActivity;
		mGameHelperListener = gameHelperListener;
		// getGameHelper builds the helper from mActivity, so mActivity has to be assigned first;
		// on a second call the existing helper is kept and set up again with the new listener.
		if(mHelper == null) getGameHelper();
		try {
			// Auto sign-in attempts are capped at zero before setup; sign-in is then started
			// through beginUserInitiatedSignIn, as AppActivity does with its code 11.
			mHelper.setMaxAutoSignInAttempts(0);
			mHelper.setup(mGameHelperListener);
		} catch (Exception e) {
			// A failure in either call is only logged, so initGameHelper itself never throws here.
			LogUtil.e(e.getMessage());
		}
	}
	
	private static GameHelper getGameHelper(){
		if(mHelper == null) mHelper = new GameHelper(mActivity, GameHelper.CLIENT_GAMES);
		return mHelper;		
	}
	
	/**
	 * Highest score queued per board during this process, starting at 0; a submit must beat it to
	 * be sent.
	 */
	private static long lastAllScore = 0;
	private static long lastAllScore001 = 0;
	private static long lastAllScore002 = 0;
	private static long lastAllScore003 = 0;
	
	/**
	 * A no-argument Handler binds to the looper of the thread that first initializes this class,
	 * so that thread must have one.
	 */
	private static Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_LEADERBOARD_BYID:{
				// Unlike the other show cases, a signed-out user is sent into sign-in instead of
				// an alert.
				if(isSignedIn() && mActivity != null){
					mActivity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), LEADRBORD_ID), 5001);
				}else{
					LogUtil.d("beginUserInitiatedSignIn");
					beginUserInitiatedSignIn();
				}
			}
		    break;
			case SUBMIT_SCORE_LONG:{
				// msg.obj is the boxed Long put there by submitLeaderboardDefault; the cast
				// unboxes it.
				long submitScoreL = (Long) msg.obj;
				if(isSignedIn()){
					LogUtil.i("score:" + submitScoreL);
					Games.Leaderboards.submitScore(getApiClient(), LEADRBORD_ID, submitScoreL);
				}else{
					LogUtil.e("Please sign in to submitScore.");
				}
			}
			break;
			case SUBMIT_SCORE_INT:{
				int submitScoreI = (Integer) msg.obj;
				if(isSignedIn()){
					LogUtil.i("score:" + submitScoreI);
					Games.Leaderboards.submitScore(getApiClient(), LEADRBORD_ID, submitScoreI);
				}else{
					LogUtil.e("Please sign in to submitScore.");
				}
			}
			break;
			case SUBMIT_SCORE_001_LONG:{
				long submitScoreL = (Long) msg.obj;
				if(isSignedIn()){
					LogUtil.i("score:" + submitScoreL);
					Games.Leaderboards.submitScore(getApiClient(), LEADBORD_ID_001, submitScoreL);
				}else{
					LogUtil.e("Please sign in to submitScore.");
				}
			}
			break;
			case SUBMIT_SCORE_002_LONG:{
				long submitScoreL = (Long) msg.obj;
				if(isSignedIn()){
					LogUtil.i("score:" + submitScoreL);
					Games.Leaderboards.submitScore(getApiClient(), LEADBORD_ID_002, submitScoreL);
				}else{
					LogUtil.e("Please sign in to submitScore.");
				}
			}
			break;
			case SUBMIT_SCORE_003_LONG:{
				long submitScoreL = (Long) msg.obj;
				if(isSignedIn()){
					LogUtil.i("score:" + submitScoreL);
					Games.Leaderboards.submitScore(getApiClient(), LEADBORD_ID_003, submitScoreL);
				}else{
					LogUtil.e("Please sign in to submitScore.");
				}
			}
			break;
			case SHOW_ACHIEVEMENTS_REQUESTED:{
				if(isSignedIn() && mActivity != null)
					mActivity.startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), 5001);
				else
					showAlert("Please sign in to view achievements.");
			}
		 break;
			case SHOW_LEADERBOARDS_REQUESTED:{
				// isSignedIn is only true when mHelper exists, so getApiClient cannot return null
				// past this check.
				if(isSignedIn() && mActivity != null)
					mActivity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), 5001);
				else
					showAlert("Please sign in to view leaderboards.");
			}
		 break;

			default:
				break;
			}		
		}		
	};
	
	public static void onShowAchievementsRequested(){
		mHandler.sendEmptyMessage(SHOW_ACHIEVEMENTS_REQUESTED);
	}
	
	public static void onShowLeaderboardsRequested(){
		mHandler.sendEmptyMessage(SHOW_LEADERBOARDS_REQUESTED);		
	}
	
	public static void showLeaderboardById(){
		mHandler.sendEmptyMessage(SHOW_LEADERBOARD_BYID);
	}	
	
	public static void submitLeaderboardDefault(long score){
		// With lastAllScore at 0, submitting 120 queues it and raises the mark to 120; a later 120
		// or 90 is only logged. A score of zero or below is never queued.
		if(score <= lastAllScore) LogUtil.e("Invalid score " + score);
		else{
			Message msg = new Message();
			msg.what = SUBMIT_SCORE_LONG;
			msg.obj = score;
			lastAllScore = score;
			mHandler.sendMessage(msg);
		}
	}
	
	public static void submitLeaderboardDefaultByInt(int score){
		// The int widens to long, so it takes the same filter and case as a long score.
		submitLeaderboardDefault(score);
	}
	
	public static void submitLeaderboard1(long score){
		if(score <= lastAllScore001) LogUtil.e("Invalid score " + score);
		else{
			Message msg = new Message();
			msg.what = SUBMIT_SCORE_001_LONG;
			msg.obj = score;
			lastAllScore001 = score;
			mHandler.sendMessage(msg);
		}
	}
	
	public static void submitLeaderboard1ByInt(int score){
		submitLeaderboard1(score);
	}
	
	public static void submitLeaderboard2(long score){
		if(score <= lastAllScore002) LogUtil.e("Invalid score " + score);
		else{
			Message msg = new Message();
			msg.what = SUBMIT_SCORE_002_LONG;
			msg.obj = score;
			lastAllScore002 = score;
			mHandler.sendMessage(msg);
		}
	}
	
	public static void submitLeaderboard2ByInt(int score){
		submitLeaderboard2(score);
	}
	
	public static void submitLeaderboard3(long score){
		if(score <= lastAllScore003) LogUtil.e("Invalid score " + score);
		else{
			Message msg = new Message();
			msg.what = SUBMIT_SCORE_003_LONG;
			msg.obj = score;
			lastAllScore003 = score;
			mHandler.sendMessage(msg);
		}
	}
	
	public static void submitLeaderboard3ByInt(int score){
		submitLeaderboard3(score);
	}
	
	public static void onStart(){
		// Unlike onStop, this also needs mActivity, which initGameHelper sets.
		if(mHelper != null && mActivity != null)
			mHelper.onStart(mActivity);
	}
	
	public static void onStop(){
		if(mHelper != null)
			mHelper.onStop();
	}
	
	public static void setGameHelperListener(GameHelper.GameHelperListener gameHelperListener){
		// A null listener is ignored, and an existing helper is switched to the new one at once.
		if(gameHelperListener != null){
			mGameHelperListener = gameHelperListener;
			if(mHelper != null) mHelper.setGameHelperListener(mGameHelperListener);
		}
	}
	
	public static void onActivityResult(int request, int response, Intent data){
		if(mHelper != null)
			mHelper.onActivityResult(request, response, data);
	}
	
	public static GoogleApiClient getApiClient(){
		// Null until initGameHelper has built a helper.
		if(mHelper != null)
			return mHelper.getApiClient();
		return null;
	}
	
	public static boolean isSignedIn(){
		if(mHelper != null)
			return mHelper.isSignedIn();
		return false;
	}
	
	//Call this method when the user clicks on a sign in button.
	public static void beginUserInitiatedSignIn(){
		if(mHelper != null)
			mHelper.beginUserInitiatedSignIn();
	}
	
	public static void signOut(){
		if(mHelper != null)
			mHelper.signOut();
	}
	
	//Shows a simple dialog with the given message.
	public static void showAlert(String message){
		// The dialog is built by the helper, so without one no alert appears.
		if(mHelper != null)
			mHelper.makeSimpleDialog(message).show();
	}
	
	public static void showAlert(String title, String message){
		if(mHelper != null)
			mHelper.makeSimpleDialog(title, message).show();
	}
	
	public static void enableDebugLog(boolean enabled){
		if(mHelper != null)
			mHelper.enableDebugLog(enabled);
	}
	
	/**
	 * Returns the invitation id received by this player, or an empty
	 * string when the helper has not been set up.
	 */
	public static String getInvitationId(){
		if(mHelper != null)
			return mHelper.getInvitationId();
		return "";
	}

	public static void reconnectClient(){
		if(mHelper != null)
			mHelper.reconnectClient();
	}
	
	/**Returns true if there was an error on sign in, false otherwise.
	 * Also returns true when the helper has not been set up.
	 */
	public static boolean hasSignInError(){
		if(mHelper != null)
			return mHelper.hasSignInError();
		return true;
	}
	
	public static GameHelper.SignInFailureReason getSignInError(){
		if(mHelper != null)
			return mHelper.getSignInError();
		return null;
	}
}
