/*
 * Shows the systems a trial applicant can choose, lets the user tick one or more, and forwards the
 * chosen codes with the applicant's phone number to TrialFillActivity. initView reads the phone
 * number from the incoming intent. initData fetches the list on an IO thread and delivers it on
 * the main thread to setTrilSystemResponse, which stores it in mSystemList and builds the
 * RecyclerView adapter. Tapping a row flips that item's selected flag, and refreshView then
 * rebuilds systemCodeList and the enabled state of the confirm button. Pressing that button sends
 * the list on.
 */
package com.soldalio.ui.activity.attention;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.constant.Constants;
import com.soldalio.model.login.SystemResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.utils.ActivityManagerApplication;
import com.soldalio.utils.ImageUtils;
import com.soldalio.utils.L;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TrialSystemActivity extends BaseActivity {

    @BindView(R.id.bt_ensure)
    AppCompatButton bt_ensure;

    @BindView(R.id.nav_bar)
    ConstraintLayout nav_bar;

    @BindView(R.id.nav_title)
    TextView nav_title;

    @BindView(R.id.nav_sub_title)
    TextView nav_sub_title;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Built lazily on the first non-empty list; later lists only trigger notifyDataSetChanged on
     * this same instance.
     */
    private BaseQuickAdapter mSystemAdapter;
    /**
     * Codes of the selected systems, rebuilt by refreshView after every toggle and sent under
     * "trialApplyCodeList".
     */
    private ArrayList<String> systemCodeList = new ArrayList<>();

    /**
     * Row click handlers index into this list by layout position, so it must line up with the rows
     * the adapter shows.
     */
    List<SystemResponse.SystemInfo> mSystemList;

    private String mMobilePhone;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_trial_system;
    }

    @Override
    protected String getPageTitle() {
        return Utils.getStrByLanguage(R.string.select_system, R.string.select_system_en);
    }

    @Override
    protected void initView() {
        getToolbarLayout().setVisibility(View.GONE);
        // The stock toolbar is hidden and the custom nav bar is padded by the status bar height so
        // its content starts below the status bar.
        nav_bar.setPadding(0, Constants.statusBarHeight, 0, 0);
        nav_title.setText(Utils.getStrByLanguage(R.string.select_system, R.string.select_system_en));
        nav_sub_title.setText(Utils.getStrByLanguage(R.string.select_you_want_system, R.string.select_you_want_system_en));
        bt_ensure.setText(Utils.getStrByLanguage(R.string.next_step_fill, R.string.next_step_fill_en));

        // Handed on unchanged to TrialFillActivity under the same key.
        mMobilePhone = getIntent().getStringExtra("trialApplyMobilePhone");
        L.debug("mMobilePhone==" + mMobilePhone);
        ActivityManagerApplication.addDestoryActivity(this, "TrialSystemActivity");
    }

    @Override
    protected void initData() {
        // Every outcome (success, non-success status, error) goes through setTrilSystemResponse,
        // which dismisses this dialog.
        Utils.showProgressDialog(this);
        ApiManager.getRequest().trialSystems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SystemResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SystemResponse systemResponse) {
                        // A response with a non-success status is handled like a network error: a
                        // null list hides the recycler.
                        if (NetUtils.isRequestSuccess(systemResponse)) {
                            setTrilSystemResponse(systemResponse.getData());
                        } else {
                            setTrilSystemResponse(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        setTrilSystemResponse(null);
                    }
                });
    }

    /**
     * Dismisses the progress dialog, keeps the list for the click handlers and refreshView, then
     * shows it.
     */
    private void setTrilSystemResponse(List<SystemResponse.SystemInfo> systemList) {

        Utils.dimissProgressDialog();
        L.debug("systemList==" + systemList);
        this.mSystemList = systemList;

        setAdapter(systemList);

    }

    private void setAdapter(List<SystemResponse.SystemInfo> systemList) {

        // A null or empty list hides the recycler and returns before touching the adapter.
        if (systemList == null || systemList.size() == 0) {
            recycler.setVisibility(View.GONE);
            return;
        } else {
            recycler.setVisibility(View.VISIBLE);
        }

        if (mSystemAdapter == null) {
            mSystemAdapter = new BaseQuickAdapter<SystemResponse.SystemInfo, BaseViewHolder>(R.layout.item_system, systemList) {
                @Override
                protected void convert(BaseViewHolder helper, SystemResponse.SystemInfo item) {

                    // Only the first row shows the top margin view; all others have it gone.
                    if (helper.getLayoutPosition() == 0) {
                        helper.setGone(R.id.top_margin, false);
                    } else {
                        helper.setGone(R.id.top_margin, true);
                    }

                    ImageView tv_selected = helper.getView(R.id.selected_imageView);

                    // Rows are recycled, so the check mark is set from the item's selected flag on every bind.
                    tv_selected.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);

                    ImageView iv_system_image = helper.getView(R.id.iv_system_imageView);
                    // The picture URL comes from Utils.getPicUrl, with pic_default as the
                    // placeholder image.
                    ImageUtils.loadImageView(App.context, Utils.getPicUrl(item.getSystemImage()), iv_system_image, R.mipmap.pic_default);

                    helper.setText(R.id.tv_title, item.getSystemName());
                    TextView tv_system_desc = helper.getView(R.id.tv_system_desc);
                    String desc = Utils.getStr(item.getSystemDesc(), "");
                    tv_system_desc.setText(desc);
                    // Each bind resets the description to two lines and the arrow to the state set
                    // by rotatePic(..., true), so a recycled row never keeps another item's
                    // expanded state.
                    tv_system_desc.setMaxLines(2);

                    ImageView expland_imageView = helper.getView(R.id.expland_imageView);
                    Utils.rotatePic(expland_imageView, true);

                    RelativeLayout expland_relativeLayout = helper.getView(R.id.expland_relativeLayout);


                    expland_relativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changeLayoutState(tv_system_desc, expland_imageView);
                        }
                    });

                    ConstraintLayout system_bg = helper.getView(R.id.system_bg);
                    system_bg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The new state comes from whether the check mark is visible; it is
                            // written both to the view and to the item in mSystemList, so the next
                            // bind and refreshView see the same value.
                            SystemResponse.SystemInfo info = mSystemList.get(helper.getLayoutPosition());
                            if (tv_selected.getVisibility() == View.GONE) {
                                tv_selected.setVisibility(View.VISIBLE);
                                info.setSelected(true);
                            } else {
                                tv_selected.setVisibility(View.GONE);
                                info.setSelected(false);
                            }
                            // Recomputes the selected codes and the button state after each
                            // toggle.
                            refreshView();
                        }
                    });
                }
            };
            recycler.setLayoutManager(new LinearLayoutManager(App.context));
            recycler.setAdapter(mSystemAdapter);
        } else {
            mSystemAdapter.notifyDataSetChanged();
        }
    }


    /**
     * A rotation of exactly 0 leads to the collapsed state (two lines, rotatePic true); any other
     * rotation expands the text to 1000 lines with rotatePic false.
     */
    private void changeLayoutState(TextView systemDesView, ImageView expland_imageView) {
        L.debug("expland_imageView.getRotation==" + expland_imageView.getRotation());
        if (expland_imageView.getRotation() == 0) {
            Utils.rotatePic(expland_imageView, true);
            systemDesView.setMaxLines(2);
        } else {
            Utils.rotatePic(expland_imageView, false);
            systemDesView.setMaxLines(1000);
        }
    }

    private void refreshView() {

        // Cleared first so codes of items that were just deselected drop out.
        systemCodeList.clear();

        for (int i = 0; i < mSystemList.size(); i++) {
            SystemResponse.SystemInfo systemInfo = mSystemList.get(i);
            L.debug("systemInfo.isSelected==" + systemInfo.getSystemName() + systemInfo.isSelected());
            if (systemInfo.isSelected()) {
                String code = Utils.getStr(systemInfo.getSystemCode(), "");
                // A selected item with a missing or empty code is skipped, so it cannot enable the
                // button. Example: two items selected, one with code "" gives a list of size 1 and
                // the button is enabled.
                if (code.length() > 0) {
                    systemCodeList.add(code);
                }
            }
        }
        // Activated and enabled always change together, so the button's look matches whether it
        // can be pressed.
        if (systemCodeList.size() == 0) {
            bt_ensure.setActivated(false);
            bt_ensure.setEnabled(false);
        } else {
            bt_ensure.setActivated(true);
            bt_ensure.setEnabled(true);
        }

    }

    @OnClick({R.id.back_btn_left, R.id.bt_ensure})
    public void onViewClick(View view) {

        // Returns early when Utils.oneClickCheck reports false, which drops clicks on either
        // button.
        if (!Utils.oneClickCheck()) {
            return;
        }

        switch (view.getId()) {
            case R.id.back_btn_left:
                finish();
                break;

            case R.id.bt_ensure:
                L.debug("bt_ensure---");
                L.debug("systemCodeList==" + systemCodeList);

                Intent intent = new Intent(this, TrialFillActivity.class);
                intent.putExtra("trialApplyMobilePhone", mMobilePhone);
                // Passes systemCodeList itself; TrialFillActivity reads it under
                // "trialApplyCodeList".
                intent.putStringArrayListExtra("trialApplyCodeList", systemCodeList);

                goToActivity(intent);
                break;

            default:
                break;
        }
    }
}
