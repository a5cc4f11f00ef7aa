/*
 * Turns an API answer that failed into a VolleyError, so request code can pass it to onFailure,
 * and tells a login error from any other.
 */
package com.naver.glink.android.sdk.api;

import com.android.volley.VolleyError;

/** An API answer that carries an error. */
public class GlinkError extends VolleyError {

    public static final String LOGIN_ERROR_CODE = "LOGIN_REQUIRED";

    public final Response response;

    public GlinkError(Response response) {
        super(response.errorMessage);
        this.response = response;
    }

    public boolean isLoginError() {
        return LOGIN_ERROR_CODE.equals(response.errorCode);
    }
}
