/*
 * Setup screen that collects the user's email address. The field is prefilled from Util.getEmail.
 * The Next button and the Enter key both call nextScreen, which checks the text with
 * Util.isValidEmail. A valid address is saved through Preferences and SecondInsructionScreen
 * opens. An invalid one shows a toast and the screen stays. The delete button only clears the
 * field.
 */
package com.renlenex.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.renlenex.R;
import com.renlenex.logic.Preferences;
import com.emailme.utils.Util;

public class FirstInstructionsScreen extends Activity {

	private EditText emailEt;
	private ImageView next;
	private ImageButton IBDeleteText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_instrucation_screen);
		next = (ImageView) findViewById(R.id.btnNext);
		emailEt = (EditText) findViewById(R.id.emailEt);
		IBDeleteText = (ImageButton) findViewById(R.id.deleteEmailTxtBtn);

		emailEt.setText(Util.getEmail(this));

		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nextScreen();
			}
		});
		IBDeleteText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				emailEt.setText("");
			}
		});
		emailEt.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Acts only on ACTION_DOWN, so one Enter press advances once instead of again on
				// key-up.
				if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_ENTER:
						nextScreen();
						return true;
					default:
						break;
					}
				}
				// Returning false passes every other key to the EditText, so typing still works.
				return false;
			}
		});
	}

	/**
	 * Stores the address only when Util.isValidEmail accepts it. Otherwise it shows a toast and
	 * leaves the stored value unchanged.
	 */
	private void saveEmailAdress(String emailAddress) {

		Preferences prefs = Preferences.getInstance(this);
		if (Util.isValidEmail(emailAddress)) {
			prefs.setEmailAdress(emailAddress);
		} else {
			Toast.makeText(this, "Please Enter a Valid Email Address", Toast.LENGTH_SHORT).show();
		}
	}

	private void nextScreen() {

		if (!Util.isValidEmail(emailEt.getText().toString())) {
			Toast.makeText(getBaseContext(), "Please Enter a Valid Email Address", Toast.LENGTH_SHORT).show();
		} else {
			saveEmailAdress(emailEt.getText().toString());
			Intent mainIntent = new Intent(FirstInstructionsScreen.this.getBaseContext(), SecondInsructionScreen.class);
			// This activity is not finished, so Back from the next screen can return here.
			FirstInstructionsScreen.this.startActivity(mainIntent);
		}
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}
}
