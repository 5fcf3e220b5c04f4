/*
 * Backs the alarm-center screens. It first loads the filter options (organization tree, dictionary
 * lists, alarm levels) and tells the view through paramDataAllReadly once every list the current
 * page type needs is non-empty. It then queries alarm records and sends confirm requests,
 * replacing the selected organization id with that node and its flagged descendants taken from the
 * cached raw tree. Each network call subscribes on the io scheduler, delivers on the Android main
 * thread, and checks getView() before touching the view. getOrganizationData must succeed before
 * the org-expanding list and confirm methods will send anything.
 */
package com.soldalio.presenter.usercenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.constant.Constants;
import com.soldalio.model.common.TimeConfigRule;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.usercenter.AlarmCenterRequest;
import com.soldalio.model.usercenter.AlarmCenterResponse;
import com.soldalio.model.usercenter.AlarmLevel;
import com.soldalio.model.usercenter.ConfirmAllAlarmRequest;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.usercenter.IAlarmCenterView;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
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

/**
 * Presenter bound to IAlarmCenterView through BasePresenter; getView() can be null inside
 * asynchronous callbacks, which is why nearly every callback tests it first.
 */
public class AlarmCenterPresenter extends BasePresenter<IAlarmCenterView> {

    /**
     * Flattened organization tree built by NetUtils.initTreeInThread; cleared and refilled on each
     * successful load and listed in preDataSet for page types 0, 2, 3 and 55.
     */
    public LinkedList<TreeModel> mTreeLinkedList = new LinkedList<>();

    /**
     * Confirm/process states from T_DIC_ALARMDEALSTATE, with a localized "all" entry placed at
     * index 0 by addAllStateData.
     */
    public List<DicTypeResponse.DicType> mProcessStateList = new ArrayList<>();
    /**
     * Alarm types from T_DIC_ALARMTYPE, kept exactly as the server returns them.
     */
    public List<DicTypeResponse.DicType> mAlarmTypeList = new ArrayList<>();
    /**
     * Time dimensions from T_DICT_TIMETYPE or T_DIC_ACCMULATETIMETYPE, with HOUR and WEEK removed,
     * "all" prepended and ONCE appended.
     */
    public List<DicTypeResponse.DicType> mTimeTypeList = new ArrayList<>();

    /**
     * Offline recovery states from T_DIC_OFFLINEALARMSTATE; the "all" entry is only prepended when
     * a view is attached at the moment the response arrives.
     */
    public List<DicTypeResponse.DicType> mOffLineRecoverStateList = new ArrayList<>();
    /**
     * Offline objects from T_DIC_OFFLINEOBJECT, kept as returned.
     */
    public List<DicTypeResponse.DicType> mOffLineObjList = new ArrayList<>();

    /**
     * Alarm levels preceded by a synthetic "all" item with an empty level code; not part of
     * preDataSet, so it never affects readiness.
     */
    public List<AlarmLevel> mAlarmLevelList = new ArrayList<>();

    /**
     * The lists the current page type needs before filtering can begin. It stores references to
     * the member lists themselves, so refilling a list changes readiness without rebuilding this
     * set.
     */
    private List<List> preDataSet = new ArrayList();
    /**
     * Raw organization tree from the last successful org response. Being static, it is shared by
     * every presenter instance, and clearData on any instance empties it for all of them.
     */
    private static List<TreeModel> departmentList;
    /**
     * Disposable of the most recent alarm-list query; each new query overwrites it, so
     * cancelRequest reaches only the latest one.
     */
    private Disposable cancelRequestManager;
    /**
     * Chooses both the requests queryOrgAndTypeList sends and the lists setPreDataSet requires.
     */
    private int pageType;
    /**
     * Organization id passed to getTimeConfigRule; set it through setOrgId before calling
     * queryTimeConfigRule.
     */
    private String mOrgId;
    /**
     * Null until queryTimeConfigRule succeeds, during which time getFirstDayOfWeek returns -1.
     */
    private TimeConfigRule mTimeConfig;

    /**
     * Leaves pageType at 0 but preDataSet empty, so checkPageParamDataReady returns false until
     * setPageType is called.
     */
    public AlarmCenterPresenter() {
    }

    /**
     * Builds preDataSet for the given type at once, so readiness checks work as soon as responses
     * start arriving.
     */
    public AlarmCenterPresenter(int type) {
        setPageType(type);
    }

    public void setOrgId(String orgId) {
        mOrgId = orgId;
    }

    public LinkedList<TreeModel> getOrgLinkedList() {
        return mTreeLinkedList;
    }

    public List<DicTypeResponse.DicType> getConfirmStateTypeList() {
        return mProcessStateList;
    }

    public List<DicTypeResponse.DicType> getAlarmTypeList() {
        return mAlarmTypeList;
    }

    public List<DicTypeResponse.DicType> getOffLineRecoverStateList() {
        return mOffLineRecoverStateList;
    }

    public List<DicTypeResponse.DicType> getOffLineObjList() {
        return mOffLineObjList;
    }

    public List<DicTypeResponse.DicType> getmTimeTypeList() {
        return mTimeTypeList;
    }

    /**
     * Same as setPreDataSet; stores the type and rebuilds the required set.
     */
    public void setPageType(int pageType) {
        setPreDataSet(pageType);
    }

    /**
     * Rebuilds the required set for a page type. For example, type 44 needs only process states
     * and alarm types, so it can become ready without the org tree. Type 1 and any other unlisted
     * type leave the set empty, so checkPageParamDataReady stays false for them.
     */
    public void setPreDataSet(int type) {
        L.debug("setPreDataSet---checkPreData---type---" + type);
        pageType = type;
        // Cleared first so requirements from a previous page type are not carried over.
        preDataSet.clear();
        switch (type) {
            case 2:
                preDataSet.add(mTreeLinkedList);
                preDataSet.add(mOffLineRecoverStateList);
                preDataSet.add(mOffLineObjList);
                break;
            case 44:
                preDataSet.add(mProcessStateList);
                preDataSet.add(mAlarmTypeList);
                break;
            case 0:
                preDataSet.add(mTreeLinkedList);
                preDataSet.add(mProcessStateList);
                preDataSet.add(mAlarmTypeList);
                break;
            case 3:
            case 55:
                preDataSet.add(mTreeLinkedList);
                preDataSet.add(mProcessStateList);
                preDataSet.add(mTimeTypeList);
                break;
            default:
                break;
        }
    }


    /**
     * True only when the set is non-empty and every required list is non-null and non-empty. It
     * runs after each dictionary or org response, so whichever response completes the set triggers
     * paramDataAllReadly. Nothing records that it has already fired, so later successful responses
     * report readiness again.
     */
    public boolean checkPageParamDataReady() {
        L.debug("checkPreData---preDataSet.size---" + preDataSet.size());
        // An empty set counts as not ready rather than as trivially ready.
        if (preDataSet.size() == 0) {
            return false;
        }

        // Counts positions only so the log can show which required list is still empty.
        int index = 0;
        for (List list : preDataSet) {
            if (list == null || list.size() == 0) {
                L.debug("checkPreData---return false---index:" + index);
                return false;
            }
            index++;
        }

        L.debug("checkPreData---return true");
        return true;
    }

    /**
     * Empties the shared raw tree and most lists. Through preDataSet's references, a page that
     * needs a cleared list stops being ready, and the org-expanding calls return early until
     * getOrganizationData runs again. mTimeTypeList and mOffLineObjList are not cleared, so they
     * keep their entries.
     */
    public void clearData() {
        if (departmentList != null) {
            departmentList.clear();
        }
        if (mTreeLinkedList != null) {
            mTreeLinkedList.clear();
        }
        if (mProcessStateList != null) {
            mProcessStateList.clear();
        }
        if (mAlarmTypeList != null) {
            mAlarmTypeList.clear();
        }
        if (mOffLineRecoverStateList != null) {
            mOffLineRecoverStateList.clear();
        }
        if (mAlarmLevelList != null) {
            mAlarmLevelList.clear();
        }
    }

    /**
     * Fires the option requests for pageType in parallel; responses can arrive in any order. type
     * and deviceModel are used only by the pageType 44 alarm-level request. Some requests fill
     * lists the page does not require; for example, type 0 also loads offline states.
     */
    public void queryOrgAndTypeList(String type, String deviceModel) {
        switch (pageType) {
            case 0:
                getOrganizationData();
                getTypeList("T_DIC_ALARMTYPE");
                getTypeList("T_DIC_ALARMDEALSTATE");
                getTypeList("T_DIC_OFFLINEALARMSTATE");
                break;
            case 44:
                // 告警类型、处理状态
                getTypeList("T_DIC_ALARMTYPE");
                getTypeList("T_DIC_ALARMDEALSTATE");
                getTypeList("T_DIC_OFFLINEALARMSTATE");
                getAlarmLevelList(type, deviceModel);
                break;
            case 1:
                getOrganizationData();
                getTypeList("T_DIC_ALARMDEALSTATE");
                getTypeList("T_INTELLIGENT_ALARM_SIGNAL_TYPE");
                break;
            case 3:
            case 55:
                getOrganizationData();
                getTypeList("T_DIC_ALARMDEALSTATE");
                getTypeList("T_DIC_ACCMULATETIMETYPE");
                break;
            case 2:
                getOrganizationData();
                getTypeList("T_DIC_OFFLINEOBJECT");
                getTypeList("T_DIC_OFFLINEALARMSTATE");
                break;
            default:
                break;
        }
    }

    /**
     * Sends the response to one list according to the dictionary code that was requested. A code
     * matching no branch, such as T_INTELLIGENT_ALARM_SIGNAL_TYPE sent for pageType 1, discards
     * its data but still runs the readiness check. A non-SUCCESS code or a transport error reports
     * paramDataRequestFailed.
     */
    public void getTypeList(String type) {
        ApiManager.getRequest().getDicType(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DicTypeResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull DicTypeResponse result) {
                        if ("SUCCESS".equals(result.getCode())) {
                            if ("T_DIC_ALARMTYPE".equals(type)) {
                                mAlarmTypeList.clear();
                                mAlarmTypeList.addAll(result.getData());
                                if (getView() == null) return;
                                getView().setAlarmTypeListResponse(mAlarmTypeList);
                            } else if ("T_DIC_ALARMDEALSTATE".equals(type)) {
                                mProcessStateList.clear();
                                mProcessStateList.addAll(result.getData());
                                // Runs after addAll so the "all" entry ends up in front of the
                                // server entries.
                                addAllStateData(mProcessStateList);
                                if (getView() == null) return;
                                getView().setConfirmStateTypeListResponse(mProcessStateList);
                            } else if ("T_DIC_OFFLINEALARMSTATE".equals(type)) {
                                mOffLineRecoverStateList.clear();
                                mOffLineRecoverStateList.addAll(result.getData());
                                if (getView() == null) return;
                                // Here the view check comes before addAllStateData, so without a
                                // view this list keeps no "all" entry.
                                addAllStateData(mOffLineRecoverStateList);
                                getView().setOfflineStateTypeListResponse(mOffLineRecoverStateList);
                            } else if ("T_DIC_OFFLINEOBJECT".equals(type)) {
                                mOffLineObjList.clear();
                                mOffLineObjList.addAll(result.getData());
                                if (getView() == null) return;
                                getView().setOfflineObjTypeListResponse(mOffLineObjList);
                            } else if ("T_DICT_TIMETYPE".equals(type) || "T_DIC_ACCMULATETIMETYPE".equals(type)) {
                                mTimeTypeList.clear();
                                mTimeTypeList.addAll(result.getData());
                                // Removal runs before insertion. For example, server codes [HOUR,
                                // A, WEEK, B] become [A, B] and then ["" (all), A, B, ONCE].
                                removeHourAndWeekTimeType(mTimeTypeList);
                                addAllAndOnceTimeType(mTimeTypeList);
                                if (getView() == null) return;
                                getView().setTimeTypeListResponse(mTimeTypeList);
                            }

                            // Runs after every successful dictionary response, including those
                            // whose list this page type does not require.
                            if (!checkPageParamDataReady()) {
                                return;
                            }
                            if (getView() == null) return;
                            getView().paramDataAllReadly();

                        } else {
                            if (getView() == null) return;
                            getView().paramDataRequestFailed();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) return;
                        getView().paramDataRequestFailed();
                    }
                });
    }

    /**
     * Sends the type argument under key "id" and deviceModel under key "type". A success rebuilds
     * the level list with the "all" item first, but it does not run the readiness check.
     */
    public void getAlarmLevelList(String type, String deviceModel) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", type);
        map.put("type", deviceModel);
        ApiManager.getRequest().queryAlarmLevel(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<AlarmLevel>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<List<AlarmLevel>> result) {
                        if ("SUCCESS".equals(result.getCode())) {
                            mAlarmLevelList.clear();
                            AlarmLevel allSelectItem = new AlarmLevel();
                            allSelectItem.setLevelName(Utils.getString(R.string.all));
                            allSelectItem.setLevelCode("");
                            mAlarmLevelList.add(allSelectItem);
                            mAlarmLevelList.addAll(result.getData());
                            if (getView() == null) return;
                            getView().setAlarmLevelListResponse(mAlarmLevelList);
                        } else {
                            if (getView() == null) return;
                            getView().paramDataRequestFailed();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) return;
                        getView().paramDataRequestFailed();
                    }
                });
    }


    // 去除 04 类型数据
    private void removeOffLineType(List<DicTypeResponse.DicType> oldList) {
        if (oldList == null)
            return;

        int offLineIndex = -1;
        for (int i = 0; i < oldList.size(); i++) {
            if (oldList.get(i) != null && "04".equals(oldList.get(i).getDictCode())) {
                offLineIndex = i;
                break;
            }
        }

        if (offLineIndex >= 0) {
            oldList.remove(offLineIndex);
        }
    }

    // 去除 WEEK HOUR时间维度
    private void removeHourAndWeekTimeType(List<DicTypeResponse.DicType> oldList) {
        if (oldList == null)
            return;
        for (int i = 0; i < oldList.size(); i++) {
            if ("HOUR".equals(oldList.get(i).getDictCode())) {
                oldList.remove(i);
                break;
            }
        }

        for (int i = 0; i < oldList.size(); i++) {
            if ("WEEK".equals(oldList.get(i).getDictCode())) {
                oldList.remove(i);
                break;
            }
        }
    }

    /**
     * Adds both entries unconditionally, so calling it twice on one list duplicates them;
     * getTypeList avoids this by clearing the list first. Labels follow
     * LanguageManager.isEnglish().
     */
    private void addAllAndOnceTimeType(List<DicTypeResponse.DicType> oldList) {
        if (oldList == null)
            return;
        String all;
        String once;
        if (LanguageManager.isEnglish()) {
            all = Utils.getString(R.string.all_en);
            once = Utils.getString(R.string.once_en);
        } else {
            all = Utils.getString(R.string.all);
            once = Utils.getString(R.string.once);
        }

        oldList.add(0, new DicTypeResponse.DicType("", all));
        oldList.add(new DicTypeResponse.DicType("ONCE", once));
    }

    /**
     * Leaves an empty list empty, so a page waiting on it stays not ready. It prepends "all" with
     * an empty code only when no entry already has the localized name, matching by name and not by
     * code.
     */
    private void addAllStateData(List<DicTypeResponse.DicType> oldList) {
        if (oldList == null || oldList.size() == 0)
            return;
        boolean containAll = false;
        String all;
        if (LanguageManager.isEnglish()) {
            all = App.context.getString(R.string.all_en);
        } else {
            all = App.context.getString(R.string.all);
        }

        for (DicTypeResponse.DicType dicType : oldList) {
            if (all.equals(dicType.getDictName())) {
                containAll = true;
                break;
            }
        }

        if (!containAll) {
            DicTypeResponse.DicType dicType = new DicTypeResponse.DicType();
            dicType.setDictName(all);
            dicType.setDictCode("");
            oldList.add(0, dicType);
        }
    }

    /**
     * Stores the raw tree in departmentList before checking the view, so the list and confirm
     * calls can expand ids even if the view has gone. It then builds the flattened list through
     * NetUtils.initTreeInThread, hands it to the view and checks readiness. A non-SUCCESS code or
     * transport error sends setOrgListResponse(null), while a tree-build failure sends
     * paramDataRequestFailed.
     */
    public void getOrganizationData() {
        ApiManager.getRequest().getNormalTreeData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<TreeModel>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<List<TreeModel>> response) {
                        if ("SUCCESS".equals(response.getCode())) {
                            // An empty tree only dismisses the progress dialog; processing
                            // continues and stores the empty list.
                            if (response.getData().size() == 0) {
                                Utils.dimissProgressDialog();
                            }
                            departmentList = response.getData();
                            // Without a view, departmentList is updated but mTreeLinkedList keeps
                            // its old contents.
                            if (getView() == null) return;
                            NetUtils.initTreeInThread(response.getData(), new NetUtils.ThreadCallBack<LinkedList<TreeModel>>() {
                                @Override
                                public void onSuccess(LinkedList<TreeModel> treeModels, Map<String, Integer> paths) {
                                    mTreeLinkedList.clear();
                                    mTreeLinkedList.addAll(treeModels);
                                    L.debug("checkPreData----dealDepartmentData---size:" + mTreeLinkedList.size());
                                    if (getView() == null) return;
                                    getView().setOrgListResponse(treeModels);
                                    if (!checkPageParamDataReady()) {
                                        return;
                                    }
                                    getView().paramDataAllReadly();

                                }

                                @Override
                                public void failed() {
                                    Utils.dimissProgressDialog();
                                    if (getView() == null) return;
                                    getView().paramDataRequestFailed();
                                }
                            });
                        } else {
                            Utils.dimissProgressDialog();
                            if (getView() == null) return;
                            getView().setOrgListResponse(null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Utils.dimissProgressDialog();
                        if (getView() == null) return;
                        getView().setOrgListResponse(null);
                    }
                });
    }

    /**
     * Returns with no view callback when orgIds is missing or empty or the tree is not loaded.
     * Only the first org id is used. For example, with orgIds [A, X] where A has child B (flag 1)
     * and child C (flag 0, with child D flag 1), the request's own list is rewritten to [A, B, D]
     * and X is dropped. The whole request object is then serialized.
     */
    public void getDeviceAlarmList(AlarmCenterRequest request) {
        if (request == null || request.getDeviceAlarmDTO() == null ||
                request.getDeviceAlarmDTO().getOrgIds() == null ||
                request.getDeviceAlarmDTO().getOrgIds().size() == 0)
            return;
        if (departmentList == null || departmentList.size() == 0) {
            return;
        }

        String orgId = request.getDeviceAlarmDTO().getOrgIds().get(0);
        setAllChildOrgList(request.getDeviceAlarmDTO().getOrgIds(), orgId, departmentList);

        Gson gson = new Gson();
        String strEntity = gson.toJson(request);

        RequestBody requestJson = RequestBody.create(strEntity, MediaType
                .parse("application/json; charset=utf-8"));
        L.debug("requestJson----->" + strEntity);
        ApiManager.getRequest().getDeviceAlarmInfo(requestJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AlarmCenterResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept so cancelRequest can dispose this query.
                        cancelRequestManager = d;
                    }

                    @Override
                    public void onSuccess(@NonNull AlarmCenterResponse response) {
                        //数据更新,通知UI
                        notifyUI(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) return;
                        getView().setFinalDataResponse(null, 0);
                    }
                });
    }

    /**
     * Unwraps data.result.records together with data.isConfirmStatus. A non-SUCCESS code or any
     * missing level yields setFinalDataResponse(null, 0).
     */
    private void notifyUI(AlarmCenterResponse response) {
        if (getView() == null) return;
        if ("SUCCESS".equals(response.getCode()) && response.getData() != null &&
                response.getData().getResult() != null && response.getData().getResult().getRecords() != null) {
            getView().setFinalDataResponse(response.getData().getResult().getRecords(), response.getData().getIsConfirmStatus());
        } else {
            getView().setFinalDataResponse(null, 0);
        }
    }

    /**
     * Unlike the device variant, invalid input or a missing tree is reported to the view as (null,
     * 0). Only the EnergyUnitAlarmDTO is serialized. The response is read from data.records and
     * data.unConfirmTotal, a different shape from the one notifyUI reads.
     */
    public void getEnergyAlarmList(AlarmCenterRequest request) {
        if (request == null || request.getEnergyUnitAlarmDTO() == null ||
                request.getEnergyUnitAlarmDTO().getEnergyUnitIdList() == null ||
                request.getEnergyUnitAlarmDTO().getEnergyUnitIdList().size() == 0) {
            getView().setFinalDataResponse(null, 0);
            return;
        }

        if (departmentList == null || departmentList.size() == 0) {
            getView().setFinalDataResponse(null, 0);
            return;
        }

        // Energy unit ids are looked up as nodes of the organization tree, so the first id is
        // expanded to itself plus flagged descendants.
        String orgId = request.getEnergyUnitAlarmDTO().getEnergyUnitIdList().get(0);
        setAllChildOrgList(request.getEnergyUnitAlarmDTO().getEnergyUnitIdList(), orgId, departmentList);

        Gson gson = new Gson();
        String strEntity = gson.toJson(request.getEnergyUnitAlarmDTO());

        RequestBody requestJson = RequestBody.create(strEntity, MediaType
                .parse("application/json; charset=utf-8"));

        L.debug("requestJson----->" + strEntity);
        ApiManager.getRequest().getEnergyAlarmInfo(requestJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AlarmCenterResponse>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        cancelRequestManager = d;
                    }

                    @Override
                    public void onSuccess(@io.reactivex.rxjava3.annotations.NonNull AlarmCenterResponse response) {
                        if (getView() == null) return;
                        if ("SUCCESS".equals(response.getCode()) && response.getData() != null &&
                                response.getData().getRecords() != null) {
                            getView().setFinalDataResponse(response.getData().getRecords(), response.getData().getUnConfirmTotal());
                        } else {
                            getView().setFinalDataResponse(null, 0);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        if (getView() == null) return;
                        getView().setFinalDataResponse(null, 0);
                    }
                });

    }

    /**
     * Same endpoint and handling as getEnergyAlarmList, but it skips the tree check and id
     * expansion. It sends the unit ids exactly as given and works before the org tree has loaded.
     */
    public void getSingleEnergyAlarmList(AlarmCenterRequest request) {
        if (request == null || request.getEnergyUnitAlarmDTO() == null ||
                request.getEnergyUnitAlarmDTO().getEnergyUnitIdList() == null ||
                request.getEnergyUnitAlarmDTO().getEnergyUnitIdList().size() == 0) {
            getView().setFinalDataResponse(null, 0);
            return;
        }

        Gson gson = new Gson();
        String strEntity = gson.toJson(request.getEnergyUnitAlarmDTO());

        RequestBody requestJson = RequestBody.create(strEntity, MediaType
                .parse("application/json; charset=utf-8"));

        L.debug("requestJson----->" + strEntity);
        ApiManager.getRequest().getEnergyAlarmInfo(requestJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AlarmCenterResponse>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        cancelRequestManager = d;
                    }

                    @Override
                    public void onSuccess(@io.reactivex.rxjava3.annotations.NonNull AlarmCenterResponse response) {
                        if (getView() == null) return;
                        if ("SUCCESS".equals(response.getCode()) && response.getData() != null &&
                                response.getData().getRecords() != null) {
                            getView().setFinalDataResponse(response.getData().getRecords(), response.getData().getUnConfirmTotal());
                        } else {
                            getView().setFinalDataResponse(null, 0);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        if (getView() == null) return;
                        getView().setFinalDataResponse(null, 0);
                    }
                });

    }

    // 确认告警
    public void confirmEnergyAlarm(ConfirmAllAlarmRequest request, int itemPos) {
        if (request == null)
            return;

        if (request.getEnergyUnitIdList() != null) {
            if (departmentList == null || departmentList.size() == 0) {
                Utils.dimissProgressDialog();
                getView().setConfirmResult(false, itemPos);
                return;
            }

            String orgId = request.getEnergyUnitIdList().get(0);
            setAllChildOrgList(request.getEnergyUnitIdList(), orgId, departmentList);
        }

        Gson gson = new Gson();
        String strEntity = gson.toJson(request);

        RequestBody requestJson = RequestBody.create(strEntity, MediaType
                .parse("application/json; charset=utf-8"));

        ApiManager.getRequest().confirmEnergyAlarm(requestJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@io.reactivex.rxjava3.annotations.NonNull BaseResponse response) {
                        Utils.dimissProgressDialog();
                        if (getView() == null) return;
                        if ("SUCCESS".equals(response.getCode())) {
                            getView().setConfirmResult(true, itemPos);
                        } else {
                            ToastUtils.showOperateFailed();
                            getView().setConfirmResult(false, itemPos);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        ToastUtils.showOperateFailed();
                        Utils.dimissProgressDialog();
                        if (getView() == null) return;
                        getView().setConfirmResult(false, itemPos);
                    }
                });


    }

    //查询设备信息告警
    public void getDeviceInfoAlarm(String orgId, String isConfirm, String alarmType,
                                   String alarmStartTime, String alarmEndTime, int pageIndex) {
        L.debug("paramDataAllReadly---getDeviceInfoAlarm-----id:" + orgId);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", orgId);
        if (!TextUtils.isEmpty(isConfirm))
            map.put("isConfirm", isConfirm);
        if (!TextUtils.isEmpty(alarmType))
            map.put("alarmType", alarmType);
        if (!TextUtils.isEmpty(alarmStartTime))
            map.put("startTime", alarmStartTime);
        if (!TextUtils.isEmpty(alarmEndTime))
            map.put("endTime", alarmEndTime);
        map.put("current", String.valueOf(pageIndex));
        map.put("size", String.valueOf(Constants.PAGE_SIZE));
        ApiManager.getRequest().queryAlarmInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AlarmCenterResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        cancelRequestManager = d;
                        L.debug("paramDataAllReadly---onSubscribe-----");
                    }

                    @Override
                    public void onSuccess(@NonNull AlarmCenterResponse response) {
                        L.debug("paramDataAllReadly---onSuccess-----");
                        notifyUI(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        L.debug("paramDataAllReadly---onError-----e:" + e);
                        if (getView() == null) return;
                        getView().setFinalDataResponse(null, 0);
                    }
                });
    }

    /**
     * Disposing stops the pending callback, so the view gets nothing for that query. Dictionary
     * and confirm requests are never stored here, so this call does not reach them.
     */
    public void cancelRequest() {
        if (cancelRequestManager != null && !cancelRequestManager.isDisposed()) {
            cancelRequestManager.dispose();
        }
    }

    // 当前所有子组织
    private void setAllChildOrgList(List<String> outList, String selectedId, List<TreeModel> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        List<String> tempOrgList = new ArrayList<>();
        // 获取当前的选中组织
        TreeModel selectedTreeModel = getTargetDepartment(selectedId, list);
        L.debug("setAllChildOrgList----parentOrgId::" + selectedId);
        L.debug("setAllChildOrgList----targetDepartment::" + selectedTreeModel);
        if (selectedTreeModel == null)
            return;

        // 所有子组织
        tempOrgList.add(selectedTreeModel.getId());
        // 获取所有子组织
        fillAllOrgList(tempOrgList, selectedTreeModel.getChildren());

        L.debug("setAllChildOrgList----" + tempOrgList);
        outList.clear();
        outList.addAll(tempOrgList);
    }

    // 填充所有自组织
    private void fillAllOrgList(List<String> outList, List<TreeModel> secondList) {
        if (secondList == null || secondList.size() == 0)
            return;

        for (TreeModel tempModel : secondList) {
            if (!"0".equals(String.valueOf(tempModel.getFlag()))) {
                outList.add(tempModel.getId());
            }
            fillAllOrgList(outList, tempModel.getChildren());
        }
    }

    // 根据id 在所有组织中搜索该选中组织
    private TreeModel getTargetDepartment(String orgId, List<TreeModel> departmentList) {
        if (departmentList != null && departmentList.size() > 0) {
            for (TreeModel departmentEntity : departmentList) {
                if (orgId.equals(departmentEntity.getId())) {
                    return departmentEntity;
                } else {
                    TreeModel targetDepartment = getTargetDepartment(orgId, departmentEntity.getChildren());
                    if (targetDepartment != null) {
                        return targetDepartment;
                    }
                }
            }
        }
        return null;
    }

    // 确认设备相关告警-全部
    public void confirmAllDeviceAlarmCenter(ConfirmAllAlarmRequest request) {
        if (request == null || request.getOrgIds() == null || request.getOrgIds().size() == 0)
            return;
        if (departmentList == null || departmentList.size() == 0) {
            return;
        }

        String orgId = request.getOrgIds().get(0);
        setAllChildOrgList(request.getOrgIds(), orgId, departmentList);

        Gson gson = new Gson();
        String strEntity = gson.toJson(request);

        RequestBody requestJson = RequestBody.create(strEntity, MediaType
                .parse("application/json; charset=utf-8"));

        ApiManager.getRequest().confirmAllDeviceAlarmCenter(requestJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<Boolean> response) {
                        Utils.dimissProgressDialog();
                        if (getView() == null) return;
                        if ("SUCCESS".equals(response.getCode()) && response.getData()) {
                            getView().setConfirmResult(true, -1);
                        } else {
                            getView().setConfirmResult(false, -1);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Utils.dimissProgressDialog();
                        if (getView() == null) return;
                        getView().setConfirmResult(false, -1);
                    }
                });

    }

    // 确认能源相关告警-全部
    public void confirmAllEnergyUnitAlarmCenter(ConfirmAllAlarmRequest request) {
        if (request == null || request.getOrgIds() == null || request.getOrgIds().size() == 0)
            return;
        if (departmentList == null || departmentList.size() == 0) {
            return;
        }

        String orgId = request.getOrgIds().get(0);
        setAllChildOrgList(request.getOrgIds(), orgId, departmentList);
        confirmAllEnergyUnitAlarm(request);
    }

    //确认能源填报告警-手动选择
    public void confirmAllEnergyUnitAlarm(ConfirmAllAlarmRequest request) {

        if (request == null || request.getOrgIds() == null || request.getOrgIds().size() == 0)
            return;

        Gson gson = new Gson();
        String strEntity = gson.toJson(request);

        RequestBody requestJson = RequestBody.create(strEntity, MediaType
                .parse("application/json; charset=utf-8"));

        ApiManager.getRequest().confirmAllEnergyUnitAlarmCenter(requestJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<Boolean> response) {
                        Utils.dimissProgressDialog();
                        if (getView() == null) return;
                        if ("SUCCESS".equals(response.getCode()) && response.getData()) {
                            getView().setConfirmResult(true, -1);
                        } else {
                            getView().setConfirmResult(false, -1);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Utils.dimissProgressDialog();
                        if (getView() == null) return;
                        getView().setConfirmResult(false, -1);
                    }
                });
    }

    // 单设备告警信息-全部
    public void confirmAllAlarmDeviceInfo(String id, String alarmType, String startTime, String endTime) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("alarmType", alarmType);
        params.put("startTime", startTime);
        params.put("endTime", endTime);

        ApiManager.getRequest().confirmAllAlarmDeviceInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<Boolean> response) {
                        Utils.dimissProgressDialog();
                        if (getView() == null) return;
                        if ("SUCCESS".equals(response.getCode()) && response.getData()) {
                            getView().setConfirmResult(true, -1);
                        } else {
                            getView().setConfirmResult(false, -1);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Utils.dimissProgressDialog();
                        if (getView() == null) return;
                        getView().setConfirmResult(false, -1);
                    }
                });
    }

    // 确认(单个)告警
    public void confirmAlarmById(String ids, String type, int itemPos) {
        ApiManager.getRequest().confirmAlarmById(ids, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@io.reactivex.rxjava3.annotations.NonNull BaseResponse<Boolean> response) {
                        Utils.dimissProgressDialog();
                        if (getView() == null) return;
                        if ("SUCCESS".equals(response.getCode()) && response.getData()) {
                            getView().setConfirmResult(true, itemPos);
                        } else {
                            getView().setConfirmResult(false, itemPos);
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                ToastUtils.showCustomToast(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        Utils.dimissProgressDialog();
                        if (getView() == null) return;
                        getView().setConfirmResult(false, itemPos);
                        // A generic request-failed toast appears only when showHttpErrorMessage
                        // returns null; a non-null return adds nothing here.
                        if (Utils.showHttpErrorMessage(e) != null) {

                        } else {
                            ToastUtils.showCustomToast(App.context.getString(R.string.tips_request_failed));
                        }
                    }
                });

    }

    // 查询后台配置时间维度
    public void queryTimeConfigRule() {
        ApiManager.getRequest().getTimeConfigRule(mOrgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<TimeConfigRule>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@io.reactivex.rxjava3.annotations.NonNull BaseResponse<TimeConfigRule> response) {
                        if (getView() == null) return;
                        if (NetUtils.isRequestSuccess(response)) {
                            mTimeConfig = response.getData();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                    }
                });
    }

    /**
     * 获取一周的第一天
     */
    public int getFirstDayOfWeek() {
        if (mTimeConfig == null)
            return -1;
        return Integer.valueOf(mTimeConfig.getRuleWeek());
    }
}
