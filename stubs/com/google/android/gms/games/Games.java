// Stand-in for the Play Games API (not rebuilt; no server). A submitted score is logged with its
// leaderboard id, and each screen is an Intent for Play Games' own activity.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
	private static Intent screen(String name) {
		return new Intent("com.google.android.gms.games." + name).setPackage("com.google.android.gms");
	}

	public static void signOut(GoogleApiClient apiClient) {
		GoogleApiClient.playerSignedIn = false;
		apiClient.disconnect();
	}

	public static final class Leaderboards {
		public static Intent getLeaderboardIntent(GoogleApiClient apiClient, String leaderboardId) {
			return screen("SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
		}

		public static Intent getAllLeaderboardsIntent(GoogleApiClient apiClient) {
			return screen("SHOW_LEADERBOARDS");
		}

		public static void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
			Log.i("PlayGames", "submitScore " + leaderboardId + " " + score);
		}
	}

	public static final class Achievements {
		public static Intent getAchievementsIntent(GoogleApiClient apiClient) {
			return screen("SHOW_ACHIEVEMENTS");
		}
	}
}
