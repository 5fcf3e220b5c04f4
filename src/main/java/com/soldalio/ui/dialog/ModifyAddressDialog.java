/*
 * Lets the user on the login screen switch the server address, entered in IP or domain mode, plus
 * a port. Confirm validates the address and port, then sends an HTTP GET to a fixed version-check
 * path on that server. When a response arrives, whatever its status, saveConfig stores the address
 * and port, rebuilds the base URLs and reinitialises ApiManager's Retrofit, and the mode flag is
 * stored before the dialog closes. The isUseDomain flag and four temp strings are shared by the
 * click handler and switchIpAddressMode, so each mode keeps its own unsaved input while the user
 * toggles.
 */
package com.soldalio.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPStaticUtils;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.constant.Constants;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.activity.LoginActivity;
import com.soldalio.ui.view.IPEditText;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ModifyAddressDialog extends Dialog {

    @BindView(R.id.bt_cancel)
    TextView bt_cancel;
    @BindView(R.id.bt_ensure)
    TextView bt_ensure;
    @BindView(R.id.et_ip_address)
    IPEditText etIpAddress;
    @BindView(R.id.et_port)
    EditText etPort;
    @BindView(R.id.ll_switch)
    ViewGroup layoutSwitch;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ip_desc)
    TextView tvIpAddressDesc;
    @BindView(R.id.tv_port_desc)
    TextView tv_port_desc;

    /**
     * True means domain mode; flipped by the switch row and saved under "isUseIpMode" only after a
     * successful check.
     */
    private boolean isUseDomain = false;
    /**
     * These four hold the text of the mode not on screen; switchIpAddressMode stores the outgoing
     * text here and restores the incoming mode's text from here.
     */
    private String ipTemp = "";
    private String ipPortTemp = "";
    private String domainTemp = "";
    private String domainPortTemp = "";
    /**
     * Held weakly and used only as the host for the progress dialog; get() returns null once the
     * activity has been collected.
     */
    private WeakReference<LoginActivity> mActivityRef;

    public ModifyAddressDialog(LoginActivity context) {
        super(context);
        mActivityRef = new WeakReference<>(context);
    }

    public ModifyAddressDialog(LoginActivity context, int themeResId) {
        super(context, themeResId);
        mActivityRef = new WeakReference<>(context);
    }

    protected ModifyAddressDialog(LoginActivity context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mActivityRef = new WeakReference<>(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify_address);
        //绑定ButterKnife
        ButterKnife.bind(this);

        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * The mode is applied first so labels match, then all temps are cleared and the saved address
     * and port fill the active mode; the other mode starts empty.
     */
    private void initView() {
        isUseDomain = SPStaticUtils.getBoolean("isUseIpMode", false);
        switchIpAddressMode(isUseDomain);
        ipTemp = "";
        ipPortTemp = "";
        domainTemp = "";
        domainPortTemp = "";
        etIpAddress.setText(SPStaticUtils.getString("ipAddress"));
        etPort.setText(SPStaticUtils.getString("port"));
    }

    @OnClick({R.id.bt_cancel, R.id.bt_ensure, R.id.ll_switch})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bt_cancel://取消
                dismiss();
                break;
            case R.id.bt_ensure://提交

                // IPEditText's getText() returns a String here, so no toString() is needed, unlike
                // etPort.
                String ipAddress = etIpAddress.getText().trim();
                String port = etPort.getText().toString().trim();
                // Checks run in order (empty address, then address format, then port), and each
                // failure shows one toast and returns without contacting the server.
                if (etIpAddress.isEmpty()) {
                    //提示请输入IP地址
                    if (isUseDomain) {
                        if (LanguageManager.isEnglish()) {
                            ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_input_domain_en));
                        } else {
                            ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_input_domain));
                        }
                    } else {
                        if (LanguageManager.isEnglish()) {
                            ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_input_ip_en));
                        } else {
                            ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_input_ip));
                        }
                    }
                    return;
                } else if (!etIpAddress.isDataRight()) {
                    //服务器地址有误,请重新设置
                    if (LanguageManager.isEnglish()) {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_ip_error_en));
                    } else {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_ip_error));
                    }
                    return;
                }
                try {
                    // Accepts 1 to 65535: "8080" passes, "0" and "70000" fail the range test, and
                    // "" or "abc" throw NumberFormatException, which the catch turns into the same
                    // port error.
                    int portNum = Integer.parseInt(port);
                    if (portNum < 1 || portNum > 65535) {
                        //端口错误,请重新设置
                        if (LanguageManager.isEnglish()) {
                            ToastUtils.showCustomToast(App.context.getString(R.string.tips_port_error_en));
                        } else {
                            ToastUtils.showCustomToast(App.context.getString(R.string.tips_port_error));
                        }
                        return;
                    }
                } catch (Exception e) {
                    //端口错误,请重新设置
                    if (LanguageManager.isEnglish()) {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_port_error_en));
                    } else {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_port_error));
                    }
                    return;
                }

                String checkUrl = "";
                if (!ipAddress.startsWith("http://") && !ipAddress.startsWith("https://")) {
                    checkUrl = "http://" + ipAddress;
                } else {
                    checkUrl = ipAddress;
                }
                checkUrl = checkUrl + ":" + port + "/energy-service-ucenter/interface/appVersionRemind?appType=01&bundleIdentifier=com.soldalio";

                //提交检测
                checkIp(checkUrl);

                break;
            case R.id.ll_switch://切换模式
                // Only flips the on-screen mode; nothing is stored until a check succeeds.
                isUseDomain = !isUseDomain;
                switchIpAddressMode(isUseDomain);

                break;
        }
    }

    private void switchIpAddressMode(boolean isUseDomain) {
        String currParam = etIpAddress.getText();
        String currPort = etPort.getText().toString().trim();
        if (LanguageManager.isEnglish()) {
            bt_cancel.setText(R.string.cancel_en);
            bt_ensure.setText(R.string.ensure_en);
        } else {
            bt_cancel.setText(R.string.cancel);
            bt_ensure.setText(R.string.ensure);
        }
        if (isUseDomain) {
            //域名模式(USE_ADDRESS)
            etIpAddress.setMutiMode(false);
            etIpAddress.setText(domainTemp);
            etPort.setText(domainPortTemp);
            ipTemp = currParam;
            ipPortTemp = currPort;
            tvSwitch.setText(Utils.getStrByLanguage(R.string.use_ip, R.string.use_ip_en));
            tvIpAddressDesc.setText(Utils.getStrByLanguage(R.string.domain_name1, R.string.domain_name1_en));
            tvTitle.setText(Utils.getStrByLanguage(R.string.switch_server_address, R.string.switch_server_address_en));
            tv_port_desc.setText(Utils.getStrByLanguage(R.string.port1, R.string.port1_en));
            etPort.setHint(Utils.getStrByLanguage(R.string.please_input, R.string.please_input_en));
        } else {
            //Ip模式(USE_IP)
            etIpAddress.setMutiMode(true);
            etIpAddress.setText(ipTemp);
            etPort.setText(ipPortTemp);
            domainTemp = currParam;
            domainPortTemp = currPort;
            tvSwitch.setText(Utils.getStrByLanguage(R.string.use_address, R.string.use_address_en));
            tvTitle.setText(Utils.getStrByLanguage(R.string.switch_server_ip, R.string.switch_server_ip_en));
            tvIpAddressDesc.setText(Utils.getStrByLanguage(R.string.ip_address1, R.string.ip_address1_en));
            tv_port_desc.setText(Utils.getStrByLanguage(R.string.port1, R.string.port1_en));
            etPort.setHint(Utils.getStrByLanguage(R.string.please_input, R.string.please_input_en));
        }
    }

    public void saveConfig(String ipAddress, String port) {
        SPStaticUtils.put("ipAddress", ipAddress);
        SPStaticUtils.put("port", port);

        String baseUrl = "";
        if (!ipAddress.startsWith("http://") && !ipAddress.startsWith("https://")) {
            baseUrl = "http://" + ipAddress;
        } else {
            baseUrl = ipAddress;
        }
        baseUrl = baseUrl + ":" + port;
        Constants.Http.baseIpPort = baseUrl;
        baseUrl = baseUrl + Constants.Http.serviceUcenter;
        Constants.Http.baseUrl = baseUrl;
        ApiManager.initRetrofit();
    }

    private void checkIp(String newUrl) {
        if (TextUtils.isEmpty(newUrl)) {
            //提示IP、端口不能为空
            if (LanguageManager.isEnglish()) {
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_ip_port_cant_be_null_en));
            } else {
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_ip_port_cant_be_null));
            }
            return;
        }
        L.i("checkIp---new Url:" + newUrl);
        // Every exit path below, including both network callbacks, calls dimissProgressDialog to
        // close this progress dialog.
        Utils.showProgressDialog(mActivityRef.get(), false);
        // A new client is built for each check, with a 10-second connect timeout for the probe.
        OkHttpClient httpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).build();
        Request request = null;
        try {
            // Request.Builder.url throws IllegalArgumentException for text it cannot parse as an
            // HTTP URL, for example a host containing spaces; that case shows the domain or IP
            // error for the current mode.
            request = new Request.Builder().url(newUrl).build();
        } catch (Exception e) {
            //提示服务器地址设置有误,请重新设置
            Utils.dimissProgressDialog();
            if (isUseDomain) {
                if (LanguageManager.isEnglish()) {
                    ToastUtils.showCustomToast(App.context.getString(R.string.tips_domain_port_error_en));
                } else {
                    ToastUtils.showCustomToast(App.context.getString(R.string.tips_domain_port_error));
                }
            } else {
                if (LanguageManager.isEnglish()) {
                    ToastUtils.showCustomToast(App.context.getString(R.string.tips_ip_port_error_en));
                } else {
                    ToastUtils.showCustomToast(App.context.getString(R.string.tips_ip_port_error));
                }
            }
            return;
        }
        if (request == null) {
            Utils.dimissProgressDialog();
            if (isUseDomain) {
                if (LanguageManager.isEnglish()) {
                    ToastUtils.showCustomToast(App.context.getString(R.string.tips_domain_port_error_en));
                } else {
                    ToastUtils.showCustomToast(App.context.getString(R.string.tips_domain_port_error));
                }
            } else {
                if (LanguageManager.isEnglish()) {
                    ToastUtils.showCustomToast(App.context.getString(R.string.tips_ip_port_error_en));
                } else {
                    ToastUtils.showCustomToast(App.context.getString(R.string.tips_ip_port_error));
                }
            }
            return;
        }
        Call call = httpClient.newCall(request);
        // OkHttp calls these callbacks on a background thread, so toasts, preference writes and
        // dismiss() are posted to the UI thread through etIpAddress.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dimissProgressDialog();
                L.e("ModifyAddressDialog---onFailure---e:" + e);
                etIpAddress.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isUseDomain) {
                            if (LanguageManager.isEnglish()) {
                                ToastUtils.showCustomToast(App.context.getString(R.string.tips_domain_port_error_en));
                            } else {
                                ToastUtils.showCustomToast(App.context.getString(R.string.tips_domain_port_error));
                            }
                        } else {
                            if (LanguageManager.isEnglish()) {
                                ToastUtils.showCustomToast(App.context.getString(R.string.tips_ip_port_error_en));
                            } else {
                                ToastUtils.showCustomToast(App.context.getString(R.string.tips_ip_port_error));
                            }
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dimissProgressDialog();
                // Saves what the fields hold when the response arrives, not the string used in
                // checkUrl.
                saveConfig(etIpAddress.getText().trim(), etPort.getText().toString().trim());
                etIpAddress.post(new Runnable() {
                    @Override
                    public void run() {
                        SPStaticUtils.put("isUseIpMode", isUseDomain);
                        //提示切换成功
                        if (LanguageManager.isEnglish()) {
                            ToastUtils.showCustomToast(App.context.getString(R.string.tips_server_switch_success_en));
                        } else {
                            ToastUtils.showCustomToast(App.context.getString(R.string.tips_server_switch_success));
                        }
                        dismiss();
                    }
                });
            }
        });
    }
}
