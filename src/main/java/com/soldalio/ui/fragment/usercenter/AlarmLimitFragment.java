/*
 * Shows a pageable list of alarms for an organization subtree, filtered by a date range and three
 * drop-down selectors, and lets the user confirm alarms one at a time (with an optional reason) or
 * all at once. Setup is a chain of network calls whose replies arrive on the main thread. The org
 * tree fills the org selector, the T_DIC_ALARMDEALSTATE dictionary fills the first selector,
 * T_DIC_OFFLINEALARMSTATE fills the second and the org's alarm levels fill the third, and only
 * then is page one requested. currAlarmPageType decides how far that chain runs, and only type 0
 * reaches the list request on its own. Every list load goes through loadDataWithPage, which
 * expands the chosen org into its descendants using the static departmentList and writes rows into
 * currFinalData, the list the adapter shows. currPage, the refresh layout's state and
 * currFinalData are shared by the refresh, load-more, selector, time picker and confirm paths.
 */
package com.soldalio.ui.fragment.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseFragment;
import com.soldalio.base.BaseResponse;
import com.soldalio.constant.Constants;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.device.DicTypeResponse.DicType;
import com.soldalio.model.interfaces.IPageSelectData;
import com.soldalio.model.usercenter.AlarmCenterRequest;
import com.soldalio.model.usercenter.AlarmCenterResponse;
import com.soldalio.model.usercenter.AlarmLevel;
import com.soldalio.model.usercenter.AlarmLimitResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.presenter.usercenter.AlarmCenterPresenter;
import com.soldalio.ui.activity.AlarmInfoActivity;
import com.soldalio.ui.dialog.AlarmReasonDialog;
import com.soldalio.ui.view.SelectDialogInPage;
import com.soldalio.ui.view.SelectTreeDialogInPageNew;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.viewinterface.usercenter.IAlarmCenterView;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Serves as the IAlarmCenterView for AlarmCenterPresenter and as the time picker's callback. The
 * network calls in this class go straight through ApiManager, and their replies are fed into the
 * IAlarmCenterView methods implemented here.
 */
public class AlarmLimitFragment extends BaseFragment<IAlarmCenterView, AlarmCenterPresenter> implements IAlarmCenterView, TimePickViewHelper.TimePickerCallback {


    /**
     * Raw org tree from the last successful tree request. It is static, so every instance shares
     * it. loadDataWithPage and limitAlarmConfirmAll walk it to expand an org into its descendants.
     * While it is still null, those requests keep only the single selected org id.
     */
    private static List<TreeModel> departmentList;

    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout layoutRefresh;

    @BindView(R.id.iv_select_icon)
    ImageView ivSelectIcon;
    @BindView(R.id.tv_curr_select)
    TextView tvTopCurrSelectOrg;
    @BindView(R.id.layout_top_warp)
    ViewGroup layoutTopSelectSwitch;
    @BindView(R.id.iv_triangle)
    ImageView ivTopTriangle;
    @BindView(R.id.tv_select_desc)
    TextView tvTopSelectDesc;
    @BindView(R.id.select_dialog_in_page)
    SelectTreeDialogInPageNew selectDialog_org;

    @BindView(R.id.layout_start_time)
    ViewGroup layoutStartTime;
    @BindView(R.id.layout_end_time)
    ViewGroup layoutEndTime;
    @BindView(R.id.tv_start_time_desc)
    TextView tv_start_time_desc;
    @BindView(R.id.tv_end_time_desc)
    TextView tv_end_time_desc;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    @BindView(R.id.iv_first_triangle)
    ImageView ivFirstTriangle;
    @BindView(R.id.iv_second_triangle)
    ImageView ivSecondTriangle;
    @BindView(R.id.iv_third_triangle)
    ImageView ivThirdTriangle;
    @BindView(R.id.layout_first_select)
    ViewGroup layoutFirstSelectSwitch;
    @BindView(R.id.layout_second_select)
    ViewGroup layoutSecondSelectSwitch;
    @BindView(R.id.layout_third_select)
    ViewGroup layoutThirdSelectSwitch;
    @BindView(R.id.tv_first_value)
    TextView tvFirstValue;
    @BindView(R.id.tv_second_value)
    TextView tvSecondValue;
    @BindView(R.id.tv_third_value)
    TextView tvThirdValue;

    @BindView(R.id.layout_param_select)
    ConstraintLayout layoutParamSelect;

    @BindView(R.id.recycler_alarm_list)
    RecyclerView recyclerAlarmList;
    @BindView(R.id.select_dialog_first)
    SelectDialogInPage selectDialog_first;
    @BindView(R.id.select_dialog_second)
    SelectDialogInPage selectDialog_second;
    @BindView(R.id.select_dialog_third)
    SelectDialogInPage selectDialog_third;

    @BindView(R.id.tv_first_title)
    TextView tvFirstTitle;
    @BindView(R.id.tv_second_title)
    TextView tvSecondTitle;
    @BindView(R.id.tv_third_title)
    TextView tvThirdTitle;

    @BindView(R.id.layout_confirm_all)
    ConstraintLayout layoutConfirmAll;
    @BindView(R.id.bt_confirm_all)
    AppCompatButton bt_confirm_all;

    private TimePickViewHelper mTimePickViewHelper;
    /**
     * Tree nodes in the order given to the org selector. The org callback uses the id it receives
     * as an index into this list, so the list must stay in step with the selector's data.
     */
    private LinkedList<TreeModel> mTreeLinkedList = new LinkedList<>();

    /**
     * Org to preselect on the first load, set through setInitOrgId. loadDataWithPage clears it, so
     * the preselection takes effect only once. When it is non-empty and isFromHomeMore is false,
     * the first selector also starts on code "0".
     */
    private String initOrgId;
    /**
     * Set by setPageFrom and reset to -1 by every list load.
     */
    private int pageFrom = -1;
    /**
     * One-based page number of the list. onLoadMore raises it before loading, every filter change
     * sets it back to 1, and a failed load-more steps it back down.
     */
    private int currPage = 1;
    /**
     * Page variant taken from the arguments. Type 0 runs the whole setup chain and ends with a
     * list request. Types 1 and 3 fill only the first selector through the chain, and type 2 fills
     * none of the selectors through it.
     */
    private int currAlarmPageType = 0;

    /**
     * Rows shown by the adapter, collected across pages. It is cleared and refilled in place and
     * never reassigned, because the adapter is built once around this list.
     */
    private List<AlarmLimitResponse.AlarmInfo> currFinalData = new ArrayList<>();
    private BaseQuickAdapter mAlarmListAdapter;
    private boolean isFromHomeMore;
    /**
     * Request code for the alarm detail screen, matched again in onActivityResult.
     */
    private final int REQUEST_CODE_ALARM_INFO = 101;
    /**
     * Position of the row last opened in the detail screen, so onActivityResult knows which row to
     * update.
     */
    private int byebyePos;

    /**
     * Used by the system to recreate the fragment; initView then takes the type back from the
     * arguments.
     */
    public AlarmLimitFragment() {
    }

    /**
     * currAlarmPageType gates how far the load chain runs; see the dictionary and level callbacks.
     * It is kept in the arguments too, so a recreated fragment has it again.
     */
    public AlarmLimitFragment(int type) {
        currAlarmPageType = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    protected AlarmCenterPresenter createPresenter() {
        return new AlarmCenterPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_alarm_limit;
    }

    @Override
    protected String getPageTitle() {
        return null;
    }


    @Override
    protected void initView() {
        System.out.println("AlarmLimitFragment--initView");
        currAlarmPageType = getArguments().getInt("type");
        tvTopSelectDesc.setVisibility(View.GONE);
        layoutThirdSelectSwitch.setVisibility(View.VISIBLE);
        // Only the first three picker columns are turned on, the same flags switchTimeType uses
        // for "DAY".
        initTimePicker(new boolean[]{true, true, true, false, false, false});
        initListener();
        initSelectDialog();
        // Runs last because the time picker, listeners and selectors must be wired before the
        // request chain starts filling them.
        loadData();
    }


    @Override
    protected void initData() {
        // The labels are set on every call, so they follow whichever language is active at that
        // moment.
        if (LanguageManager.isEnglish()) {
            tv_start_time_desc.setText(R.string.start_time0_en);
            tv_end_time_desc.setText(R.string.end_time0_en);

            tvFirstTitle.setText(App.context.getString(R.string.process_state_en));
            tvSecondTitle.setText(App.context.getString(R.string.alarm_status_2_en));
            tvThirdTitle.setText(App.context.getString(R.string.alarm_level_en));
            bt_confirm_all.setText(App.context.getString(R.string.confirm_all_en));
        } else {
            tv_start_time_desc.setText(R.string.start_time0);
            tv_end_time_desc.setText(R.string.end_time0);

            tvFirstTitle.setText(App.context.getString(R.string.process_state));
            tvSecondTitle.setText(App.context.getString(R.string.alarm_status_2));
            tvThirdTitle.setText(App.context.getString(R.string.alarm_level));
            bt_confirm_all.setText(App.context.getString(R.string.confirm_all));
        }

        System.out.println("AlarmLimitFragment--initData");
        // Once a list has been shown, each later call reloads page one. Before that, the chain
        // started in initView does the first load.
        if (isFirstLoaded) {
            currPage = 1;
            requestDataWhileParamChanged();
        }
    }

    private void loadData() {
        // The progress dialog opened here is closed by whichever step ends the chain: an empty
        // tree, a failed step, or the list response.
        Utils.showProgressDialog(getActivity());
        getOrganizationData();
    }

    /**
     * Fetches the org tree and keeps the raw nodes in departmentList for subtree expansion. The
     * selector list is built with NetUtils.initTreeInThread. A non-SUCCESS code or an error goes
     * to setOrgListResponse(null), which shows the empty state. A failed conversion goes to
     * paramDataRequestFailed.
     */
    public void getOrganizationData() {
        ApiManager.getRequest()
                .getNormalTreeData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<TreeModel>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<List<TreeModel>> baseResponse) {
                        // Only the exact code "SUCCESS" lets the chain continue.
                        if ("SUCCESS".equals(baseResponse.getCode())) {
                            // An empty tree closes the progress dialog here. setOrgListResponse
                            // then sees an empty list and shows the empty state.
                            if (baseResponse.getData().size() == 0) {
                                Utils.dimissProgressDialog();
                            }
                            // Stored before conversion, because subtree expansion walks these raw
                            // nodes through their children.
                            AlarmLimitFragment.departmentList = baseResponse.getData();
                            NetUtils.initTreeInThread(baseResponse.getData(), new NetUtils.ThreadCallBack<LinkedList<TreeModel>>() {
                                @Override
                                public void onSuccess(LinkedList<TreeModel> data, Map<String, Integer> startEndLevelMap) {
                                    mTreeLinkedList.clear();
                                    mTreeLinkedList.addAll(data);
                                    L.debug("checkPreData----" + "dealDepartmentData---size:" + mTreeLinkedList.size());
                                    setOrgListResponse(data);
                                }

                                @Override
                                public void failed() {
                                    paramDataRequestFailed();
                                }
                            });
                        } else {
                            setOrgListResponse(null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        setOrgListResponse(null);
                    }

                });
    }

    /**
     * Fetches one dictionary and routes the reply by its code. T_DIC_ALARMDEALSTATE feeds the
     * first selector and T_DIC_OFFLINEALARMSTATE feeds the second. A SUCCESS reply for any other
     * code is dropped. Each routed list first gets an "All" entry through addAllStateData.
     */
    private void getTypeList(String code) {
        ApiManager.getRequest()
                .getDicType(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DicTypeResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull DicTypeResponse baseResponse) {
                        if ("SUCCESS".equals(baseResponse.getCode())) {
                            if ("T_DIC_ALARMDEALSTATE".equals(code)) {
                                List<DicType> confirmStateList = new ArrayList<>();
                                confirmStateList.clear();
                                confirmStateList.addAll(baseResponse.getData());
                                addAllStateData(confirmStateList);
                                setConfirmStateTypeListResponse(confirmStateList);
                            } else if ("T_DIC_OFFLINEALARMSTATE".equals(code)) {
                                List<DicType> confirmStateList = new ArrayList<>();
                                confirmStateList.clear();
                                confirmStateList.addAll(baseResponse.getData());

                                addAllStateData(confirmStateList);
                                setOfflineStateTypeListResponse(confirmStateList);
                            }
                        } else {
                            // A failed dictionary stops the chain here and shows the empty state.
                            paramDataRequestFailed();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        paramDataRequestFailed();
                    }

                });
    }

    /**
     * Inserts an "All" entry with an empty code at index 0, unless an entry with the same
     * localized name is already present. A null or empty list is left as it is, so the receiving
     * callback still sees it as empty and shows the no-data state. Example: [A, B] becomes [All,
     * A, B], and a second call leaves it unchanged.
     */
    private void addAllStateData(List<DicType> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        String allName;
        if (LanguageManager.isEnglish()) {
            allName = App.context.getString(R.string.all_en);
        } else {
            allName = App.context.getString(R.string.all);
        }

        boolean isHaveAll = false;
        for (DicType item : list) {
            // Matching is by display name in the current language, not by code.
            if (allName.equals(item.getDictName())) {
                isHaveAll = true;
                break;
            }
        }

        if (isHaveAll) {
            return;
        }
        DicType dicType = new DicType();
        dicType.setDictName(allName);
        dicType.setDictCode("");
        list.add(0, dicType);
    }

    /**
     * Fetches the alarm levels for one org; the callers here pass type "1". On SUCCESS the list
     * passed on starts with an "All" level whose code is empty, followed by the server's levels.
     * Even an empty server reply therefore yields one entry, which satisfies the size check in
     * setAlarmLevelListResponse.
     */
    public void getAlarmLevelList(String orgId, String orgType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", orgId);
        map.put("type", orgType);
        ApiManager.getRequest()
                .queryAlarmLevel(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<AlarmLevel>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<List<AlarmLevel>> baseResponse) {
                        if ("SUCCESS".equals(baseResponse.getCode())) {
                            List<AlarmLevel> list = new ArrayList<>();
                            AlarmLevel alarmLevel = new AlarmLevel();

                            String state;
                            if (LanguageManager.isEnglish()) {
                                state = App.context.getString(R.string.all_en);
                            } else {
                                state = App.context.getString(R.string.all);
                            }

                            alarmLevel.setLevelName(state);
                            alarmLevel.setLevelCode("");
                            list.add(alarmLevel);
                            list.addAll(baseResponse.getData());
                            setAlarmLevelListResponse(list);
                        } else {
                            paramDataRequestFailed();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        paramDataRequestFailed();
                    }

                });
    }

    /**
     * Set by the first list response, whether it succeeded or not; initData checks it to decide
     * whether to reload.
     */
    boolean isFirstLoaded = false;

    /**
     * Wires the four in-page drop-downs. Opening any one of them hides the other three, so only
     * one is open at a time. Picking a value in the first, second or third selector returns to
     * page one, reloads and re-lays out the second selector. Picking an org refetches that org's
     * alarm levels, and for page type 0 this reloads page one through setAlarmLevelListResponse.
     */
    private void initSelectDialog() {
        selectDialog_org.setClickView(layoutTopSelectSwitch)
                .setIconView(ivSelectIcon)
                .setTextView(tvTopCurrSelectOrg)
                .setTriangleView(ivTopTriangle)
                .setmCallBack(new SelectTreeDialogInPageNew.CallBack() {
                    @Override
                    public void notifyNewData(TreeModel data, int id) {
                        if (data != null) {
                            // The id indexes mTreeLinkedList. A node whose permission flag is "0"
                            // only gets a toast and triggers no reload.
                            if ("0".equals(mTreeLinkedList.get(id).getPermissionFlag())) {
                                if (LanguageManager.isEnglish()) {
                                    ToastUtils.showCustomToast(App.context.getResources().getString(R.string.no_permission_about_this_org_en));
                                } else {
                                    ToastUtils.showCustomToast(App.context.getResources().getString(R.string.no_permission_about_this_org));
                                }
                            } else {
                                String currOrgId = selectDialog_org.getCurrSelectId();
                                System.out.println("\u5f53\u524d\u9009\u4e2d\u7684\u9009\u4e2d\u7684orgId==" + currOrgId);
                                // Alarm levels are fetched per org, so a new org restarts the
                                // chain from the third selector's data.
                                getAlarmLevelList(currOrgId, "1");
                            }
                        } else {
                            if (LanguageManager.isEnglish()) {
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed_en));
                            } else {
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed));
                            }
                        }
                    }

                    @Override
                    public void onVisiableChanged(boolean isVisiable) {
                        if (isVisiable) {
                            selectDialog_first.hide();
                            selectDialog_second.hide();
                            selectDialog_third.hide();
                        }
                    }
                });
        selectDialog_first.setClickView(layoutFirstSelectSwitch)
                .setTextView(tvFirstValue)
                .setTriangleView(ivFirstTriangle)
                .setmCallBack(new SelectDialogInPage.SelectCallBack() {
                    @Override
                    public void notifyNewData(IPageSelectData data, int id) {
                        if (data != null) {
                            currPage = 1;
                            requestDataWhileParamChanged();
                            // Runs after the request is started, because a new value can change
                            // the second selector's text width.
                            resetAlarmTypeSelectLayout();
                        } else {
                            if (LanguageManager.isEnglish()) {
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed_en));
                            } else {
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed));
                            }
                        }
                    }

                    @Override
                    public void onVisiableChanged(boolean isVisiable) {
                        if (isVisiable) {
                            selectDialog_org.hide();
                            selectDialog_second.hide();
                            selectDialog_third.hide();
                        }
                    }
                });
        selectDialog_second.setClickView(layoutSecondSelectSwitch)
                .setTextView(tvSecondValue)
                .setTriangleView(ivSecondTriangle)
                .setmCallBack(new SelectDialogInPage.SelectCallBack() {
                    @Override
                    public void notifyNewData(IPageSelectData data, int id) {
                        if (data != null) {
                            currPage = 1;
                            requestDataWhileParamChanged();
                            resetAlarmTypeSelectLayout();
                        } else {
                            if (LanguageManager.isEnglish()) {
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed_en));
                            } else {
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed));
                            }
                        }
                    }

                    @Override
                    public void onVisiableChanged(boolean isVisiable) {
                        if (isVisiable) {
                            selectDialog_org.hide();
                            selectDialog_first.hide();
                            selectDialog_third.hide();
                        }
                    }
                });

        selectDialog_third.setClickView(layoutThirdSelectSwitch)
                .setTextView(tvThirdValue)
                .setTriangleView(ivThirdTriangle)
                .setmCallBack(new SelectDialogInPage.SelectCallBack() {
                    @Override
                    public void notifyNewData(IPageSelectData data, int id) {
                        if (data != null) {
                            currPage = 1;
                            requestDataWhileParamChanged();
                            resetAlarmTypeSelectLayout();

                        } else {
                            if (LanguageManager.isEnglish()) {
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed_en));
                            } else {
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed));
                            }
                        }
                    }

                    @Override
                    public void onVisiableChanged(boolean isVisiable) {
                        if (isVisiable) {
                            selectDialog_org.hide();
                            selectDialog_first.hide();
                            selectDialog_second.hide();
                        }
                    }
                });
    }


    /**
     * Both gestures go through paramDataAllReadly after setting currPage, so loadDataWithPage
     * reads the page chosen here.
     */
    private void initListener() {
        layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                System.out.println("onLoadMore \u4e0a\u62c9\u52a0\u8f7d\u66f4\u591a");
                // refreshAlarmListData rolls this back if the load fails.
                currPage++;
                paramDataAllReadly();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                System.out.println("onRefresh \u4e0b\u62c9\u5237\u65b0");
                // Jumps to the top because page one replaces all the rows.
                recyclerAlarmList.scrollToPosition(0);
                currPage = 1;
                paramDataAllReadly();
            }
        });
    }

    /**
     * Builds the date picker with the given column flags. When initOrgId is empty or
     * isFromHomeMore is false, the picker starts with empty dates. Otherwise it starts with an
     * interval of (day of month - 1) whole days. Both values must be set through their setters
     * before initView runs for the second case to apply.
     */
    private void initTimePicker(boolean[] selectType) {
        mTimePickViewHelper = new TimePickViewHelper(getActivity(), true);
        mTimePickViewHelper.setCheckDateInterval(false);

        if (TextUtils.isEmpty(initOrgId) || !isFromHomeMore) {
            mTimePickViewHelper.setNullInitDate();
        } else {
            Calendar calendar = Calendar.getInstance();
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            // Example: on the 15th this is 14 * 24 * 60 * 60 * 1000 = 1,209,600,000 ms. The L
            // suffix makes the multiplication run in long arithmetic.
            mTimePickViewHelper.setInitInterval((day - 1) * 24 * 60 * 60 * 1000L);
        }
        mTimePickViewHelper.setCallback(this);
        mTimePickViewHelper.setStartTimeClickView(layoutStartTime);
        mTimePickViewHelper.setEndTimeClickView(layoutEndTime);
        mTimePickViewHelper.setTextView(tvStartTime, tvEndTime);
        mTimePickViewHelper.initTimePicker(selectType);
    }

    /**
     * The picker calls this after either date changes. An interval it reports as invalid is
     * dropped without reloading.
     */
    @Override
    public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
        if (!intervalValid) {
            return;
        }
        if (layoutRefresh.isRefreshing()) {
            layoutRefresh.finishRefresh();
        }
        currPage = 1;
        requestDataWhileParamChanged();
    }


    /**
     * Moves the second selector below the first one when its text is wider than half the screen.
     */
    private void resetAlarmTypeSelectLayout() {
        // Empty text has no width to measure, so the current layout is kept.
        if (TextUtils.isEmpty(tvSecondValue.getText().toString())) {
            return;
        }
        ConstraintSet restraintSet = new ConstraintSet();
        restraintSet.clone(layoutParamSelect);
        int[] dateWidthAndHeight = Utils.getTextWidthAndHeight(tvSecondValue, tvSecondValue.getText().toString());
        // The second selector is stacked only when its text is wider than half the screen; on a
        // 1080 px screen the threshold is 540 px.
        if (dateWidthAndHeight[0] > Constants.screenWidth / 2) {
            L.debug("resetEndTimeLayout---" + 1);
            restraintSet.connect(R.id.layout_second_select, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, AutoSizeUtils.dp2px(App.context, 12));
            restraintSet.connect(R.id.layout_second_select, ConstraintSet.TOP, R.id.layout_first_select, ConstraintSet.BOTTOM, AutoSizeUtils.dp2px(App.context, 0));
            restraintSet.applyTo(layoutParamSelect);

            // While stacked, the selector's top padding is zero. When it sits beside the first
            // selector, its top padding is set equal to its bottom padding.
            layoutSecondSelectSwitch.setPadding(layoutSecondSelectSwitch.getPaddingStart(), 0
                    , layoutSecondSelectSwitch.getPaddingEnd(), layoutSecondSelectSwitch.getPaddingBottom());

            // divide_line4 is hidden while the selectors are stacked and shown when they sit side
            // by side.
            mRootView.findViewById(R.id.divide_line4).setVisibility(View.GONE);
        } else {
            L.debug("resetEndTimeLayout---" + 2);
            restraintSet.connect(R.id.layout_second_select, ConstraintSet.START, R.id.layout_first_select, ConstraintSet.END, AutoSizeUtils.dp2px(App.context, 0));
            restraintSet.connect(R.id.layout_second_select, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, AutoSizeUtils.dp2px(App.context, 0));
            restraintSet.applyTo(layoutParamSelect);

            layoutSecondSelectSwitch.setPadding(layoutSecondSelectSwitch.getPaddingStart(), layoutSecondSelectSwitch.getPaddingBottom()
                    , layoutSecondSelectSwitch.getPaddingEnd(), layoutSecondSelectSwitch.getPaddingBottom());

            mRootView.findViewById(R.id.divide_line4).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts a reload after a filter change. If the layout is already refreshing or loading more,
     * currPage is loaded directly rather than starting another gesture. Otherwise autoRefresh
     * plays the refresh with a 200 ms duration, and the onRefresh listener from initListener loads
     * page one. Callers set currPage to 1 first.
     */
    private void requestDataWhileParamChanged() {
        if (layoutRefresh.isRefreshing() || layoutRefresh.isLoading()) {
            paramDataAllReadly();
        } else {
            layoutRefresh.autoRefresh(0, 200, 1, false);
        }
    }


    /**
     * Switches between the list and the no-data tips, then builds the adapter on first use only.
     * Later calls just notify, so callers pass currFinalData, the list the adapter was built with.
     */
    private void setAlarmListAdapter(List<AlarmLimitResponse.AlarmInfo> finalData) {
        if (finalData == null || finalData.size() == 0) {
            showNoDataTips(true);
            recyclerAlarmList.setVisibility(View.GONE);
        } else {
            showNoDataTips(false);
            recyclerAlarmList.setVisibility(View.VISIBLE);
        }
        // The layout manager is attached only once, together with the adapter.
        if (mAlarmListAdapter == null) {
            mAlarmListAdapter = getAdapter(finalData);
            recyclerAlarmList.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerAlarmList.setAdapter(mAlarmListAdapter);
        } else {
            mAlarmListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds each alarm row and handles taps. Tapping a row opens the detail screen, and tapping
     * its confirm button confirms that one alarm, asking for a reason first when the row requires
     * one.
     */
    private BaseQuickAdapter<AlarmLimitResponse.AlarmInfo, BaseViewHolder> getAdapter(List<AlarmLimitResponse.AlarmInfo> finalData) {
        BaseQuickAdapter<AlarmLimitResponse.AlarmInfo, BaseViewHolder> adapter = new BaseQuickAdapter<AlarmLimitResponse.AlarmInfo, BaseViewHolder>(R.layout.item_alarm_center_device, finalData) {
            @Override
            protected void convert(BaseViewHolder helper, AlarmLimitResponse.AlarmInfo item) {
                helper.setText(R.id.tv_device_name, Utils.addBracket(item.getDeviceName(), item.getOrgName()));
                helper.setText(R.id.tv_alarm_content, item.getDataName() + "\uff1a" + item.getAlarmPosition());

                String info;
                if (LanguageManager.isEnglish()) {
                    info = App.context.getString(R.string.alarm_duration_en);
                } else {
                    info = App.context.getString(R.string.alarm_duration);
                }

                helper.setText(R.id.tv_alarm_duration, info + item.getAlarmDurationStr());

                TextView tvSwitchState = helper.getView(R.id.tv_switch_state);
                tvSwitchState.setText(item.getAlarmStatusName());
                int normalColor = App.context.getResources().getColor(R.color.colorTextGreen);
                int normalBg = R.drawable.shape_item_text_green_bg;
                // Status colours: "01" is green, "02" is red and any other value is grey.
                if ("01".equals(item.getAlarmStatus())) {
                    normalColor = App.context.getResources().getColor(R.color.colorTextGreen);
                    normalBg = R.drawable.shape_item_text_green_bg;
                } else if ("02".equals(item.getAlarmStatus())) {
                    normalColor = App.context.getResources().getColor(R.color.colorTextRed);
                    normalBg = R.drawable.shape_item_text_red_bg;
                } else {
                    normalColor = App.context.getResources().getColor(R.color.colorTextSecond);
                    normalBg = R.drawable.shape_item_text_gray_bg;
                }
                tvSwitchState.setTextColor(normalColor);
                tvSwitchState.setBackground(App.context.getDrawable(normalBg));

                TextView tvOnlineState = helper.getView(R.id.tv_online_state);
                tvOnlineState.setText(item.getAlarmLevelName());
                tvOnlineState.setVisibility(View.VISIBLE);

                // Level badge: the level name "-" gets grey text on a grey background. Any other
                // name gets red text on the red background set just above.
                normalColor = App.context.getResources().getColor(R.color.colorTextGreen);
                normalBg = R.drawable.shape_item_text_red_bg;
                if ("-".equals(item.getAlarmLevelName())) {
                    normalColor = App.context.getResources().getColor(R.color.colorTextSecond);
                    normalBg = R.drawable.shape_item_text_gray_bg;
                } else {
                    normalColor = App.context.getResources().getColor(R.color.colorTextRed);
                }
                tvOnlineState.setTextColor(normalColor);
                tvOnlineState.setBackground(App.context.getDrawable(normalBg));

                helper.setText(R.id.tv_time, item.getAlarmDate());

                // Registered so that onItemChildClick receives the button taps.
                helper.addOnClickListener(R.id.bt_confirm_alarm);
                Button bt = helper.getView(R.id.bt_confirm_alarm);

                // Rows whose isConfirm is "1" show a disabled button. Any other value leaves the
                // alarm open to confirmation.
                if ("1".equals(item.getIsConfirm())) {
                    bt.setEnabled(false);
                    if (LanguageManager.isEnglish()) {
                        bt.setText(App.context.getString(R.string.already_confirm_en));
                    } else {
                        bt.setText(App.context.getString(R.string.already_confirm));
                    }
                } else {
                    bt.setEnabled(true);
                    if (LanguageManager.isEnglish()) {
                        bt.setText(App.context.getString(R.string.confirm_en));
                    } else {
                        bt.setText(App.context.getString(R.string.confirm));
                    }
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips the tap if the position no longer falls inside currFinalData.
                if (currFinalData == null || currFinalData.size() <= position) {
                    return;
                }

                byebyePos = position;

                Intent intent = new Intent(AlarmLimitFragment.this.getActivity(), AlarmInfoActivity.class);
                intent.putExtra("alarmId", currFinalData.get(position).getId());
                intent.putExtra("alarmType", currFinalData.get(position).getAlarmType());
                intent.putExtra("isFromNotification", false);
                startActivityForResult(intent, REQUEST_CODE_ALARM_INFO);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.bt_confirm_alarm) {
                    AlarmLimitResponse.AlarmInfo alarmInfo = currFinalData.get(position);
                    String alarmId = alarmInfo.getId();
                    String isNeedAlarmReason = alarmInfo.getConfirmNeedReason();
                    System.out.println("alarmId==" + alarmId);
                    // confirmNeedReason must parse as an integer. A value of 1 shows the reason
                    // dialog, and any other number confirms at once.
                    if (1 == Integer.valueOf(isNeedAlarmReason)) {
                        System.out.println("\u9700\u8981\u539f\u56e0");
                        AlarmReasonDialog alarmReasonDialog =
                                new AlarmReasonDialog(AlarmLimitFragment.this.getActivity());
                        alarmReasonDialog.setDialogClickListener(new AlarmReasonDialog.ClickListener() {
                            @Override
                            public void onEnsure(String desc) {
                                System.out.println("alarmReason==" + desc);
                                Utils.showProgressDialog(AlarmLimitFragment.this.getActivity());
                                // The confirm and the reason save are separate requests, and each
                                // one closes the progress dialog when it finishes.
                                confirmAlarmById(alarmId, position);
                                saveReason(alarmId, desc);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        alarmReasonDialog.show();
                    } else {
                        System.out.println("\u4e0d\u9700\u8981\u539f\u56e0");
                        Utils.showProgressDialog(AlarmLimitFragment.this.getActivity());
                        confirmAlarmById(alarmId, position);
                    }


                }
            }
        });
        return adapter;
    }

    /**
     * Confirms one alarm by posting {"id": alarmId} as JSON. On SUCCESS the row at pos is marked
     * "1" locally instead of reloading the list, so pos must still refer to the same alarm. Other
     * codes show the server's message if it sent one.
     */
    private void confirmAlarmById(String alarmId, int pos) {
        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("id", alarmId);
        String json = GsonUtils.toJson(objectHashMap);
        okhttp3.RequestBody json1 = okhttp3.RequestBody.create(json, okhttp3.MediaType.parse("application/json; charset=utf-8"));
        ApiManager.getRequest()
                .confirmOneIntelligenceAlarm(json1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse baseResponse) {
                        Utils.dimissProgressDialog();
                        if ("SUCCESS".equals(baseResponse.getCode())) {
                            // Only the local row changes; the server state is not fetched again.
                            currFinalData.get(pos).setIsConfirm("1");
                            mAlarmListAdapter.notifyDataSetChanged();

                        } else {
                            if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                                ToastUtils.showCustomToast(baseResponse.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Utils.dimissProgressDialog();
                        // A non-null result from Utils.showHttpErrorMessage ends handling here.
                        // Otherwise the generic request-failed toast is shown.
                        if (Utils.showHttpErrorMessage(e) != null) {
                            return;
                        }
                        if (LanguageManager.isEnglish()) {
                            ToastUtils.showCustomToast(App.context.getString(R.string.tips_request_failed_en));
                        } else {
                            ToastUtils.showCustomToast(App.context.getString(R.string.tips_request_failed));
                        }
                    }
                });
    }

    /**
     * Posts the reason text for an alarm. The reply is not inspected, and both outcomes only close
     * the progress dialog.
     */
    private void saveReason(String alarmId, String desc) {
        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("id", alarmId);
        objectHashMap.put("alarmReason", desc);
        String json = GsonUtils.toJson(objectHashMap);
        okhttp3.RequestBody json1 = okhttp3.RequestBody.create(json, okhttp3.MediaType.parse("application/json; charset=utf-8"));
        ApiManager.getRequest()
                .deviceAlarmSaveReason(json1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse baseResponse) {
                        Utils.dimissProgressDialog();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Utils.dimissProgressDialog();
                    }

                });
    }

    /**
     * Receives the converted org list, or null on failure. A null or empty list closes the
     * progress dialog and shows the empty state. Otherwise the org selector is filled,
     * preselecting initOrgId when it is set, and the chain moves on to the first dictionary.
     */
    @Override
    public void setOrgListResponse(LinkedList<TreeModel> orgList) {
        if (orgList == null || orgList.size() <= 0) {
            Utils.dimissProgressDialog();
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            showNoDataTips(true);
            return;
        }
        // From here on, the selector and the permission check in the org callback use this list.
        mTreeLinkedList = orgList;
        if (orgList.size() == 0) return;

        if (TextUtils.isEmpty(initOrgId)) {
            selectDialog_org.setListData(mTreeLinkedList);
        } else {
            selectDialog_org.setInitId(initOrgId).setListData(mTreeLinkedList);
        }
        // An org without permission shows the empty state, but the chain still goes on to load the
        // dictionaries.
        if ("0".equals(selectDialog_org.getCurrSelectData().getPermissionFlag())) {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            showNoDataTips(true);
        }

        getTypeList("T_DIC_ALARMDEALSTATE");
    }

    @Override
    public void setOfflineObjTypeListResponse(List<DicType> list) {
    }

    @Override
    public void setAlarmTypeListResponse(List<DicType> list) {
    }

    /**
     * Only page types 0, 1 and 3 use the first selector. The second dictionary is requested before
     * the initial code is set; its reply is delivered on the main thread, so it is handled only
     * after this method returns.
     */
    @Override
    public void setConfirmStateTypeListResponse(List<DicType> list) {
        if (currAlarmPageType == 0
                || currAlarmPageType == 1
                || currAlarmPageType == 3
        ) {
            if (list == null || list.size() <= 0) {
                Utils.finishRefreshLoadMoreState(layoutRefresh, false);
                showNoDataTips(true);
                return;
            }
            selectDialog_first.setDataList(list);

            getTypeList("T_DIC_OFFLINEALARMSTATE");
            // Code "0" is preselected only when initOrgId is non-empty and isFromHomeMore is
            // false.
            if (!(TextUtils.isEmpty(initOrgId) || isFromHomeMore)) {
                selectDialog_first.setInitSelectCodeItem("0");
            }
        }
    }

    /**
     * Only page types 0 and 2 fill the second selector here. Filling it moves the chain on to the
     * alarm levels of the org currently selected.
     */
    @Override
    public void setOfflineStateTypeListResponse(List<DicType> list) {
        if (currAlarmPageType == 0
                || currAlarmPageType == 2
        ) {
            if (list == null || list.size() <= 0) {
                Utils.finishRefreshLoadMoreState(layoutRefresh, false);
                showNoDataTips(true);
                return;
            }
            selectDialog_second.setDataList(list);
            String currOrgId = selectDialog_org.getCurrSelectId();
            System.out.println("\u5f53\u524d\u9009\u4e2d\u7684\u9009\u4e2d\u7684orgId==" + currOrgId);
            getAlarmLevelList(currOrgId, "1");
        }
    }

    /**
     * Fills the second selector only for page type 3.
     */
    @Override
    public void setTimeTypeListResponse(List<DicType> list) {
        if (currAlarmPageType == 3) {
            if (list == null || list.size() <= 0) {
                Utils.finishRefreshLoadMoreState(layoutRefresh, false);
                showNoDataTips(true);
                return;
            }
            selectDialog_second.setDataList(list);
        }
    }

    /**
     * Converts each level into a DicType, mapping levelCode to dictCode and levelName to dictName,
     * so the generic selector can show it. Only page type 0 fills the third selector and then
     * requests page one, which ends the setup chain.
     */
    @Override
    public void setAlarmLevelListResponse(List<AlarmLevel> list) {
        List<DicType> dicTypeList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AlarmLevel alarmId = list.get(i);
            DicType dicType = new DicType();
            dicType.setDictCode(alarmId.getLevelCode());
            dicType.setDictName(alarmId.getLevelName());
            dicTypeList.add(dicType);
        }
        if (currAlarmPageType == 0) {
            if (dicTypeList.size() <= 0) {
                Utils.finishRefreshLoadMoreState(layoutRefresh, false);
                showNoDataTips(true);
                return;
            }
            selectDialog_third.setDataList(dicTypeList);
            currPage = 1;
            requestDataWhileParamChanged();
        }
    }

    @Override
    public void setFinalDataResponse(List<AlarmCenterResponse.AlarmInfo> list, int totalNum) {

    }

    /**
     * Loads whatever page currPage holds; the refresh listener and requestDataWhileParamChanged
     * set it beforehand.
     */
    @Override
    public void paramDataAllReadly() {
        loadDataWithPage(currPage);
    }

    /**
     * Shared end point for a failed setup step: it closes the progress dialog, shows the empty
     * state and stops any refresh animation.
     */
    @Override
    public void paramDataRequestFailed() {
        Utils.dimissProgressDialog();
        showNoDataTips(true);
        Utils.finishRefreshLoadMoreState(layoutRefresh, false);
    }

    /**
     * Builds the list request from the selectors and the date range and posts it. Without a
     * request, it only finishes the refresh state when the org, first or second selector has no
     * data. The parameter shadows the field, and callers pass currPage. Success and failure both
     * go to refreshAlarmListData, which reads the currPage field to decide between replacing and
     * appending rows.
     */
    public void loadDataWithPage(int currPage) {
        if (selectDialog_org.isNullData()) {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            return;
        }
        // Runs on every call, even when the check below returns early. The first load consumes the
        // preselection, so later reloads follow the user's own picks.
        initOrgId = "";
        pageFrom = -1;

        AlarmCenterRequest requestBody = new AlarmCenterRequest();
        List<String> orgList = new ArrayList<>();
        // The third selector is not checked, so a missing level list does not block the request.
        if (selectDialog_first.isNullData() || selectDialog_second.isNullData()) {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            return;
        }
        orgList.add(selectDialog_org.getCurrSelectId());
        AlarmCenterRequest.RequestParam requestParam = new AlarmCenterRequest.RequestParam(
                orgList,
                "",
                mTimePickViewHelper.getStartDateStr(),
                mTimePickViewHelper.getEndDateStr(),
                "01",
                selectDialog_first.getCurrSelectCode(),
                selectDialog_second.getCurrSelectCode(),
                selectDialog_third.getCurrSelectCode()
        );
        requestBody.setDeviceAlarmDTO(requestParam);
        requestBody.getPage().setCurrent(currPage);

        // Turns the single selected id into that org plus its descendants whose flag isn't "0". If
        // departmentList does not contain the id, the request keeps only the selected org.
        String orgId = requestBody.getDeviceAlarmDTO().getOrgIds().get(0);
        List<String> listAllOrg = requestBody.getDeviceAlarmDTO().getOrgIds();
        setAllChildOrgList(listAllOrg, orgId, departmentList);

        Gson gson = new Gson();
        String json = gson.toJson(requestBody);
        okhttp3.RequestBody json1 = okhttp3.RequestBody.create(json, okhttp3.MediaType.parse("application/json; charset=utf-8"));
        ApiManager.getRequest()
                .alarmPageRequest(json1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AlarmLimitResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull AlarmLimitResponse response) {
                        // A reply without data is handled like a failure, so on page one the list
                        // is emptied.
                        if (response.getData() == null) {
                            refreshAlarmListData(null, 0);
                            return;
                        }
                        // The total arrives as a string and must parse as an integer.
                        Integer totalNum = Integer.valueOf(response.getData().getTotal());
                        List<AlarmLimitResponse.AlarmInfo> list = response.getData().getRecords();
                        refreshAlarmListData(list, totalNum);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Returns early if the fragment's view is gone by the time the error
                        // arrives, so the refresh layout is not touched.
                        if (getView() == null) {
                            return;
                        }
                        refreshAlarmListData(null, 0);
                    }

                });
    }

    /**
     * Replaces list with the target org id followed by the ids of all its descendants whose flag isn't "0".
     */
    private void setAllChildOrgList(List<String> list, String orgId, List<TreeModel> departmentData) {
        // With no tree loaded, the caller's list is left unchanged.
        if (departmentData == null || departmentData.size() == 0) {
            return;
        }
        List<String> allOrgList = new ArrayList<>();
        TreeModel item = getTargetDepartment(orgId, departmentData);
        L.debug("setAllChildOrgList----" + "parentOrgId::" + orgId);
        L.debug("setAllChildOrgList----" + "targetDepartment::" + item);
        if (item == null) {
            return;
        }
        // The target is always included, whatever its flag. Example: A with child B (flag 0) and
        // grandchild C (flag 1) gives [A, C].
        allOrgList.add(item.getId());
        fillAllOrgList(allOrgList, item.getChildren());
        L.debug("setAllChildOrgList----" + allOrgList);
        list.clear();
        list.addAll(allOrgList);
    }

    /**
     * Walks the tree depth-first, adding each parent before its children. A node whose flag reads
     * "0" is left out, but its children are still visited. The flag goes through String.valueOf,
     * so the number 0 and the string "0" are both excluded.
     */
    private void fillAllOrgList(List<String> allOrgList, List<TreeModel> childList) {
        if (childList == null || childList.size() == 0) {
            return;
        }
        for (int i = 0; i < childList.size(); i++) {
            TreeModel item = childList.get(i);
            if (!"0".equals(String.valueOf(item.getFlag()))) {
                allOrgList.add(item.getId());
            }
            fillAllOrgList(allOrgList, item.getChildren());
        }
    }

    /**
     * Recursively searches the tree for the node with the given id.
     */
    private TreeModel getTargetDepartment(String departmentId, List<TreeModel> listData) {
        // departmentId must not be null. The method returns the first match in depth-first order,
        // or null when the id is not in the tree.
        TreeModel departmentItem = null;
        if (listData != null && listData.size() > 0) {
            for (int i = 0; i < listData.size(); i++) {
                TreeModel item = listData.get(i);
                if (departmentId.equals(item.getId())) {
                    departmentItem = item;
                    return departmentItem;
                }
                departmentItem = getTargetDepartment(departmentId, item.getChildren());
                if (departmentItem != null) {
                    return departmentItem;
                }
            }
        }
        return departmentItem;
    }

    /**
     * Applies one page result and marks isFirstLoaded. A non-null list replaces the rows on page
     * one and is appended on later pages. Load-more is marked finished once the collected rows
     * reach totalNum: for example, with totalNum 25, loads of 10, 10 and 5 rows end paging. A null
     * list means failure.
     */
    private void refreshAlarmListData(List<AlarmLimitResponse.AlarmInfo> list, int totalNum) {
        isFirstLoaded = true;
        Utils.dimissProgressDialog();
        if (list != null) {

            // Page one starts from an empty list, so a refresh never shows stale rows above new
            // ones.
            if (currPage == 1) {
                currFinalData.clear();
            }
            currFinalData.addAll(list);
            setAlarmListAdapter(currFinalData);
            if (list.size() > 0) {
                AlarmLimitResponse.AlarmInfo alarmInfo = list.get(0);
                // The confirm-all bar follows the first record of this page. oneClickConfirm must
                // parse as an integer, and only 1 shows the bar.
                layoutConfirmAll.setVisibility(
                        Integer.parseInt(alarmInfo.getOneClickConfirm()) == 1 ? View.VISIBLE : View.GONE
                );
            } else {
                layoutConfirmAll.setVisibility(View.GONE);
            }

            if (currFinalData.size() >= totalNum) {
                Utils.finishRefreshLoadMoreState(layoutRefresh, true, true);
            } else {
                Utils.finishRefreshLoadMoreState(layoutRefresh, true, false);
            }
        } else {
            if (currPage == 1) {
                currFinalData.clear();
                setAlarmListAdapter(currFinalData);
                layoutConfirmAll.setVisibility(View.GONE);
                showNoDataTips(true);
            }

            // onLoadMore already raised currPage, so a failed load-more steps it back and the next
            // swipe asks for the same page again, never going below 1.
            if (layoutRefresh.isLoading()) {
                currPage--;
                if (currPage <= 0) {
                    currPage = 1;
                }
            }

            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
        }
    }

    /**
     * Acts only on a successful result with id -1 while the list has rows; any other case is
     * ignored. The confirm-all bar is hidden. With the first selector on code "0" the rows are
     * dropped and the empty state is shown; otherwise every row is marked confirmed in place.
     */
    @Override
    public void setConfirmResult(boolean isSuc, int id) {
        if (currFinalData != null && currFinalData.size() != 0) {
            if (!isSuc || id != -1) {
                return;
            }
            layoutConfirmAll.setVisibility(View.GONE);
            if ("0".equals(selectDialog_first.getCurrSelectCode())) {
                currFinalData.clear();
                showNoDataTips(true);
            } else {
                for (AlarmLimitResponse.AlarmInfo item : currFinalData) {
                    item.setIsConfirm("1");
                }
            }
            mAlarmListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only bt_confirm_all has behaviour; clicks on the other bound ids do nothing.
     */
    @OnClick({
            R.id.title_left_btn, R.id.title_last_value, R.id.title_next_image, R.id.title_back_btn_title,
            R.id.bt_confirm_all})
    public void onViewClick(View view) {
        int i = view.getId();
        if (i == R.id.bt_confirm_all) {
            confirmAllClick();
        }
    }

    private void confirmAllClick() {
        System.out.println("\u8d8a\u9650\u544a\u8b66\u5217\u8868\u786e\u8ba4\u5168\u90e8--confirmAllClick");
        Utils.showProgressDialog(getActivity());
        limitAlarmConfirmAll();
    }

    /**
     * Sends confirm-all for the selected org subtree, the date range and alarmType "01"; the three
     * selector codes are not part of this request. Like the list load, it needs the first and
     * second selectors to hold data. On SUCCESS page one is reloaded, so the rows show their new
     * state.
     */
    private void limitAlarmConfirmAll() {
        List<String> orgList = new ArrayList<>();
        if (selectDialog_first.isNullData() || selectDialog_second.isNullData()) {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            return;
        }
        orgList.add(selectDialog_org.getCurrSelectId());
        // Same subtree expansion as the list request, applied to this local list.
        setAllChildOrgList(orgList, orgList.get(0), departmentList);
        System.out.println("orgList=====" + orgList);
        HashMap<String, Object> alarmInfo = new HashMap<>();
        alarmInfo.put("orgIds", orgList);
        alarmInfo.put("deviceId", "");
        alarmInfo.put("startDate", mTimePickViewHelper.getStartDateStr());
        alarmInfo.put("endDate", mTimePickViewHelper.getEndDateStr());
        alarmInfo.put("alarmType", "01");

        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("deviceAlarmDTO", alarmInfo);

        String json = GsonUtils.toJson(objectHashMap);
        okhttp3.RequestBody json1 = okhttp3.RequestBody.create(json, okhttp3.MediaType.parse("application/json; charset=utf-8"));
        ApiManager.getRequest()
                .confirmAllAlarm(json1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse baseResponse) {
                        Utils.dimissProgressDialog();
                        if ("SUCCESS".equals(baseResponse.getCode())) {
                            currPage = 1;
                            requestDataWhileParamChanged();
                        } else {
                            if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                                ToastUtils.showCustomToast(baseResponse.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Utils.dimissProgressDialog();
                        if (Utils.showHttpErrorMessage(e) != null) {
                            return;
                        }
                        if (LanguageManager.isEnglish()) {
                            ToastUtils.showCustomToast(App.context.getString(R.string.tips_request_failed_en));
                        } else {
                            ToastUtils.showCustomToast(App.context.getString(R.string.tips_request_failed));
                        }
                    }
                });
    }

    /**
     * Must be called before initView to affect the time picker, and before the org tree arrives to
     * preselect the org.
     */
    public void setInitOrgId(String id) {
        this.initOrgId = id;
    }

    /**
     * Maps a time granularity to the picker's column flags. Each case turns on one more leading
     * column than the one before, from one column for "YEAR" to four for "HOUR". Any other value
     * leaves the picker unchanged.
     */
    private void switchTimeType(String type) {
        switch (type) {
            case "YEAR":
                mTimePickViewHelper.resetTimePicker(new boolean[]{true, false, false, false, false, false});
                break;
            case "MONTH":
                mTimePickViewHelper.resetTimePicker(new boolean[]{true, true, false, false, false, false});
                break;
            case "DAY":
                mTimePickViewHelper.resetTimePicker(new boolean[]{true, true, true, false, false, false});
                break;
            case "HOUR":
                mTimePickViewHelper.resetTimePicker(new boolean[]{true, true, true, true, false, false});
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only an OK result from the detail screen updates a row. The row is set to "1" or "0"
        // from the returned isConfirmed extra, and only that item is redrawn.
        if (REQUEST_CODE_ALARM_INFO == requestCode && resultCode == Activity.RESULT_OK) {
            boolean isConfirmed = data.getBooleanExtra("isConfirmed", false);
            // The list may have been reloaded while the detail screen was open, so the stored
            // position is checked against the current size.
            if (byebyePos >= 0 && currFinalData.size() > byebyePos) {
                currFinalData.get(byebyePos).setIsConfirm(isConfirmed ? "1" : "0");
                mAlarmListAdapter.notifyItemChanged(byebyePos);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Kept only until the next list load, which resets it to -1.
     */
    public void setPageFrom(int from) {
        pageFrom = from;
    }

    /**
     * Read by initTimePicker and setConfirmStateTypeListResponse, so it must be set before
     * initView runs.
     */
    public void setFromHomeMore(boolean fromHomeMore) {
        isFromHomeMore = fromHomeMore;
    }
}
