/*
 * Receives the WeChat SDK's callback intent and hands it to the SDK, which calls onResp. A pay
 * response becomes a broadcast within the app. The activity shows no screen of its own and
 * finishes after every response.
 */
package com.soldalio.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.soldalio.constant.Constants;
import com.soldalio.utils.L;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this page with the result of a WeChat Pay request. The result goes on to
 * PayInfoActivity as the broadcast "ACTION_PAY_WX_RESULT" ("payResult" 1 when WeChat reports
 * success, else 0); PayInfoActivity then asks the server for the order's state.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id is the one PayPresenter took from the last WeChat order.
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);
        // An intent the SDK cannot handle would leave an empty page open, so the page closes at
        // once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so getIntent returns the latest intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        L.i("WXPayEntryActivity---onResp---errCode:" + resp.errCode);
        // Other response types send nothing, but the page still closes below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent("ACTION_PAY_WX_RESULT");
            // setPackage limits delivery to receivers in this app.
            intent.setPackage(getPackageName());
            // Any code other than ERR_OK, cancel included, is reported as 0.
            intent.putExtra("payResult", resp.errCode == BaseResp.ErrCode.ERR_OK ? 1 : 0);
            sendBroadcast(intent);
        }
        finish();
    }
}
