/*
 * Shows the signed-in user's profile from shared preferences: avatar, real name, account, phone,
 * organisation and address. Field labels appear in English or Chinese. Nothing is fetched over the
 * network here, so the screen shows whatever the preferences hold when initData runs. The address
 * row is shown only for user type "1", and the back button closes the screen.
 */
package com.soldalio.ui.activity.usercenter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPStaticUtils;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.utils.ImageUtils;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;

public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.tv_user_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_account_num)
    TextView tvAccountNum;
    @BindView(R.id.tv_phonenum)
    TextView tvPhoneNum;
    @BindView(R.id.tv_org)
    TextView tvOrg;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.layout_address)
    ViewGroup layoutAddress;

    @BindView(R.id.tv_title_head_photo)
    TextView tv_title_head_photo;

    @BindView(R.id.tv_real_name)
    TextView tv_real_name;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_title_phonenum)
    TextView tv_title_phonenum;
    @BindView(R.id.tv_organization_text)
    TextView tv_organization_text;
    @BindView(R.id.tv_user_address)
    TextView tv_user_address;

    /**
     * Set from preferences in initData; used only there to load the avatar.
     */
    private String photoPath;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        getIbtToolbarLeft().setVisibility(View.VISIBLE);
        getIbtToolbarLeft().setImageResource(R.mipmap.ic_arrow_left);
        getIbtToobarRight().setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        if (LanguageManager.isEnglish()) {
            tv_title_head_photo.setText(R.string.head_photo_en);

            tv_real_name.setText(R.string.real_name_en);
            tv_account.setText(R.string.account_en);
            tv_title_phonenum.setText(R.string.phonenum_en);
            tv_organization_text.setText(R.string.organization_text_en);
            tv_user_address.setText(R.string.user_address_en);
        } else {
            tv_title_head_photo.setText(R.string.head_photo);

            tv_real_name.setText(R.string.real_name);
            tv_account.setText(R.string.account);
            tv_title_phonenum.setText(R.string.phonenum);
            tv_organization_text.setText(R.string.organization_text);
            tv_user_address.setText(R.string.user_address);
        }


        // The avatar is loaded only when a stored path exists; otherwise ivPhoto keeps the image
        // set in the layout. The loader receives Utils.getPicUrl(photoPath) with ic_photo_default
        // as its fallback image.
        photoPath = SPStaticUtils.getString("userPhoto");
        if (!TextUtils.isEmpty(photoPath)) {
            ImageUtils.loadRoundImageViewNoCache(App.context, Utils.getPicUrl(photoPath),
                    ivPhoto, R.mipmap.ic_photo_default);
        }

        String realName = SPStaticUtils.getString("userName");
        String accountNum = SPStaticUtils.getString("userAccount");
        String phone = SPStaticUtils.getString("phoneNum");
        String org = SPStaticUtils.getString("userOrg");
        String userType = SPStaticUtils.getString("userType");
        String address = SPStaticUtils.getString("userAddress");
        // The address text is set even when the row holding it is hidden just below.
        tvAddress.setText(address);

        // Any userType other than "1" hides the address row, including an absent value. For
        // example, "2" hides it and "1" keeps it visible.
        if (!"1".equals(userType)) {
            layoutAddress.setVisibility(View.GONE);
        }

        tvRealName.setText(realName);
        tvAccountNum.setText(accountNum);
        tvPhoneNum.setText(phone);
        tvOrg.setText(org);
    }

    /**
     * Only the back button has a case here; the other listed id reaches default and does nothing.
     */
    @OnClick({R.id.ibt_toolbar_left, 2131297182})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_toolbar_left:
                // Closes with finish directly, unlike SettingActivity, which goes through
                // onBackPressed.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected String getPageTitle() {
        // The title string is resolved through App.context, not through this activity.
        if (LanguageManager.isEnglish()) {
            return App.context.getString(R.string.user_center_en);
        }
        return App.context.getString(R.string.user_center);
    }
}
