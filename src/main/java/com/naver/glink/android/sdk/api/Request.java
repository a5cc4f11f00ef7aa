package com.naver.glink.android.sdk.api;

import android.app.Activity;
import android.content.Context;

import com.ali.fixHelper;
import com.android.volley.RequestQueue;
import com.naver.glink.android.sdk.api.listener.RequestLifecycle;
import com.navercorp.volleyextensions.volleyer.multipart.AbstractPart;
import com.nhn.android.naverlogin.OAuthLoginHandler;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * One API call: method, host, path, query parameters and optional multipart parts, tied to the
 * response type T.
 */
public class Request<T extends Response> {

    /**
     * Starts with a space so it can be appended directly to another user agent string.
     */
    private static final String EXTRA_USER_AGENT = " NAVER(client; glink; 100; 1.4.0)";

    private static final String TAG = "Request";

    private static final String API_VERSION = "v1";

    private static final int DEFAULT_MAX_RETRY_COUNT = 1;

    /**
     * Defaults to true. Some callers, such as glinkUsersRequest, turn it off.
     */
    private boolean retryLoginError = true;

    public int method;

    public String host;

    public String path;

    private Map<String, String> parameters;

    private int timeoutMs;

    private Class<T> responseClass;

    /**
     * Null for plain requests. Only attachment uploads pass multipart parts.
     */
    private List<AbstractPart> parts;

    private RequestContext<T> pendingRequest;

    static {
        fixHelper.fixfunc(new int[]{5442, 5443, 5444, 5445, 5446, 5447, 5448, 5449, 5450, 5451, 5452, 5453, 5454, 5455,
                5456, 5457});
    }

    public static String getExtraUserAgent() {
        return EXTRA_USER_AGENT;
    }

    /**
     * The filter accepts everything, so this cancels every request on the shared queue, not only
     * ones made through this class.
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

    public native Map<String, String> getHeaders(Context context);

    public native String getUrl(Context context);

    public native String getUrl(Context context, int version);

    public native String getQueryString();

    private native String getQueryString(Map<String, String> params);

    /**
     * Does nothing when no request has been started.
     */
    public void cancel() {

        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
    }

    public boolean isCanceled() {
        return pendingRequest.volleyRequest.isCanceled();
    }

    public native void execute(Activity activity, RequestLifecycle<T> listener);

    public native void execute(Activity activity, int retryCount, RequestLifecycle<T> listener);

    private native boolean canRetryError(Context context, GlinkError error);

    private native void executeRetry(Context context, GlinkError error);

    private native void handleLoginError(Activity activity);

    /**
     * Login callback that holds the request context to retry once login finishes.
     */
    private static class RetryLoginHandler<T extends Response> extends OAuthLoginHandler {

        RequestContext<T> retryContext;

        static {
            fixHelper.fixfunc(new int[]{4001, 4002});
        }

        RetryLoginHandler(RequestContext<T> retryContext) {
            this.retryContext = retryContext;
        }

        @Override
        public native void run(boolean success);
    }

    private RequestQueue getRequestQueue(final Context context) {
        return VolleyQueue.getInstance(context).getRequestQueue();
    }

    /**
     * Process-wide holder of one Volley RequestQueue.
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

        /**
         * Synchronized so two threads calling first at once still get one instance. Only the
         * context from the very first call is kept; later contexts are ignored.
         */
        public synchronized static VolleyQueue getInstance(Context context) {
            if (sharedInstance == null) {
                sharedInstance = new VolleyQueue(context);
            }
            return sharedInstance;
        }

        public native RequestQueue getRequestQueue();
    }

    /**
     * State for one execution: the request, its retry count, the caller's activity and listener,
     * and the Volley request actually queued.
     */
    private static class RequestContext<T extends Response> {

        int retryCount;

        Request<T> request;

        WeakReference<Activity> weakActivity;

        RequestLifecycle<T> listener;

        com.android.volley.Request<T> volleyRequest;

        static {
            fixHelper.fixfunc(new int[]{6630, 6631, 6632});
        }

        RequestContext(Request<T> request, Activity activity, RequestLifecycle<T> listener, int retryCount) {
            this.request = request;
            // Weak reference, so a pending or retried request does not keep the activity alive.
            this.weakActivity = new WeakReference<Activity>(activity);
            this.listener = listener;
            this.retryCount = retryCount;
        }

        /**
         * Requires volleyRequest to be set; it is null until the request has been queued.
         */
        void cancel() {
            volleyRequest.cancel();
        }

        native void retry();
    }
}
