/*
 * Settings screen for editing the saved email address and extra text, and for sharing the app by
 * SMS. Sharing sends a fixed download message to the number in
 * EmailMeActivity.IncomingCallReceiver.latestCallNumber. It also logs an event with a Volley GET
 * request, then closes the screen after a short delay. Back saves the settings only when the
 * chosen address is valid, then opens EmailMeActivity.
 */
package com.renlenex.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.gsm.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.renlenex.R;
import com.renlenex.logic.EmailMeActivity;
import com.renlenex.logic.Preferences;
import com.emailme.utils.Util;

public class SettingsScreenActivity extends Activity {

	private EditText emailEt;
	private EditText addMoreTxt;
	private ImageButton shareButton;
	private ImageView deleteEmailTxtBtn;
	private ImageView deleteExtraTxt;
	private boolean useGesture = false;
	private String TAG = "SettingsScreenActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_fragment);

		emailEt = (EditText) findViewById(R.id.emailEt);
		addMoreTxt = (EditText) findViewById(R.id.additionaltxt);
		shareButton = (ImageButton) findViewById(R.id.shareButton);
		deleteEmailTxtBtn = (ImageView) findViewById(R.id.deleteEmailTxtBtn);
		deleteExtraTxt = (ImageView) findViewById(R.id.deleteExtraTxt);
		// The saved address is set as the hint, not the text, so an untouched field looks empty.
		// onBackPressed falls back to the hint in that case.
		emailEt.setHint(Preferences.getInstance(this).getUEmailAdress());
		addMoreTxt.setText(Preferences.getInstance(this).getMoreTxt());
		if (Preferences.getInstance(this).getMoreTxt() == null) {
			addMoreTxt.setText("Sent With E For Email \nhttp://www.sample-app.example");
		}

		deleteEmailTxtBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				emailEt.setText("");
				// Clearing the hint as well means Back has no saved address to fall back on.
				emailEt.setHint("");
			}
		});
		deleteExtraTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addMoreTxt.setText("");
			}
		});

		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendSms();
			}
		});

	}

	private void sendSmsRequest() {

		// Creates a new queue for each request. Both listeners stop it once the single request
		// succeeds or fails.
		final RequestQueue queue = Volley.newRequestQueue(this);
		String userId = null;
		Preferences prefs = Preferences.getInstance(this);
		if (prefs.getUserId() != null) {
			userId = prefs.getUserId();
		}
		// userId comes from getUserId, which gives "0" when no id is stored.
		String Url = "http://www.events-host.example/app/log_event.php?user_id=" + userId + "&event_name=SMS_SENT&event_details=Share Applicatation Button";

		Log.i(TAG, "sending url request http://www.events-host.example/app/");

		StringRequest stringRequest = new StringRequest(Request.Method.GET, Url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {

				queue.stop();
				Log.e(TAG, response);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				queue.stop();
				Log.e(TAG, String.valueOf(error.getMessage()));
			}
		});

		// The request runs asynchronously, and sendSms continues without waiting for it.
		queue.add(stringRequest);
	}

	private void sendSms() {

		String LongMessage = Preferences.getInstance(SettingsScreenActivity.this).getUEmailAdress();
		// Number of the most recent call, read from a static field.
		String phoneNumber = EmailMeActivity.IncomingCallReceiver.latestCallNumber;
		Log.i("phoneNumber", phoneNumber);
		Log.i("Message", LongMessage);
		sendSmsRequest();
		SmsManager sms = SmsManager.getDefault();
		sms.sendTextMessage(phoneNumber, null, "Download latest E for Email: http://www.sample-app.example ", null, null);
		Toast.makeText(this, "SMS sent, Thanks for sharing the app", Toast.LENGTH_SHORT).show();
		// The 1500 ms delay keeps the activity open while the toast appears, then finishes it.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				SettingsScreenActivity.this.finish();
			}
		}, 1500);

	}

	@Override
	public void onBackPressed() {

		Preferences prefs = Preferences.getInstance(this);
		String emailAdress = emailEt.getText().toString();
		// matches("") is true only for an empty string. So typed text wins, the hint is the
		// fallback, and an empty result stays empty.
		if (!emailAdress.matches("")) {
			emailAdress = emailEt.getText().toString();
		} else if (!emailEt.getHint().toString().matches("")) {
			emailAdress = emailEt.getHint().toString();
		}
		// super.onBackPressed is not called. Back either saves and opens EmailMeActivity, or shows
		// a toast and stays on this screen.
		if (Util.isValidEmail(emailAdress)) {
			prefs.setEmailAdress(emailAdress);
			prefs.setAdditionalText(addMoreTxt.getText().toString());

			startActivity(new Intent(this, EmailMeActivity.class));
		} else {
			Toast.makeText(this, "Please Enter a Valid Email Address", Toast.LENGTH_SHORT).show();
		}
	}

}
