/*
 * Runs a trial-application form in which the user types contact, login-password, company,
 * address-detail and reason text, and picks a field plus a four-level industry and a four-level
 * address from bottom-sheet lists. At start the dictionary loads are chained so that each response
 * starts the next one: fields, then first-level industries, then first-level areas, and finally
 * refreshView. Picking an entry at any industry or address level clears every lower level and
 * requests that level's children, sending the chosen parent codes as le1, le2 and le3. Submission
 * checks the passwords, shows a captcha dialog and then posts everything as JSON. The selected
 * DictModel fields are the state shared by refreshView, the child requests and that final
 * submission.
 */
package com.soldalio.ui.activity.attention;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.soldalio.R;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.login.DictModel;
import com.soldalio.model.login.TrialAreasResponse;
import com.soldalio.model.login.TrialFieldsResponse;
import com.soldalio.model.login.TrialIndustryResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.dialog.NormalBottomSelectDialog;
import com.soldalio.ui.dialog.NormalCaptchaDialog;
import com.soldalio.ui.viewinterface.INormalSelectCallback;
import com.soldalio.utils.ActivityManagerApplication;
import com.soldalio.utils.L;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Screen built on BaseActivity overrides: getLayout and initView set up the views, initData starts
 * the dictionary chain, and onViewClick handles the submit button and the nine picker rows. Each
 * picker level keeps three pieces of state that must change together: a list of DictModel entries
 * from the server, the index last picked in it (-1 for none) and the picked entry itself. When a
 * parent level changes, all three are reset for every level below it.
 */
public class TrialFillActivity extends BaseActivity {


    @BindView(R.id.tvTitle_contacts)
    TextView tvTitle_contacts;
    @BindView(R.id.et_contacts)
    EditText et_contacts;
    @BindView(R.id.tvTitle_phone)
    TextView tvTitle_phone;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tvTitle_email)
    TextView tvTitle_email;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.tvTitle_password)
    TextView tvTitle_password;
    /**
     * Toggles whether et_password shows its characters; the listener set in initView swaps the
     * input type.
     */
    @BindView(R.id.cb_eye_password)
    CheckBox cb_eye_password;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tvTitle_confirmPassword)
    TextView tvTitle_confirmPassword;
    @BindView(R.id.cb_eye_confirmPassword)
    CheckBox cb_eye_confirmPassword;
    @BindView(R.id.et_confirmPassword)
    EditText et_confirmPassword;
    @BindView(R.id.tvTitle_enterprise)
    TextView tvTitle_enterprise;
    @BindView(R.id.et_enterprise)
    EditText et_enterprise;
    @BindView(R.id.tvTitle_field)
    TextView tvTitle_field;
    @BindView(R.id.tv_field)
    TextView tv_field;
    @BindView(R.id.tvTitle_industry1)
    TextView tvTitle_industry1;
    @BindView(R.id.tv_industry1)
    TextView tv_industry1;
    @BindView(R.id.tvTitle_industry2)
    TextView tvTitle_industry2;
    @BindView(R.id.tv_industry2)
    TextView tv_industry2;
    @BindView(R.id.tvTitle_industry3)
    TextView tvTitle_industry3;
    @BindView(R.id.tv_industry3)
    TextView tv_industry3;
    @BindView(R.id.tvTitle_industry4)
    TextView tvTitle_industry4;
    @BindView(R.id.tv_industry4)
    TextView tv_industry4;
    @BindView(R.id.tvTitle_address1)
    TextView tvTitle_address1;
    @BindView(R.id.tv_address1)
    TextView tv_address1;
    @BindView(R.id.tvTitle_address2)
    TextView tvTitle_address2;
    @BindView(R.id.tv_address2)
    TextView tv_address2;
    @BindView(R.id.tvTitle_address3)
    TextView tvTitle_address3;
    @BindView(R.id.tv_address3)
    TextView tv_address3;
    @BindView(R.id.tvTitle_address4)
    TextView tvTitle_address4;
    @BindView(R.id.tv_address4)
    TextView tv_address4;
    @BindView(R.id.tvTitle_detail_address)
    TextView tvTitle_detail_address;
    /**
     * Detail address has no text watcher, so it never affects whether the submit button is
     * enabled; its trimmed text is still sent as "address", even when empty.
     */
    @BindView(R.id.et_detail_address)
    EditText et_detail_address;
    @BindView(R.id.tvTitle_apply_reason)
    TextView tvTitle_apply_reason;
    /**
     * Apply reason gets its hint in initView and, like the other watched inputs, must be non-blank
     * before checkSubmitButton enables submission.
     */
    @BindView(R.id.et_apply_reason)
    AppCompatEditText et_apply_reason;
    @BindView(R.id.bt_ensure)
    AppCompatButton bt_ensure;

    /**
     * Each picker dialog is created on its first open and then reused, so its selection callback
     * is bound once and reads the list fields at the moment an entry is picked.
     */
    private NormalBottomSelectDialog fieldDialog;
    private NormalBottomSelectDialog industry1Dialog;
    private NormalBottomSelectDialog industry2Dialog;
    private NormalBottomSelectDialog industry3Dialog;
    private NormalBottomSelectDialog industry4Dialog;
    private NormalBottomSelectDialog countryDialog;
    private NormalBottomSelectDialog provinceDialog;
    private NormalBottomSelectDialog cityDialog;
    private NormalBottomSelectDialog districtDialog;

    /**
     * -1 means nothing is picked at that level; otherwise it is an index into the matching list
     * below and is handed back to the dialog's setSelectPos on the next open. Parent selections
     * reset lower-level positions to -1.
     */
    private int fieldSelectPos = -1;
    private int industry1SelectPos = -1;
    private int industry2SelectPos = -1;
    private int industry3SelectPos = -1;
    private int industry4SelectPos = -1;
    private int countrySelectPos = -1;
    private int provinceSelectPos = -1;
    private int citySelectPos = -1;
    private int districtSelectPos = -1;

    /**
     * Each is null until the user picks an entry. refreshView shows its name or a placeholder,
     * trialApplyRequest sends its code only when non-null, and the child requests read the codes
     * of the upper levels from these fields.
     */
    private DictModel selectedFieldDictModel;//选中的所属领域
    private DictModel selectedIndustry1DictModel;//选中的行业1
    private DictModel selectedIndustry2DictModel;//选中的行业2
    private DictModel selectedIndustry3DictModel;//选中的行业3
    private DictModel selectedIndustry4DictModel;//选中的行业4
    private DictModel selectedCountryDictModel;//选中的地址1
    private DictModel selectedProvinceDictModel;//选中的地址2
    private DictModel selectedCityDictModel;//选中的地址3
    private DictModel selectedDistrictDictModel;//选中的地址4


    /**
     * Filled by the set*Response handlers only when the server answers SUCCESS; otherwise a list
     * keeps its old content, which is empty at first. Lower-level lists are cleared when a parent
     * is picked, and an empty list makes its row show a no-data toast instead of a dialog.
     */
    private List<DictModel> fieldsList = new ArrayList<>();
    private List<DictModel> industry1List = new ArrayList<>();
    private List<DictModel> industry2List = new ArrayList<>();
    private List<DictModel> industry3List = new ArrayList<>();
    private List<DictModel> industry4List = new ArrayList<>();
    private List<DictModel> countryList = new ArrayList<>();
    private List<DictModel> provinceList = new ArrayList<>();
    private List<DictModel> cityList = new ArrayList<>();
    private List<DictModel> districtList = new ArrayList<>();

    /**
     * Phone number handed over in the "trialApplyMobilePhone" extra and used to prefill et_phone;
     * it is null when the extra is absent.
     */
    private String mMobilePhone;
    /**
     * Spacer found without ButterKnife; it is shown while the soft keyboard is up and hidden
     * otherwise.
     */
    private LinearLayout bottom_space;

    /**
     * Level (1 to 4) of the industry request last started. It is written before every
     * getTrialIndustry call, but the response handler uses the argument captured by that call, not
     * this field.
     */
    private int trialFillSelectType = 1;//默认为1,行业选择类型,1:请求行业数据, 2:请求行业2
    private int trialFillAreaSelectType = 1;//默认为1,地址选择类型,1:请求地址数据, 2:请求地址2
    /**
     * System codes from the "trialApplyCodeList" extra, sent unchanged as "trialSystemCodes"; null
     * when the extra is absent.
     */
    private ArrayList<String> mSystemCodeList;

    /**
     * No presenter is used; every network call in this screen is made directly through ApiManager.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.trial_fill_info;
    }

    @Override
    protected String getPageTitle() {
        // Title chosen between the two string resources by Utils.getStrByLanguage, the same
        // pattern used for every label on this screen.
        return Utils.getStrByLanguage(R.string.trial_fill_info, R.string.trial_fill_info_en);
    }

    @Override
    protected void initView() {
        // Registers this screen with ActivityManagerApplication under the key "TrialFillActivity".
        ActivityManagerApplication.addDestoryActivity(TrialFillActivity.this, "TrialFillActivity");

        tvTitle_contacts.setText(Utils.getStrByLanguage(R.string.contacts, R.string.contacts_en));
        // Every watched input re-runs checkSubmitButton from onTextChanged, so the button state
        // follows each keystroke, deletion, paste or programmatic setText.
        et_contacts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                L.debug("联系人===" + s);
                int length = s.length();
                checkSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvTitle_phone.setText(Utils.getStrByLanguage(R.string.contact_phone, R.string.contact_phone_en));
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvTitle_email.setText(Utils.getStrByLanguage(R.string.email, R.string.email_en));
        et_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Both password labels are set here; their fields use the eye checkboxes below plus text
        // watchers.
        tvTitle_password.setText(Utils.getStrByLanguage(R.string.login_password, R.string.login_password_en));
        tvTitle_confirmPassword.setText(Utils.getStrByLanguage(R.string.ensure_psw1, R.string.ensure_psw1_en));

        /**
         * 显示和隐藏密码
         */
        cb_eye_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the characters with the visible-password variation; unchecked
                // restores class text combined with the password variation, which masks them.
                if (isChecked) {
                    //显示密码  TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    et_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    //隐藏密码
                    // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // After the input type changes, the cursor is placed after the last character, for
                // example at 12 for a 12-character password, so typing continues at the end.
                et_password.setSelection(et_password.getText().toString().length());
            }
        });

        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same show/hide handling as for the first password field, applied to the confirmation
        // field.
        cb_eye_confirmPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示密码  TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    et_confirmPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    //隐藏密码
                    et_confirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Keeps the cursor at the end of the confirmation text after the type switch, e.g.
                // position 10 for ten characters.
                et_confirmPassword.setSelection(et_confirmPassword.getText().toString().length());
            }
        });

        et_confirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvTitle_enterprise.setText(Utils.getStrByLanguage(R.string.enterprise, R.string.enterprise_en));
        et_enterprise.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Initial placeholder state in the secondary text colour, matching refreshView's null
        // branch; refreshView repaints the rows once the dictionary chain ends.
        tvTitle_field.setText(Utils.getStrByLanguage(R.string.field, R.string.field_en));
        tv_field.setText(Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en));
        tv_field.setTextColor(Utils.getColor(R.color.colorTextSecond));

        tvTitle_industry1.setText(Utils.getStrByLanguage(R.string.industry, R.string.industry_en));
        tv_industry1.setText(Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en));
        tv_industry1.setTextColor(Utils.getColor(R.color.colorTextSecond));
        tv_industry2.setText(Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en));
        tv_industry2.setTextColor(Utils.getColor(R.color.colorTextSecond));
        tv_industry3.setText(Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en));
        tv_industry3.setTextColor(Utils.getColor(R.color.colorTextSecond));
        tv_industry4.setText(Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en));
        tv_industry4.setTextColor(Utils.getColor(R.color.colorTextSecond));

        tvTitle_address1.setText(Utils.getStrByLanguage(R.string.address, R.string.address_en));
        tv_address1.setText(Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en));
        tv_address1.setTextColor(Utils.getColor(R.color.colorTextSecond));
        tv_address2.setText(Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en));
        tv_address2.setTextColor(Utils.getColor(R.color.colorTextSecond));
        tv_address3.setText(Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en));
        tv_address3.setTextColor(Utils.getColor(R.color.colorTextSecond));
        tv_address4.setText(Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en));
        tv_address4.setTextColor(Utils.getColor(R.color.colorTextSecond));

        tvTitle_detail_address.setText(Utils.getStrByLanguage(R.string.detail_address, R.string.detail_address_en));

        tvTitle_apply_reason.setText(Utils.getStrByLanguage(R.string.apply_reason, R.string.apply_reason_en));
        et_apply_reason.setHint(Utils.getStrByLanguage(R.string.please_input, R.string.please_input_en));
        et_apply_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Extras are read after all watchers are attached, so prefilling the phone field below
        // already goes through checkSubmitButton.
        bt_ensure.setText(Utils.getStrByLanguage(R.string.submit, R.string.submit_en));
        mMobilePhone = getIntent().getStringExtra("trialApplyMobilePhone");
        mSystemCodeList = getIntent().getStringArrayListExtra("trialApplyCodeList");
        L.debug("mMobilePhone==" + mMobilePhone);
        // setText fires et_phone's watcher, so the button state is rechecked with the prefilled
        // number; a null extra leaves the field empty.
        et_phone.setText(mMobilePhone);

        bottom_space = (LinearLayout) findViewById(R.id.bottom_space);
        // Spacer starts hidden because the keyboard is closed when the screen opens.
        bottom_space.setVisibility(View.GONE);
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                L.debug("onSoftInputChanged---height:" + height);
                // Any reported keyboard height above 50 counts as shown: 0 hides the spacer, 800
                // shows it, and exactly 50 still hides it.
                if (height > 50) {//显示键盘时监听
                    //键盘显示
                    L.xylDebug("键盘显示");
                    bottom_space.setVisibility(View.VISIBLE);

                } else {
                    //键盘隐藏
                    L.xylDebug("键盘隐藏");
                    bottom_space.setVisibility(View.GONE);
                }
            }
        });

        L.debug("mSystemCodeList==" + mSystemCodeList);

    }

    /**
     * Decides whether submission is allowed. The button is disabled first and re-enabled only if
     * all seven inputs (contacts, phone, email, both passwords, enterprise, reason) are non-empty
     * after trim; a field holding only spaces counts as empty. Picker selections and detail
     * address are not checked here, and password length and equality are checked only in
     * submitApplyData.
     */
    private void checkSubmitButton() {
        L.debug("checkSubmitButton");
        // Resetting before the test guarantees that a single blank field leaves the button
        // disabled, even if it was enabled by an earlier keystroke.
        bt_ensure.setActivated(false);
        bt_ensure.setEnabled(false);
        L.debug("et_contacts.getText().toString().trim()==" + et_contacts.getText().toString().trim());
        L.debug("et_phone.getText().toString().trim()==" + et_phone.getText().toString().trim());
        L.debug("et_email.getText().toString().trim()==" + et_email.getText().toString().trim());
        L.debug("et_enterprise.getText().toString().trim()==" + et_enterprise.getText().toString().trim());
        L.debug("et_apply_reason.getText().toString().trim()==" + et_apply_reason.getText().toString().trim());
        if (et_contacts.getText().toString().trim().length() > 0
                && et_phone.getText().toString().trim().length() > 0
                && et_email.getText().toString().trim().length() > 0
                && et_password.getText().toString().trim().length() > 0
                && et_confirmPassword.getText().toString().trim().length() > 0
                && et_enterprise.getText().toString().trim().length() > 0
                && et_apply_reason.getText().toString().trim().length() > 0) {
            L.debug("checkSubmitButton jhhh");
            bt_ensure.setActivated(true);
            bt_ensure.setEnabled(true);
        }
    }

    /**
     * Repaints all nine picker rows from the selected DictModel fields: a selected entry shows its
     * dictName in the primary text colour, while null shows the localised placeholder in the
     * secondary colour. It must run after any change to a selection so the rows match the state
     * sent on submit.
     */
    private void refreshView() {
        if (selectedFieldDictModel != null) {
            tv_field.setText(Utils.getStr(selectedFieldDictModel.getDictName(), ""));
            tv_field.setTextColor(Utils.getColor(R.color.colorTextFirst));
        } else {
            tv_field.setText(Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en));
            tv_field.setTextColor(Utils.getColor(R.color.colorTextSecond));
        }

        if (selectedIndustry1DictModel != null) {
            tv_industry1.setText(Utils.getStr(selectedIndustry1DictModel.getDictName(), ""));
            tv_industry1.setTextColor(Utils.getColor(R.color.colorTextFirst));
        } else {
            tv_industry1.setText(Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en));
            tv_industry1.setTextColor(Utils.getColor(R.color.colorTextSecond));
        }

        if (selectedIndustry2DictModel != null) {
            tv_industry2.setText(Utils.getStr(selectedIndustry2DictModel.getDictName(), ""));
            tv_industry2.setTextColor(Utils.getColor(R.color.colorTextFirst));
        } else {
            tv_industry2.setText(Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en));
            tv_industry2.setTextColor(Utils.getColor(R.color.colorTextSecond));
        }

        if (selectedIndustry3DictModel != null) {
            tv_industry3.setText(Utils.getStr(selectedIndustry3DictModel.getDictName(), ""));
            tv_industry3.setTextColor(Utils.getColor(R.color.colorTextFirst));
        } else {
            tv_industry3.setText(Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en));
            tv_industry3.setTextColor(Utils.getColor(R.color.colorTextSecond));
        }

        if (selectedIndustry4DictModel != null) {
            tv_industry4.setText(Utils.getStr(selectedIndustry4DictModel.getDictName(), ""));
            tv_industry4.setTextColor(Utils.getColor(R.color.colorTextFirst));
        } else {
            tv_industry4.setText(Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en));
            tv_industry4.setTextColor(Utils.getColor(R.color.colorTextSecond));
        }

        if (selectedCountryDictModel != null) {
            tv_address1.setText(Utils.getStr(selectedCountryDictModel.getDictName(), ""));
            tv_address1.setTextColor(Utils.getColor(R.color.colorTextFirst));
        } else {
            tv_address1.setText(Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en));
            tv_address1.setTextColor(Utils.getColor(R.color.colorTextSecond));
        }

        if (selectedProvinceDictModel != null) {
            tv_address2.setText(Utils.getStr(selectedProvinceDictModel.getDictName(), ""));
            tv_address2.setTextColor(Utils.getColor(R.color.colorTextFirst));
        } else {
            tv_address2.setText(Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en));
            tv_address2.setTextColor(Utils.getColor(R.color.colorTextSecond));
        }

        if (selectedCityDictModel != null) {
            tv_address3.setText(Utils.getStr(selectedCityDictModel.getDictName(), ""));
            tv_address3.setTextColor(Utils.getColor(R.color.colorTextFirst));
        } else {
            tv_address3.setText(Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en));
            tv_address3.setTextColor(Utils.getColor(R.color.colorTextSecond));
        }

        if (selectedDistrictDictModel != null) {
            tv_address4.setText(Utils.getStr(selectedDistrictDictModel.getDictName(), ""));
            tv_address4.setTextColor(Utils.getColor(R.color.colorTextFirst));
        } else {
            tv_address4.setText(Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en));
            tv_address4.setTextColor(Utils.getColor(R.color.colorTextSecond));
        }
    }

    /**
     * Starts the load chain; fields, level-1 industries and level-1 areas then follow one another
     * through their response handlers.
     */
    @Override
    protected void initData() {
        getTrialFields();
    }

    /**
     * 获取所属领域
     */
    private void getTrialFields() {
        // Requests the field dictionary on the io scheduler and delivers the result on the main
        // thread, where the views and lists are touched.
        Single<TrialFieldsResponse> status = ApiManager.getRequest().trialFields();
        status.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<TrialFieldsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(TrialFieldsResponse info) {
                        setTrialFieldsResponse(info);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error is passed on as null so the chain still continues to the
                        // industry request.
                        setTrialFieldsResponse(null);
                    }
                });
    }


    /**
     * On a SUCCESS code the field list is replaced with the returned data; on failure or another
     * code it is left as it was. Either way the chain goes on to the first-level industry request.
     */
    private void setTrialFieldsResponse(TrialFieldsResponse info) {
        if (info != null && ("SUCCESS").equals(info.getCode())) {
            fieldsList.clear();
            fieldsList.addAll(info.getData());
        }
        // Level 1 sends only the root, so no industry selection has to exist yet.
        trialFillSelectType = 1;
        getTrialIndustry(trialFillSelectType);
    }

    /**
     * 获取行业
     *
     * @param trialFillSelectType
     */
    private void getTrialIndustry(int trialFillSelectType) {
        // Builds the industry request. Level 1 sends only the root; level n also sends
        // le1..le(n-1) holding the codes of the selected parents. For example, level 3 with
        // industry-1 code A and industry-2 code B sends {root, le1:A, le2:B}. Levels 2 to 4
        // require those parent selections to be non-null, which the picker callbacks ensure by
        // setting them before calling.
        HashMap<String, Object> params = new HashMap<>();
        //{"root":"T_DIC_INDUSTRY"}
        params.put("root", "T_DIC_INDUSTRY");

        if (2 == trialFillSelectType) {//根据选中的行业1来获取行业2
            //{"root":"T_DIC_INDUSTRY","le1":"1000"}
            params.put("le1", selectedIndustry1DictModel.getDictCode());
        } else if (3 == trialFillSelectType) {//根据选中的行业2来获取行业3
            //{"root":"T_DIC_INDUSTRY","le1":"1000", "le2":"1001"}
            params.put("le1", selectedIndustry1DictModel.getDictCode());
            params.put("le2", selectedIndustry2DictModel.getDictCode());
        } else if (4 == trialFillSelectType) {//根据选中的行业3来获取行业4
            params.put("le1", selectedIndustry1DictModel.getDictCode());
            params.put("le2", selectedIndustry2DictModel.getDictCode());
            params.put("le3", selectedIndustry3DictModel.getDictCode());
        }

        Single<TrialIndustryResponse> status = ApiManager.getRequest().trialIndustries(params);
        status.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<TrialIndustryResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(TrialIndustryResponse info) {
                        // Uses the level passed to this call, so the data always lands in the list
                        // it was requested for, whatever the field holds when the response
                        // arrives.
                        setTrialIndustryResponse(info, trialFillSelectType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go through the same handler with null, so the list is kept and
                        // the chain continues.
                        setTrialIndustryResponse(null, trialFillSelectType);
                    }
                });
    }

    /**
     * Puts a SUCCESS response into the list of the requested level (1 to 4) and ignores other
     * levels. It then always starts a level-1 area request, so every industry load, including
     * child loads after a pick, also reloads countryList and ends in refreshView. The country
     * selection and its index are not touched by that reload.
     */
    private void setTrialIndustryResponse(TrialIndustryResponse info, int selectType) {
        if (info != null && ("SUCCESS").equals(info.getCode())) {
            if (1 == selectType) {
                industry1List.clear();
                industry1List.addAll(info.getData());
            } else if (2 == selectType) {
                industry2List.clear();
                industry2List.addAll(info.getData());
            } else if (3 == selectType) {
                industry3List.clear();
                industry3List.addAll(info.getData());
            } else if (4 == selectType) {
                industry4List.clear();
                industry4List.addAll(info.getData());
            }
        }
        // Resets the area level to 1 before the call so this request carries only the address
        // root.
        trialFillAreaSelectType = 1;
        getTrialAreas(trialFillAreaSelectType);
    }

    /**
     * 获取所属地址
     */
    private void getTrialAreas(int trialFillAreaSelectType) {
        // Builds the area request the same way as the industry one, with the address root. Level 1
        // sends only the root; levels 2 to 4 add le1..le3 from the selected country, province and
        // city, so those selections must be non-null when asking for the lower levels.
        HashMap<String, Object> params = new HashMap<>();
        //{"root":"T_DIC_ADDRESS"}
        params.put("root", "T_DIC_ADDRESS");

        if (2 == trialFillAreaSelectType) {//根据选中的地址1来获取地址2
            //{"root":"T_DIC_ADDRESS","le1":"1000"}
            params.put("le1", selectedCountryDictModel.getDictCode());
        } else if (3 == trialFillAreaSelectType) {//根据选中的地址2来获取地址3
            //{"root":"T_DIC_ADDRESS","le1":"1000", "le2":"1001"}
            params.put("le1", selectedCountryDictModel.getDictCode());
            params.put("le2", selectedProvinceDictModel.getDictCode());
        } else if (4 == trialFillAreaSelectType) {//根据选中的地址3来获取地址4
            params.put("le1", selectedCountryDictModel.getDictCode());
            params.put("le2", selectedProvinceDictModel.getDictCode());
            params.put("le3", selectedCityDictModel.getDictCode());
        }


        Single<TrialAreasResponse> status = ApiManager.getRequest().trialAreas(params);
        status.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<TrialAreasResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(TrialAreasResponse info) {
                        // Uses the level captured by this call, so a province response fills
                        // provinceList even if another area request has changed the field
                        // meanwhile.
                        setTrialAreasResponse(info, trialFillAreaSelectType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        setTrialAreasResponse(null, trialFillAreaSelectType);
                    }

                });
    }

    /**
     * Stores a SUCCESS response in the list of its level and then repaints the rows. This is the
     * last step of every chain, so refreshView also runs when the request failed.
     */
    private void setTrialAreasResponse(TrialAreasResponse info, int selectType) {
        if (info != null && ("SUCCESS").equals(info.getCode())) {
            if (1 == selectType) {
                countryList.clear();
                countryList.addAll(info.getData());
            } else if (2 == selectType) {
                provinceList.clear();
                provinceList.addAll(info.getData());
            } else if (3 == selectType) {
                cityList.clear();
                cityList.addAll(info.getData());
            } else if (4 == selectType) {
                districtList.clear();
                districtList.addAll(info.getData());
            }
        }
        refreshView();
    }

    /**
     * 提交申请信息
     */
    private void submitApplyData() {
        // Validation runs in order: password length, confirmation length, then equality, and the
        // first failure shows a toast and stops. The values are only logged before these checks;
        // required-field presence was already enforced by checkSubmitButton through the button's
        // enabled state.
        L.debug("submitApplyData---");
        L.debug("联系人==" + et_contacts.getText().toString().trim());
        L.debug("联系电话==" + et_phone.getText().toString().trim());
        L.debug("邮箱==" + et_email.getText().toString().trim());
        L.debug("企业名称==" + et_enterprise.getText().toString().trim());
        if (selectedFieldDictModel != null) {
            L.debug("所属领域==" + selectedFieldDictModel.getDictName());
        }

        if (selectedIndustry1DictModel != null) {
            L.debug("所属行业1==" + selectedIndustry1DictModel.getDictName());
        }

        if (selectedIndustry2DictModel != null) {
            L.debug("所属行业2==" + selectedIndustry2DictModel.getDictName());
        }

        if (selectedIndustry3DictModel != null) {
            L.debug("所属行业3==" + selectedIndustry3DictModel.getDictName());
        }

        if (selectedIndustry4DictModel != null) {
            L.debug("所属行业4==" + selectedIndustry4DictModel.getDictName());
        }

        if (selectedCountryDictModel != null) {
            L.debug("地址1==" + selectedCountryDictModel.getDictName());
        }

        if (selectedProvinceDictModel != null) {
            L.debug("地址2==" + selectedProvinceDictModel.getDictName());
        }

        if (selectedCityDictModel != null) {
            L.debug("地址3==" + selectedCityDictModel.getDictName());
        }

        if (selectedDistrictDictModel != null) {
            L.debug("地址4==" + selectedDistrictDictModel.getDictName());
        }


        L.debug("详细地址==" + et_detail_address.getText().toString().trim());
        L.debug("申请理由==" + et_apply_reason.getText().toString().trim());

        // The trimmed length must be at least 10: a 9-character password shows the toast, while 10
        // characters pass on to the next check.
        if (et_password.getText().toString().trim().length() < 10) {
            ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.please_enter_10_digits, R.string.please_enter_10_digits_en));
            return;
        }

        if (et_confirmPassword.getText().toString().trim().length() < 10) {
            ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.please_enter_10_digits, R.string.please_enter_10_digits_en));
            return;
        }

        // Comparison is done after trimming, so "secret1234 " and "secret1234" count as matching.
        if (!et_password.getText().toString().trim().equals(et_confirmPassword.getText().toString().trim())) {
            ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.tips_input_not_same1, R.string.tips_input_not_same1_en));
            return;
        }

        // Reached only when all three checks pass; the request itself waits for the captcha.
        showCaptchaDialog();

    }


    /**
     * 显示验证码对话框,验证通过后提交申请
     */
    private void showCaptchaDialog() {
        // Only a successful captcha (onEnsure) sends the application; cancelling does nothing and
        // leaves the form as filled in.
        NormalCaptchaDialog normalCaptchaDialog = new NormalCaptchaDialog(this, new NormalCaptchaDialog.DialogClickListener() {
            @Override
            public void onEnsure() {
                L.debug("验证通过后请求接口");
                trialApplyRequest();
            }

            @Override
            public void onCancel() {

            }
        });
        normalCaptchaDialog.show();
    }

    /**
     * 申请试用
     */
    private void trialApplyRequest() {
        // Collects the form into the JSON map. The text values are trimmed, and the trimmed
        // password and confirmation go out as "password" and "rpwd".
        HashMap<String, Object> params = new HashMap<>();
        params.put("contactsName", et_contacts.getText().toString().trim());
        params.put("contactsMobile", et_phone.getText().toString().trim());
        params.put("contactsEmail", et_email.getText().toString().trim());
        params.put("password", et_password.getText().toString().trim());
        params.put("rpwd", et_confirmPassword.getText().toString().trim());
        params.put("companyName", et_enterprise.getText().toString().trim());

        // Picker values are optional: each code is added only when its level has a selection, so
        // an unpicked level adds no key at all.
        if (selectedFieldDictModel != null) {
            params.put("orgField", selectedFieldDictModel.getDictCode());
        }

        if (selectedIndustry1DictModel != null) {
            params.put("orgFirstIndustry", selectedIndustry1DictModel.getDictCode());
        }

        if (selectedIndustry2DictModel != null) {
            params.put("orgSecondIndustry", selectedIndustry2DictModel.getDictCode());
        }

        if (selectedIndustry3DictModel != null) {
            params.put("orgThirdIndustry", selectedIndustry3DictModel.getDictCode());
        }

        if (selectedIndustry4DictModel != null) {
            params.put("orgFourthIndustry", selectedIndustry4DictModel.getDictCode());
        }

        if (selectedCountryDictModel != null) {
            params.put("country", selectedCountryDictModel.getDictCode());
        }

        if (selectedProvinceDictModel != null) {
            params.put("province", selectedProvinceDictModel.getDictCode());
        }

        if (selectedCityDictModel != null) {
            params.put("city", selectedCityDictModel.getDictCode());
        }

        // The fourth address level is sent under the key "county".
        if (selectedDistrictDictModel != null) {
            params.put("county", selectedDistrictDictModel.getDictCode());
        }

        params.put("address", et_detail_address.getText().toString().trim());

        params.put("applyReason", et_apply_reason.getText().toString().trim());
        // The system code list is added as a list, so GsonUtils writes it as a JSON array.
        params.put("trialSystemCodes", mSystemCodeList);

        String requestJson = GsonUtils.toJson(params);

        // Progress dialog shown before the call; setTrialApplyResponse dismisses it on both the
        // success and the error path.
        Utils.showProgressDialog(TrialFillActivity.this,false);

        // The JSON string is posted as the request body with a UTF-8 JSON media type.
        RequestBody body = RequestBody.create(requestJson, MediaType.parse("application/json; charset=utf-8"));
        Single<BaseResponse> status = ApiManager.getRequest().trialApply(body);

        status.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse info) {
                        setTrialApplyResponse(info);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error shows an HTTP error message first, then goes through the
                        // shared handler with null to dismiss the progress dialog.
                        Utils.showHttpErrorMessage(e);
                        setTrialApplyResponse(null);
                    }

                });
    }


    /**
     * Always dismisses the progress dialog first. Only a SUCCESS code opens the finish page; any
     * other outcome leaves the user on the filled form with nothing cleared.
     */
    private void setTrialApplyResponse(BaseResponse info) {
        Utils.dimissProgressDialog();
        if (info != null && ("SUCCESS").equals(info.getCode())) {
            L.debug("进入完成页面");
            goToTrialFinish();
        }
    }

    /**
     * 跳转到完成页面
     */
    private void goToTrialFinish() {
        // Opens TrialFinishActivity with no extras and does not finish this screen.
        Intent intent = new Intent(TrialFillActivity.this, TrialFinishActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.bt_ensure, R.id.layout_field, R.id.layout_industry1, R.id.layout_industry2, R.id.layout_industry3,
            R.id.layout_industry4, R.id.layout_address1, R.id.layout_address2, R.id.layout_address3,
            R.id.layout_address4})
    public void onViewClick(View view) {
        // A click is dropped when Utils.oneClickCheck() returns false, before any dialog or submit
        // logic runs.
        if (!Utils.oneClickCheck()) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_ensure://提交
                submitApplyData();
                break;
            case R.id.layout_field://选择所属领域
                L.debug("layout_field----");
                // An empty list means the load failed, its parent is not picked yet, or the child
                // request has not answered; the user gets a no-data toast instead of a dialog.
                if (fieldsList.size() == 0) {
                    ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
                    return;
                }

                // Names are built in the same order as fieldsList, so the position the dialog
                // returns is also the index into fieldsList.
                List<String> fieldsList1 = new ArrayList<>();
                for (int i = 0; i < fieldsList.size(); i++) {
                    fieldsList1.add(Utils.getStr(fieldsList.get(i).getDictName(), ""));
                }
                showBottomSelectFieldDialog(fieldsList1, fieldSelectPos);
                break;
            case R.id.layout_industry1://选择行业1
                L.debug("layout_industry1---");
                if (industry1List.size() == 0) {
                    ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
                    return;
                }

                // Same name-list building as for fields; the dialog's position maps directly onto
                // industry1List.
                List<String> industry1List1 = new ArrayList<>();
                for (int i = 0; i < industry1List.size(); i++) {
                    industry1List1.add(Utils.getStr(industry1List.get(i).getDictName(), ""));
                }
                showBottomSelectIndustry1Dialog(industry1List1, industry1SelectPos);
                break;
            case R.id.layout_industry2://选择行业2
                L.debug("layout_industry2---");
                if (industry2List.size() == 0) {
                    ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
                    return;
                }

                List<String> industry2List1 = new ArrayList<>();
                for (int i = 0; i < industry2List.size(); i++) {
                    industry2List1.add(Utils.getStr(industry2List.get(i).getDictName(), ""));
                }
                showBottomSelectIndustry2Dialog(industry2List1, industry2SelectPos);
                break;
            case R.id.layout_industry3://选择行业3
                L.debug("layout_industry3---");
                if (industry3List.size() == 0) {
                    ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
                    return;
                }

                List<String> industry3List1 = new ArrayList<>();
                for (int i = 0; i < industry3List.size(); i++) {
                    industry3List1.add(Utils.getStr(industry3List.get(i).getDictName(), ""));
                }
                showBottomSelectIndustry3Dialog(industry3List1, industry3SelectPos);
                break;
            case R.id.layout_industry4://选择行业4
                L.debug("layout_industry4---");
                if (industry4List.size() == 0) {
                    ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
                    return;
                }

                List<String> industry4List1 = new ArrayList<>();
                for (int i = 0; i < industry4List.size(); i++) {
                    industry4List1.add(Utils.getStr(industry4List.get(i).getDictName(), ""));
                }
                showBottomSelectIndustry4Dialog(industry4List1, industry4SelectPos);
                break;
            case R.id.layout_address1://选择国家
                L.debug("layout_industry2---");
                if (countryList.size() == 0) {
                    ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
                    return;
                }

                // Country names follow countryList's order, so the returned position indexes
                // countryList.
                List<String> countryList1 = new ArrayList<>();
                for (int i = 0; i < countryList.size(); i++) {
                    countryList1.add(Utils.getStr(countryList.get(i).getDictName(), ""));
                }
                showBottomSelectCountryDialog(countryList1, countrySelectPos);
                break;
            case R.id.layout_address2://选择省份
                L.debug("layout_address2---");
                if (provinceList.size() == 0) {
                    ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
                    return;
                }

                List<String> provinceList1 = new ArrayList<>();
                for (int i = 0; i < provinceList.size(); i++) {
                    provinceList1.add(Utils.getStr(provinceList.get(i).getDictName(), ""));
                }
                showBottomSelectProvinceDialog(provinceList1, provinceSelectPos);
                break;
            case R.id.layout_address3://选择城市
                L.debug("layout_address3---");
                if (cityList.size() == 0) {
                    ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
                    return;
                }

                List<String> cityList1 = new ArrayList<>();
                for (int i = 0; i < cityList.size(); i++) {
                    cityList1.add(Utils.getStr(cityList.get(i).getDictName(), ""));
                }
                showBottomSelectCityDialog(cityList1, citySelectPos);
                break;
            case R.id.layout_address4://选择区县
                L.debug("layout_address4---");
                if (districtList.size() == 0) {
                    ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
                    return;
                }

                List<String> districtList1 = new ArrayList<>();
                for (int i = 0; i < districtList.size(); i++) {
                    districtList1.add(Utils.getStr(districtList.get(i).getDictName(), ""));
                }
                showBottomSelectDistrictDialog(districtList1, districtSelectPos);
                break;
            default:
                break;
        }
    }

    /**
     * 选择所属领域
     *
     * @param list
     * @param selectPos
     */
    public void showBottomSelectFieldDialog(List<String> list, int selectPos) {
        // The dialog and its callback are built on the first open only; later opens reuse them and
        // just replace the displayed names and the preselected position.
        if (fieldDialog == null) {
            fieldDialog = new NormalBottomSelectDialog(this)
                    .setCallback(new INormalSelectCallback() {
                        @Override
                        public void selectPos(int pos, Object object) {
                            L.debug("str==" + fieldDialog.getDataList().get(pos) + "pos==" + pos);
                            fieldSelectPos = pos;
                            // The field has no child level, so picking it only stores the entry
                            // and repaints the rows.
                            selectedFieldDictModel = fieldsList.get(pos);
                            refreshView();
                        }

                        @Override
                        public void cancel() {
                            L.i("INormalSelectCallback---cancel");
                        }
                    });
        }
        // Every open passes freshly built names and the current position, so the dialog reflects
        // the list as it is now.
        fieldDialog.setShowTagData(null)
                .setSeleListData(list)
                .setOnlyContentMode(true)
                .setSelectPos(selectPos)
                .show();
    }

    /**
     * 选择行业1
     *
     * @param list
     * @param selectPos
     */
    public void showBottomSelectIndustry1Dialog(List<String> list, int selectPos) {
        if (industry1Dialog == null) {
            industry1Dialog = new NormalBottomSelectDialog(this)
                    .setCallback(new INormalSelectCallback() {
                        @Override
                        public void selectPos(int pos, Object object) {
                            L.debug("str==" + industry1Dialog.getDataList().get(pos) + "pos==" + pos);
                            // Picking a first-level industry clears levels 2 to 4 (list, entry and
                            // index) before repainting, so those rows fall back to placeholders
                            // and no old codes get submitted.
                            industry1SelectPos = pos;
                            selectedIndustry1DictModel = industry1List.get(pos);
                            industry2List.clear();
                            selectedIndustry2DictModel = null;
                            industry2SelectPos = -1;
                            industry3List.clear();
                            selectedIndustry3DictModel = null;
                            industry3SelectPos = -1;
                            industry4List.clear();
                            selectedIndustry4DictModel = null;
                            industry4SelectPos = -1;

                            refreshView();
                            // The child request runs after the new parent is stored, because
                            // getTrialIndustry reads its code as le1; for example, picking code A
                            // asks for {root, le1:A}.
                            trialFillSelectType = 2;
                            getTrialIndustry(trialFillSelectType);
                        }

                        @Override
                        public void cancel() {
                            L.i("INormalSelectCallback---cancel");
                        }
                    });
        }
        industry1Dialog.setShowTagData(null)
                .setSeleListData(list)
                .setOnlyContentMode(true)
                .setSelectPos(selectPos)
                .show();
    }

    /**
     * 选择行业2
     *
     * @param list
     * @param selectPos
     */
    public void showBottomSelectIndustry2Dialog(List<String> list, int selectPos) {
        if (industry2Dialog == null) {
            industry2Dialog = new NormalBottomSelectDialog(this)
                    .setCallback(new INormalSelectCallback() {
                        @Override
                        public void selectPos(int pos, Object object) {
                            L.debug("str==" + industry2Dialog.getDataList().get(pos) + "pos==" + pos);
                            // Picking level 2 clears levels 3 and 4, then asks for level 3 using
                            // both parent codes.
                            industry2SelectPos = pos;
                            selectedIndustry2DictModel = industry2List.get(pos);
                            industry3List.clear();
                            selectedIndustry3DictModel = null;
                            industry3SelectPos = -1;
                            industry4List.clear();
                            selectedIndustry4DictModel = null;
                            industry4SelectPos = -1;

                            refreshView();
                            trialFillSelectType = 3;
                            getTrialIndustry(trialFillSelectType);
                        }

                        @Override
                        public void cancel() {
                            L.i("INormalSelectCallback---cancel");
                        }
                    });
        }
        industry2Dialog.setShowTagData(null)
                .setSeleListData(list)
                .setOnlyContentMode(true)
                .setSelectPos(selectPos)
                .show();
    }

    /**
     * 选择行业3
     *
     * @param list
     * @param selectPos
     */
    public void showBottomSelectIndustry3Dialog(List<String> list, int selectPos) {
        if (industry3Dialog == null) {
            industry3Dialog = new NormalBottomSelectDialog(this)
                    .setCallback(new INormalSelectCallback() {
                        @Override
                        public void selectPos(int pos, Object object) {
                            L.debug("str==" + industry3Dialog.getDataList().get(pos) + "pos==" + pos);
                            // Picking level 3 clears only level 4, then requests level 4 with le1
                            // to le3.
                            industry3SelectPos = pos;
                            selectedIndustry3DictModel = industry3List.get(pos);
                            industry4List.clear();
                            selectedIndustry4DictModel = null;
                            industry4SelectPos = -1;

                            refreshView();
                            trialFillSelectType = 4;
                            getTrialIndustry(trialFillSelectType);
                        }

                        @Override
                        public void cancel() {
                            L.i("INormalSelectCallback---cancel");
                        }
                    });
        }
        industry3Dialog.setShowTagData(null)
                .setSeleListData(list)
                .setOnlyContentMode(true)
                .setSelectPos(selectPos)
                .show();
    }

    /**
     * 选择行业4
     *
     * @param list
     * @param selectPos
     */
    public void showBottomSelectIndustry4Dialog(List<String> list, int selectPos) {
        if (industry4Dialog == null) {
            industry4Dialog = new NormalBottomSelectDialog(this)
                    .setCallback(new INormalSelectCallback() {
                        @Override
                        public void selectPos(int pos, Object object) {
                            L.debug("str==" + industry4Dialog.getDataList().get(pos) + "pos==" + pos);
                            // Level 4 is the last industry level, so picking it starts no request
                            // and clears nothing.
                            industry4SelectPos = pos;
                            selectedIndustry4DictModel = industry4List.get(pos);

                            refreshView();
                        }

                        @Override
                        public void cancel() {
                            L.i("INormalSelectCallback---cancel");
                        }
                    });
        }
        industry4Dialog.setShowTagData(null)
                .setSeleListData(list)
                .setOnlyContentMode(true)
                .setSelectPos(selectPos)
                .show();
    }

    /**
     * 选择国家
     *
     * @param list
     * @param selectPos
     */
    public void showBottomSelectCountryDialog(List<String> list, int selectPos) {
        if (countryDialog == null) {
            countryDialog = new NormalBottomSelectDialog(this)
                    .setCallback(new INormalSelectCallback() {
                        @Override
                        public void selectPos(int pos, Object object) {
                            L.debug("str==" + countryDialog.getDataList().get(pos) + "pos==" + pos);
                            // Picking a country clears province, city and district before
                            // repainting, then loads provinces for that country.
                            countrySelectPos = pos;
                            selectedCountryDictModel = countryList.get(pos);

                            provinceList.clear();
                            selectedProvinceDictModel = null;
                            provinceSelectPos = -1;
                            cityList.clear();
                            selectedCityDictModel = null;
                            citySelectPos = -1;
                            districtList.clear();
                            selectedDistrictDictModel = null;
                            districtSelectPos = -1;
                            refreshView();
                            trialFillAreaSelectType = 2;
                            getTrialAreas(trialFillAreaSelectType);//根据选择的国家获取省份
                        }

                        @Override
                        public void cancel() {
                            L.i("INormalSelectCallback---cancel");
                        }
                    });
        }
        countryDialog.setShowTagData(null)
                .setSeleListData(list)
                .setOnlyContentMode(true)
                .setSelectPos(selectPos)
                .show();
    }

    /**
     * 选择省份
     *
     * @param list
     * @param selectPos
     */
    public void showBottomSelectProvinceDialog(List<String> list, int selectPos) {
        if (provinceDialog == null) {
            provinceDialog = new NormalBottomSelectDialog(this)
                    .setCallback(new INormalSelectCallback() {
                        @Override
                        public void selectPos(int pos, Object object) {
                            L.debug("str==" + provinceDialog.getDataList().get(pos) + "pos==" + pos);
                            // Picking a province clears city and district, then asks for cities
                            // with the country and province codes.
                            provinceSelectPos = pos;
                            selectedProvinceDictModel = provinceList.get(pos);

                            cityList.clear();
                            selectedCityDictModel = null;
                            citySelectPos = -1;
                            districtList.clear();
                            selectedDistrictDictModel = null;
                            districtSelectPos = -1;
                            refreshView();
                            trialFillAreaSelectType = 3;
                            getTrialAreas(trialFillAreaSelectType);//根据选择的省份获取城市
                        }

                        @Override
                        public void cancel() {
                            L.i("INormalSelectCallback---cancel");
                        }
                    });
        }
        provinceDialog.setShowTagData(null)
                .setSeleListData(list)
                .setOnlyContentMode(true)
                .setSelectPos(selectPos)
                .show();
    }


    /**
     * 选择城市
     *
     * @param list
     * @param selectPos
     */
    public void showBottomSelectCityDialog(List<String> list, int selectPos) {
        if (cityDialog == null) {
            cityDialog = new NormalBottomSelectDialog(this)
                    .setCallback(new INormalSelectCallback() {
                        @Override
                        public void selectPos(int pos, Object object) {
                            L.debug("str==" + cityDialog.getDataList().get(pos) + "pos==" + pos);
                            // Picking a city clears only the district level, then asks for
                            // districts with all three parent codes.
                            citySelectPos = pos;
                            selectedCityDictModel = cityList.get(pos);

                            districtList.clear();
                            selectedDistrictDictModel = null;
                            districtSelectPos = -1;
                            refreshView();
                            trialFillAreaSelectType = 4;
                            getTrialAreas(trialFillAreaSelectType);//根据选择的城市获取区县
                        }

                        @Override
                        public void cancel() {
                            L.i("INormalSelectCallback---cancel");
                        }
                    });
        }
        cityDialog.setShowTagData(null)
                .setSeleListData(list)
                .setOnlyContentMode(true)
                .setSelectPos(selectPos)
                .show();
    }

    /**
     * 选择区县
     *
     * @param list
     * @param selectPos
     */
    public void showBottomSelectDistrictDialog(List<String> list, int selectPos) {
        if (districtDialog == null) {
            districtDialog = new NormalBottomSelectDialog(this)
                    .setCallback(new INormalSelectCallback() {
                        @Override
                        public void selectPos(int pos, Object object) {
                            L.debug("str==" + districtDialog.getDataList().get(pos) + "pos==" + pos);
                            // District is the last address level: the pick is stored and the rows
                            // are repainted, with no further request.
                            districtSelectPos = pos;
                            selectedDistrictDictModel = districtList.get(pos);
                            refreshView();
                        }

                        @Override
                        public void cancel() {
                            L.i("INormalSelectCallback---cancel");
                        }
                    });
        }
        districtDialog.setShowTagData(null)
                .setSeleListData(list)
                .setOnlyContentMode(true)
                .setSelectPos(selectPos)
                .show();
    }


}
