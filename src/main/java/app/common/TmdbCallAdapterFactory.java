/*
 * A static create is the only entry point; the private constructor keeps the class from being
 * instantiated.
 */
package app.common;

import retrofit2.CallAdapter;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * The call-adapter factory of the TMDB v3 service. The v3 replies need nothing beyond what the
 * other services get: Gson converts the bodies, and every MovieApi method returns a plain Call, so
 * this is the same RxJava adapter the other builders add.
 */
final class TmdbCallAdapterFactory {

    private TmdbCallAdapterFactory() {
    }

    static CallAdapter.Factory create() {
        return RxJavaCallAdapterFactory.create();
    }
}
