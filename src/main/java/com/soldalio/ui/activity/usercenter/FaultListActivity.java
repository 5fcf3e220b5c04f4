/*
 * Lists faults, pending or processed according to the isProcessed intent extra, as one ViewPager2
 * page per second-level device category, under a horizontal strip of category labels that mirrors
 * and drives the current page. Loading runs as a chain. initData fetches the fault type and fault
 * severity dictionaries. Once both have answered, setDictLoadingCompleted hands them to the filter
 * dialog and fetches the user's push organisations, and that success triggers the category
 * request, whose result setFaultSecondLevel turns into labels and fragments. Applying filters in
 * FaultFilterDialog reruns only the category request. selectedSecondLevelIndex and
 * selectedSecondLevelInfo keep the label selection, the shown page and mCurrFragment in step
 * across reloads.
 */
package com.soldalio.ui.activity.usercenter;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.common.SelectFaultListEntity;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.device.DicTypeResponse.DicType;
import com.soldalio.model.patrol.SecondLevelInfo;
import com.soldalio.net.ApiManager;
import com.soldalio.presenter.patrol.FaultListPresenter;
import com.soldalio.ui.adapter.MyFragmentPagerAdapter;
import com.soldalio.ui.dialog.FaultFilterDialog;
import com.soldalio.ui.dialog.OrgSelectDialog;
import com.soldalio.ui.fragment.FaultListFragment;
import com.soldalio.ui.view.mycalendar.CalendarUtils;
import com.soldalio.ui.view.mycalendar.MyCalendarDialog;
import com.soldalio.utils.L;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FaultListActivity extends BaseActivity {

    // 二级设备分类索引
    private int selectedSecondLevelIndex = 0;
    /**
     * Category marked selected by setDeviceLabels; after a reload findSelectedIndex looks for it
     * by first and second level so the same category stays chosen.
     */
    SecondLevelInfo selectedSecondLevelInfo = null;
    RecyclerView rv_device_second_level;

    /**
     * Its data list is the same list the fragments were built from, so adapter position i matches
     * page i.
     */
    BaseQuickAdapter<SecondLevelInfo, BaseViewHolder> deviceSecondLevelAdapter;

    ViewPager2 viewPager;

    // Data
    private List<FaultListFragment> mFragmentList = new ArrayList<>();
    /**
     * Replaced with a new adapter on every category reload.
     */
    private MyFragmentPagerAdapter mFragmentAdapter;
    private FaultFilterDialog faultFilterDialog;

    private OrgSelectDialog orgSelectDialog;
    private MyCalendarDialog myCalendarDialog;
    /**
     * Date range handed to the calendar dialog: index 0 is the start, index 1 the end, both null
     * after a reset.
     */
    private Date[] dates = new Date[2];

    /**
     * Ensures the month date defaults in initSelectDialog are applied at most once.
     */
    private boolean isFirstEnter = true; // 是否是第一次进入该页面

    private String pageType = "";// 从哪个页面进入该activity
    // 故障类型集合
    List<DicType> faultTypeDictList = new ArrayList<>();
    //故障程度集合
    List<DicType> faultSeverityDictList =new ArrayList<>();

    // 字典请求标记
    private static final String REQUEST_TAG_FAULT_TYPE = "tagRequestFaultType";
    private static final String REQUEST_TAG_FAULT_SEVERITY = "tagRequestFaultSeverity";
    /**
     * Tags of dictionary requests still waiting for an answer; setDictLoadingCompleted goes on
     * only when this list is empty.
     */
    private List<String> requestList = new ArrayList<>();


    /**
     * Page currently shown; reassigned on page changes and after each reload.
     */
    private FaultListFragment mCurrFragment;

    // 区分已处理(true)和未处理(false)的故障
    private boolean isProcessed = false;

    /** 组织机构数据 */
    private List<TreeModel> treeModelList;
    /** 运维组织id集合 */
    private List<String> orgPushList = new ArrayList<>();


    @Override
    protected FaultListPresenter createPresenter() {
        return new FaultListPresenter();
    }

    @Override
    protected String getPageTitle() {
        return "";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_fault_list;
    }

    @Override
    protected void initView() {
        getIbtToolbarLeft().setVisibility(View.VISIBLE);
        getIbtToobarRight().setVisibility(View.VISIBLE);
        getIbtToobarRight().setImageResource(R.mipmap.ic_type_select);
        // The right toolbar button opens or closes the inline filter panel; its icon is switched
        // back in onDialogShowStatus.
        getIbtToobarRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolBarRightClick();
            }
        });
        isProcessed = getIntent().getBooleanExtra("isProcessed", false);
        setPageTitle(isProcessed ? Utils.getStrByLanguage(R.string.processed_fault, R.string.processed_fault_en) : Utils.getStrByLanguage(R.string.pending_faults, R.string.pending_faults_en));
        // Must run before anything touches faultFilterDialog, since the page callback, dictionary
        // completion and fragment setup all read its filter entity.
        initSelectDialog();  // 故障信息筛选
        initListener();
        initDeviceLevelRecycleView();

        // Fetched early so the organisation picker has its tree when first opened.
        loadOrgList();

    }

    private void toolBarRightClick(){
        L.xylDebug("toolBarRightClick");
        // Guards clicks that arrive before the filter dialog exists.
        if (faultFilterDialog != null){
            faultFilterDialog.toggleDialogShow();
        }

    }



    private void initListener() {
        viewPager = (ViewPager2) findViewById(R.id.viewpager);
        // 防止activity被系统回收时,重新onCreate
        viewPager.setSaveEnabled(false);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                L.debug("---onPageSelected---position-->" + position);
                // The index is stored first because setDeviceLabels uses it to mark the matching
                // label.
                selectedSecondLevelIndex = position;

                // 更改标签label
                setDeviceLabels(deviceSecondLevelAdapter.getData());

                // The callback can fire before fragments exist; the bounds check avoids an
                // out-of-range get.
                if (mFragmentList.size() > position) {
                    mCurrFragment = mFragmentList.get(position);
                    // The fragment is cleared and then given the current category, processed flag,
                    // org list and filters, so a revisited page does not keep results from older
                    // filters.
                    mCurrFragment.clearData();
                    if (deviceSecondLevelAdapter.getData() != null && deviceSecondLevelAdapter.getData().size() > selectedSecondLevelIndex) {
                        SecondLevelInfo secondLevelInfo = deviceSecondLevelAdapter.getData().get(selectedSecondLevelIndex);
                        mCurrFragment.setSecondLevelInfo(secondLevelInfo);
                        mCurrFragment.setProcessed(isProcessed);
                        mCurrFragment.setOrgPushList(orgPushList);
                        // Each page reads the dialog's shared filter entity, so all pages use the
                        // same filters.
                        SelectFaultListEntity SelectFaultListEntity =  faultFilterDialog.getmSelectFaultListEntity();
                        mCurrFragment.setFaultListEntity(SelectFaultListEntity);
                    }else {
                        L.e("\u8fd8\u672a\u83b7\u53d6\u5230\u4e8c\u7ea7\u8bbe\u5907\u5206\u7c7b\u6570\u636e");
                    }

                    mCurrFragment.setSecondLevelSelectedIndex(mCurrFragment.getSecondLevelSelectedIndex());
                }
            }
        });
    }

    private void initDeviceLevelRecycleView() {
        rv_device_second_level = (RecyclerView) findViewById(R.id.rv_device_second_level);
        // Each label shows the category name with its fault count in brackets, e.g. a name with
        // count 3 gives "name(3)"; the selected label is also bold.
        deviceSecondLevelAdapter = new BaseQuickAdapter<SecondLevelInfo, BaseViewHolder>(R.layout.item_device_label) {
            @Override
            protected void convert(BaseViewHolder helper, SecondLevelInfo item) {
                TextView tv_item = helper.getView(R.id.tv_item);
                // 设备分类名称
                tv_item.setText(Utils.getStr(item.getDeviceTypeName())+"("+Utils.getStr(item.getFaultCount(), "")+")");
                tv_item.setSelected(item.isSelected());

                if (item.isSelected()) {
                    // 选中时字体为粗体
                    tv_item.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    tv_item.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        };

        rv_device_second_level.setLayoutManager(new LinearLayoutManager(App.context, LinearLayoutManager.HORIZONTAL, false));
        rv_device_second_level.setAdapter(deviceSecondLevelAdapter);
        deviceSecondLevelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the page is changed here; onPageSelected then updates the selection and the
                // labels.
                viewPager.setCurrentItem(position);
            }
        });
    }

    private void initSelectDialog() {
        LinearLayout type_select_rl = findViewById(R.id.type_select_root);
        faultFilterDialog = new FaultFilterDialog(this, type_select_rl).
            setOnDialogSelectListener(new FaultFilterDialog.OnDialogSelectListener() {
                @Override
                public void onDialogShowStatus(boolean isShow) {
                    // Keeps the toolbar icon in step with whether the filter panel is open.
                    getIbtToobarRight().setImageResource(isShow?R.mipmap.ic_type_selected:R.mipmap.ic_type_select);
                }

                @Override
                public void onFaultListDataSelect(SelectFaultListEntity SelectFaultListEntity) {
                    L.xylDebug("onFaultListDataSelect");
                    // Rebuilds only the category pages with the new filters; the dictionaries and
                    // push orgs are not fetched again.
                    requestDataByType();
                }

                @Override
                public void onOrgClickSelect(String orgId, String orgName, boolean showFirst) {
                    // Without the org tree the click refetches it and shows nothing, so the user
                    // must tap again after it arrives.
                    if (treeModelList == null){
                        loadOrgList();
                    }else {
                        // The picker is reused across clicks unless showFirst asks for a fresh
                        // one.
                        if (orgSelectDialog == null || showFirst){
                            orgSelectDialog = new OrgSelectDialog(FaultListActivity.this, treeModelList, (orgNameId, orgId1) -> {
                                faultFilterDialog.updateOrgInfo(orgId1, orgNameId);
                            });
                        }
                        orgSelectDialog.show();
                    }
                }

                @Override
                public void onDateClick(boolean showFirst,String startDate, String endDate) {
                    // showFirst drops the previous range so the calendar opens with nothing
                    // preselected.
                    if (showFirst){
                        dates[0] = null;
                        dates[1] = null;
                    }
                    if (myCalendarDialog == null || showFirst){
                        myCalendarDialog = new MyCalendarDialog(FaultListActivity.this);
                        // The chosen dates are kept in dates so reopening the calendar preselects
                        // them through setSelectDate.
                        myCalendarDialog.setOnCalendarOperateListener((startTime, endTime, startDate1, endDate1) -> {
                            if (faultFilterDialog != null) {
                                faultFilterDialog.updateTimeSelect(startTime, endTime);
                                dates[0] = startDate1;
                                dates[1] = endDate1;
                            }
                        });
                    }
                    // 仅未完成巡检页面可选择当前月
                    if ("TYPE_MONTH_INCOMPLETE_PATROL".equals(pageType)) {
                        myCalendarDialog.setCanSelectCurrentMonth(true);
                    }else {
                        myCalendarDialog.setCanSelectCurrentMonth(false);
                    }

                    // Passes the shared array, so the last selection or the month defaults appear
                    // in the dialog.
                    myCalendarDialog.setSelectDate(dates);
                    myCalendarDialog.show();
                }
            });

        // For the month page types the range defaults to the first day of this month through
        // either its last day or today; for other types dates are left as they are.
        if ("TYPE_MONTH_INCOMPLETE_PATROL".equals(pageType)) {
            // 将日期初始设置为当前月份的第一天和最后一天
            if (isFirstEnter) {
                isFirstEnter = false;
                dates[0] = CalendarUtils.getMonthFirstDay(Calendar.getInstance().getTime());
                dates[1] = CalendarUtils.getMonthLastDay(Calendar.getInstance().getTime());
            }
        }else if("TYPE_MONTH_FINISH_PATROL".equals(pageType)||"TYPE_MONTH_MISSED_DETECTION_PATROL".equals(pageType)){
            if (isFirstEnter) {
                isFirstEnter = false;
                dates[0] = CalendarUtils.getMonthFirstDay(Calendar.getInstance().getTime());
                dates[1] = Calendar.getInstance().getTime();
            }
        }
        // Pushes the starting range into the filter panel's time display.
        faultFilterDialog.updateTimeSelect(CalendarUtils.getDateStr(dates[0]), CalendarUtils.getDateStr(dates[1]));

    }

    @Override
    protected void initData() {
        // The progress dialog is dismissed in setFaultSecondLevel, or in setPushOrg on failure.
        Utils.showProgressDialog(this);
        // 获取字典数据
        requestList.add(REQUEST_TAG_FAULT_TYPE);
        // Each tag is added just before its request. Results are observed on the main thread,
        // which is running this method, so the first answer cannot see an empty requestList before
        // the second tag is added.
        loadFaultTypeDictList();
        requestList.add(REQUEST_TAG_FAULT_SEVERITY);
        loadFaultSeverityDictList();
    }

    @Override
    protected void onResume() {
        // When the shared preference flag is set, the chain is rerun from dictionary completion,
        // reloading push orgs and categories without fetching the dictionaries again; the flag is
        // reset so this happens once per setting.
        super.onResume();
        // 从详情返回后，更新数据
        if (SPStaticUtils.getBoolean("faultDetailUpload",false)){
            // 不用网络再次获取字典，走字典加载流程
            setDictLoadingCompleted();
            // 清空标记
            SPStaticUtils.put("faultDetailUpload",false);
        }

    }

    /**
     * Loads the organisation tree used by the org picker; the result is delivered on the main
     * thread.
     */
    public void loadOrgList() {
        ApiManager.getRequest().getPatrolTreeData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<TreeModel>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<List<TreeModel>> treeModelList) {
                        // A response with a code other than SUCCESS leaves the previous tree in
                        // place.
                        if ("SUCCESS".equals(treeModelList.getCode())){
                            setOrgList(treeModelList.getData());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure the tree becomes null, so the next org click tries again.
                        setOrgList(null);
                    }
                });
    }

    /**
     * Only stores the tree; nothing is refreshed until the picker is opened.
     */
    private void setOrgList(List<TreeModel> treeModelList){
        this.treeModelList = treeModelList;
    }

    /***
     * 按筛选条件请求二级设备分类数据
     */
    private void requestDataByType() {
        // 故障类型、故障程度、组织机构
        SelectFaultListEntity SelectFaultListEntity =  faultFilterDialog.getmSelectFaultListEntity();
        // The "All" dictionary entry has an empty code, so choosing it sends no type or severity
        // filter.
        String faultType = Utils.getStr(SelectFaultListEntity.getSelectFaultTypeDictType().getDictCode(),"");
        String faultSeverity = Utils.getStr(SelectFaultListEntity.getSelectFaultSeverityDictType().getDictCode(),"");
        String orgId = SelectFaultListEntity.getOrgIds();
        List<String> orgIdList = new ArrayList<>();
        String retReplace = "";
        // With no org ids selected the list stays empty and retReplace stays "", which makes
        // loadFaultSecondLevel use orgPushList.
        if (!TextUtils.isEmpty(orgId)){
            // String.split drops trailing empty parts, so "a1,b22," gives [a1, b22] and "," gives
            // an empty array.
            orgIdList = Arrays.asList(orgId.split(","));
        }
        if (orgIdList.size() > 0 ){
            // Only the last id is sent. For example "a1,b22" gives "b22", while "a1,7" gives "7",
            // which the length check then turns into "".
            retReplace = Utils.getStr(orgIdList.get(orgIdList.size()-1));
            if (retReplace.length() <= 1){
                retReplace = "";
            }
        }
        // Start and end times come from the filter entity, so the date range picked in the
        // calendar only takes effect through the dialog.
        loadFaultSecondLevel(faultType,faultSeverity,retReplace, Utils.getStr(SelectFaultListEntity.getStartTime(),""), Utils.getStr(SelectFaultListEntity.getEndTime(),""));
    }

    private void loadFaultTypeDictList() {
        // Results are observed on the main thread, so the setter runs on the same thread as
        // initData and the UI.
        ApiManager.getRequest().getDicType("T_DIC_FAULT_TYPE")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DicTypeResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull DicTypeResponse dicTypeResponse) {
                        setFaultTypeDictList(dicTypeResponse);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        setFaultTypeDictList(null);
                    }
                });
    }
    /**
     * On success an "All" entry with an empty code is put first, followed by the server's types,
     * with null data read as an empty list.
     */
    private void setFaultTypeDictList(DicTypeResponse dicTypeResponse){
        L.xylDebug("dicTypeResponse==" + dicTypeResponse);
        if (NetUtils.isRequestSuccess(dicTypeResponse)) {
            DicType typeAll = new DicType();
            typeAll.setDictName(Utils.getStrByLanguage(R.string.all, R.string.all_en));
            typeAll.setDictCode("");
            faultTypeDictList.add(typeAll);

            List<DicType> typeList = dicTypeResponse.getData() == null ? new ArrayList<>() : dicTypeResponse.getData();
            faultTypeDictList.addAll(typeList);
        }else {
            L.xylDebug("\u6545\u969c\u7c7b\u578b\u8bf7\u6c42\u5931\u8d25");
        }
        // The tag is removed on failure as well, so a failed dictionary still lets the chain reach
        // loadPushOrg, just with an empty list.
        requestList.remove(REQUEST_TAG_FAULT_TYPE);
        setDictLoadingCompleted();
    }


    /**
     * Same flow as loadFaultTypeDictList, for the severity dictionary.
     */
    private void loadFaultSeverityDictList() {
        ApiManager.getRequest().getDicType("T_DIC_FAULT_SEVERITY")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DicTypeResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull DicTypeResponse dicTypeResponse) {
                        setFaultSeverityDictList(dicTypeResponse);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        setFaultSeverityDictList(null);
                    }
                });
    }
    /**
     * Mirrors setFaultTypeDictList: "All" with an empty code first, then the server's severities.
     */
    private void setFaultSeverityDictList(DicTypeResponse dicTypeResponse){
        L.xylDebug("dicTypeResponse==" + dicTypeResponse);
        if (NetUtils.isRequestSuccess(dicTypeResponse)) {
            DicType typeAll = new DicType();
            typeAll.setDictName(Utils.getStrByLanguage(R.string.all, R.string.all_en));
            typeAll.setDictCode("");
            faultSeverityDictList.add(typeAll);

            List<DicType> typeList = dicTypeResponse.getData() == null ? new ArrayList<>() : dicTypeResponse.getData();
            faultSeverityDictList.addAll(typeList);
        }else {
            L.xylDebug("\u6545\u969c\u7a0b\u5ea6\u8bf7\u6c42\u5931\u8d25");
        }
        // Removed even on failure so loading continues.
        requestList.remove(REQUEST_TAG_FAULT_SEVERITY);
        setDictLoadingCompleted();
    }


    /**
     * 加载故障二级设备分类
     */

    private void loadFaultSecondLevel(String faultType,String faultSeverity,String orgId,String startTime,String endTime) {
        // Builds the JSON body for the category request; empty strings mean no filter.
        HashMap<String, Object> loadLevelFaultDataMap = new HashMap<>();

        // 二级分类传01
        loadLevelFaultDataMap.put("type", "01");
        // 故障类型
        loadLevelFaultDataMap.put("faultType", faultType);
        // 故障严重程度
        loadLevelFaultDataMap.put("faultSeverity", faultSeverity);
        if (isProcessed){
            // 已处理
            loadLevelFaultDataMap.put("handleStatus", "01");
        }else {
            // 未处理
            loadLevelFaultDataMap.put("handleStatus", "02");
        }
        // 未选组织时传运维组织集合，否则传所选组织
        if (TextUtils.isEmpty(orgId)){
            // Without a chosen org the whole push-org list goes under orgIds; with one, only that
            // id goes under energyUnitId, and the two keys never appear together.
            loadLevelFaultDataMap.put("orgIds", orgPushList);
        }else {
            loadLevelFaultDataMap.put("energyUnitId", orgId);
        }
        loadLevelFaultDataMap.put("startTime",startTime);
        loadLevelFaultDataMap.put("endTime", endTime);
        // Gson serialises the map, including the orgIds list as a JSON array.
        String json = GsonUtils.toJson(loadLevelFaultDataMap);
        RequestBody requestBody = RequestBody.Companion.create(json, MediaType.parse("application/json; charset=utf-8"));
        // Every filter change and every reload goes through this request, and its result always
        // reaches setFaultSecondLevel, with null on error.
        ApiManager.getRequest().faultDeviceSecondLevel(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<SecondLevelInfo>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<List<SecondLevelInfo>> levelInfoList) {
                        setFaultSecondLevel(levelInfoList);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        setFaultSecondLevel(null);
                    }
                });

    }

    /**
     * Closes the progress dialog shown in initData, then rebuilds the labels and pages. A null
     * response or null data becomes an empty list, which gives one blank page. The index from
     * findSelectedIndex lies within the data, or is 0, and the fragment list has at least one
     * entry, so the get that follows cannot go out of range.
     */
    private void setFaultSecondLevel(BaseResponse<List<SecondLevelInfo>> levelInfoList){
        Utils.dimissProgressDialog();
        List<SecondLevelInfo> data = new ArrayList<>();
        if (levelInfoList != null && levelInfoList.getData() != null) {
            data = levelInfoList.getData();
        }
        // 通过二级故障类型和一级故障类型区分故障类型
        selectedSecondLevelIndex = findSelectedIndex(data);
        // 设置标签的选中
        setDeviceLabels(data);
        // 设置fragment集合
        setFragmentListDataNew(data);
        // 根据最新的选中索引获取当前Fragment
        mCurrFragment = mFragmentList.get(selectedSecondLevelIndex);
        // 设置显示的fragment
        viewPager.setCurrentItem(selectedSecondLevelIndex);
    }

    // 获取当前所选中的索引
    private int findSelectedIndex(List<SecondLevelInfo> data) {
        // Returns the position of the previously selected category in the new data, or 0 if
        // nothing was selected or it is gone. For example, a selection with levels (A, B) that
        // moves from index 2 to index 0 after a filter change gives 0.
        int index = 0;
        if (selectedSecondLevelInfo != null){
            for (int i = 0; i < data.size(); i++) {
                SecondLevelInfo level = data.get(i);
                String secondLevel = level.getSecondLevel();
                String firstLevel = level.getFirstLevel();
                // Entries missing either level never match.
                if (!TextUtils.isEmpty(secondLevel) && !TextUtils.isEmpty(firstLevel)){
                    if (secondLevel.equals(selectedSecondLevelInfo.getSecondLevel())
                            && firstLevel.equals(selectedSecondLevelInfo.getFirstLevel())){
                        index = i;
                        break;
                    }
                }
            }
        }
        return index;
    }

    /**
     * Runs only after both dictionary tags have been removed. From onResume it reruns the rest of
     * the chain with the dictionaries already loaded.
     */
    private void setDictLoadingCompleted(){
        if (requestList.size() == 0){
            // 字典数据完成
            faultFilterDialog.setFaultTypeDictList(faultTypeDictList);
            faultFilterDialog.setFaultSeverityDictList(faultSeverityDictList);
            // Push orgs are loaded after the dictionaries, and the first category request waits
            // for them.
            loadPushOrg();
        }
    } 

    /**
     * Fetches the organisation ids used when no org filter is set.
     */
    private void loadPushOrg() {
        ApiManager.getRequest().userPushOrg()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<String>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<List<String>> baseResponse) {
                        setPushOrg(baseResponse);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        setPushOrg(null);
                    }
                });
    }

    /**
     * On success the list is stored (null data becomes empty) and categories load with every
     * filter empty. On failure only the progress dialog is closed, so the page stays without
     * categories.
     */
    private void setPushOrg(BaseResponse<List<String>> baseResponse){
        L.xylDebug("baseResponse==" + baseResponse);
        if (NetUtils.isRequestSuccess(baseResponse)) {
            orgPushList = baseResponse.getData() == null ? new ArrayList<>() : baseResponse.getData();
            // 默认请求全部设备
            loadFaultSecondLevel("","","","","");
        }else {
            Utils.dimissProgressDialog();
        }
    }

    /**
     * Adds nothing beyond the base implementation.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Marks exactly one entry selected, the one at selectedSecondLevelIndex, and records it for
     * findSelectedIndex. If the index is past the end, no entry is marked.
     */
    private void setDeviceLabels(List<SecondLevelInfo> data) {
        for (int i = 0; i < data.size(); i++) {
            SecondLevelInfo secondLevelInfo = data.get(i);
            if (i == selectedSecondLevelIndex){
                secondLevelInfo.setSelected(true);
                selectedSecondLevelInfo = secondLevelInfo;
            }else {
                secondLevelInfo.setSelected(false);
            }
        }
        // The adapter takes this list as its data, so the flags set above are what the labels
        // render.
        deviceSecondLevelAdapter.setNewData(data);
        // 滚动到选中的标签
        rv_device_second_level.scrollToPosition(selectedSecondLevelIndex);
    }

    /**
     * Replaces all pages with new fragments, one per category, each given the processed flag, push
     * orgs and shared filter entity.
     */
    private void setFragmentListDataNew(List<SecondLevelInfo> data) {
        mFragmentList.clear();
        // Empty data still gets one unconfigured fragment, so the pager is never empty and the
        // later get(0) has an entry.
        if (data == null || data.size() == 0) {
            FaultListFragment fragment = new FaultListFragment();
            mFragmentList.add(fragment);
        } else {
            for (int i = 0; i < data.size(); i++) {
                FaultListFragment fragment = new FaultListFragment();
                SecondLevelInfo secondLevelInfo = data.get(i);
                fragment.setSecondLevelInfo(secondLevelInfo);
                // 待处理或完成
                fragment.setProcessed(isProcessed);
                // 运维组织集合
                fragment.setOrgPushList(orgPushList);
                SelectFaultListEntity SelectFaultListEntity =  faultFilterDialog.getmSelectFaultListEntity();
                fragment.setFaultListEntity(SelectFaultListEntity);
                mFragmentList.add(fragment);
            }
        }

        // A new adapter is needed because the fragment instances are new.
        mFragmentAdapter = new MyFragmentPagerAdapter(this, mFragmentList);
        viewPager.setAdapter(mFragmentAdapter);
        // Keeps every page alive off screen; the list holds at least one fragment, which satisfies
        // ViewPager2's minimum of 1.
        viewPager.setOffscreenPageLimit(mFragmentList.size());
    }


}
