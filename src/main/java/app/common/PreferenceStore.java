/*
 * Reads and writes single values in one private SharedPreferences file, choosing the typed
 * accessor from the runtime class of the value or default passed in. T is unchecked, so a caller
 * must use the same type for a key on read and write.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class PreferenceStore<T> {

    private final Context context;

    public PreferenceStore(Context context) {
        this.context = context;
    }

    /**
     * A null default matches no branch and returns null without reading; for a Collection the
     * given default is ignored and a missing key yields a new empty HashSet. If the stored value
     * has another type, the typed getter throws ClassCastException.
     */
    public T getValue(String key, T defaultValue) {

        SharedPreferences prefs = context.getSharedPreferences(
                "MOVIE_MENTOR_SHARED_PREFS",
                Context.MODE_PRIVATE);

        if(defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(prefs.getBoolean(key, (boolean) defaultValue));
        }
        if(defaultValue instanceof Collection) {
            return  (T) prefs.getStringSet(key, new HashSet<>());
        }
        if (defaultValue instanceof String) {
            return  (T) prefs.getString(key, (String) defaultValue);
        }
        if (defaultValue instanceof Float) {
            return (T) Float.valueOf(prefs.getFloat(key, (float) defaultValue));
        }
        if (defaultValue instanceof Long) {
            return (T) Long.valueOf(prefs.getLong(key, (long) defaultValue));
        }
        if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(prefs.getInt(key, (int) defaultValue));
        }
        return null;
    }

    public void putValue(String key, T value) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences("MOVIE_MENTOR_SHARED_PREFS", Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        }
        // apply updates the in-memory map at once and writes to disk in the background; a value of
        // an unlisted type, or null, still reaches here and applies an empty edit.
        editor.apply();
    }
}
