package com.naver.glink.android.sdk.model;

import java.io.Serializable;

/** Base of the SDK's data classes, which Gson reads from the API's JSON. */
public class BaseModel implements Serializable {
}
