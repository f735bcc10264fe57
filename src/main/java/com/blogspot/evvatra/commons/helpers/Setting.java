package com.blogspot.evvatra.commons.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.blogspot.evvatra.barcode.ui.preference.EnumPreference;

/**
 * A stored flag, kept by the program's Preference. Preference's own constructor is package-private,
 * so the flag builds on its public subclass EnumPreference and stores a boolean instead of an enum.
 */
public class Setting extends EnumPreference
{
	/** TRUE until the first start of PagerActivity sets it. */
	public static final Setting FIRST_RUN = new Setting("first_run", Boolean.TRUE);
	
	private final Boolean defaultFlag;
	
	private Setting(String key, Boolean defaultFlag) 
	{
		super(key, null, null);
		this.defaultFlag = defaultFlag;
	}
	
	@Override
	protected Object readValue(SharedPreferences preferences, Object defaultValue)
	{
		return preferences.getBoolean(key, defaultFlag);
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
