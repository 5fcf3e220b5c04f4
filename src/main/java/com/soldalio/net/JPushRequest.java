/*
 * Retrofit declarations for the push service's device and alias endpoints, sent through the client
 * that adds the Basic credential. The leading slash on each path makes Retrofit resolve it from
 * the host root, ignoring any path in the base URL.
 */
package com.soldalio.net;

import com.soldalio.jpush.RegistrationData;

import io.reactivex.rxjava3.core.Single;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface JPushRequest {
    @POST("/v3/devices/{registration_id}")
    Single<Void> setDeviceAliasAndTags(@Path("registration_id") String registrationId, @Body RequestBody body);

    /**
     * Returns the whole Response, so callers can read the status code as well as the parsed body.
     */
    @GET("/v3/aliases/{alias}")
    Single<Response<RegistrationData>> getDeviceAlias(@Path("alias") String alias);

    @POST("/v3/aliases/{alias}")
    Single<Void> deleteDeviceAlias(@Path("alias") String alias, @Body RequestBody body);
}
