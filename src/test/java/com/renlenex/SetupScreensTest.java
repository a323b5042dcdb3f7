/*
 * Checks the first-run path: the launch screen chooses the address step or the main screen, and
 * the address step prefills, validates and saves an address. It also checks that the instructions
 * step goes on to the main screen or back to the address step. Progress is read from the queue of
 * started activities and from the saved address.
 */
package com.renlenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.view.KeyEvent;
import android.widget.EditText;

import com.renlenex.logic.EmailMeActivity;
import com.renlenex.logic.Preferences;
import com.renlenex.logic.SplahScreenActivity;
import com.renlenex.ui.FirstInstructionsScreen;
import com.renlenex.ui.SecondInsructionScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 to 3: launch, the address step and the instructions step. */
public class SetupScreensTest extends TestSupport {

	@Test
	public void launchOpensTheAddressStepOnAFreshInstallAndTheMainScreenOnceItHasRun() {

		// On a fresh install the launch screen opens the address step and finishes itself.
		SplahScreenActivity splash = Robolectric.buildActivity(SplahScreenActivity.class).setup().get();
		assertEquals(FirstInstructionsScreen.class, nextStarted(splash));
		assertTrue(splash.isFinishing());

		// Gives the main screen a number to show, since this class registers no call-log provider.
		// Building it once then marks the app as having run.
		EmailMeActivity.IncomingCallReceiver.latestCallNumber = "555-0100";
		Robolectric.buildActivity(EmailMeActivity.class).setup();
		// Drops the main screen's own queued starts so the next check sees only the launch
		// screen's.
		shadowOf(app).clearNextStartedActivities();
		splash = Robolectric.buildActivity(SplahScreenActivity.class).setup().get();
		assertEquals(EmailMeActivity.class, nextStarted(splash));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void addressStepIsPrefilledWithTheDeviceAddressAndNextSavesIt() {

		// The first account's name is not an address, so the prefill must skip it and take the
		// second.
		shadowOf(AccountManager.get(app)).addAccount(new Account("Phone", "com.example.chat"));
		shadowOf(AccountManager.get(app)).addAccount(new Account("me@example.com", "com.example.mail"));
		FirstInstructionsScreen screen = Robolectric.buildActivity(FirstInstructionsScreen.class).setup().get();
		assertEquals("me@example.com", ((EditText) screen.findViewById(R.id.emailEt)).getText().toString());

		screen.findViewById(R.id.btnNext).performClick();
		assertEquals("me@example.com", Preferences.getInstance(app).getUEmailAdress());
		assertEquals(SecondInsructionScreen.class, nextStarted(screen));
	}

	@Test
	public void addressStepRefusesAnInvalidOrClearedAddressAndEnterGoesOnWithAValidOne() {

		FirstInstructionsScreen screen = Robolectric.buildActivity(FirstInstructionsScreen.class).setup().get();
		EditText email = screen.findViewById(R.id.emailEt);
		// Enter in the field should act as the Next button.
		KeyEvent enter = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);

		email.setText("me@");
		email.dispatchKeyEvent(enter);
		assertEquals("Please Enter a Valid Email Address", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(screen));

		// The delete button clears even a valid address, and Next with the empty field is refused,
		// leaving the fresh install's saved address "".
		email.setText("you@example.com");
		screen.findViewById(R.id.deleteEmailTxtBtn).performClick();
		assertEquals("", email.getText().toString());
		ShadowToast.reset();
		screen.findViewById(R.id.btnNext).performClick();
		assertEquals("Please Enter a Valid Email Address", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(screen));
		assertEquals("", Preferences.getInstance(app).getUEmailAdress());

		// Enter with a valid address saves it and opens the instructions step.
		email.setText("you@example.com");
		email.dispatchKeyEvent(enter);
		assertEquals("you@example.com", Preferences.getInstance(app).getUEmailAdress());
		assertEquals(SecondInsructionScreen.class, nextStarted(screen));
	}

	@Test
	public void instructionsStepGotItOpensTheMainScreenAndBackReturnsToTheAddressStep() {

		SecondInsructionScreen screen = Robolectric.buildActivity(SecondInsructionScreen.class).setup().get();
		screen.findViewById(R.id.IVGotIt).performClick();
		assertEquals(EmailMeActivity.class, nextStarted(screen));

		// Back from the instructions step reopens the address step and finishes this screen.
		screen.onBackPressed();
		assertEquals(FirstInstructionsScreen.class, nextStarted(screen));
		assertTrue(screen.isFinishing());
	}
}
