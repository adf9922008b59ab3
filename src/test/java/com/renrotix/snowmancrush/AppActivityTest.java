/*
 * Checks AppActivity end to end on a device with Play services. Each test launches the activity,
 * sends the messages the native game sends, runs the main looper, and then reads what followed
 * from started activities, dialogs and the log. Message types 1 to 6 drive the leaderboards,
 * rating, more games, the banner, the promote dialog and the full ad. A data message carries a
 * score after its comma, and that score is sent only once the player is signed in.
 */
package com.renrotix.snowmancrush;

import static com.renrotix.snowmancrush.TestDevice.answerSignIn;
import static com.renrotix.snowmancrush.TestDevice.idle;
import static com.renrotix.snowmancrush.TestDevice.logged;
import static com.renrotix.snowmancrush.TestDevice.submitted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.easyndk.classes.AndroidNDKHelper;
import com.teltetec.gpgame.GameHelperApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** AppActivity on a device with Play services, driven by the game's messages. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	/**
	 * The tag LogUtil writes under, so logged(SDK, ...) sees the SDK's own messages.
	 */
	private static final String SDK = "TeltetecSDK";

	private AppActivity launch() {
		// Play services must be present before the activity is built; without them the game helper
		// stays inactive, as LoadingActivityTest shows.
		TestDevice.installPlayServices();
		AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
		GameHelperApi.signOut(); // the helper outlives an earlier test's activity
		return app;
	}

	/** As the native game sends it, then the main thread runs. */
	private static void send(String method, String msgType) throws Exception {
		// Wraps msgType in the JSON object the native side sends.
		AndroidNDKHelper.ReceiveNativeMessage(method, "{\"msgType\":\"" + msgType + "\"}");
		// Runs whatever the message posted to the main thread, so the assertions that follow see
		// its effects.
		idle();
	}

	@Test
	public void startSetsUpPlayGamesAndTheAdThenInitsTheGame() {
		launch();
		assertEquals(List.of("---initGameHelper---"), logged(SDK, "---"));
		assertEquals(List.of("ad loaded"), logged("LoopFullAd", ""));
		// InitGame is posted with a delay: it is absent right after launch and present once the
		// looper's clock has moved two seconds.
		assertTrue(logged(SDK, "InitGame").isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(List.of("InitGame"), logged(SDK, "InitGame"));
	}

	@Test
	public void leaderboardsWhileSignedOutSignInThenOpenAndSubmitTheHeldLevel() throws Exception {
		AppActivity app = launch();
		// Sent while signed out, the score is held rather than submitted.
		send("ReceiveDataMessage", "7,12");
		assertTrue(submitted().isEmpty());
		// Asking for the leaderboards while signed out opens the sign-in screen first.
		send("ReceiveMessage", "1");
		answerSignIn(app, true);

		ShadowActivity.IntentForResult board = shadowOf(app).getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", board.intent.getAction());
		assertEquals(5001, board.requestCode);
		// On acceptance the leaderboards screen opens with request code 5001 and the held score 12
		// goes out.
		assertEquals(List.of("submitScore YOUR_LEADERBOARD_ID 12"), submitted());

		// Signed in, the screen opens at once.
		send("ReceiveMessage", "1");
		assertEquals(5001, shadowOf(app).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void declinedSignInOpensNothingAndHoldsNothingOpen() throws Exception {
		AppActivity app = launch();
		send("ReceiveDataMessage", "7,12");
		send("ReceiveMessage", "1");
		answerSignIn(app, false);
		assertNull(shadowOf(app).getNextStartedActivity());
		// A declined screen is recorded with activityResultCode 0 and starts nothing.
		assertTrue(GameHelperApi.getSignInError().toString().contains("activityResultCode:0"));

		// A later sign-in of the player's own does not open the leaderboards any more.
		GameHelperApi.beginUserInitiatedSignIn();
		answerSignIn(app, true);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(submitted().isEmpty());
	}

	@Test
	public void scoresGoOutWhileSignedInAndBadDataMessagesPostNothing() throws Exception {
		AppActivity app = launch();
		GameHelperApi.beginUserInitiatedSignIn();
		answerSignIn(app, true);
		// Each of these is rejected: "7" has no comma, "7,x" has no number, and "8," has an empty
		// score; the empty object that follows has no msgType.
		for (String bad : new String[] {"7", "7,x", "8,"})
			send("ReceiveDataMessage", bad);
		AndroidNDKHelper.ReceiveNativeMessage("ReceiveDataMessage", "{}");
		idle();
		assertTrue(submitted().isEmpty());

		// A well-formed message is sent at once while signed in, whether it starts with 7 or with
		// 8.
		send("ReceiveDataMessage", "8,40");
		assertEquals(List.of("submitScore YOUR_LEADERBOARD_ID 40"), submitted());
	}

	@Test
	public void rateAndMoreGamesOpenStorePages() throws Exception {
		AppActivity app = launch();
		send("ReceiveMessage", "2");
		Intent rate = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// The rating page is this app's own store page, built from its package name.
		assertEquals("market://details?id=com.renrotix.snowmancrush", rate.getDataString());

		send("ReceiveMessage", "3");
		ShadowAlertDialog games = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		// The list and its store URLs come from the config asset, so item 1 here depends on that
		// asset's order.
		assertEquals("Ice Bubble Shooter", games.getItems()[1].toString());
		games.clickOnItem(1);
		assertEquals("market://details?id=com.momgame.icebubble", shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void promoteDialogOffersAGameOfTheList() throws Exception {
		AppActivity app = launch();
		send("ReceiveMessage", "5");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The positive button is the download button; it opens a store page and leaves the game
		// running.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("market://details?id=com."));
		assertFalse(app.isFinishing());
	}

	@Test
	public void bannerMessageOnlyLogsAndFullAdShows() throws Exception {
		launch();
		// Type 4 only logs and shows nothing, while type 6 shows a dialog.
		send("ReceiveMessage", "4");
		assertEquals(List.of("Show Banner"), logged(SDK, "Show Banner"));
		assertNull(ShadowDialog.getLatestDialog());

		send("ReceiveMessage", "6");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void unknownMessageDoesNothing() throws Exception {
		AppActivity app = launch();
		// Unknown numbers and non-numbers are both ignored without starting or showing anything.
		send("ReceiveMessage", "99");
		send("ReceiveMessage", "x");
		assertNull(shadowOf(app).getNextStartedActivity());
		assertNull(ShadowDialog.getLatestDialog());
	}
}
