// Stand-in for the Aliyun one-key phone sign-in SDK (not served here): written from the app's calls.
package com.mobile.auth.gatewayauth;

/** Told the outcome of an environment check or a token request, as a TokenRet JSON string. */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
