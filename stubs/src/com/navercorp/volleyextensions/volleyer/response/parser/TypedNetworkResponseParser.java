/*
 * Implementations also report a ContentTypes value.
 */
package com.navercorp.volleyextensions.volleyer.response.parser;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.navercorp.volleyextensions.volleyer.http.ContentTypes;

/** Stand-in for the volleyer library's parser interface: turns a network response into a typed one. */
public interface TypedNetworkResponseParser {

    <T> Response<T> parseNetworkResponse(NetworkResponse response, Class<T> clazz);

    ContentTypes getContentTypes();
}
