/*
 * Base activity that gives subclasses a what's-new dialog on create, a shared options menu and
 * Back handling. Subclasses pass a package name and resource ids to the constructor, which the
 * dialogs and the rating link use. Back asks interceptBack for a tri-state answer. Menu clicks go
 * to handleMenuItem first, and only unhandled ids reach the common exit, rate and about items.
 */
package com.blogspot.evvatra.commons.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.blogspot.evvatra.commons.MenuItemIds;
import com.blogspot.evvatra.commons.Menus;
import com.blogspot.evvatra.commons.Strings;
import com.blogspot.evvatra.commons.helpers.Dialogs;

public abstract class AbstractActivity extends Activity 
{
	private static final String logTag = AbstractActivity.class.getSimpleName();
	
	private final int changelogResId;
	private final int aboutMessageResId;
	private final int iconResId;
	private final String packageName;
	/**
	 * Zero makes the first Back always exceed the 2500 ms window, so it shows the hint.
	 */
	private long lastBackPressTime = 0;
	/**
	 * Kept so the second press can cancel the still-visible hint before showing the closing
	 * message.
	 */
	private Toast toast;
	
	public AbstractActivity(String _packageName, int changelogResId, int aboutMessageResId, int iconResId) 
	{
		this.packageName = _packageName;
		this.changelogResId = changelogResId;
		this.aboutMessageResId = aboutMessageResId;
		this.iconResId = iconResId;
	}
	
	/**
	 * This method will intercept back button click.
	 * You need to return TRUE if you've already handled back button press, false otherwise.
	 * 
	 * @return TRUE - do nothing, FALSE - close activity, null - move application to background on second press
	 */
	protected abstract Boolean interceptBack();
	
	protected abstract boolean handleMenuItem(int itemId);
	
	protected abstract Integer getMenuResId();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		Log.d(logTag, "onCreate BEGIN");
		super.onCreate(savedInstanceState);
		Dialogs.showWhatsNew(this, iconResId, packageName, changelogResId);
		Log.d(logTag, "onCreate END");
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		Log.d(logTag, "onCreateOptionsMenu BEGIN");
		MenuInflater inflater = getMenuInflater();
		// A null id means the subclass has no menu of its own; the common menu is inflated after
		// it in every case, so its items come last.
		if(getMenuResId() != null)
		{
			inflater.inflate(getMenuResId(), menu);
		}
		inflater.inflate(Menus.common, menu);
		Log.d(logTag, "onCreateOptionsMenu END");
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		final long start = System.currentTimeMillis();
		try
		{
			Log.d(logTag, "onKeyDown BEGIN");
			if (keyCode == KeyEvent.KEYCODE_BACK) 
			{
				final Boolean interceptBack_ = interceptBack();
				// TRUE consumes the key. FALSE skips both branches and reaches super.onKeyDown,
				// whose default handling of Back finishes the activity.
				if(interceptBack_ != null && interceptBack_)
				{
					return true;
				}
				
				if(interceptBack_ == null)
				{
					final long now = System.currentTimeMillis();
					// Worked example: a press at 10000 ms with the last press at 0 shows the hint
					// and stores 10000. A press at 11200 (1200 ms later) backgrounds the task. A
					// press at 13000 instead (3000 ms later) shows the hint again.
					if(now - lastBackPressTime >= 2500)
					{
						lastBackPressTime = now;
						toast = Toast.makeText(this, Strings.pressBackAgain, Toast.LENGTH_SHORT);
						toast.show();
						return true;
					}
					if(toast != null)
					{
						toast.cancel();
					}
					Toast.makeText(this, Strings.closing, Toast.LENGTH_SHORT).show();
					// moveTaskToBack sends the task to the background without finishing, so the
					// activity keeps its state.
					moveTaskToBack(true);
					return true;
				}
			}
			return super.onKeyDown(keyCode, event);
		}
		finally
		{
			// The finally block logs the elapsed time on every return path.
			Log.d(logTag, "onKeyDown END: " + (System.currentTimeMillis() - start));
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		Log.d(logTag, "onOptionsItemSelected BEGIN");
		if(!handleMenuItem(item.getItemId()))
		{
			if (item.getItemId() == MenuItemIds.exit) 
			{
				moveTaskToBack(true);
			} 
			else if(item.getItemId() == MenuItemIds.rate) 
			{
		        try 
		        {
		        	// The market scheme is tried first; if starting it throws, for example because
		        	// nothing handles it, the https store page opens in a browser.
		        	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		        } 
		        catch (Exception e2) 
		        {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
				}
			} 
			else if(item.getItemId() == MenuItemIds.about)
			{
				Dialogs.showAbout(this, iconResId, packageName, aboutMessageResId);
			}
			Log.d(logTag, "onOptionsItemSelected END");
		}
		// It returns true even for ids nobody matched, so the platform treats every item as
		// consumed.
		return true;
	}
}
