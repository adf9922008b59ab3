// Stand-in for Play Games' sign-in screen: asks the player, and answers the activity that started
// it for a result with RESULT_OK once the player signs in, else RESULT_CANCELED.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SignInActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView question = new TextView(this);
		question.setText("Sign in to Play Games?");
		layout.addView(question);
		layout.addView(button(android.R.id.button1, "Sign in", RESULT_OK));
		layout.addView(button(android.R.id.button2, "Cancel", RESULT_CANCELED));
		setContentView(layout);
	}

	private Button button(int id, String text, final int result) {
		Button button = new Button(this);
		button.setId(id);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GoogleApiClient.playerSignedIn = result == RESULT_OK;
				setResult(result);
				finish();
			}
		});
		return button;
	}
}
