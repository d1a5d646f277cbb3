/*
 * Turns each outgoing request object into a JSON HTTP body. The injected Gson serializes the value
 * using the declared parameter type, the JSON is logged, and the text is wrapped with a UTF-8 JSON
 * media type.
 */
package com.prinolor.newsreader.converter.json;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType jsonMediaType = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset utf8Charset = Charset.forName("UTF-8");
    private final Gson gson;
    private final Type type;

    public JsonRequestBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        // Using the declared type rather than the runtime class keeps generic details such as list
        // element types.
        String jsonStr = gson.toJson(value, type);
        Logger.json(jsonStr);
        return RequestBody.create(jsonMediaType, jsonStr);
    }
}
