// Stand-in for the Aliyun one-key phone sign-in SDK (not served here): written from the app's calls.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.ArrayList;
import java.util.List;

/**
 * One-key phone sign-in that never signs anyone in: the environment check and every token request
 * fail through the listener (ResultCode.CODE_ERROR_ENV_CHECK_FAIL), so the app falls back to its
 * own login. Page settings are kept but no page is ever shown.
 */
public class PhoneNumberAuthHelper {
    public static final int SERVICE_TYPE_AUTH = 1;
    public static final int SERVICE_TYPE_LOGIN = 2;

    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private TokenResultListener authListener;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig authUIConfig;
    private String sdkInfo;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.authListener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        authListener = listener;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    /** Always answers, on the main thread, that one-key sign-in is not available. */
    public void checkEnvAvailable(int serviceType) {
        fail();
    }

    public void checkEnvAvailable() {
        fail();
    }

    /**
     * Context and timeout are ignored, and no sign-in page ever opens, unlike the SDK's
     * getLoginToken; the listener gets the same environment-check failure that checkEnvAvailable
     * gives.
     */
    public void getLoginToken(Context context, int timeoutMillis) {
        fail();
    }

    public void quitLoginPage() {
        // No page is ever shown.
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    /** No separate view registrations are kept; nothing to clear. */
    public void removeAuthRegisterViewConfig() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        authUIConfig = config;
    }

    public AuthUIConfig getAuthUIConfig() {
        return authUIConfig;
    }

    private void fail() {
        final TokenResultListener listener = authListener;
        if (listener == null) {
            return;
        }
        final String ret = new TokenRet(ResultCode.CODE_ERROR_ENV_CHECK_FAIL,
                ResultCode.MSG_ERROR_ENV_CHECK_FAIL).toJsonString();
        mainHandler.post(() -> listener.onTokenFailed(ret));
    }
}
