/*
 * Turns a scanned QR code into navigation: for a type-1 scan it looks up the device behind the
 * code, then opens either a device detail screen or an energy unit screen on the current activity.
 * Control passes from onHandleIntent to queryDeviceInfo, then to setDeviceResponse, which either
 * navigates directly or, for scan entrance "04", chains a second request through loadHealthData to
 * setHealthBaseInfoResponse. Both requests run on the IO scheduler and deliver results on the main
 * thread. The deviceResponseBody field carries the first lookup's result into that second step.
 * Every failed or empty result ends in the same "no data" toast.
 */
package com.soldalio.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.device.DeviceBaseInfoResponse;
import com.soldalio.model.device.HealthBaseInfoResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.activity.DeviceInfoActivity;
import com.soldalio.ui.activity.usercenter.EnergyUnitActivity;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

public class QRCodeScanService extends IntentService {
    /**
     * Set by setDeviceResponse before loadHealthData starts, and read by setHealthBaseInfoResponse
     * after the health lookup returns.
     */
    private DeviceBaseInfoResponse.DeviceResponseBody deviceResponseBody;

    public QRCodeScanService(String name) {
        super(name);
    }

    public QRCodeScanService() {
        super("QRCodeScanService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing extra reads as -1, so only intents that carry qrCodeType 1 do anything; all
        // other types are ignored without a toast.
        int qrCodeType = intent.getIntExtra("qrCodeType", -1);
        if (qrCodeType == 1) {
            String qrCodeContent = intent.getStringExtra("qrCodeContent");
            if (!TextUtils.isEmpty(qrCodeContent)) {
                queryDeviceInfo(qrCodeContent);
            } else {
                showTipsData();
            }
        }
    }

    /**
     * Sends the raw scanned text as the lookup key, and passes both success and error to
     * setDeviceResponse, with null standing for an error.
     */
    private void queryDeviceInfo(String qrCodeContent) {
        ApiManager.getRequest().getDeviceBasicInfo(qrCodeContent).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DeviceBaseInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DeviceBaseInfoResponse deviceBaseInfoResponse) {
                        setDeviceResponse(deviceBaseInfoResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        setDeviceResponse(null);
                    }
                });
    }

    private void setDeviceResponse(DeviceBaseInfoResponse deviceBaseInfoResponse) {
        System.out.println("deviceBaseInfoResponse-----");
        // A null response from onError goes through this same check.
        if (NetUtils.isRequestSuccess(deviceBaseInfoResponse)) {
            DeviceBaseInfoResponse.DeviceResponseBody deviceResponseBody = deviceBaseInfoResponse.getData();
            this.deviceResponseBody = deviceResponseBody;
            String deviceId = deviceResponseBody == null ? null : deviceResponseBody.getFinalDeviceId();
            // The lookup needs a body and a non-empty final device id before it can navigate;
            // otherwise the user sees the no-data toast.
            if (deviceResponseBody != null && deviceId.length() != 0) {
                // Scan entrance "04" needs a health lookup before it can choose a screen; any
                // other entrance opens the detail screen as a non-key device.
                if ("04".equals(deviceResponseBody.getScanEntrance())) {
                    System.out.println("deviceResponseBody-----");
                    System.out.println(deviceResponseBody.getFinalDeviceId());
                    loadHealthData(deviceResponseBody.getFinalDeviceId());
                } else {
                    goToDeviceDetail(deviceResponseBody.getFinalDeviceId(), false);
                }
            } else {
                showTipsData();
            }
        }else {
            showTipsData();
        }
    }

    /**
     * The device id is sent under the map key "keyDeviceId"; a reply whose code is not "SUCCESS",
     * or an error, is passed on as null.
     */
    private void loadHealthData(String finalId){
        HashMap<String, Object> params = new HashMap<>();
        params.put("keyDeviceId", finalId);
        ApiManager.getRequest().getHealthBaseInfo(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<HealthBaseInfoResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<HealthBaseInfoResponse> healthBaseInfoResponse) {
                        if ("SUCCESS".equals(healthBaseInfoResponse.getCode())) {
                            setHealthBaseInfoResponse(healthBaseInfoResponse.getData());
                        } else {
                            setHealthBaseInfoResponse(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        setHealthBaseInfoResponse(null);
                    }
                });
    }

    private void setHealthBaseInfoResponse(HealthBaseInfoResponse healthBaseInfoResponse) {
        // With no health data or an empty health status, the user goes to the energy unit screen
        // for the device's important-device info; with a status, the device opens as a key device.
        if (healthBaseInfoResponse == null || TextUtils.isEmpty(healthBaseInfoResponse.getHealthStatus())) {
            // 跳转到能源单元
            goToEnergyUnit(deviceResponseBody.getImpDeviceInfo());
        } else {
            goToDeviceDetail(deviceResponseBody.getFinalDeviceId(), true);
        }
    }

    private void goToDeviceDetail(String deviceId, boolean isKeyDevice) {
        // Navigation needs a live current activity to build the intent from; when there is none,
        // the result is dropped without any message.
        if (BaseActivity.currActivity != null) {
            Intent intent = new Intent(BaseActivity.currActivity, DeviceInfoActivity.class);
            intent.putExtra("key_device_id", deviceId);
            intent.putExtra("key_is_key_device", isKeyDevice);
            // Detail always opens without scrolling to the basic section.
            intent.putExtra("key_is_scroll_to_basic", false);
            BaseActivity.goToActivity(intent);
        }
    }

    private void goToEnergyUnit(DeviceBaseInfoResponse.ImportantDevice deviceData) {
        if (BaseActivity.currActivity != null) {
            Intent intent = new Intent(BaseActivity.currActivity, EnergyUnitActivity.class);
            // The energy unit screen gets the organisation's id and name from the ImportantDevice
            // record.
            intent.putExtra("orgId", deviceData.getId());
            intent.putExtra("orgName", deviceData.getOrgName());
            BaseActivity.goToActivity(intent);
        }
    }

    private void showTipsData() {
        // Picks the localized or English form of the no-data tip.
        ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.tips_qrcode_nodata, R.string.tips_qrcode_nodata_en));
    }
}
