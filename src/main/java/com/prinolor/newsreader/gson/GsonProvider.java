/*
 * Builds the app's single Gson instance, tuned to accept loosely typed server JSON. Adapters for
 * int, long, String and boolean keep a JSON null as null and turn a value that fails to parse into
 * a default instead of an error. Reflection then replaces two of Gson's built-in factories with
 * MyReflectiveTypeAdapterFactory and MyCollectionTypeAdapterFactory. The instance is created on
 * the first getGson call and is also used by toJsonList and fromJsonList.
 */
package com.prinolor.newsreader.gson;

import android.text.TextUtils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.JsonAdapterAnnotationTypeAdapterFactory;
import com.google.gson.internal.bind.MyCollectionTypeAdapterFactory;
import com.google.gson.internal.bind.MyReflectiveTypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 构建解析器
 *
 */
public class GsonProvider {
    private GsonProvider() {
    }

    public static Gson getGson() {
        return GsonHolder.getInstance();
    }

    private static class GsonHolder {
        /**
         * The holder class is initialized on the first call to getInstance, so the JVM builds the
         * Gson lazily and only once.
         */
        private static Gson instance = buildGson();

        public static Gson getInstance() {
            return instance;
        }

        /**
         * Long,int ,String,boolean 类型,默认序列化处理策略
         */
        private static Gson buildGson() {
            synchronized (GsonHolder.class) {
                // Factories registered on the builder are consulted before Gson's built-in ones,
                // so each adapter covers both the primitive and the boxed form of its type.
                instance = new GsonBuilder()
                        .registerTypeAdapterFactory(TypeAdapters.newFactory(int.class, Integer.class, intAdapter))
                        .registerTypeAdapterFactory(TypeAdapters.newFactory(long.class, Long.class, longAdapter))
                        .registerTypeAdapterFactory(TypeAdapters.newFactory(String.class, String.class, stringAdapter))
                        .registerTypeAdapterFactory(TypeAdapters.newFactory(boolean.class, Boolean.class, booleanAdapter))
                        .create();


                // The private fields are read by reflection, so their names must match the Gson
                // library in use. If a field is missing or inaccessible, the stack trace is
                // printed and the Gson built above is returned unpatched.
                try {
                    Field f4 = instance.getClass().getDeclaredField("constructorConstructor");
                    f4.setAccessible(true);
                    ConstructorConstructor constructorConstructor = (ConstructorConstructor) f4.get(instance);


                    Field f = instance.getClass().getDeclaredField("factories");
                    f.setAccessible(true);
                    List<TypeAdapterFactory> factories = (List<TypeAdapterFactory>) f.get(instance);
                    List<TypeAdapterFactory> factories2 = new ArrayList<TypeAdapterFactory>(factories);
                    // Works on a copy of the list. With n factories, the last entry is dropped and
                    // the reflective replacement appended, so it stays last and is used only when
                    // no earlier factory handles a type.
                    factories2.remove(factories.size() - 1);
                    factories2.add(new MyReflectiveTypeAdapterFactory(constructorConstructor, FieldNamingPolicy.IDENTITY,
                            Excluder.DEFAULT, new JsonAdapterAnnotationTypeAdapterFactory(constructorConstructor)));
                    // The copy still has n entries at this point. The entry at n-5 is removed, and
                    // the later entries shift left, so inserting at n-4 places the collection
                    // factory one slot past the removed position; for n=40, index 35 is dropped
                    // and the new factory goes to 36.
                    factories2.remove(factories.size() - 5);
                    factories2.add(factories.size() - 4, new MyCollectionTypeAdapterFactory(constructorConstructor));
                    factories2 = Collections.unmodifiableList(factories2);
                    f.set(instance, factories2);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                return instance;
            }
        }
    }


    private static TypeAdapter<Number> intAdapter = new TypeAdapter<Number>() {
        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            out.value(value);
        }

        @Override
        public Number read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            try {
                // nextInt accepts integral numbers and numeric strings; 1.5 or "abc" throws
                // NumberFormatException and is skipped as 0.
                return in.nextInt();
            } catch (NumberFormatException e) {
                in.skipValue();
                return 0;
            }
        }
    };

    private static TypeAdapter<Number> longAdapter = new TypeAdapter<Number>() {
        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            out.value(value);
        }

        @Override
        public Number read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }

            try {
                // Any failure here, such as a fractional number, skips the value and yields 0.
                return in.nextLong();
            } catch (Exception e) {
                e.printStackTrace();
                in.skipValue();
                return 0;
            }
        }
    };

    private static TypeAdapter<String> stringAdapter = new TypeAdapter<String>() {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            try {
                // Numbers come back as text, so 12 becomes "12"; booleans, objects and arrays
                // throw, are skipped and read as null.
                return in.nextString();
            } catch (Exception e) {
                e.printStackTrace();
                in.skipValue();
                return null;
            }
        }
    };

    private static TypeAdapter<Boolean> booleanAdapter = new TypeAdapter<Boolean>() {
        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            out.value(value);
        }

        @Override
        public Boolean read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }

            if (in.peek() == JsonToken.NUMBER) {
                try {
                    // Numbers map by threshold: 1 and 2 give true, 0 and -1 give false, and a
                    // fraction such as 0.5 fails nextInt and gives false.
                    return in.nextInt()>=1?true:false;
                } catch (Exception e) {
                    e.printStackTrace();
                    in.skipValue();
                    return false;
                }
            }

            try {
                // Strings, including "true", fail nextBoolean and read as false after being
                // skipped.
                return in.nextBoolean();
            } catch (Exception e) {
                in.skipValue();
                return false;
            }
        }

    };

    /**
     * 把List 序列化成String
     */
    public static <T> String toJsonList(List<T> list, TypeToken typeToken) {
        // A null list gives null rather than the JSON text "null".
        if (list == null) {
            return null;
        }
        return GsonProvider.getGson().toJson(list, typeToken.getType());
    }

    /**
     * 把序列化的String 转成JsonList
     */
    public static <T> List<T> fromJsonList(String jsonStr, TypeToken typeToken) {
        // Both a null and an empty string give null rather than an empty list.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        return GsonProvider.getGson().fromJson(jsonStr, typeToken.getType());
    }


}
