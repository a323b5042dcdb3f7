/*
 * Drives the settings screen to check that back saves the typed address and footer and returns to
 * the main screen, and that an invalid or cleared address is refused with a toast and no
 * navigation. It also checks that Share texts the app link to the tracked number, logs the event
 * and closes after a delay. The screen is built in setUp after an address is stored, so each test
 * starts with that address on screen.
 */
package com.renlenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.renlenex.logic.EmailMeActivity;
import com.renlenex.logic.Preferences;
import com.renlenex.ui.SettingsScreenActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Jobs 8 and 9: editing the address and footer, and sharing the app. */
public class SettingsScreenTest extends TestSupport {

	private Preferences prefs;
	private SettingsScreenActivity screen;
	private EditText email;
	private EditText footer;

	/**
	 * The address is stored before the screen is built, so it appears as the field's hint.
	 */
	@Before
	public void setUp() throws Exception {

		prefs = Preferences.getInstance(app);
		prefs.setEmailAdress("old@example.com");
		screen = Robolectric.buildActivity(SettingsScreenActivity.class).setup().get();
		email = screen.findViewById(R.id.emailEt);
		footer = screen.findViewById(R.id.additionaltxt);
	}

	@Test
	public void backSavesTheTypedAddressAndTheFooterAndOpensTheMainScreen() {

		// The stored address is a hint, not text; the footer field starts with the default footer.
		assertEquals("old@example.com", email.getHint().toString());
		assertEquals("Sent With E For Email \nhttp://www.sample-app.example", footer.getText().toString());
		email.setText("new@example.com");
		footer.setText("See you");
		screen.onBackPressed();
		assertEquals("new@example.com", prefs.getUEmailAdress());
		assertEquals("See you", prefs.getMoreTxt());
		assertEquals(EmailMeActivity.class, nextStarted(screen));
	}

	@Test
	public void backFallsBackToTheHintAndRefusesAnInvalidOrClearedAddress() {

		// With the address field left empty, back keeps the hint's address, while the cleared
		// footer is saved as "".
		screen.findViewById(R.id.deleteExtraTxt).performClick();
		screen.onBackPressed();
		assertEquals("old@example.com", prefs.getUEmailAdress());
		assertEquals("", prefs.getMoreTxt());
		assertEquals(EmailMeActivity.class, nextStarted(screen));

		// "me@" fails the check, so nothing is saved and no screen is started.
		email.setText("me@");
		screen.onBackPressed();
		assertEquals("Please Enter a Valid Email Address", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(screen));

		// Unlike the untouched empty field at the start, a field emptied by the delete button is
		// refused and the old address stays.
		screen.findViewById(R.id.deleteEmailTxtBtn).performClick();
		assertEquals("", email.getText().toString());
		// Resetting makes sure the toast checked next comes from this press, not from the "me@"
		// one.
		ShadowToast.reset();
		screen.onBackPressed();
		assertEquals("Please Enter a Valid Email Address", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(screen));
		assertEquals("old@example.com", prefs.getUEmailAdress());
	}

	@Test
	public void shareTextsTheLinkToTheLastNumberLogsTheEventAndCloses() throws Exception {

		EmailMeActivity.IncomingCallReceiver.latestCallNumber = "555-0100";
		screen.findViewById(R.id.shareButton).performClick();
		assertEquals("555-0100", lastSms().getDestinationAddress());
		assertEquals("Download latest E for Email: http://www.sample-app.example ", lastSms().getText());
		assertEquals("SMS sent, Thanks for sharing the app", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		// The screen closes on a delayed step, so it is still open until the looper is advanced
		// 1500 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertTrue(screen.isFinishing());
		// No registration happens in this test, so the event carries the unregistered id "0".
		await(logged("0", "SMS_SENT", "Share Applicatation Button"));
	}
}
