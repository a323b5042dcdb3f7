/*
 * Entry screen that only routes the user. If the first-run flag is set it opens
 * FirstInstructionsScreen; otherwise it opens EmailMeActivity. Either way it finishes itself, so
 * Back does not return to it.
 */
package com.renlenex.logic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.renlenex.ui.FirstInstructionsScreen;

public class SplahScreenActivity extends Activity {

	// Splash screen timer

	private final int SPLASH_DISPLAY_LENGTH = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Uses a platform layout because the screen shows nothing of its own.
		setContentView(android.R.layout.select_dialog_item);
		Preferences pref = Preferences.getInstance(this);
		if (pref.isFirstRun()) {
			// With SPLASH_DISPLAY_LENGTH at 0, the start is only deferred until after onCreate
			// returns.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					Intent mainIntent = new Intent(SplahScreenActivity.this.getBaseContext(), FirstInstructionsScreen.class);
					SplahScreenActivity.this.startActivity(mainIntent);
					SplahScreenActivity.this.finish();
				}
			}, SPLASH_DISPLAY_LENGTH);
		} else {
			startActivity(new Intent(this.getBaseContext(), EmailMeActivity.class));
			finish();
		}
	}
}
