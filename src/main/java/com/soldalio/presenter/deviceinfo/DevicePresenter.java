/*
 * Loads the data behind a device browser: an organisation tree, a two-level list of device types,
 * and a paged list of devices filtered by type and tree node, each passed to an IDeviceView. Each
 * call is an RxJava Single that runs on the io scheduler and delivers on the Android main thread.
 * Every callback returns early once the view has been detached. Each failure path hands the view
 * nulls or a zero total instead of throwing. The type lists are loaded in order:
 * queryDeviceTypeTopLevelList fills deviceTopTypes, then queryDeviceTypeSecondLevelList attaches
 * second-level types to one entry by index. getDeviceLabelListDataNew then reads a top type and
 * second-level index, and uses currTreeBean to scope the device query.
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
import com.soldalio.ui.viewinterface.deviceinfo.IDeviceView;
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

public class DevicePresenter extends BasePresenter<IDeviceView> {

    /**
     * Tree node whose ids, including those of its children, scope the device list request in
     * getDeviceLabelListDataNew; it stays null until setCurrTreeBean is called.
     */
    private TreeModel currTreeBean;
    /**
     * Top-level types from the last successful top-level query; queryDeviceTypeSecondLevelList
     * writes second-level lists into entries of this list by index.
     */
    private List<DeviceTopType> deviceTopTypes;
    private String orgId;
    private boolean switchLoginSuccess;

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

    public boolean isSwitchLoginSuccess() {
        return switchLoginSuccess;
    }

    /**
     * Fetches the organisation tree for an observe mode and org id, and reports the built tree and
     * child count map to the view, or (null, null) on empty input, a non-SUCCESS code, a build
     * failure or a network error.
     */
    public void getDeviceTreeData(String observeMode, String orgId) {
        if (Utils.isStrEmpty(observeMode) || Utils.isStrEmpty(orgId)) {
            if (getView() == null)
                return;
            getView().setTreeDataResponse(null, null);
            return;
        }
        // The third request argument is derived from the observe mode: "04" sends "5", and any
        // other mode sends an empty string.
        String mode = "04".equals(observeMode) ? "5" : "";
        ApiManager.getRequest().getDeviceTreeList("1", observeMode, mode, orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<TreeModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<TreeModel>> baseResponse) {
                        L.debug("---onNext---");
                        if (getView() == null)
                            return;
                        if (!"SUCCESS".equals(baseResponse.getCode())) {
                            getView().setTreeDataResponse(null, null);
                            return;
                        }
                        // Created empty and handed to NetUtils.initTreeInThread together with the
                        // two true flags; the map the view receives comes from that callback's
                        // childCountMap parameter.
                        HashMap<String, Integer> childCountMap = new HashMap<>();
                        NetUtils.initTreeInThread(baseResponse.getData(), new NetUtils.ThreadCallBack<LinkedList<TreeModel>>() {
                            @Override
                            public void onSuccess(LinkedList<TreeModel> result, Map<String, Integer> childCountMap) {
                                if (getView() == null)
                                    return;
                                getView().setTreeDataResponse(result, childCountMap);
                            }

                            @Override
                            public void failed() {
                                // The progress dialog is dismissed before the view check, so it is
                                // closed even when the view has already gone.
                                Utils.dimissProgressDialog();
                                if (getView() == null)
                                    return;
                                getView().setTreeDataResponse(null, null);
                            }
                        }, true, true, childCountMap);
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.debug("---onError---");
                        if (getView() == null)
                            return;
                        getView().setTreeDataResponse(null, null);
                    }
                });
    }

    /**
     * Requests one page of devices whose top type is type's dict code and whose second type is the
     * dict code at index in type's second-level list, limited to the ids under currTreeBean.
     */
    public void getDeviceLabelListDataNew(int pageNum, DeviceTopType type, int index) {
        // No request is sent when the index is outside the loaded second-level list; for example,
        // with 3 second-level types an index of 3 reports (null, null, 0) at once.
        if (type == null || type.getDeviceTypes() == null || type.getDeviceTypes().size() <= index) {
            if (getView() == null)
                return;
            getView().setDeviceListResponse(null, null, 0);
            return;
        }
        List<DeviceType> deviceTypes = type.getDeviceTypes();
        String deviceTopType = type.getDictCode();
        // Captured here so that each callback passes the same DeviceType back, letting the view
        // match the result to the type it asked for.
        DeviceType deviceType = deviceTypes.get(index);
        String deviceSecondType = deviceType.getDictCode();
        DeviceListRequest request = new DeviceListRequest(true, new DeviceListRequest.Page(pageNum, Constants.PAGE_SIZE), deviceTopType, deviceSecondType, NetUtils.getTreeIdListIncludeChild(currTreeBean));
        ApiManager.getRequest().getDeviceListByType(NetUtils.getRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DeviceListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DeviceListResponse bean) {
                        L.debug("---onNext---");
                        if (getView() == null)
                            return;
                        if (NetUtils.isRequestSuccess(bean)) {
                            getView().setDeviceListResponse(deviceType, bean.getData().getRecords(), bean.getData().getTotal());
                        } else {
                            getView().setDeviceListResponse(deviceType, null, 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.debug("---onError---");
                        if (getView() == null)
                            return;
                        getView().setDeviceListResponse(deviceType, null, 0);
                    }
                });
    }

    /**
     * Loads the top-level device types for the user and, when there is at least one, chains
     * straight into the second-level query for index 0, so the view's first callback carries both
     * levels.
     */
    public void queryDeviceTypeTopLevelList() {
        ApiManager.getRequest().getDeviceTypeTopLevelListByUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<DeviceTopType>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<List<DeviceTopType>> bean) {
                        if (getView() == null)
                            return;
                        if (NetUtils.isRequestSuccess(bean)) {
                            List<DeviceTopType> types = bean.getData();
                            // The cached list is replaced even when it is null or empty, so later
                            // second-level results for any index are reported as null.
                            deviceTopTypes = types;
                            if (types == null || types.isEmpty()) {
                                getView().setDeviceTypeListTwoLevelResponse(null, 0);
                            } else {
                                String code = types.get(0).getDictCode();
                                queryDeviceTypeSecondLevelList(0, code);
                            }
                        } else {
                            getView().setDeviceTypeListTwoLevelResponse(null, 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null)
                            return;
                        getView().setDeviceTypeListTwoLevelResponse(null, 0);
                    }
                });
    }

    /**
     * Loads the second-level types under parentDictCode and stores them on deviceTopTypes at
     * index, then gives the view the whole top-level list with that index.
     */
    public void queryDeviceTypeSecondLevelList(int index, String parentDictCode) {
        ApiManager.getRequest().queryDeviceTypeSecondLevelListByUser(parentDictCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<DeviceType>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<List<DeviceType>> bean) {
                        if (getView() == null)
                            return;
                        if (NetUtils.isRequestSuccess(bean)) {
                            List<DeviceType> types = bean.getData();
                            // The index must still fall inside the cached list, which a newer
                            // top-level result may have replaced or shortened; otherwise the view
                            // gets null for that index.
                            if (deviceTopTypes == null || deviceTopTypes.size() <= index) {
                                getView().setDeviceTypeListTwoLevelResponse(null, index);
                                return;
                            }
                            if (types == null || types.isEmpty()) {
                                getView().setDeviceTypeListTwoLevelResponse(null, index);
                            } else {
                                DeviceTopType type = deviceTopTypes.get(index);
                                type.setDeviceTypes(types);
                                // Writes back the same object just changed, so the list entry and
                                // the object passed to the view both hold the new second-level
                                // types.
                                deviceTopTypes.set(index, type);
                                getView().setDeviceTypeListTwoLevelResponse(deviceTopTypes, index);
                            }
                        } else {
                            getView().setDeviceTypeListTwoLevelResponse(null, index);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null)
                            return;
                        getView().setDeviceTypeListTwoLevelResponse(null, index);
                    }
                });
    }

}
