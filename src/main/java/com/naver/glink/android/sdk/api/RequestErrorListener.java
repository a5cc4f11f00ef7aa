/*
 * Ends a failed request for a RequestLifecycle by calling onFailure and then onFinally, for Volley
 * errors and for a sign-in failure reported by RetryLoginHandler alike.
 */
package com.naver.glink.android.sdk.api;

import com.ali.fixHelper;
import com.android.volley.VolleyError;
import com.naver.glink.android.sdk.api.listener.RequestLifecycle;

class RequestErrorListener implements com.android.volley.Response.ErrorListener {

    Request request;

    RequestLifecycle listener;

    static {
        fixHelper.fixfunc(new int[]{7451, 7452});
    }

    RequestErrorListener(Request request, RequestLifecycle listener) {
        this.request = request;
        this.listener = listener;
    }

    /** A GlinkError hands on the answer that carried it. */
    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onFailure(error instanceof GlinkError ? ((GlinkError) error).response : null, error);
        // onFinally gets a null response here, even for a GlinkError.
        listener.onFinally(null, error);
    }
}
