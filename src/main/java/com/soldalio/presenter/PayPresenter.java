/*
 * Runs in-app payment for a device and feeds device lists, price specs and monthly payment records
 * from ApiManager to the IPayView. pay() chooses one of six checkout flows. Each flow first asks
 * the server for an order, then hands off either to a native SDK (Alipay PayTask, WeChat IWXAPI,
 * PayPal checkout) or to PayWebViewActivity for the card and hosted-page flows. The current order
 * objects, mTradeNo, mCapturesId and creditCardInfo are shared state that later status checks
 * read, so setDeviceId, setDeviceName, setEmail and setCreditCardInfo must be called before pay().
 * Every status check ends in payStateResult, which either broadcasts the outcome or queries again
 * through mHandler every two seconds, for at most five retries.
 */
package com.soldalio.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.base.ErrorResponse;
import com.soldalio.constant.Constants;
import com.soldalio.model.pay.ALiPayOrderResult;
import com.soldalio.model.pay.AliPayResultBean;
import com.soldalio.model.pay.CreditCardInfo;
import com.soldalio.model.pay.PayDevice;
import com.soldalio.model.pay.PayInfo;
import com.soldalio.model.pay.PayRecord;
import com.soldalio.model.pay.PayRecordItem;
import com.soldalio.model.pay.PaystackOrderResult;
import com.soldalio.model.pay.WeixinPayResult;
import com.soldalio.model.pay.WompiOrderResult;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.activity.PayWebViewActivity;
import com.soldalio.ui.viewinterface.IPayView;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;
import com.paypal.checkout.PayPalCheckout;
import com.paypal.checkout.approve.Approval;
import com.paypal.checkout.approve.OnApprove;
import com.paypal.checkout.cancel.OnCancel;
import com.paypal.checkout.config.CheckoutConfig;
import com.paypal.checkout.config.Environment;
import com.paypal.checkout.config.PaymentButtonIntent;
import com.paypal.checkout.config.SettingsConfig;
import com.paypal.checkout.config.UIConfig;
import com.paypal.checkout.createorder.CreateOrder;
import com.paypal.checkout.createorder.CreateOrderActions;
import com.paypal.checkout.createorder.CurrencyCode;
import com.paypal.checkout.createorder.ItemCategory;
import com.paypal.checkout.createorder.OrderIntent;
import com.paypal.checkout.createorder.ProcessingInstruction;
import com.paypal.checkout.createorder.UserAction;
import com.paypal.checkout.error.ErrorInfo;
import com.paypal.checkout.error.OnError;
import com.paypal.checkout.order.Amount;
import com.paypal.checkout.order.AppContext;
import com.paypal.checkout.order.BreakDown;
import com.paypal.checkout.order.CaptureOrderResult;
import com.paypal.checkout.order.Items;
import com.paypal.checkout.order.OnCaptureComplete;
import com.paypal.checkout.order.OrderRequest;
import com.paypal.checkout.order.OrderResponse;
import com.paypal.checkout.order.Payments;
import com.paypal.checkout.order.PurchaseUnit;
import com.paypal.checkout.order.UnitAmount;
import com.paypal.checkout.shipping.OnShippingChange;
import com.paypal.checkout.shipping.ShippingChangeActions;
import com.paypal.checkout.shipping.ShippingChangeData;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.jetbrains.annotations.NotNull;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * One instance holds at most one payment attempt at a time. The per-order fields are filled as a
 * flow advances and are wiped together by clearPayOrderInfo once a final result has been
 * broadcast.
 */
public class PayPresenter extends BasePresenter<IPayView> {

    /**
     * Set by realAliPay and cleared by clearPayOrderInfo. While it is non-null,
     * checkPayResultFinished and the delayed retry query the Alipay order status using its
     * outTradeNo.
     */
    private ALiPayOrderResult currALiOrderInfo = null;
    /**
     * Set by realWeixinPay and cleared by clearPayOrderInfo. checkPayResultFinished tests it
     * first, so a pending WeChat order takes precedence over any other pending order.
     */
    private WeixinPayResult currWXorderInfo = null;
    private int testPageIndex = 0;
    private int testPageIndex1 = 0;
    /**
     * Read by every checkout flow when it builds its request, and by queryPaypalResult. It must be
     * set through setDeviceId before pay(), or the server receives a null deviceId.
     */
    private String deviceId;
    private String deviceName;
    private String email;
    /**
     * Held weakly so a network callback that is still pending does not keep a finished Activity
     * alive. Every use checks both the reference and its target. A cleared target silently skips
     * showing progress dialogs and launching the payment page.
     */
    private WeakReference<Activity> mPage;
    /**
     * Counts failed status checks for the current payment. pay() and clearPayOrderInfo reset it to
     * 0. payStateResult increments it once per scheduled retry and gives up once it reaches 5.
     */
    private int payResultQueryCount = 0;
    /**
     * The what code for delayed status queries. payStateResult removes any pending message with
     * this code before it posts a new one, so at most one retry is ever queued.
     */
    private final int MSG_QUERY_PAY_RESULT = 100;
    /**
     * The id of the first capture from a successful PayPal capture. It is sent with mTradeNo to
     * queryPaypalResult, both directly and on delayed retries from mHandler.
     */
    private String mCapturesId;
    /**
     * Written as a side effect of getPaypalMoneyUnitName and read later in the asynchronous order
     * callback. Whatever value is in place when the server order response arrives is the one
     * passed to invokePayPalPay.
     */
    private CurrencyCode mPaypalMoneyCode;
    /**
     * The server trade number of the latest turkey, Paystack, Wompi or PayPal order. The matching
     * status checks and the delayed retries use it. clearPayOrderInfo does not reset it.
     */
    private String mTradeNo;
    /**
     * Card details for turkeyPay. Besides feeding the payment URL, a non-null value makes
     * checkPayResultFinished treat the pending order as a turkey payment.
     */
    private CreditCardInfo creditCardInfo;
    /**
     * Marks a pending Wompi order for checkPayResultFinished. The status check itself sends
     * mTradeNo, not this object.
     */
    private WompiOrderResult currWompiOrderResult;
    /**
     * Marks a pending Paystack order for checkPayResultFinished. As with Wompi, polling uses
     * mTradeNo.
     */
    private PaystackOrderResult currPaystackOrderInfo;

    /**
     * Must be supplied before pay("turkey"). clearPayOrderInfo sets it back to null after each
     * final result, so every new card payment needs a fresh call.
     */
    public void setCreditCardInfo(CreditCardInfo creditCardInfo) {
        this.creditCardInfo = creditCardInfo;
    }

    /**
     * 获取设备商列表
     */
    public void getPayDeviceList(int type) {
        // The request runs on the io scheduler and its callbacks run on the main thread. A
        // response whose code is not "SUCCESS" and a transport error both reach the view as (null,
        // false).
        ApiManager.getRequest().getPayDeviceList("").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<List<PayDevice>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<List<PayDevice>> response) {
                // Callbacks can arrive after the view has detached. getView() then returns null
                // and the result is dropped without any UI work.
                if (getView() == null) return;

                if ("SUCCESS".equals(response.getCode())) {
                    getView().setDeviceListResponse(response.getData(), true);
                } else {
                    getView().setDeviceListResponse(null, false);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) return;
                getView().setDeviceListResponse(null, false);
            }
        });
    }

    /**
     * 获取设备的价格规格
     *
     * @param deviceId
     */
    public void getDevicePayInfo(String deviceId) {
        // Loads the price specification for one device id. It follows the same scheduler split as
        // the other queries, and every outcome ends in exactly one setPayInfoResponse call when a
        // view is attached.
        ApiManager.getRequest().getDevicePayInfo(deviceId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<PayInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<PayInfo> response) {
                if (getView() == null) return;
                if ("SUCCESS".equals(response.getCode())) {
                    // setTableData runs on the payload before the view sees it, so the view only
                    // ever receives a PayInfo that has already been through that step.
                    response.getData().setTableData();
                    getView().setPayInfoResponse(response.getData(), true);
                } else {
                    getView().setPayInfoResponse(null, true);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) return;
                getView().setPayInfoResponse(null, true);
            }
        });
    }

    /**
     * 获取设备的付款记录
     *
     * @param deviceId
     * @param monthTime 需查询的月份
     */
    public void getPayRecordList(String deviceId, String monthTime) {
        // The payload is a JsonObject with one key per period, and getRecordListByResponse turns
        // it into PayRecord entries. A SUCCESS response with null or empty data gives (null,
        // true), meaning no records. A failed request gives (null, false).
        ApiManager.getRequest().getPayRecordList(deviceId, monthTime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<JsonObject>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<JsonObject> response) {
                // The view check comes after nothing else has been done, so a detached view costs
                // no JSON parsing.
                if (getView() == null) return;
                if ("SUCCESS".equals(response.getCode())) {
                    List<PayRecord> payRecordList = getRecordListByResponse(response.getData());
                    if (payRecordList != null) {
                        L.debug("payRecordList::" + payRecordList.size());
                        getView().setPayRecordResponse(payRecordList, true);
                    } else {
                        getView().setPayRecordResponse(null, true);
                    }
                } else {
                    getView().setPayRecordResponse(null, false);
                }
            }

            @Override
            public void onError(Throwable e) {
                L.debug("payRecordList---onError::" + e);
                if (getView() == null) return;
                getView().setPayRecordResponse(null, false);
            }
        });
    }


    /**
     * Returns null rather than an empty list for a null or empty object, which getPayRecordList
     * reports as (null, true). Each key becomes one PayRecord whose time is the key and whose
     * items are that key's array parsed into PayRecordItem. Example: {"a":[{…},{…}],"b":[]} gives
     * two records, "a" with two items and "b" with an empty list. Records follow the key order of
     * the JSON because JsonObject keeps insertion order.
     */
    private List<PayRecord> getRecordListByResponse(JsonObject response) {
        List<PayRecord> payRecordList = null;
        Gson gson = new Gson();
        if (response == null || response.size() == 0) return null;
        payRecordList = new ArrayList<>();
        Set<String> keySet = response.keySet();
        for (String key : keySet) {
            PayRecord payRecord = new PayRecord();
            payRecord.setTime(key);
            List<PayRecordItem> recordItemList = null;
            // getAsJsonArray casts the member, so a key whose value is not an array throws
            // ClassCastException instead of being skipped.
            JsonArray asJsonArray = response.getAsJsonArray(key);
            L.debug("getPayRecordItemList::asJsonArray::" + asJsonArray);
            // The anonymous TypeToken subclass keeps the generic List<PayRecordItem> type at
            // runtime, so Gson builds PayRecordItem objects rather than generic maps.
            recordItemList = gson.fromJson(asJsonArray.toString(), new TypeToken<List<PayRecordItem>>() {
            }.getType());
            if (recordItemList != null) {
                L.debug("recordItemList.size::" + recordItemList.size());
            }
            payRecord.setRecordList(recordItemList);
            payRecordList.add(payRecord);
        }
        return payRecordList;
    }

    private List<PayRecordItem> getPayRecordItemList(Gson gson, JsonArray asJsonArray) {
        List<PayRecordItem> recordList = new ArrayList<>();
        for (int i = 0; i < asJsonArray.size(); i++) {
            PayRecordItem recordInfo = gson.fromJson(asJsonArray.get(i), PayRecordItem.class);
            recordList.add(recordInfo);
        }
        return recordList;
    }

    /**
     * 获取订单信息
     *
     * @param payType
     * @param page
     * @param money
     * @param unit
     * @param desc
     */
    public void pay(String payType, Activity page, String money, String unit, String desc) {
        // The retry counter is reset and the page is stored weakly before dispatch, so the status
        // checks and web pages of this attempt use this Activity. A payType that matches none of
        // the branches does nothing at all.
        payResultQueryCount = 0;
        mPage = new WeakReference<>(page);
        if ("zhifubao".equals(payType)) {
            // The Alipay and WeChat branches pass the presenter's deviceId field rather than a
            // parameter, and send an empty description.
            aliPay(page, money, deviceId, unit, "");
        } else if ("weixin".equals(payType)) {
            weixinPay(page, money, deviceId, unit, "");
        } else if ("paypal".equals(payType)) {
            // PayPal checkout needs API 23 or later. Older devices get a fixed toast and no server
            // order is created. initPaypal repeats the same version gate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                queryPaypalOrderInfo(money, unit, desc);
            } else {
                ToastUtils.showCustomToast("Android版本过低");
            }
        } else if ("turkey".equals(payType)) {
            // The turkey, Paystack and Wompi branches also take their inputs from fields:
            // creditCardInfo, email and deviceName must already be set.
            turkeyPay(page, money, deviceId, unit, desc);
        }else if("paystack".equals(payType)){
            paystackPay(page,money,deviceId,unit,email);
        }else if("wompi".equals(payType)){
            wompiPay(page,money,deviceId,deviceName);
        }
    }

    /**
     * 土耳其支付
     */
    public void turkeyPay(Activity page,String amount, String deviceId, String unit,String s) {
        // Without card details it reports a failed pay-info result to the view and sends no
        // request.
        if(creditCardInfo == null){
            getView().setPayInfoResponse(null, false);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("amount", amount);
        params.put("unit", unit);
        ApiManager.getRequest().turkeyPay(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<Map<String,String>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<Map<String,String>> response) {
                        if(getView() == null) return;
                        if(NetUtils.isRequestSuccess(response)){
                            // The outTradeNo is kept in mTradeNo so checkTurkeyPayResult can poll
                            // this order once the web page returns.
                            mTradeNo=response.getData().get("outTradeNo");
                            // Puts the trade number, the amount and the card month, year, cvc and
                            // number into the query string of a fixed payment page, which is then
                            // opened in PayWebViewActivity.
                            String payUrl = String.format("https://www.payhost.example/sanalpos/3DPay.php?order_id=%s&amount=%s&month=%s&year=%s&cvc=%s&no=%s",mTradeNo,amount,creditCardInfo.month,creditCardInfo.year,creditCardInfo.cvc,creditCardInfo.carNum);
                            showPayWebview(payUrl);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getView() == null) return;
                        L.debug("doifjoqjdoaisdf------request error::");
                    }
                });
    }


    /**
     * wompi支付
     */
    public void wompiPay(Activity page,String amount, String deviceId,String deviceName) {
        // Unlike the other flows, this sends a JSON body, and it uses deviceName as both the name
        // and the description of the order.
        HashMap<String, String> params = new HashMap<>();
        params.put("name",deviceName);
        params.put("description",deviceName);
        params.put("deviceId", deviceId);
        // The amount is scaled by 100000 and truncated to int. For example "3" becomes 300000 and
        // "12.5" becomes 1250000. A non-numeric amount throws NumberFormatException before any
        // request is made.
        int value = (int) (Float.valueOf(amount) * 100000.0F);
        params.put("amount", String.valueOf(value));
        String json = GsonUtils.toJson(params);
        // Serialises the map with GsonUtils and wraps it with an explicit UTF-8 JSON media type,
        // so the server parses it as JSON rather than form fields.
        RequestBody body = RequestBody.Companion.create(json, MediaType.parse("application/json; charset=utf-8"));
        ApiManager.getRequest().getWompiSign(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<WompiOrderResult>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<WompiOrderResult> response) {
                        if(getView() == null) return;
                        if(NetUtils.isRequestSuccess(response)){
                            // The order is stored before its URL is validated, so
                            // checkPayResultFinished treats a Wompi order as pending from this
                            // point on.
                            currWompiOrderResult = response.getData();
                            String authorizationUrl = Utils.getStr(currWompiOrderResult.getAuthorizationUrl(),"");
                            mTradeNo=Utils.getStr(currWompiOrderResult.getOutTradeNo(),"");
                            // The page opens only when the authorization URL starts with the
                            // expected checkout host and a non-empty trade number came back.
                            // Otherwise the user only sees the localized request-failed toast.
                            if(authorizationUrl.contains("https://checkout.wompi.co") && mTradeNo.length() > 0){
                                showPayWebview(authorizationUrl);
                            }else{
                                //失败
                                ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.tips_request_failed,R.string.tips_request_failed_en));
                            }
                        }else{
                            //失败
                            ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.tips_request_failed,R.string.tips_request_failed_en));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getView() == null) return;
                        // On error the progress dialog is dismissed here. On success
                        // showPayWebview dismisses it just before launching the page.
                        Utils.dimissProgressDialog();
                        String errorMessage = Utils.getHttpErrorMsg(e);
                        ToastUtils.showCustomToastLong(errorMessage);
                    }
                });
    }

    /**
     * Paystack支付
     */
    public void paystackPay(Activity page,String amount, String deviceId, String unit,String email) {
        // unit and currency ("NGN") are added only when unit is "40". Any other unit sends just
        // deviceId, amount and email, which leaves the currency to the server.
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("amount", amount);
        params.put("email", email);
        if("40".equals(unit)){
            params.put("unit", unit);
            params.put("currency", "NGN");
        }
        ApiManager.getRequest().getPaystackSign(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<PaystackOrderResult>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<PaystackOrderResult> response) {
                        if(getView() == null) return;
                        if(NetUtils.isRequestSuccess(response)){
                            // Stored before validation so checkPayResultFinished sees a pending
                            // Paystack order. The later status check uses mTradeNo.
                            currPaystackOrderInfo = response.getData();
                            String authorizationUrl = Utils.getStr(currPaystackOrderInfo.getAuthorizationUrl(),"");
                            mTradeNo=Utils.getStr(currPaystackOrderInfo.getOutTradeNo(),"");
                            // Same guard as in wompiPay: the hosted page must be on the expected
                            // checkout host and a trade number must be present. Otherwise a
                            // failure toast appears and no page opens.
                            if(authorizationUrl.contains("https://checkout.paystack.com") && mTradeNo.length() > 0){
                                showPayWebview(authorizationUrl);
                            }else{
                                //失败
                                ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.tips_request_failed,R.string.tips_request_failed_en));
                            }
                        }else{
                            //失败
                            ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.tips_request_failed,R.string.tips_request_failed_en));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getView() == null) return;
                        Utils.dimissProgressDialog();
                        String errorMessage = Utils.getHttpErrorMsg(e);
                        ToastUtils.showCustomToastLong(errorMessage);
                    }
                });
    }


    /**
     * Launches PayWebViewActivity with the URL in the "webviewUrl" extra and request code 100, so
     * the result comes back to the stored Activity. If that Activity is gone, nothing happens and
     * any open progress dialog stays up.
     */
    private void showPayWebview(String payUrl) {
        if(mPage != null && mPage.get() != null){
            Utils.dimissProgressDialog();
            Intent intent = new Intent(mPage.get(), PayWebViewActivity.class);
            intent.putExtra("webviewUrl",payUrl);
            mPage.get().startActivityForResult(intent,100);
        }

    }

    /**
     * Only data equal to "1" counts as paid. Any other value, a non-success response or an error
     * goes to payStateResult(false, "turkey"), which polls again with the same type after two
     * seconds. There is no view check because the final result is broadcast, not sent to the view.
     */
    private void checkTurkeyPayResult(String mTradeNo) {
        ApiManager.getRequest().turkeyCheckOrder(mTradeNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<String> response) {
                        if(NetUtils.isRequestSuccess(response)){
                            if(String.valueOf(1).equals(response.getData())){
                                // 成功
                                payStateResult(true, "turkey");
                            }else{
                                //失败
                                payStateResult(false, "turkey");
                            }
                        }else{
                            //失败
                            payStateResult(false, "turkey");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        payStateResult(false, "turkey");
                    }
                });
    }
    /**
     * Same polling contract as checkTurkeyPayResult, but against the Paystack status endpoint and
     * tagged "paystack", so mHandler routes retries back here.
     */
    private void checkPaystackPayResult(String mTradeNo) {
        ApiManager.getRequest().checkPaystackStatus(mTradeNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<String> response) {
                        if(NetUtils.isRequestSuccess(response)){
                            if(String.valueOf(1).equals(response.getData())){
                                // 成功
                                payStateResult(true, "paystack");
                            }else{
                                //失败
                                payStateResult(false, "paystack");
                            }
                        }else{
                            //失败
                            payStateResult(false, "paystack");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        payStateResult(false, "paystack");
                    }
                });
    }

    /**
     * Wompi version of the same check. "1" is final success, and everything else counts as one
     * failed attempt in the retry loop under the "wompi" tag.
     */
    private void checkWompiPayResult(String mTradeNo) {
        ApiManager.getRequest().checkWompiStatus(mTradeNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<String> response) {
                        if(NetUtils.isRequestSuccess(response)){
                            if(String.valueOf(1).equals(response.getData())){
                                // 成功
                                payStateResult(true, "wompi");
                            }else{
                                //失败
                                payStateResult(false, "wompi");
                            }
                        }else{
                            //失败
                            payStateResult(false, "wompi");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        payStateResult(false, "wompi");
                    }
                });
    }




    /**
     * 支付宝支付
     *
     * @param page        activity
     * @param amount      应付金额
     * @param deviceId    设备id
     * @param unit        货币代码
     * @param userPhone   订单描述
     */
    public void aliPay(Activity page, String amount, String deviceId, String unit, String userPhone) {
        // The userPhone parameter is sent as "desc". pay() always passes an empty string for it.
        HashMap<String, String> params = new HashMap<>();
        params.put("amount", amount);
        params.put("deviceId", deviceId);
        params.put("unit", unit);
        params.put("desc", userPhone);
        ApiManager.getRequest().getAliOrderInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<ALiPayOrderResult>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<ALiPayOrderResult> response) {
                // The dialog is dismissed before branching, so neither the SDK page nor the error
                // toast sits under a spinner.
                Utils.dimissProgressDialog();
                // A non-empty sign is required because it is the order string that realAliPay
                // later gives to PayTask.payV2.
                if ("SUCCESS".equals(response.getCode()) && response.getData() != null && !TextUtils.isEmpty(response.getData().getSign())) {
                    realAliPay(page, response.getData());
                } else {
                    if (LanguageManager.isEnglish()) {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_request_failed_en));
                    } else {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_request_failed));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Utils.dimissProgressDialog();
                // A non-null ErrorResponse from showHttpErrorMessage ends the handler early, so
                // the generic request-failed toast is only the fallback.
                ErrorResponse errorMessage = Utils.showHttpErrorMessage(e);
                if (errorMessage != null) return;
                if (LanguageManager.isEnglish()) {
                    ToastUtils.showCustomToast(App.context.getString(R.string.tips_request_failed_en));
                } else {
                    ToastUtils.showCustomToast(App.context.getString(R.string.tips_request_failed));
                }
            }
        });
    }


    /**
     * 微信支付
     *
     * @param page
     * @param amount
     * @param deviceId
     * @param unit
     * @param desc
     */
    public void weixinPay(Activity page, String amount, String deviceId, String unit, String desc) {
        // Mirrors aliPay, with an extra fixed "type" of "0" in the order request.
        HashMap<String, String> params = new HashMap<>();
        params.put("amount", amount);
        params.put("deviceId", deviceId);
        params.put("unit", unit);
        params.put("desc", desc);
        params.put("type", "0");
        ApiManager.getRequest().getWeixinOrderInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<WeixinPayResult>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<WeixinPayResult> response) {
                Utils.dimissProgressDialog();
                if ("SUCCESS".equals(response.getCode())) {
                    // Any SUCCESS payload is handed to realWeixinPay. The fields of the order are
                    // only read on the io thread there.
                    realWeixinPay(page, response.getData());
                } else {
                    Utils.dimissProgressDialog();
                    if (LanguageManager.isEnglish()) {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_request_failed_en));
                    } else {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_request_failed));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Utils.dimissProgressDialog();
                ErrorResponse errorMessage = Utils.showHttpErrorMessage(e);
                if (errorMessage != null) return;
                if (LanguageManager.isEnglish()) {
                    ToastUtils.showCustomToast(App.context.getString(R.string.tips_request_failed_en));
                } else {
                    ToastUtils.showCustomToast(App.context.getString(R.string.tips_request_failed));
                }

            }
        });
    }

    public void realWeixinPay(Activity page, WeixinPayResult orderInfo) {
        // The order is stored before the WeChat client is launched, so checkPayResultFinished can
        // poll its outTradeNo when the user returns.
        currWXorderInfo = orderInfo;
        Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Throwable {
                // The API is created and registered with the appid the server returned for this
                // order, so each payment uses its own order's appid.
                IWXAPI msgApi = WXAPIFactory.createWXAPI(App.context, orderInfo.getAppid(), false);
                msgApi.registerApp(orderInfo.getAppid());
                PayReq request = new PayReq();
                //必须要加appid
                Constants.WX_APP_ID = orderInfo.getAppid();
                request.appId = orderInfo.getAppid();
                //商户号
                request.partnerId = orderInfo.getPartnerid();
                //预支付交易会话ID
                request.prepayId = orderInfo.getPrepayid();
                // "Sign=WXPay" is the fixed package value the WeChat pay request expects. The
                // other fields come from the server-signed order.
                request.packageValue = "Sign=WXPay";
                //随机字符串
                request.nonceStr = orderInfo.getNoncestr();
                //时间戳
                request.timeStamp = orderInfo.getTimestamp();
                //签名
                request.sign = orderInfo.getSign();
                //发送调起微信的请求
                emitter.onSuccess(msgApi.sendReq(request));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(Boolean s) {
                L.debug("onSuccess::" + s);
                Utils.dimissProgressDialog();
                // A false from sendReq means the client was never reached, so a failure toast is
                // shown and no polling starts.
                if (!s) {
                    if (LanguageManager.isEnglish()) {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_pay_failed_en));
                    } else {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_pay_failed));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                L.debug("onError::" + e);
                if (LanguageManager.isEnglish()) {
                    ToastUtils.showCustomToast(App.context.getString(R.string.tips_pay_failed_en));
                } else {
                    ToastUtils.showCustomToast(App.context.getString(R.string.tips_pay_failed));
                }

            }
        });
    }

    public void realAliPay(Activity page, ALiPayOrderResult orderInfo) {
        // The order is stored so queryALiOrderResultState and checkPayResultFinished can poll it
        // later.
        currALiOrderInfo = orderInfo;
        Single.create(new SingleOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(SingleEmitter<Map<String, String>> emitter) throws Throwable {
                // payV2 blocks until the Alipay SDK finishes, which is why it runs on the io
                // scheduler. The true flag asks the SDK to show its loading indicator.
                Map<String, String> result = new PayTask(page).payV2(orderInfo.getSign(), true);
                emitter.onSuccess(result);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Map<String, String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(Map<String, String> payResult) {
                // A null result map is treated as a failed payment and starts no server query.
                if (payResult == null) {
                    if (LanguageManager.isEnglish()) {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_pay_failed_en));
                    } else {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_pay_failed));
                    }
                    return;
                }
                AliPayResultBean payResultBean = new AliPayResultBean(payResult);
                String resultStatus = payResultBean.getResultStatus();
                L.i("pay---success---payResult:" + payResultBean);
                // 判断resultStatus 为9000则代表支付成功
                switch (resultStatus) {
                    case "9000":
                        querryAliPayOrderResultState(orderInfo.getOutTradeNo());
                        break;
                    case "6001":
                        if (LanguageManager.isEnglish()) {
                            ToastUtils.showCustomToast(App.context.getString(R.string.tips_pay_cancled_en));
                        } else {
                            ToastUtils.showCustomToast(App.context.getString(R.string.tips_pay_cancled));
                        }
                        break;
                    default:
                        if (LanguageManager.isEnglish()) {
                            ToastUtils.showCustomToast(App.context.getString(R.string.tips_pay_failed_en));
                        } else {
                            ToastUtils.showCustomToast(App.context.getString(R.string.tips_pay_failed));
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                if (LanguageManager.isEnglish()) {
                    ToastUtils.showCustomToast(App.context.getString(R.string.tips_pay_failed_en));
                } else {
                    ToastUtils.showCustomToast(App.context.getString(R.string.tips_pay_failed));
                }
            }
        });
    }


    public void querryAliPayOrderResultState(String orderId) {
        // A progress dialog is shown on every attempt, including delayed retries, and stays up
        // until payStateResult reaches a final outcome and dismisses it.
        if(mPage != null && mPage.get() != null){
            Utils.showProgressDialog(mPage.get());
        }
        ApiManager.getRequest().queryALiOrderResult(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<String>>() { //1->paySuccess  0->payError
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<String> response) {
                // Success needs both a SUCCESS code and data equal to "1". Anything else,
                // including an error, counts as one failed attempt in payStateResult.
                if ("SUCCESS".equals(response.getCode())) {
                    if (String.valueOf(1).equals(response.getData())) {
                        // 成功
                        payStateResult(true, "zhifubao");
                    } else {
                        //失败
                        payStateResult(false, "zhifubao");
                    }
                } else {
                    payStateResult(false, "zhifubao");
                }
            }

            @Override
            public void onError(Throwable e) {
                payStateResult(false, "zhifubao");
            }
        });
    }


    /**
     * Trace for repeated failures: with the count at 0, the first failure sets it to 1 and
     * schedules a retry two seconds later. After five failures the count is 5, and the sixth
     * failure broadcasts payResult 0 and clears the state. That makes six queries in total over
     * about ten seconds. Any success broadcasts 1 at once.
     */
    private void payStateResult(boolean isSuccess, String newType) {
        L.debug("payStateResult---isSuccess:" + isSuccess + "---payResultQueryCount:" + payResultQueryCount);
        if (isSuccess == true) {
            if (LanguageManager.isEnglish()) {
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_pay_success_en));
            } else {
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_pay_success));
            }
            Utils.dimissProgressDialog();
            clearPayOrderInfo();
            // The outcome goes out as an "ACTION_PAY_RESULT" broadcast through App.context, with
            // payResult 1 for success and 0 after retries run out. The view is not called
            // directly.
            Intent intent = new Intent("ACTION_PAY_RESULT");
            intent.putExtra("payResult", 1);
            App.context.sendBroadcast(intent);
        } else {
            if (payResultQueryCount >= 5) {
                Utils.dimissProgressDialog();
                clearPayOrderInfo();
                Intent intent = new Intent("ACTION_PAY_RESULT");
                intent.putExtra("payResult", 0);
                App.context.sendBroadcast(intent);
            } else {
                // The payment type travels in msg.obj, so mHandler knows which status query to
                // repeat.
                payResultQueryCount++;
                Message message = Message.obtain();
                message.what = MSG_QUERY_PAY_RESULT;
                message.obj = newType;
                // Removing any queued query before posting keeps a single pending retry, even when
                // two checks fail close together.
                mHandler.removeMessages(MSG_QUERY_PAY_RESULT);
                mHandler.sendMessageDelayed(message, 2 * 1000);
            }
        }
    }
    
    
    
    /**
     * Used by mHandler for retries. Once clearPayOrderInfo has nulled the order, a late retry does
     * nothing.
     */
    public void queryWXOrderResultState() {
       if(currWXorderInfo != null){
           queryWXOrderResultState(currWXorderInfo.getOutTradeNo());
       }
    }
    /**
     * Alipay counterpart used by mHandler. It also does nothing when no Alipay order is pending.
     */
    public void queryALiOrderResultState() {
       if(currALiOrderInfo != null){
           querryAliPayOrderResultState(currALiOrderInfo.getOutTradeNo());
       }
    }

    public void queryWXOrderResultState(String orderId) {
        // Shows the dialog on every attempt, like the Alipay query. Data equal to "1" means paid,
        // and every other outcome becomes a failed attempt tagged "weixin".
        if(mPage != null && mPage.get() != null){
            Utils.showProgressDialog(mPage.get());
        }
        ApiManager.getRequest().queryWXOrderResult(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<String>>() { //1->paySuccess  0->payError
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<String> response) {
                if ("SUCCESS".equals(response.getCode())) {
                    if (String.valueOf(1).equals(response.getData())) {
                        // 成功
                        payStateResult(true, "weixin");
                    } else {
                        //失败
                        payStateResult(false, "weixin");
                    }
                } else {
                    payStateResult(false, "weixin");
                }
            }

            @Override
            public void onError(Throwable e) {
                payStateResult(false, "weixin");
            }
        });
    }

    public void clearPayOrderInfo() {
        // Clearing the order fields makes checkPayResultFinished find nothing pending. mTradeNo,
        // mCapturesId and mPage stay as they are.
        currWXorderInfo = null;
        currALiOrderInfo = null;
        currPaystackOrderInfo = null;
        currWompiOrderResult = null;
        payResultQueryCount = 0;
        creditCardInfo = null;
        // Also cancels a queued retry, so calling this stops any polling that is in progress.
        mHandler.removeMessages(MSG_QUERY_PAY_RESULT);
    }

    /**
     * 查询订单状态
     */
    public void checkPayResultFinished() {
        L.i("PayPresenter---checkPayResultFinished---WX Order is finished:" + (currWXorderInfo == null));
        L.i("PayPresenter---checkPayResultFinished---Zhifubao Order is finished:" + (currALiOrderInfo == null));
        // Only one flow is checked, in fixed priority: WeChat, Alipay, turkey (detected by
        // creditCardInfo), Paystack, then Wompi. PayPal is not covered here. Its check starts from
        // the capture callback in invokePayPalPay.
        if (currWXorderInfo != null) {
            queryWXOrderResultState(currWXorderInfo.getOutTradeNo());
        } else if (currALiOrderInfo != null) {
            querryAliPayOrderResultState(currALiOrderInfo.getOutTradeNo());
        }else if(creditCardInfo != null){
            checkTurkeyPayResult(mTradeNo);
        }else if(currPaystackOrderInfo != null){
            checkPaystackPayResult(mTradeNo);
        } else if(currWompiOrderResult != null){
            checkWompiPayResult(mTradeNo);
        }
    }

    public void queryPaypalOrderInfo(String amount, String unit, String desc) {
        // Besides returning the ISO name, this call sets mPaypalMoneyCode, which the success
        // callback below passes on to the checkout.
        String paypalMoneyUnitName = getPaypalMoneyUnitName(unit);
        L.i("PayPresenter----paypalUnit---" + paypalMoneyUnitName);
        // An unmapped unit code stops the flow with an unsupported-currency toast before any
        // server order is created.
        if (Utils.isStrEmpty(paypalMoneyUnitName)) {
            Utils.dimissProgressDialog();
            if (LanguageManager.isEnglish()) {
                ToastUtils.showCustomToast(Utils.getString(R.string.unsupported_currency_en));
            } else {
                ToastUtils.showCustomToast(Utils.getString(R.string.unsupported_currency));
            }
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("amount", amount);
        params.put("deviceId", deviceId);
        params.put("unit", unit);
        params.put("currencyCode", paypalMoneyUnitName);
        params.put("desc", desc);
        ApiManager.getRequest().getPaypalOrderInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<ALiPayOrderResult>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<ALiPayOrderResult> response) {
                if (NetUtils.isRequestSuccess(response)) {
                    L.i("PayPresenter-----mTradeNo:" + response.getData().getOutTradeNo());
                    ALiPayOrderResult aLiPayOrderResult = response.getData();
                    // The sign of the server order is used as the PayPal client id that configures
                    // the SDK.
                    String sign = aLiPayOrderResult.getSign();
                    //1) Set up the SDK
                    initPaypal(sign);
                    //2) Start a checkout flow and handle callbacks
                    mTradeNo = aLiPayOrderResult.getOutTradeNo();
                    L.i("PayPresenter----mPaypalMoneyCode---" + mPaypalMoneyCode);
                    invokePayPalPay(amount, mTradeNo, mPaypalMoneyCode);
                } else {
                    // A failed order response enters the retry loop tagged "paypal", which calls
                    // queryPaypalResult with the current mTradeNo and mCapturesId.
                    payStateResult(false, "paypal");
                }
            }


            @Override
            public void onError(Throwable e) {
                Utils.dimissProgressDialog();
                ErrorResponse errorMessageStr = Utils.showHttpErrorMessage(e);
                if (errorMessageStr != null) return;
                if (LanguageManager.isEnglish()) {
                    ToastUtils.showCustomToast(App.context.getString(R.string.tips_request_failed_en));
                } else {
                    ToastUtils.showCustomToast(App.context.getString(R.string.tips_request_failed));
                }
            }
        });
    }

    private String getPaypalMoneyUnitName(String unit) {
        // Reset first, so an unknown unit leaves mPaypalMoneyCode null rather than holding the
        // previous currency.
        mPaypalMoneyCode = null;
        switch (unit) {
            case "01":
                mPaypalMoneyCode = CurrencyCode.CNY;
                break;
            case "03":
                mPaypalMoneyCode = CurrencyCode.USD;
                break;
            case "04":
                mPaypalMoneyCode = CurrencyCode.EUR;
                break;
            case "05":
                mPaypalMoneyCode = CurrencyCode.AUD;
                break;
            case "06":
                mPaypalMoneyCode = CurrencyCode.BRL;
                break;
            case "07":
                mPaypalMoneyCode = CurrencyCode.CAD;
                break;
            case "08":
                mPaypalMoneyCode = CurrencyCode.CZK;
                break;
            case "09":
                mPaypalMoneyCode = CurrencyCode.SEK;
                break;
            case "10":
                mPaypalMoneyCode = CurrencyCode.HKD;
                break;
            case "11":
                mPaypalMoneyCode = CurrencyCode.HUF;
                break;
            case "12":
                mPaypalMoneyCode = CurrencyCode.INR;
                break;
            case "13":
                mPaypalMoneyCode = CurrencyCode.ILS;
                break;
            case "14":
                mPaypalMoneyCode = CurrencyCode.JPY;
                break;
            case "15":
                mPaypalMoneyCode = CurrencyCode.MYR;
                break;
            case "16":
                mPaypalMoneyCode = CurrencyCode.MXN;
                break;
            case "17":
                mPaypalMoneyCode = CurrencyCode.TWD;
                break;
            case "18":
                mPaypalMoneyCode = CurrencyCode.NZD;
                break;
            case "19":
                mPaypalMoneyCode = CurrencyCode.PHP;
                break;
            case "20":
                mPaypalMoneyCode = CurrencyCode.PLN;
                break;
            case "21":
                mPaypalMoneyCode = CurrencyCode.GBP;
                break;
            case "22":
                mPaypalMoneyCode = CurrencyCode.RUB;
                break;
            case "23":
                mPaypalMoneyCode = CurrencyCode.SGD;
                break;
            case "24":
                mPaypalMoneyCode = CurrencyCode.THB;
                break;
            case "25":
                mPaypalMoneyCode = CurrencyCode.CHF;
                break;
            case "26":
                mPaypalMoneyCode = CurrencyCode.DKK;
                break;
            case "27":
                mPaypalMoneyCode = CurrencyCode.NOK;
                break;
        }
        // Examples: "03" gives CurrencyCode.USD and returns "USD". "02" matches no case, so the
        // result is null and the method returns "".
        return mPaypalMoneyCode == null ? "" : mPaypalMoneyCode.name();
    }

    private void initPaypal(String clientId) {
        // Uses the LIVE environment with USD as the default currency. Each order's amounts still
        // carry the mapped currency code. The return URL is a custom scheme built from the app
        // package followed by "://paypalpay".
        CheckoutConfig config = new CheckoutConfig(
                App.application,
                clientId,
                Environment.LIVE,
                CurrencyCode.USD,
                UserAction.PAY_NOW,
                PaymentButtonIntent.CAPTURE,
                new SettingsConfig(
                        true,
                        false
                ),
                new UIConfig(true),
                String.format("%s://paypalpay", "com.soldalio")
        );
        // setConfig is applied only on API 23 and above, matching the gate in pay().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PayPalCheckout.setConfig(config);
        }

    }

    public void queryPaypalResult(String orderId, String capturesId, String deviceId) {
        if(mPage != null && mPage.get() != null){
            Utils.showProgressDialog(mPage.get());
        }
        // The endpoint returns a Boolean, and it is passed directly to payStateResult as the
        // success flag. So false retries, just like a failed request.
        ApiManager.getRequest().queryPaypalPayResult(orderId, capturesId, deviceId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<Boolean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<Boolean> response) {
                if (NetUtils.isRequestSuccess(response)) {
                    L.i("PayPresenter-----queryPaypalResult--resposne:" + String.valueOf(response.getData()));
                    payStateResult(response.getData(), "paypal");
                } else {
                    payStateResult(false, "paypal");
                }
            }


            @Override
            public void onError(Throwable e) {
                payStateResult(false, "paypal");
            }


        });
    }

    /**
     * 调用paypal充值
     */
    public void invokePayPalPay(String yuan, String tradeNo, CurrencyCode paypalMoneyCode) {
        // The callbacks are registered before startCheckout, so the approval, cancel and error
        // events of this checkout reach these handlers.
        PayPalCheckout.registerCallbacks(new OnApprove() {
            @Override
            public void onApprove(@NotNull Approval approval) {
                if(mPage != null && mPage.get() != null){
                    Utils.showProgressDialog(mPage.get());
                }
                // The capture happens on approval, and the capture id needed for the server check
                // exists only after the capture completes.
                approval.getOrderActions().capture(new OnCaptureComplete() {
                    @Override
                    public void onCaptureComplete(@NotNull CaptureOrderResult result) {
                        L.debug(String.format("CaptureOrderResult: %s", result));
                        if (result instanceof CaptureOrderResult.Success) {
                            OrderResponse orderResponse = ((CaptureOrderResult.Success) result).getOrderResponse();
                            if (orderResponse.getPurchaseUnits() != null
                                    && orderResponse.getPurchaseUnits().size() > 0) {
                                Payments payments = orderResponse.getPurchaseUnits().get(0).getPayments();
                                if (payments != null
                                        && payments.getCaptures() != null
                                        && payments.getCaptures().size() > 0) {
                                    // Only the first capture of the first purchase unit is used.
                                    // This matches the single purchase unit built in create below.
                                    mCapturesId = payments.getCaptures().get(0).getId();
                                    L.i("PayPresenter---capturesId:" + mCapturesId);
                                    // The check uses the mTradeNo field, which
                                    // queryPaypalOrderInfo set to the same trade number passed
                                    // here as tradeNo.
                                    queryPaypalResult(mTradeNo, mCapturesId, deviceId);
                                }
                            }
                        } else if (result instanceof CaptureOrderResult.Error) {
                            // A capture error shows the failed toast only. It starts no polling
                            // and sends no broadcast.
                            if (LanguageManager.isEnglish()) {
                                ToastUtils.showCustomToast(App.context.getString(R.string.tips_pay_failed_en));
                            } else {
                                ToastUtils.showCustomToast(App.context.getString(R.string.tips_pay_failed));
                            }
                        }
                    }
                });

            }
        }, new OnShippingChange() {
            @Override
            public void onShippingChanged(@NotNull ShippingChangeData data, @NotNull ShippingChangeActions actions) {
            }
        }, new OnCancel() {
            @Override
            public void onCancel() {
                L.d("PayPresenter---paypal--onCancel");
                if (LanguageManager.isEnglish()) {
                    ToastUtils.showCustomToast(App.context.getString(R.string.tips_pay_cancled_en));
                } else {
                    ToastUtils.showCustomToast(App.context.getString(R.string.tips_pay_cancled));
                }
            }
        }, new OnError() {
            @Override
            public void onError(@NotNull ErrorInfo errorInfo) {
                L.d("PayPresenter---paypal---" + String.format("Error: %s", errorInfo));
                // An SDK error shows the same cancelled toast as onCancel, and neither sends a
                // result broadcast.
                if (LanguageManager.isEnglish()) {
                    ToastUtils.showCustomToast(App.context.getString(R.string.tips_pay_cancled_en));
                } else {
                    ToastUtils.showCustomToast(App.context.getString(R.string.tips_pay_cancled));
                }
            }
        });
        PayPalCheckout.startCheckout(new CreateOrder() {
            @Override
            public void create(@NotNull CreateOrderActions createOrderActions) {
                List<Items> items = new ArrayList<>();
                // One item with quantity 1 priced at yuan. The falls back to a fixed label when
                // deviceName was never set.
                items.add(new Items.Builder()
                        .name(deviceName == null?"设备名称":deviceName)
                        .category(ItemCategory.DIGITAL_GOODS)
                        .description(" ")
                        .quantity("1")
                        .unitAmount(
                                new UnitAmount.Builder()
                                        .value(yuan)
                                        .currencyCode(paypalMoneyCode)
                                        .build()
                        )
                        .build());

                ArrayList<PurchaseUnit> purchaseUnits = new ArrayList<>();
                // The amount, the breakdown item total and the single unit price all equal yuan.
                // For example "9.99" × 1 gives 9.99 in all three places, so the totals stay
                // consistent. The reference id is random per checkout, and the invoice id ties the
                // PayPal order to the server trade number.
                purchaseUnits.add(new PurchaseUnit.Builder()
                        .referenceId(UUID.randomUUID().toString())
                        .amount(new Amount.Builder()
                                .currencyCode(paypalMoneyCode)
                                .value(yuan)
                                .breakdown(
                                        new BreakDown.Builder()
                                                .itemTotal(new UnitAmount.Builder()
                                                        .currencyCode(paypalMoneyCode)
                                                        .value(yuan)
                                                        .build())
                                                .build()
                                )
                                .build())
                        .description(" ")
                        .invoiceId(tradeNo)//传交易号
                        .items(items)
                        .build());

                // CAPTURE intent with a pay-now action, matching the CheckoutConfig, so the
                // approval leads straight to the capture in onApprove.
                OrderRequest order = new OrderRequest(
                        OrderIntent.CAPTURE,
                        new AppContext.Builder()
                                .userAction(UserAction.PAY_NOW)
                                .build(),
                        purchaseUnits,
                        ProcessingInstruction.NO_INSTRUCTION);

                createOrderActions.create(order, new CreateOrderActions.OnOrderCreated() {
                    @Override
                    public void onCreated(@NotNull String s) {
                        // The created PayPal order id is only printed. The flow continues through
                        // the callbacks registered above.
                        System.out.println("s===" + s);
                    }
                });
            }
        });
    }

    // 延时轮询支付结果，msg.obj 为支付方式
    private Handler mHandler = new Handler() {

        // Routes a delayed retry by the payment type in msg.obj to the matching status query.
        // Because the no-argument Handler constructor binds to the looper of the thread that
        // builds the presenter, retries run on that thread.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_QUERY_PAY_RESULT:
                    switch ((String) msg.obj) {
                        case "turkey":
                            checkTurkeyPayResult(mTradeNo);
                            break;
                        case "paystack":
                            checkPaystackPayResult(mTradeNo);
                            break;
                        case "paypal":
                            queryPaypalResult(mTradeNo, mCapturesId, deviceId);
                            break;
                        case "weixin":
                            queryWXOrderResultState();
                            break;
                        case "zhifubao":
                            queryALiOrderResultState();
                            break;
                        case "wompi":
                            checkWompiPayResult(mTradeNo);
                            break;
                    }
                    break;
            }
        }

        ;
    };

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        // Must be set before pay() and before any PayPal result query, since every order and check
        // reads this field.
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        // Used as the Wompi name and description, and as the PayPal item name. When it is null,
        // PayPal gets a fixed label, while Wompi sends null.
        this.deviceName = deviceName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        // Sent as the payer email in paystackPay. pay() reads it from this field, not from its
        // parameters.
        this.email = email;
    }
}
