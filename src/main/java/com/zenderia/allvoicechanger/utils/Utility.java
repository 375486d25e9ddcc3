package com.zenderia.allvoicechanger.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zenderia.voicechanger.R;

/**
 * Drawer actions that hand the user over to mail, the store and sharing apps.
 */
public class Utility {

	private static final String CONTACT_EMAIL = "support@example.com";
	private static final String STORE_URL = "market://details?id=";

	public static void contactUs(Activity activity) {
		// SENDTO with a mailto: URI offers only apps that handle that scheme. The subject line is
		// the app name.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + CONTACT_EMAIL));
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
		activity.startActivity(intent);
	}

	public static void rateUs(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL + activity.getPackageName())));
	}

	public static void shareIt(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The shared text is the app name, a space, then the same store link that rateUs opens.
		intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + " " + STORE_URL + activity.getPackageName());
		// The chooser is shown on every share, even when the user has picked a default app before.
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
	}
}
