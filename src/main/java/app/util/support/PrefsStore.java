/*
 * Wraps one private SharedPreferences file opened by name and keeps a single editor that put
 * reuses for every write. Values are stored and read by checking their runtime type, and get picks
 * its typed getter from the default's type, so callers must pass a default of the type they
 * stored.
 */
package app.util.support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shared preference storage.
 */
public class PrefsStore {

    public SharedPreferences preferences;

    public SharedPreferences.Editor editor;

    public PrefsStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void put(String name, Object value) {
        if (value instanceof String) {
            editor.putString(name, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(name, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(name, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(name, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(name, (Long) value);
        } else {
            // Any type other than the five handled above is saved as its toString text, so it can
            // only be read back with a String default.
            editor.putString(name, value.toString());
        }
        // commit writes synchronously before returning, so a get straight after sees the new
        // value.
        editor.commit();
    }

    public Object get(String name, Object defaultObject) {
        if (defaultObject instanceof String) {
            return preferences.getString(name, (String) defaultObject);
        }
        if (defaultObject instanceof Integer) {
            return preferences.getInt(name, (Integer) defaultObject);
        }
        if (defaultObject instanceof Boolean) {
            return preferences.getBoolean(name, (Boolean) defaultObject);
        }
        if (defaultObject instanceof Float) {
            return preferences.getFloat(name, (Float) defaultObject);
        }
        if (defaultObject instanceof Long) {
            return preferences.getLong(name, (Long) defaultObject);
        }
        // A null or unhandled default falls back to a String read whose default is null, so an
        // absent key yields null.
        return preferences.getString(name, null);
    }

}
