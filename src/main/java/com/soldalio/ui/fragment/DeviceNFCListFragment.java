/*
 * Shows a paged, pull-to-refresh list of devices inside an AssociateNFCActivity and lets the user
 * bind an NFC code to a device or remove that binding. A refresh asks the presenter for the device
 * tree. setTreeDataResponse then requests page 1 of the device list, and setDeviceListResponse
 * merges each page into mDeviceList and redraws it. A row's button either opens a dialog that
 * receives scanned codes through onNewIntentData, checks the code with checkNFC and binds it
 * (asking before overriding another device's binding), or confirms an unbind. currPage is shared
 * by the load-more, response and rebind paths, so the paths that restart the list set it back to 1
 * before requesting.
 */
package com.soldalio.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseFragment;
import com.soldalio.base.BaseResponse;
import com.soldalio.constant.Constants;
import com.soldalio.model.common.DeviceTopType;
import com.soldalio.model.common.DeviceType;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.device.KeyDeviceRealTimeDataItem;
import com.soldalio.net.ApiManager;
import com.soldalio.presenter.deviceinfo.DeviceListPresenter;
import com.soldalio.ui.activity.usercenter.AssociateNFCActivity;
import com.soldalio.ui.dialog.AssociateNFCDialog;
import com.soldalio.ui.dialog.NormalEnsureCancelDialog;
import com.soldalio.ui.viewinterface.deviceinfo.IDeviceListView;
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
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DeviceNFCListFragment extends BaseFragment<IDeviceListView, DeviceListPresenter> implements IDeviceListView {

    RecyclerView recycler;

    TextView tvNoDataInPage;
    SmartRefreshLayout layoutRefresh;

    /**
     * 1-based page number of the most recent list request. Load-more increments it before
     * requesting, and a failed load-more steps it back, never below 1.
     */
    private int currPage = 1;

    /**
     * Rows accumulated across pages. It is cleared when page 1 arrives, when the parent's tree
     * node changes, or in clearData. It is the list handed to the adapter when the adapter is
     * first built.
     */
    private List<DeviceListResponse.Device> mDeviceList = new ArrayList<>();
    /**
     * Built once, on the first non-empty list; later lists only call notifyDataSetChanged.
     * onDestroy nulls it, so the next non-empty list builds a new adapter.
     */
    private BaseQuickAdapter mDeviceAdapter;
    /**
     * Request code compared in onActivityResult.
     */
    private int REQUEST_CODE_GOTO_DEVICE_INFO = 12;
    private DeviceTopType mCurrentDeviceTopType;
    private DeviceType mCurrDeviceType;
    private TreeModel currSelectDepartment;
    /**
     * Tree node selected in the parent activity. It is passed to the presenter so that list
     * requests are scoped to it.
     */
    private TreeModel mCurrTreeBean;
    private int selectLabelPosition;

    /**
     * Set through setParentActivity. It supplies the selected tree node, the NFC-enabled state,
     * the sort mode and the title toggle.
     */
    private AssociateNFCActivity mParentActivity;
    Map<String, Integer> mCountMap;
    private DeviceListResponse.Device currentClickDevice;
    /**
     * Most recently created association dialog. onNewIntentData forwards incoming codes to it.
     */
    AssociateNFCDialog associateNFCDialog;


    /**
     * Forwards a received NFC code into the association dialog. If no dialog has been created yet,
     * the code is only logged and then dropped.
     */
    public void onNewIntentData(String data){
        L.xylDebug("data=="+data);
        if(associateNFCDialog!=null){
            associateNFCDialog.setNfcCode(data);
        }
    }


    public DeviceNFCListFragment(DeviceTopType deviceTopType, DeviceType deviceType) {
        mCurrentDeviceTopType = deviceTopType;
        mCurrDeviceType = deviceType;
    }

    public DeviceNFCListFragment(DeviceType deviceType) {
        this.mCurrDeviceType = deviceType;
    }

    public DeviceNFCListFragment() {
    }

    public DeviceType getType() {
        return mCurrDeviceType;
    }

    public void setDeviceType(DeviceType mCurrDeviceType){
        this.mCurrDeviceType = mCurrDeviceType;
    }

    public void setDeviceTopType(DeviceTopType mCurrentDeviceTopType) {
        this.mCurrentDeviceTopType = mCurrentDeviceTopType;
    }

    public DeviceTopType getCurrentDeviceTopType() {
        return mCurrentDeviceTopType;
    }

    public DeviceType getCurrDeviceType() {
        return mCurrDeviceType;
    }

    public int getSelectLabelPosition() {
        return selectLabelPosition;
    }

    protected String getPageTitle() {
        return null;
    }

    @Override
    protected DeviceListPresenter createPresenter() {
        return new DeviceListPresenter();
    }

    @Override
    protected void initView() {
        recycler = mRootView.findViewById(R.id.recycler);
        tvNoDataInPage = mRootView.findViewById(R.id.tv_nodata_inpage);
        layoutRefresh = mRootView.findViewById(R.id.layout_refresh);

        layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // If the parent has not finished loading device types, it is asked to load them
                // and this pull stops there. The tree request is made later through
                // deviceTypeAllReady.
                if (mParentActivity != null) {
                    if (!mParentActivity.isTypeAllReadyNew()) {
                        mParentActivity.requestDeviceTypeNew();
                        return;
                    }
                }

                // A missing top type or device type is sent as an empty string instead of failing.
                mPresenter.getDeviceTreeData(mCurrentDeviceTopType != null ? mCurrentDeviceTopType.getDictCode() : "",
                        mCurrDeviceType != null ? mCurrDeviceType.getDictCode() : "");
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                L.debug("EnergyAlarmInfoActivity---RefreshLoadMore---onLoadMore---currPage：" + currPage);
                // The page number is advanced before the request. setDeviceListResponse rolls it
                // back if that page comes back null.
                currPage += 1;
                mPresenter.getDeviceLabelListDataNew(currPage, mCurrentDeviceTopType, mCurrDeviceType, "1");
            }
        });
        // On every layout pass the recycler height is forced to the refresh layout's measured
        // height. The listener is never removed, so this runs on each layout.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recycler.getLayoutParams().height = layoutRefresh.getMeasuredHeight();
            }
        });
    }

    @Override
    protected void initData() {
        if (mParentActivity != null) {
            // Only when a node was already held and the parent now holds a different one: the new
            // node is adopted and cached rows are dropped, so the branch below reloads.
            if (mCurrTreeBean != null && (mCurrTreeBean != mParentActivity.getTreeBean())) {
                mCurrTreeBean = mParentActivity.getTreeBean();
                mPresenter.setCurrTreeBean(mCurrTreeBean);
                mDeviceList.clear();
            }
        }
        // With no cached rows the empty state is shown and an auto refresh starts loading.
        // Otherwise the cached rows are rebound without a network call.
        if (mDeviceList.size() == 0) {
            setAdapter(null);
            Utils.autoRefresh(layoutRefresh);
        } else {
            setAdapter(mDeviceList);
        }
    }

    public void setParentActivity(AssociateNFCActivity activity) {
        this.mParentActivity = activity;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_device_nfc_list;
    }

    /**
     * Records the label and resets to page 1, but starts no load itself.
     */
    public void onLabelSelect(int position) {
        this.selectLabelPosition = position;
        currPage = 1;
    }

    /**
     * A null or empty list shows the no-data tip and hides the recycler. Otherwise it builds the
     * adapter once, or refreshes the existing one.
     */
    private void setAdapter(List<DeviceListResponse.Device> deviceList) {
        if (deviceList == null || deviceList.size() == 0) {
            showNoDataTips(true);
            recycler.setVisibility(View.GONE);
        } else {
            showNoDataTips(false);
            recycler.setVisibility(View.VISIBLE);
            if (mDeviceAdapter == null) {
                mDeviceAdapter = new BaseQuickAdapter<DeviceListResponse.Device, BaseViewHolder>(R.layout.item_device_nfc_list, deviceList) {
                    @Override
                    protected void convert(BaseViewHolder helper, DeviceListResponse.Device item) {
                        // The first row hides its top margin so the list starts flush.
                        if (helper.getLayoutPosition() == 0) {
                            helper.setGone(R.id.top_margin, true);
                        } else {
                            helper.setGone(R.id.top_margin, false);
                        }

                        // The divider line stays visible only on the last row. The size comes from
                        // the list captured when the adapter was built.
                        if(helper.getLayoutPosition() == deviceList.size()-1){
                            helper.setGone(R.id.line, false);
                        }else {
                            helper.setGone(R.id.line, true);
                        }

                        TextView tvDeviceName = helper.getView(R.id.tv_device_name);
                        tvDeviceName.setText(Utils.getStr(item.getDeviceName(), ""));

                        TextView tvNfcCode = helper.getView(R.id.tv_nfc_code);
                        tvNfcCode.setTextColor(Utils.getColor(R.color.colorTextSecond));
                        tvNfcCode.setBackground(Utils.getDrawable(R.drawable.selector_enable_text_bg_blue_gray));
                        // The NFC code text is hidden for unbound devices and shown with an "NFC:
                        // " prefix otherwise.
                        if(TextUtils.isEmpty(item.getDeviceNfc())){
                            tvNfcCode.setVisibility(View.GONE);
                        }else {
                            tvNfcCode.setVisibility(View.VISIBLE);
                            tvNfcCode.setText("NFC: "+Utils.getStr(item.getDeviceNfc()));
                        }
                        TextView tvOrgName = helper.getView(R.id.tv_org_name);
                        tvOrgName.setText(Utils.getStr(item.getOrgName(), ""));
                        TextView tvDeviceCode = helper.getView(R.id.tv_device_num);
                        tvDeviceCode.setText(Utils.getStr(item.getDeviceCode(), ""));

                        AppCompatButton appCompatButton = helper.getView(R.id.bt_associate);
                        // An unbound device gets a blue "associate" button, a bound one a green
                        // "associated" button. associateClick branches on the same empty-code
                        // test.
                        if(TextUtils.isEmpty(item.getDeviceNfc())){
                            appCompatButton.setText(Utils.getStrByLanguage(R.string.associate,R.string.associate_en));
                            appCompatButton.setTextColor(Utils.getColor(R.color.colorWhite));
                            appCompatButton.setBackground(Utils.getDrawable(R.drawable.shape_button_blue_round));
                        }else {
                            appCompatButton.setText(Utils.getStrByLanguage(R.string.associated,R.string.associated_en));
                            appCompatButton.setTextColor(Utils.getColor(R.color.colorTextGreen));
                            appCompatButton.setBackground(Utils.getDrawable(R.drawable.shape_button_green_round));
                        }
                        appCompatButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                associateClick(item);
                            }
                        });
                    }
                };
                // A row tap only runs oneClickCheck and opens nothing.
                mDeviceAdapter.setOnItemClickListener((adapter, view, position) -> {
                    Utils.oneClickCheck();
                });
                // The divider, layout manager and adapter are attached only on first creation, so
                // the divider is not added twice.
                Utils.addDividerLine(recycler);
                recycler.setLayoutManager(new LinearLayoutManager(App.context));
                recycler.setAdapter(mDeviceAdapter);
            } else {
                // The existing adapter is redrawn over its current data.
                mDeviceAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * An unbound device opens the scan dialog, but only if the parent reports NFC enabled;
     * otherwise the tap is silently ignored. Confirming the dialog checks the code. A bound device
     * goes to the unbind confirmation.
     */
    private void associateClick(DeviceListResponse.Device item) {
        if(TextUtils.isEmpty(item.getDeviceNfc())){
            if(!mParentActivity.isEnableNFC()){
                return;
            }
            associateNFCDialog = new AssociateNFCDialog(getActivity());
            associateNFCDialog.setDialogClickListener(new AssociateNFCDialog.ClickListener() {
                @Override
                public void onEnsure(String nfcCode) {
                    L.xylDebug("nfcCode=="+nfcCode);
                    loadCheckNFC(nfcCode,item.getId());
                }

                @Override
                public void onCancel() {

                }
            });
            associateNFCDialog.show();
        }else{
            showEnsureDialog(item.getId());
        }
    }

    /**
     * Confirming calls the bind request with an empty code and an empty unbind id, so the body
     * holds only deviceId. This is how the screen removes an association.
     */
    private void showEnsureDialog(String deviceId){
        String tips = Utils.getStrByLanguage(R.string.confirm_cancel_association,R.string.confirm_cancel_association_en);
        NormalEnsureCancelDialog normalEnsureCancelDialog = new NormalEnsureCancelDialog(getActivity(), tips, new NormalEnsureCancelDialog.DialogClickListener() {
            @Override
            public void onCancel() {
                L.xylDebug("onCancel");
            }

            @Override
            public void onEnsure() {
                L.xylDebug("onEnsure");
                loadKeyDeviceBindNFC(deviceId,"","");
            }
        });
        normalEnsureCancelDialog.setTextCenterEnable(true);
        normalEnsureCancelDialog.show();
    }
    /**
     * Confirming sends the new code together with the id of the device that currently holds it.
     */
    private void showOverRiddenEnsureDialog(String deviceId,String nfcCode,String unbindDeviceId){
        String tips = Utils.getStrByLanguage(R.string.confirm_override_association,R.string.confirm_override_association_en);
        NormalEnsureCancelDialog normalEnsureCancelDialog = new NormalEnsureCancelDialog(getActivity(), tips, new NormalEnsureCancelDialog.DialogClickListener() {
            @Override
            public void onCancel() {
                L.xylDebug("onCancel");
            }

            @Override
            public void onEnsure() {
                L.xylDebug("onEnsure");
                loadKeyDeviceBindNFC(deviceId,nfcCode,unbindDeviceId);
            }
        });
        normalEnsureCancelDialog.setTextCenterEnable(true);
        normalEnsureCancelDialog.show();
    }

    /**
     * Asks the server whether the code is already bound. Success and error both go to setCheckNFC,
     * with an error passing null. The subscription's Disposable is not kept.
     */
    private void loadCheckNFC(String nfcCode, String deviceId) {
        ApiManager.getRequest().checkNFC(nfcCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse baseResponse) {
                        setCheckNFC(baseResponse, nfcCode,deviceId);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        setCheckNFC(null, nfcCode,deviceId);
                    }
                });
    }

    /**
     * The response data is read as the id of the device already holding the code. When
     * Utils.getStr of it equals Constants.NULL, the bind goes straight ahead. Otherwise the user
     * is asked to override: data "d7" opens the override dialog with unbindDeviceId "d7". A failed
     * check is only logged.
     */
    private void setCheckNFC(BaseResponse baseResponse, String nfcCode,String deviceId) {
        if (NetUtils.isRequestSuccess(baseResponse)) {
            String unbindDeviceId = (String) baseResponse.getData();
            if(Constants.NULL.equals(Utils.getStr(unbindDeviceId))){
                loadKeyDeviceBindNFC(deviceId,nfcCode,"");
            }else {
                L.xylDebug("当前NFC已关联设备，是否覆盖？");
                showOverRiddenEnsureDialog(deviceId,nfcCode,unbindDeviceId);
            }
        } else {
            L.xylDebug("CheckNFC报错==" + baseResponse);
        }
    }

    /**
     * Keys are added only for non-empty values: ("d1","","") becomes {"deviceId":"d1"}, and
     * ("d1","c9","d2") adds nfc and unbindDeviceId as well. nfc and unbindDeviceId must not be
     * null, since their length is read; callers pass "" instead.
     */
    private void loadKeyDeviceBindNFC(String deviceId,String nfc,String unbindDeviceId) {
        HashMap hashMap = new HashMap();
        hashMap.put("deviceId",deviceId);
        if(nfc.length() > 0){
            hashMap.put("nfc",nfc);
        }
        if(unbindDeviceId.length()>0){
            hashMap.put("unbindDeviceId",unbindDeviceId);
        }
        String bindDeviceModelStr = GsonUtils.toJson(hashMap);
        // The map is sent as a UTF-8 JSON request body.
        RequestBody requestBody = RequestBody.Companion.create(bindDeviceModelStr, MediaType.parse("application/json; charset=utf-8"));
        ApiManager.getRequest().keyDeviceBindNFC(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse baseResponse) {
                        setKeyDeviceBinding(baseResponse);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        setKeyDeviceBinding(null);
                    }
                });
    }

    /**
     * On success the list resets to page 1 and auto-refreshes, so the new binding state is
     * reloaded. A failure, including the null passed from onError, changes nothing.
     */
    private void setKeyDeviceBinding(BaseResponse<List<KeyDeviceRealTimeDataItem>> baseResponse) {
        if (NetUtils.isRequestSuccess(baseResponse)) {
            L.xylDebug("baseResponse=="+baseResponse);
            currPage = 1;
            Utils.autoRefresh(layoutRefresh);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the adapter makes the next non-empty list build a fresh one.
        mDeviceAdapter = null;
    }

    /**
     * On an OK result for the device-info request, the returned device's collection status is
     * copied onto currentClickDevice. This happens only when that field is set.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_GOTO_DEVICE_INFO) {
            if (resultCode == Activity.RESULT_OK) {
                DeviceListResponse.Device item = (DeviceListResponse.Device) data.getSerializableExtra("clickDevice");
                if (currentClickDevice != null) {
                    currentClickDevice.setCollectionStatus(item.getCollectionStatus());
                }
            }
        }
    }

    @Override
    public void showNoDataTips(boolean isShow) {
        // Resets the tip to the default no-data text in the current language.
        tvNoDataInPage.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
        tvNoDataInPage.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNoDataTips(String tips, boolean isShow) {
        tvNoDataInPage.setText(tips);
        tvNoDataInPage.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts over at page 1 with no rows. The adapter, if any, is given the now-empty list.
     */
    public void clearData() {
        currPage = 1;
        mDeviceList.clear();
        if (mDeviceAdapter != null) {
            mDeviceAdapter.setNewData(mDeviceList);
        }
    }

    /**
     * true shows the rows in load order. false shows unbound devices first; each group keeps its
     * load order, so [A(code), B, C(code)] becomes [B, A, C]. The adapter gets a new list and
     * mDeviceList itself is never reordered.
     */
    public void associateOrder(boolean isAssociateOrder){
        if(isAssociateOrder){
            if (mDeviceAdapter != null) {
                mDeviceAdapter.setNewData(mDeviceList);
            }
        }else {
            // devices without an NFC code first, associated ones after
            List<DeviceListResponse.Device> associateList = new ArrayList<>();
            List<DeviceListResponse.Device> nAssociateList = new ArrayList<>();
            for (int i = 0; i < mDeviceList.size(); i++) {
                DeviceListResponse.Device device = mDeviceList.get(i);
                if(TextUtils.isEmpty(device.getDeviceNfc())){
                    nAssociateList.add(device);
                }else{
                    associateList.add(device);
                }
            }
            nAssociateList.addAll(associateList);
            if (mDeviceAdapter != null) {
                mDeviceAdapter.setNewData(nAssociateList);
            }
        }
    }

    /**
     * Issues the tree request the refresh skipped. Unlike onRefresh there is no empty-string
     * fallback, so both types must already be set.
     */
    public void deviceTypeAllReady() {
        mPresenter.getDeviceTreeData(mCurrentDeviceTopType.getDictCode(), mCurrDeviceType.getDictCode());
    }

    /**
     * The node is stored even when null, but only a non-null node resets the page and triggers a
     * reload.
     */
    public void setNewTreeBean(TreeModel treeBean) {
        this.mCurrTreeBean = treeBean;
        if (treeBean != null) {
            mPresenter.setCurrTreeBean(mCurrTreeBean);
            currPage = 1;
            Utils.autoRefresh(layoutRefresh);
        }
    }

    @Override
    public void setTreeDataResponse(LinkedList<TreeModel> mTreeList, Map<String, Integer> countMap) {
        this.mCountMap = countMap;
        if (mParentActivity != null && mParentActivity.isPageShow(DeviceNFCListFragment.this)) {
            mParentActivity.updateTreeData(mTreeList, countMap);
        }
        if (mTreeList != null) {
            if (mParentActivity != null)
                mCurrTreeBean = mParentActivity.getTreeBean();
            if (mCurrTreeBean != null) {
                mPresenter.setCurrTreeBean(mCurrTreeBean);
                currPage = 1;
                mPresenter.getDeviceLabelListDataNew(currPage, mCurrentDeviceTopType, mCurrDeviceType, "1");
            }
        } else {
            showNoDataTips(true);
        }

    }

    @Override
    public void setDeviceListResponse(DeviceType deviceType, List<DeviceListResponse.Device> mDeviceList, int count) {
        if (mDeviceList != null) {
            if (currPage == 1) {
                this.mDeviceList.clear();
            }
            if (!mDeviceList.isEmpty()) {
                this.mDeviceList.addAll(mDeviceList);
            }
            setAdapter(this.mDeviceList);
            if(this.mDeviceList.size() >= count){
                Utils.finishRefreshLoadMoreState(layoutRefresh, true, true);
            }else {
                Utils.finishRefreshLoadMoreState(layoutRefresh, true, false);
            }
        } else {
            // A null list is treated as a failure. On page 1 the rows are cleared and the empty
            // state is shown.
            if (currPage == 1) {
                showNoDataTips(true);
                if (this.mDeviceList != null) {
                    this.mDeviceList.clear();
                    setAdapter(this.mDeviceList);
                }
            }
            // A failed load-more rolls the page back, so the same page is asked for again next
            // time. A failed refresh just ends the spinner.
            if (layoutRefresh.isLoading()) {
                currPage = currPage - 1;
                if (currPage <= 0) {
                    currPage = 1;
                }
                Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            } else if (layoutRefresh.isRefreshing()) {
                Utils.finishRefreshLoadMoreState(layoutRefresh, false, true);
            }
        }

        // The parent's sort mode is reapplied after every response, so new pages follow it. This
        // needs the parent activity to be set.
        associateOrder(mParentActivity.isAssociateOrder);
        // The parent's associate title is shown only while rows exist.
        if(this.mDeviceList.size() == 0){
            mParentActivity.showTvTitleAssociate(false);
        }else {
            mParentActivity.showTvTitleAssociate(true);
        }
    }

    /**
     * Ends a pending refresh with failure flags when there is no device type to load.
     */
    public void setNoDeviceType() {
        Utils.finishRefreshLoadMoreState(layoutRefresh, false, true);
    }
}
