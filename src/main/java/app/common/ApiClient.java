/*
 * Builds Retrofit clients for the TMDB v3 and v4, OMDb, OpenSubtitles, streaming and backend APIs
 * over one shared OkHttpClient. The constructor must run first, because it builds the static
 * httpClient that every getter hands to its builder. Each getter builds lazily: it reads its base
 * URL from a system property, falling back to a fixed default, and adds Gson conversion and
 * main-thread callbacks. All getters check, fill and return the same instance field, retrofit.
 */
package app.common;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Static, so every ApiClient shares the client built by the most recent constructor call; it
     * stays null until an ApiClient has been constructed.
     */
    public static OkHttpClient httpClient;
    /**
     * One lazily built client per instance, shared by all the getters. Once it is non-null, each
     * getter returns it as it stands without building another.
     */
    public Retrofit retrofit = null;
    /**
     * Callbacks run on the main thread, as Retrofit arranges by itself only where it sees the
     * Dalvik VM; the callers touch LiveData and views from them.
     */
    private static final Executor mainThread = command -> new Handler(Looper.getMainLooper()).post(command);

    public Retrofit getTmdbV3Service() {
        // The builder runs only on the first call on this instance; later calls skip straight to
        // the return.
        if (this.retrofit == null) {
            // The v3 service uses TmdbCallAdapterFactory, while every other getter uses
            // RxJavaCallAdapterFactory.create().
            this.retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("tmdb.v3.url", "https://api.themoviedb.org/3/"))
                    .client(httpClient)
                    .callbackExecutor(mainThread)
                    .addCallAdapterFactory(TmdbCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return this.retrofit;
    }


    public Retrofit getTmdbV4Service() {
        if (this.retrofit == null) {
            // System.getProperty lets the base URL be overridden by setting the named property;
            // when the property is unset, the second argument is used.
            this.retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("tmdb.v4.url", "https://api.themoviedb.org/4/"))
                    .client(httpClient)
                    .callbackExecutor(mainThread)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return this.retrofit;
    }

    public Retrofit getOmdbService() {
        if (this.retrofit == null) {
            // The default has no path, so OkHttp parses it with the root path "/". That satisfies
            // Retrofit's rule that a base URL with a path must end in a slash.
            this.retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("omdb.url", "https://www.omdbapi.com"))
                    .client(httpClient)
                    .callbackExecutor(mainThread)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return this.retrofit;
    }


    public Retrofit getOpenSubtitlesService() {
        if (this.retrofit == null) {
            this.retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("opensubtitles.url", "https://rest.opensubtitles.org/"))
                    .client(httpClient)
                    .callbackExecutor(mainThread)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return this.retrofit;
    }


    public Retrofit getSeriesService() {
        if (this.retrofit == null) {
            this.retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("streaming.url", "https://series-api.example/api/series2019/"))
                    .client(httpClient)
                    .callbackExecutor(mainThread)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return this.retrofit;
    }


    /**
     * The streaming API; the same base as getSeriesService.
     */
    public Retrofit getStreamingService() {
        // Delegation means this getter reads the streaming.url property and returns the same
        // cached retrofit field.
        return getSeriesService();
    }


    /**
     * Built like the other RxJava getters, but it takes its URL from the backend.url property.
     */
    public Retrofit getSupabaseService() {
        if (this.retrofit == null) {
            this.retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("backend.url", "https://app-backend.example/rest/v1/"))
                    .client(httpClient)
                    .callbackExecutor(mainThread)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return this.retrofit;
    }


    /**
     * Building an ApiClient replaces the static httpClient for all instances. Retrofit clients
     * already built keep the OkHttpClient they were given.
     */
    public ApiClient() {
        new RetryInterceptor();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Level.NONE keeps the interceptor in the chain but logs nothing; raising the level here
        // turns on request and response logging.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        // All three timeouts are 20 seconds, and OkHttp applies each one to its own phase:
        // connecting, reading or writing.
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .build();
    }
}
