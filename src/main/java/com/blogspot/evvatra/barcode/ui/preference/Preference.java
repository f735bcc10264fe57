/*
 * Base for one cached setting in the default SharedPreferences: subclasses supply how a value is
 * read and written, and this class caches the result. getValue reads the stored value on first use
 * and again whenever the shared version in PreferenceDefaults differs, while setValue writes
 * through with commit and refreshes the cache.
 */
package com.blogspot.evvatra.barcode.ui.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public abstract class Preference
{
    /** Used in the <code>Log</code> class. */
    protected static final String LOG_TAG = Preference.class.getSimpleName();

    // Default value
    private final Object defaultValue;

    protected abstract void writeValue(SharedPreferences.Editor edit, Object value);

    protected abstract Object readValue(SharedPreferences preferences, Object defaultValue);

    protected final String key;

    private int version;

    // Lazy initialized return value
    private Object value;

    protected Preference(String name, Object defaultValue)
    {
        this.key = name;
        this.defaultValue = defaultValue;
        this.version = PreferenceDefaults.initialVersion;
    }

    public synchronized void setValue(Context context, Object value)
    {
        Log.d(LOG_TAG, "set " + key + "=" + value);
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        writeValue(edit, value);
        // commit writes synchronously, so the value is stored before the cache and onValueChanged
        // see it.
        edit.commit();
        this.value = value;
        onValueChanged(value);
    }

    // Override this method for listening to changes
    protected void onValueChanged(Object value)
    {
    }

    public Object getValue(Context context)
    {
        return loadValue(context, false);
    }

    public Object loadValue(Context context, boolean reload)
    {
        // A null value is never treated as cached, so a preference whose read gives null is read
        // on every call.
        if ((value == null) || reload || this.version != PreferenceDefaults.initialVersion)
        {
            synchronized (this)
            {
                // Checked again inside the lock so threads that both saw a stale value read the
                // preferences only once.
                if ((value == null) || reload || this.version != PreferenceDefaults.initialVersion)
                {
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                    value = readValue(preferences, defaultValue);
                    // Recording the version makes later calls use the cache until the shared
                    // version changes again.
                    version = PreferenceDefaults.initialVersion;
                }
            }
        }
        Log.d(LOG_TAG, "get " + key + "=" + value);
        return value;
    }

    /**
     * A human-readable representation of the property.
     * 
     * @return A human-readable representation of the property.
     */
    @Override
    public String toString()
    {
        return "Property [name=" + key + ", value=" + value + "]";
    }
}
