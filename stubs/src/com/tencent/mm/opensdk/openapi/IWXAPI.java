// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk:wechat-sdk-android 6.8.34 is served, but 96 of its classes
// fail the JVM bytecode verifier, so it cannot run under Robolectric): written from the app's calls. No WeChat app is here,
// so a pay request is never sent and nothing is paid.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Lacks the OpenSDK's further methods, such as isWXAppInstalled.
 */
public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
