/*
 * Shows an AlertDialog titled with the app name, with a given icon and an OK button. showWhatsNew
 * adds a once-per-version check kept in a Setting flag and joins the changelog lines; showAbout
 * shows its message every time.
 */
package com.blogspot.evvatra.commons.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blogspot.evvatra.barcode.R;

/**
 * The what's-new and about dialogs of the pager screens.
 */
public class Dialogs 
{
	/**
	 * Every screen calls this on create; the changelog lines show once per version of the app.
	 */
	public static void showWhatsNew(Activity activity, int iconResId, String packageName, int changelogResId)
	{
		// Stays 0 if the lookup fails, so the flag key then ends in ".0".
		int versionCode = 0;
		try 
		{
			versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
			// The running app always finds its own package.
		}
		// Example: packageName "p" at versionCode 7 gives key "whats_new.p.7"; a new version code
		// means a new key whose default FALSE lets the changelog show again.
		final Setting shown = new Setting("whats_new." + packageName + "." + versionCode, Boolean.FALSE);
		if(!(Boolean)shown.get(activity))
		{
			// The flag is saved before the dialog opens, so the changelog counts as seen however
			// the dialog is closed.
			shown.set(activity, true);
			// Each entry of the string array becomes one line of the message.
			show(activity, iconResId, TextUtils.join("\n", activity.getResources().getStringArray(changelogResId)));
		}
	}
	
	public static void showAbout(Activity activity, int iconResId, String packageName, int aboutMessageResId)
	{
		// getText keeps any styling in the resource text.
		show(activity, iconResId, activity.getText(aboutMessageResId));
	}
	
	private static void show(Activity activity, int iconResId, CharSequence message)
	{
		// A null listener on the positive button means OK only closes the dialog.
		new AlertDialog.Builder(activity)
			.setIcon(iconResId)
			.setTitle(R.string.app_name)
			.setMessage(message)
			.setPositiveButton(android.R.string.ok, null)
			.show();
	}
}
