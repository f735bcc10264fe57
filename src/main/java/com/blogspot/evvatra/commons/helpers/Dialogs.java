package com.blogspot.evvatra.commons.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

/**
 * The what's-new and about dialogs of the pager screens.
 */
public class Dialogs 
{
	/**
	 * Shows the changelog lines once per version of the app: the version code it was last shown for
	 * is stored under a key named after packageName.
	 */
	public static void showWhatsNew(Activity activity, int iconResId, String packageName, int changelogResId)
	{
		int versionCode = 0;
		try 
		{
			versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
			// The running app always finds its own package; 0 stands for an unknown version.
		}
		final String key = "whats_new_version." + packageName;
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		if(preferences.getInt(key, -1) == versionCode)
		{
			return;
		}
		preferences.edit().putInt(key, versionCode).commit();
		final String[] changes = activity.getResources().getStringArray(changelogResId);
		new AlertDialog.Builder(activity)
			.setIcon(iconResId)
			.setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()))
			.setMessage(TextUtils.join("\n", changes))
			.setPositiveButton(android.R.string.ok, null)
			.show();
	}
	
	public static void showAbout(Activity activity, int iconResId, String packageName, int aboutMessageResId)
	{
		new AlertDialog.Builder(activity)
			.setIcon(iconResId)
			.setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()))
			.setMessage(aboutMessageResId)
			.setPositiveButton(android.R.string.ok, null)
			.show();
	}
}
