/*
 * Declares Retrofit endpoints that take the full request URL per call through @Url. POST calls
 * return either the raw body or a parsed PicketEntity, and downloads return the raw body.
 */
package com.pellatia.library.http;

import com.pellatia.library.mqtt.PicketEntity;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {
    @POST
    Observable<ResponseBody> requestPost(@Url() String url, @Body RequestBody parmer);

    @POST
    Observable<PicketEntity> doRequest(@Url() String url, @Body RequestBody parmer);

    @GET
    Observable<ResponseBody> downLoadFile(@Url() String url);


    @POST
    Observable<PicketEntity> upLoadFile(@Url() String url, @Body MultipartBody parts);
}
