/*
 * Shows one page of fault devices in a pull-to-refresh list, fetched page by page from a server
 * query. The query is built from a category given through setSecondLevelInfo, from filters given
 * through setFaultListEntity, and from isProcessed, which chooses handled or unhandled faults. A
 * pull resets pageIndex to 1 and a load-more raises it; loadFaultList then posts a JSON body. Its
 * result or failure goes through setFaultList into setDeviceListResponse, which merges the records
 * into mfaultList and hands that same list to setAdapter. The adapter is built once around
 * mfaultList and afterwards only notified. Tapping a row or its solve button opens the detail
 * screen with the fault id.
 */
package com.soldalio.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseFragment;
import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.constant.Constants;
import com.soldalio.model.common.SelectFaultListEntity;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.patrol.FaultDeviceData;
import com.soldalio.model.patrol.SecondLevelInfo;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.activity.FaultDetailsSolveActivity;
import com.soldalio.utils.ImageUtils;
import com.soldalio.utils.L;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FaultListFragment extends BaseFragment {

    private RecyclerView recycler;
    SmartRefreshLayout layoutRefresh;
    TextView tvNoDataInPage;

    private BaseQuickAdapter mDeviceAdapter;

    /**
     * Chooses the handleStatus filter: true queries "01" and false queries "02".
     */
    private boolean isProcessed = false; // 是否为已处理
    /**
     * One-based page number sent as "current". A pull resets it to 1, a load-more raises it before
     * the request, and a failed load-more steps it back.
     */
    private int pageIndex = 1;
    /**
     * The single list the adapter wraps. It is cleared on page 1 and appended to on later pages
     * but never replaced, so the adapter keeps showing the current data.
     */
    private List<FaultDeviceData.FaultDeviceInfo> mfaultList = new ArrayList<>();   // 已接收的故障设备列表
    private SecondLevelInfo secondLevelInfo; // 二级分类信息，用于接口的部分传参
    private SelectFaultListEntity faultListEntity; // 已选中的故障参数，用来接口可选参数
    /**
     * Sent as "orgIds" only when the filter's orgIds string gives no usable last id; see
     * loadFaultList.
     */
    private List<String> orgPushList = new ArrayList<>();

    @Override
    protected String getPageTitle() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_fault_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        recycler = mRootView.findViewById(R.id.recycler);
        tvNoDataInPage = mRootView.findViewById(R.id.tv_nodata_inpage);
        layoutRefresh = mRootView.findViewById(R.id.layout_refresh);
        // Both callbacks funnel into loadFaultList, and pageIndex must be set before that call
        // because the request reads it.
        layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                L.xylDebug("setOnRefreshListener--开始下拉刷新");
                pageIndex = 1;
                loadFaultList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                L.xylDebug("setOnRefreshListener--开始上拉加载");
                pageIndex++;
                loadFaultList();
            }
        });

        // Runs on every layout pass and is never removed, so the recycler's height keeps tracking
        // the refresh layout's measured height.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recycler.getLayoutParams().height = layoutRefresh.getMeasuredHeight();
            }
        });
    }

    /**
     * With animationOnly false the auto refresh fires onRefresh, so the first page loads through
     * the same path as a manual pull.
     */
    @Override
    protected void initData() {
        //加载数据前显示页面加载效果
        layoutRefresh.autoRefresh(1, 200, 1, false);
    }

    // 跟据获取到的故障设备列表，适配 recycleView
    private void setAdapter(List<FaultDeviceData.FaultDeviceInfo> faultDeviceInfoList) {
        // A null or empty list hides the recycler and shows the no-data tip instead.
        if (faultDeviceInfoList == null || faultDeviceInfoList.size() == 0) {
            showNoDataTips(true);
            recycler.setVisibility(View.GONE);
        } else {
            showNoDataTips(false);
            recycler.setVisibility(View.VISIBLE);
            // The adapter is created only on the first non-empty call and keeps the list it was
            // given. Later calls only notify it, so they show changes to that same list instance,
            // not the argument.
            if (mDeviceAdapter == null) {
                mDeviceAdapter = new BaseQuickAdapter<FaultDeviceData.FaultDeviceInfo, BaseViewHolder>(R.layout.item_device_fault_list, faultDeviceInfoList) {
                    @Override
                    protected void convert(BaseViewHolder baseViewHolder, FaultDeviceData.FaultDeviceInfo deviceInfo) {
                        // Only the first row hides its top margin, so the gap appears between rows
                        // but not above the first one.
                        int currentPos = baseViewHolder.getLayoutPosition();
                        if (currentPos == 0) {
                            baseViewHolder.setGone(R.id.top_margin, true);

                        } else {
                            baseViewHolder.setGone(R.id.top_margin, false);
                        }

                        ImageView imageView = baseViewHolder.getView(R.id.iv_device_icon);
                        ImageUtils.loadImageView(App.context, Utils.getPicUrl(deviceInfo.getIcon()), imageView, R.mipmap.ic_default_device);

                        TextView tv = baseViewHolder.getView(R.id.tv_device_name);
                        String deviceName = Utils.getStr(deviceInfo.getDeviceName(), "");
                        tv.setText(deviceName);

                        tv = baseViewHolder.getView(R.id.tv_org_name);
                        String orgName = Utils.getStr(deviceInfo.getOrgName(), "");
                        tv.setText(orgName);

                        tv = baseViewHolder.getView(R.id.tv_fault_Type);
                        String orgfaultType = Utils.getStr(deviceInfo.getFaultTypeName());
                        tv.setText(orgfaultType);
                        tv.setTextColor(Utils.getColor(R.color.colorTextRed));
                        tv.setBackgroundResource(R.drawable.shape_item_text_red_bg);

                        tv = baseViewHolder.getView(R.id.tv_device_time);
                        tv.setVisibility(View.VISIBLE);
                        String orgdeviceTime = Utils.getStr(deviceInfo.getFaultTime(), "-");
                        tv.setText(orgdeviceTime);

                        tv = baseViewHolder.getView(R.id.tv_completed);
                        String handleStatus = Utils.getStr(deviceInfo.getHandleStatusName());
                        tv.setText(handleStatus);

                        AppCompatButton solveBtn = baseViewHolder.getView(R.id.bt_manage);

                        // Handled faults ("01") show the green status text and hide the button.
                        // Unhandled faults ("02") hide the text and show a solve button.
                        if ("01".equals(deviceInfo.getHandleStatus())) {  // 如果是已处理设备，布局不一样
                            tv.setTextColor(Utils.getColor(R.color.colorTextGreen));
                            tv.setVisibility(View.VISIBLE);
                            solveBtn.setVisibility(View.GONE);
                        }

                        // 对 未处理的（状态为02的）加上 解决按钮
                        else if ("02".equals(deviceInfo.getHandleStatus())) {
                            tv.setTextColor(Utils.getColor(R.color.colorTextRed));
                            tv.setVisibility(View.GONE);
                            solveBtn.setVisibility(View.VISIBLE);

                            // 设置 bt_manage 的text_content
                            String btn_text_content = Utils.getStrByLanguage(R.string.solve, R.string.solve_en);
                            solveBtn.setText(btn_text_content);

                            // The listener is set again on every bind, so a recycled holder opens
                            // the fault it currently shows.
                            solveBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    handleFaultClick(deviceInfo);
                                }
                            });
                        }

                    }
                };

                mDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Taps are ignored whenever Utils.oneClickCheck() returns false.
                        if (!Utils.oneClickCheck()) {
                            return;
                        }
                        // Checks the position against mfaultList before reading it.
                        if (mfaultList.size() > position) {
                            FaultDeviceData.FaultDeviceInfo faultDevice = mfaultList.get(position);

                            // 进入故障详情页面 ：FaultDetailsSolveActivity
                            handleFaultClick(faultDevice);
                        }
                    }
                });

                Utils.addDividerLine(recycler);
                recycler.setLayoutManager(new LinearLayoutManager(App.context));
                recycler.setAdapter(mDeviceAdapter);
            } else {
                mDeviceAdapter.notifyDataSetChanged();
            }
        }
    }

    // 点击进入 FaultDetailsSolveActivity
    private void handleFaultClick(FaultDeviceData.FaultDeviceInfo faultDevice) {
        // Only the fault id is passed, under the key "faultId"; the detail screen gets nothing
        // else from this list.
        Intent intent = new Intent(getActivity(), FaultDetailsSolveActivity.class);

        intent.putExtra("faultId", faultDevice.getId());

        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the adapter reference, so a later setAdapter call would build and attach a new
        // one.
        if (mDeviceAdapter != null) {
            mDeviceAdapter = null;
        }
    }

    @Override
    public void showNoDataTips(boolean needShow) {
        String text = Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en);
        tvNoDataInPage.setText(text);
        tvNoDataInPage.setVisibility(needShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNoDataTips(String text, boolean needShow) {
        tvNoDataInPage.setText(text);
        tvNoDataInPage.setVisibility(needShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 清空这个故障列表的数据，并且重置分页数为1
     */
    public void clearData() {
        // Resets paging and empties the shared list in place. An existing adapter is handed that
        // same, now empty, list.
        this.pageIndex = 1;
        this.mfaultList.clear();

        if (mDeviceAdapter != null) mDeviceAdapter.setNewData(mfaultList);
    }

    // 获取故障设备列表
    private void loadFaultList() {
        // Without a category no request is made; it is handled like a failed response, which ends
        // the refresh state and shows the empty tip on page 1. Once a category is set,
        // faultListEntity is read without a null check, so it must be set first.
        if (secondLevelInfo == null) {
            setFaultList(null);
            return;
        }

        // The body takes the form {"page":{"current","size"},"deviceFaultQuery":{...}}.
        HashMap<String, Object> map = new HashMap<>();

        HashMap<String, Object> pageMap = new HashMap<>();
        pageMap.put("current", pageIndex);
        pageMap.put("size", Constants.PAGE_SIZE);
        map.put("page", pageMap);

        HashMap<String, Object> requestParamsMap = new HashMap<>();
        requestParamsMap.put("firstLevel", secondLevelInfo.getFirstLevel());
        requestParamsMap.put("secondLevel", secondLevelInfo.getSecondLevel());

        // 故障性质
        DicTypeResponse.DicType selectFaultTypeDictType = faultListEntity.getSelectFaultTypeDictType();
        // A filter with no dictionary type selected is sent as an empty string rather than left
        // out.
        String faultType = selectFaultTypeDictType != null ? Utils.getStr(selectFaultTypeDictType.getDictCode(), "") : "";
        requestParamsMap.put("faultType", faultType);

        // 故障等级
        DicTypeResponse.DicType selectFaultSeverityDictType = faultListEntity.getSelectFaultSeverityDictType();
        String faultSeverity = selectFaultSeverityDictType != null ? Utils.getStr(selectFaultSeverityDictType.getDictCode(), "") : "";
        requestParamsMap.put("faultSeverity", faultSeverity);

        // 处理状态
        if (isProcessed) { // 已处理查询 01，未处理查询 02
            requestParamsMap.put("handleStatus", "01");

        } else {
            requestParamsMap.put("handleStatus", "02");

        }

        // 日期
        requestParamsMap.put("startTime", faultListEntity.getStartTime());
        requestParamsMap.put("endTime", faultListEntity.getEndTime());

        String orgIds = faultListEntity.getOrgIds(); // 全部的 orgID

        List<String> orgList = new ArrayList<>();
        // orgIds is comma-separated and only its last entry is used. For "10,205" the last entry
        // "205" has length 3, so energyUnitId is "205" and orgIds is left out. For "10,5" the last
        // entry "5" has length 1, so orgPushList is sent as orgIds.
        if (!TextUtils.isEmpty(orgIds)) {
            orgList = Arrays.asList(orgIds.split(","));
        }

        // 最后一个 orgID 有效时作为 energyUnitId，否则传 orgIds
        String providerName = "";
        if (orgList.size() > 0) {
            String tempId = orgList.get(orgList.size() - 1);
            // The last id counts as usable only when it is longer than one character.
            if (Utils.getStr(tempId).length() > 1) {
                providerName = orgList.get(orgList.size() - 1);
            }
        }
        if (TextUtils.isEmpty(providerName)) {
            requestParamsMap.put("orgIds", orgPushList);
        } else {
            requestParamsMap.put("energyUnitId", providerName);
        }
        // The request always carries type "01".
        requestParamsMap.put("type", "01");

        map.put("deviceFaultQuery", requestParamsMap);

        // 创建请求体
        String json = GsonUtils.toJson(map);
        RequestBody body = RequestBody.create(
                json,
                MediaType.parse("application/json; charset=utf-8"));

        // The call runs on the IO scheduler and the result is delivered on the main thread, so
        // setFaultList can touch views directly.
        ApiManager.getRequest().faultDeviceList(body)
                .subscribeOn(Schedulers.io())   //指定被观察者的线程 （请求接口后的方法）
                .observeOn(AndroidSchedulers.mainThread())  //指定观察者的线程  (接口回调的结果在主线程中进行回调)
                .subscribe(new SingleObserver<BaseResponse<FaultDeviceData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<FaultDeviceData> response) {
                        setFaultList(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error takes the same path as an unsuccessful response, a null
                        // list.
                        setFaultList(null);
                    }
                });

    }

    /**
     * A response that NetUtils.isRequestSuccess accepts passes its records and total on. Anything
     * else, including null, passes a null list and a total of 0, which setDeviceListResponse
     * treats as a failure.
     */
    private void setFaultList(BaseResponse<FaultDeviceData> response) {
        List<FaultDeviceData.FaultDeviceInfo> list = null;
        int total = 0;
        if (NetUtils.isRequestSuccess(response)) {
            FaultDeviceData responseData = response.getData();
            setDeviceListResponse(responseData.records, responseData.total);
        } else {
            setDeviceListResponse(list, total);
        }
    }

    /**
     * 设置故障列表数据
     */
    public void setDeviceListResponse(List<FaultDeviceData.FaultDeviceInfo> list, int total) {
        // A non-null list counts as a successful page. Page 1 replaces the contents of mfaultList
        // and later pages append to it.
        if (list != null) {
            if (pageIndex == 1) {
                mfaultList.clear();
            }

            if (!list.isEmpty()) {
                mfaultList.addAll(list);
            }

            setAdapter(mfaultList);

            // This decides whether more pages remain. For example, with total 25, holding 20 items
            // takes the else branch, and holding 25 takes the first branch.
            if (mfaultList.size() >= total) {
                // 已加载全,并关闭刷新
                Utils.finishRefreshLoadMoreState(layoutRefresh, true, true);
            } else {
                Utils.finishRefreshLoadMoreState(layoutRefresh, true, false);
            }
        } else {
            // A failed first page clears the list and shows the no-data tip. A failed later page
            // keeps the rows already shown.
            if (pageIndex == 1) {
                showNoDataTips(true);
                if (mfaultList != null) {
                    mfaultList.clear();
                    setAdapter(mfaultList);
                }
            }

            // A failed load-more steps pageIndex back, so the next load-more asks for the same
            // page again. For example, a failure on page 3 sets it to 2, and the value never falls
            // below 1.
            if (layoutRefresh.isLoading()) {
                pageIndex--;
                if (pageIndex <= 0) {
                    pageIndex = 1;
                }
                Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            } else if (layoutRefresh.isRefreshing()) {
                Utils.finishRefreshLoadMoreState(layoutRefresh, false, true);
            }
        }
    }

    /**
     * 无设备类型，仅关闭刷新与加载状态
     */
    public void setNoDeviceType() {
        // Only closes the refresh and load states; the list and pageIndex are left as they are.
        Utils.finishRefreshLoadMoreState(layoutRefresh, false, true);
    }

    /**
     * 获取二级分类
     *
     * @return 二级分类信息
     */
    public SecondLevelInfo getSecondLevelInfo() {
        return secondLevelInfo;
    }

    /**
     * 设置 二级分类
     *
     * @param secondLevelInfo 二级分类信息
     */
    public void setSecondLevelInfo(SecondLevelInfo secondLevelInfo) {
        this.secondLevelInfo = secondLevelInfo;
    }

    // 当前选中的二级分类索引
    private int secondLevelSelectedIndex = 0;

    public int getSecondLevelSelectedIndex() {
        return secondLevelSelectedIndex;
    }

    public void setSecondLevelSelectedIndex(int secondLevelSelectedIndex) {
        this.secondLevelSelectedIndex = secondLevelSelectedIndex;
    }

    /**
     * 获取 故障设备列表参数实体类
     *
     * @return 故障设备列表参数实体
     */
    public SelectFaultListEntity getFaultListEntity() {
        return faultListEntity;
    }

    /**
     * 设置 故障设备列表参数实体类
     *
     * @param faultListEntity 故障设备列表参数实体
     */
    public void setFaultListEntity(SelectFaultListEntity faultListEntity) {
        // Must be non-null before a load runs with a category set, since loadFaultList reads its
        // filters directly.
        this.faultListEntity = faultListEntity;
    }

    /**
     * 是否已处理
     *
     * @return true代表已处理，false代表未处理
     */
    public boolean isProcessed() {
        return isProcessed;
    }

    /**
     * 设置已处理情况
     *
     * @param isProcessed true代表已处理，false代表未处理
     */
    public void setProcessed(boolean isProcessed) {
        // Takes effect on the next load, which sends "01" when true and "02" when false.
        this.isProcessed = isProcessed;
    }

    public List<String> getOrgPushList() {
        return orgPushList;
    }

    public void setOrgPushList(List<String> orgPushList) {
        // Replaces the list that the next load sends as orgIds when no usable last org id is
        // found.
        this.orgPushList = orgPushList;
    }
}
