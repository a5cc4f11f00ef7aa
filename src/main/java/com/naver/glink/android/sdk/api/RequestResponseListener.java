/*
 * Ends a successful request for a RequestLifecycle: Request's deliverResponse hands over the
 * parsed response on the main thread, and onResponse calls onSuccess and then onFinally with that
 * response and a null error.
 */
package com.naver.glink.android.sdk.api;

import android.app.Activity;

import com.ali.fixHelper;
import com.naver.glink.android.sdk.api.listener.RequestLifecycle;

class RequestResponseListener implements com.android.volley.Response.Listener<Response> {

    int retryCount;

    Request request;

    Activity activity;

    RequestLifecycle listener;

    static {
        fixHelper.fixfunc(new int[]{7539, 7540, 7541});
    }

    RequestResponseListener(Request request, int retryCount, Activity activity,
            RequestLifecycle listener) {
        this.request = request;
        this.retryCount = retryCount;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onResponse(Response response) {
        listener.onSuccess(response);
        listener.onFinally(response, null);
    }

}
