package app.common;

import gc.a0_2;

import java.util.concurrent.TimeUnit;

import yc.v_2;

import zc.i_2;

/**
 * Every getter caches into the same retrofit field. The first getter called on an instance fixes
 * the base URL, and every later getter returns that same object, so use a separate ApiClient for
 * each service.
 */
public class ApiClient {
    /**
     * Static and replaced by every constructor, so services built later use the client from the
     * newest ApiClient.
     */
    public static a0_2 httpClient;
    public v_2 retrofit = null;

    public v_2 getTmdbV3Service() {
        if (this.retrofit == null) {
            // The v3 service uses TmdbConverterFactory, while every other getter uses i_2.d().
            this.retrofit = new v_2.b_2()
                    .d("https://api.themoviedb.org/3/")
                    .g(httpClient)
                    .a(TmdbConverterFactory.create())
                    .b(ad.a_2.f())
                    .e();
        }

        return this.retrofit;
    }


    public v_2 getTmdbV4Service() {
        if (this.retrofit == null) {
            this.retrofit = new v_2.b_2()
                    .d("https://api.themoviedb.org/4/")
                    .g(httpClient)
                    .a(i_2.d())
                    .b(ad.a_2.f())
                    .e();
        }

        return this.retrofit;
    }

    public v_2 getOmdbService() {
        if (this.retrofit == null) {
            this.retrofit = new v_2.b_2()
                    .d("https://www.omdbapi.com")
                    .g(httpClient)
                    .a(i_2.d())
                    .b(ad.a_2.f())
                    .e();
        }

        return this.retrofit;
    }


    public v_2 getOpenSubtitlesService() {
        if (this.retrofit == null) {
            this.retrofit = new v_2.b_2()
                    .d("https://rest.opensubtitles.org/")
                    .g(httpClient)
                    .a(i_2.d())
                    .b(ad.a_2.f())
                    .e();
        }

        return this.retrofit;
    }


    public v_2 getSeriesService() {
        if (this.retrofit == null) {
            this.retrofit = new v_2.b_2()
                    .d("https://series-api.example/api/series2019/")
                    .g(httpClient)
                    .a(i_2.d())
                    .b(ad.a_2.f())
                    .e();
        }

        return this.retrofit;
    }


    public v_2 getSupabaseService() {
        if (this.retrofit == null) {
            this.retrofit = new v_2.b_2()
                    .d("https://app-backend.example/rest/v1/")
                    .g(httpClient)
                    .a(i_2.d())
                    .b(ad.a_2.f())
                    .e();
        }

        return this.retrofit;
    }


    public ApiClient() {
        new RetryInterceptor();
        uc.a_2 logging = new uc.a_2();
        logging.d(uc.a_2.a_3.NONE);
        // Logging is attached at level NONE, and the three durations are each 20 seconds.
        httpClient = new a0_2.a_2()
                .a(logging)
                .I(20, TimeUnit.SECONDS)
                .J(20, TimeUnit.SECONDS)
                .d(20, TimeUnit.SECONDS)
                .b();
    }
}
