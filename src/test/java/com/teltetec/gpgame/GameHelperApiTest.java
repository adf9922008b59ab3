/*
 * Checks GameHelperApi's static calls with MA as host. It covers score submission before and after
 * sign-in, the filter on repeated leaderboard scores, alerts for screens requested while signed
 * out, and how a connection survives stop and restart or ends on a reconnect-required result. Each
 * test signs out first and clears the log, then reads outcomes from the SDK's log, from the logged
 * submissions and from the activities MA was asked to start for a result.
 */
package com.teltetec.gpgame;

import static com.renrotix.snowmancrush.TestDevice.answerSignIn;
import static com.renrotix.snowmancrush.TestDevice.idle;
import static com.renrotix.snowmancrush.TestDevice.logged;
import static com.renrotix.snowmancrush.TestDevice.submitted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.games.GamesActivityResultCodes;
import com.renrotix.snowmancrush.TestDevice;
import com.teltetec.sdk.MA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** GameHelperApi with the SDK's demo activity MA as its host, on a device with Play services. */
@RunWith(RobolectricTestRunner.class)
public class GameHelperApiTest {

	private ActivityController<MA> launch() {
		TestDevice.installPlayServices();
		ActivityController<MA> ma = Robolectric.buildActivity(MA.class).setup();
		GameHelperApi.signOut(); // the helper outlives an earlier test's activity
		// Clears the log so that launch messages do not count toward this test's assertions.
		ShadowLog.clear();
		return ma;
	}

	/**
	 * Pops the most recent result request and checks the request code 5001 that every Play Games
	 * screen here uses.
	 */
	private static String startedAction(Activity activity) {
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(5001, started.requestCode);
		return started.intent.getAction();
	}

	@Test
	public void maDemoCallsReachPlayGamesOnceSignedIn() {
		MA ma = launch().get();
		ma.demoSubmitScore(100);
		idle();
		// A score submitted while signed out never reaches Play Games.
		assertTrue(submitted().isEmpty());

		GameHelperApi.beginUserInitiatedSignIn();
		answerSignIn(ma, true);
		assertEquals(List.of("onSignInSucceeded"), logged("TeltetecSDK", "onSignIn"));
		ma.demoSubmitScoreInt(200);
		ma.demoOpenLeadbord();
		idle();
		// Both calls made after sign-in end in a submission of 200.
		assertEquals(List.of("submitScore YOUR_LEADERBOARD_ID 200", "submitScore YOUR_LEADERBOARD_ID 200"), submitted());
		// Started last, returned first.
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", startedAction(ma));
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARD", startedAction(ma));
		// Already signed in: success at once, no sign-in screen.
		assertEquals(2, logged("TeltetecSDK", "onSignInSucceeded").size());
		// The leaderboard screens were the only result requests; no sign-in screen was added.
		assertNull(shadowOf(ma).getNextStartedActivityForResult());
	}

	@Test
	public void onlyAScoreAboveTheLastOneSentGoesOut() {
		MA ma = launch().get();
		GameHelperApi.beginUserInitiatedSignIn();
		answerSignIn(ma, true);
		// 50 is sent, the second 50 and 40 are not above it, and 60 is; the int variant's 7 goes
		// out although it is lower.
		for (long score : new long[] {50, 50, 40, 60})
			GameHelperApi.submitLeaderboard2(score);
		GameHelperApi.submitLeaderboard3ByInt(7);
		idle();
		assertEquals(List.of("submitScore YOUR_LEADERBOARD_ID 50", "submitScore YOUR_LEADERBOARD_ID 60",
				"submitScore YOUR_LEADERBOARD_ID 7"), submitted());
	}

	@Test
	public void declinedSignInFailsAndScreensWhileSignedOutShowAnAlert() {
		MA ma = launch().get();
		// Asking for a leaderboard while signed out opens the sign-in screen, which is then
		// declined.
		GameHelperApi.showLeaderboardById();
		idle();
		answerSignIn(ma, false);
		assertFalse(GameHelperApi.isSignedIn());
		assertTrue(GameHelperApi.hasSignInError());
		assertEquals(List.of("onSignInFailed"), logged("TeltetecSDK", "onSignIn"));

		GameHelperApi.onShowAchievementsRequested();
		idle();
		assertEquals("Please sign in to view achievements.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		GameHelperApi.onShowLeaderboardsRequested();
		idle();
		assertEquals("Please sign in to view leaderboards.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(ma).getNextStartedActivityForResult());
	}

	@Test
	public void lifecycleKeepsASignedInPlayerAndReconnectRequiredSignsOut() {
		ActivityController<MA> controller = launch();
		MA ma = controller.get();
		// No automatic sign-in: a player who never signed in is not asked.
		controller.pause().stop().restart().resume();
		assertNull(shadowOf(ma).getNextStartedActivityForResult());

		GameHelperApi.beginUserInitiatedSignIn();
		answerSignIn(ma, true);
		assertFalse(GameHelperApi.hasSignInError());
		// Stopping disconnects the client, and because it was connected at the time, the restart
		// reconnects it without a screen.
		controller.pause().stop();
		assertFalse(GameHelperApi.isSignedIn());
		controller.restart().resume();
		assertTrue(GameHelperApi.isSignedIn());

		GameHelperApi.onShowAchievementsRequested();
		idle();
		ShadowActivity.IntentForResult achievements = shadowOf(ma).getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", achievements.intent.getAction());
		// Any result other than the sign-in screen's that reports RESULT_RECONNECT_REQUIRED drops
		// the connection.
		shadowOf(ma).receiveResult(achievements.intent, GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED, null);
		assertFalse(GameHelperApi.isSignedIn());

		// reconnectClient restores a connection the client can still make, but not after signOut.
		GameHelperApi.reconnectClient();
		assertTrue(GameHelperApi.isSignedIn());
		GameHelperApi.signOut();
		GameHelperApi.reconnectClient();
		assertFalse(GameHelperApi.isSignedIn());
	}
}
