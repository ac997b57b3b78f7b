package com.zenneno.cekktp.services;

import com.zenneno.cekktp.model.Ktp;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * The search page, asked for one NIK; KtpConverter turns its HTML into a Ktp.
 */
public interface CekKTPServices {
    @GET("/")
    void getKtp(@Query("nik") String nik, Callback<Ktp> callback);
}
