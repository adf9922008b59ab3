/*
 * Checks the splash handover and checks that Play Games stays inactive when Play services are
 * missing; neither test installs them.
 */
package com.renrotix.snowmancrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.renrotix.snowmancrush.TestDevice.idle;
import static com.renrotix.snowmancrush.TestDevice.logged;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.easyndk.classes.AndroidNDKHelper;
import com.teltetec.gpgame.GameHelperApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The device here has no Play services. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

	@Test
	public void splashHandsOverToAppActivityAfterFourSeconds() throws Exception {
		long start = System.nanoTime();
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		Intent next = null;
		// The handover waits on wall time, so the loop sleeps and runs the looper in 20 ms steps,
		// giving up after 20 seconds; next then stays null and the class check fails.
		while (next == null && System.nanoTime() - start < 20_000_000_000L) {
			Thread.sleep(20);
			idle();
			next = shadowOf(loading).getNextStartedActivity();
		}
		// At least 4000 ms of wall time must pass before AppActivity is started.
		assertTrue((System.nanoTime() - start) / 1_000_000 >= 4000);
		assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(loading.isFinishing());
	}

	@Test
	public void withoutPlayServicesPlayGamesStaysInert() throws Exception {
		AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
		// Without the package, AppActivity logs this once and keeps no API client.
		assertEquals(List.of("Google play services not install"), logged("TeltetecSDK", "Google play"));

		// A leaderboard request, a score and an achievements request may neither start anything
		// nor show an alert.
		AndroidNDKHelper.ReceiveNativeMessage("ReceiveMessage", "{\"msgType\":\"1\"}");
		AndroidNDKHelper.ReceiveNativeMessage("ReceiveDataMessage", "{\"msgType\":\"7,12\"}");
		GameHelperApi.onShowAchievementsRequested();
		idle();
		assertNull(shadowOf(app).getNextStartedActivity());
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(GameHelperApi.isSignedIn());
		assertNull(GameHelperApi.getApiClient());
		// A sign-in error is still reported although the player never saw a screen.
		assertTrue(GameHelperApi.hasSignInError());
	}
}
