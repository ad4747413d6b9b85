/*
 * Retrofit endpoint declarations for adding and logging in users and fetching district
 * information, with paths relative to the Retrofit base URL.
 */
package com.evveria.districtapp;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {

    @POST("users/add")
    Call<user> addUser(@Body user newUser);

    @POST("users/login")
    Call<user> login(@Body user loginUser);

    @GET("district_info/get_information.php")
    Call<List<MyObjectForCategory>> getInformation();
}
