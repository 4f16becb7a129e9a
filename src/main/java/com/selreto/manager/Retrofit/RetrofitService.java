/*
 * Builds a Retrofit implementation of RetrofitInterface each time the static factory is called,
 * using a lenient Gson converter, full body logging that hides both auth headers, and long
 * timeouts.
 */
package com.selreto.manager.Retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitService {
    public static final String BASE_URL = "https://api.fleetapp.example/";
    /**
     * The same host without the trailing slash, which Retrofit requires only of a base URL.
     */
    public static final String TAG_Socket_URL = "https://api.fleetapp.example";

    /**
     * Nothing is cached, so each call creates its own OkHttpClient and connection pool.
     */
    public static RetrofitInterface RetrofitService() {
        // Lenient parsing accepts JSON that strict Gson would reject, such as unquoted names.
        Gson gson = new GsonBuilder().setLenient().create();

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // set your desired log level
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // keep auth tokens out of the log output
        logging.redactHeader("Authorization");
        logging.redactHeader("x-auth-token");

        // 300 s gives five minutes each for connect, read and write.
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .connectTimeout(300, TimeUnit.SECONDS)
                .addInterceptor(logging);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("selreto.api.url", BASE_URL))
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return retrofit.create(RetrofitInterface.class);
    }
}
