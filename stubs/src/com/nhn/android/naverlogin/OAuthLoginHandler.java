/*
 * One flag per sign-in attempt.
 */
package com.nhn.android.naverlogin;

/** Stand-in for the sign-in library's callback: told whether the sign-in succeeded. */
public abstract class OAuthLoginHandler {

    public abstract void run(boolean success);
}
