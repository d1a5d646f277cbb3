/*
 * create asks a private CollectionTypeAdapterFactory for Gson's own collection adapter and, when
 * one is returned, wraps it. The wrapper peeks at the next token before reading, so the delegate
 * only ever sees an array or null, and any other value is replaced by an empty collection built
 * with the same ConstructorConstructor.
 */
package com.google.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Collections as Gson reads them, except that a value which is not an array (the server sends "" or
 * an object for an empty list) is skipped and read as an empty collection.
 */
public final class MyCollectionTypeAdapterFactory implements TypeAdapterFactory {

    private final ConstructorConstructor constructorConstructor;
    private final CollectionTypeAdapterFactory collections;

    public MyCollectionTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
        // The inner factory shares constructorConstructor, so the fallback and the delegate create
        // the same concrete collection type.
        this.collections = new CollectionTypeAdapterFactory(constructorConstructor);
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, final TypeToken<T> typeToken) {
        final TypeAdapter<T> delegate = collections.create(gson, typeToken);
        if (delegate == null) {
            // Null means the type is not a collection, and Gson moves on to its next factory.
            return null;
        }
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                JsonToken token = in.peek();
                // NULL still goes to the delegate, which yields null, not an empty collection.
                if (token == JsonToken.BEGIN_ARRAY || token == JsonToken.NULL) {
                    return delegate.read(in);
                }
                // skipValue consumes the whole value, nested content included, so the reader stops
                // just after it.
                in.skipValue();
                // For example, "" given for a List field becomes a new, empty list instead of an
                // error.
                return constructorConstructor.get(typeToken).construct();
            }
        };
    }
}
