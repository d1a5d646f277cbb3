/*
 * Retrofit converter factory that hands every request and response body type to the JSON
 * converters, sharing one Gson between them. create() uses the shared instance from GsonProvider,
 * and newInstance accepts any non-null Gson.
 */
package com.prinolor.newsreader.converter2;

import com.prinolor.newsreader.converter.json.JsonRequestBodyConverter;
import com.prinolor.newsreader.converter.json.JsonResponseBodyConverter;
import com.prinolor.newsreader.gson.GsonProvider;
import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * json Converter 工厂
 *
 */
public final class GsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        // A null Gson fails here at construction with a NullPointerException rather than at the
        // first call.
        Objects.requireNonNull(gson, "gson == null");
        this.gson = gson;
    }

    public static GsonConverterFactory create() {
        return newInstance(GsonProvider.getGson());
    }

    public static GsonConverterFactory newInstance(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    /**
     * Accepts all types without checking them, so for bodies Retrofit never reaches converter
     * factories added after this one.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new JsonRequestBodyConverter<>(gson, type);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        // Each call returns a new converter bound to the expected return type; the converter keeps
        // no state between responses.
        return new JsonResponseBodyConverter<>(gson, type);
    }
}
