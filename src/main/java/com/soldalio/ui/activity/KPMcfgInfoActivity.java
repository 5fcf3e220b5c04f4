/*
 * Shows and edits the network configuration of one device, looked up by a 13-character code, and
 * submits it as a single semicolon-joined string. The launching intent supplies the code.
 * Dictionary options from the presenter arrive in setDicConfig, and device lookups arrive in
 * setDeviceInfo, which turns editing on or off by the reported online state. A three-tab indicator
 * driven by an empty ViewPager2 switches among three PageConfig presets that fill the server, MQTT
 * and Wi-Fi fields. Submitting checks four required fields, builds SubmitData with getSubmitData
 * and hands it to the presenter, whose result comes back through setSubmitResult.
 */
package com.soldalio.ui.activity;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.model.kpmcfg.DeviceInfo;
import com.soldalio.model.kpmcfg.DicConfig;
import com.soldalio.model.kpmcfg.PageConfig;
import com.soldalio.presenter.IKpmCfgPresenter;
import com.soldalio.ui.adapter.MyIndicatorAdapter;
import com.soldalio.ui.dialog.MyEnsureCancelDialog;
import com.soldalio.ui.dialog.NormalBottomSelectDialog;
import com.soldalio.ui.view.MyViewPagerHelper;
import com.soldalio.ui.viewinterface.IKpmCfgView;
import com.soldalio.ui.viewinterface.INormalSelectCallback;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Acts as the view for IKpmCfgPresenter. It calls the presenter through mPresenter and receives
 * results through the IKpmCfgView callbacks setDeviceInfo, setDicConfig and setSubmitResult. All
 * widgets below are ButterKnife-bound from the layout given by getLayout.
 */
public class KPMcfgInfoActivity extends BaseActivity<IKpmCfgView, IKpmCfgPresenter> implements IKpmCfgView {

    @BindView(R.id.et_device_code)
    EditText etDeviceCode;

    @BindView(R.id.tvTitle_device_name0)
    TextView tvTitle_device_name0;

    @BindView(R.id.tvTitle_device_state)
    TextView tvTitle_device_state;

    @BindView(R.id.tv_device_state)
    TextView tvDeviceState;

    @BindView(R.id.tvTitle_device_num)
    TextView tvTitle_device_num;

    @BindView(R.id.et_device_name)
    EditText etDeviceName;

    @BindView(R.id.tvTitle_server_address)
    TextView tvTitle_server_address;

    @BindView(R.id.et_server_address)
    EditText etServerAddress;

    @BindView(R.id.tvTitle_server_port)
    TextView tvTitle_server_port;

    @BindView(R.id.et_server_port)
    EditText etServerPort;

    @BindView(R.id.tvTitle_mqtt_account)
    TextView tvTitle_mqtt_account;

    @BindView(R.id.et_mqtt_account)
    EditText etMqttAccount;

    @BindView(R.id.tvTitle_mqtt_psw)
    TextView tvTitle_mqtt_psw;

    @BindView(R.id.et_mqtt_psw)
    EditText etMqttPsw;

    @BindView(R.id.tvTitle_wifi_account)
    TextView tvTitle_wifi_account;

    @BindView(R.id.et_wifi_account)
    EditText etWifiAccount;

    @BindView(R.id.tvTitle_wifi_psw)
    TextView tvTitle_wifi_psw;

    @BindView(R.id.et_wifi_psw)
    EditText etWifiPsw;

    @BindView(R.id.group_config)
    Group groupConfig;

    @BindView(R.id.indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.vp_fake)
    ViewPager2 viewpagerFake;

    @BindView(R.id.layout_dic_config_click)
    View layoutConfigRoot;

    @BindView(R.id.tv_red_mark_config_root)
    View tvRedMarkConfigRoot;

    @BindView(R.id.tv_config_root_name)
    TextView tvConfigRootName;

    @BindView(R.id.tv_curr_select)
    TextView tvCurrSelect;

    @BindView(R.id.layout_config_account)
    View layoutConfigAccount;

    @BindView(R.id.tv_red_mark_config_account)
    View tvRedMarkConfigAccount;

    @BindView(R.id.tv_config_name)
    TextView tvConfigName;

    @BindView(R.id.et_config_name)
    EditText etConfigAccount;

    @BindView(R.id.layout_config_psw)
    View layoutConfigPsw;

    @BindView(R.id.tv_red_mark_config_psw)
    View tvRedMarkConfigPsw;

    @BindView(R.id.tv_config_psw)
    TextView tvConfigPsw;

    @BindView(R.id.et_config_psw)
    EditText etConfigPsw;

    @BindView(R.id.submit)
    Button btSubmit;

    @BindView(R.id.ibt_del_device_code)
    ImageButton delDeviceCode;

    @BindView(R.id.ibt_del_device_name)
    ImageButton delDeviceName;

    @BindView(R.id.ibt_del_server_address)
    ImageButton delServerAddress;

    @BindView(R.id.ibt_del_server_port)
    ImageButton delServerPort;

    @BindView(R.id.ibt_del_mqtt_account)
    ImageButton delMqttAccount;

    @BindView(R.id.ibt_del_mqtt_psw)
    ImageButton delMqttPsw;

    @BindView(R.id.ibt_del_wifi_account)
    ImageButton delWifiAccount;

    @BindView(R.id.ibt_del_wifi_psw)
    ImageButton delWifiPsw;

    @BindView(R.id.ibt_del_config_account)
    ImageButton delConfigAccount;

    @BindView(R.id.ibt_del_config_psw)
    ImageButton delConfigPsw;

    @BindView(R.id.tv_warn_device_code_count_error)
    TextView tvWarnCodeCount;

    @BindView(R.id.tv_warn_server_address)
    TextView tvWarnServerAddress;

    @BindView(R.id.tv_warn_server_port)
    TextView tvWarnServerPort;

    @BindView(R.id.tv_warn_mqtt_account)
    TextView tvWarnMqttAccount;

    @BindView(R.id.tv_warn_mqtt_psw)
    TextView tvWarnMqttPsw;

    @BindView(R.id.iv_refresh)
    ImageButton ivRefresh;

    @BindView(R.id.tv_offline_warn)
    TextView tvOfflineWarn;

    @BindView(R.id.cb_eye_mqtt_psw)
    CheckBox cbEyeMqttPsw;

    @BindView(R.id.cb_eye_config_psw)
    CheckBox cbEyeConfigPsw;

    @BindView(R.id.cb_eye_wifi_psw)
    CheckBox cbEyeWifiPsw;

    /**
     * Created on the first call to showBottomSelectDialog and reused afterwards, together with the
     * callback attached at that time.
     */
    private NormalBottomSelectDialog bottomSelectDialog;
    /**
     * Full dictionary list from the last setDicConfig call, or null when that call received a null
     * or empty list.
     */
    private List<DicConfig> mConfigs;
    /**
     * Entry at index 1 of the dictionary list. Its showKeyAndValue values name the selections for
     * which the account row is shown. It is not assigned when the list has fewer than two entries.
     */
    private DicConfig mAccountConfig;
    /**
     * Entry at index 2 of the dictionary list, used like mAccountConfig but for the password row.
     * It is not assigned when the list has fewer than three entries.
     */
    private DicConfig mPswConfig;
    /**
     * Tab titles in the order of positions 0, 1 and 2, which the indicator listener maps to the
     * three presets.
     */
    private List<String> mIndicatorTitleList = new ArrayList<>();
    /**
     * Presets for tab positions 0, 1 and 2. setPageConfig only reads them into the edit fields and
     * never writes edits back, so switching tabs resets the fields to the chosen preset.
     */
    private PageConfig configPrivate;
    private PageConfig config4G;
    private PageConfig configWifi;
    /**
     * Selectable items of dictionary entry 0, listed in the bottom dialog. The code of the picked
     * item becomes the current selection.
     */
    private List<DicConfig.MethodItem> mConfigValueList;
    /**
     * Index last picked in the bottom dialog, passed to setSelectPos each time the dialog is
     * reopened. It starts at 0.
     */
    private int currSelectPos = 0;
    /**
     * Last non-null lookup result. Submit does nothing while it is null, and its id, code and name
     * go into SubmitData.
     */
    private DeviceInfo mDeviceInfo;
    /**
     * Set by the refresh button so the next setDeviceInfo shows an update toast instead of a
     * search toast. It is reset there.
     */
    private boolean isRefreshClick;

    /**
     * Picks the English or default string by the current language. The same either-or choice is
     * made for every visible text in this class.
     */
    @Override
    protected String getPageTitle() {
        if (LanguageManager.isEnglish()) {
            return Utils.getString(R.string.device_info_en);
        } else {
            return Utils.getString(R.string.device_info);
        }
    }

    @Override
    protected IKpmCfgPresenter createPresenter() {
        return new IKpmCfgPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_kpmcfg_info;
    }

    /**
     * Order matters here. The code is written to the field before initListener adds the watchers,
     * so this setText does not fire the code watcher and starts no queryInfoByCode; only the
     * dictionary query is sent. initPageConfig also runs before the watchers exist, so filling in
     * the private preset does not show the empty-field warnings.
     */
    @Override
    protected void initView() {
        // The fake pager is created inside initIndicator before the indicator adapter is given it.
        initIndicator();
        String clickDeviceId = getIntent().getStringExtra("clickDeviceId");
        etDeviceCode.setText(clickDeviceId);
        // The presenter keeps this code for later queries. getStringExtra returns null when the
        // intent lacks the extra, and the field is then empty.
        mPresenter.setCode(clickDeviceId);
        // The progress dialog opened here is dismissed in setDeviceInfo.
        Utils.showProgressDialog(KPMcfgInfoActivity.this);
        mPresenter.queryDicConfig();
        initPageConfig();
        initListener();
    }

    /**
     * Removes focus from every edit field, which through the focus listeners hides each field's
     * clear button. It is called before a tab switch and before a refresh.
     */
    private void clearForcus() {
        etDeviceCode.clearFocus();
        etDeviceName.clearFocus();
        etServerAddress.clearFocus();
        etServerPort.clearFocus();
        etMqttPsw.clearFocus();
        etMqttAccount.clearFocus();
        etWifiPsw.clearFocus();
        etWifiAccount.clearFocus();
        etConfigPsw.clearFocus();
        etConfigAccount.clearFocus();
    }

    /**
     * Wires three kinds of behaviour. Each field gets a focus listener that shows its clear button
     * only while it is focused. Watchers on the four required fields show an empty-field warning.
     * The eye checkboxes switch the three password fields between masked and visible input.
     */
    private void initListener() {
        etDeviceCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                delDeviceCode.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });

        etDeviceName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                delDeviceName.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });

        etMqttAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                delMqttAccount.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });

        etMqttPsw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                delMqttPsw.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });

        etServerAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                delServerAddress.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });

        etServerPort.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                delServerPort.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });

        etWifiAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                delWifiAccount.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });

        etWifiPsw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                delWifiPsw.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });

        etConfigAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                delConfigAccount.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });

        etConfigPsw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                delConfigPsw.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });

        // The warning follows the trimmed text, so a value of only spaces counts as empty, which
        // matches the check made on submit.
        etServerAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvWarnServerAddress.setVisibility(s.toString().trim().length() == 0 ? View.VISIBLE : View.GONE);
            }
        });

        etServerPort.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvWarnServerPort.setVisibility(s.toString().trim().length() == 0 ? View.VISIBLE : View.GONE);
            }
        });

        etMqttAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvWarnMqttAccount.setVisibility(s.toString().trim().length() == 0 ? View.VISIBLE : View.GONE);
            }
        });

        etMqttPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvWarnMqttPsw.setVisibility(s.toString().trim().length() == 0 ? View.VISIBLE : View.GONE);
            }
        });

        // This watcher acts in onTextChanged, so it runs on every change, including the clear
        // button and any setText on this field.
        etDeviceCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An untrimmed length of exactly 13 starts a lookup and enables submit; any other
                // length disables submit and shows a warning. For example, typing the 13th
                // character sends a query, typing a 14th disables submit again, and deleting back
                // to 13 sends another query. The code sent to the presenter is the trimmed text.
                int length = s.length();
                if (length == 13) {
                    Utils.startRoateAnimation(ivRefresh);
                    String deviceCode = etDeviceCode.getText().toString().trim();
                    mPresenter.setCode(deviceCode);
                    mPresenter.queryInfoByCode();
                    tvWarnCodeCount.setVisibility(View.GONE);
                    btSubmit.setEnabled(true);
                } else {
                    btSubmit.setEnabled(false);
                    tvWarnCodeCount.setVisibility(View.VISIBLE);
                    // An empty field gets its own message, while lengths 1 to 12 and above 13
                    // share the count-error text.
                    if (length == 0) {
                        if (LanguageManager.isEnglish()) {
                            tvWarnCodeCount.setText(Utils.getString(R.string.tips_device_code_count_0_en));
                        } else {
                            tvWarnCodeCount.setText(Utils.getString(R.string.tips_device_code_count_0));
                        }
                    } else {
                        if (LanguageManager.isEnglish()) {
                            tvWarnCodeCount.setText(Utils.getString(R.string.tips_device_code_count_error_en));
                        } else {
                            tvWarnCodeCount.setText(Utils.getString(R.string.tips_device_code_count_error));
                        }
                    }
                }

                // Copies the code into the name field on every change, replacing whatever name was
                // typed there. A later setDeviceInfo overwrites it with the device's name, or with
                // its code when the name is empty.
                etDeviceName.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The password fields start masked, and the eye checkboxes below switch them.
        etMqttPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etWifiPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etConfigPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // When checked, the MQTT password is shown as plain text; when unchecked, it is masked
        // again.
        cbEyeMqttPsw.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etMqttPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etMqttPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }

                // Puts the cursor at the end of the text after the input type changes.
                etMqttPsw.setSelection(etMqttPsw.getText().toString().length());
            }
        });

        // The same show/hide toggle as for the MQTT password, applied to the Wi-Fi password field.
        cbEyeWifiPsw.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etWifiPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etWifiPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }

                etWifiPsw.setSelection(etWifiPsw.getText().toString().length());
            }
        });

        // The same show/hide toggle, applied to the password field of the dictionary-driven config
        // row.
        cbEyeConfigPsw.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etConfigPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etConfigPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                etConfigPsw.setSelection(etConfigPsw.getText().toString().length());
            }
        });
    }

    /**
     * Sets every label, hint, warning text and the submit caption in English or the default
     * language. All edit fields get the same input prompt as hint, and the selector gets a select
     * prompt.
     */
    @Override
    protected void initData() {
        if (LanguageManager.isEnglish()) {
            tvOfflineWarn.setText(R.string.offline_warn_cant_edit_en);

            tvTitle_device_num.setText(R.string.device_num_en);
            etDeviceCode.setHint(R.string.please_input_en);

            tvTitle_device_state.setText(R.string.device_state_en);

            tvTitle_device_name0.setText(R.string.device_name0_en);
            etDeviceName.setHint(R.string.please_input_en);

            tvTitle_server_address.setText(R.string.server_address_en);
            etServerAddress.setHint(R.string.please_input_en);

            tvTitle_server_port.setText(R.string.server_port_en);
            etServerPort.setHint(R.string.please_input_en);

            tvTitle_mqtt_account.setText(R.string.mqtt_account_en);
            etMqttAccount.setHint(R.string.please_input_en);

            tvTitle_mqtt_psw.setText(R.string.mqtt_psw_en);
            etMqttPsw.setHint(R.string.please_input_en);

            tvTitle_wifi_account.setText(R.string.wifi_account_en);
            etWifiAccount.setHint(R.string.please_input_en);

            tvTitle_wifi_psw.setText(R.string.wifi_psw_en);
            etWifiPsw.setHint(R.string.please_input_en);

            tvCurrSelect.setHint(R.string.please_select_en);
            etConfigAccount.setHint(R.string.please_input_en);

            etConfigPsw.setHint(R.string.please_input_en);

            tvWarnServerAddress.setText(R.string.tips_no_input_server_address_en);

            // The default text of the code warning is the count error. The code watcher switches
            // it to the empty-code message when the length is 0.
            tvWarnCodeCount.setText(R.string.tips_device_code_count_error_en);

            tvWarnServerPort.setText(R.string.tips_no_input_server_port_en);

            tvWarnMqttAccount.setText(R.string.tips_no_input_mqtt_account_en);

            tvWarnMqttPsw.setText(R.string.tips_no_input_mqtt_psw_en);

            btSubmit.setText(R.string.submit_en);
        } else {
            tvOfflineWarn.setText(R.string.offline_warn_cant_edit);

            tvTitle_device_num.setText(R.string.device_num);
            etDeviceCode.setHint(R.string.please_input);

            tvTitle_device_state.setText(R.string.device_state);

            tvTitle_device_name0.setText(R.string.device_name0);
            etDeviceName.setHint(R.string.please_input);

            tvTitle_server_address.setText(R.string.server_address);
            etServerAddress.setHint(R.string.please_input);

            tvTitle_server_port.setText(R.string.server_port);
            etServerPort.setHint(R.string.please_input);

            tvTitle_mqtt_account.setText(R.string.mqtt_account);
            etMqttAccount.setHint(R.string.please_input);

            tvTitle_mqtt_psw.setText(R.string.mqtt_psw);
            etMqttPsw.setHint(R.string.please_input);

            tvTitle_wifi_account.setText(R.string.wifi_account);
            etWifiAccount.setHint(R.string.please_input);

            tvTitle_wifi_psw.setText(R.string.wifi_psw);
            etWifiPsw.setHint(R.string.please_input);

            tvCurrSelect.setHint(R.string.please_select);
            etConfigAccount.setHint(R.string.please_input);

            etConfigPsw.setHint(R.string.please_input);

            tvWarnServerAddress.setText(R.string.tips_no_input_server_address);

            tvWarnCodeCount.setText(R.string.tips_device_code_count_error);

            tvWarnServerPort.setText(R.string.tips_no_input_server_port);

            tvWarnMqttAccount.setText(R.string.tips_no_input_mqtt_account);

            tvWarnMqttPsw.setText(R.string.tips_no_input_mqtt_psw);

            btSubmit.setText(R.string.submit);
        }
    }

    /**
     * Builds the three presets and shows the private one, which matches the first tab of the
     * indicator.
     */
    private void initPageConfig() {
        configPrivate = new PageConfig();
        // The 4G preset leaves the Wi-Fi account and password empty, so getSubmitData leaves the
        // Wi-Fi pair out unless the user types an account.
        config4G = new PageConfig("iot.example", "1883", "admin", "YOUR_MQTT_PASSWORD", "", "");
        configWifi = new PageConfig("iot.example", "1883", "admin", "YOUR_MQTT_PASSWORD", "example-debug", "YOUR_WIFI_PASSWORD");
        setPageConfig(configPrivate);
    }

    /**
     * The pager is prepared before the titles because setIndicatorAdapter passes that pager to the
     * indicator adapter.
     */
    private void initIndicator() {
        initFakeViewPager();

        mIndicatorTitleList.clear();
        if (LanguageManager.isEnglish()) {
            mIndicatorTitleList.add(Utils.getString(R.string.private_config_en));
            mIndicatorTitleList.add(Utils.getString(R.string.cloud_4g_en));
            mIndicatorTitleList.add(Utils.getString(R.string.cloud_wifi_en));
        } else {
            mIndicatorTitleList.add(Utils.getString(R.string.private_config));
            mIndicatorTitleList.add(Utils.getString(R.string.cloud_4g));
            mIndicatorTitleList.add(Utils.getString(R.string.cloud_wifi));
        }
        setIndicatorAdapter(mIndicatorTitleList);
    }

    /**
     * Three-page ViewPager2 whose pages show nothing. It gives the indicator a pager to follow.
     * Keep its page count in step with the three titles and the three cases in selectIndex.
     */
    private void initFakeViewPager() {
        String[] items = new String[]{"1", "2", "3"};
        List<String> datas = Arrays.asList(items);
        // convert is empty, so each page is just the inflated item layout with no data bound.
        BaseQuickAdapter adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_viewpager_text, datas) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {

            }
        };
        viewpagerFake.setAdapter(adapter);
    }

    /**
     * Returns without installing a navigator when there are no titles. The listener maps a
     * selected index to a preset; an index other than 0, 1 or 2 leaves the fields as they are.
     */
    private void setIndicatorAdapter(List<String> mIndicatorTitleList) {
        if (mIndicatorTitleList == null || mIndicatorTitleList.size() == 0) {
            return;
        }

        CommonNavigator commonNavigator = new CommonNavigator(App.context);
        MyIndicatorAdapter adapter = new MyIndicatorAdapter(mIndicatorTitleList, viewpagerFake);
        adapter.setListener(new MyIndicatorAdapter.IndicatorSelectListener() {
            @Override
            public void selectIndex(int position) {
                // Focus is cleared first so that the clear buttons are hidden before the fields
                // are refilled.
                clearForcus();
                switch (position) {
                    case 0:
                        setPageConfig(configPrivate);
                        break;
                    case 1:
                        setPageConfig(config4G);
                        break;
                    case 2:
                        setPageConfig(configWifi);
                        break;
                }
            }
        });
        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);
        // Binds the indicator to the same pager the adapter was given.
        MyViewPagerHelper.bind(magicIndicator, viewpagerFake);
    }

    /**
     * Copies the six preset strings into the fields. Each setText fires the text watchers, which
     * can show empty-field warnings, so the four warnings must be hidden after the fields are
     * filled and not before.
     */
    private void setPageConfig(PageConfig pageConfig) {
        etServerAddress.setText(pageConfig.getServerAddress());
        etServerPort.setText(pageConfig.getServerPort());
        etMqttAccount.setText(pageConfig.getMqttAccount());
        etMqttPsw.setText(pageConfig.getMqttPsw());
        etWifiAccount.setText(pageConfig.getWifiAccount());
        etWifiPsw.setText(pageConfig.getWifiPsw());

        tvWarnServerAddress.setVisibility(View.GONE);
        tvWarnServerPort.setVisibility(View.GONE);
        tvWarnMqttAccount.setVisibility(View.GONE);
        tvWarnMqttPsw.setVisibility(View.GONE);
    }

    /**
     * Receives a lookup result, whether it came from the code watcher or from a refresh. The
     * success toast, the reset of isRefreshClick, the dialog dismissal and the stop of the refresh
     * animation all happen before the null check, so a null result still ends the loading state
     * and still shows the success toast.
     */
    @Override
    public void setDeviceInfo(DeviceInfo deviceInfo) {
        if (LanguageManager.isEnglish()) {
            ToastUtils.showCustomToast(Utils.getString(isRefreshClick ? R.string.update_succeeded_en : R.string.search_succeeded_en));
        } else {
            ToastUtils.showCustomToast(Utils.getString(isRefreshClick ? R.string.update_succeeded : R.string.search_succeeded));
        }
        isRefreshClick = false;
        Utils.dimissProgressDialog();
        Utils.stopRoateAnimation(ivRefresh);
        if (deviceInfo == null) {
            return;
        }
        mDeviceInfo = deviceInfo;
        // Only status "1" counts as online. Any other value, including null, is treated as offline
        // and shows the offline warning.
        boolean isOnline = "1".equals(deviceInfo.getStatus());
        if (LanguageManager.isEnglish()) {
            tvDeviceState.setText(Utils.getString(isOnline ? R.string.online_en : R.string.offline_en));
        } else {
            tvDeviceState.setText(Utils.getString(isOnline ? R.string.online : R.string.offline));
        }
        tvOfflineWarn.setVisibility(isOnline ? View.GONE : View.VISIBLE);

        //设备在线时才可以设置
        btSubmit.setEnabled(isOnline);
        // The state label is enabled only when the device is offline, the reverse of the controls
        // below.
        tvDeviceState.setEnabled(!isOnline);
        // Every config field, the name field and the eye toggles follow the online state. The code
        // field and the refresh button are not touched, so another device can still be looked up
        // while the current one is offline.
        etServerAddress.setEnabled(isOnline);
        etServerPort.setEnabled(isOnline);
        etMqttAccount.setEnabled(isOnline);
        etMqttPsw.setEnabled(isOnline);
        etWifiAccount.setEnabled(isOnline);
        etWifiPsw.setEnabled(isOnline);
        etConfigAccount.setEnabled(isOnline);
        etConfigPsw.setEnabled(isOnline);
        etDeviceName.setEnabled(isOnline);
        cbEyeConfigPsw.setEnabled(isOnline);
        cbEyeWifiPsw.setEnabled(isOnline);
        cbEyeMqttPsw.setEnabled(isOnline);

        // Falls back to the device code when the name is null or empty.
        String deviceName = deviceInfo.getDeviceName();
        if (TextUtils.isEmpty(deviceName)) {
            etDeviceName.setText(deviceInfo.getDeviceCode());
        } else {
            etDeviceName.setText(deviceInfo.getDeviceName());
        }
    }

    /**
     * Applies the dictionary list: entry 0 drives the selectable root row, entry 1 the account row
     * and entry 2 the password row. A null or empty list only clears mConfigs and leaves the rows
     * and the other fields as they were.
     */
    @Override
    public void setDicConfig(List<DicConfig> dicConfig) {
        if (dicConfig == null || dicConfig.size() == 0) {
            mConfigs = null;
            return;
        }

        mConfigs = dicConfig;
        DicConfig config0 = dicConfig.get(0);
        // The required flag of entry 0 decides whether the root row shows its red mark.
        tvRedMarkConfigRoot.setVisibility(config0.getRequire() ? View.VISIBLE : View.GONE);
        tvConfigRootName.setText(LanguageManager.isEnglish() ? config0.getEnLabel() : config0.getZhLabel());
        // The default value is the first selection, and the account and password rows are shown
        // only when their showKeyAndValue values contain it. Here only row visibility is set; the
        // red marks of those two rows are set by selectConfig after a pick.
        String currDefaultValue = config0.getDefaultValue();
        tvCurrSelect.setText(config0.getDefaultValue());
        // These items are what the bottom dialog lists when the root row is tapped.
        mConfigValueList = config0.getValue();

        // Entry 1 is read only when it exists. With a single entry, mAccountConfig keeps any value
        // from an earlier call.
        if (dicConfig.size() > 1) {
            mAccountConfig = dicConfig.get(1);
            if (mAccountConfig != null) {
                tvConfigName.setText(LanguageManager.isEnglish() ? mAccountConfig.getEnLabel() : mAccountConfig.getZhLabel());
                // Each link in the condition guards the next, so a missing showKeyAndValue or
                // value hides the row instead of failing.
                if (mAccountConfig.getShowKeyAndValue() != null && mAccountConfig.getShowKeyAndValue().getValue() != null && mAccountConfig.getShowKeyAndValue().getValue().contains(currDefaultValue)) {
                    layoutConfigAccount.setVisibility(View.VISIBLE);
                } else {
                    layoutConfigAccount.setVisibility(View.GONE);
                }
            }
        }

        // Entry 2 is handled in the same way for the password row.
        if (dicConfig.size() > 2) {
            mPswConfig = dicConfig.get(2);
            if (mPswConfig != null) {
                tvConfigPsw.setText(LanguageManager.isEnglish() ? mPswConfig.getEnLabel() : mPswConfig.getZhLabel());
                if (mPswConfig.getShowKeyAndValue() != null && mPswConfig.getShowKeyAndValue().getValue() != null && mPswConfig.getShowKeyAndValue().getValue().contains(currDefaultValue)) {
                    layoutConfigPsw.setVisibility(View.VISIBLE);
                } else {
                    layoutConfigPsw.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * On success, opens the dialog that either leaves the page or stays for another device. On
     * failure, shows the presenter's message with only an ensure button.
     */
    @Override
    public void setSubmitResult(boolean success, String s) {
        if (success) {
            showEnsureDialog();
        } else {
            showSubmitResultDialog(s);
        }
    }

    /**
     * Does nothing for a null or empty list, for example before setDicConfig has delivered the
     * items of entry 0.
     */
    public void showBottomSelectDialog(List<DicConfig.MethodItem> configValueList) {
        if (configValueList == null || configValueList.size() == 0) {
            return;
        }
        if (bottomSelectDialog == null) {
            bottomSelectDialog = new NormalBottomSelectDialog(this).setCallback(new INormalSelectCallback() {
                @Override
                public void selectPos(int pos, Object bean) {
                    L.i("INormalSelectCallback---selectPos:" + pos);
                    // Turns the picked index into that item's code, recomputes the visibility of
                    // the dependent rows for it, shows it as the current selection and remembers
                    // the index. The callback is built only once and reads the list given on that
                    // first call.
                    String currSelect = configValueList.get(pos).getCode();
                    selectConfig(currSelect);
                    tvCurrSelect.setText(currSelect);
                    currSelectPos = pos;
                }

                @Override
                public void cancel() {
                    L.i("INormalSelectCallback---cancel");
                }
            });
        }
        // The list, the selected index and content-only mode are set again each time the dialog
        // opens.
        bottomSelectDialog.setListData(configValueList).setOnlyContentMode(true).setSelectPos(currSelectPos).show();
    }

    /**
     * Recomputes both dependent rows for a selected code. A row is shown, with its red mark set
     * from the required flag, only when its config exists and its showKeyAndValue values contain
     * the code; otherwise the row and its mark are hidden. getSubmitData later leaves out hidden
     * rows.
     */
    private void selectConfig(String currSelect) {
        if (mAccountConfig != null && mAccountConfig.getShowKeyAndValue() != null && mAccountConfig.getShowKeyAndValue().getValue() != null && mAccountConfig.getShowKeyAndValue().getValue().contains(currSelect)) {
            tvRedMarkConfigAccount.setVisibility(mAccountConfig.getRequire() ? View.VISIBLE : View.GONE);
            layoutConfigAccount.setVisibility(View.VISIBLE);
        } else {
            tvRedMarkConfigAccount.setVisibility(View.GONE);
            layoutConfigAccount.setVisibility(View.GONE);
        }

        if (mPswConfig != null && mPswConfig.getShowKeyAndValue() != null && mPswConfig.getShowKeyAndValue().getValue() != null && mPswConfig.getShowKeyAndValue().getValue().contains(currSelect)) {
            tvRedMarkConfigPsw.setVisibility(mPswConfig.getRequire() ? View.VISIBLE : View.GONE);
            layoutConfigPsw.setVisibility(View.VISIBLE);
        } else {
            tvRedMarkConfigPsw.setVisibility(View.GONE);
            layoutConfigPsw.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves the clear buttons, refresh, the root-row selector and submit.
     */
    @OnClick({R.id.submit, R.id.layout_dic_config_click, R.id.iv_refresh, R.id.ibt_del_device_code, R.id.ibt_del_device_name, R.id.ibt_del_mqtt_account, R.id.ibt_del_mqtt_psw, R.id.ibt_del_server_address, R.id.ibt_del_server_port, R.id.ibt_del_wifi_account, R.id.ibt_del_wifi_psw, R.id.ibt_del_config_account, R.id.ibt_del_config_psw})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Clearing the code fires the code watcher, which disables submit and shows the
            // empty-code warning.
            case R.id.ibt_del_device_code:
                etDeviceCode.setText("");
                break;
            case R.id.ibt_del_device_name:
                etDeviceName.setText("");
                break;
            case R.id.ibt_del_server_address:
                // Clearing a required field fires its watcher, which shows that field's warning.
                etServerAddress.setText("");
                break;
            case R.id.ibt_del_server_port:
                etServerPort.setText("");
                break;
            case R.id.ibt_del_mqtt_account:
                etMqttAccount.setText("");
                break;
            case R.id.ibt_del_mqtt_psw:
                etMqttPsw.setText("");
                break;
            case R.id.ibt_del_wifi_account:
                etWifiAccount.setText("");
                break;
            case R.id.ibt_del_wifi_psw:
                etWifiPsw.setText("");
                break;
            case R.id.ibt_del_config_account:
                etConfigAccount.setText("");
                break;
            case R.id.ibt_del_config_psw:
                etConfigPsw.setText("");
                break;
            // Refresh queries with the current trimmed code whatever its length. The flag makes
            // setDeviceInfo show the update toast instead of the search toast.
            case R.id.iv_refresh:
                isRefreshClick = true;
                clearForcus();
                Utils.startRoateAnimation(ivRefresh);
                String deviceCode = etDeviceCode.getText().toString().trim();
                mPresenter.setCode(deviceCode);
                mPresenter.queryInfoByCode();
                break;
            case R.id.layout_dic_config_click:
                // The selector opens only while submit is enabled, a state set both by the code
                // watcher and by setDeviceInfo.
                if (!btSubmit.isEnabled()) {
                    return;
                }
                showBottomSelectDialog(mConfigValueList);
                break;
            case R.id.submit:
                // Nothing is sent until a lookup has returned a device.
                if (mDeviceInfo == null) {
                    return;
                }
                // All four checks run before any return, so every empty required field shows its
                // warning at once, not only the first one.
                boolean addrPass = true;
                boolean portPass = true;
                boolean mqAccountPass = true;
                boolean mqPswPass = true;
                if (etServerAddress.getText().toString().trim().length() == 0) {
                    tvWarnServerAddress.setVisibility(View.VISIBLE);
                    addrPass = false;
                }
                if (etServerPort.getText().toString().trim().length() == 0) {
                    tvWarnServerPort.setVisibility(View.VISIBLE);
                    portPass = false;
                }
                if (etMqttAccount.getText().toString().trim().length() == 0) {
                    tvWarnMqttAccount.setVisibility(View.VISIBLE);
                    mqAccountPass = false;
                }
                if (etMqttPsw.getText().toString().trim().length() == 0) {
                    tvWarnMqttPsw.setVisibility(View.VISIBLE);
                    mqPswPass = false;
                }

                // Submits only when all four required fields are non-empty after trimming.
                if (!(addrPass && portPass && mqAccountPass && mqPswPass)) {
                    return;
                }

                // Builds the payload before showing the wait dialog and calling the presenter; the
                // result comes back through setSubmitResult.
                SubmitData submitData = getSubmitData();
                if (LanguageManager.isEnglish()) {
                    Utils.showProgressDialog(KPMcfgInfoActivity.this, false, Utils.getString(R.string.submited_please_wait_en));
                } else {
                    Utils.showProgressDialog(KPMcfgInfoActivity.this, false, Utils.getString(R.string.submited_please_wait));
                }
                mPresenter.submit(submitData);
                break;
        }
    }

    /**
     * Joins the values with semicolons in a fixed order: server address, port, MQTT account and
     * MQTT password. The Wi-Fi account and password follow only if the account is non-empty, then
     * the selected root value if there is one, then the config account and password only if their
     * rows are visible and non-empty. Skipped parts leave no empty slot, so later values move
     * forward; with no Wi-Fi and no selection the result is "host;1883;user;pw".
     */
    private SubmitData getSubmitData() {
        StringBuilder sb = new StringBuilder();
        sb.append(etServerAddress.getText().toString().trim());
        sb.append(";");
        sb.append(etServerPort.getText().toString().trim());
        sb.append(";");
        sb.append(etMqttAccount.getText().toString().trim());
        sb.append(";");
        sb.append(etMqttPsw.getText().toString().trim());
        sb.append(";");
        // The Wi-Fi password is added only together with a non-empty Wi-Fi account, and is added
        // even if it is itself empty.
        if (!TextUtils.isEmpty(etWifiAccount.getText().toString().trim())) {
            sb.append(etWifiAccount.getText().toString().trim());
            sb.append(";");
            sb.append(etWifiPsw.getText().toString().trim());
            sb.append(";");
        }
        //config root
        if (!TextUtils.isEmpty(tvCurrSelect.getText().toString().trim())) {
            sb.append(tvCurrSelect.getText().toString().trim());
            sb.append(";");
        }
        //config account
        if (layoutConfigAccount.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(etConfigAccount.getText().toString().trim())) {
                sb.append(etConfigAccount.getText().toString().trim());
                sb.append(";");
            }
        }
        //config psw
        if (layoutConfigPsw.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(etConfigPsw.getText().toString().trim())) {
                sb.append(etConfigPsw.getText().toString().trim());
                sb.append(";");
            }
        }

        // Every appended value is followed by a semicolon, and the four required values are always
        // appended, so this removes exactly the trailing one. For example, "h;1;u;p;" becomes
        // "h;1;u;p".
        sb.delete(sb.length() - 1, sb.length());
        // Gson serializes Info as an object with the single field info holding the joined string,
        // and that JSON becomes SubmitData.msg.
        Info info = new Info(sb.toString());
        Gson gson = new Gson();
        String infoJson = gson.toJson(info);
        // The id, code and name come from the last lookup result, not from the edit fields, so a
        // name typed into the name field is not sent here.
        SubmitData submitData = new SubmitData(infoJson, mDeviceInfo.getId(), mDeviceInfo.getDeviceCode(), mDeviceInfo.getDeviceName());
        return submitData;
    }

    /**
     * Shown after a successful submit. Cancel finishes the activity, while ensure does nothing, so
     * the page and its inputs stay for the next device.
     */
    private void showEnsureDialog() {
        KeyboardUtils.hideSoftInput(this);
        String leaveWarn = Utils.getStrByLanguage(R.string.tips_clear_input_warn_when_leave, R.string.tips_clear_input_warn_when_leave_en);
        MyEnsureCancelDialog cancelDialog = new MyEnsureCancelDialog(this, leaveWarn, new MyEnsureCancelDialog.DialogClickListener() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onEnsure() {
            }
        });
        if (LanguageManager.isEnglish()) {
            cancelDialog.setTextInfo("", Utils.getString(R.string.submit_success_next_en), Utils.getString(R.string.next_one_en), Utils.getString(R.string.exit_of_edit_en));
        } else {
            cancelDialog.setTextInfo("", Utils.getString(R.string.submit_success_next), Utils.getString(R.string.next_one), Utils.getString(R.string.exit_of_edit));
        }
        cancelDialog.setTextCenterEnable(true);
        cancelDialog.show();
    }

    /**
     * Shown when submit fails, with the message from the presenter. Only an ensure button is
     * offered, and touching outside is set not to close the dialog.
     */
    private void showSubmitResultDialog(String resultStr) {
        KeyboardUtils.hideSoftInput(this);
        MyEnsureCancelDialog cancelDialog = new MyEnsureCancelDialog(this, resultStr, new MyEnsureCancelDialog.DialogClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onEnsure() {
            }
        });
        cancelDialog.onlyEnsure().setTextCenterEnable(false).setCanceledTouchOutside(false).show();
    }

    /**
     * Payload passed to the presenter's submit. msg holds the Info JSON, and the other fields hold
     * the device identity from the last lookup.
     */
    public static class SubmitData implements Serializable {
        String msg;
        String id;
        String deviceCode;
        String deviceName;

        public SubmitData(String msg, String id, String deviceCode, String deviceName) {
            this.deviceName = deviceName;
            this.msg = msg;
            this.id = id;
            this.deviceCode = deviceCode;
        }
    }

    /**
     * Wrapper that gives the joined config string the JSON key info when Gson serializes it.
     */
    public static class Info implements Serializable {
        String info;

        public Info(String info) {
            this.info = info;
        }
    }
}
