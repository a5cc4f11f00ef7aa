/*
 * Turns a network response body into a typed object with Gson. The bytes are decoded to text,
 * parsed into the requested class, and returned as a Volley success that carries cache metadata
 * from the response headers. getContentTypes advertises JSON as the type it handles.
 */
package com.naver.glink.android.sdk.api;

import com.ali.fixHelper;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.navercorp.volleyextensions.volleyer.http.ContentType;
import com.navercorp.volleyextensions.volleyer.http.ContentTypes;
import com.navercorp.volleyextensions.volleyer.response.parser.TypedNetworkResponseParser;

import java.io.UnsupportedEncodingException;

public class GsonNetworkResponseParser implements TypedNetworkResponseParser {

    static {
        fixHelper.fixfunc(new int[]{2382, 2383, 2384, 2385});
    }

    static public <T> T parseBodyString(final String bodyString, final Class<T> clazz) {
        // A new Gson is built per call, and Gson returns null for an empty body, which
        // Request.execute checks before it reads errorCode.
        return new Gson().fromJson(bodyString, clazz);
    }

    @Override
    public <T> com.android.volley.Response<T> parseNetworkResponse(NetworkResponse response, Class<T> clazz) {
        final String bodyString = getBodyString(response);
        final T body = parseBodyString(bodyString, clazz);

        return com.android.volley.Response.success(body,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public ContentTypes getContentTypes() {
        return new ContentTypes(ContentType.createContentType("application/json"));
    }

    /** The body in the charset its headers name, UTF-8 when they name none. */
    protected final String getBodyString(final NetworkResponse response) {
        try {
            return new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform default charset when the named charset is unsupported.
            return new String(response.data);
        }
    }
}
