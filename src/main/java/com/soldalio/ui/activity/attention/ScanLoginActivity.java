/*
 * Confirms a login that began with a scanned QR code. initView reads the scanned content from the
 * launching Intent into mCode. The confirm button sends mCode as JSON {"code": ...} through
 * ApiManager on an IO thread, and the reply comes back on the main thread to
 * setScanCodeLoginResponse. That method closes the page with a success toast only when the
 * response code is "SUCCESS"; otherwise it switches the page to an expired state with both buttons
 * hidden. Cancel just closes the page.
 */
package com.soldalio.ui.activity.attention;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.soldalio.R;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.utils.L;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Describe desc: 扫码登录页面
 */
public class ScanLoginActivity extends BaseActivity {

    @BindView(R.id.top_image)
    ImageView top_image;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.bt_ensure)
    AppCompatButton bt_ensure;
    @BindView(R.id.bt_cancel)
    AppCompatButton bt_cancel;

    /**
     * Scanned QR content read from the Intent in initView; it stays null if the extra is absent
     * and is sent unchanged as the "code" value.
     */
    private String mCode;


    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the login request is made directly from this activity.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_scan_login;
    }

    @Override
    protected String getPageTitle() {
        return Utils.getStrByLanguage(R.string.scan_code_login, R.string.scan_code_login_en);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tv_tip.setText(Utils.getStrByLanguage(R.string.scan_code_sure_tip, R.string.scan_code_sure_tip_en));
        bt_ensure.setText(Utils.getStrByLanguage(R.string.confirm_login, R.string.confirm_login_en));
        bt_cancel.setText(Utils.getStrByLanguage(R.string.cancel_login, R.string.cancel_login_en));
        // The key "qrCodeContent" must match the extra put by whatever starts this page, or mCode
        // stays null.
        mCode = getIntent().getStringExtra("qrCodeContent");
    }

    //刷新为过期页面
    private void refreshView() {
        // Used for both a failed request and a non-SUCCESS reply; with both buttons hidden, this
        // page offers no retry.
        top_image.setImageResource(R.mipmap.scan_out_time);
        tv_tip.setText(Utils.getStrByLanguage(R.string.scan_time_out, R.string.scan_time_out_en));
        bt_ensure.setVisibility(View.GONE);
        bt_cancel.setVisibility(View.GONE);
    }

    //确认登录
    private void qrCodeScanLogin() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("code", mCode);
        String tempParams = GsonUtils.toJson(stringMap);
        // The body is the single-entry JSON object {"code": mCode}, sent with a UTF-8 JSON content
        // type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), tempParams);
        // The request runs on the IO scheduler and the result arrives on the main thread, which
        // the handler needs because it changes views.
        ApiManager.getRequest().qrcodeLogin(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        setScanCodeLoginResponse(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network or parsing failure is handled like a rejected code: passing
                        // null sends the flow to the expired view.
                        setScanCodeLoginResponse(null);
                    }
                });
    }


    private void setScanCodeLoginResponse(BaseResponse baseResponse) {
        L.debug("baseResponse===" + baseResponse);
        // Only an exact, case-sensitive "SUCCESS" counts; a null response, a null code or any
        // other code all take the else branch.
        if (baseResponse != null && "SUCCESS".equals(baseResponse.getCode())) {
            //登录成功 显示提示，并直接关闭
            finish();
            ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.login_success, R.string.login_success_en));
        } else {//刷新页面显示二维码已过期
            refreshView();
        }
    }

    @OnClick({R.id.bt_ensure, R.id.bt_cancel})
    public void onViewClick(View view) {
        // When Utils.oneClickCheck() returns false, the tap is dropped on top of the binding's own
        // debouncing.
        if (!Utils.oneClickCheck()) return;
        switch (view.getId()) {
            case R.id.bt_cancel://取消登录
                L.debug("bt_cancel----取消登录");
                finish();
                break;
            case R.id.bt_ensure://确认登录
                L.debug("bt_ensure----确认登录");
                qrCodeScanLogin();
                break;
            default:
                break;
        }
    }
}
