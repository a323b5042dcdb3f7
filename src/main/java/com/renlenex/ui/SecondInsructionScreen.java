/*
 * Second setup screen. Its "got it" image opens EmailMeActivity.
 */
package com.renlenex.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.renlenex.R;
import com.renlenex.logic.EmailMeActivity;

public class SecondInsructionScreen extends Activity {

	private ImageView btnNext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.second_instrucation_screen);
		btnNext = (ImageView) findViewById(R.id.IVGotIt);
		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mainIntent = new Intent(SecondInsructionScreen.this.getBaseContext(), EmailMeActivity.class);
				SecondInsructionScreen.this.startActivity(mainIntent);
			}
		});
	}

	@Override
	public void onBackPressed() {

		// Starts a new FirstInstructionsScreen before the default handler finishes this one. Back
		// therefore always lands on the email screen.
		startActivity(new Intent(this, FirstInstructionsScreen.class));
		super.onBackPressed();
	}
}
