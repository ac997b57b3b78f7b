package com.zenneno.cekktp.parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenneno.cekktp.model.Ktp;
import com.zenneno.cekktp.model.serializer.KtpSerializer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * Reads the search page into a Ktp through ParseaHrefWeb, and writes a Ktp as JSON through
 * KtpSerializer.
 */
public class KtpConverter implements Converter {
    private final Gson gson = new GsonBuilder()
            .registerTypeHierarchyAdapter(Ktp.class, new KtpSerializer())
            .create();

    /**
     * A page with the captcha box (NIK "1"), the not-found box (NIK "2") or no NIK at all throws
     * ConversionException, so Retrofit calls failure.
     */
    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        StringBuilder html = new StringBuilder();
        try {
            Reader reader = new InputStreamReader(body.in(), "UTF-8");
            char[] buffer = new char[4096];
            for (int n; (n = reader.read(buffer)) != -1; ) {
                html.append(buffer, 0, n);
            }
            reader.close();
        } catch (IOException e) {
            throw new ConversionException(e);
        }
        Ktp ktp = new ParseaHrefWeb().parseHTML(html.toString());
        if (ktp.getNik() == null || ktp.getNik().equals("1") || ktp.getNik().equals("2")) {
            throw new ConversionException("NIK not found: " + ktp.getNik());
        }
        return ktp;
    }

    @Override
    public TypedOutput toBody(Object object) {
        try {
            return new TypedByteArray("application/json; charset=UTF-8", gson.toJson(object).getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
