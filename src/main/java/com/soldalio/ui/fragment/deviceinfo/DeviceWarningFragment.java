/*
 * Shows one device's alarms in a paged, filterable list and lets the user confirm them one at a
 * time or all at once. The first load fetches four filter lists in a fixed chain: alarm types,
 * processing states, offline alarm states, then the device's alarm levels. Each successful step
 * stores its list, fills its drop-down panel and starts the next request, and the last step starts
 * a refresh. Refresh and load-more both end in loadDataWithPage, which picks one of three page
 * requests from the selected alarm type code ("01", "02" or "04") and adds the records to
 * currFinalData. That shared list backs the row adapter for the current type, and row clicks,
 * confirmations and detail-screen results all find their record by its index in it.
 */
package com.soldalio.ui.fragment.deviceinfo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.soldalio.base.BaseDeviceFragment;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.usercenter.AlarmCenterRequest;
import com.soldalio.model.usercenter.AlarmCenterResponse;
import com.soldalio.model.usercenter.AlarmIntelligenceResponse;
import com.soldalio.model.usercenter.AlarmLevel;
import com.soldalio.model.usercenter.AlarmLimitResponse;
import com.soldalio.model.usercenter.AlarmOffLineResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.presenter.usercenter.AlarmCenterPresenter;
import com.soldalio.ui.activity.AlarmInfoActivity;
import com.soldalio.ui.activity.AlarmIntelligenceDetailActivity;
import com.soldalio.ui.dialog.AlarmReasonDialog;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.viewinterface.usercenter.IAlarmCenterView;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 设备详情-告警中心
 */
public class DeviceWarningFragment extends BaseDeviceFragment<IAlarmCenterView, AlarmCenterPresenter> implements IAlarmCenterView, TimePickViewHelper.TimePickerCallback {
    //右边的四个小三角箭头
    @BindView(R.id.iv_first_triangle)
    ImageView ivFirstTriangle;
    @BindView(R.id.iv_second_triangle)
    ImageView ivSecondTriangle;
    @BindView(R.id.iv_third_triangle)
    ImageView ivThirdTriangle;
    @BindView(R.id.iv_fourth_triangle)
    ImageView ivFourthTriangle;
    //告警时间
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.bt_confirm_all)
    AppCompatButton bt_confirm_all;

    //筛选区的标题View
    @BindView(R.id.tv_start_time_desc)
    TextView tv_start_time_desc;
    @BindView(R.id.tv_end_time_desc)
    TextView tv_end_time_desc;
    @BindView(R.id.tv_first_title)//告警类型
    TextView tv_first_title;
    @BindView(R.id.tv_third_title)
    TextView tv_third_title;//告警状态
    @BindView(R.id.tv_fourth_title)
    TextView tv_fourth_title;//告警等级

    @BindView(R.id.recycler_bottom_select_first)
    RecyclerView recyclerBottomSelectFirst;
    @BindView(R.id.recycler_bottom_select_second)
    RecyclerView recyclerBottomSelectSecond;
    @BindView(R.id.recycler_bottom_select_third)
    RecyclerView recyclerBottomSelectThird;
    @BindView(R.id.recycler_bottom_select_fourth)
    RecyclerView recyclerBottomSelectFourth;

    @BindView(R.id.layout_first_select)
    ViewGroup layoutFirstSelectSwitch;//选告警类型
    @BindView(R.id.layout_second_select)
    ViewGroup layoutSecondSelectSwitch;//选处理状态
    @BindView(R.id.layout_third_select)
    ViewGroup layoutThirdSelectSwitch;//选告警状态
    @BindView(R.id.layout_fourth_select)
    ViewGroup layoutFourthSelectSwitch;//选告警等级

    @BindView(R.id.layout_bottom_select_list_first)//第一个筛选的下拉列表布局的整体框架区
            ConstraintLayout layoutBottomSelectFirst;
    @BindView(R.id.layout_bottom_select_list_second)
    ConstraintLayout layoutBottomSelectSecond;
    @BindView(R.id.layout_bottom_select_list_third)
    ConstraintLayout layoutBottomSelectThird;
    @BindView(R.id.layout_bottom_select_list_fourth)
    ConstraintLayout layoutBottomSelectFourth;

    @BindView(R.id.layout_param_second_select)//第二排筛选的布局
            ConstraintLayout layoutParamSecondSelect;
    @BindView(R.id.layout_param_select)//筛选参数这一排的布局
            ConstraintLayout layoutParamSelect;

    @BindView(R.id.tv_first_value)
    TextView tvCurrFirstValue;
    @BindView(R.id.tv_second_title)
    TextView tvCurrSecondTitle;
    @BindView(R.id.tv_second_value)
    TextView tvCurrSecondValue;
    @BindView(R.id.tv_third_value)
    TextView tvCurrThirdValue;
    @BindView(R.id.tv_fourth_value)
    TextView tvCurrFourthValue;

    @BindView(R.id.filter_ver_divide_line1)
    View divideLine;//筛选参数这一排下边的隔离线

    //告警
    @BindView(R.id.layout_confirm_all)
    ConstraintLayout layoutConfirmAll;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.recycler_alarm_list)
    RecyclerView recyclerAlarmList;

    /**
     * Raw list that holds the records of the current alarm type only: limit, intelligence or
     * offline. refreshAlarmListData clears it on page 1 and appends to it on later pages. Each row
     * adapter is given this same list, and every click handler casts currFinalData.get(position)
     * to the record class of the selected type. Code that adds a type must keep the cast and the
     * selected type in step.
     */
    private List currFinalData = new ArrayList<>();//最终数据列表

    @BindView(R.id.layout_start_time)
    ViewGroup layoutStartTime;
    @BindView(R.id.layout_end_time)
    ViewGroup layoutEndTime;
    /**
     * Drop-down adapters for the four filter panels. Each is built the first time its setter runs,
     * with whatever list is passed then. Later calls only swap that adapter's data.
     */
    private BaseQuickAdapter mFirstTypeListAdapter;
    private BaseQuickAdapter mSecondTypeListAdapter;
    private BaseQuickAdapter mThirdTypeListAdapter;
    private BaseQuickAdapter mFourthTypeListAdapter;
    /**
     * Created in initView. It gives the start and end date strings to every page request and to
     * the confirm-all request, and it reports picks back through setTime.
     */
    private TimePickViewHelper mTimePickViewHelper;

    private List<DicTypeResponse.DicType> currTypeList = new ArrayList<>();
    /**
     * Alarm types exactly as the dictionary returns them, with no "all" entry added. The entry at
     * currFirstSelectPos chooses the branch in nearly every method here. While this list is empty,
     * loadDataWithPage restarts the dictionary chain instead of sending a request.
     */
    private List<DicTypeResponse.DicType> currAlarmTypeList = new ArrayList<>();
    /**
     * Index into currAlarmTypeList. Both the first-panel highlight and the type-dependent branches
     * read it. It starts at 0, so the first dictionary entry is the default type.
     */
    private int currFirstSelectPos = 0;
    /**
     * Processing states with an "all" entry at index 0 unless the server already sent one.
     * currSecondSelectPos indexes it for alarm types "01" and "02".
     */
    private List<DicTypeResponse.DicType> currProcessStateList = new ArrayList<>();
    private int currSecondSelectPos = 0;
    /**
     * Offline alarm states, also led by an "all" entry. currThirdSelectPos indexes it for the
     * third panel. Under type "04" it is also the list shown in the second panel, so both panels
     * then share one index.
     */
    private List<DicTypeResponse.DicType> currAlarmStateList = new ArrayList<>();
    private int currThirdSelectPos = 0;
    /**
     * Alarm levels. getAlarmLevelList always puts an "all" level with an empty code first, so
     * position 0 means no level filter.
     */
    private List<AlarmLevel> currAlarmLevelList = new ArrayList<>();
    private int currFourthSelectPos = 0;

    /**
     * Row adapters for each alarm type code ("01", "02", "04"). Each is built once by its factory
     * method, then reused with new data on later loads.
     */
    private BaseQuickAdapter mAlarmLimitListAdapter;          //越限告警
    private BaseQuickAdapter mAlarmIntelligenceListAdapter;   //智能告警
    private BaseQuickAdapter mAlarmOfflineListAdapter; //离线告警

    /**
     * One-based page number sent as the request's current page. onRefresh sets it to 1 and
     * onLoadMore raises it by one. A failed load-more lowers it again in refreshAlarmListData.
     */
    private int currPage = 1;
    /**
     * Disposable of the latest page request, stored in onSubscribe. requestDataWhileParamChanged
     * disposes it so that an older page cannot land after a filter change.
     */
    private Disposable pageDisposable;
    private SimpleDateFormat parseTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    private SimpleDateFormat setTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Request code for both detail screens, the limit-alarm info and the intelligence detail.
     * onActivityResult uses it to find their results.
     */
    private final int REQUEST_CODE_ALARM_INFO = 101;

    /**
     * Used by the system to recreate the fragment.
     */
    public DeviceWarningFragment() {
    }

    /**
     * The device given here reaches the base class, which exposes it as mDevice. Its id goes into
     * the alarm-level, page and confirm-all requests.
     */
    public DeviceWarningFragment(DeviceListResponse.Device device) {
        super(device);
    }

    /**
     * The presenter's cancelRequest is called before a direct reload. setConfirmResult is the
     * callback by which it reports confirm results.
     */
    @Override
    protected AlarmCenterPresenter createPresenter() {
        return new AlarmCenterPresenter(44);
    }

    @Override
    protected void initView() {
        System.out.println("DeviceWarningFragment--initView");
        // Builds the time picker before the listeners, because setTime can fire from its views.
        // Only the first three of the six picker flags are set.
        initTimePicker(new boolean[]{true, true, true, false, false, false});
        initListener();

        // Fires on every layout pass of the filter row and is never removed. The first height it
        // sees becomes the baseline in layoutTopMinHeight.
        final ViewTreeObserver viewTreeObserver = layoutParamSelect.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: if the first pass measures 120 px, any later pass above 120 px hides
                // the divider (INVISIBLE, so its space stays), and a pass back at 120 px shows it
                // again.
                int layoutHeight = layoutParamSelect.getMeasuredHeight();
                if (layoutTopMinHeight == -1) {
                    layoutTopMinHeight = layoutHeight;
                }
                if (layoutHeight > layoutTopMinHeight){
                    divideLine.setVisibility(View.INVISIBLE);
                } else {
                    divideLine.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * -1 marks "no baseline yet". The global layout listener replaces it with the first measured
     * height of the filter row.
     */
    private int layoutTopMinHeight = -1;

    //加载筛选参数数据
    private void loadData() {
        // Starts only the first link of the chain. Each setter below requests the next list on
        // success, so one call here reloads all four filters and then the alarm list.
        getTypeList("T_DIC_ALARMTYPE");
    }
    /**
     * Shared loader for dictionary lists. The type string decides what happens to the result: each
     * of the three filter types hands its list to its setter, and the signal type path feeds the
     * confirm-all flow. The disposable is not kept, so these calls cannot be cancelled.
     */
    private void getTypeList(final String type){
        ApiManager.getRequest().getDicType(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DicTypeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onSuccess(DicTypeResponse response) {
                        // A copy of the response data goes to each setter, so addAllStateData can
                        // insert at index 0 without touching the response object.
                        if ("SUCCESS".equals(response.getCode())) {
                            if ("T_DIC_ALARMTYPE".equals(type)){
                                List<DicTypeResponse.DicType> typeList = new ArrayList<>();
                                typeList.addAll(response.getData());
                                // The alarm type list gets no "all" entry, because each of its
                                // entries must be a concrete code that the type branches
                                // recognise.
                                setAlarmTypeListResponse(typeList);
                            } else if ("T_DIC_ALARMDEALSTATE".equals(type)){
                                List<DicTypeResponse.DicType> typeList = new ArrayList<>();
                                typeList.addAll(response.getData());
                                addAllStateData(typeList);
                                setConfirmStateTypeListResponse(typeList);
                            } else if ("T_DIC_OFFLINEALARMSTATE".equals(type)){
                                List<DicTypeResponse.DicType> typeList = new ArrayList<>();
                                typeList.addAll(response.getData());
                                addAllStateData(typeList);
                                setOfflineStateTypeListResponse(typeList);
                            } else if ("T_INTELLIGENT_ALARM_SIGNAL_TYPE".equals(type)){
                                List<DicTypeResponse.DicType> typeList = new ArrayList<>();
                                typeList.addAll(response.getData());
                                addAllStateData(typeList);
                                setSignalTypeListResponse(typeList);
                            }
                        } else if ("T_INTELLIGENT_ALARM_SIGNAL_TYPE".equals(type)) {
                            Utils.dimissProgressDialog();
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                ToastUtils.showCustomToast(response.getMessage());
                            }
                        } else {
                            // A failed filter dictionary shows the no-data tip and ends the
                            // refresh state. The chain stops here, and loadDataWithPage restarts
                            // it on the next refresh only while the type or level list is empty.
                            paramDataRequestFailed();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // This mirrors the non-success branch: an error during confirm-all closes
                        // its dialog with a generic toast, and any other dictionary error goes to
                        // paramDataRequestFailed.
                        if ("T_INTELLIGENT_ALARM_SIGNAL_TYPE".equals(type)) {
                            Utils.dimissProgressDialog();
                            ToastUtils.showCustomToast(App.context.getString(R.string.tips_request_failed));
                            return;
                        }
                        paramDataRequestFailed();
                    }
                });
    }

    //列表中没有"全部"时，在首位加上"全部"选项
    private void addAllStateData(List<DicTypeResponse.DicType> typeList){
        // Null or empty input is returned unchanged. The setter then sees an empty list and shows
        // the no-data tip.
        if (typeList == null || typeList.size() == 0){
            return;
        }
        // The label is compared by display name in the current language, so an English "all" is
        // not detected while the app is set to the other language.
        String tips;
        if (LanguageManager.isEnglish()){
            tips = App.context.getString(R.string.all_en);
        } else {
            tips = App.context.getString(R.string.all);
        }
        // Despite its name, this flag becomes true when an entry with the "all" label already
        // exists, and that skips the insert. Example: for ["all", "confirmed"] nothing is added,
        // and for ["confirmed"] the result is ["all", "confirmed"].
        boolean isNeedAdd = false;
        for (DicTypeResponse.DicType type : typeList) {
            if (tips.equals(type.getDictName())){
                isNeedAdd = true;
                break;
            }
        }
        if (!isNeedAdd){
            DicTypeResponse.DicType dicType = new DicTypeResponse.DicType();
            dicType.setDictName(tips);
            // An empty code is what the request builders send for the "all" choice.
            // setSignalTypeListResponse also relies on it and drops empty codes when joining.
            dicType.setDictCode("");
            typeList.add(0, dicType);
        }
    }
    /**
     * Fetches the selectable alarm levels for a device. deviceType is sent as the "type" query
     * value, and setOfflineStateTypeListResponse passes "2".
     */
    public void getAlarmLevelList(String deviceId, String deviceType){
        HashMap<String,String> map=new HashMap<>();
        map.put("id",deviceId);
        map.put("type",deviceType);
        ApiManager.getRequest().queryAlarmLevel(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<AlarmLevel>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<AlarmLevel>> response) {
                        if ("SUCCESS".equals(response.getCode())) {
                            List<AlarmLevel> lvlList = new ArrayList<>();
                            // Unlike addAllStateData, this always prepends the "all" level without
                            // checking for an existing one. Index 0 is therefore always the
                            // empty-code level, and the data from the server follows it.
                            AlarmLevel lvl = new AlarmLevel();
                            if (LanguageManager.isEnglish()){
                                lvl.setLevelName(Utils.getString(R.string.all_en));
                            } else {
                                lvl.setLevelName(Utils.getString(R.string.all));
                            }
                            lvl.setLevelCode("");
                            lvlList.add(lvl);
                            lvlList.addAll(response.getData());
                            setAlarmLevelListResponse(lvlList);
                        } else {
                            // A non-success code ends the chain the same way as a network error:
                            // no-data tip, and the refresh marked as failed.
                            paramDataRequestFailed();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        paramDataRequestFailed();
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    @Override
    protected void initData() {
        // Header texts come from separate English and default resource sets chosen by
        // LanguageManager, not from Android locale folders. Any new label needs both variants.
        if (LanguageManager.isEnglish()){
            tv_start_time_desc.setText(R.string.start_time0_en);
            tv_end_time_desc.setText(R.string.end_time0_en);
            tv_first_title.setText(R.string.warn_type_en);
            tvCurrSecondTitle.setText(R.string.process_state_en);
            tv_third_title.setText(R.string.alarm_status_2_en);
            tv_fourth_title.setText(R.string.alarm_level_en);
            bt_confirm_all.setText(R.string.confirm_all_en);
        } else {
            tv_start_time_desc.setText(R.string.start_time0);
            tv_end_time_desc.setText(R.string.end_time0);
            tv_first_title.setText(R.string.warn_type);
            tvCurrSecondTitle.setText(R.string.process_state);
            tv_third_title.setText(R.string.alarm_status_2);
            tv_fourth_title.setText(R.string.alarm_level);
            bt_confirm_all.setText(R.string.confirm_all);
        }
        System.out.println("DeviceWarningFragment--initData");
        // The dictionary chain starts only after the titles are set. It ends in an automatic
        // refresh, so no list request is made here directly.
        loadData();
    }

    private void initListener() {
        //下拉刷新、上拉加载更多
        layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                System.out.println("onRefresh 下拉刷新");
                // A pull-down always restarts at page 1. refreshAlarmListData clears currFinalData
                // on page 1 instead of appending.
                recyclerAlarmList.scrollToPosition(0);
                currPage = 1;
                paramDataAllReadly();
            }
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                System.out.println("onLoadMore 上拉加载更多");
                // The page is raised before the request. If the request fails,
                // refreshAlarmListData lowers it again, so the next pull retries the same page.
                currPage++;
                paramDataAllReadly();
            }
        });
    }

    //初始化时间选择器
    private void initTimePicker(boolean[] typeArray) {
        mTimePickViewHelper = new TimePickViewHelper(getActivity(),true);
        mTimePickViewHelper.setCheckDateInterval(false);
        mTimePickViewHelper.setNullInitDate();
        // Registers this fragment as the callback, so picking a date ends in setTime below.
        mTimePickViewHelper.setCallback(this);
        mTimePickViewHelper.setStartTimeClickView(layoutStartTime);
        mTimePickViewHelper.setEndTimeClickView(layoutEndTime);
        mTimePickViewHelper.setTextView(tvStartTime, tvEndTime);
        mTimePickViewHelper.initTimePicker(typeArray);
    }
    @Override
    public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
        // When the helper reports the interval as not valid, the pick is ignored and the list is
        // not reloaded.
        if (!intervalValid){
            return;
        }
        // Ends a pull-down refresh that is running before asking for the reload with the new time
        // range.
        if (layoutRefresh.isRefreshing()) {
            layoutRefresh.finishRefresh();
        }
        requestDataWhileParamChanged();
    }


    /**
     * 控制类型选择的visible 0:什么都不显示,1:第一个.....
     * @param index
     */
    private void switchBottomSelectVisible(int index) {
        // Index 1 to 4 toggles that panel between GONE and VISIBLE and hides the other three. Any
        // other index, such as 0, hides all four. A panel that is INVISIBLE is not changed by the
        // toggle.
        switch (index) {
            case 1:
                System.out.println("showIndex111111111");
                if (View.GONE == layoutBottomSelectFirst.getVisibility()){
                    layoutBottomSelectFirst.setVisibility(View.VISIBLE);
                } else if (layoutBottomSelectFirst.getVisibility() == View.VISIBLE){
                    layoutBottomSelectFirst.setVisibility(View.GONE);
                }
                layoutBottomSelectSecond.setVisibility(View.GONE);
                layoutBottomSelectThird.setVisibility(View.GONE);
                layoutBottomSelectFourth.setVisibility(View.GONE);

                // Each opening also hands the current list to the panel's adapter, so a panel
                // shows the latest dictionary data even if it was reloaded.
                setFirstSelectTypeDataAdapter(currAlarmTypeList);
                break;
            case 2:
                System.out.println("showIndex2222222222");
                layoutBottomSelectFirst.setVisibility(View.GONE);
                if (View.GONE == layoutBottomSelectSecond.getVisibility()){
                    layoutBottomSelectSecond.setVisibility(View.VISIBLE);
                } else if (layoutBottomSelectSecond.getVisibility() == View.VISIBLE){
                    layoutBottomSelectSecond.setVisibility(View.GONE);
                }
                layoutBottomSelectThird.setVisibility(View.GONE);
                layoutBottomSelectFourth.setVisibility(View.GONE);

                // The second panel's content depends on the selected alarm type: processing states
                // for "01" and "02", offline alarm states for "04". For any other code the panel
                // keeps its previous data.
                DicTypeResponse.DicType dicType = currAlarmTypeList.get(currFirstSelectPos);
                String alarmType = dicType.getDictCode();
                if ("01".equals(alarmType)){
                    setSecondSelectTypeDataAdapter(currProcessStateList);
                } else if ("02".equals(alarmType)){
                    setSecondSelectTypeDataAdapter(currProcessStateList);
                } else if ("04".equals(alarmType)){
                    setSecondSelectTypeDataAdapter(currAlarmStateList);
                }
                break;
            case 3:
                System.out.println("showIndex333333333333333");
                layoutBottomSelectFirst.setVisibility(View.GONE);
                layoutBottomSelectSecond.setVisibility(View.GONE);
                if (View.GONE == layoutBottomSelectThird.getVisibility()){
                    layoutBottomSelectThird.setVisibility(View.VISIBLE);
                } else if (layoutBottomSelectThird.getVisibility() == View.VISIBLE){
                    layoutBottomSelectThird.setVisibility(View.GONE);
                }
                layoutBottomSelectFourth.setVisibility(View.GONE);

                setThirdSelectTypeDataAdapter(currAlarmStateList);
                break;
            case 4:
                System.out.println("showIndex4444444444444444");
                layoutBottomSelectFirst.setVisibility(View.GONE);
                layoutBottomSelectSecond.setVisibility(View.GONE);
                layoutBottomSelectThird.setVisibility(View.GONE);
                if (View.GONE == layoutBottomSelectFourth.getVisibility()){
                    layoutBottomSelectFourth.setVisibility(View.VISIBLE);
                } else if (layoutBottomSelectFourth.getVisibility() == View.VISIBLE){
                    layoutBottomSelectFourth.setVisibility(View.GONE);
                }

                setFourthSelectTypeDataAdapter(currAlarmLevelList);
                break;
            default:
                System.out.println("showIndex0000000000000");
                layoutBottomSelectFirst.setVisibility(View.GONE);
                layoutBottomSelectSecond.setVisibility(View.GONE);
                layoutBottomSelectThird.setVisibility(View.GONE);
                layoutBottomSelectFourth.setVisibility(View.GONE);
                break;
        }

        // Arrows follow the final visibility of each panel, which Utils.rotatePic turns up or
        // down. This covers both the panel just toggled and the ones hidden by it.
        if (View.GONE == layoutBottomSelectFirst.getVisibility()){
            Utils.rotatePic(ivFirstTriangle, false);
        } else if (layoutBottomSelectFirst.getVisibility() == View.VISIBLE){
            Utils.rotatePic(ivFirstTriangle, true);
        }

        if (View.GONE == layoutBottomSelectSecond.getVisibility()){
            Utils.rotatePic(ivSecondTriangle, false);
        } else if (layoutBottomSelectSecond.getVisibility() == View.VISIBLE){
            Utils.rotatePic(ivSecondTriangle, true);
        }

        if (View.GONE == layoutBottomSelectThird.getVisibility()){
            Utils.rotatePic(ivThirdTriangle, false);
        } else if (layoutBottomSelectThird.getVisibility() == View.VISIBLE){
            Utils.rotatePic(ivThirdTriangle, true);
        }

        if (View.GONE == layoutBottomSelectFourth.getVisibility()){
            Utils.rotatePic(ivFourthTriangle, false);
        } else if (layoutBottomSelectFourth.getVisibility() == View.VISIBLE){
            Utils.rotatePic(ivFourthTriangle, true);
        }

    }



    /**
     * 设置告警类型下拉列表数据
     * @param typeList
     */
    private void setFirstSelectTypeDataAdapter(List<DicTypeResponse.DicType> typeList) {
        // The adapter and the RecyclerView's divider, layout manager and adapter are set up only
        // once. Doing that again would add another divider decoration each time.
        if (mFirstTypeListAdapter == null) {
            mFirstTypeListAdapter = new BaseQuickAdapter<DicTypeResponse.DicType, BaseViewHolder>(R.layout.item_select_list, typeList) {
                @Override
                protected void convert(BaseViewHolder helper, DicTypeResponse.DicType item) {
                    helper.setText(R.id.tv_content, item.getDictName());
                    // The row is highlighted by layout position, so the highlight is right only
                    // while the list order matches currAlarmTypeList.
                    if (currFirstSelectPos == helper.getLayoutPosition()) {
                        helper.setTextColor(R.id.tv_content, App.context.getResources().getColor(R.color.colorThemeHighted));
                    } else {
                        helper.setTextColor(R.id.tv_content, App.context.getResources().getColor(R.color.colorTextFirst));
                    }
                }
            };
            mFirstTypeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The new type keeps the current second, third and fourth positions. For
                    // example, position 2 chosen under "01" still applies after switching to "02".
                    currFirstSelectPos = position;
                    //显示选中
                    tvCurrFirstValue.setText(currAlarmTypeList.get(currFirstSelectPos).getDictName());

                    // Must run before the reload: it rebinds the second panel to the list that
                    // matches the new type, and loadDataWithPage then reads the matching position.
                    refreshLayoutSelect();
                    //隐藏类型选择器
                    switchBottomSelectVisible(0);
                    // A new type is a new result set, so paging restarts and the first page
                    // replaces currFinalData.
                    currPage = 1;

                    requestDataWhileParamChanged();
                }
            });
            Utils.addDividerLine(recyclerBottomSelectFirst);
            recyclerBottomSelectFirst.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerBottomSelectFirst.setAdapter(mFirstTypeListAdapter);
        } else {
            // Only the data is swapped. The click listener reads currAlarmTypeList, not the
            // adapter, so the two lists need to stay the same.
            mFirstTypeListAdapter.setNewData(typeList);
        }
    }

    /**
     * 选择不同告警的类型，显示不同的选择和对应的默认值
     */
    private void refreshLayoutSelect(){
        // Sets the second panel's title, data and value text for the selected alarm type. Type
        // "01" shows the second filter row and the other two hide it. Each branch reads a stored
        // position from its list, so those positions must be in range for the lists.
        DicTypeResponse.DicType choiceType = currAlarmTypeList.get(currFirstSelectPos);
        String alarmType = choiceType.getDictCode();
        if ("01".equals(alarmType)){
            if (LanguageManager.isEnglish()){
                this.tvCurrSecondTitle.setText(App.context.getString(R.string.process_state_en));
            } else {
                this.tvCurrSecondTitle.setText(App.context.getString(R.string.process_state));
            }
            setSecondSelectTypeDataAdapter(currProcessStateList);
            // Uses currSecondSelectPos, the processing-state choice. An index larger than the list
            // throws here.
            tvCurrSecondValue.setText(currProcessStateList.get(currSecondSelectPos).getDictName());
            tvCurrThirdValue.setText(currAlarmStateList.get(currThirdSelectPos).getDictName());
            layoutParamSecondSelect.setVisibility(View.VISIBLE);
        } else if ("02".equals(alarmType)){
            if (LanguageManager.isEnglish()){
                this.tvCurrSecondTitle.setText(App.context.getString(R.string.process_state_en));
            } else {
                this.tvCurrSecondTitle.setText(App.context.getString(R.string.process_state));
            }
            setSecondSelectTypeDataAdapter(currProcessStateList);
            tvCurrSecondValue.setText(currProcessStateList.get(currSecondSelectPos).getDictName());
            tvCurrThirdValue.setText(currAlarmStateList.get(currThirdSelectPos).getDictName());
            // Same as "01" except that the second filter row is hidden, so only the processing
            // state filter is offered for this type.
            layoutParamSecondSelect.setVisibility(View.GONE);
        } else if ("04".equals(alarmType)){
            if (LanguageManager.isEnglish()){
                this.tvCurrSecondTitle.setText(App.context.getString(R.string.alarm_status_2_en));
            } else {
                this.tvCurrSecondTitle.setText(App.context.getString(R.string.alarm_status_2));
            }
            // For "04" the second slot shows the offline alarm states and reads
            // currThirdSelectPos, so the second and third value texts show the same state.
            setSecondSelectTypeDataAdapter(currAlarmStateList);
            tvCurrSecondValue.setText(currAlarmStateList.get(currThirdSelectPos).getDictName());
            tvCurrThirdValue.setText(currAlarmStateList.get(currThirdSelectPos).getDictName());
            layoutParamSecondSelect.setVisibility(View.GONE);
        }
    }

    private void setSecondSelectTypeDataAdapter(List<DicTypeResponse.DicType> typeList) {
        if (mSecondTypeListAdapter == null) {
            mSecondTypeListAdapter = new BaseQuickAdapter<DicTypeResponse.DicType, BaseViewHolder>(R.layout.item_select_list, typeList) {
                @Override
                protected void convert(BaseViewHolder helper, DicTypeResponse.DicType item) {
                    helper.setText(R.id.tv_content, item.getDictName());

                    // Reads the selected type on every bind, so after a type change the highlight
                    // follows the right position without the adapter being rebuilt.
                    DicTypeResponse.DicType choiceType = currAlarmTypeList.get(currFirstSelectPos);
                    String alarmType = choiceType.getDictCode();
                    int returnSelectPos = 0;
                    if ("01".equals(alarmType)){
                        returnSelectPos = currSecondSelectPos;
                    } else if ("02".equals(alarmType)){
                        returnSelectPos = currSecondSelectPos;
                    } else if ("04".equals(alarmType)){
                        returnSelectPos = currThirdSelectPos;
                    }

                    // Example: under "04" with currThirdSelectPos 1, the row at layout position 1
                    // is highlighted, whatever currSecondSelectPos holds.
                    if (returnSelectPos == helper.getLayoutPosition()) {
                        helper.setTextColor(R.id.tv_content, App.context.getResources().getColor(R.color.colorThemeHighted));
                    } else {
                        helper.setTextColor(R.id.tv_content, App.context.getResources().getColor(R.color.colorTextFirst));
                    }
                }
            };

            mSecondTypeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    DicTypeResponse.DicType choiceType = currAlarmTypeList.get(currFirstSelectPos);
                    String alarmType = choiceType.getDictCode();

                    // The click writes to the position field that matches the type:
                    // currSecondSelectPos for "01" and "02", currThirdSelectPos for "04". This is
                    // the index loadDataWithPage reads for the same type.
                    if ("01".equals(alarmType)) {
                        currSecondSelectPos = position;
                        //显示选中
                        tvCurrSecondValue.setText(currProcessStateList.get(currSecondSelectPos).getDictName());
                    } else if ("02".equals(alarmType)) {
                        currSecondSelectPos = position;
                        //显示选中
                        tvCurrSecondValue.setText(currProcessStateList.get(currSecondSelectPos).getDictName());
                    } else if ("04".equals(alarmType)) {
                        // Under "04" this changes the same index as the third panel. The third
                        // panel's highlight and the third value text pick up the change only when
                        // they are next rebound.
                        currThirdSelectPos = position;
                        //显示选中
                        tvCurrSecondValue.setText(currAlarmStateList.get(currThirdSelectPos).getDictName());
                    }
                    //隐藏类型选择器
                    switchBottomSelectVisible(0);
                    currPage = 1;

                    requestDataWhileParamChanged();
                }
            });
            Utils.addDividerLine(recyclerBottomSelectSecond);
            recyclerBottomSelectSecond.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerBottomSelectSecond.setAdapter(mSecondTypeListAdapter);
        } else {
            // The list passed here can be either the processing states or the offline alarm
            // states. The adapter only renders names, so one adapter serves both.
            mSecondTypeListAdapter.setNewData(typeList);
        }
    }

    /**
     * Panel for offline alarm states. Its selection, currThirdSelectPos, is sent as the state code
     * for types "01" and "04".
     */
    private void setThirdSelectTypeDataAdapter(List<DicTypeResponse.DicType> typeList) {
        if (mThirdTypeListAdapter == null) {
            mThirdTypeListAdapter = new BaseQuickAdapter<DicTypeResponse.DicType, BaseViewHolder>(R.layout.item_select_list, typeList) {
                @Override
                protected void convert(BaseViewHolder helper, DicTypeResponse.DicType item) {
                    helper.setText(R.id.tv_content, item.getDictName());
                    if (currThirdSelectPos == helper.getLayoutPosition()) {
                        helper.setTextColor(R.id.tv_content, App.context.getResources().getColor(R.color.colorThemeHighted));
                    } else {
                        helper.setTextColor(R.id.tv_content, App.context.getResources().getColor(R.color.colorTextFirst));
                    }
                }
            };
            mThirdTypeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Each filter choice resets paging and reloads, the same as the other three
                    // panels.
                    currThirdSelectPos = position;
                    //显示选中
                    tvCurrThirdValue.setText(currAlarmStateList.get(currThirdSelectPos).getDictName());
                    //隐藏类型选择器
                    switchBottomSelectVisible(0);
                    currPage = 1;

                    requestDataWhileParamChanged();
                }
            });
            Utils.addDividerLine(recyclerBottomSelectThird);
            recyclerBottomSelectThird.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerBottomSelectThird.setAdapter(mThirdTypeListAdapter);
        } else {
            mThirdTypeListAdapter.setNewData(typeList);
        }
    }

    /**
     * Panel for alarm levels. It binds AlarmLevel items by level name, so it cannot share the
     * DicType row binding used by the other panels.
     */
    private void setFourthSelectTypeDataAdapter(List<AlarmLevel> typeList) {
        if (mFourthTypeListAdapter == null) {
            mFourthTypeListAdapter = new BaseQuickAdapter<AlarmLevel, BaseViewHolder>(R.layout.item_select_list, typeList) {
                @Override
                protected void convert(BaseViewHolder helper, AlarmLevel item) {
                    helper.setText(R.id.tv_content, item.getLevelName());
                    if (currFourthSelectPos == helper.getLayoutPosition()) {
                        helper.setTextColor(R.id.tv_content, App.context.getResources().getColor(R.color.colorThemeHighted));
                    } else {
                        helper.setTextColor(R.id.tv_content, App.context.getResources().getColor(R.color.colorTextFirst));
                    }
                }
            };
            mFourthTypeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The level code at this position is sent only in the "01" request. Types "02"
                    // and "04" ignore it.
                    currFourthSelectPos = position;
                    //显示选中
                    tvCurrFourthValue.setText(currAlarmLevelList.get(currFourthSelectPos).getLevelName());
                    //隐藏类型选择器
                    switchBottomSelectVisible(0);
                    currPage = 1;

                    requestDataWhileParamChanged();
                }
            });
            Utils.addDividerLine(recyclerBottomSelectFourth);
            recyclerBottomSelectFourth.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerBottomSelectFourth.setAdapter(mFourthTypeListAdapter);
        } else {
            mFourthTypeListAdapter.setNewData(typeList);
        }
    }

    /**
     * Reloads the list after a filter change. While a refresh or load-more is running, the
     * presenter's request and the running page request are cancelled and the current page is
     * fetched directly. Otherwise
     * autoRefresh starts a refresh with no delay, a 200 ms animation and animationOnly false. That
     * runs onRefresh, which resets the list to page 1.
     */
    private void requestDataWhileParamChanged() {
        //刷新请求数据
        if (layoutRefresh.isRefreshing() || layoutRefresh.isLoading()) {
            // Cancels both the presenter's request and the page request so that an older response
            // cannot overwrite the list that is about to be loaded.
            mPresenter.cancelRequest();
            if (pageDisposable != null) {
                pageDisposable.dispose();
            }
            paramDataAllReadly();
        } else {
            layoutRefresh.autoRefresh(0, 200, 1, false);
        }
    }
    /**
     * 设置告警列表数据
     * @param dataList
     */
    private void setAlarmListAdapter(List dataList) {
        // The tip and the list swap visibility. The adapter is still rebound with the empty list,
        // so stale rows do not come back when the list is shown again.
        if (dataList == null || dataList.size() == 0) {
            showNoDataTips(true);
            recyclerAlarmList.setVisibility(View.GONE);
        } else {
            showNoDataTips(false);
            recyclerAlarmList.setVisibility(View.VISIBLE);
        }

        // Picks the cached adapter for the selected type. The layout manager and adapter are set
        // again on every call, because the RecyclerView can hold another type's adapter from an
        // earlier load.
        DicTypeResponse.DicType choiceType = currAlarmTypeList.get(currFirstSelectPos);
        String alarmType = choiceType.getDictCode();
        if ("01".equals(alarmType)) {
            if (mAlarmLimitListAdapter == null) {
                mAlarmLimitListAdapter = getLimitAdapter(dataList);
            } else {
                mAlarmLimitListAdapter.setNewData(dataList);
            }
            recyclerAlarmList.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerAlarmList.setAdapter(mAlarmLimitListAdapter);
        } else if ("02".equals(alarmType)){
            if (mAlarmIntelligenceListAdapter == null) {
                mAlarmIntelligenceListAdapter = getIntelligenceAdapter(dataList);
            } else {
                mAlarmIntelligenceListAdapter.setNewData(dataList);
            }
            recyclerAlarmList.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerAlarmList.setAdapter(mAlarmIntelligenceListAdapter);
        } else if ("04".equals(alarmType)){
            if (mAlarmOfflineListAdapter == null) {
                mAlarmOfflineListAdapter = getOffLineAdapter(dataList);
            } else {
                mAlarmOfflineListAdapter.setNewData(dataList);
            }
            recyclerAlarmList.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerAlarmList.setAdapter(mAlarmOfflineListAdapter);
        }
    }
    //越限告警适配器
    private BaseQuickAdapter<AlarmLimitResponse.AlarmInfo, BaseViewHolder> getLimitAdapter(List<AlarmLimitResponse.AlarmInfo> dataList) {
        // Rows for type "01". Each row shows the data name with its position, the duration, a
        // state chip, a level chip, the time and a confirm button. A row click opens the info
        // screen, and the button confirms the row, asking for a reason when the record requires
        // one.
        BaseQuickAdapter<AlarmLimitResponse.AlarmInfo, BaseViewHolder> adapter = new BaseQuickAdapter<AlarmLimitResponse.AlarmInfo, BaseViewHolder>(R.layout.item_alarm_center_device, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, AlarmLimitResponse.AlarmInfo item) {
                // The layout is shared with intelligence rows, so the device name line that only
                // intelligence rows fill is hidden here.
                helper.setGone(R.id.tv_device_name, false);

                helper.setText(R.id.tv_alarm_content, item.getDataName() + "：" + item.getAlarmPosition());
                helper.setText(R.id.tv_alarm_duration, App.context.getString(R.string.alarm_duration) + item.getAlarmDurationStr());
                TextView tvswitchState = helper.getView(R.id.tv_switch_state);
                tvswitchState.setText(item.getAlarmStatusName());
                // Starting values that every status branch below overwrites.
                int textActivedColor = App.context.getResources().getColor(R.color.colorTextGreen);
                int textActivedBg = R.drawable.shape_item_text_green_bg;
                //越限状态的颜色：01：绿/02：红/其它：灰
                if ("01".equals(item.getAlarmStatus())) {
                    textActivedColor = App.context.getResources().getColor(R.color.colorTextGreen);
                    textActivedBg = R.drawable.shape_item_text_green_bg;
                } else if ("02".equals(item.getAlarmStatus())) {
                    textActivedColor = App.context.getResources().getColor(R.color.colorTextRed);
                    textActivedBg = R.drawable.shape_item_text_red_bg;
                } else {
                    textActivedColor = App.context.getResources().getColor(R.color.colorTextSecond);
                    textActivedBg = R.drawable.shape_item_text_gray_bg;
                }
                tvswitchState.setTextColor(textActivedColor);
                tvswitchState.setBackground(App.context.getDrawable(textActivedBg));

                // This chip is reused for the alarm level. It is set VISIBLE on each bind, because
                // intelligence rows use the same layout and hide it.
                TextView tvOnlineState = helper.getView(R.id.tv_online_state);
                tvOnlineState.setText(item.getAlarmLevelName());
                tvOnlineState.setVisibility(View.VISIBLE);
                // Reset before the level check so that nothing from the status chip carries over.
                // "-" marks a record without a level and turns the chip gray; any other level is
                // red.
                textActivedColor = App.context.getResources().getColor(R.color.colorTextGreen);
                textActivedBg = R.drawable.shape_item_text_green_bg;
                //告警等级：无等级时灰色，其它红色
                if ("-".equals(item.getAlarmLevelName())) {
                    textActivedColor = App.context.getResources().getColor(R.color.colorTextSecond);
                    textActivedBg = R.drawable.shape_item_text_gray_bg;
                } else {
                    textActivedColor = App.context.getResources().getColor(R.color.colorTextRed);
                    textActivedBg = R.drawable.shape_item_text_red_bg;
                }
                tvOnlineState.setTextColor(textActivedColor);
                tvOnlineState.setBackground(App.context.getDrawable(textActivedBg));

                helper.setText(R.id.tv_time, item.getAlarmDate());
                // Registers the button with the adapter, so clicks reach onItemChildClick below
                // and not the row's item click.
                helper.addOnClickListener(R.id.bt_confirm_alarm);

                Button buttonConfirm = helper.getView(R.id.bt_confirm_alarm);//1:已确认，非1时为确认
                // "1" means already confirmed: the button is disabled and shows the confirmed
                // text. Any other value, including null, leaves it enabled.
                if ("1".equals(item.getIsConfirm())) {
                    buttonConfirm.setEnabled(false);
                    buttonConfirm.setText(App.context.getString(R.string.already_confirm));
                } else {
                    buttonConfirm.setEnabled(true);
                    buttonConfirm.setText(App.context.getString(R.string.confirm));
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards the cast against a position beyond the shared list, for example after a
                // reload that shrank it.
                if (currFinalData != null && currFinalData.size() > position) {
                    // Remembers which row opened the detail screen, so onActivityResult can update
                    // that record's confirmed flag.
                    byebyePos = position;

                    System.out.println("进入越限告警详情");
                    AlarmLimitResponse.AlarmInfo model = (AlarmLimitResponse.AlarmInfo) currFinalData.get(position);
                    Intent intent = new Intent(getActivity(), AlarmInfoActivity.class);
                    intent.putExtra("alarmId", model.getId());
                    intent.putExtra("alarmType", model.getAlarmType());
                    // Tells the info screen that it was opened from this list. The value is always
                    // false here.
                    intent.putExtra("isFromNotification", false);//非通知进入
                    startActivityForResult(intent , REQUEST_CODE_ALARM_INFO);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.bt_confirm_alarm) {
                    //判断是否需要原因，1：需要原因，其它：不需要原因
                    AlarmLimitResponse.AlarmInfo model = (AlarmLimitResponse.AlarmInfo) currFinalData.get(position);
                    String alarmId = model.getId();
                    // Integer.valueOf needs this to be a numeric string; null or other text throws
                    // NumberFormatException. Only 1 opens the reason dialog, and any other number
                    // confirms directly.
                    String reason  = model.getConfirmNeedReason();//是否需要原因(1:需要)
                    System.out.println("设备详情-越限告警 alarmId==" + alarmId);
                    if (1 == Integer.valueOf(reason)) {
                        System.out.println("需要原因");
                        AlarmReasonDialog alarmReasonDialog = new AlarmReasonDialog(getActivity());
                        alarmReasonDialog.setDialogClickListener(new AlarmReasonDialog.ClickListener() {
                            @Override
                            public void onEnsure(String alarmReason) {
                                System.out.println("alarmReason==" + alarmReason);
                                // Confirmation and saving the reason run as two separate requests,
                                // both started when the dialog is accepted. Each one closes the
                                // progress dialog when it finishes. Cancelling the dialog sends
                                // nothing.
                                Utils.showProgressDialog(getActivity());
                                confirmAlarmById(alarmId, position);
                                saveReason(alarmId, alarmReason);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        alarmReasonDialog.show();
                    } else {
                        System.out.println("不需要原因");
                        // Confirms right away and closes the progress dialog when the response
                        // arrives.
                        Utils.showProgressDialog(getActivity());
                        confirmAlarmById(alarmId, position);
                    }
                }
            }
        });
        return adapter;
    }
    //智能告警适配器
    private BaseQuickAdapter<AlarmIntelligenceResponse.AlarmInfo, BaseViewHolder> getIntelligenceAdapter(List<AlarmIntelligenceResponse.AlarmInfo> dataList) {
        // Rows for type "02". They use the same row layout as limit alarms but show the device and
        // organisation name, the signal with its status, the cause text and a colored signal-type
        // chip.
        BaseQuickAdapter<AlarmIntelligenceResponse.AlarmInfo, BaseViewHolder> adapter = new BaseQuickAdapter<AlarmIntelligenceResponse.AlarmInfo, BaseViewHolder>(R.layout.item_alarm_center_device, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, AlarmIntelligenceResponse.AlarmInfo item) {
                // Utils.addBracket combines the device name with its organisation name.
                helper.setText(R.id.tv_device_name, Utils.addBracket(item.getDeviceName(), item.getOrgName()));
                helper.setText(R.id.tv_alarm_content, item.getSignalName() + ": " + item.getSignalStatusStr());
                helper.setText(R.id.tv_alarm_duration, item.getDisplacementCauseStr());
                TextView tvswitchState = helper.getView(R.id.tv_switch_state);
                tvswitchState.setText(item.getSignalTypeName());
                // Starting values that each signal-type branch below replaces: "02" green, "06"
                // red, "05" yellow, anything else gray.
                int textActivedColor = App.context.getResources().getColor(R.color.colorTextGreen);
                int textActivedBg = R.drawable.shape_item_text_green_bg;
                //状态颜色  02：绿 06：红 05：黄 其它：灰
                if ("02".equals(item.getSignalType())) {
                    textActivedColor = App.context.getResources().getColor(R.color.colorTextGreen);
                    textActivedBg = R.drawable.shape_item_text_green_bg;
                } else if ("06".equals(item.getSignalType())) {
                    textActivedColor = App.context.getResources().getColor(R.color.colorTextRed);
                    textActivedBg = R.drawable.shape_item_text_red_bg;
                } else if ("05".equals(item.getSignalType())) {
                    textActivedColor = App.context.getResources().getColor(R.color.colorYellow);
                    textActivedBg = R.drawable.shape_item_text_yellow_bg;
                } else {
                    textActivedColor = App.context.getResources().getColor(R.color.colorTextSecond);
                    textActivedBg = R.drawable.shape_item_text_gray_bg;
                }
                tvswitchState.setTextColor(textActivedColor);
                tvswitchState.setBackground(App.context.getDrawable(textActivedBg));

                TextView tvOnlineState = helper.getView(R.id.tv_online_state);
                // Intelligence alarms have no level chip, so the shared layout's second chip is
                // hidden.
                tvOnlineState.setVisibility(View.GONE);

                helper.setText(R.id.tv_time, item.getAlarmDateStr());
                helper.addOnClickListener(R.id.bt_confirm_alarm);

                Button buttonConfirm = helper.getView(R.id.bt_confirm_alarm);//1:已确认，非1时为确认
                // Unlike limit alarms, the confirmed flag comes from getConfirm. Only "1" disables
                // the button.
                if ("1".equals(item.getConfirm())) {
                    buttonConfirm.setEnabled(false);
                    buttonConfirm.setText(App.context.getString(R.string.already_confirm));
                } else {
                    buttonConfirm.setEnabled(true);
                    buttonConfirm.setText(App.context.getString(R.string.confirm));
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same bounds guard and remembered position as in limit rows, so onActivityResult
                // can update the right record.
                if (currFinalData != null && currFinalData.size() > position) {
                    byebyePos = position;

                    System.out.println("进入智能告警详情--");
                    AlarmIntelligenceResponse.AlarmInfo model = (AlarmIntelligenceResponse.AlarmInfo) currFinalData.get(position);
                    // The detail screen gets every display field as an extra, including the
                    // current confirmed flag. It may send back a new flag through
                    // onActivityResult.
                    Intent intent = new Intent(getActivity(), AlarmIntelligenceDetailActivity.class);
                    intent.putExtra("alarmId", model.getId());
                    intent.putExtra("deviceName", model.getDeviceName());
                    intent.putExtra("signalName", model.getSignalName());
                    intent.putExtra("orgName", model.getOrgName());
                    intent.putExtra("signalType", model.getSignalType());
                    intent.putExtra("signalTypeName", model.getSignalTypeName());
                    intent.putExtra("signalStatusStr", model.getSignalStatusStr());
                    intent.putExtra("displacementCauseStr", model.getDisplacementCauseStr());
                    intent.putExtra("alarmDateStr", model.getAlarmDateStr());
                    intent.putExtra("confirm", model.getConfirm());
                    startActivityForResult(intent , REQUEST_CODE_ALARM_INFO);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Intelligence alarms never ask for a reason: the button goes straight to the
                // single confirm request.
                if (view.getId() == R.id.bt_confirm_alarm) {
                    System.out.println("设备详情-智能告警-确认告警，不需要原因");
                    AlarmIntelligenceResponse.AlarmInfo model = (AlarmIntelligenceResponse.AlarmInfo) currFinalData.get(position);
                    String alarmId = model.getId();
                    Utils.showProgressDialog(getActivity());
                    confirmAlarmById(alarmId, position);
                }
            }
        });
        return adapter;
    }
    //离线告警适配器
    private BaseQuickAdapter<AlarmOffLineResponse.AlarmInfo, BaseViewHolder> getOffLineAdapter (List<AlarmOffLineResponse.AlarmInfo> dataList){
        // Rows for type "04". They use their own layout: the object name, offline and recovery
        // times, and a processing-state chip. These rows have no confirm button, and a click does
        // not open another screen.
        BaseQuickAdapter<AlarmOffLineResponse.AlarmInfo, BaseViewHolder> adapter = new BaseQuickAdapter<AlarmOffLineResponse.AlarmInfo, BaseViewHolder>(R.layout.item_alarm_channel_list, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, AlarmOffLineResponse.AlarmInfo item) {
                helper.setText(R.id.tv_channel_name_desc, App.context.getString(R.string.object_name));
                helper.setText(R.id.tv_channel_name, item.getObjName());
                String offLineTime = item.getOffLineTime();
                // A null or empty time is shown as "-", so the row always has text in that cell.
                helper.setText(R.id.tv_offline_time, (offLineTime == null || "".equals(offLineTime) ? "-" : offLineTime));
                String onLineTime = item.getOnLineTime();
                helper.setText(R.id.tv_recovery_time, (onLineTime == null || "".equals(onLineTime) ? "-" : onLineTime));

                TextView tvswitchState = helper.getView(R.id.processState);
                tvswitchState.setText(item.getProcessStateStr());
                int textActivedColor = App.context.getResources().getColor(R.color.colorTextGreen);
                int textActivedBg = R.drawable.shape_item_text_green_bg;
                // Integer.valueOf needs a numeric state; null throws here. State 1 is shown green
                // and every other number red.
                int processState = Integer.valueOf(item.getProcessState());
                if (1 == processState){
                    textActivedColor = App.context.getResources().getColor(R.color.colorTextGreen);
                    textActivedBg = R.drawable.shape_item_text_green_bg;
                } else {
                    textActivedColor = App.context.getResources().getColor(R.color.colorTextRed);
                    textActivedBg = R.drawable.shape_item_text_red_bg;
                }
                tvswitchState.setTextColor(textActivedColor);
                tvswitchState.setBackground(App.context.getDrawable(textActivedBg));
            }
        };
        // Utils.oneClickCheck blocks repeated taps. The handler itself only logs, because offline
        // rows have no detail screen here.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //防止重复点击
                if (!Utils.oneClickCheck()){
                    return;
                }
                System.out.println("设备详情中的离线告警-这里不需要跳转");
            }
        });

        return adapter;
    }
    //单条告警确认
    private void confirmAlarmById(String alarmId, int position) {
        // Sends {"id": alarmId} as JSON. Limit and intelligence rows both use this call.
        Map<String, Object> map = new HashMap<>();
        map.put("id", alarmId);
        String json = GsonUtils.toJson(map);
        RequestBody body = RequestBody.Companion.create(json, MediaType.parse("application/json; charset=utf-8"));

        // The position is the index into currFinalData when the button was tapped. On success the
        // record at that index is marked confirmed.
        ApiManager.getRequest().confirmOneIntelligenceAlarm(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Closes the progress dialog before anything else, so a server error
                        // message is not hidden behind it.
                        Utils.dimissProgressDialog();
                        if ("SUCCESS".equals(response.getCode())) {
                            // The type is read again at response time, so the cast and the adapter
                            // match the type that is selected when the response arrives.
                            DicTypeResponse.DicType choiceType = currAlarmTypeList.get(currFirstSelectPos);
                            String alarmType = choiceType.getDictCode();
                            if ("01".equals(alarmType)){
                                AlarmLimitResponse.AlarmInfo model = (AlarmLimitResponse.AlarmInfo) currFinalData.get(position);
                                model.setIsConfirm("1");
                                // Sets the flag on the shared record and redraws the whole list,
                                // which disables that row's button.
                                mAlarmLimitListAdapter.notifyDataSetChanged();
                            } else if ("02".equals(alarmType)){
                                AlarmIntelligenceResponse.AlarmInfo model = (AlarmIntelligenceResponse.AlarmInfo) currFinalData.get(position);
                                model.setConfirm("1");
                                mAlarmIntelligenceListAdapter.notifyDataSetChanged();
                            } else if ("04".equals(alarmType)){
                            }
                        } else {
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                ToastUtils.showCustomToast(response.getMessage());
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                        // A non-null return from Utils.showHttpErrorMessage is taken to mean that
                        // a message was already shown, so the generic toast is skipped.
                        if (Utils.showHttpErrorMessage(e) != null){
                            return;
                        }
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_request_failed));
                    }
                });
    }
    //保存原因
    private void saveReason(String alarmId, String alarmReason) {
        // Sends {"id", "alarmReason"} as JSON. The response only closes the progress dialog, so a
        // failed save leaves no mark in the list.
        Map<String, Object> map = new HashMap<>();
        map.put("id", alarmId);
        map.put("alarmReason", alarmReason);
        String json = GsonUtils.toJson(map);
        RequestBody body = RequestBody.Companion.create(json, MediaType.parse("application/json; charset=utf-8"));

        ApiManager.getRequest().deviceAlarmSaveReason(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Utils.dimissProgressDialog();
                    }
                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                    }
                });
    }

    @Override
    public void setAlarmTypeListResponse(List<DicTypeResponse.DicType> typeList) {
        // First link of the filter chain. A non-empty list is stored, its current choice is shown
        // if the stored index fits, and the processing states are requested. An empty or null list
        // stops the chain with the no-data tip.
        if (typeList != null && typeList.size() > 0){
            this.currAlarmTypeList = typeList;
            // The index survives a reload of the dictionary. This check keeps an old index from
            // failing on a shorter list; the stored index itself is not changed.
            if (currFirstSelectPos < currAlarmTypeList.size()) {
                tvCurrFirstValue.setText(currAlarmTypeList.get(currFirstSelectPos).getDictName());
            }
            setFirstSelectTypeDataAdapter(currAlarmTypeList);

            // The next list is requested only after this one is stored, so the lists are always
            // filled in the same order.
            getTypeList("T_DIC_ALARMDEALSTATE");
        } else {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            showNoDataTips(true);
        }
    }
    //确认处理的状态
    @Override
    public void setConfirmStateTypeListResponse(List<DicTypeResponse.DicType> typeList) {
        if (typeList != null && typeList.size() > 0){
            // Second link: keeps the processing states, shows the chosen one and its panel, then
            // asks for the offline alarm states.
            this.currProcessStateList = typeList;
            if (currSecondSelectPos < currProcessStateList.size()) {
                tvCurrSecondValue.setText(currProcessStateList.get(currSecondSelectPos).getDictName());
            }
            setSecondSelectTypeDataAdapter(currProcessStateList);

            getTypeList("T_DIC_OFFLINEALARMSTATE");
        } else {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            showNoDataTips(true);
        }
    }
    //告警状态
    @Override
    public void setOfflineStateTypeListResponse(List<DicTypeResponse.DicType> typeList) {
        if (typeList != null && typeList.size() > 0){
            this.currAlarmStateList = typeList;
            if (currThirdSelectPos < currAlarmStateList.size()) {
                tvCurrThirdValue.setText(currAlarmStateList.get(currThirdSelectPos).getDictName());
            }
            setThirdSelectTypeDataAdapter(currAlarmStateList);

            // Third link: after storing the states it asks for the alarm levels of this fragment's
            // device, with device type "2".
            String deviceId = mDevice.getId();
            System.out.println("deviceId=="+deviceId);
            getAlarmLevelList(deviceId, "2");
        } else {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            showNoDataTips(true);
        }
    }
    @Override
    public void setAlarmLevelListResponse(List<AlarmLevel> typeList){
        if (typeList != null && typeList.size() > 0){
            this.currAlarmLevelList = typeList;
            if (currFourthSelectPos < currAlarmLevelList.size()) {
                tvCurrFourthValue.setText(currAlarmLevelList.get(currFourthSelectPos).getLevelName());
            }
            setFourthSelectTypeDataAdapter(currAlarmLevelList);

            // Last link: every filter list is present, so paging starts at 1 and the first alarm
            // page is requested. The request goes through autoRefresh unless a refresh is already
            // running.
            currPage = 1;
            requestDataWhileParamChanged();
        } else {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            showNoDataTips(true);
        }
    }
    public void setSignalTypeListResponse(List<DicTypeResponse.DicType> typeList) {
        // Joins the signal codes with commas and skips empty leading codes. The "all" entry with
        // an empty code was added at index 0, so it drops out. Example: codes "", "02", "05" give
        // "02", then "02,05".
        String codes = "";
        for (int i = 0; i < typeList.size(); i++) {
            DicTypeResponse.DicType dicType = typeList.get(i);
            if (codes.length() == 0){
                codes = dicType.getDictCode();
            } else {
                codes = codes + "," + dicType.getDictCode();
            }
        }
        // The joined codes go out as the alarmType value of the confirm-all request, and "01"
        // alone is used for limit alarms.
        limitAlarmConfirmAll(codes);
    }



    /**
     * Part of the presenter's view interface. This screen has no organisation, time-type or
     * offline-object filters, so these callbacks do nothing.
     */
    @Override
    public void setOrgListResponse(LinkedList<TreeModel> treeDatas) {
    }
    @Override
    public void setTimeTypeListResponse(List<DicTypeResponse.DicType> typeList) {
    }
    @Override
    public void setFinalDataResponse(List<AlarmCenterResponse.AlarmInfo> finalData, int totalNum) {
    }
    @Override
    public void setOfflineObjTypeListResponse(List<DicTypeResponse.DicType> typeList) {
    }

    @Override
    public void paramDataAllReadly() {
        // The single entry point for page loads from refresh, load-more and direct reloads. It
        // always uses the current value of currPage.
        loadDataWithPage(currPage);
    }
    @Override
    public void paramDataRequestFailed() {
        // Shows the empty state and ends the refresh or load-more animation as failed.
        showNoDataTips(true);
        Utils.finishRefreshLoadMoreState(layoutRefresh, false);
    }
    /**
     * refreshFlag is the page number to request. If the type or level list is still empty, loading
     * the dictionaries again takes the place of this request, and that chain ends in a new page
     * request.
     */
    public void loadDataWithPage(int refreshFlag) {
        System.out.println("loadDataWithPage===" + refreshFlag);
        if (currAlarmTypeList.isEmpty() || currAlarmLevelList.isEmpty()) {
            loadData();
            return;
        }
        DicTypeResponse.DicType choiceType = currAlarmTypeList.get(currFirstSelectPos);
        String alarmType = choiceType.getDictCode();

        String deviceId = mDevice.getId();
        // Limit alarms ("01") use every filter: processing state, alarm state, level and the time
        // range. The organisation list is always empty because the device id narrows the query.
        if ("01".equals(alarmType)){
            String currSecondCode = currProcessStateList.get(currSecondSelectPos).getDictCode();
            String currThirdCode = currAlarmStateList.get(currThirdSelectPos).getDictCode();
            String currFourthCode = currAlarmLevelList.get(currFourthSelectPos).getLevelCode();

            AlarmCenterRequest request = new AlarmCenterRequest();
            ArrayList<String> orgIds = new ArrayList<>();
            // This RequestParam constructor takes eight arguments in a fixed order. The fixed "01"
            // sits between the end date and the processing-state code.
            AlarmCenterRequest.RequestParam queryParam = new AlarmCenterRequest.RequestParam(
                    orgIds,
                    deviceId,
                    mTimePickViewHelper.getStartDateStr(),
                    mTimePickViewHelper.getEndDateStr(),
                    "01",
                    currSecondCode,
                    currThirdCode,
                    currFourthCode
            );
            request.setDeviceAlarmDTO(queryParam);

            // The page size comes from AlarmCenterRequest's own page object. Only the current page
            // number is set here.
            request.getPage().setCurrent(refreshFlag);
            //将对象转成json字符串
            Gson gson = new Gson();
            String json = gson.toJson(request);
            RequestBody body = RequestBody.Companion.create(json, MediaType.parse("application/json; charset=utf-8"));
            System.out.println("越限告警jsonRequest==" + json);//json报文请求

            ApiManager.getRequest().alarmPageRequest(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<AlarmLimitResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Keeps the handle so that requestDataWhileParamChanged can dispose
                            // this request if the filters change while it is in flight.
                            pageDisposable = d;
                        }
                        @Override
                        public void onSuccess(AlarmLimitResponse response) {
                            // Converts the reported total to an Integer. refreshAlarmListData
                            // compares the number of stored records against it to decide whether
                            // more pages exist.
                            Integer dataTotal = Integer.valueOf(response.getData().getTotal());
                            refreshAlarmListData(response.getData().getRecords(), dataTotal);
                        }
                        @Override
                        public void onError(Throwable e) {
                            // When the view is gone, the error is dropped without touching the
                            // views.
                            if (getView() == null) {
                                return;
                            }
                            refreshAlarmListData(null, 0);
                        }
                    });
        } else if ("02".equals(alarmType)){
            // Intelligence alarms ("02") filter only by processing state and time range. The level
            // and alarm state choices are not sent.
            String currSecondCode = currProcessStateList.get(currSecondSelectPos).getDictCode();

            AlarmCenterRequest request = new AlarmCenterRequest();
            ArrayList<String> orgIds = new ArrayList<>();
            // This six-argument overload takes the processing-state code followed by an empty
            // string, then the two date strings.
            AlarmCenterRequest.RequestParam queryParam = new AlarmCenterRequest.RequestParam(
                    orgIds,
                    deviceId,
                    currSecondCode,
                    "",
                    mTimePickViewHelper.getStartDateStr(),
                    mTimePickViewHelper.getEndDateStr()
            );
            // The intelligence filter goes in the queryParam field, whereas limit and offline
            // alarms use deviceAlarmDTO and alarmOffLineDTO.
            request.setQueryParam(queryParam);

            request.getPage().setCurrent(refreshFlag);
            //将对象转成json字符串
            Gson gson = new Gson();
            String json = gson.toJson(request);
            System.out.println("智能告警jsonRequest==" + json);//json报文请求
            RequestBody body = RequestBody.Companion.create(json, MediaType.parse("application/json; charset=utf-8"));

            ApiManager.getRequest().alarmIntelligencePageRequest(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<AlarmIntelligenceResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            pageDisposable = d;
                        }
                        @Override
                        public void onSuccess(AlarmIntelligenceResponse response) {
                            Integer dataTotal = Integer.valueOf(response.getData().getTotal());
                            refreshAlarmListData(response.getData().getRecords(), dataTotal);
                        }
                        @Override
                        public void onError(Throwable e) {
                            if (getView() == null) {
                                return;
                            }
                            refreshAlarmListData(null, 0);
                        }
                    });
        } else if ("04".equals(alarmType)){
            // Offline alarms ("04") filter by the offline alarm state and time range. Under this
            // type the second panel sets currThirdSelectPos.
            String currThirdCode = currAlarmStateList.get(currThirdSelectPos).getDictCode();

            AlarmCenterRequest request = new AlarmCenterRequest();
            ArrayList<String> orgIds = new ArrayList<>();
            // This overload starts with the device id and a fixed "01", followed by the empty
            // organisation list.
            AlarmCenterRequest.RequestParam queryParam = new AlarmCenterRequest.RequestParam(
                    deviceId,
                    "01",
                    orgIds,
                    currThirdCode,
                    mTimePickViewHelper.getStartDateStr(),
                    mTimePickViewHelper.getEndDateStr()
            );
            request.setAlarmOffLineDTO(queryParam);

            request.getPage().setCurrent(refreshFlag);
            //将对象转成json字符串
            Gson gson = new Gson();
            String json = gson.toJson(request);
            RequestBody body = RequestBody.Companion.create(json, MediaType.parse("application/json; charset=utf-8"));

            System.out.println("离线告警jsonRequest==" + json);//json报文请求

            ApiManager.getRequest().offLinePageRequest(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<AlarmOffLineResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            pageDisposable = d;
                        }
                        @Override
                        public void onSuccess(AlarmOffLineResponse response) {
                            Integer dataTotal = Integer.valueOf(response.getData().getTotal());
                            refreshAlarmListData(response.getData().getRecords(), dataTotal);
                        }
                        @Override
                        public void onError(Throwable e) {
                            if (getView() == null) {
                                return;
                            }
                            refreshAlarmListData(null, 0);
                        }
                    });
        }
    }

    private void refreshAlarmListData(List dataList, int total) {
        //数据大于零时，判断是否需要显示一键确认，1: 显示"一键确认"，其他: 不显示
        if (dataList != null) {
            // Page 1 replaces the list and later pages add to it. This relies on currPage still
            // holding the page that was requested.
            if (currPage == 1) {
                currFinalData.clear();
            }
            // currFinalData is passed to setAlarmListAdapter. The adapter shares this list, so
            // later clears and appends change what it shows.
            currFinalData.addAll(dataList);
            setAlarmListAdapter(currFinalData);
            DicTypeResponse.DicType choiceType = currAlarmTypeList.get(currFirstSelectPos);
            String alarmType = choiceType.getDictCode();
            if ("01".equals(alarmType)){
                // The confirm-all bar follows the oneClickConfirm value of the first record in the
                // page just loaded; only 1 shows it. Integer.parseInt needs a numeric string
                // there. An empty page hides the bar.
                if (dataList.size() > 0) {
                    AlarmLimitResponse.AlarmInfo model = (AlarmLimitResponse.AlarmInfo) dataList.get(0);
                    int oneClickConfirm = Integer.parseInt(model.getOneClickConfirm());
                    layoutConfirmAll.setVisibility(1 == oneClickConfirm ? View.VISIBLE : View.GONE);
                } else {
                    layoutConfirmAll.setVisibility(View.GONE);
                }
            } else if ("02".equals(alarmType)){
                if (dataList.size() > 0){
                    AlarmIntelligenceResponse.AlarmInfo model = (AlarmIntelligenceResponse.AlarmInfo) dataList.get(0);
                    int oneClickConfirm = Integer.parseInt(model.getOneClickConfirm());
                    layoutConfirmAll.setVisibility(1 == oneClickConfirm ? View.VISIBLE : View.GONE);
                } else {
                    layoutConfirmAll.setVisibility(View.GONE);
                }
            } else if ("04".equals(alarmType)){
                layoutConfirmAll.setVisibility(View.GONE);//离线告警无一键确认
            }
            // Example: with a total of 25, loads of 10, 10 and 5 records reach 25 after page 3, so
            // the layout is told that no more data exists and load-more stops.
            if (currFinalData.size() >= total) {
                Utils.finishRefreshLoadMoreState(layoutRefresh, true, true);
            } else {
                Utils.finishRefreshLoadMoreState(layoutRefresh, true, false);
            }
        } else {
            // On a failed first page the list, adapter and confirm-all bar are cleared, so rows
            // from the earlier filter do not stay on screen.
            if (currPage == 1) {
                currFinalData.clear();
                setAlarmListAdapter(currFinalData);
                layoutConfirmAll.setVisibility(View.GONE);
                showNoDataTips(true);
            }
            // A failed load-more takes back the page increment from onLoadMore, never going below
            // 1. Example: a failed page 3 sets currPage to 2, and the next pull asks for page 3
            // again.
            if (layoutRefresh.isLoading()) {
                currPage--;
                if (currPage <= 0){
                    currPage = 1;
                }
            }
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
        }
    }

    //越限告警-确认-设备详情
    @Override
    public void setConfirmResult(boolean isSuccess, int position) {
        // Callback from the presenter. position -1 stands for confirm-all and any other value is a
        // row index in currFinalData. Nothing changes when the list is empty or the confirm
        // failed.
        if (currFinalData == null || currFinalData.size() == 0){
            return;
        }
        if (!isSuccess){
            return;
        }

        // After confirm-all, the bar is hidden because nothing is left to confirm in bulk.
        if (position == -1){
            layoutConfirmAll.setVisibility(View.GONE);

            DicTypeResponse.DicType choiceType = currProcessStateList.get(currSecondSelectPos);
            String alarmType = choiceType.getDictCode();
            // If the selected processing-state code is "0", the list is emptied and the no-data
            // tip shown. Otherwise each record of the current type is marked confirmed where it
            // is.
            if ("0".equals(alarmType)){
                currFinalData.clear();
                showNoDataTips(true);
            } else {
                DicTypeResponse.DicType choiceType1 = currAlarmTypeList.get(currFirstSelectPos);
                String alarmType1 = choiceType1.getDictCode();
                if ("01".equals(alarmType1)){
                    for (int i = 0; i < currFinalData.size(); i++) {
                        AlarmLimitResponse.AlarmInfo model = (AlarmLimitResponse.AlarmInfo) currFinalData.get(i);
                        model.setIsConfirm("1");
                    }
                } else if ("02".equals(alarmType1)){
                    for (int i = 0; i < currFinalData.size(); i++) {
                        AlarmIntelligenceResponse.AlarmInfo model = (AlarmIntelligenceResponse.AlarmInfo) currFinalData.get(i);
                        model.setConfirm("1");
                    }
                } else if ("04".equals(alarmType1)){
                }
            }
            mAlarmLimitListAdapter.notifyDataSetChanged();
        } else {
            // For a single confirm only the record at position is updated, with the flag setter of
            // its type.
            DicTypeResponse.DicType choiceType = currAlarmTypeList.get(currFirstSelectPos);
            String alarmType = choiceType.getDictCode();
            if ("01".equals(alarmType)){
                AlarmLimitResponse.AlarmInfo model = (AlarmLimitResponse.AlarmInfo) currFinalData.get(position);
                model.setIsConfirm("1");
            } else if ("02".equals(alarmType)){
                AlarmIntelligenceResponse.AlarmInfo model = (AlarmIntelligenceResponse.AlarmInfo) currFinalData.get(position);
                model.setConfirm("1");
            } else if ("04".equals(alarmType)){
            }
            mAlarmLimitListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the detail screens with RESULT_OK are handled. The returned
        // isConfirmed flag replaces the record's flag ("1" or "0"), so a detail screen can also
        // clear it.
        if (requestCode == REQUEST_CODE_ALARM_INFO && resultCode == Activity.RESULT_OK) {
            boolean isConfirmed = data.getBooleanExtra("isConfirmed", false);
            // byebyePos must still be inside currFinalData. A reload while the detail screen was
            // open can shrink the list.
            if (byebyePos >= 0 && currFinalData.size() > byebyePos){
                DicTypeResponse.DicType choiceType = currAlarmTypeList.get(currFirstSelectPos);
                String alarmType = choiceType.getDictCode();
                if ("01".equals(alarmType)){
                    AlarmLimitResponse.AlarmInfo model = (AlarmLimitResponse.AlarmInfo) currFinalData.get(byebyePos);
                    model.setIsConfirm(isConfirmed ? "1" : "0");
                } else if ("02".equals(alarmType)){
                    AlarmIntelligenceResponse.AlarmInfo model = (AlarmIntelligenceResponse.AlarmInfo) currFinalData.get(byebyePos);
                    model.setConfirm(isConfirmed ? "1" : "0");
                } else if ("04".equals(alarmType)){
                }
                // Only the one changed row is redrawn, using whichever adapter the list holds now.
                recyclerAlarmList.getAdapter().notifyItemChanged(byebyePos);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Index in currFinalData of the row whose detail screen was opened last. Row clicks set it and
     * onActivityResult reads it. It is 0 until a row is clicked.
     */
    private int byebyePos;

    @OnClick({R.id.layout_first_select, R.id.layout_second_select, R.id.layout_third_select, R.id.layout_fourth_select,
            R.id.layout_bottom_select_list_first, R.id.layout_bottom_select_list_second,
            R.id.layout_bottom_select_list_third, R.id.layout_bottom_select_list_fourth,
            R.id.bt_confirm_all, 2131297385, 2131297308})
    public void onViewClick(View view) {
        // A filter header opens or closes its panel. A tap on any panel's outer layout closes all
        // panels. The confirm-all button starts the bulk flow. Other registered ids match no case
        // and do nothing.
        switch (view.getId()) {
            case R.id.layout_first_select:
                switchBottomSelectVisible(1);//选告警类型
                break;
            case R.id.layout_second_select:
                switchBottomSelectVisible(2);//选处理状态
                break;
            case R.id.layout_third_select:
                switchBottomSelectVisible(3);//选告警状态
                break;
            case R.id.layout_fourth_select:
                switchBottomSelectVisible(4);//选告警等级
                break;
            case R.id.layout_bottom_select_list_first:
            case R.id.layout_bottom_select_list_second:
            case R.id.layout_bottom_select_list_third:
            case R.id.layout_bottom_select_list_fourth:
                switchBottomSelectVisible(0);
                break;
            case R.id.bt_confirm_all:
                confirmAllClick();
                break;
        }
    }

    private void handleItemClickAction(int pos) {

    }
    private void confirmAllClick(){
        // The progress dialog is shown before the type branch. The "01" and "02" paths close it in
        // their response handlers.
        Utils.showProgressDialog(getActivity());
        DicTypeResponse.DicType choiceType = currAlarmTypeList.get(currFirstSelectPos);
        String alarmType = choiceType.getDictCode();
        if ("01".equals(alarmType)){
            System.out.println("越限告警列表确认全部--confirmAllClick");
            // Limit alarms are confirmed in bulk with the fixed alarm type "01".
            limitAlarmConfirmAll("01");
        } else if ("02".equals(alarmType)){
            // Intelligence alarms first need their signal type codes. getTypeList passes them to
            // setSignalTypeListResponse, which then calls limitAlarmConfirmAll with the joined
            // codes.
            getTypeList("T_INTELLIGENT_ALARM_SIGNAL_TYPE");
        } else if ("04".equals(alarmType)){
        }
    }
    private void limitAlarmConfirmAll(String alarmType) {
        // Confirms every alarm that matches this device and the current time range. The
        // organisation list is sent empty.
        ArrayList<String> orgIds = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("orgIds", orgIds);
        map.put("deviceId", mDevice.getId());
        map.put("startDate", mTimePickViewHelper.getStartDateStr());
        map.put("endDate", mTimePickViewHelper.getEndDateStr());
        map.put("alarmType", alarmType);
        // The server expects the fields wrapped in a deviceAlarmDTO object, so the flat map is
        // nested one level before it is turned into JSON.
        Map<String, Object> parentMap = new HashMap<>();
        parentMap.put("deviceAlarmDTO", map);
        String json = GsonUtils.toJson(parentMap);
        RequestBody body = RequestBody.Companion.create(json, MediaType.parse("application/json; charset=utf-8"));

        ApiManager.getRequest().confirmAllAlarm(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Utils.dimissProgressDialog();
                        if ("SUCCESS".equals(response.getCode())) {
                            // After a successful bulk confirm the list is reloaded from page 1 so
                            // that it shows the server's new confirmed states. The rows are not
                            // marked locally.
                            currPage = 1;
                            requestDataWhileParamChanged();
                        } else {
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                ToastUtils.showCustomToast(response.getMessage());
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                        if (Utils.showHttpErrorMessage(e) != null){
                            return;
                        }
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_request_failed));
                    }
                });
    }

    @Override
    protected int getLayout() {
        // Layout with the filter rows, the four drop-down panels, the confirm-all bar and the
        // refreshable alarm list that the bound views refer to.
        return R.layout.fragment_device_warning;
    }
    @Override
    protected String getPageTitle() {
        return null;
    }
}
