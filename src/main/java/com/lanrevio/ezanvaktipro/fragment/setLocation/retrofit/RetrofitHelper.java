/*
 * Builds one OkHttp-backed Retrofit instance with a Gson converter and exposes the ApiService
 * proxy created from it. All setup runs in the constructor, so each new RetrofitHelper makes its
 * own client.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.retrofit;

import androidx.annotation.Keep;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Keep
public class RetrofitHelper {

    @Keep
    private ApiService service;

    @Keep
    public ApiService getApiService() {
        return service;
    }

    @Keep
    private OkHttpClient okHttpClient;
    @Keep
    private Retrofit retrofit;

    /**
     * The callback executor posts each result to a Handler on the main Looper, so callbacks of
     * enqueued calls run on the Android main thread.
     */
    public RetrofitHelper() {
        okHttpClient = new OkHttpClient();
        // The base URL can be pointed elsewhere with the aladhan.url system property.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("aladhan.url", "https://api.aladhan.com/v1/"))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        // The service is created only after the builder is complete, so each of its Calls uses the
        // client, converter and executor configured above.
        service = retrofit.create(ApiService.class);
    }

}
