package com.renrotix.snowmancrush;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start, not a test (surefire runs it only when named): the host's part for the app on a
 * Robolectric device with Play services. It launches LoadingActivity, or the activity named by
 * -Dactivity, follows the activities the app starts for eight seconds, and prints the app's log.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		TestDevice.installPlayServices();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(System.getProperty("activity", LoadingActivity.class.getName())));
		Activity activity = launch(intent);
		// The wall clock runs for java.util.Timer, the looper's clock for delayed messages.
		for (int tick = 0; tick < 80; tick++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				System.out.println(activity.getLocalClassName() + " started " + next.getComponent().getClassName()
						+ (activity.isFinishing() ? " and finished" : ""));
				activity = launch(next);
			} else if (next != null) {
				System.out.println(activity.getLocalClassName() + " started " + next);
			}
		}
	}

	private static Activity launch(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
