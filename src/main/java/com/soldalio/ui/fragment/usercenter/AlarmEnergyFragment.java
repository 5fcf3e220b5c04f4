/*
 * Shows a paged, pull-to-refresh list of energy-unit alarm records for page type 3. The list is
 * filtered by an organization tree, two drop-down selectors and a start/end date range, and the
 * user can confirm one alarm or all of them. initView reads the page type from the arguments and
 * wires the selectors, time picker and refresh listener; initData either reuses what the presenter
 * already holds or starts an automatic refresh. A refresh asks the presenter for the org and
 * dictionary lists when they are not ready, and their view callbacks fill the selectors;
 * paramDataAllReadly then builds an AlarmCenterRequest from the current selections, and rows come
 * back through setFinalDataResponse. currPage and currFinalData are shared by refresh, load-more,
 * parameter changes and confirm results: page 1 replaces the rows, later pages append, and click
 * positions index straight into currFinalData.
 */
package com.soldalio.ui.fragment.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseFragment;
import com.soldalio.base.BaseResponse;
import com.soldalio.constant.Constants;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.interfaces.IPageSelectData;
import com.soldalio.model.usercenter.AlarmCenterRequest;
import com.soldalio.model.usercenter.AlarmCenterResponse;
import com.soldalio.model.usercenter.AlarmLevel;
import com.soldalio.model.usercenter.ConfirmAllAlarmRequest;
import com.soldalio.net.ApiManager;
import com.soldalio.presenter.usercenter.AlarmCenterPresenter;
import com.soldalio.ui.view.SelectDialogInPage;
import com.soldalio.ui.view.SelectTreeDialogInPageNew;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.viewinterface.usercenter.IAlarmCenterView;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class AlarmEnergyFragment extends BaseFragment<IAlarmCenterView, AlarmCenterPresenter> implements IAlarmCenterView, TimePickViewHelper.TimePickerCallback {
    /**
     * Drives both the first load and paging: autoRefresh on this layout fires onRefresh in
     * initListener, and pulling up fires onLoadMore.
     */
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.recycler_alarm_list)
    RecyclerView recyclerAlarmList;
    @BindView(R.id.layout_param_select)
    ConstraintLayout layoutParamSelect;
    @BindView(R.id.layout_first_select)
    ViewGroup layoutFirstSelectSwitch;
    @BindView(R.id.iv_first_triangle)
    ImageView ivFirstTriangle;
    @BindView(R.id.tv_first_value)
    TextView tvFirstValue;
    @BindView(R.id.tv_first_title)
    TextView tvFirstTitle;
    @BindView(R.id.layout_second_select)
    ViewGroup layoutSecondSelectSwitch;
    @BindView(R.id.iv_second_triangle)
    ImageView ivSecondTriangle;
    @BindView(R.id.tv_second_value)
    TextView tvSecondValue;
    @BindView(R.id.tv_second_title)
    TextView tvSecondTitle;
    @BindView(R.id.layout_third_select)
    ViewGroup layoutThirdSelectSwitch;
    @BindView(R.id.iv_third_triangle)
    ImageView ivThirdTriangle;
    @BindView(R.id.tv_third_value)
    TextView tvThirdValue;
    @BindView(R.id.tv_third_title)
    TextView tvThirdTitle;
    @BindView(R.id.layout_top_warp)
    ViewGroup layoutTopSelectSwitch;
    @BindView(R.id.tv_select_desc)
    TextView tvTopSelectDesc;
    @BindView(R.id.iv_triangle)
    ImageView ivTopTriangle;
    @BindView(R.id.iv_select_icon)
    ImageView ivSelectIcon;
    @BindView(R.id.tv_curr_select)
    TextView tvTopCurrSelectOrg;
    @BindView(R.id.layout_start_time)
    ViewGroup layoutStartTime;
    @BindView(R.id.tv_start_time_desc)
    TextView tv_start_time_desc;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.layout_end_time)
    ViewGroup layoutEndTime;
    @BindView(R.id.tv_end_time_desc)
    TextView tv_end_time_desc;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.bt_confirm_all)
    AppCompatButton bt_confirm_all;
    /**
     * Tree selector for the organization; its current id is the single energy unit sent in list
     * and confirm-all requests, and an empty selector stops paramDataAllReadly before any request.
     */
    @BindView(R.id.select_dialog_in_page)
    SelectTreeDialogInPageNew selectDialog_org;
    /**
     * For type 3 this selector holds the list from setConfirmStateTypeListResponse, and its
     * current code becomes the second RequestParam argument.
     */
    @BindView(R.id.select_dialog_first)
    SelectDialogInPage selectDialog_first;
    /**
     * For type 3 this selector holds the time-type list from setTimeTypeListResponse, and its
     * current code becomes the third RequestParam argument.
     */
    @BindView(R.id.select_dialog_second)
    SelectDialogInPage selectDialog_second;
    /**
     * Filled only from setAlarmLevelListResponse when the page type is 0; checkAlarmType hides its
     * switch for type 3.
     */
    @BindView(R.id.select_dialog_third)
    SelectDialogInPage selectDialog_third;
    @BindView(R.id.layout_confirm_all)
    ConstraintLayout layoutConfirmAll;
    /**
     * Supplies the start and end date strings used by both the list request and the type-0
     * confirm-all request.
     */
    private TimePickViewHelper mTimePickViewHelper;
    /**
     * Org id to preselect in the tree. paramDataAllReadly sets it back to "", so the preselection
     * and the selector code preselections that test it happen only on the first load after
     * setInitOrgId.
     */
    private String initOrgId;
    /**
     * Created once by setAlarmListAdapter with currFinalData as its data. Later updates only call
     * notifyDataSetChanged, so currFinalData is cleared and refilled in place, never replaced by a
     * new list.
     */
    private BaseQuickAdapter mAlarmListAdapter;
    /**
     * Rebuilt on each successful level response, with an "all" entry whose level code is "" always
     * at index 0.
     */
    public List<AlarmLevel> mAlarmLevelList = new ArrayList<>();
    /**
     * Org tree nodes as last delivered to setOrgListResponse; the index passed back by the tree
     * dialog callback is used to look up a node here.
     */
    private LinkedList<TreeModel> mTreeLinkedList = new LinkedList<>();
    /**
     * Set from outside by setPageFrom and reset to -1 at each list request.
     */
    private int pageFrom = -1;
    /**
     * One-based page number. Parameter changes and refreshes reset it to 1, load-more increments
     * it, and a load-more that returns null records moves it back one step.
     */
    private int currPage = 1;
    /**
     * Read back from the arguments in initView. paramDataAllReadly and getAdapter act only on 3,
     * and several dictionary callbacks return early unless the type is one they accept.
     */
    private int currAlarmPageType = 0;//3为能耗报警
    /**
     * Rows from every page loaded so far; item-click positions and setConfirmResult positions
     * index into this list.
     */
    private List<AlarmCenterResponse.AlarmInfo> currFinalData = new ArrayList<>();
    /**
     * Matched in onActivityResult together with RESULT_OK before a row is updated.
     */
    private final int REQUEST_CODE_ALARM_INFO = 101;
    /**
     * Row position updated by onActivityResult; it is range-checked there against currFinalData
     * before use.
     */
    private int byebyePos;

    private boolean isFromHomeMore;

    /**
     * Used by the system to recreate the fragment; initView then takes the type back from the
     * arguments.
     */
    public AlarmEnergyFragment() {
    }

    /**
     * The type must be set before initView, because checkAlarmType and the presenter read it
     * there. It is kept in the arguments too, so a recreated fragment has it again.
     */
    public AlarmEnergyFragment(int type) {
        // The field is set here as well as in the arguments, but initView overwrites it from the
        // "type" argument, so the bundle value is the one that counts.
        this.currAlarmPageType = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_alarm_energy;
    }

    @Override
    protected String getPageTitle() {
       return null;
    }

    @Override
    protected AlarmCenterPresenter createPresenter() {
        return new AlarmCenterPresenter();
    }

    /**
     * The order matters: the type must come from the arguments before checkAlarmType and
     * setPageType read it. The time picker and the listeners must exist before initSelectDialog's
     * callbacks can trigger a request.
     */
    @Override
    protected void initView() {
        currAlarmPageType = getArguments().getInt("type");
        tvTopSelectDesc.setVisibility(View.GONE);
        checkAlarmType(currAlarmPageType);
        mPresenter.setPageType(currAlarmPageType);
        // Three leading true flags match the "DAY" case in switchTimeType, so dates start at day
        // precision.
        initTimePicker(new boolean[]{true, true, true, false, false, false});
        initListener();
        initSelectDialog();

    }

    /**
     * Only type 3 changes anything: the first and second selector titles are relabelled in the
     * current language and the third selector is hidden, leaving two filters.
     */
    private void checkAlarmType(int alarmType) {
        if (alarmType == 3) {

            if (LanguageManager.isEnglish()) {
                tvFirstTitle.setText(App.context.getString(R.string.process_state_en));
                tvSecondTitle.setText(App.context.getString(R.string.typeof_time_en));
            } else {
                tvFirstTitle.setText(App.context.getString(R.string.process_state));
                tvSecondTitle.setText(App.context.getString(R.string.typeof_time));
            }
            layoutThirdSelectSwitch.setVisibility(View.GONE);
        }
    }

    /**
     * Labels are set by language first. If the presenter lacks parameter data, autoRefresh
     * triggers onRefresh, which loads it. If it has data, the cached org list and rows are reused
     * when the view comes back, and a refresh runs only when there are no rows to show.
     */
    @Override
    protected void initData() {
        if (LanguageManager.isEnglish()){
            tv_start_time_desc.setText(R.string.start_time0_en);
            tv_end_time_desc.setText(R.string.end_time0_en);
            bt_confirm_all.setText(R.string.confirm_all_en);
        }else {
            tv_start_time_desc.setText(R.string.start_time0);
            tv_end_time_desc.setText(R.string.end_time0);
            bt_confirm_all.setText(R.string.confirm_all);
        }
        if (!mPresenter.checkPageParamDataReady()) {
            // autoRefresh with no delay, a 200 ms animation, drag rate 1 and animationOnly false,
            // so the refresh listener really runs.
            layoutRefresh.autoRefresh(0, 200, 1f, false);
        } else {
            // Rebinds the presenter's cached org list only when this fragment holds no tree nodes
            // yet, for example after its view is rebuilt.
            if (mTreeLinkedList==null || mTreeLinkedList.size()==0 ) {
                setOrgListResponse(mPresenter.getOrgLinkedList());
            }
            if (currFinalData==null || currFinalData.size() == 0){
                layoutRefresh.autoRefresh(0, 200, 1f, false);
            }else {
                setAlarmListAdapter(currFinalData);
            }
        }
    }

    /**
     * Requests levels on the io scheduler and handles the result on the main thread. The "SUCCESS"
     * code rebuilds mAlarmLevelList; any other code or an error goes to paramDataRequestFailed,
     * which shows the no-data tip and ends the refresh as failed.
     */
    public void getAlarmLevelList(String orgId, String alarmTypeCode) {
        //请求报警等级
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("id", orgId);
        paramMap.put("type", alarmTypeCode);
        ApiManager.getRequest().queryAlarmLevel(paramMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<List<AlarmLevel>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<List<AlarmLevel>> baseResponse) {
                String code = baseResponse.getCode();
                if ("SUCCESS".equals(code)) {
                    mAlarmLevelList.clear();
                    // Example: if the server returns levels A and B, the list becomes [all(""), A,
                    // B], so the first entry means no level filter.
                    AlarmLevel allAlarmLevel = new AlarmLevel();
                    if (LanguageManager.isEnglish())
                        allAlarmLevel.setLevelName(Utils.getString(R.string.all_en));
                    else
                        allAlarmLevel.setLevelName(Utils.getString(R.string.all));
                    allAlarmLevel.setLevelCode("");
                    mAlarmLevelList.add(allAlarmLevel); //默認全部等级
                    mAlarmLevelList.addAll(baseResponse.getData());
                    setAlarmLevelListResponse(mAlarmLevelList);
                } else {
                    paramDataRequestFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                paramDataRequestFailed();
            }
        });
    }

    /**
     * Wires the four in-page selectors to their switch views. Opening any one hides the other
     * three, so only one drop-down shows at a time. A new selection resets currPage to 1 and
     * requests page 1 with the new filters, and a null selection only shows the failure toast.
     */
    private void initSelectDialog() {
        selectDialog_org.setClickView(layoutTopSelectSwitch)
                .setIconView(ivSelectIcon)
                .setTextView(tvTopCurrSelectOrg)
                .setTriangleView(ivTopTriangle)
                .setmCallBack(new SelectTreeDialogInPageNew.CallBack() {
                    @Override
                    public void notifyNewData(TreeModel currSelectData, int byebyeSelectId) {
                        if (currSelectData != null) {
                            // A node whose permission flag is "0" cannot be queried: the toast is
                            // shown and no request is made.
                            if ("0".equals(mTreeLinkedList.get(byebyeSelectId).getPermissionFlag())) {
                                if (LanguageManager.isEnglish())
                                    ToastUtils.showCustomToast(App.context.getResources().getString(R.string.no_permission_about_this_org_en));
                                else
                                    ToastUtils.showCustomToast(App.context.getResources().getString(R.string.no_permission_about_this_org));
                                return;
                            }
                            L.i("----treeView---onItemClick-->" + byebyeSelectId);
                            currPage = 1;
                            requestDataWhileParamChanged();
                        } else {
                            if (LanguageManager.isEnglish())
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed_en));
                            else
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed));
                        }
                    }

                    @Override
                    public void onVisiableChanged(boolean showing) {
                        if (showing) {
                            selectDialog_first.hide();
                            selectDialog_second.hide();
                            selectDialog_third.hide();
                        }
                    }
                });
        // After the request starts, resetAlarmTypeSelectLayout re-measures the second selector's
        // text, because a longer value may no longer fit beside the first selector.
        selectDialog_first.setClickView(layoutFirstSelectSwitch)
                .setTextView(tvFirstValue)
                .setTriangleView(ivFirstTriangle)
                .setmCallBack(new SelectDialogInPage.SelectCallBack() {
                    @Override
                    public void notifyNewData(IPageSelectData currSelectData, int byebyeSelectId) {
                        if (currSelectData != null) {
                            L.i("notifyNewData---newData:" + currSelectData.getName());
                            currPage = 1;
                            requestDataWhileParamChanged();
                            resetAlarmTypeSelectLayout();
                            return;
                        }
                        if (LanguageManager.isEnglish())
                            ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed_en));
                        else
                            ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed));
                    }

                    @Override
                    public void onVisiableChanged(boolean showing) {
                        if (showing) {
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
                    public void notifyNewData(IPageSelectData currSelectData, int byebyeSelectId) {
                        if (currSelectData != null) {
                            L.i("notifyNewData---newData:" + currSelectData.getName());
                            currPage = 1;
                            requestDataWhileParamChanged();
                            resetAlarmTypeSelectLayout();
                            return;
                        }
                        if (LanguageManager.isEnglish())
                            ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed_en));
                        else
                            ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed));
                    }

                    @Override
                    public void onVisiableChanged(boolean showing) {
                        if (showing) {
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
                    public void notifyNewData(IPageSelectData currSelectData, int byebyeSelectId) {
                        if (currSelectData != null) {
                            L.i("notifyNewData---newData:" + currSelectData.getName());
                            currPage = 1;
                            requestDataWhileParamChanged();
                            resetAlarmTypeSelectLayout();
                            return;
                        }
                        if (LanguageManager.isEnglish())
                            ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed_en));
                        else
                            ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed));
                    }

                    @Override
                    public void onVisiableChanged(boolean showing) {
                        if (showing) {
                            selectDialog_org.hide();
                            selectDialog_first.hide();
                            selectDialog_second.hide();
                        }
                    }
                });
    }

    /**
     * onRefresh always restarts from page 1 at the top of the list. It fetches the org and type
     * lists when the presenter's parameter data is not ready; otherwise it goes straight to the
     * list request. onLoadMore raises currPage before requesting, and setFinalDataResponse undoes
     * that if the page comes back null.
     */
    private void initListener() {
        layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                System.out.println("onRefresh 下拉刷新");
                recyclerAlarmList.scrollToPosition(0);
                currPage = 1;
                if (!mPresenter.checkPageParamDataReady()) {
                    String orgId = selectDialog_org.getCurrSelectId();
                    System.out.println("orgId======" + orgId);
                    // The "1" here matches the type code passed to getAlarmLevelList in
                    // setOrgListResponse.
                    mPresenter.queryOrgAndTypeList(orgId, "1");
                } else {
                    paramDataAllReadly();
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                System.out.println("onLoadMore 上拉加载更多");
                currPage++;
                paramDataAllReadly();
            }
        });

    }

    /**
     * 时间选择器
     */
    private void initTimePicker(boolean[] type) {
        // Interval checking is off and no initial dates are set. The start and end layouts open
        // the picker, the two text views show the chosen dates, and each pick calls back into
        // setTime on this fragment.
        mTimePickViewHelper = new TimePickViewHelper(getActivity(), true);
        mTimePickViewHelper.setCheckDateInterval(false);
        mTimePickViewHelper.setNullInitDate();
        mTimePickViewHelper.setCallback(this);
        mTimePickViewHelper.setStartTimeClickView(layoutStartTime);
        mTimePickViewHelper.setEndTimeClickView(layoutEndTime);
        mTimePickViewHelper.setTextView(tvStartTime, tvEndTime);
        mTimePickViewHelper.initTimePicker(type);
    }

    /**
     * The date argument is not read; the new range is taken later from the helper's date strings
     * when the request is built. A running refresh is finished first, then the list is requested
     * again with the new dates.
     */
    @Override
    public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
        if (intervalValid) {
            if (layoutRefresh.isRefreshing()) {
                layoutRefresh.finishRefresh();
            }
            requestDataWhileParamChanged();
        }
    }

    /**
     * 根据第二个选择项文字的宽度，决定其与第一个选择项同行显示还是换行显示
     */
    private void resetAlarmTypeSelectLayout() {
        //首次进行初始化的时候不重新设置布局
        if (TextUtils.isEmpty(tvSecondValue.getText().toString())) {
            return;
        }
        // Cloning the current constraints keeps every other child in place, so only the second
        // selector's start and top links change.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(layoutParamSelect);
        int[] widthAndHeight = Utils.getTextWidthAndHeight(tvSecondValue, tvSecondValue.getText().toString());
        // Example: with Constants.screenWidth 1080 the limit is 540 px. A 600 px value moves below
        // the first selector with a 12 dp start margin, zero top padding and divide_line4 hidden.
        // A 300 px value sits right of the first selector, copies its bottom padding to the top
        // and shows the divider.
        if (widthAndHeight[0] > Constants.screenWidth / 2) {
            L.debug("resetEndTimeLayout---1");
            constraintSet.connect(R.id.layout_second_select, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, AutoSizeUtils.dp2px(App.context, 12));
            constraintSet.connect(R.id.layout_second_select, ConstraintSet.TOP, R.id.layout_first_select, ConstraintSet.BOTTOM, AutoSizeUtils.dp2px(App.context, 0));
            constraintSet.applyTo(layoutParamSelect);
            layoutSecondSelectSwitch.setPadding(layoutSecondSelectSwitch.getPaddingStart(), 0, layoutSecondSelectSwitch.getPaddingEnd(), layoutSecondSelectSwitch.getPaddingBottom());
            mRootView.findViewById(R.id.divide_line4).setVisibility(View.GONE);
        } else {
            L.debug("resetEndTimeLayout---2");
            constraintSet.connect(R.id.layout_second_select, ConstraintSet.START, R.id.layout_first_select, ConstraintSet.END, AutoSizeUtils.dp2px(App.context, 0));
            constraintSet.connect(R.id.layout_second_select, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, AutoSizeUtils.dp2px(App.context, 0));
            constraintSet.applyTo(layoutParamSelect);
            layoutSecondSelectSwitch.setPadding(layoutSecondSelectSwitch.getPaddingStart(), layoutSecondSelectSwitch.getPaddingBottom(), layoutSecondSelectSwitch.getPaddingEnd(), layoutSecondSelectSwitch.getPaddingBottom());
            mRootView.findViewById(R.id.divide_line4).setVisibility(View.VISIBLE);
        }

    }

    /**
     * While a refresh or load-more is running, the presenter's current request is cancelled and
     * the list is requested at once with currPage, keeping the indicator that is already showing.
     * Otherwise autoRefresh starts the normal onRefresh path. Callers set currPage before calling.
     */
    private void requestDataWhileParamChanged() {
        if (layoutRefresh.isRefreshing() || layoutRefresh.isLoading()) {
            mPresenter.cancelRequest();
            paramDataAllReadly();
        } else {
            layoutRefresh.autoRefresh(0, 200, 1f, false);
        }
    }

    /**
     * Toggles between the no-data tip and the list by whether bindData has rows. The adapter and
     * layout manager are created on the first call only; both call sites pass currFinalData, so
     * later calls just notify the adapter. While getAdapter returns null, each call tries to
     * create it again.
     */
    private void setAlarmListAdapter(List<AlarmCenterResponse.AlarmInfo> bindData) {
        if (bindData != null && bindData.size() != 0) {
            showNoDataTips(false);
            recyclerAlarmList.setVisibility(View.VISIBLE);
        } else {
            showNoDataTips(true);
            recyclerAlarmList.setVisibility(View.GONE);
        }
        if (mAlarmListAdapter == null) {
            mAlarmListAdapter = getAdapter(this.currAlarmPageType, bindData);
            recyclerAlarmList.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerAlarmList.setAdapter(mAlarmListAdapter);
        } else {
            mAlarmListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取alarm列表的adapter
     *
     * @param currAlarmPageType 报警页面类型
     * @param bindData 列表数据
     * @return 仅能耗报警返回adapter，其余为null
     */
    private BaseQuickAdapter<AlarmCenterResponse.AlarmInfo, BaseViewHolder> getAdapter(int currAlarmPageType, List<AlarmCenterResponse.AlarmInfo> bindData) {
        // Stays null for any type other than 3, since the switch has no other case.
        BaseQuickAdapter<AlarmCenterResponse.AlarmInfo, BaseViewHolder> adapter = null;
        switch (currAlarmPageType) {
            case 3:
                //能耗报警
                System.out.println("currAlarmPageType===" + currAlarmPageType);
                adapter = new BaseQuickAdapter<AlarmCenterResponse.AlarmInfo, BaseViewHolder>(R.layout.item_alarm_list, bindData) {
                    @Override
                    protected void convert(BaseViewHolder helper, AlarmCenterResponse.AlarmInfo item) {
                        // Only the Chinese branch sets the start-time caption, so in English that
                        // caption keeps whatever text the item layout gives it.
                        if (LanguageManager.isEnglish()){
                            helper.setText(R.id.tv_org_desc, App.context.getString(R.string.energy_unit_name_en))
                                    .setText(R.id.tv_data_item_desc, App.context.getString(R.string.data_item0_en))
                                    .setText(R.id.tv_actual_value_desc, App.context.getString(R.string.actual_value_en))
                                    .setText(R.id.tv_alarm_value_desc, App.context.getString(R.string.warn_value_en))
                                    .setText(R.id.tv_time_type_desc, App.context.getString(R.string.typeof_time_en))
                                    .setText(R.id.tv_alarm_time_desc, App.context.getString(R.string.timeof_alarm1_en))
                                    .setText(R.id.tv_alarm_end_time_desc, App.context.getString(R.string.end_time0_en))
                                    .setText(R.id.bt_confirm_alarm, App.context.getString(R.string.confirm_warn_en))
                                    .setText(R.id.tv_already_confirm, App.context.getString(R.string.already_confirm_en));
                        }else {
                            helper.setText(R.id.tv_org_desc, App.context.getString(R.string.energy_unit_name))
                                    .setText(R.id.tv_data_item_desc, App.context.getString(R.string.data_item0))
                                    .setText(R.id.tv_actual_value_desc, App.context.getString(R.string.actual_value))
                                    .setText(R.id.tv_alarm_value_desc, App.context.getString(R.string.warn_value))
                                    .setText(R.id.tv_time_type_desc, App.context.getString(R.string.typeof_time))
                                    .setText(R.id.tv_alarm_time_desc, App.context.getString(R.string.timeof_alarm1))
                                    .setText(R.id.tv_alarm_start_time_desc, App.context.getString(R.string.start_time0))
                                    .setText(R.id.tv_alarm_end_time_desc, App.context.getString(R.string.end_time0))
                                    .setText(R.id.bt_confirm_alarm, App.context.getString(R.string.confirm_warn))
                                    .setText(R.id.tv_already_confirm, App.context.getString(R.string.already_confirm));
                        }
                        helper.setText(R.id.tv_org, item.getEnergyUnitName())//能源单元
                                .setText(R.id.tv_data_item, Utils.addBracket(item.getDataName(), item.getDataUnitName()))//数据项
                                .setText(R.id.tv_actual_value, item.getActualValue())
                                .setText(R.id.tv_alarm_value, item.getAlarmValue())
                                .setText(R.id.tv_time_type, item.getTimeTypeName())
                                .setText(R.id.tv_alarm_start_time, item.getCycleStart())
                                .setText(R.id.tv_alarm_end_time, item.getCycleEnd())
                                .setText(R.id.tv_date, item.getTriggerTime());
                        // The confirm button's visibility is switched on whether getConfirmStatus
                        // is "0". setConfirmResult sets the status to "1" for confirmed rows, so
                        // they are rebound through the other branch.
                        if ("0".equals(item.getConfirmStatus())) {
                            helper.setGone(R.id.bt_confirm_alarm, true);
                        } else {
                            helper.setGone(R.id.bt_confirm_alarm, false);
                        }
                        // Registers the button so taps reach the item-child listener below instead
                        // of an item click.
                        helper.addOnClickListener(R.id.bt_confirm_alarm);
                    }

                };
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.bt_confirm_alarm:
                                // The adapter was built on currFinalData, so the click position
                                // indexes the same row. The request is tied to this position so
                                // setConfirmResult can mark just that row.
                                String id = currFinalData.get(position).getId();
                                currFinalData.get(position).getVersion();
                                Utils.showProgressDialog(getActivity());
                                // The second argument is "1" here, while confirmAll passes "2"
                                // with the org list and an empty id.
                                ConfirmAllAlarmRequest request = new ConfirmAllAlarmRequest(null, "1", id);
                                mPresenter.confirmEnergyAlarm(request, position);
                                break;
                        }
                    }
                });
                break;
        }
        return adapter;
    }

    @Override
    public void setOrgListResponse(LinkedList<TreeModel> newTreeLinkedList) {
        if (newTreeLinkedList == null || newTreeLinkedList.size() <= 0) {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            showNoDataTips(true);
            return;
        }
        L.debug("setOrgListResponse---newTreeLinkedList.size----" + newTreeLinkedList.size());
        L.debug("setOrgListResponse---mTreeLinkedList.size----" + mTreeLinkedList.size());
        // The tree list is replaced, not merged, so later indexes from the tree dialog refer to
        // this list.
        mTreeLinkedList = newTreeLinkedList;
        if (mTreeLinkedList.size() == 0) {
            return;
        }
        if (TextUtils.isEmpty(initOrgId))
            selectDialog_org.setListData(mTreeLinkedList);
        else
            selectDialog_org.setInitId(initOrgId).setListData(mTreeLinkedList);

        // When the selected node has permission flag "0", the refresh is ended and the no-data tip
        // shown. Execution still continues to the level request below.
        if ("0".equals(selectDialog_org.getCurrSelectData().getPermissionFlag())) {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            showNoDataTips(true);
        }

        String orgId = selectDialog_org.getCurrSelectId();
        System.out.println("当前选中的选中的orgId==" + orgId);
        getAlarmLevelList(orgId, "1");
    }

    @Override
    public void setAlarmTypeListResponse(List<DicTypeResponse.DicType> response) {
    }

    /**
     * Accepts types 0, 1 and 3 and fills the first selector. With initOrgId set, code "0" is
     * preselected. An empty or null list ends the refresh and shows the no-data tip.
     */
    @Override
    public void setConfirmStateTypeListResponse(List<DicTypeResponse.DicType> response) {
        if (currAlarmPageType != 0 && currAlarmPageType != 1 && currAlarmPageType != 3) {
            return;
        }
        if (response != null && response.size() > 0) {
            selectDialog_first.setDataList(response);
            if (!TextUtils.isEmpty(initOrgId))
                selectDialog_first.setInitSelectCodeItem("0");
        } else {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            showNoDataTips(true);
        }
    }

    /**
     * Accepts types 0 and 2 only, so for type 3 it returns without touching the second selector,
     * which setTimeTypeListResponse fills instead.
     */
    @Override
    public void setOfflineStateTypeListResponse(List<DicTypeResponse.DicType> response) {
        if (currAlarmPageType != 0 && currAlarmPageType != 2) {
            return;
        }
        if (response != null && response.size() > 0) {
            selectDialog_second.setDataList(response);
            if (!TextUtils.isEmpty(initOrgId))
                selectDialog_second.setInitSelectCodeItem("02");
        } else {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            showNoDataTips(true);
        }
    }

    /**
     * Type 2 only; the first selector preselects "01" when initOrgId is set and "02" otherwise.
     */
    @Override
    public void setOfflineObjTypeListResponse(List<DicTypeResponse.DicType> response) {
        if (currAlarmPageType != 2) {
            return;
        }
        if (response != null && response.size() > 0) {
            selectDialog_first.setDataList(response);
            if (!TextUtils.isEmpty(initOrgId)) {
                selectDialog_first.setInitSelectCodeItem("01");
            } else {
                selectDialog_first.setInitSelectCodeItem("02");
            }
        } else {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            showNoDataTips(true);
        }
    }

    /**
     * Type 3 only. The second selector gets the time-type list with no preselection, and
     * paramDataAllReadly waits until it has data.
     */
    @Override
    public void setTimeTypeListResponse(List<DicTypeResponse.DicType> response) {
        if (currAlarmPageType != 3) {
            return;
        }
        if (response != null && response.size() > 0) {
            selectDialog_second.setDataList(response);
        } else {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            showNoDataTips(true);
        }
    }

    /**
     * Copies each level's code and name into a DicType so the generic selector can show it.
     * Example: [all(""), A] becomes two entries with codes "" and A's code. Only type 0 passes the
     * result to the third selector; for other types the converted list is dropped.
     */
    @Override
    public void setAlarmLevelListResponse(List<AlarmLevel> response) {
        List<DicTypeResponse.DicType> dicTypeList = new ArrayList<>();
        for (int i = 0; i < response.size(); i++) {
            AlarmLevel alarmLevel = response.get(i);
            DicTypeResponse.DicType alarmType = new DicTypeResponse.DicType();
            alarmType.setDictCode(alarmLevel.getLevelCode());
            alarmType.setDictName(alarmLevel.getLevelName());
            dicTypeList.add(alarmType);
        }
        if (currAlarmPageType == 0) {
            if (dicTypeList.size() > 0) {
                selectDialog_third.setDataList(dicTypeList);
            } else {
                Utils.finishRefreshLoadMoreState(layoutRefresh, false);
                showNoDataTips(true);
            }
        }
    }


    /**
     * Requests whatever page currPage holds, so refresh, load-more and parameter changes share one
     * path.
     */
    @Override
    public void paramDataAllReadly() {
        paramDataAllReadly(currPage);
    }

    @Override
    public void paramDataRequestFailed() {
        showNoDataTips(true);
        Utils.finishRefreshLoadMoreState(layoutRefresh, false);
    }

    /**
     * 所有选择器的参数都准备ready，就进行数据请求
     *
     * @param page 进行的页数
     */
    public void paramDataAllReadly(int page) {
        if (selectDialog_org.isNullData()) {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            return;
        }
        // Clearing initOrgId here makes the preselection one-shot: later list deliveries keep the
        // user's own choice.
        initOrgId = "";
        pageFrom = -1;
        AlarmCenterRequest request = new AlarmCenterRequest();
        List<String> energyIdList = new ArrayList<>();
        if (currAlarmPageType == 3) {
            //能耗报警
            if (selectDialog_first.isNullData() || selectDialog_second.isNullData()) {
                Utils.finishRefreshLoadMoreState(layoutRefresh, false);
                return;
            }
            //单选能源单元id
            energyIdList.add(selectDialog_org.getCurrSelectId());
            // Sends the single selected unit id, the two selector codes, the picker's date
            // strings, the page and Constants.PAGE_SIZE. The page is also written into the
            // request's page object.
            request.setEnergyUnitAlarmDTO(new AlarmCenterRequest.RequestParam(energyIdList, selectDialog_first.getCurrSelectCode(), selectDialog_second.getCurrSelectCode(), mTimePickViewHelper.getStartDateStr(), mTimePickViewHelper.getEndDateStr(), page, Constants.PAGE_SIZE));
            request.getPage().setCurrent(page);
            mPresenter.getEnergyAlarmList(request);
        }
    }

    /**
     * Non-null records on page 1 replace the rows, and on later pages they are appended. The
     * confirm-all bar shows when total is above 0. A page shorter than Constants.PAGE_SIZE passes
     * true as the last finishRefreshLoadMoreState argument, which marks the end of paging.
     */
    @Override
    public void setFinalDataResponse(List<AlarmCenterResponse.AlarmInfo> records, int total) {
        L.debug("setFinalDataResponse---records:" + records);
        if (records != null) {
            if (currPage == 1) {
                currFinalData.clear();
            }
            layoutConfirmAll.setVisibility(total>0?View.VISIBLE:View.GONE);

            currFinalData.addAll(records);
            setAlarmListAdapter(currFinalData);
            if (records.size() < Constants.PAGE_SIZE) {
                Utils.finishRefreshLoadMoreState(layoutRefresh, true, true);
            } else {
                Utils.finishRefreshLoadMoreState(layoutRefresh, true, false);
            }
        } else {
            // Null records on page 1 empty the list and hide the confirm-all bar. During load-more
            // the page number steps back: from 2 to 3 and back to 2, so the next pull asks for
            // page 3 again, and it never drops below 1.
            if (currPage == 1) {
                currFinalData.clear();
                setAlarmListAdapter(currFinalData);
                layoutConfirmAll.setVisibility(View.GONE);
                showNoDataTips(true);
            }
            if (layoutRefresh.isLoading()) {
                --currPage;
                if (currPage <= 0) {
                    currPage = 1;
                }
            }
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
        }
    }

    /**
     * Does nothing unless the call succeeded and rows are loaded. A real position marks that
     * single row as confirmed. Position -1 comes from confirmAll: the bar is hidden, and the rows
     * are dropped when the first selector's code is "0", otherwise all are marked confirmed.
     */
    @Override
    public void setConfirmResult(boolean confirmResult, int position) {
        L.debug("---setConfirmResult---setData---convert---item-->" + position);
        if (currFinalData != null && currFinalData.size() != 0 && confirmResult) {
            if (position != -1) {
                currFinalData.get(position).setIsConfirm("1");
                currFinalData.get(position).setConfirmStatus("1");
                mAlarmListAdapter.notifyDataSetChanged();
            } else {
                layoutConfirmAll.setVisibility(View.GONE);
                if ("0".equals(selectDialog_first.getCurrSelectCode())) {
                    currFinalData.clear();
                    showNoDataTips(true);
                } else {
                    for (AlarmCenterResponse.AlarmInfo alarmInfo : currFinalData) {
                        alarmInfo.setIsConfirm("1");
                        alarmInfo.setConfirmStatus("1");
                    }
                }
                mAlarmListAdapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * 确认告警
     */
    private void confirmAll() {
        List<String> list = new ArrayList<>();
        list.add(selectDialog_org.getCurrSelectId());
        if (currAlarmPageType == 0) {
            //设备报警
            ConfirmAllAlarmRequest request = new ConfirmAllAlarmRequest(mTimePickViewHelper.getStartDateStr(), mTimePickViewHelper.getEndDateStr(), list);
            Utils.showProgressDialog(getActivity());
            mPresenter.confirmAllDeviceAlarmCenter(request);
        } else if (currAlarmPageType == 3) {
            //能耗报警
            ConfirmAllAlarmRequest request = new ConfirmAllAlarmRequest(list, "2", "");
            mPresenter.confirmEnergyAlarm(request, -1);
        }

    }

    /**
     * Only bt_confirm_all has a branch; clicks on the other bound views fall to default and do
     * nothing.
     */
    @OnClick({2131297385, 2131297298, 2131297306, 2131297378, 2131296486})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm_all:
                confirmAll();
                break;
            default:
                break;
        }
    }

    /**
     * Takes effect only if set before the org list arrives in setOrgListResponse. It also makes
     * the dictionary callbacks preselect codes, and the next list request clears it.
     */
    public void setInitOrgId(String anOrgId) {
        this.initOrgId = anOrgId;
    }

    /**
     * Maps a time-type code to picker precision: "HOUR" enables four leading fields, "DAY" three,
     * "MONTH" two and "YEAR" one. Any other code leaves the picker unchanged.
     */
    private void switchTimeType(String timeType) {
        switch (timeType) {
            case "HOUR":
                mTimePickViewHelper.resetTimePicker(new boolean[]{true, true, true, true, false, false});
                break;
            case "DAY":
                mTimePickViewHelper.resetTimePicker(new boolean[]{true, true, true, false, false, false});
                break;
            case "MONTH":
                mTimePickViewHelper.resetTimePicker(new boolean[]{true, true, false, false, false, false});
                break;
            case "YEAR":
                mTimePickViewHelper.resetTimePicker(new boolean[]{true, false, false, false, false, false});
                break;
            default:
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        // The presenter is cleared before the base class tears down, while mPresenter is still
        // available here.
        if (mPresenter != null) {
            mPresenter.clearData();
        }
        super.onDestroy();
    }

    /**
     * Only the alarm-info request with RESULT_OK is handled. The "isConfirmed" extra defaults to
     * false, and byebyePos must be within currFinalData. Only that row is redrawn, with
     * notifyItemChanged, instead of the whole list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_ALARM_INFO && resultCode == Activity.RESULT_OK) {
            boolean isConfirmed = data.getBooleanExtra("isConfirmed", false);
            if (byebyePos >= 0 && currFinalData.size() > byebyePos) {
                currFinalData.get(byebyePos).setIsConfirm(isConfirmed?"1":"0");
                mAlarmListAdapter.notifyItemChanged(byebyePos);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Held until the next list request, which resets it to -1.
     */
    public void setPageFrom(int pageFrom) {
        this.pageFrom = pageFrom;
    }

    public void setFromHomeMore(boolean fromHomeMore) {
        isFromHomeMore = fromHomeMore;
    }
}
