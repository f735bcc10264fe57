/*
 * Stores an enum constant as a string under its key and reads it back with Enum.valueOf on the
 * given enum class.
 */
package com.blogspot.evvatra.barcode.ui.preference;

import android.content.SharedPreferences;

public class EnumPreference extends Preference
{
    private Class enumClass;

    @Override
    protected Object readValue(SharedPreferences preferences, Object defaultValue)
    {
        return readEnum(preferences, (Enum) defaultValue);
    }

    @Override
    protected void writeValue(SharedPreferences.Editor edit, Object value)
    {
        writeEnum(edit, (Enum) value);
    }

    public EnumPreference(String key, Class enumClass, Enum defaultValue)
    {
        super(key, defaultValue);
        this.enumClass = enumClass;
    }

    protected void writeEnum(SharedPreferences.Editor editor, Enum value)
    {
        editor.putString(key, value.toString());
    }

    protected Enum readEnum(SharedPreferences preferences, Enum defaultValue)
    {
        // The round trip needs toString to return the constant's name; a stored string with no
        // matching constant makes valueOf throw.
        return Enum.valueOf(enumClass, preferences.getString(key, defaultValue.toString()));
    }

}
