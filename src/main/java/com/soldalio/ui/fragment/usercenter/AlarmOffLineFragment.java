/*
 * Shows a paged list of offline records for one organisation, filtered by an offline-object type,
 * a recovery state and an optional date range, with pull-to-refresh and load-more. Setup is a
 * fixed chain: the organisation tree request fills the organisation selector, then
 * setOrgListResponse requests the object-type dictionary, then setOfflineObjTypeListResponse
 * requests the state dictionary, and then setOfflineStateTypeListResponse starts the first list
 * load. Each list load goes through requestDataWhileParamChanged, the refresh listener,
 * paramDataAllReadly and loadDataWithPage, and ends in refreshAlarmListData. The selectors, the
 * time picker, currPage and currFinalData are shared state read by every later reload.
 */
package com.soldalio.ui.fragment.usercenter;

import android.content.Intent;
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
import com.google.gson.Gson;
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
import com.soldalio.model.usercenter.AlarmOffLineResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.presenter.usercenter.AlarmCenterPresenter;
import com.soldalio.ui.activity.DeviceInfoActivity;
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
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Acts as its own view for the presenter and as the time picker callback, but the list and
 * dictionary requests are made directly through ApiManager, and several view callbacks from the
 * interface are left empty.
 */
public class AlarmOffLineFragment extends BaseFragment<IAlarmCenterView, AlarmCenterPresenter> implements IAlarmCenterView, TimePickViewHelper.TimePickerCallback {

    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.layout_first_select) // 离线标志
    ViewGroup layoutFirstSelectSwitch;
    @BindView(R.id.layout_second_select) // 恢复标志
    ViewGroup layoutSecondSelectSwitch;
    @BindView(R.id.layout_third_select)
    ViewGroup layoutThirdSelectSwitch;

    @BindView(R.id.layout_top_warp) // 机构选择
    ViewGroup layoutTopSelectSwitch;
    @BindView(R.id.layout_param_select) // 选择布局
    ConstraintLayout layoutParamSelect;

    @BindView(R.id.select_dialog_in_page)
    SelectTreeDialogInPageNew selectDialog_org;
    @BindView(R.id.select_dialog_first)
    SelectDialogInPage selectDialog_first;  // 离线标志
    @BindView(R.id.select_dialog_second)
    SelectDialogInPage selectDialog_second; // 恢复标志

    @BindView(R.id.iv_triangle)
    ImageView ivTopTriangle;
    @BindView(R.id.iv_first_triangle)
    ImageView ivFirstTriangle;
    @BindView(R.id.iv_second_triangle)
    ImageView ivSecondTriangle;
    @BindView(R.id.tv_curr_select)
    TextView tvTopCurrSelectOrg;
    @BindView(R.id.iv_select_icon)
    ImageView ivSelectIcon;
    @BindView(R.id.tv_select_desc)
    TextView tvTopSelectDesc;
    @BindView(R.id.tv_first_title)
    TextView tvFirstTitle;
    @BindView(R.id.tv_first_value)
    TextView tvFirstValue;
    @BindView(R.id.tv_second_title)
    TextView tvSecondTitle;
    @BindView(R.id.tv_second_value)
    TextView tvSecondValue;

    @BindView(R.id.recycler_alarm_list)
    RecyclerView recyclerAlarmList;

    @BindView(R.id.layout_confirm_all)
    ConstraintLayout layoutConfirmAll;

    /**
     * Rows of every page loaded so far, in order. The adapter is built on this same list object,
     * so it is only cleared and appended, never replaced, and notifyDataSetChanged is enough to
     * redraw.
     */
    private List<AlarmOffLineResponse.AlarmInfo> currFinalData = new ArrayList<>();
    public List<AlarmLevel> mAlarmLevelList = new ArrayList<>();
    /**
     * Flattened organisation tree as given to the organisation selector. The selector callback
     * uses its code argument as an index into this list to read the permission flag, so the two
     * must stay in step.
     */
    private LinkedList<TreeModel> mTreeLinkedList = new LinkedList<>();
    /**
     * Nested organisation tree from the last successful tree request. Being static, it is shared
     * by every instance of this fragment, and loadDataWithPage uses it to expand the selected
     * organisation into its descendants.
     */
    private static List<TreeModel> departmentList = null; // 部门树 全局备份
    private TimePickViewHelper mTimePickViewHelper;
    private TextView tv_start_time_desc;
    private TextView tv_start_time;
    private ViewGroup layout_start_time;
    private TextView tv_end_time_desc;

    private TextView tv_end_time;
    private ViewGroup layout_end_time;
    private AppCompatButton bt_confirm_all;
    private BaseQuickAdapter mAlarmListAdapter;
    /**
     * Overwritten with -1 at the start of every loadDataWithPage, so a value from setPageFrom only
     * lasts until the next list request.
     */
    private int pageFrom = -1;
    /**
     * One-based page number sent with the next list request; reset to 1 for any filter change or
     * refresh and raised by one for load-more.
     */
    private int currPage = 1;  //当前页面
    /**
     * Organisation to preselect on the first load. While it is non-empty, the object selector
     * starts on "01" and the state selector on "02"; loadDataWithPage clears it, so these presets
     * apply once only.
     */
    private String initOrgId;  //初始选中的机构Id
    private boolean isFromHomeMore = false;
    @Override
    protected int getLayout() {
        return R.layout.fragment_alarm_limit;
    }

    @Override
    protected String getPageTitle() {
        return null;
    }

    @Override
    protected AlarmCenterPresenter createPresenter() {
        return new AlarmCenterPresenter();
    }

    @Override
    protected void initView() {
        L.debug("AlarmOffLineFragment--initView");
        tvTopSelectDesc.setVisibility(View.GONE);
        tv_start_time_desc = mRootView.findViewById(R.id.tv_start_time_desc);
        tv_start_time_desc.setText(Utils.getStrByLanguage(R.string.start_time0, R.string.start_time0_en));
        tv_start_time = mRootView.findViewById(R.id.tv_start_time);
        layout_start_time = mRootView.findViewById(R.id.layout_start_time);
        tv_end_time_desc = mRootView.findViewById(R.id.tv_end_time_desc);
        tv_end_time_desc.setText(Utils.getStrByLanguage(R.string.end_time0, R.string.end_time0_en));
        tv_end_time = mRootView.findViewById(R.id.tv_end_time);
        layout_end_time = mRootView.findViewById(R.id.layout_end_time);
        bt_confirm_all = mRootView.findViewById(R.id.bt_confirm_all);
        bt_confirm_all.setText(Utils.getStrByLanguage(R.string.confirm_all,R.string.confirm_all_en));

        tvFirstTitle.setText(Utils.getStrByLanguage(R.string.offline_target, R.string.offline_target_en));
        tvSecondTitle.setText(Utils.getStrByLanguage(R.string.alarm_status_2, R.string.alarm_status_2_en));

        layoutThirdSelectSwitch.setVisibility(View.GONE);

        // Starts the picker with only the first three units enabled, the same set switchTimeType
        // uses for "DAY".
        initTimePicker(new boolean[]{true, true, true, false, false, false});
        initListener();
        initSelectDialog();
        loadData();
    }

    /**
     * Shows the progress dialog that refreshAlarmListData, or an empty or failed tree response,
     * later dismisses.
     */
    private void loadData() {
        Utils.showProgressDialog(getActivity());
        getOrganizationData();
    }

    /**
     * 获取组织机构
     */
    public void getOrganizationData() {
        // Requests the organisation tree on an IO thread and handles the result on the main
        // thread. On success it keeps the nested tree in departmentList and flattens it in the
        // background before handing it to setOrgListResponse; any failure hands null instead,
        // which shows the empty state.
        ApiManager.getRequest().getNormalTreeData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<TreeModel>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<List<TreeModel>> response) {
                        if ("SUCCESS".equals(response.getCode())) {
                            // An empty tree gets no list request later, so the progress dialog is
                            // closed here rather than in refreshAlarmListData.
                            if(response.getData().size() == 0){Utils.dimissProgressDialog();}
                            departmentList = response.getData();
                            // The flattened result arrives in the callback below and replaces
                            // mTreeLinkedList in place before setOrgListResponse assigns the new
                            // list.
                            NetUtils.initTreeInThread(response.getData(), new NetUtils.ThreadCallBack<LinkedList<TreeModel>>() {
                                @Override
                                public void onSuccess(LinkedList<TreeModel> list, Map<String, Integer> temp) {
                                    mTreeLinkedList.clear();
                                    mTreeLinkedList.addAll(list);
                                    setOrgListResponse(list);
                                }

                                @Override
                                public void failed() {
                                    paramDataRequestFailed();
                                }
                            });
                        } else {
                            // A non-SUCCESS code is handled like a network error: close the dialog
                            // and show the empty state.
                            Utils.dimissProgressDialog();
                            setOrgListResponse(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                        setOrgListResponse(null);
                    }
                });
    }

    /** 获取离线标志和恢复标志 */
    private void getTypeList(final String type) {
        // Loads one dictionary by type code and routes the result by that code. A SUCCESS response
        // with any other type code is ignored; a non-SUCCESS code or an error shows the empty
        // state and stops the refresh.
        ApiManager.getRequest().getDicType(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DicTypeResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DicTypeResponse response) {
                        if ("SUCCESS".equals(response.getCode())) {
                            if ("T_DIC_OFFLINEOBJECT".equals(type)) {
                                List<DicTypeResponse.DicType> typeList = new ArrayList<>();
                                // The items are copied into a new list so the state list can be
                                // given an extra first entry without changing the response object.
                                typeList.addAll(response.getData());
                                setOfflineObjTypeListResponse(typeList);
                            } else if ("T_DIC_OFFLINEALARMSTATE".equals(type)) {
                                List<DicTypeResponse.DicType> typeList = new ArrayList<>();
                                typeList.addAll(response.getData());
                                // The "all" entry is inserted before the list reaches the
                                // selector, so it appears first in the state dropdown.
                                addAllStateData(typeList);
                                setOfflineStateTypeListResponse(typeList);
                            }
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
    // 在列表首位补上“全部”选项
    private void addAllStateData(List<DicTypeResponse.DicType> data) {
        // Empty or null lists are left as they are, so no "all" entry is added when the server
        // returns no states.
        if (data != null && data.size() != 0) {
            String allStr;
            if (LanguageManager.isEnglish()) {
                allStr = App.context.getString(R.string.all_en);
            } else {
                allStr = App.context.getString(R.string.all);
            }
            // The check compares against the localized name, so a list already holding the same
            // name in the current language is not given a second entry.
            boolean contain = false;
            for(DicTypeResponse.DicType selectType:data){
                if(allStr.equals(selectType.getDictName())){contain = true;break;}
            }
            if (!contain) {
                DicTypeResponse.DicType type = new DicTypeResponse.DicType();
                type.setDictName(allStr);
                // An empty code means the state filter sent in loadDataWithPage is "", which is
                // what selecting "all" sends.
                type.setDictCode("");
                data.add(0, type);
            }
        }
    }

    @Override
    protected void initData() {
        System.out.println("AlarmLimitFragment--initData");
        if(isFirstLoaded) {
            currPage = 1;
            requestDataWhileParamChanged();
        }
    }

    /**
     * Wires the three dropdowns to their header views and callbacks. Each one hides the other two
     * when it opens, so at most one is visible at a time, and each valid selection resets to page
     * 1 and reloads.
     */
    private void initSelectDialog() {
        selectDialog_org.setClickView(layoutTopSelectSwitch)
                .setIconView(ivSelectIcon)
                .setTextView(tvTopCurrSelectOrg)
                .setTriangleView(ivTopTriangle)
                .setmCallBack(new SelectTreeDialogInPageNew.CallBack() {
                    @Override
                    public void notifyNewData(TreeModel data, int code) {
                        if (data != null) {
                            // An organisation with permission flag "0" is only reported with a
                            // toast; no request is made and the list keeps its old content.
                            if ("0".equals(mTreeLinkedList.get(code).getPermissionFlag())) {
                                if(LanguageManager.isEnglish()) {
                                    ToastUtils.showCustomToast(App.context.getResources().getString(R.string.no_permission_about_this_org_en));
                                }else{
                                    ToastUtils.showCustomToast(App.context.getResources().getString(R.string.no_permission_about_this_org));
                                }
                            } else {
                                currPage = 1;
                                requestDataWhileParamChanged();
                            }
                        } else {
                            if(LanguageManager.isEnglish()) {
                                ToastUtils.showCustomToast(App.context.getString(R.string.tips_operate_failed_en));
                            }else{
                                ToastUtils.showCustomToast(App.context.getString(R.string.tips_operate_failed));
                            }
                        }
                    }

                    @Override
                    public void onVisiableChanged(boolean visiable) {
                        if (visiable) {
                            selectDialog_first.hide();
                            selectDialog_second.hide();
                        }
                    }
                });

        selectDialog_first.setClickView(layoutFirstSelectSwitch)
                .setTextView(tvFirstValue)
                .setTriangleView(ivFirstTriangle)
                .setmCallBack(new SelectDialogInPage.SelectCallBack() {
                    @Override
                    public void notifyNewData(IPageSelectData data, int type) {
                        if (data != null) {
                                currPage = 1;
                                requestDataWhileParamChanged();
                                resetAlarmTypeSelectLayout();
                        } else {
                            if(LanguageManager.isEnglish()) {
                                ToastUtils.showCustomToast(App.context.getString(R.string.tips_operate_failed_en));
                            }else{
                                ToastUtils.showCustomToast(App.context.getString(R.string.tips_operate_failed));
                            }
                        }
                    }

                    @Override
                    public void onVisiableChanged(boolean visiable) {
                        if (visiable) {
                            selectDialog_org.hide();
                            selectDialog_second.hide();
                        }
                    }
                });

        selectDialog_second.setClickView(layoutSecondSelectSwitch)
                .setTextView(tvSecondValue)
                .setTriangleView(ivSecondTriangle)
                .setmCallBack(new SelectDialogInPage.SelectCallBack() {

                    @Override
                    public void notifyNewData(IPageSelectData data, int type) {

                        if (data != null) {
                            currPage = 1;
                            requestDataWhileParamChanged();
                            resetAlarmTypeSelectLayout();
                        } else {
                            if(LanguageManager.isEnglish()) {
                                ToastUtils.showCustomToast(App.context.getString(R.string.tips_operate_failed_en));
                            }else{
                                ToastUtils.showCustomToast(App.context.getString(R.string.tips_operate_failed));
                            }
                        }
                    }

                    @Override
                    public void onVisiableChanged(boolean visiable) {
                        if (visiable) {
                            selectDialog_org.hide();
                            selectDialog_first.hide();
                        }
                    }
                });
    }

    /**
     * Both gestures only set currPage and then call paramDataAllReadly; the layout's own refresh
     * and load-more states are closed later in refreshAlarmListData.
     */
    private void initListener() {
        layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                System.out.println("onLoadMore 上拉加载更多");
                // The page is raised before the request; if that page fails, refreshAlarmListData
                // lowers it again so the next load-more retries the same page.
                currPage++;
                paramDataAllReadly();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                System.out.println("onRefresh 下拉刷新");
                // Jumps to the top first because page 1 replaces all rows in currFinalData.
                recyclerAlarmList.scrollToPosition(0);
                currPage = 1;
                paramDataAllReadly();
            }
        });
    }

    /**
     * Becomes true on the first list response, success or failure, and from then on lets initData
     * reload.
     */
    boolean isFirstLoaded = false;
    /**
     * Builds the start and end pickers on the two time rows and registers this fragment as the
     * callback, so picked dates reach setTime and are read back by loadDataWithPage.
     */
    private void initTimePicker(boolean[] selectTypeUnit) {
        mTimePickViewHelper = new TimePickViewHelper(getActivity(), true);
        mTimePickViewHelper.setCheckDateInterval(false);
        mTimePickViewHelper.setNullInitDate();
        mTimePickViewHelper.setCallback(this);
        mTimePickViewHelper.setStartTimeClickView(layout_start_time);
        mTimePickViewHelper.setEndTimeClickView(layout_end_time);
        mTimePickViewHelper.setTextView(tv_start_time, tv_end_time);
        mTimePickViewHelper.initTimePicker(selectTypeUnit);
    }

    @Override
    public void setTime(boolean intervalValid, Date date, boolean isStartTime) {

        // Calls with intervalValid false only update the picker and must not reload.
        if (!intervalValid) return;


        // A refresh already in progress is finished first, so requestDataWhileParamChanged starts
        // a fresh auto-refresh instead of reusing the running one.
        if (layoutRefresh.isRefreshing()) layoutRefresh.finishRefresh();
        currPage = 1;
        requestDataWhileParamChanged();
    }

    /**
     * Places the state selector beside the object selector when its text fits in half the screen,
     * and on its own row below otherwise. For example, on a screen 1080 px wide, text measuring
     * 600 px is wider than 540 px, so the selector moves under the first one with a 12 dp start
     * margin, top padding 0 and the divider hidden. Nothing changes while the state text is empty.
     */
    private void resetAlarmTypeSelectLayout() {
        if (TextUtils.isEmpty(tvSecondValue.getText().toString())) return;
        ConstraintSet set = new ConstraintSet();
        set.clone(layoutParamSelect);

        int[] widthAndHeight = Utils.getTextWidthAndHeight(tvSecondValue, tvSecondValue.getText().toString());
        if (widthAndHeight[0] > Constants.screenWidth / 2) {
            L.debug("resetEndTimeLayout---1");
            set.connect(R.id.layout_second_select, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, AutoSizeUtils.dp2px(App.context, 12));
            set.connect(R.id.layout_second_select, ConstraintSet.TOP, R.id.layout_first_select, ConstraintSet.BOTTOM, AutoSizeUtils.dp2px(App.context, 0));
            set.applyTo(layoutParamSelect);
            layoutSecondSelectSwitch.setPadding(layoutSecondSelectSwitch.getPaddingStart(), 0, layoutSecondSelectSwitch.getPaddingEnd(), layoutSecondSelectSwitch.getPaddingBottom());
            mRootView.findViewById(R.id.divide_line4).setVisibility(View.GONE);

        } else {
            L.debug("resetEndTimeLayout---2");
            set.connect(R.id.layout_second_select, ConstraintSet.START, R.id.layout_first_select, ConstraintSet.END, AutoSizeUtils.dp2px(App.context, 0));
            set.connect(R.id.layout_second_select, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, AutoSizeUtils.dp2px(App.context, 0));
            set.applyTo(layoutParamSelect);
            // Back on the top row, the top padding is set equal to the bottom padding and the
            // divider between the two selectors is shown again.
            layoutSecondSelectSwitch.setPadding(layoutSecondSelectSwitch.getPaddingStart(), layoutSecondSelectSwitch.getPaddingBottom(), layoutSecondSelectSwitch.getPaddingEnd(), layoutSecondSelectSwitch.getPaddingBottom());
            mRootView.findViewById(R.id.divide_line4).setVisibility(View.VISIBLE);
        }
    }

    /**
     * If a refresh or load-more is already running, the current page is requested directly.
     * Otherwise autoRefresh with animationOnly false plays the refresh animation and calls
     * onRefresh, which resets to page 1 and loads; this keeps every reload on one path and in the
     * layout's refresh state.
     */
    private void requestDataWhileParamChanged() {
        if (layoutRefresh.isRefreshing() || layoutRefresh.isLoading())
            paramDataAllReadly();
        else
            layoutRefresh.autoRefresh(0, 200, 1.0f, false);
    }

    /**
     * Switches between the empty hint and the list, then builds the adapter once. Later calls only
     * notify it, which works because callers always pass currFinalData, the list the adapter was
     * built on.
     */
    private void setAlarmListAdapter(List<AlarmOffLineResponse.AlarmInfo> data) {
        if (data == null || data.size() == 0) {
            showNoDataTips(true);
            recyclerAlarmList.setVisibility(View.GONE);
        } else {
            showNoDataTips(false);
            recyclerAlarmList.setVisibility(View.VISIBLE);
        }

        if (mAlarmListAdapter == null) {
            mAlarmListAdapter = getAdapter(data);
            recyclerAlarmList.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerAlarmList.setAdapter(mAlarmListAdapter);
        } else {
            mAlarmListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the row adapter over the given list, which is currFinalData. Labels follow the
     * current language, blank or null times show "-", and the state badge is green only when the
     * process state parses to 1, red for anything else.
     */
    private BaseQuickAdapter<AlarmOffLineResponse.AlarmInfo, BaseViewHolder> getAdapter(List<AlarmOffLineResponse.AlarmInfo> data) {
        BaseQuickAdapter<AlarmOffLineResponse.AlarmInfo, BaseViewHolder> mAlarmListAdapter = new BaseQuickAdapter<AlarmOffLineResponse.AlarmInfo, BaseViewHolder>(R.layout.item_alarm_channel_list, data) {
            @Override
            protected void convert(BaseViewHolder holder, AlarmOffLineResponse.AlarmInfo info) {
                if(LanguageManager.isEnglish()){
                    holder.setText(R.id.tv_channel_name_desc, App.context.getString(R.string.object_name_en));
                    holder.setText(R.id.tv_offline_time_desc,App.context.getString(R.string.time_of_offline_en));
                    holder.setText(R.id.tv_recovery_time_desc,App.context.getString(R.string.time_of_recovery_en));
                }else {
                    holder.setText(R.id.tv_channel_name_desc, App.context.getString(R.string.object_name));
                    holder.setText(R.id.tv_offline_time_desc,App.context.getString(R.string.time_of_offline));
                    holder.setText(R.id.tv_recovery_time_desc,App.context.getString(R.string.time_of_recovery));
                }
                holder.setText(R.id.tv_channel_name, info.getObjName());

                String offLineTime = info.getOffLineTime();
                holder.setText(R.id.tv_offline_time, "".equals(offLineTime) || offLineTime == null ? "-" : offLineTime);

                String onLineTime = info.getOnLineTime();
                holder.setText(R.id.tv_recovery_time, "".equals(onLineTime) || onLineTime == null ? "-" : onLineTime);

                TextView processState = holder.getView(R.id.processState);
                processState.setText(info.getProcessStateStr());
                App.context.getResources().getColor(R.color.colorTextGreen);
                int colorId;
                int backgroudRes;
                // The process state is read as a string and converted to a number before comparing
                // it with 1.
                if (1 == Integer.valueOf(info.getProcessState())) {
                    colorId = App.context.getResources().getColor(R.color.colorTextGreen);
                    backgroudRes = R.drawable.shape_item_text_green_bg;
                } else {
                    colorId = App.context.getResources().getColor(R.color.colorTextRed);
                    backgroudRes = R.drawable.shape_item_text_red_bg;
                }
                processState.setTextColor(colorId);
                processState.setBackground(App.context.getDrawable(backgroudRes));
            }
        };
        mAlarmListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated taps are dropped by the click throttle before any navigation happens.
                if (!Utils.oneClickCheck()) return;

                // Only rows loaded with object type "01" open the device details, keyed by the
                // row's object id; the size check keeps a position from a stale layout from
                // reading past the end of the list.
                if ("01".equals(selectDialog_first.getCurrSelectCode()) && position < data.size()) { // 当前位置小于总数据长度
                    AlarmOffLineResponse.AlarmInfo alarmInfo = data.get(position);
                    Intent intent = new Intent(mActivity, DeviceInfoActivity.class);
                    intent.putExtra("key_device_id", alarmInfo.getObjId());
                    intent.putExtra("key_is_key_device", false);
                    intent.putExtra("key_is_scroll_to_basic", true);
                    startActivity(intent);
                }
            }
        });
        return mAlarmListAdapter;
    }

    @Override
    public void setOrgListResponse(LinkedList<TreeModel> list) {
        if (list == null || list.size() <= 0) {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            showNoDataTips(true);
            return;
        }
        mTreeLinkedList = list;

        if (mTreeLinkedList.size() == 0) return;
        // With no preset id, the selector picks its own default item.
        if (TextUtils.isEmpty(initOrgId)) {
            selectDialog_org.setListData(mTreeLinkedList);
        } else {
            selectDialog_org.setInitId(initOrgId).setListData(mTreeLinkedList);
        }

        if ("0".equals(selectDialog_org.getCurrSelectData().getPermissionFlag())) {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            showNoDataTips(true);
        }
        // Next step of the setup chain; its answer arrives in setOfflineObjTypeListResponse.
        getTypeList("T_DIC_OFFLINEOBJECT");

    }

    /**
     * Must be called before the tree response arrives to have any effect, because the preset is
     * applied in setOrgListResponse and cleared by the first list request.
     */
    public void setInitOrgId(String initOrgId) {
        this.initOrgId = initOrgId;
    }

    /**
     * The callbacks from here to setConfirmStateTypeListResponse are part of the view interface
     * but do nothing on this page.
     */
    @Override
    public void setAlarmLevelListResponse(List<AlarmLevel> list) {
    }
    @Override
    public void setAlarmTypeListResponse(List<DicTypeResponse.DicType> list) {
    }
    @Override
    public void setTimeTypeListResponse(List<DicTypeResponse.DicType> list) {
    }
    @Override
    public void setConfirmStateTypeListResponse(List<DicTypeResponse.DicType> list) {
    }

    /**
     * 告警状态列表
     */
    @Override
    public void setOfflineStateTypeListResponse(List<DicTypeResponse.DicType> list) {
        // Last step of the setup chain: fills the state selector, already headed by the "all"
        // entry, presets "02" only when an initial organisation was given, and starts the first
        // list load from page 1. An empty list stops the chain with the empty state.
        if (list == null || list.size() <= 0) {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            showNoDataTips(true);
            return;
        }
        selectDialog_second.setDataList(list);

        if (!TextUtils.isEmpty(initOrgId)) {
            selectDialog_second.setInitSelectCodeItem("02");
        }

        currPage = 1;
        requestDataWhileParamChanged();
    }

    /**
     * Fills the object-type selector and then requests the state dictionary. The preset is "01"
     * when an initial organisation was given and "02" otherwise; an empty list stops the chain
     * before the state request.
     */
    @Override
    public void setOfflineObjTypeListResponse(List<DicTypeResponse.DicType> list) {

        if (list == null || list.size() <= 0) {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            showNoDataTips(true);
            return;
        }

        selectDialog_first.setDataList(list);
        if (!TextUtils.isEmpty(initOrgId)) {
            selectDialog_first.setInitSelectCodeItem("01");
        } else {
            selectDialog_first.setInitSelectCodeItem("02");
        }

        getTypeList("T_DIC_OFFLINEALARMSTATE");
    }

    /**
     * This page's rows arrive through refreshAlarmListData, so this view callback is left empty.
     */
    @Override
    public void setFinalDataResponse(List<AlarmCenterResponse.AlarmInfo> alarmList, int total) {

    }

    @Override
    public void setConfirmResult(boolean success, int index) {

    }

    /**
     * Entry point used by the refresh and load-more listeners and by requestDataWhileParamChanged
     * when a gesture is already running; it loads whatever page currPage currently holds.
     */
    @Override
    public void paramDataAllReadly() {
        loadDataWithPage(currPage);
    }

    /**
     * Shows the empty state and closes any running refresh or load-more without marking success.
     */
    @Override
    public void paramDataRequestFailed() {
        showNoDataTips(true);
        Utils.finishRefreshLoadMoreState(layoutRefresh, false);
    }

    /**
     * Builds and posts one page request from the current selections, or only closes the refresh
     * state when a selector has no data. Its result always ends in refreshAlarmListData, with null
     * rows for an error or a response without data.
     */
    public void loadDataWithPage(int currPage) {
        if (selectDialog_org.isNullData()) {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            return;
        }
        // Clearing the preset here means later reloads keep whatever the user picks instead of
        // jumping back to the initial organisation.
        initOrgId = "";

        pageFrom = -1;

        AlarmCenterRequest mOffLineRequest = new AlarmCenterRequest();
        AlarmCenterRequest.RequestParam param;
        List<String> orgIds = new ArrayList<>();

        // The state selector's data only arrives at the end of the setup chain, so a request made
        // earlier stops here without calling the server.
        if (selectDialog_first.isNullData() || selectDialog_second.isNullData()) {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            return;
        }
        orgIds.add(selectDialog_org.getCurrSelectId());
        String alarmTypeCode = selectDialog_first.getCurrSelectCode();
        String alarmStateCode = selectDialog_second.getCurrSelectCode();

        // The object-type code and the state code come from the first and second selectors; the
        // dates come from the picker, whatever it currently holds for each end.
        param = new AlarmCenterRequest.RequestParam("", alarmTypeCode, orgIds, alarmStateCode, mTimePickViewHelper.getStartDateStr(), mTimePickViewHelper.getEndDateStr());
        mOffLineRequest.setAlarmOffLineDTO(param);
        mOffLineRequest.getPage().setCurrent(currPage);

        // The single selected id is then replaced by that organisation plus its descendants, using
        // the nested tree kept in departmentList.
        String firstOrgId = mOffLineRequest.getAlarmOffLineDTO().getOrgIds().get(0);
        setAllChildOrgList(mOffLineRequest.getAlarmOffLineDTO().getOrgIds(),firstOrgId, departmentList);

        // The request is sent as a JSON body built with Gson from the whole request object, page
        // number included.
        String requestJson = new Gson().toJson(mOffLineRequest);
        RequestBody body = RequestBody.Companion.create(requestJson, MediaType.parse("application/json; charset=utf-8"));
        L.debug("11111111lrequestJson----->" + requestJson);

            ApiManager.getRequest().offLinePageRequest(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<AlarmOffLineResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(AlarmOffLineResponse response) {
                            // A response without a data block is handled like an error: no rows
                            // and a total of 0.
                            if (response.getData() == null) {
                                refreshAlarmListData(null, 0);
                                return;
                            }
                            // The total arrives as a string and is parsed here; it decides in
                            // refreshAlarmListData whether more pages remain.
                            Integer total = Integer.valueOf(response.getData().getTotal());
                            refreshAlarmListData(response.getData().getRecords(), total);
                        }

                        @Override
                        public void onError(Throwable e) {
                            refreshAlarmListData(null, 0);
                        }
                    });

    }

    /**
     * 完善所有子级的orgId
     */
    private void setAllChildOrgList(List<String> orgIdList, String initOrgId, List<TreeModel> departmentList) {
        // Replaces the contents of orgIdList with the matching node's id and every descendant id
        // whose flag is not "0". If the tree is empty or the id is not found, the list keeps the
        // single selected id. For example, with A having children B (flag 1) and C (flag 0), and C
        // having child D (flag 1), selecting A sends A, B and D.
        if (departmentList == null || departmentList.size() == 0) return;
        List<String> allOrgIdList = new ArrayList<>();
        TreeModel targetDepartment = getTargetDepartment(initOrgId, departmentList);
        L.debug("setAllChildOrgList----parentOrgId::"+initOrgId);
        L.debug("setAllChildOrgList----targetDepartment::"+targetDepartment);
        if(targetDepartment == null) return;
        // The selected node itself is always included, whatever its own flag.
        allOrgIdList.add(targetDepartment.getId());
        fillAllOrgList(allOrgIdList, targetDepartment.getChildren());
        L.debug("setAllChildOrgList----"+allOrgIdList);
        // The list is cleared and refilled rather than replaced, because it is the list held
        // inside the request parameters.
        orgIdList.clear();
        orgIdList.addAll(allOrgIdList);
    }

    // 递归收集 flag 不为 "0" 的子级 orgId
    private void fillAllOrgList(List<String> allOrgIdList, List<TreeModel> children) {
        // The search still walks under a node whose flag is "0", so its children with other flags
        // are still collected even though the node itself is skipped.
        if (children == null || children.size() == 0) return;
        for (TreeModel treeModel : children) {

            if(!"0".equals(String.valueOf(treeModel.getFlag()))){
                allOrgIdList.add(treeModel.getId());
            }
            fillAllOrgList(allOrgIdList, treeModel.getChildren());
        }
    }

    /**
     * 获取对应orgId节点
     */
    private TreeModel getTargetDepartment(String orgId, List<TreeModel> departmentList) {
        // Depth-first search in list order that returns the first node whose id equals orgId,
        // checking each node before its subtree; null when there is no match.
        if (departmentList != null && departmentList.size() > 0) {
            for (TreeModel department : departmentList) {
                if (orgId.equals(department.getId())) {
                    return department;
                }
                TreeModel parent = getTargetDepartment(orgId, department.getChildren());
                if (parent != null) {
                    return parent;
                }
            }
        }
        return null;
    }


    /**
     * Merges one page result into currFinalData and closes the refresh or load-more state. On
     * success, page 1 replaces the rows and later pages append; the footer is marked as having no
     * more data once the loaded count reaches total, so with total 25 and pages of 10, the third
     * page brings the count to 25 and stops further load-more.
     */
    private void refreshAlarmListData(List<AlarmOffLineResponse.AlarmInfo> data, int total) {
        isFirstLoaded = true;
        Utils.dimissProgressDialog();
        if (data != null) {
            if (currPage == 1) {
                currFinalData.clear();
            }
            currFinalData.addAll(data);

            setAlarmListAdapter(currFinalData);
            layoutConfirmAll.setVisibility(View.GONE);

            if (currFinalData.size() >= total) {
                Utils.finishRefreshLoadMoreState(layoutRefresh, true, true);
            } else {
                Utils.finishRefreshLoadMoreState(layoutRefresh, true, false);
            }
        } else {
            // A failed first page clears the list and shows the empty hint; a failed later page
            // keeps the rows already shown.
            if (currPage == 1) {
                currFinalData.clear();
                setAlarmListAdapter(currFinalData);
                layoutConfirmAll.setVisibility(View.GONE);
                showNoDataTips(true);
            }
            // Only a failed load-more undoes the page increment, never going below 1, so the next
            // load-more asks for the same page again.
            if (layoutRefresh.isLoading()) {
                if (--currPage <= 0) currPage = 1;
            }
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
        }
    }

    /**
     * Each listed view is also the click view of a selector or the time helper, which handle the
     * clicks themselves, so every case here is empty.
     */
    @OnClick({R.id.layout_top_warp, R.id.layout_first_select, R.id.layout_second_select, R.id.layout_third_select, R.id.bt_confirm_all})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_top_warp:
                break;
            case R.id.layout_first_select:
                break;
            case R.id.layout_second_select:
                break;
            case R.id.layout_third_select:
                break;
            case R.id.bt_confirm_all:
                break;
        }
    }

    /**
     * Re-enables picker units by time type: "DAY" uses the first three, "HOUR" the first four,
     * "MONTH" the first two and "YEAR" only the first. Any other value leaves the picker
     * unchanged.
     */
    private void switchTimeType(String timeType) {
        switch (timeType) {
            case "DAY":
                mTimePickViewHelper.resetTimePicker(new boolean[]{true, true, true, false, false, false});
                break;
            case "HOUR":
                mTimePickViewHelper.resetTimePicker(new boolean[]{true, true, true, true, false, false});
                break;
            case "MONTH":
                mTimePickViewHelper.resetTimePicker(new boolean[]{true, true, false, false, false, false});
                break;
            case "YEAR":
                mTimePickViewHelper.resetTimePicker(new boolean[]{true, false, false, false, false, false});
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The value is reset to -1 by the next loadDataWithPage.
     */
    public void setPageFrom(int pageFrom) {
        this.pageFrom = pageFrom;
    }

    public void setFromHomeMore(boolean fromHomeMore) {
        isFromHomeMore = fromHomeMore;
    }
}
