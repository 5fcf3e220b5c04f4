/*
 * Loads device data for a view through two asynchronous requests: a device tree under a parent
 * device for an enterprise, and a paged device list filtered by a top type and a middle type. Both
 * requests run on the io scheduler and deliver on the Android main thread. Most result paths check
 * getView() before calling it. Missing input or a failed request reaches the view as null results,
 * with a zero total for the list. The list request takes its tree node ids from whatever
 * currTreeBean holds at call time, so the view sets it before paging.
 */
package com.soldalio.presenter.deviceinfo;

import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.constant.Constants;
import com.soldalio.model.common.DeviceTopType;
import com.soldalio.model.common.DeviceType;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.device.DeviceListRequest;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.deviceinfo.IDeviceListView;
import com.soldalio.utils.L;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DeviceListPresenter extends BasePresenter<IDeviceListView> {

    private List<DeviceTopType> deviceTopTypes;
    /**
     * Tree node whose ids, including its children's, limit the device list request to that part of
     * the tree.
     */
    private TreeModel currTreeBean;
    /**
     * Kept for the view through its accessors; getDeviceLabelListDataNew uses its own orgId
     * parameter, not this field.
     */
    private String orgId;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public TreeModel getCurrTreeBean() {
        return currTreeBean;
    }

    public void setCurrTreeBean(TreeModel currTreeBean) {
        this.currTreeBean = currTreeBean;
    }

    public void getDeviceTreeData(String parentDeviceId, String enterpriseId) {
        // An empty parent or enterprise id makes no network call and hands the view a null tree
        // and a null map straight away.
        if (Utils.isStrEmpty(parentDeviceId) || Utils.isStrEmpty(enterpriseId)) {
            if (getView() == null) {
                return;
            }
            getView().setTreeDataResponse(null, null);
            return;
        }
        // The literal "1" and the empty third argument go to the API unchanged.
        ApiManager.getRequest().getDeviceTreeList("1", parentDeviceId, "", enterpriseId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<TreeModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<TreeModel>> response) {
                        L.debug("---onNext---");
                        if (getView() == null) {
                            return;
                        }
                        // Only the exact code "SUCCESS" counts; any other code, including null,
                        // falls through to a null tree.
                        if ("SUCCESS".equals(response.getCode())) {
                            // This empty map goes into initTreeInThread, which builds the tree off
                            // the main thread. The view receives the map passed back as the
                            // callback's parameter, which shadows this local.
                            Map<String, Integer> map = new HashMap<>();
                            NetUtils.initTreeInThread(response.getData(), new NetUtils.ThreadCallBack<LinkedList<TreeModel>>() {
                                @Override
                                public void onSuccess(LinkedList<TreeModel> treeList, Map<String, Integer> map) {
                                    if (getView() == null) {
                                        return;
                                    }
                                    getView().setTreeDataResponse(treeList, map);
                                }

                                @Override
                                public void failed() {
                                    Utils.dimissProgressDialog();
                                    if (getView() == null) {
                                        return;
                                    }
                                    getView().setTreeDataResponse(null, null);
                                }
                            }, true, true, map);
                        } else {
                            getView().setTreeDataResponse(null, null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.debug("---onError---");
                        if (getView() == null) {
                            return;
                        }
                        getView().setTreeDataResponse(null, null);
                    }
                });
    }

    /**
     * pages is the page number sent with the fixed Constants.PAGE_SIZE, so page 2 asks for the
     * second block of that size.
     */
    public void getDeviceLabelListDataNew(int pages, DeviceTopType deviceTopType, DeviceType deviceType, String orgId) {
        // Either type being null makes no request and reports null type, null records and a zero
        // total.
        if (deviceTopType == null || deviceType == null) {
            if (getView() == null) {
                return;
            }
            getView().setDeviceListResponse(null, null, 0);
            return;
        }
        String topDeviceType = deviceTopType.getDictCode();
        String middleDeviceType = deviceType.getDictCode();
        DeviceListRequest.Page page = new DeviceListRequest.Page(pages, Constants.PAGE_SIZE);
        // Filters by the dict codes of both types and by the ids of currTreeBean and its children.
        // The leading true is passed through unchanged.
        DeviceListRequest deviceListRequest = new DeviceListRequest(true, page, topDeviceType, middleDeviceType, NetUtils.getTreeIdListIncludeChild(currTreeBean));
        // The orgId argument, not the orgId field, becomes the request code.
        deviceListRequest.setCode(orgId);
        ApiManager.getRequest().getDeviceListByType(NetUtils.getRequestBody(deviceListRequest))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DeviceListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DeviceListResponse dataListResponseBean) {
                        L.debug("---onNext---");
                        if (getView() == null) {
                            return;
                        }
                        if (NetUtils.isRequestSuccess(dataListResponseBean)) {
                            // deviceType goes back with every outcome, so the view can match a
                            // late response to the type it asked for.
                            getView().setDeviceListResponse(deviceType, dataListResponseBean.getData().getRecords(), dataListResponseBean.getData().getTotal());
                        } else {
                            getView().setDeviceListResponse(deviceType, null, 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.debug("---onError---");
                        if (getView() == null) {
                            return;
                        }
                        getView().setDeviceListResponse(deviceType, null, 0);
                    }
                });
    }
}
