package com.renrotix.snowmancrush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Splash screen shown for WAIT_TIME milliseconds before AppActivity.
 */
public class LoadingActivity extends Activity {
	// Interval time for first time launch app
	private static final int WAIT_TIME = 4000;
	private Timer waitTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		waitTimer = new Timer();
		// The TimerTask runs on the timer's own thread, hence the hop back to the UI thread.
		waitTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				// Must run on UI thread to start the main activity!
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						startMainActivity();
					}
				});
			}
		}, WAIT_TIME);
	}

	@Override
	protected void onDestroy() {
		// Leaving the splash (Back) cancels the pending hand-over.
		waitTimer.cancel();
		super.onDestroy();
	}

	// Start the Activity
	private void startMainActivity() {
		Intent i = new Intent(this, AppActivity.class);
		startActivity(i);
		// Removes the splash from the back stack so Back does not return to it.
		finish();
	}

}
