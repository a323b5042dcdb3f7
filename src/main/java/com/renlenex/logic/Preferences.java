/*
 * Keeps app settings in one private SharedPreferences file behind a single process-wide instance:
 * a first-run flag, a user id, an email address and extra message text. getInstance creates the
 * instance on its first call, and every other method reads or writes through mInstance, so
 * getInstance must run before any of them. Each setter writes with commit. When a key has never
 * been written, the getters return defaults: first run true, user id "0", email empty, and a fixed
 * signature text for the extra text.
 */
package com.renlenex.logic;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

	public static final String PREF_FILE_NAME = "Prefs_filename";
	private SharedPreferences mPreferences;
	/**
	 * Null until the first getInstance call; after that it is shared by all callers.
	 */
	private static Preferences mInstance = null;
	public static String START_USING_APP = "START_USING_APP";
	public static String SEND_EMAIL_ADRESS = "SEND_EMAIL_ADRESS";
	public static String ADD_MORE_TXT = "ADD_MORE_TXT";
	public static String USER_ID = "USER_ID";
	public static String PHONE_NUMBER_CALL = "PHONE_NUMBER_CALL";

	private Preferences(Context context) {

		mPreferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
	}

	public boolean isFirstRun() {

		// Returns true until setFirstRun has stored false, so a fresh install counts as a first
		// run.
		return mInstance.mPreferences.getBoolean(START_USING_APP, true);
	}

	public static Preferences getInstance(Context context) {

		if (mInstance == null) {
			// The application context is used so the long-lived instance does not hold on to
			// whichever Activity called first.
			mInstance = new Preferences(context.getApplicationContext());
		}

		return mInstance;
	}

	public void setFirstRun() {

		SharedPreferences.Editor editor = mInstance.mPreferences.edit();
		editor.putBoolean(START_USING_APP, false);
		// commit writes to disk synchronously before it returns.
		editor.commit();
	}

	public String getUserId() {

		// Returns "0" when no id has been saved.
		return mInstance.mPreferences.getString(USER_ID, "0");
	}

	public void setEmailAdress(String userEmail) {

		SharedPreferences.Editor editor = mInstance.mPreferences.edit();
		editor.putString(SEND_EMAIL_ADRESS, userEmail);
		editor.commit();
	}

	public void setAdditionalText(String additionalTxt) {

		SharedPreferences.Editor editor = mInstance.mPreferences.edit();
		editor.putString(ADD_MORE_TXT, additionalTxt);
		editor.commit();
	}

	public String getUEmailAdress() {

		return mInstance.mPreferences.getString(SEND_EMAIL_ADRESS, "");
	}

	public String getMoreTxt() {

		return mInstance.mPreferences.getString(ADD_MORE_TXT, "Sent With E For Email \nhttp://www.sample-app.example");
	}

	public void saveUserId(String userID) {

		SharedPreferences.Editor editor = mInstance.mPreferences.edit();
		editor.putString(USER_ID, userID);
		editor.commit();
	}
}
