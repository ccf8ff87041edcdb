package app.common;

import gc.x_2;

import java.io.IOException;

import org.json.JSONException;

public class RetryInterceptor implements x_2 {
    private final String tag;

    public RetryInterceptor() {
        this.tag = this.getClass().getSimpleName();
    }

    /**
     * Resends a rebuilt copy of the request until a reply has status 200. There is no limit on
     * attempts, and each retry adds a stack frame.
     */
    private gc.e0_2 retryUntilOk(gc.c0_2 request, x_2.a_2 chain) throws JSONException, IOException {
        gc.c0_2 newRequest = request.i().a();
        gc.e0_2 response = chain.b(newRequest);

        while ((response).f() != 200) {
            response = this.retryUntilOk(newRequest, chain);
        }

        return response;
    }

    // Using recursion to retry when a request fails
    @Override
    public gc.e0_2 a(x_2.a_2 chain) throws IOException {
        gc.c0_2 request = chain.b0();
        gc.e0_2 response;
        response = chain.b(request);

        if (response.f() != 200) {
            gc.e0_2 response1 = null;
            try {
                response1 = this.retryUntilOk(request, chain);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return response1;
        }

        // Only a reply that is 200 on its first try is logged here.
        DebugLog.logInfo(tag, String.format("INTERCEPTED:$ %s", response.toString()));
        return response;
    }
}
