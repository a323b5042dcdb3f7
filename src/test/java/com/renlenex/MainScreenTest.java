/*
 * Drives the app's activities through Robolectric to check the main screen's labels and buttons,
 * the SMS that Send writes, registration and event logging against the test server, and the exit
 * dialog. It also checks how phone-state broadcasts set the tracked call number and its
 * notification. Each test starts from statics cleared by TestSupport and from three call-log rows
 * inserted in setUp.
 */
package com.renlenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.renlenex.logic.EmailMeActivity;
import com.renlenex.logic.Preferences;
import com.renlenex.ui.SettingsScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.CallLogStandIn;

/** Jobs 4 to 7 and 10: the main screen, send, registration, call tracking and exit. */
public class MainScreenTest extends TestSupport {

	private Preferences prefs;

	@Before
	public void setUp() throws Exception {

		prefs = Preferences.getInstance(app);
		prefs.setEmailAdress("me@example.com");
		// Registering under CallLog.AUTHORITY makes the app's call-log queries reach the rows
		// inserted below.
		CallLogStandIn callLog = Robolectric.setupContentProvider(CallLogStandIn.class, CallLog.AUTHORITY);
		// The dates are inserted out of order (1000, 3000, 2000). The newest call, 555-0199 at
		// 3000, is neither the first nor the last row, so the main screen shows it only if the log
		// is ordered by date.
		for (String[] call : new String[][] { { "555-0100", "1000" }, { "555-0199", "3000" }, { "555-0150", "2000" } }) {
			ContentValues row = new ContentValues();
			row.put(CallLog.Calls.NUMBER, call[0]);
			row.put(CallLog.Calls.DATE, Long.parseLong(call[1]));
			row.put(CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE);
			row.put(CallLog.Calls.DURATION, 60L);
			callLog.insert(CallLog.Calls.CONTENT_URI, row);
		}
	}

	private static String text(EmailMeActivity activity, int id) {

		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void mainScreenShowsTheNewestLoggedCallUnlessTheReceiversSawOneAndOpensSettings() {

		// setup() takes the activity through create, start and resume, so the labels read below
		// are already filled.
		EmailMeActivity activity = Robolectric.buildActivity(EmailMeActivity.class).setup().get();
		assertEquals("Send me@example.com", text(activity, R.id.emailMeText));
		assertEquals("to the last number ", text(activity, R.id.emailMeNumber));
		assertEquals("555-0199", text(activity, R.id.emailMeNumberValue));

		// Each nextStarted call takes one intent off the queue, so the second check sees only the
		// settings button's start.
		activity.findViewById(R.id.changeEmailTxt).performClick();
		assertEquals(SettingsScreenActivity.class, nextStarted(activity));
		activity.findViewById(R.id.btnSettings).performClick();
		assertEquals(SettingsScreenActivity.class, nextStarted(activity));

		// A number already seen by the receivers takes precedence over the call log for a newly
		// built screen. newProcess resets this field before each test.
		EmailMeActivity.IncomingCallReceiver.latestCallNumber = "555-0123";
		assertEquals("555-0123", text(Robolectric.buildActivity(EmailMeActivity.class).setup().get(), R.id.emailMeNumberValue));
	}

	@Test
	public void firstRunRegistersAndALaterRunSendsTheAddressAndLogsTheEventWithTheSavedId() throws Exception {

		Robolectric.buildActivity(EmailMeActivity.class).setup();
		// "0" is the id before registration. await pumps the main looper while the request travels
		// to the server through the HTTP proxy.
		await(() -> !"0".equals(prefs.getUserId()));
		String userId = prefs.getUserId();
		// Kept so the end of the test can show that the second launch registered nobody.
		int registrations = server.registrations.size();
		// The server's ids are list positions from 1, so id N is the registration at index N-1.
		assertTrue(server.registrations.get(Integer.parseInt(userId) - 1).startsWith("android,"));

		// Only the statics are reset here; the saved settings stay, so this launch must reuse the
		// saved id rather than register again.
		newProcess();
		EmailMeActivity activity = Robolectric.buildActivity(EmailMeActivity.class).setup().get();
		activity.findViewById(R.id.sendButton).performClick();
		assertEquals("555-0199", lastSms().getDestinationAddress());
		// The text is the address, a space, two line breaks and the default footer.
		assertEquals("me@example.com \n\nSent With E For Email \nhttp://www.sample-app.example", lastSms().getText());
		assertEquals("your email has been sent", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		// No call is in progress, so the event detail is AFTER_CALL.
		await(logged(userId, "SMS_SENT", "AFTER_CALL"));
		assertEquals(registrations, server.registrations.size());
	}

	@Test
	public void aFooterClearedInTheSettingsSendsTheAddressAlone() {

		SettingsScreenActivity settings = Robolectric.buildActivity(SettingsScreenActivity.class).setup().get();
		// Clearing the footer and pressing back stores an empty footer for the next main screen.
		settings.findViewById(R.id.deleteExtraTxt).performClick();
		settings.onBackPressed();
		Robolectric.buildActivity(EmailMeActivity.class).setup().get().findViewById(R.id.sendButton).performClick();
		// The space after the address remains even when the footer is empty.
		assertEquals("me@example.com ", lastSms().getText());
	}

	@Test
	public void receiversTrackTheCallAndItsNotificationAndASendDuringTheCallSaysSo() throws Exception {

		// Gives a known saved id, which the event logged at the end must carry.
		prefs.setFirstRun();
		prefs.saveUserId("7");
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// A ringing broadcast should store the caller's number and post notification 8887678,
		// whose tap opens the main screen.
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE,
				TelephonyManager.EXTRA_STATE_RINGING).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "555-0123"));
		await(() -> "555-0123".equals(EmailMeActivity.IncomingCallReceiver.latestCallNumber));
		Notification notification = shadowOf(notifications).getNotification(8887678);
		assertEquals(app.getString(R.string.notification_text), shadowOf(notification).getContentTitle());
		assertEquals(EmailMeActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		// Going idle should clear the number and cancel that notification.
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE,
				TelephonyManager.EXTRA_STATE_IDLE));
		await(() -> EmailMeActivity.IncomingCallReceiver.latestCallNumber == null);
		assertNull(shadowOf(notifications).getNotification(8887678));

		// The outgoing number comes from NEW_OUTGOING_CALL. The OFFHOOK state that follows posts
		// the notification again and keeps 555-0177.
		app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "555-0177"));
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE,
				TelephonyManager.EXTRA_STATE_OFFHOOK));
		await(() -> shadowOf(notifications).getNotification(8887678) != null);
		assertEquals("555-0177", EmailMeActivity.IncomingCallReceiver.latestCallNumber);

		// A send while the phone is off hook goes to the tracked number and is logged as
		// DURING_CALL.
		Robolectric.buildActivity(EmailMeActivity.class).setup().get().findViewById(R.id.sendButton).performClick();
		assertEquals("555-0177", lastSms().getDestinationAddress());
		await(logged("7", "SMS_SENT", "DURING_CALL"));
	}

	@Test
	public void backAsksBeforeExitingAndYesCloses() {

		EmailMeActivity activity = Robolectric.buildActivity(EmailMeActivity.class).setup().get();
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to exit from E For Email?", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog's button click is handled through a message on the main looper, so it must be
		// idled before finishing can be seen.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
