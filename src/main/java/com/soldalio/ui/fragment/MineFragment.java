/*
 * Builds the user-centre page. It shows cached name, organisation and photo from shared
 * preferences, then asks `MinePresenter` for fresh user info and the unread message count, which
 * arrive through `setUserInfoResponse` and `setUnReadMsgCount`. Labels are switched between
 * English and the default language each time `initData` runs, and `onResume` reruns it whenever
 * the page is visible. Clicks open the matching user-centre activities. Logout asks for
 * confirmation, sends a JPush registration removal without waiting for its result, clears the
 * stored login values and restarts at the login screen on a cleared task.
 */
package com.soldalio.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseMainFragment;
import com.soldalio.model.login.UserInfoResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.presenter.MinePresenter;
import com.soldalio.ui.activity.LoginActivity;
import com.soldalio.ui.activity.usercenter.AboutUsActivity;
import com.soldalio.ui.activity.usercenter.AlarmCenterActivity;
import com.soldalio.ui.activity.usercenter.FeedbackActivity;
import com.soldalio.ui.activity.usercenter.MessageCenterActivity;
import com.soldalio.ui.activity.usercenter.MyCollectionActivity;
import com.soldalio.ui.activity.usercenter.SettingActivity;
import com.soldalio.ui.activity.usercenter.UserInfoActivity;
import com.soldalio.ui.dialog.NormalEnsureCancelDialog;
import com.soldalio.ui.viewinterface.IMineView;
import com.soldalio.utils.ImageUtils;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MineFragment extends BaseMainFragment<IMineView, MinePresenter> implements IMineView {
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_user_name)
    TextView tvRealName;
    @BindView(R.id.tv_org)
    TextView tvOrg;
    @BindView(R.id.tv_org_desc)
    TextView tv_org_desc;
    @BindView(R.id.tv_messageTitle)
    TextView tv_messageTitle;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R.id.layout_my_collection)
    ViewGroup layoutCollection;
    @BindView(R.id.tv_my_collection)
    TextView tv_my_collection;
    @BindView(R.id.layout_alarm)
    ViewGroup layoutAlarm;
    @BindView(R.id.tv_alarm_center)
    TextView tv_alarm_center;
    @BindView(R.id.tv_setting)
    TextView tv_setting;
    @BindView(R.id.tv_about_us)
    TextView tv_about_us;
    @BindView(R.id.tv_feedback)
    TextView tv_feedback;
    @BindView(R.id.bt_log_out)
    Button logOutButton;

    /**
     * Photo path from preferences as last loaded by `initData`. `setUserInfoResponse` compares the
     * server's path with it to decide whether to reload the image.
     */
    private String photoPath;

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    protected String getPageTitle() {
        // The title string is chosen on each call, so it follows the language setting current at
        // that moment.
        return LanguageManager.isEnglish() ? App.context.getString(R.string.mine_en) : App.context.getString(R.string.mine);
    }

    @Override
    protected void initView() {
        //Presenter 中有通过网络请求更新
        String userRealName = SPStaticUtils.getString("userName");
        String userOrgName = SPStaticUtils.getString("userOrg");

        tvRealName.setText(userRealName);
        tvOrg.setText(userOrgName);
        // A cached user type of "1" hides the collection and alarm entries. Nothing in this class
        // makes them visible again.
        if ("1".equals(SPStaticUtils.getString("userType"))){
            layoutCollection.setVisibility(View.GONE);
            layoutAlarm.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initToobar() {
        getIbtToolbarLeft().setVisibility(View.GONE);
        getIbtToobarRight().setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // All labels are reset on every call, so the page picks up a language change when it is
        // resumed.
        boolean english = LanguageManager.isEnglish();
        if(english){
            tv_org_desc.setText(R.string.organization_en);
            tv_messageTitle.setText(R.string.message_en);
            tv_my_collection.setText(R.string.my_collection_en);
            tv_alarm_center.setText(R.string.alarm_center_en);
            tv_setting.setText(R.string.setting_en);
            tv_about_us.setText(R.string.about_us_en);
            tv_feedback.setText(R.string.feedback_en);
            logOutButton.setText(R.string.log_out_en);
        }else {
            tv_org_desc.setText(R.string.organization);
            tv_messageTitle.setText(R.string.message);
            tv_my_collection.setText(R.string.my_collection);
            tv_alarm_center.setText(R.string.alarm_center);
            tv_setting.setText(R.string.setting);
            tv_about_us.setText(R.string.about_us);
            tv_feedback.setText(R.string.feedback);
            logOutButton.setText(R.string.log_out);
        }

        photoPath = SPStaticUtils.getString("userPhoto");
        // With no cached path, the image view is left with whatever the layout supplies.
        if(!TextUtils.isEmpty(photoPath)) {
            ImageUtils.loadRoundImageViewNoCache(App.context, Utils.getPicUrl(photoPath), ivPhoto, R.mipmap.ic_photo_default);
        }

        //刷新用户信息地址
        mPresenter.queryUserInfo();
        //请求未读消息次数
        mPresenter.queryMsgCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes labels, photo, user info and message count each time the visible page resumes,
        // not only on first creation.
        if (isVisible()) {
            initData();
        }
    }

    @OnClick({R.id.layout_user_info,R.id.layout_message,R.id.layout_my_collection,R.id.layout_alarm,R.id.layout_setting,
            R.id.layout_about_us,R.id.layout_feedback,R.id.bt_log_out,R.id.tv_message_count})
    public void onViewClick(View view){
        // The click is dropped whenever `Utils.oneClickCheck()` returns false.
        if(!Utils.oneClickCheck())return;
        switch (view.getId()){
            case R.id.layout_user_info:
                //跳转到用户信息
                startActivity(new Intent(getActivity(),UserInfoActivity.class));
                break;
            case R.id.layout_message://消息中心
            // The unread-count badge leads to the same message centre as the message row.
            case R.id.tv_message_count://未读消息数量
                startActivity(new Intent(getActivity(),MessageCenterActivity.class));
                break;
            case R.id.layout_my_collection://我的收藏
                startActivity(new Intent(getActivity(),MyCollectionActivity.class));
                break;
            case R.id.layout_alarm://报警中心
                startActivity(new Intent(getActivity(),AlarmCenterActivity.class));
                break;
            case R.id.layout_setting://设置
                startActivity(new Intent(getActivity(),SettingActivity.class));
                break;
            case R.id.layout_about_us://关于我们
                startActivity(new Intent(getActivity(),AboutUsActivity.class));
                break;
            case R.id.layout_feedback://意见反馈
                startActivity(new Intent(getActivity(),FeedbackActivity.class));
                break;
            case R.id.bt_log_out://退出登录
                showLogOutEnsureDialog();
                break;
            default:break;
        }
    }
    private void showLogOutEnsureDialog() {
        //提示 是否确认退出登录
        NormalEnsureCancelDialog normalEnsureCancelDialog = new NormalEnsureCancelDialog(getActivity(),new NormalEnsureCancelDialog.DialogClickListener(){
            // Logout runs only on confirmation; cancelling leaves the session untouched.
            @Override
            public void onEnsure() {
                //退出登录
                exitLogin();
            }

            @Override
            public void onCancel() {

            }
        });
        normalEnsureCancelDialog.setMessage(Utils.getStrByLanguage(R.string.log_out_ensure_tip,R.string.log_out_ensure_tip_en));
        normalEnsureCancelDialog.show();
    }
    private void exitLogin(){
        //解除极光绑定
        unBindingJPushData();
        //跳转页面 清除登录信息
        SPStaticUtils.remove("loginToken");
        App.token = "";
        SPStaticUtils.remove("userIsLogin");
        SPStaticUtils.remove("password");
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // 清除返回栈
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }
    //解除极光绑定
    private void unBindingJPushData(){
        // The JPush API client is set up first so that `getJPUSHRequest()` below has a client to
        // use. The device's registration ID is read from the JPush SDK.
        ApiManager.getInstance().initJPush();
        ApiManager.initJPUSHRetrofit();
        String registrationId = JPushInterface.getRegistrationID(App.context);
        unBindingDeviceAliasRequest(SPStaticUtils.getString("userTag",""),registrationId);
    }
    //极光 解除绑定
    private void unBindingDeviceAliasRequest(final String tagStr, String registrationId) {
        // Builds the JSON body {"registration_ids":{"remove":[id]}} asking for this device's
        // registration ID to be removed from the stored user tag.
        Map<String ,List<String>> regId = new HashMap<>();
        List<String> regitstatrionlist = new ArrayList<>();
        regitstatrionlist.add(registrationId);
        regId.put("remove", regitstatrionlist);
        Map<String ,Object> pushJson = new HashMap<>();
        pushJson.put("registration_ids",regId);
        String bindJson = GsonUtils.toJson(pushJson);
        L.xylDebug("requestJson----->"+bindJson);
        RequestBody requestBody = RequestBody.Companion.create(bindJson, MediaType.parse("application/json; charset=utf-8"));
        // The request runs on the IO scheduler and reports back on the main thread. Both success
        // and failure are only logged, so a failed removal does not stop logout.
        ApiManager.getJPUSHRequest().deleteDeviceAlias(tagStr,requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Void>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Void unused) {

                        L.xylDebug("onSuccess unused");

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.xylDebug("getLocalizedMessage=="+e.getLocalizedMessage());

                    }
                });

    }
    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void setUserInfoResponse(UserInfoResponse.User user) {
        // A null user means nothing changed, so the cached display is kept.
        if (user!= null){
            L.debug("setUserInfoResponse---newUser!!!");
            // The image is reloaded only when a cached path exists and the server's path differs
            // from it. With no cached path, the new image is not loaded here.
            if(!TextUtils.isEmpty(photoPath) && !photoPath.equals(user.getImageUrl())) {
                //若图片地址发生了变化
                ImageUtils.loadRoundImageViewNoCache(App.context, Utils.getPicUrl(user.getImageUrl()), ivPhoto, R.mipmap.ic_photo_default);
            }
            tvRealName.setText(user.getUserRealName());
            tvOrg.setText(user.getOrgName());
            // A location status of "1" hides the same two entries as a cached user type of "1"
            // does in `initView`.
            if ("1".equals(user.getLocationStatus())){
                layoutCollection.setVisibility(View.GONE);
                layoutAlarm.setVisibility(View.GONE);
            }
        }else {
            L.debug("setUserInfoResponse---no changed---");
        }
    }

    @Override
    public void setUnReadMsgCount(boolean needShow,String count) {
        // The badge shows the count text as given and is hidden entirely when `needShow` is false.
        if (needShow){
            tvMessageCount.setVisibility(View.VISIBLE);
            tvMessageCount.setText(count);
        }else {
            tvMessageCount.setVisibility(View.GONE);
        }
    }
}
