/*
 * Lets the user look up a device by a 13-character production code typed into a field, then opens
 * KPMcfgInfoActivity for it. A text watcher keeps the search button enabled only while the trimmed
 * input is exactly 13 characters long. A search click stores the code in the presenter and asks it
 * to query; the presenter answers through setDeviceInfo, which reads the code back from the
 * presenter. A QR capture screen started with REQUEST_CODE_QR writes its scanned text into the
 * same field, so the watcher's length rule applies to scanned codes too.
 */
package com.soldalio.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.soldalio.R;
import com.soldalio.base.BaseActivity;
import com.soldalio.model.kpmcfg.DeviceInfo;
import com.soldalio.model.kpmcfg.DicConfig;
import com.soldalio.presenter.IKpmCfgPresenter;
import com.soldalio.ui.dialog.NormalEnsureCancelDialog;
import com.soldalio.ui.viewinterface.IKpmCfgView;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.List;

/**
 * The activity is its own IKpmCfgView, so the presenter built in createPresenter reports back
 * through the callbacks below; of those, only setDeviceInfo acts.
 */
public class KPMcfgScanActivity extends BaseActivity<IKpmCfgView, IKpmCfgPresenter> implements IKpmCfgView {
    @BindView(R.id.tv_little_tips)
    TextView tv_little_tips;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.tv_search_title)
    TextView tv_search_title;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.bt_search)
    Button btSearch;
    @BindView(R.id.ibt_del)
    ImageButton btDel;
    /**
     * Both paths that start CaptureActivity pass this code, and onActivityResult matches on it, so
     * the three uses must agree.
     */
    private int REQUEST_CODE_QR = 11;
    /**
     * Built on the first showCameraDialog call and reused afterwards, so it keeps the message text
     * chosen at that first call.
     */
    private NormalEnsureCancelDialog cameraTipDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_kpmcfg_scan;
    }

    @Override
    protected String getPageTitle() {
        return "";
    }

    @Override
    protected IKpmCfgPresenter createPresenter() {
        return new IKpmCfgPresenter();
    }

    @Override
    protected void initView() {
        showToolbarLayout(false);

        // The button starts disabled because the field starts empty; only the watcher turns it on.
        btSearch.setEnabled(false);
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length is measured after trimming, so 13 characters plus surrounding spaces
                // still enable search, and the click handler trims the same way.
                int length = s.toString().trim().length();
                // search is only allowed for a full 13-character production code
                if (length == 13) {
                    btSearch.setEnabled(true);
                } else {
                    btSearch.setEnabled(false);
                }
                // The clear button is hidden only when the field is empty or holds nothing but
                // spaces.
                btDel.setVisibility(length == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        // Every visible string is set only here, once, from an English resource or its default
        // counterpart.
        if (LanguageManager.isEnglish()) {
            tv_search_title.setText(R.string.search_device_code_en);
            tv_tips.setText(R.string.scan_device_code_tips_en);
            tv_little_tips.setText(R.string.scan_device_code_tips2_en);
            etInput.setHint(R.string.please_input_production_num_en);
            btSearch.setText(R.string.search_device_code_en);
        } else {
            tv_search_title.setText(R.string.search_device_code);
            tv_tips.setText(R.string.scan_device_code_tips);
            tv_little_tips.setText(R.string.scan_device_code_tips2);
            etInput.setHint(R.string.please_input_production_num);
            btSearch.setText(R.string.search_device_code);
        }
    }

    @Override
    public void setDicConfig(List<DicConfig> dicConfigList) {

    }

    @OnClick({R.id.bt_search, R.id.ibt_del, R.id.ibt_scan})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.bt_search:
                String input = etInput.getText().toString().trim();
                // The click is checked again rather than trusting the button state: an empty entry
                // does nothing, and any length other than 13 disables the button and sends no
                // query.
                if (TextUtils.isEmpty(input)) return;
                if (input.length() != 13) {
                    btSearch.setEnabled(false);
                    return;
                }
                // The code must be stored before the query, because setDeviceInfo later reads it
                // back from the presenter to pass on as the device id.
                mPresenter.setCode(input);
                mPresenter.queryInfoByCode();
                break;
            case R.id.ibt_del:
                etInput.setText("");
                break;
            case R.id.ibt_scan:
                // This shows a not-supported toast in the current language and does not open the
                // scanner.
                openCamera();
                break;
        }
    }


    /**************************************************扫码********************************************/
    private void openCamera() {
        if (LanguageManager.isEnglish()) {
            ToastUtils.showCustomToast(Utils.getString(R.string.not_supported_en));
        } else {
            ToastUtils.showCustomToast(Utils.getString(R.string.not_supported));
        }
    }

    private void showCameraDialog() {
        String strByLanguage = Utils.getStrByLanguage(R.string.tips_no_camera_permission, R.string.tips_no_camera_permission_en);
        if (cameraTipDialog == null) {
            cameraTipDialog = new NormalEnsureCancelDialog(this, strByLanguage, new NormalEnsureCancelDialog.DialogClickListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onEnsure() {
                    // The permission is checked again on confirm: if granted, the QR capture
                    // screen opens; otherwise the user is sent to this app's system settings page
                    // to grant it by hand.
                    if (PermissionUtils.isGranted(PermissionConstants.getPermissions("CAMERA")))
                        startActivityForResult(new Intent(KPMcfgScanActivity.this, CaptureActivity.class), REQUEST_CODE_QR);
                    else {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: URI makes the settings screen open on this application's
                        // details.
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                }
            });
        }
        cameraTipDialog.show();
    }

    /**
     * Asks for the camera permission at runtime and opens the capture screen only when it is
     * granted and the caller passed REQUEST_CODE_QR. A denial is recorded under the
     * hasDeniedCamera key in shared preferences.
     */
    private void requestCameraPermissionAndGo(final int code) {
        PermissionUtils.permission(PermissionConstants.getPermissions("CAMERA")).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                if (code == REQUEST_CODE_QR)
                    startActivityForResult(new Intent(KPMcfgScanActivity.this, CaptureActivity.class), REQUEST_CODE_QR);
            }

            @Override
            public void onDenied() {
                SPStaticUtils.put("hasDeniedCamera", "1");
            }
        }).request();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the capture screen are handled; a null intent or one without extras is
        // ignored.
        if (requestCode == REQUEST_CODE_QR) {
            if (data != null && data.getExtras() != null) {
                Bundle b = data.getExtras();
                if (b.getInt("result_type") == 1) {
                    String result = b.getString("result_string");
                    // Setting the text fires the watcher, so a scanned value of exactly 13
                    // characters enables search; the user still has to press the button.
                    etInput.setText(result);
                    L.i("QRscan---result:" + result);
                } else if (b.getInt("result_type") == 2) {
                    L.e("QRscan---analysis failed!!");
                }
            }
        }
    }


    @Override
    public void setSubmitResult(boolean isSuccess, String msg) {

    }

    @Override
    public void setDeviceInfo(DeviceInfo deviceInfo) {
        // A null result opens nothing. The id comes from the presenter rather than the field, so
        // it is the code that was queried even if the field has changed since.
        if (deviceInfo != null) {
            Intent intent = new Intent(this, KPMcfgInfoActivity.class);
            intent.putExtra("clickDeviceId", mPresenter.getCode());
            startActivity(intent);
        }
    }
}
