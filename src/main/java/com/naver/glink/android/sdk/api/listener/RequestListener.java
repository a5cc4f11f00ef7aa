/*
 * Lets callers override only the callbacks they need. With showError set, a failure is shown as a
 * toast using the context held by b, and message picks the text.
 */
package com.naver.glink.android.sdk.api.listener;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.api.Response;
import com.naver.glink.android.sdk.b;

/**
 * A RequestLifecycle that does nothing by default, but for showing a failure to the user when
 * built with showError true.
 */
public abstract class RequestListener<T extends Response> implements RequestLifecycle<T> {

    /**
     * Fixed at construction; the no-argument constructor leaves failures silent.
     */
    private final boolean showError;

    public RequestListener() {
        this(false);
    }

    public RequestListener(boolean showError) {
        this.showError = showError;
    }

    @Override
    public void onSuccess(T response) {
    }

    @Override
    public void onFailure(T response, VolleyError error) {
        if (showError) {
            // b's context is set only by b.a, so this needs the SDK to be set up first.
            Toast.makeText(b.c().context, message(error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinally(T response, VolleyError error) {
    }

    /** The error's message for the user, a general one when it has none. */
    public static String message(VolleyError error) {
        // A GlinkError's message is the answer's errorMessage, such as "No such article.". An
        // error built without a message falls back to glink_error.
        return error.getMessage() != null ? error.getMessage() : b.c().context.getString(R.string.glink_error);
    }
}
