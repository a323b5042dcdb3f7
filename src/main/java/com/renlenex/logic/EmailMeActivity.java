/*
 * Shows a screen that texts the user's saved email address, plus any saved extra text, to the
 * number of the most recent call, and reports sends and first-run registration to a web service
 * through Volley GET requests. The nested broadcast receivers track calls through shared static
 * fields: the incoming receiver records the ringing number and the last phone state, posts a
 * notification while a call rings or is off-hook, and cancels it when the line goes idle; the
 * outgoing receiver records dialed numbers. onCreate falls back to the call log when no number was
 * recorded, looks up a contact name for display, and wires the send button to sendSms, which logs
 * the event and then sends the text. Tapping the notification reopens this activity.
 */
package com.renlenex.logic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.telephony.TelephonyManager;
import android.telephony.gsm.SmsManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.renlenex.R;
import com.renlenex.ui.SettingsScreenActivity;

public class EmailMeActivity extends Activity {

	private final String TAG = EmailMeActivity.class.getSimpleName();

	private TextView emailMeText;
	private Button sendEmailButton;
	private String emailAccount;
	private String additionalTxt;
	private String latestCallDuration;
	private String contactName;
	private TextView emailMeNumber;
	private TextView emailMeNumberValue;
	/**
	 * Static so the receivers and the activity share it; set true when the notification is posted
	 * and false when it is cancelled.
	 */
	private static boolean isNotificationShown = false;
	private static int notificationRemoveInterval = 0;
	/**
	 * One fixed id is used both to post and to cancel, so a repeat post replaces the earlier
	 * notification and a cancel removes exactly that one.
	 */
	private static int notificationId = 8887678;
	private ImageButton settingsScreen;
	private TextView changeEmail;
	/**
	 * Static, so it survives across activity instances; filled from preferences or from the
	 * registration response and sent with every logged event.
	 */
	private static String userId = null;
	private boolean exitFromApp = false;
	private static String deviceOS;
	public static final String CURRENT_NUMBR = "currentNumber";
	private static String deviceModel;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_email_me);
		// The full-screen window flag is applied only on releases below Jelly Bean.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		emailAccount = Preferences.getInstance(this).getUEmailAdress();
		additionalTxt = Preferences.getInstance(this).getMoreTxt();

		// check for latest call number
		if (IncomingCallReceiver.latestCallNumber == null
				|| IncomingCallReceiver.latestCallNumber.length() < 1) {
			// When no receiver has recorded a number, for example when the app is opened from the
			// launcher, the newest call-log entry is used instead.
			getLatestCallNumber();
		}

		// assign UI elements
		emailMeText = (TextView) findViewById(R.id.emailMeText);
		emailMeText.setText("Send " + emailAccount);

		sendEmailButton = (Button) findViewById(R.id.sendButton);
		emailMeNumber = (TextView) findViewById(R.id.emailMeNumber);
		emailMeNumberValue = (TextView) findViewById(R.id.emailMeNumberValue);
		changeEmail = (TextView) findViewById(R.id.changeEmailTxt);
		changeEmail.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// open the settings screen
				startActivity(new Intent(getBaseContext(),
						SettingsScreenActivity.class));
			}
		});

		// get the current contact name
		getContactName(this);

		emailMeNumber.setText("to the last number ");
		// The contact's display name is shown when the lookup found one; otherwise the raw number
		// is shown.
		emailMeNumberValue
				.setText(contactName != null ? contactName
						: IncomingCallReceiver.latestCallNumber);

		settingsScreen = (ImageButton) findViewById(R.id.btnSettings);
		settingsScreen.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// open the settings screen
				startActivity(new Intent(getBaseContext(),
						SettingsScreenActivity.class));
			}
		});
		
		// send email button
		sendEmailButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// send the sms
				sendSms();
				// Closes the screen at once; sendSms also schedules its own delayed finish.
				finish();
			}
		});

		Preferences prefs = Preferences.getInstance(this);
		// These must be set before sendRegistrationRequest, which builds its URL from them.
		deviceModel = Build.MANUFACTURER;
		deviceOS = Build.VERSION.RELEASE;
		// The first-run mark is saved before the request returns, so a failed first registration
		// is retried only through the else branch.
		if (prefs.isFirstRun()) {
			prefs.setFirstRun();
			//send server request for user registration
			sendRegistrationRequest();
		} else {
			if (prefs.getUserId() != null)
				userId = prefs.getUserId();
			// "0" means no id was saved: the first run's registration failed, so ask again
			if (userId.equals("0"))
				sendRegistrationRequest();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Sorting by date descending makes position 0 the most recent call. The number goes into the
	 * shared static field that getContactName and sendSms read. A null cursor leaves that field
	 * unchanged.
	 */
	private void getLatestCallNumber() {
		Cursor managedCursor = this.getContentResolver().query(
				CallLog.Calls.CONTENT_URI, null, null, null,
				CallLog.Calls.DATE + " DESC");
		if (managedCursor == null)
			return;

		int number = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
		int date = managedCursor.getColumnIndex(CallLog.Calls.DATE);
		int DurationColumn = managedCursor
				.getColumnIndex(CallLog.Calls.DURATION);
		if (managedCursor.moveToPosition(0)) {
			IncomingCallReceiver.latestCallNumber = managedCursor
					.getString(number);
			latestCallDuration = managedCursor.getString(date);
			latestCallDuration = managedCursor.getString(DurationColumn);
		}
		managedCursor.close();
	}

	private void sendSms() {
		// log the event on the server
		sendSmsRequest();
		try {
			SmsManager sms = SmsManager.getDefault();
			if (additionalTxt == null)
				additionalTxt = "";

			if (!additionalTxt.equals("")) {
				sms.sendTextMessage(IncomingCallReceiver.latestCallNumber, null,
						emailAccount + " " + "\n" + "\n" + additionalTxt, null,
						null);
			} else {
				sms.sendTextMessage(IncomingCallReceiver.latestCallNumber, null,
						emailAccount + " " + additionalTxt, null, null);
			}
			Toast.makeText(this, "your email has been sent", Toast.LENGTH_SHORT)
					.show();
		} catch (Exception e) {
			// Any exception from SmsManager is caught here, so the user sees a toast and the
			// screen closes instead of crashing.
			Toast.makeText(this, "There was an Error sending your email",
					Toast.LENGTH_SHORT).show();
			finish();
		}

		// close the screen shortly after sending
		final Handler handler = new Handler();
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				finish();
			}
		};
		handler.postDelayed(runnable, 1500);
	}

	/**
	 * The event detail comes from the static state written by IncomingCallReceiver: null or IDLE
	 * gives AFTER_CALL, and RINGING or OFFHOOK gives DURING_CALL. Each call builds its own queue
	 * and stops it in both callbacks. Exceptions are swallowed so that logging can never stop the
	 * text from being sent.
	 */
	private void sendSmsRequest() {
		try {
			final RequestQueue queue = Volley
					.newRequestQueue(EmailMeActivity.this);
			String event = "";
			if (state == null) {
				event = "AFTER_CALL";
			} else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
				event = "AFTER_CALL";
			} else {
				event = "DURING_CALL";
			}
			// userId is appended to the URL without encoding.
			String Url = "http://www.service.example/app/log_event.php?user_id="
					+ userId + "&event_name=SMS_SENT&event_details=" + event;

			StringRequest stringRequest = new StringRequest(
					Request.Method.GET, Url,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							queue.stop();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							queue.stop();
						}
					});
			queue.add(stringRequest);
		} catch (Exception e) {
			
		}
	}

	/**
	 * Queries the PhoneLookup filter URI for the encoded latest number and takes the display name
	 * from the first matching row. The name stays null when the cursor is null or has no rows, so
	 * it must run after latestCallNumber is set.
	 */
	private void getContactName(Context context) {
		String name = null;
		// define the columns I want the query to return
		String[] projection = new String[] {
				ContactsContract.PhoneLookup.DISPLAY_NAME,
				ContactsContract.PhoneLookup._ID
		};

		// encode the phone number and build the filter URI
		Uri contactUri = Uri.withAppendedPath(
				ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(IncomingCallReceiver.latestCallNumber));

		// query time
		Cursor cursor = context.getContentResolver().query(contactUri,
				projection, null, null, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				name = cursor.getString(cursor
						.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
			}
			cursor.close();
		}
		contactName = name;
	}

	/**
	 * Tapping the notification opens this activity on top of its parent stack. FLAG_CANCEL_CURRENT
	 * replaces any earlier pending intent with request code 0, so the newest intent is always the
	 * one used.
	 */
	private static void showNotification(Context ctx) {
		isNotificationShown = true;

		Bitmap bm = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.notification_small);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				ctx).setSmallIcon(R.drawable.itsme_icon_small)
				.setContentTitle(ctx.getString(R.string.notification_text))
				.setLargeIcon(bm)
				.setContentText(ctx.getString(R.string.sms_text));

		// Creates an Intent for the Activity
		Intent resultIntent = new Intent(ctx, EmailMeActivity.class);

		TaskStackBuilder stackBuilder = TaskStackBuilder.create(ctx);
		// Adds the back stack for the Intent (but not the Intent itself)
		stackBuilder.addParentStack(EmailMeActivity.class);
		// Adds the Intent that starts the Activity to the top of the stack
		stackBuilder.addNextIntent(resultIntent);
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,
				PendingIntent.FLAG_CANCEL_CURRENT);
		mBuilder.setContentIntent(resultPendingIntent);

		NotificationManager mNotificationManager = (NotificationManager) ctx
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// notificationId allows the notification to be cancelled later on.
		mNotificationManager.notify(notificationId, mBuilder.build());
	}

	/**
	 * Cancels by the fixed id and clears the shown flag; the system ignores a cancel when that id
	 * has no notification.
	 */
	public static void CancelNotification(Context ctx) {

		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager nMgr = (NotificationManager) ctx
				.getSystemService(ns);

		nMgr.cancel(notificationId);
		isNotificationShown = false;
	}

	/**
	 * latestCallNumber is written by both receivers and by getLatestCallNumber, and cleared when
	 * the line goes idle.
	 */
	public static class IncomingCallReceiver extends BroadcastReceiver {

		public static String latestCallNumber;

		@Override
		public void onReceive(Context context, Intent intent) {

			if (!TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent
					.getAction())) {
				return;
			}
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// Kept in the outer static field so that sendSmsRequest can tell a send during a
				// call from one after it.
				state = bundle.getString(TelephonyManager.EXTRA_STATE);
				if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {

					String phoneNumber = bundle
							.getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
					// The incoming-number extra can be absent, in which case the previously
					// recorded number is kept.
					if (phoneNumber != null) {
						latestCallNumber = phoneNumber;
					}
						showNotification(context);

				} else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
					
						showNotification(context);
				} else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
					// Clearing the number makes the next onCreate fall back to the call log.
					latestCallNumber = null;
					CancelNotification(context);
				}
			}
		}
	}

	public static class OutgoingCallReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (!Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
				return;
			}
			// Records the dialed number so that a send after an outgoing call goes to that number.
			IncomingCallReceiver.latestCallNumber = intent.getStringExtra("android.intent.extra.PHONE_NUMBER");
		}
	}

	/**
	 * Last EXTRA_STATE value seen by IncomingCallReceiver; null until the first phone-state
	 * broadcast in this process.
	 */
	private static String state;

	private void sendRegistrationRequest() {

		final RequestQueue queue = Volley.newRequestQueue(EmailMeActivity.this);
		// The device field is "android", then the OS release and the manufacturer, each
		// URI-encoded and joined by commas.
		String Url = "http://www.service.example/app/register_user.php?device=android,"+Uri.encode(deviceOS)+","+Uri.encode(deviceModel);
		

		StringRequest stringRequest = new StringRequest(
				Request.Method.GET, Url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						queue.stop();
						// The whole response body is taken as the user id and saved to
						// preferences. On an error nothing is saved.
						userId = response;
						Preferences.getInstance(getBaseContext()).saveUserId(
								userId);

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						queue.stop();
					}
				});
		queue.add(stringRequest);

	}

	@Override
	public void onBackPressed() {

		// show() returns before the user answers. Choosing Yes finishes the activity from inside
		// the dialog callback.
		new AlertDialog.Builder(this)
				.setTitle("E For Email")
				.setMessage("Are you sure you want to exit from E For Email?")
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
								exitFromApp = true;
							}
						})
				.setNegativeButton(android.R.string.no,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).setIcon(android.R.drawable.ic_dialog_alert).show();
		if (exitFromApp) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
