// Stand-in for the ad network's full-screen ad. No ad is fetched: a loaded ad is a plain
// full-screen placeholder, closed by a tap.
package com.topgame.sdk.ad;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class LoopFullAd {
	private static final String TAG = "LoopFullAd";
	private static Activity activity;
	private static boolean loaded;

	public static void loadingLoopInterstitialAd(Activity activity) {
		LoopFullAd.activity = activity;
		loaded = true;
		Log.i(TAG, "ad loaded");
	}

	public static void showLoopInterstitialAd() {
		if (!loaded || activity == null)
			return;
		loaded = false;
		final Dialog ad = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		TextView view = new TextView(activity);
		view.setText("Ad (tap to close)");
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.BLACK);
		view.setBackgroundColor(Color.YELLOW);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ad.dismiss();
			}
		});
		ad.setContentView(view);
		ad.show();
		Log.i(TAG, "ad shown");
		loadingLoopInterstitialAd(activity);
	}
}
