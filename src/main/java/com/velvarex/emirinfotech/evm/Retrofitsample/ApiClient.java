/*
 * Builds the Retrofit instance for the base URL in Urls.seatseller. Each getClient call assembles
 * a new OkHttp client, adds a lenient Gson converter, stores the result in the static field and
 * returns it. The client logs request and response bodies, signs every request with OAuth 1.0, and
 * uses a 60 s connect timeout and a 100 s read timeout.
 */
package com.velvarex.emirinfotech.evm.Retrofitsample;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import se.akerfeldt.okhttp.signpost.OkHttpOAuthConsumer;
import se.akerfeldt.okhttp.signpost.SigningInterceptor;

public class ApiClient {
    private static final String BASE_URL = Urls.seatseller;
    private static Retrofit retrofit;
    public static Retrofit getClient() {
        // for logging
        HttpLoggingInterceptor hi = new HttpLoggingInterceptor();
        hi.setLevel(HttpLoggingInterceptor.Level.BODY);


        // SigningInterceptor uses this consumer's key and secret to add an OAuth signature to each
        // outgoing request.
        OkHttpOAuthConsumer consumer = new OkHttpOAuthConsumer("YOUR_CONSUMER_KEY", "YOUR_CONSUMER_SECRET");
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(new OkHttpClient.Builder()
                            .addInterceptor(hi)
                            .addInterceptor(new SigningInterceptor(consumer))
                            .connectTimeout(60, TimeUnit.SECONDS)
                            .readTimeout(100, TimeUnit.SECONDS).build())
                    .build();
        return retrofit;
    }
}
