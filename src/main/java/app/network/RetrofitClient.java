/*
 * Builds one Retrofit instance over an OkHttp client with 10-second connect, read and write
 * timeouts, Gson conversion and RxJava2 call adapters, and shares it through a holder singleton.
 */
package app.network;

import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    public Retrofit retrofit;

    /**
     * The holder class is loaded only on the first getInstance, so JVM class initialisation
     * creates INSTANCE exactly once without explicit locking.
     */
    public static class RetrofitClientHolder {
        public static final RetrofitClient INSTANCE = new RetrofitClient();

        public static RetrofitClient getInstance() {
            return INSTANCE;
        }
    }

    public static RetrofitClient getInstance() {
        return RetrofitClientHolder.getInstance();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * The constructor is public, so calling it directly builds another client, separate from the
     * shared one.
     */
    public RetrofitClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order they were added, so BASIC logging sees
        // each request only after RequestInterceptor has handled it.
        builder.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new RequestInterceptor())
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC));
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ApiUrls.baseUrl)
                .build();
    }
}
