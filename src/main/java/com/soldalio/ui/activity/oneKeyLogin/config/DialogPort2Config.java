/*
 * Sets up the one-key login authorization page to show as a portrait dialog. configAuthPage first
 * installs a click listener that logs SDK event codes and, on three of them, closes both the page
 * and the host activity. It then clears earlier custom registrations, picks an orientation and
 * sizes the dialog from the screen. Last, it registers a custom action bar layout and applies the
 * full UI config. The listener and the close button both act through the inherited mAuthHelper and
 * mActivity.
 */
package com.soldalio.ui.activity.oneKeyLogin.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.nirvana.tools.core.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogPort2Config extends BaseUIConfig{

    private final String TAG = "DialogPortConfig";
    /**
     * Read once in the constructor from the activity and later passed to setPackageName in the UI
     * config.
     */
    private String mPackageName;

    public DialogPort2Config(Activity activity, PhoneNumberAuthHelper authHelper) {
        super(activity, authHelper);
        mPackageName = AppUtils.getPackageName(activity);
    }

    @Override
    public void configAuthPage() {
        // Each SDK click event arrives as a code string plus an optional JSON payload; codes not
        // listed in the switch fall to the default branch and are ignored.
        mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                // An empty payload leaves jsonObject null, while a malformed one is replaced by an
                // empty JSONObject, so the opt lookups on it return defaults such as false or an
                // empty string.
                JSONObject jsonObject = null;
                try {
                    if (!TextUtils.isEmpty(jsonObj)) {
                        jsonObject = new JSONObject(jsonObj);
                    }
                } catch (JSONException e) {
                    jsonObject = new JSONObject();
                }
                switch (code) {
                    // Codes 700000, 700010 and 700011 share one exit path: quitLoginPage is
                    // followed by finishing mActivity, so the host activity closes along with the
                    // page.
                    case "700000":
                        Log.e(TAG, "点击了授权页默认返回按钮");
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                        break;
                    // Codes 700001 through 700004 only log or read the payload and leave the page
                    // open.
                    case "700001":
                        Log.e(TAG, "点击了授权页默认切换其他登录方式");
                        break;
                    case "700002":
                        jsonObject.optBoolean("isChecked");
                        break;
                    case "700003":
                        Log.e(TAG, "checkbox状态变为" + jsonObject.optBoolean("isChecked"));
                        break;
                    case "700004":
                        String name = jsonObject.optString("name");
                        String url = jsonObject.optString("url");
                        Log.e(TAG, "点击协议，name: " + name + ", url: " + url);
                        break;
                    case "700010":
                        Log.e(TAG, "用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制");
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                        break;
                    case "700011":
                        Log.e(TAG, "用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制");
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                        break;
                    default:
                        break;
                }

            }
        });
        // Removing both kinds of registration before the XML layout is added below keeps repeated
        // calls to configAuthPage from leaving earlier custom views registered.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        int screenOrientation;
        // Only API level 26 gets SCREEN_ORIENTATION_BEHIND, which follows the activity underneath;
        // every other level locks the page to sensor portrait. The same value is passed to
        // setScreenOrientation at the end.
        if (Build.VERSION.SDK_INT == 26) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        // Runs before the size math, so mScreenWidthDp and mScreenHeightDp are read only after the
        // orientation has been chosen.
        updateScreenSize(screenOrientation);
        // The dialog takes 85% of the width and 40% of the height in dp; for a 360 x 640 dp screen
        // that gives 306 x 256, with the int casts truncating any fraction.
        int dialogWidth = (int) (mScreenWidthDp * 0.85f);
        int dialogHeight = (int) (mScreenHeightDp * 0.4f);

        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_port_dialog_action_bar, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        //授权页action bar 设置
                        findViewById(R.id.tv_title).setVisibility(View.GONE);
                        // This close button calls quitLoginPage only and does not finish
                        // mActivity, unlike the exit codes handled in the listener.
                        findViewById(R.id.btn_close)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mAuthHelper.quitLoginPage();
                                    }
                                });
                    }
                })
                .build());
        // Starts with the address used when LanguageManager reports English and switches to the
        // other address otherwise; the result becomes the link of the first app privacy item.
        String accountUrl="https://www.vendor.example/ngyszcen";

        boolean isEnglish = LanguageManager.isEnglish();
        if (!isEnglish) {
            accountUrl="https://www.vendor.example/ngyszc";
        }
        // Each label comes from Utils.getStrByLanguage with a pair of resources, the second ending
        // in _en. The navigation bar, switch-account entry, return button and logo are hidden, and
        // setDialogBottom(false) keeps the dialog from being attached to the bottom. Width, height
        // and orientation reuse the values computed above.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setNumFieldOffsetY(0)
                .setNumberSizeDp(24)
                .setNumberColor(Color.parseColor("#2B2B2B"))
                .setLogBtnText(Utils.getStrByLanguage(R.string.one_click_login_for_local_number, R.string.one_click_login_for_local_number_en))
                .setLogBtnMarginLeftAndRight(28)
                .setLogBtnHeight(42)
                .setLogBtnTextSizeDp(16)
                .setLogBtnBackgroundPath("login_btn_bg") // 登录按钮背景图
                .setLogBtnOffsetY(60)
                .setLogBtnToastHidden(true)
                .setPrivacyBefore(Utils.getStrByLanguage(R.string.agree1, R.string.agree1_en))
                .setAppPrivacyOne(Utils.getStrByLanguage(R.string.privacy_policy, R.string.privacy_policy_en), accountUrl)
                .setAppPrivacyColor(Color.parseColor("#666666"), Color.parseColor("#1584B8"))
                .setPrivacyConectTexts(new String[]{Utils.getStrByLanguage(R.string.and, R.string.and_en), ",", Utils.getStrByLanguage(R.string.and, R.string.and_en)})
                .setPrivacyOperatorIndex(2)
                .setPrivacyState(false)
                .setNavHidden(true)
                .setSwitchAccHidden(true)
                .setNavReturnHidden(true)
                // 设置dialog模式
                .setDialogBottom(false)
                .setPackageName(mPackageName)
                .setNavColor(Color.TRANSPARENT)
                .setWebNavColor(Color.WHITE)
                .setWebNavTextColor(Color.parseColor("#333333"))
                .setWebNavReturnImgDrawable(App.context.getDrawable(R.mipmap.ic_arrow_left))
                .setLogoHidden(true)
                .setPageBackgroundPath("dialog_page_background") //弹窗背景图
                .setAuthPageActIn("in_activity","out_activity")
                .setAuthPageActOut("in_activity","out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setDialogWidth(dialogWidth)
                .setDialogHeight(dialogHeight)
                .setScreenOrientation(screenOrientation)
                .create());

    }
}
