/*
 * Base of every typed API answer, so GlinkError and the request listeners can read the error of
 * any of them.
 */
package com.naver.glink.android.sdk.api;

import com.naver.glink.android.sdk.model.BaseModel;

/** An API answer. An answer that failed carries an error code and its message. */
public class Response extends BaseModel {

    public String errorCode;

    public String errorMessage;
}
