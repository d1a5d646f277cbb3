/*
 * create asks a private ReflectiveTypeAdapterFactory for Gson's reflective adapter and, when one
 * is returned, wraps it. The wrapper peeks at the next token, hands objects and null to the
 * delegate and skips anything else, returning null for it. Writing is passed straight through, so
 * this factory only changes how input is read.
 */
package com.google.gson.internal.bind;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Objects as Gson reads them by reflection, except that a value which is not an object (the server
 * sends "" or [] for a missing object) is skipped and read as null.
 */
public final class MyReflectiveTypeAdapterFactory implements TypeAdapterFactory {

    private final ReflectiveTypeAdapterFactory reflective;

    public MyReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor,
            FieldNamingStrategy fieldNamingPolicy, Excluder excluder,
            JsonAdapterAnnotationTypeAdapterFactory jsonAdapterFactory) {
        this.reflective = new ReflectiveTypeAdapterFactory(constructorConstructor, fieldNamingPolicy, excluder,
                jsonAdapterFactory);
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // When the reflective factory declines the type, returning null lets Gson look further.
        final TypeAdapter<T> delegate = reflective.create(gson, type);
        if (delegate == null) {
            return null;
        }
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                // Output is unchanged: the delegate writes every value, null included.
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                JsonToken token = in.peek();
                // Both an object and an explicit null reach the delegate; only other kinds of
                // value are dropped.
                if (token == JsonToken.BEGIN_OBJECT || token == JsonToken.NULL) {
                    return delegate.read(in);
                }
                // For example, [1,2] where an object is expected is consumed in full, so reading
                // continues at the following field and the field is left null.
                in.skipValue();
                return null;
            }
        };
    }
}
