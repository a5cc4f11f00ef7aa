/*
 * Wraps one API call: a Request holds the method, host, path, query parameters, optional multipart
 * parts, response class and timeout, and execute turns it into a Volley request on one shared
 * queue. Parameters always travel in the URL query, and the body carries only multipart parts.
 * Parsed JSON with an errorCode becomes a GlinkError, and a login error can open sign-in and, on
 * success, run the same Request once more through RequestContext. Success reaches
 * RequestResponseListener and failure reaches RequestErrorListener, and both feed the caller's
 * RequestLifecycle.
 */
package com.naver.glink.android.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.ali.fixHelper;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.naver.glink.android.sdk.api.listener.RequestLifecycle;
import com.naver.glink.android.sdk.b;
import com.navercorp.volleyextensions.volleyer.multipart.AbstractPart;
import com.nhn.android.naverlogin.OAuthLogin;
import com.nhn.android.naverlogin.OAuthLoginHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Request<T extends Response> {

    private static final String EXTRA_USER_AGENT = " NAVER(client; glink; 100; 1.4.0)";

    private static final String TAG = "Request";

    private static final String API_VERSION = "v1";

    /**
     * Caps sign-in retries per call: execute starts at retryCount 0 and a retry runs with 1, and
     * since 1 < 1 fails, at most one sign-in retry follows the first attempt.
     */
    private static final int DEFAULT_MAX_RETRY_COUNT = 1;

    private static final String BOUNDARY = "glinkPartBoundary";

    /**
     * True by default; when false, a login error goes straight to the listener without sign-in.
     */
    private boolean retryLoginError = true;

    public int method;

    public String host;

    public String path;

    /**
     * Sent as the query string for every method, POST and PUT included.
     */
    private Map<String, String> parameters;

    private int timeoutMs;

    private Class<T> responseClass;

    private List<AbstractPart> parts;

    /**
     * Holds the context of the latest execute; cancel, isCanceled, canRetryError and executeRetry
     * all act on it, so a second execute on the same Request replaces the first one's context.
     */
    private RequestContext<T> pendingRequest;

    static {
        fixHelper.fixfunc(new int[]{5442, 5443, 5444, 5445, 5446, 5447, 5448, 5449, 5450, 5451, 5452, 5453, 5454, 5455,
                5456, 5457});
    }

    public static String getExtraUserAgent() {
        return EXTRA_USER_AGENT;
    }

    /**
     * Cancels every request in the shared queue, whichever Request made it, because the filter
     * accepts all of them.
     */
    public static void cancelAllRequests(Context context) {
        VolleyQueue.getInstance(context).getRequestQueue()
                .cancelAll(new RequestQueue.RequestFilter() {
                    @Override
                    public boolean apply(com.android.volley.Request<?> request) {
                        return true;
                    }
                });
    }

    public Request(int method, String host, String path, Map<String, String> parameters,
            List<AbstractPart> parts, Class<T> responseClass, int timeoutMs) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.parameters = parameters;
        this.parts = parts;
        this.responseClass = responseClass;
        this.timeoutMs = timeoutMs;
    }

    public void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void setRetryLoginError(boolean retryLoginError) {
        this.retryLoginError = retryLoginError;
    }

    /** The user agent, with getExtraUserAgent, and the access token when signed in. */
    public Map<String, String> getHeaders(Context context) {
        final Map<String, String> headers = new HashMap<String, String>();
        headers.put("User-Agent", System.getProperty("http.agent", "") + getExtraUserAgent());
        final String accessToken = OAuthLogin.getInstance().getAccessToken(context);
        if (accessToken != null) {
            headers.put("Authorization", "Bearer " + accessToken);
        }
        return headers;
    }

    /**
     * Example: host H, path /cafe and parameters {cafeId=5} give H/v1/cafe?cafeId=5; with no
     * parameters the URL ends in a bare ?.
     */
    public String getUrl(Context context) {
        return host + "/" + API_VERSION + path + "?" + getQueryString();
    }

    /** The same URL on another version of the API. */
    public String getUrl(Context context, int version) {
        return host + "/v" + version + path + "?" + getQueryString();
    }

    public String getQueryString() {
        return getQueryString(parameters);
    }

    /** The parameters URL-encoded; "" for none. */
    private String getQueryString(Map<String, String> params) {
        // Uri.Builder percent-encodes each key and value, and HashMap iteration leaves the
        // parameter order unspecified.
        final Uri.Builder builder = new Uri.Builder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        final String query = builder.build().getEncodedQuery();
        return query != null ? query : "";
    }

    public void cancel() {

        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
    }

    public boolean isCanceled() {
        return pendingRequest.volleyRequest.isCanceled();
    }

    public void execute(Activity activity, RequestLifecycle<T> listener) {
        execute(activity, 0, listener);
    }

    /**
     * Queues the request; the listener hears of it on the main thread. An answer that carries an
     * error fails with a GlinkError; a login error may sign in and run the request once more.
     */
    public void execute(final Activity activity, int retryCount, RequestLifecycle<T> listener) {
        final RequestContext<T> context = new RequestContext<T>(this, activity, listener, retryCount);
        final RequestResponseListener responseListener = new RequestResponseListener(this, retryCount, activity, listener);
        // Without an activity, the context field of b.c() is used for the URL, the headers and the
        // queue.
        final Context appContext = activity != null ? activity : b.c().context;
        // parseNetworkResponse runs on a Volley worker thread, while deliverResponse and
        // deliverError run on the main thread.
        context.volleyRequest = new com.android.volley.Request<T>(method, getUrl(appContext),
                new RequestErrorListener(this, listener)) {

            @Override
            protected com.android.volley.Response<T> parseNetworkResponse(NetworkResponse response) {
                final com.android.volley.Response<T> parsed = new GsonNetworkResponseParser()
                        .parseNetworkResponse(response, responseClass);
                // A body that parsed but carries an errorCode is turned into a GlinkError that
                // holds the parsed response, so it takes the error path.
                if (parsed.result != null && parsed.result.errorCode != null) {
                    return com.android.volley.Response.error(new GlinkError(parsed.result));
                }
                return parsed;
            }

            @Override
            protected void deliverResponse(T response) {
                responseListener.onResponse(response);
            }

            @Override
            public void deliverError(VolleyError error) {
                // A retryable login error is held back from the error listener and sign-in runs
                // instead; the listener then hears only from the retry, or from RetryLoginHandler
                // if sign-in fails.
                if (error instanceof GlinkError && canRetryError(activity, (GlinkError) error)) {
                    executeRetry(activity, (GlinkError) error);
                } else {
                    super.deliverError(error);
                }
            }

            @Override
            public Map<String, String> getHeaders() {
                return Request.this.getHeaders(appContext);
            }

            @Override
            public String getBodyContentType() {
                return parts != null ? "multipart/form-data; boundary=" + BOUNDARY : super.getBodyContentType();
            }

            @Override
            public byte[] getBody() {
                // Without parts no body is sent, because the parameters are already in the URL.
                if (parts == null) {
                    return null;
                }
                final ByteArrayOutputStream body = new ByteArrayOutputStream();
                try {
                    for (AbstractPart part : parts) {
                        part.write(body, BOUNDARY);
                    }
                    body.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                return body.toByteArray();
            }
        };
        // Uses the given timeout with zero Volley retries, so the sign-in retry is the only
        // repeat.
        context.volleyRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 0, 1f));
        // Every call goes to the network; responses are never served from Volley's cache.
        context.volleyRequest.setShouldCache(false);
        // Set before queueing so that cancel and canRetryError see this attempt's context.
        pendingRequest = context;
        getRequestQueue(appContext).add(context.volleyRequest);
    }

    /**
     * A login error is retried, by signing in, on a request that allows it, from a live screen,
     * while it has retries left.
     */
    private boolean canRetryError(Context context, GlinkError error) {
        // context is the activity given to execute; when it is null, no sign-in screen can open
        // and the error is delivered as is.
        return retryLoginError && error.isLoginError() && context != null
                && pendingRequest.retryCount < DEFAULT_MAX_RETRY_COUNT;
    }

    private void executeRetry(Context context, GlinkError error) {
        // Kept so that RetryLoginHandler can report this error if sign-in fails.
        pendingRequest.error = error;
        handleLoginError((Activity) context);
    }

    /** Starts sign-in; RetryLoginHandler runs the request again once it succeeds. */
    private void handleLoginError(Activity activity) {
        OAuthLogin.getInstance().startOauthLoginActivity(activity, new RetryLoginHandler<T>(pendingRequest));
    }

    private static class RetryLoginHandler<T extends Response> extends OAuthLoginHandler {

        RequestContext<T> retryContext;

        static {
            fixHelper.fixfunc(new int[]{4001, 4002});
        }

        RetryLoginHandler(RequestContext<T> retryContext) {
            this.retryContext = retryContext;
        }

        /** On a failed sign-in the login error is reported. */
        @Override
        public void run(boolean success) {
            if (success) {
                // Re-executes with retryCount + 1, using the activity if it is still reachable.
                retryContext.retry();
            } else {
                new RequestErrorListener(retryContext.request, retryContext.listener).onErrorResponse(retryContext.error);
            }
        }
    }

    private RequestQueue getRequestQueue(final Context context) {
        return VolleyQueue.getInstance(context).getRequestQueue();
    }

    /**
     * Holds one process-wide RequestQueue; the first context passed is kept and later ones are
     * ignored.
     */
    private static class VolleyQueue {

        private static VolleyQueue sharedInstance;

        private RequestQueue requestQueue;

        private Context context;

        static {
            fixHelper.fixfunc(new int[]{6523, 6524});
        }

        private VolleyQueue(Context context) {
            this.context = context;
        }

        public synchronized static VolleyQueue getInstance(Context context) {
            if (sharedInstance == null) {
                sharedInstance = new VolleyQueue(context);
            }
            return sharedInstance;
        }

        public RequestQueue getRequestQueue() {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context.getApplicationContext());
            }
            return requestQueue;
        }
    }

    /**
     * Represents one execute attempt, linking the Request, the caller's listener, the Volley
     * request and the retry count, so that a retry or a sign-in failure reaches the same listener.
     */
    private static class RequestContext<T extends Response> {

        int retryCount;

        Request<T> request;

        /**
         * Weak, so a pending sign-in does not keep the activity reachable; if the activity is gone
         * by retry time, retry passes null, execute falls back to b.c().context, and canRetryError
         * refuses any further sign-in.
         */
        WeakReference<Activity> weakActivity;

        RequestLifecycle<T> listener;

        com.android.volley.Request<T> volleyRequest;

        /** The login error that started sign-in. */
        GlinkError error;

        static {
            fixHelper.fixfunc(new int[]{6630, 6631, 6632});
        }

        RequestContext(Request<T> request, Activity activity, RequestLifecycle<T> listener, int retryCount) {
            this.request = request;
            this.weakActivity = new WeakReference<Activity>(activity);
            this.listener = listener;
            this.retryCount = retryCount;
        }

        void cancel() {
            volleyRequest.cancel();
        }

        /** Runs the same request once more, counted as a retry. */
        void retry() {
            request.execute(weakActivity.get(), retryCount + 1, listener);
        }
    }
}
