package com.emailme.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.Patterns;

public class Util {

	/**
	 * The first account name on the device that is an e-mail address, or "" when there is none.
	 */
	public static String getEmail(Context context) {

		for (Account account : AccountManager.get(context).getAccounts()) {
			if (isValidEmail(account.name)) {
				return account.name;
			}
		}
		return "";
	}

	public static boolean isValidEmail(String email) {

		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
}
