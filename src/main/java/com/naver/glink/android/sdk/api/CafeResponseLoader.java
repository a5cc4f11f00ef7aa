/*
 * Fetches the cafe response once and shares it. load reuses the static cached response while its
 * cafeId matches b.c().cafeId; otherwise it starts Requests.cafeRequest, unless a fetch is already
 * running. The outcome always arrives as a LoadedEvent posted through a.a(), never as a return
 * value.
 */
package com.naver.glink.android.sdk.api;

import android.app.Activity;

import com.ali.fixHelper;
import com.android.volley.VolleyError;
import com.naver.glink.android.sdk.api.listener.RequestListener;
import com.naver.glink.android.sdk.b;
import com.naver.glink.android.sdk.util.a;

public class CafeResponseLoader {

    private static Request<Responses.CafeResponse> pendingRequest;

    private static Responses.CafeResponse cafeResponse;

    static {
        fixHelper.fixfunc(new int[]{2857, 1});
    }

    /**
     * If the cached response still matches b.c().cafeId, it is re-posted with a null error and nothing
     * is fetched.
     */
    public static void load(Activity activity) {
        if (cafeResponse != null && cafeResponse.cafeId == b.c().cafeId) {
            a.a().post(new LoadedEvent(cafeResponse, null));
            return;
        }

        // A second call during a running fetch returns without posting anything, and its caller
        // gets the running fetch's event.
        if (pendingRequest != null && !pendingRequest.isCanceled()) {
            return;
        }

        pendingRequest = Requests.cafeRequest();

        RequestListener<Responses.CafeResponse> listener = new RequestListener<Responses.CafeResponse>() {

            @Override
            public void onFinally(Responses.CafeResponse response, VolleyError exceptionError) {
                // A failed fetch passes a null response, which empties the cache so the next load
                // fetches again.
                cafeResponse = response;
                pendingRequest = null;
                a.a().post(new LoadedEvent(response, exceptionError));
            }
        };

        pendingRequest.execute(activity, listener);
    }

    public static class LoadedEvent {

        public Responses.CafeResponse cafeResponse;

        public VolleyError error;

        static {
            fixHelper.fixfunc(new int[]{2082, 1});
        }

        LoadedEvent(Responses.CafeResponse response, VolleyError error) {
            cafeResponse = response;
            this.error = error;
        }
    }
}
