// Stand-in for the Aliyun one-key phone sign-in SDK (not served here): written from the app's calls.
package com.mobile.auth.gatewayauth;

import android.content.Context;

/** Told of clicks on the sign-in page: an event code and a JSON payload. */
public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
