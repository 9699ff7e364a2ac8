/*
 * Retrofit converter factory that hands request and response body conversion to a
 * GsonConverterFactory built on a Gson that writes null fields; create() is the only way to obtain
 * one.
 */
package com.normedex.diy.app;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Converts request bodies and backend answers with Gson, keeping null fields as the rest of the app
 * does.
 */
public final class GlobalConverterFactory extends Converter.Factory {

    private final GsonConverterFactory gsonConverterFactory;

    private GlobalConverterFactory(Gson gson) {
        this.gsonConverterFactory = GsonConverterFactory.create(gson);
    }

    public static GlobalConverterFactory create() {
        // With serializeNulls, a request field left null is sent as "field": null rather than
        // omitted.
        return new GlobalConverterFactory(new GsonBuilder().serializeNulls().create());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The Gson factory accepts any type, so factories added after this one never see body
        // conversions.
        return gsonConverterFactory.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return gsonConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
