/*
 * A preference that stores a Boolean under its key, overriding Preference's readValue and
 * writeValue with SharedPreferences getBoolean and putBoolean. get and set delegate to the base
 * class's loadValue and setValue.
 */
package com.blogspot.evvatra.commons.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.blogspot.evvatra.barcode.ui.preference.Preference;

/**
 * A stored flag, kept by the program's Preference.
 */
public class Setting extends Preference
{
	/** TRUE until the first start of PagerActivity sets it. */
	public static final Setting FIRST_RUN = new Setting("first_run", Boolean.TRUE);
	
	/**
	 * Package-private, so flags are created here or in this package, as Dialogs does with one key
	 * per app version.
	 */
	Setting(String key, Boolean defaultValue) 
	{
		super(key, defaultValue);
	}
	
	@Override
	protected Object readValue(SharedPreferences preferences, Object defaultValue)
	{
		// The default must be a Boolean; any other type fails this cast.
		return preferences.getBoolean(key, (Boolean)defaultValue);
	}
	
	@Override
	protected void writeValue(SharedPreferences.Editor edit, Object value)
	{
		edit.putBoolean(key, (Boolean)value);
	}
	
	/**
	 * Reads the stored flag every time, so a flag cleared from storage is seen again.
	 */
	public Object get(Context context)
	{
		return loadValue(context, true);
	}
	
	public void set(Context context, Object value)
	{
		setValue(context, value);
	}
}
