package com.renlenex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;

import com.renlenex.logic.EmailMeActivity;
import com.renlenex.logic.Preferences;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;

import stubs.ServiceStandIn;

/** What the tests share: the stand-in server, a fresh process's statics, and waiting for answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {

	protected static ServiceStandIn server;
	protected final Application app = RuntimeEnvironment.getApplication();

	/** On the port that surefire's argLine points the app's HTTP proxy at. */
	@BeforeClass
	public static void startServer() throws Exception {

		server = new ServiceStandIn(Integer.getInteger("service.port"));
	}

	@AfterClass
	public static void stopServer() throws Exception {

		server.close();
	}

	/** Statics live on between tests in one sandbox; clears them as a new process would have them. */
	@Before
	public void newProcess() throws Exception {

		clear(Preferences.class, "mInstance");
		clear(EmailMeActivity.class, "userId");
		clear(EmailMeActivity.class, "state");
		EmailMeActivity.IncomingCallReceiver.latestCallNumber = null;
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
	}

	private static void clear(Class<?> owner, String name) throws Exception {

		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}

	/** The class of the next activity that was started, or null. */
	protected static Class<?> nextStarted(Activity activity) {

		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : shadowOf(next).getIntentClass();
	}

	/** The last SMS that the app sent. */
	protected static TextSmsParams lastSms() {

		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	/** Runs the main looper until the condition holds, while the app's requests reach the server. */
	protected static void await(Callable<Boolean> condition) throws Exception {

		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(25);
		}
		fail("timed out");
	}

	/** Whether the server logged an event of these user id, name and details. */
	protected static Callable<Boolean> logged(final String... event) {

		return () -> {
			synchronized (server.events) {
				for (String[] logged : server.events) {
					if (Arrays.equals(logged, event)) {
						return true;
					}
				}
			}
			return false;
		};
	}
}
