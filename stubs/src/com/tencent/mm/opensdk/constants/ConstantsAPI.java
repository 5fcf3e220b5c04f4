// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk:wechat-sdk-android 6.8.34 is served, but 96 of its classes
// fail the JVM bytecode verifier, so it cannot run under Robolectric): written from the app's calls. No WeChat app is here,
// so a pay request is never sent and nothing is paid.
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
