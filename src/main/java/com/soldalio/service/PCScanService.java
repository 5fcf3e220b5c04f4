/*
 * Handles a scanned PC-login code on the IntentService worker thread. Only qrCodeType 2 is
 * handled. An empty code or a failed server check shows the scan-timeout toast, and a successful
 * check opens ScanLoginActivity with the same code. Server results are observed on the main
 * thread, so the toasts and the activity start happen there.
 */
package com.soldalio.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity;
import com.soldalio.model.device.PCScanResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.activity.attention.ScanLoginActivity;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * PC login QR code (content holding "kp1004", qrCodeType 2): checks the code with the server and
 * opens the login confirmation page for it.
 */
public class PCScanService extends IntentService {

    public PCScanService() {
        super("PCScanService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Any other or missing type (default -1) is ignored silently, with no toast.
        if (intent == null || intent.getIntExtra("qrCodeType", -1) != 2) return;
        String qrCodeContent = intent.getStringExtra("qrCodeContent");
        if (TextUtils.isEmpty(qrCodeContent)) {
            showTimeOut();
            return;
        }
        ApiManager.getRequest().qrcodeCheck(qrCodeContent).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PCScanResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(PCScanResponse pcScanResponse) {
                        // The PCScanResponse content is not inspected: any successful reply opens
                        // the confirmation page.
                        goToScanLogin(qrCodeContent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showTimeOut();
                    }
                });
    }

    private void goToScanLogin(String qrCodeContent) {
        // The page opens from whichever activity BaseActivity tracks as current; when none is
        // tracked, nothing opens and no message shows.
        if (BaseActivity.currActivity != null) {
            Intent intent = new Intent(BaseActivity.currActivity, ScanLoginActivity.class);
            intent.putExtra("qrCodeContent", qrCodeContent);
            BaseActivity.goToActivity(intent);
        }
    }

    private void showTimeOut() {
        ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.scan_time_out, R.string.scan_time_out_en));
    }
}
