/*
 * Maps annotated fields of a subclass to a SharedPreferences file named after that subclass.
 * Construction reads each stored value, or else the annotation's default, into the fields, and
 * save() writes them back in one committed edit. Keys come from the annotation's key, or else from
 * the field name. Only String, int, float, boolean and long fields, boxed or primitive, are
 * converted and saved; fields of other types only take a stored value whose type already matches.
 */
package com.prinolor.newsreader.data.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Abstract base class for all configuration classes that are using Android's
 * preferences store.
 */
public abstract class PreferenceConfig
{
    /** 已保存的配置文件名 SharePreference name */
    private static String prefsName;
    /** Context */
    private Context context;

    /**
     * Constructor, loads the stored values
     */
    public PreferenceConfig(Context context)
    {
        this.context = context;
        // prefsName is static, so all instances share it; it is set from the runtime class at each
        // construction, e.g. "NewsReaderConfig".
        prefsName = getClass().getSimpleName();

        // Loading runs inside the superclass constructor, before the subclass's field
        // initializers. Annotated fields must therefore have no initializers, or those would
        // overwrite the loaded values.
        loadFromPreferences();
    }

    /**
     * Loads all values from the preference store into the class properties.
     */
    private void loadFromPreferences()
    {
        // getDeclaredFields returns only the runtime class's own fields, so annotated fields must
        // be declared on the concrete subclass.
        final Field[] fields = getClass().getDeclaredFields();

        final SharedPreferences sp =
                context.getSharedPreferences(prefsName, 0);

        final Map<String, ?> spMap = sp.getAll();

        for(Field field : fields)
        {
            field.setAccessible(true);

            final PreferenceField preferenceField = field.getAnnotation(PreferenceField.class);

            String key = field.getName();

            if (preferenceField != null)
            {
                if(preferenceField.key().length() != 0)
                    key = preferenceField.key();

                Object value = preferenceField.defaultValue();
                Object outValue = spMap.get(key);

                // Defaults apply only when the key is absent and the default is non-empty. E.g.
                // userId with no stored key and default "-1" becomes -1L via Long.parseLong. A
                // default that does not parse throws NumberFormatException out of the constructor,
                // since this parsing is outside the try.
                if(outValue == null && preferenceField.defaultValue().length() != 0)
                {
                    final Class<?> fieldType = field.getType();

                    if(fieldType == String.class)
                        value = preferenceField.defaultValue();
                    else if(fieldType == Integer.class || fieldType == int.class)
                        value = Integer.parseInt(preferenceField.defaultValue());
                    else if(fieldType == Float.class || fieldType == float.class)
                        value = Float.parseFloat(preferenceField.defaultValue());
                    else if(fieldType == Boolean.class || fieldType == boolean.class)
                        value = Boolean.parseBoolean(preferenceField.defaultValue());
                    else if(fieldType == Long.class || fieldType == long.class)
                        value = Long.parseLong(preferenceField.defaultValue());
                    else
                        value = outValue;
                }
                else
                {
                    value = outValue;
                }

                try
                {
                    // A null value for a primitive field, or a stored value of another type, makes
                    // set throw IllegalArgumentException. That exception is swallowed and the
                    // field keeps its current value.
                    field.set(this, value);
                }
                catch(IllegalArgumentException e)
                {
                    /* Swallow exceptions if no value can be found in the
                     * store.
                     */
                }
                catch (IllegalAccessException e)
                {
                    /* Swallow exceptions if no value can be found in the
                     * store.
                     */
                }
            }
        }
    }

    /**
     * Same as {@link #saveToPreferences()}.
     */
    public void save()
    {
        saveToPreferences();
    }

    /**
     * Writes all fields annotated with {@link PreferenceField} to the
     * shared preferences.
     */
    @SuppressWarnings("unused")
    public void saveToPreferences()
    {
        final Field[] fields = getClass().getDeclaredFields();

        final SharedPreferences.Editor editor =
                context.getSharedPreferences(prefsName, 0).edit();

        for(Field field : fields)
        {
            final PreferenceField preferenceField =
                    field.getAnnotation(PreferenceField.class);

            if (preferenceField != null)
            {
                final Class<?> fieldType = field.getType();
                String key = preferenceField.key();

                if(key.length() == 0)
                    key = field.getName();

                field.setAccessible(true);

                try
                {
                    // A null String is written as null, which SharedPreferences treats as removing
                    // the key, so the next load falls back to the default (token becomes "0"
                    // again).
                    if(fieldType == String.class)
                        editor.putString(key, (String)field.get(this));
                    else if(fieldType == Integer.class || fieldType == int.class)
                        editor.putInt(key, field.getInt(this));
                    else if(fieldType == Float.class || fieldType == float.class)
                        editor.putFloat(key, field.getFloat(this));
                    else if(fieldType == Boolean.class || fieldType == boolean.class)
                        editor.putBoolean(key, field.getBoolean(this));
                    else if(fieldType == Long.class || fieldType == long.class)
                        editor.putLong(key, field.getLong(this));
                }
                catch (IllegalArgumentException e)
                {
                    e.printStackTrace();
                }
                catch (IllegalAccessException e)
                {
                    e.printStackTrace();
                }
            }
        }

        // commit writes synchronously on the calling thread, so save blocks until the file is
        // written.
        editor.commit();
    }
}
