package app.common;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONException;

public class RetryInterceptor implements Interceptor {
    private final String tag;

    public RetryInterceptor() {
        this.tag = this.getClass().getSimpleName();
    }

    /**
     * Resends a rebuilt copy of the request, and once more when that reply's status is not 200.
     * The last reply is returned whatever its status; a discarded one is closed first.
     */
    private Response retryUntilOk(Request request, Interceptor.Chain chain) throws JSONException, IOException {
        Request newRequest = request.newBuilder().build();
        Response response = chain.proceed(newRequest);

        if (response.code() != 200) {
            response.close();
            response = chain.proceed(newRequest);
        }

        return response;
    }

    // Retries when a request fails
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        if (response.code() != 200) {
            response.close();
            Response retriedResponse = null;
            try {
                retriedResponse = this.retryUntilOk(request, chain);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return retriedResponse;
        }

        // Only a reply that is 200 on its first try is logged here.
        DebugLog.logInfo(tag, String.format("INTERCEPTED:$ %s", response.toString()));
        return response;
    }
}
