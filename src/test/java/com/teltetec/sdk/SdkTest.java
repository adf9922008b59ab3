/*
 * Robolectric tests of three parts of the SDK. The GDL activity writes its online config and game
 * list to the log. The MA activity has a store banner and a back-key dialog. SDKUtil.pickGame
 * picks a game at random by weight. The game and rolling helpers build weighted items and a Random
 * with a fixed roll, so each pick can be predicted.
 */
package com.teltetec.sdk;

import static com.renrotix.snowmancrush.TestDevice.idle;
import static com.renrotix.snowmancrush.TestDevice.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltetec.sdk.vo.GameInfoItemVo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {

	@Test
	public void gdlLogsTheOnlineConfigAndTheDataWithItsFourteenGames() throws Exception {
		Robolectric.buildActivity(GDL.class).setup();
		List<String> lines = logged("TeltetecSDK", "");
		// The expected log is two JSON texts, each followed by a separator line: config at index 0
		// and game list at index 2.
		assertEquals(4, lines.size());
		assertEquals("------------", lines.get(1));
		assertEquals("------------", lines.get(3));

		JSONObject online = new JSONObject(lines.get(0));
		assertEquals("com.renrotix.snowmancrush", online.getString("packageName"));
		// The config's text fields are present but empty, while splashTime is set.
		assertEquals("", online.getString("gp_state"));
		assertEquals("", online.getString("moreAppUrl"));
		assertEquals("", online.getString("push_time"));
		assertEquals(6000, online.getLong("splashTime"));

		JSONArray games = new JSONObject(lines.get(2)).getJSONArray("gameInfoItemVoList");
		assertEquals(14, games.length());
		assertEquals("Magic Vegetables Garden", games.getJSONObject(0).getString("appName"));
		assertEquals(15, games.getJSONObject(6).getInt("weight"));
		assertEquals("Cat Diamond Adventure", games.getJSONObject(13).getString("appName"));
	}

	@Test
	public void maShowsABottomBannerAndBackBringsUpThePromoteDialog() {
		MA ma = Robolectric.buildActivity(MA.class).setup().get();
		ViewGroup content = ma.findViewById(android.R.id.content);
		// The banner is taken as the last child added to the content frame.
		TextView banner = (TextView) content.getChildAt(content.getChildCount() - 1);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
				((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		banner.performClick();
		assertTrue(shadowOf(ma).getNextStartedActivity().getDataString().startsWith("market://details?id="));

		// Returning true means the back key was consumed: the dialog appears and the activity
		// keeps running.
		assertTrue(ma.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertFalse(ma.isFinishing());

		// Only the negative button finishes the activity.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(ma.isFinishing());
	}

	private static GameInfoItemVo game(int weight) {
		GameInfoItemVo game = new GameInfoItemVo();
		game.setWeight(weight);
		return game;
	}

	/**
	 * Builds a Random whose nextInt always returns roll, and it fails unless the bound is 15, the
	 * total weight 0+5+10 of the test's games.
	 */
	private static Random rolling(final int roll) {
		return new Random() {
			@Override
			public int nextInt(int bound) {
				assertEquals(15, bound);
				return roll;
			}
		};
	}

	@Test
	public void aGameIsPickedByItsShareOfTheWeights() {
		GameInfoItemVo none = game(0), five = game(5), ten = game(10);
		GameInfoItemVo[] games = {none, five, ten};
		// Each weight owns a run of rolls in array order: five owns 0-4 and ten owns 5-14. The
		// zero-weight game owns no roll.
		assertSame(five, SDKUtil.pickGame(games, rolling(0)));
		assertSame(five, SDKUtil.pickGame(games, rolling(4)));
		assertSame(ten, SDKUtil.pickGame(games, rolling(5)));
		assertSame(ten, SDKUtil.pickGame(games, rolling(14)));
		// With a total weight of zero, no game can be picked, and the result is null. A plain
		// Random is enough here, because Random.nextInt(0) would throw.
		assertNull(SDKUtil.pickGame(new GameInfoItemVo[] {none}, new Random()));
		assertNull(SDKUtil.pickGame(new GameInfoItemVo[0], new Random()));
	}
}
