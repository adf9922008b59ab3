package com.renrotix.snowmancrush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.android.gms.common.api.SignInActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** The device's and the player's part for the tests and the start. */
public final class TestDevice {

	public static void installPlayServices() {
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Answers the sign-in screen that activity started, as the player would. */
	public static void answerSignIn(Activity activity, boolean accept) {
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).getNextStartedActivity();
		assertEquals(SignInActivity.class.getName(), request.intent.getComponent().getClassName());
		SignInActivity screen = Robolectric.buildActivity(SignInActivity.class, request.intent).setup().get();
		screen.findViewById(accept ? android.R.id.button1 : android.R.id.button2).performClick();
		shadowOf(activity).receiveResult(request.intent, shadowOf(screen).getResultCode(), null);
		idle();
	}

	/** The messages logged under tag that start with prefix. */
	public static List<String> logged(String tag, String prefix) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg)
				.filter(msg -> msg.startsWith(prefix)).collect(Collectors.toList());
	}

	/** The scores the Play Games stand-in was given. */
	public static List<String> submitted() {
		return logged("PlayGames", "submitScore");
	}
}
