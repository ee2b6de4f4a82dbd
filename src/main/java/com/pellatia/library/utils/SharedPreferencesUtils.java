/*
 * Wraps two SharedPreferences files opened by init behind static save and get methods: a normal
 * one and one whose name ends in ".persistence". Writes go through put, which picks the typed
 * setter by the value's runtime type. Reads go through readString, readInt or readBoolean, which
 * catch a type mismatch and fall back to converting the raw value or to the default. init must run
 * before any other method, because both fields stay null until then.
 */
package com.pellatia.library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Two preference stores: the normal one (save/get..., wiped by clear() at logout) and a
 * persistent one (savePersistence/getPersistence...) that survives logout.
 */
public class SharedPreferencesUtils {
    /**
     * Set only by init; a later init call with another name switches every caller to the new
     * files.
     */
    private static SharedPreferences sp;
    private static SharedPreferences persistence;

    /**
     * name is the normal store's file; the persistent store uses name + ".persistence".
     */
    public static void init(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        persistence = context.getSharedPreferences(name + ".persistence", Context.MODE_PRIVATE);
    }

    //----------- 普通存储 -----------//

    public static void save(String key, Object value) {
        put(sp, key, value);
    }

    /**
     * "" when nothing is stored.
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return readString(sp, key, defValue);
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        return readInt(sp, key, defValue);
    }

    public static long getLong(String key) {
        return getLong(key, 0L);
    }

    public static long getLong(String key, long defValue) {
        try {
            // No conversion here: a key holding an Integer, for example, throws ClassCastException
            // and yields defValue.
            return sp.getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return readBoolean(sp, key, defValue);
    }

    /**
     * Stores the list as JSON.
     */
    public static <T> void putListData(String key, List<T> list) {
        // apply writes to disk asynchronously, but the new value is visible to reads in this
        // process at once.
        sp.edit().putString(key, new Gson().toJson(list)).apply();
    }

    /**
     * Reads a list stored by putListData; empty list when nothing is stored.
     */
    public static <T> List<T> getListData(String key, Class<T> clazz) {
        String json = readString(sp, key, null);
        List<T> list = null;
        if (json != null) {
            try {
                // The parameterized List of clazz type lets Gson build clazz elements instead of
                // generic maps. Malformed JSON leaves list null, which becomes an empty list.
                list = new Gson().fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
            } catch (Exception e) {
                LogUtil.e("getListData: " + e.getMessage());
            }
        }
        return list == null ? new ArrayList<T>() : list;
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }

    /**
     * Clears the normal store only.
     */
    public static void clear() {
        // The persistence file is untouched, so values saved with savePersistence survive.
        sp.edit().clear().apply();
    }

    //----------- 持久存储 -----------//

    /**
     * Strings, numbers and booleans are stored as such; any other Serializable value is stored
     * serialized (read it back with getPersistenceObject).
     */
    public static void savePersistence(String key, Object value) {
        put(persistence, key, value);
    }

    public static void savePersistenceBoolean(String key, boolean value) {
        persistence.edit().putBoolean(key, value).apply();
    }

    /**
     * "" when nothing is stored.
     */
    public static String getPersistenceString(String key) {
        return getPersistenceString(key, "");
    }

    public static String getPersistenceString(String key, String defValue) {
        return readString(persistence, key, defValue);
    }

    public static int getPersistenceInt(String key) {
        return getPersistenceInt(key, 0);
    }

    public static int getPersistenceInt(String key, int defValue) {
        return readInt(persistence, key, defValue);
    }

    public static boolean getPersistenceBoolean(String key, boolean defValue) {
        return readBoolean(persistence, key, defValue);
    }

    public static Object getPersistenceObject(String key) {
        String text = readString(persistence, key, null);
        if (text == null) {
            return null;
        }
        try {
            // Reverses put's fallback by decoding the Base64 text and reading it as a Java object.
            // A value stored as plain text fails to decode or deserialize and yields null.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            Object o = in.readObject();
            in.close();
            return o;
        } catch (Exception e) {
            LogUtil.e("getPersistenceObject: " + e.getMessage());
            return null;
        }
    }

    //----------- 内部 -----------//

    private static void put(SharedPreferences prefs, String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            // null means remove, so save(key, null) deletes the key rather than storing anything.
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            // SharedPreferences has no double type, so doubles are kept as text; e.g. 2.5 is
            // stored as "2.5" and read back with getString.
            editor.putString(key, String.valueOf(value));
        } else {
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bos);
                out.writeObject(value);
                out.close();
                editor.putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT));
            } catch (Exception e) {
                LogUtil.e("save " + key + ": " + e.getMessage());
                // A value that cannot be serialized, such as one not implementing Serializable, is
                // stored as its toString text instead.
                editor.putString(key, value.toString());
            }
        }
        editor.apply();
    }

    private static String readString(SharedPreferences prefs, String key, String defValue) {
        try {
            return prefs.getString(key, defValue);
        } catch (ClassCastException e) {
            // The key holds another type, so its raw value is turned into text; e.g. a stored int
            // 5 reads as "5".
            Object o = prefs.getAll().get(key);
            return o == null ? defValue : String.valueOf(o);
        }
    }

    private static int readInt(SharedPreferences prefs, String key, int defValue) {
        try {
            return prefs.getInt(key, defValue);
        } catch (ClassCastException e) {
            try {
                // Parses the raw value: text "7" gives 7, while "2.5" or a boolean throws
                // NumberFormatException and yields defValue.
                return Integer.parseInt(String.valueOf(prefs.getAll().get(key)));
            } catch (NumberFormatException ne) {
                return defValue;
            }
        }
    }

    private static boolean readBoolean(SharedPreferences prefs, String key, boolean defValue) {
        try {
            return prefs.getBoolean(key, defValue);
        } catch (ClassCastException e) {
            // No conversion for booleans: a stored string "true" still yields defValue.
            return defValue;
        }
    }
}
