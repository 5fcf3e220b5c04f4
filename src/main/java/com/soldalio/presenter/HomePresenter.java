/*
 * Drives the home screen by fetching the organization tree, menu permissions and per-module data
 * through ApiManager on the io scheduler, then handing each result to the attached IHomeView on
 * the main thread, with null standing for failure. A Handler runs a polling loop for real-time
 * data. startGetRealTime queues one message 60 s out, and the handler then calls
 * queryHomeRealTimeData only if orgId is non-empty, isResume is true and menuList grants
 * RealTime_Data. That query's response, while a view is attached, queues the next message. The
 * shared orgId is read by every query, and menuList gates both the polling and the dispatch in
 * getNewVisibleAddModelData. Department lists are flattened into parent-linked TreeListBeans off
 * the main thread.
 */
package com.soldalio.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.device.DepartmentResponse;
import com.soldalio.model.device.TreeListBean;
import com.soldalio.model.home.ChannelInfoResponse;
import com.soldalio.model.home.DeviceInfoResponse;
import com.soldalio.model.home.HealthAnalysisResponse;
import com.soldalio.model.home.HomeMenuRequest;
import com.soldalio.model.home.HomeMenuResponse;
import com.soldalio.model.home.HomeRealTimeResponse;
import com.soldalio.model.home.HomeResponse;
import com.soldalio.model.home.LiveAlarmResponse;
import com.soldalio.model.home.OverLimitAlarmResponse;
import com.soldalio.model.home.SmartAlarmResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.view.treeview.NodeHelper;
import com.soldalio.ui.viewinterface.IHomeView;
import com.soldalio.utils.L;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.RequestBody;

public class HomePresenter extends BasePresenter<IHomeView> {

    private final String TAG = "HomePresenter";

    //每隔一分钟刷新一下数据
    private long currFrequency = 60 * 1000;

    /**
     * 每个模块权限
     */
    private List<HomeMenuResponse.MenusEntity> menuList = new ArrayList<>();

    /**
     * 组织id
     */
    private String orgId;

    /**
     * 是否在resume
     */
    private boolean isResume;


    /**
     * 请求首页实时数据,一分钟请求一次
     */
    private static final int HANDLER_REALTIME_REQUEST = 10;

    /**
     * Created with no Looper argument, so it is bound to the Looper of the thread that constructs
     * the presenter and runs handleMessage there; only HANDLER_REALTIME_REQUEST messages are acted
     * on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // One tick of the polling loop. It never reschedules itself: the next tick is queued
            // only when a response callback calls startGetRealTime, so an early return here or a
            // false isResume ends polling until something starts it again.
            if (msg.what == HANDLER_REALTIME_REQUEST) {
                L.i(TAG + "---Handler---HANDLER_REALTIME_REQUEST---orgId::" + orgId);
                // Without an organization there is nothing to query; orgId is set by
                // startGetRealTime(String) or setOrgIdOfRealTimeData.
                if (TextUtils.isEmpty(orgId)) {
                    return;
                }
                // isResume is written only by setResume; while it is false, a tick that is still
                // queued or was rescheduled by an in-flight response issues no request.
                if (isResume) {
                    // Polling continues only while menuList contains an entry whose menu URL
                    // equals RealTime_Data; otherwise the queued tick is cleared.
                    if (haveFunctionRight("RealTime_Data")) {
                        queryHomeRealTimeData();
                    } else {
                        stopRealTime();
                    }
                }
            }
        }
    };

    /**
     * Replaces the permission list by reference; a successful queryHomeMenuList also overwrites
     * it. A null list makes haveFunctionRight false for every key and getNewVisibleAddModelData a
     * no-op.
     */
    public void setMenuList(List<HomeMenuResponse.MenusEntity> menusEntities) {
        this.menuList = menusEntities;
    }

    /**
     * Linear scan comparing menuKey with each entry's menu URL, returning true at the first match
     * and false for a null or empty list. menuKey must be non-null because equals is called on it.
     * Example: with entries [Health_Analysis, RealTime_Data], the key RealTime_Data matches on the
     * second entry.
     */
    public boolean haveFunctionRight(String menuKey) {
        if (menuList != null) {
            for (int i = 0; i < menuList.size(); i++) {
                if (menuKey.equals(menuList.get(i).getMenuUrl())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 启动定时器刷新数据
     */
    public void startGetRealTime(String orgId) {
        L.i(TAG + "---startGetRealTime---orgId:" + orgId);
        // Stored before scheduling so the handler and every later query use this organization.
        this.orgId = orgId;
        if (mHandler != null) {
            // Removing the queued tick first keeps at most one pending. Calling this from each
            // response therefore restarts the 60000 ms (60 * 1000) countdown instead of stacking
            // timers.
            mHandler.removeMessages(HANDLER_REALTIME_REQUEST);
            mHandler.sendEmptyMessageDelayed(HANDLER_REALTIME_REQUEST, currFrequency);
        }
    }

    /**
     * Restarts the countdown with the orgId already stored; the response callbacks use this form.
     */
    public void startGetRealTime() {
        startGetRealTime(orgId);
    }


    //立即触发一次实时数据请求
    public void startGetRealTimeImmediately() {
        // Drops any queued tick and posts one with no delay, so the handler runs on its next turn
        // under the same orgId, isResume and permission checks.
        mHandler.removeMessages(HANDLER_REALTIME_REQUEST);
        mHandler.sendEmptyMessage(HANDLER_REALTIME_REQUEST);
    }

    /**
     * 停止定时器刷新数据
     */
    public void stopRealTime() {
        L.i(TAG + "---stopRealTime---");
        // Only clears the queued tick. A request already in flight still completes, and if a view
        // is attached its callback calls startGetRealTime again; the handler's isResume and
        // permission checks then decide whether polling goes on.
        if (mHandler != null) {
            mHandler.removeMessages(HANDLER_REALTIME_REQUEST);
        }
    }

    /**
     * Fetches the top-level department tree. On code SUCCESS the list goes to dealDepartmentData,
     * which converts and delivers it. Any other code or a transport error gives the view null.
     */
    public void getOrganizationData() {
        ApiManager.getRequest().getFirstStageTreeData().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DepartmentResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DepartmentResponse departmentResponse) {
                        if ("SUCCESS".equals(departmentResponse.getCode())) {
                            dealDepartmentData(departmentResponse.getData());
                        } else {
                            if (getView() == null) {
                                return;
                            }
                            getView().setDepartmentResponse(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setDepartmentResponse(null);
                    }
                });
    }

    /**
     * Loads the energy-consumption module, which getNewVisibleAddModelData routes here for
     * Energy_Consumption. Its response also steers polling: success restarts the 60 s countdown, a
     * transport error triggers an immediate real-time request, and a detached view stops the
     * timer.
     */
    public void queryHomeData() {
        ApiManager.getRequest().getHomeData(orgId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(HomeResponse data) {
                        if (getView() == null) {
                            stopRealTime();//为空时停止请求
                            return;
                        }
                        // Restarted before the code is checked, so even a non-SUCCESS reply keeps
                        // the loop going.
                        startGetRealTime();
                        if ("SUCCESS".equals(data.getCode())) {
                            // initData runs on the main thread before the payload reaches the
                            // view.
                            data.getData().initData();//处理本地数据
                            getView().setFinalDataResponse(data.getData());
                        } else {
                            getView().setFinalDataResponse(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shown before the view check, so the error message appears even after the
                        // view has gone.
                        Utils.showHttpErrorMessage(e);
                        if (getView() == null) {
                            stopRealTime();//为空时停止请求
                            return;
                        }
                        startGetRealTimeImmediately();//失败时立即请求实时数据
                        getView().setFinalDataResponse(null);
                    }
                });
    }

    /**
     * The request each handler tick issues. Both success and error call startGetRealTime while a
     * view is attached, which is what makes the loop repeat every 60 s; a detached view ends it.
     */
    public void queryHomeRealTimeData() {
        ApiManager.getRequest().getHomeRealTimeData(orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeRealTimeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(HomeRealTimeResponse data) {
                        if (getView() == null) {
                            stopRealTime();
                            return;
                        }
                        startGetRealTime();
                        // Delivers the nested data.getData().getData(). A non-SUCCESS code or a
                        // missing outer payload gives the view null.
                        if ("SUCCESS".equals(data.getCode()) && data.getData() != null) {
                            getView().setRealTimeDataResponse(data.getData().getData());
                        } else {
                            getView().setRealTimeDataResponse(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            stopRealTime();
                            return;
                        }
                        startGetRealTime();
                        getView().setRealTimeDataResponse(null);
                    }
                });
    }

    /**
     * Changes orgId without touching the timer, so a tick already queued and every later query use
     * the new value.
     */
    public void setOrgIdOfRealTimeData(String orgId) {
        this.orgId = orgId;
    }

    /**
     * Queues the first tick 60 s out, or clears it, before storing the flag; because the tick is
     * delayed, isResume is already true when it is handled. Pausing only clears the queue, so
     * in-flight responses may reschedule, but the handler then issues nothing.
     */
    public void setResume(boolean resume) {
        if (resume) {
            startGetRealTime(orgId);
        } else {
            stopRealTime();
        }
        isResume = resume;
    }

    /**
     * 获取模块是否可见，以及可见模块的排序
     */
    public void queryHomeMenuList(boolean isOpenSortDialog) {
        // Fetches module visibility and order for orgId. isOpenSortDialog is not used here and
        // goes back to the view unchanged in every delivered outcome.
        ApiManager.getRequest().getHomeMenuList(orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<HomeMenuResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<HomeMenuResponse> data) {
                        if (getView() == null) {
                            stopRealTime();
                            return;
                        }
                        if (NetUtils.isRequestSuccess(data)) {
                            // menuList is replaced before the view is notified, so
                            // haveFunctionRight and getNewVisibleAddModelData called from that
                            // callback already see the new visible menus.
                            menuList = data.getData().getVisibleMenus();
                            getView().setMenuListResponse(data.getData(), isOpenSortDialog);
                        } else {
                            getView().setMenuListResponse(null, isOpenSortDialog);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            stopRealTime();
                            return;
                        }
                        // Only this error path restarts the polling countdown; a successful reply
                        // leaves the timer as it was.
                        startGetRealTime();
                        getView().setMenuListResponse(null, isOpenSortDialog);
                    }
                });
    }

    /**
     * 保存排序后的数据
     */
    public void saveHomeMenuListRequest(HomeMenuRequest homeMenuRequest) {
        // The request object is turned into a body by NetUtils before the call. The view gets true
        // only for code SUCCESS, and false for any other code or an error.
        RequestBody requestBody = NetUtils.getRequestBody(homeMenuRequest);
        ApiManager.getRequest().saveHomeMenuList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> data) {
                        if (getView() == null) {
                            stopRealTime();
                            return;
                        }
                        if ("SUCCESS".equals(data.getCode())) {
                            getView().saveMenuList(true);
                        } else {
                            getView().saveMenuList(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            stopRealTime();
                            return;
                        }
                        getView().saveMenuList(false);
                    }
                });
    }

    /**
     * 健康度评分
     */
    public void queryHealthAnalysis() {
        // One-shot module load. Unlike the energy and real-time queries, a detached view just
        // drops the result without touching the polling timer.
        ApiManager.getRequest().getHealthAnalysis(orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HealthAnalysisResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(HealthAnalysisResponse data) {
                        if (getView() == null) {
                            return;
                        }
                        if (NetUtils.isRequestSuccess(data)) {
                            getView().setHealthAnalysis(data.getData());
                        } else {
                            getView().setHealthAnalysis(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setHealthAnalysis(null);
                    }
                });
    }

    /**
     * 实时告警
     */
    public void getRealTimeAlarms() {
        // Same shape as queryHealthAnalysis: a reply that NetUtils.isRequestSuccess accepts
        // delivers data.getData(), and anything else delivers null. Reached from the
        // RealTime_Alarms menu key.
        ApiManager.getRequest().getRealTimeAlarms(orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<LiveAlarmResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(LiveAlarmResponse data) {
                        if (getView() == null) {
                            return;
                        }
                        if (NetUtils.isRequestSuccess(data)) {
                            getView().setRealTimeAlarms(data.getData());
                        } else {
                            getView().setRealTimeAlarms(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setRealTimeAlarms(null);
                    }
                });
    }

    public void queryHomeLimitAlarm() {
        // Reached from the Threshold_Alert menu key; its result is delivered through
        // setThresholdAlert.
        ApiManager.getRequest().getHomeLimitAlarm(orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<OverLimitAlarmResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(OverLimitAlarmResponse data) {
                        if (getView() == null) {
                            return;
                        }
                        if (NetUtils.isRequestSuccess(data)) {
                            getView().setThresholdAlert(data.getData());
                        } else {
                            getView().setThresholdAlert(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setThresholdAlert(null);
                    }
                });
    }

    /**
     * 智能告警
     */
    public void getSmartAlerts() {
        // Reached from the Smart_Alerts menu key; it calls the intelligence-alarm endpoint.
        ApiManager.getRequest().getHomeIntelligenceAlarm(orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SmartAlarmResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(SmartAlarmResponse data) {
                        if (getView() == null) {
                            return;
                        }
                        if (NetUtils.isRequestSuccess(data)) {
                            getView().setSmartAlertsResponse(data.getData());
                        } else {
                            getView().setSmartAlertsResponse(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setSmartAlertsResponse(null);
                    }
                });
    }

    /**
     * 通道详情
     */
    public void getChannelDetails() {
        // Reached from Channel_Details; the view gets null on failure or on an unsuccessful reply.
        ApiManager.getRequest().getChannelDetails(orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ChannelInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ChannelInfoResponse data) {
                        if (getView() == null) {
                            return;
                        }
                        if (NetUtils.isRequestSuccess(data)) {
                            getView().setChannelDetails(data.getData());
                        } else {
                            getView().setChannelDetails(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setChannelDetails(null);
                    }
                });
    }

    /**
     * 设备详情
     */
    public void getDeviceDetails() {
        // Reached from Device_Details, with the same success and failure handling as the other
        // module loads.
        ApiManager.getRequest().getDeviceDetails(orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DeviceInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DeviceInfoResponse data) {
                        if (getView() == null) {
                            return;
                        }
                        if (NetUtils.isRequestSuccess(data)) {
                            getView().setDeviceDetails(data.getData());
                        } else {
                            getView().setDeviceDetails(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setDeviceDetails(null);
                    }
                });
    }

    /**
     * 更新界面上需要显示的模块数据
     */
    public void getNewVisibleAddModelData() {
        // Issues one request per menuList entry, in list order; keys with no matching case are
        // skipped, and RealTime_Data is among them because the polling loop serves it. A key
        // listed twice is requested twice, and responses may arrive in any order. Example:
        // [Health_Analysis, Energy_Consumption] calls queryHealthAnalysis and then queryHomeData,
        // and the latter also restarts polling.
        if (menuList != null) {
            for (int i = 0; i < menuList.size(); i++) {
                String modelType = menuList.get(i).getMenuUrl();
                switch (Utils.getStr(modelType)) {
                    case "Health_Analysis":
                        queryHealthAnalysis();
                        break;
                    case "Energy_Consumption":
                        queryHomeData();
                        break;
                    case "Channel_Details":
                        getChannelDetails();
                        break;
                    case "Device_Details":
                        getDeviceDetails();
                        break;
                    case "RealTime_Alarms":
                        getRealTimeAlarms();
                        break;
                    case "Smart_Alerts":
                        getSmartAlerts();
                        break;
                    case "Threshold_Alert":
                        queryHomeLimitAlarm();
                        break;
                }
            }
        }
    }

    /**
     * Counter for synthetic tree ids. It is reset to 0 at the start of each conversion and
     * incremented before use, so ids start at 1 and 0 stays free as the parent id of top-level
     * departments. It is written on the io thread inside dealDepartmentData.
     */
    private int modelId;//维护一个全局唯一的id

    /**
     * 设置第一级数据
     */
    private void dealDepartmentData(List<DepartmentResponse.Department> data) {
        // Converts the list off the main thread. A null list fails, so the view gets null; an
        // empty list succeeds with an empty LinkedList. Otherwise the tree is flattened, ordered
        // by NodeHelper.sortNodes and copied into a LinkedList for the view.
        Single.create((SingleOnSubscribe<LinkedList<TreeListBean>>) emitter -> {
                    if (data == null) {
                        emitter.onError(new Throwable("ERROR_DATA"));
                        return;
                    }
                    if (data.size() == 0) {
                        emitter.onSuccess(new LinkedList<TreeListBean>());
                        return;
                    }
                    List<TreeListBean> treeListBeans = new ArrayList<>();//把原数据转换成TreeListBeans
                    // Reset before flattening so each conversion numbers from 1, whatever earlier
                    // calls left behind.
                    modelId = 0;
                    initTreeListData(0, treeListBeans, data);
                    if (treeListBeans.size() > 0) {
                        emitter.onSuccess(new LinkedList<>(NodeHelper.sortNodes(treeListBeans)));
                    } else {
                        emitter.onError(new Throwable());
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<LinkedList<TreeListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(@io.reactivex.rxjava3.annotations.NonNull LinkedList<TreeListBean> treeListBeans) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setDepartmentResponse(treeListBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setDepartmentResponse(null);
                    }
                });
    }

    /**
     * 初始化paraed和id关系
     * 问题：原始数据只有子级，没有父级信息，导致添加树节点，父级无法找到应该插入的位置。
     * 解决：自己维护一个唯一的从小排列的id，然后让父节点标记子级ParentId为自己的Id，最后生成树时就能根据ParentId找到父级节点插入。
     *
     * @param parentId：父级id
     * @param data：新生成的treeListBeans所在的列表
     * @param list：当前层级的列表
     */
    private void initTreeListData(int parentId, List<TreeListBean> data, List<DepartmentResponse.Department> list) {
        // Depth-first preorder: each department takes the next id, then its children are walked
        // with that id as their parent id. Example: [A{A1, A2}, B] yields A(id 1, parent 0), A1(2,
        // 1), A2(3, 1), B(4, 0).
        for (int i = 0; i < list.size(); i++) {
            L.i("parentId-->" + parentId);
            modelId++;
            DepartmentResponse.Department department = list.get(i);
            // The organization's own id and its flag, as a string, are kept next to the synthetic
            // id and parent id.
            data.add(new TreeListBean(modelId, parentId, department.getOrgName(), department.getId(), String.valueOf(department.getFlag())));
            List<DepartmentResponse.Department> children = department.getChildren();
            if (children != null && children.size() > 0) {
                // modelId here still equals this department's id, because the children increment
                // it only inside the call.
                initTreeListData(modelId, data, children);
            }
        }
    }
}
