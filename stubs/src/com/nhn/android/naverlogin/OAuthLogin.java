/*
 * One shared sign-in state serves every caller.
 */
package com.nhn.android.naverlogin;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the sign-in service, which is not rebuilt here. Nobody is signed in, and the sign-in
 * screen is cancelled, unless a test's own call has set the account the user signs in with.
 */
public class OAuthLogin {

    private static final OAuthLogin INSTANCE = new OAuthLogin();

    private String accessToken;

    private String userToken;

    public static OAuthLogin getInstance() {
        return INSTANCE;
    }

    /**
     * For tests only: the token the user signs in with when the sign-in screen opens; null cancels
     * it. Also signs out.
     */
    public void setUserToken(String token) {
        userToken = token;
        accessToken = null;
    }

    public String getAccessToken(Context context) {
        return accessToken;
    }

    /** The sign-in screen: answers at once with what the user would have done. */
    public void startOauthLoginActivity(Activity activity, OAuthLoginHandler handler) {
        accessToken = userToken;
        // The handler runs at once here, unlike the real library, which waits for its screen.
        handler.run(accessToken != null);
    }
}
