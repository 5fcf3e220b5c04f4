// Stand-in for the Aliyun one-key phone sign-in SDK (not served here): written from the app's calls.
package com.mobile.auth.gatewayauth;

/** Result and event codes (strings) carried in TokenRet and click events. */
public final class ResultCode {
    public static final String CODE_SUCCESS = "600000";
    public static final String CODE_START_AUTHPAGE_SUCCESS = "600001";
    /** One-key sign-in cannot be used on this device / in this build. */
    public static final String CODE_ERROR_ENV_CHECK_FAIL = "600024";
    public static final String MSG_ERROR_ENV_CHECK_FAIL = "One-key phone sign-in is not available here";
    public static final String CODE_ERROR_USER_CANCEL = "700000";
    public static final String CODE_ERROR_USER_SWITCH = "700001";

    private ResultCode() {
    }
}
