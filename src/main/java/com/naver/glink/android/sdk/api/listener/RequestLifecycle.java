/*
 * The callbacks through which a request reports its end. RequestListener gives them empty
 * defaults, and the tests' Recorder keeps what each one receives.
 */
package com.naver.glink.android.sdk.api.listener;

import com.android.volley.VolleyError;
import com.naver.glink.android.sdk.api.Response;

/** What a request tells its caller, on the main thread: onSuccess or onFailure, then onFinally. */
public interface RequestLifecycle<T extends Response> {

    void onSuccess(T response);

    /** response is the answer that carried the error, null when none arrived. */
    void onFailure(T response, VolleyError error);

    /** response is null on failure. */
    void onFinally(T response, VolleyError error);
}
