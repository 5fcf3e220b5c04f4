/*
 * Loads a device's base info and ledger entries through a chain of requests whose order matters.
 * loadKeyDeviceInfo fetches key info for deviceId and stores it. Four dictionary loads then run
 * one after another, each filling a public field on success and moving on even when it fails. Only
 * after the last load does the view get the key info, and then loadDeviceStandbooks runs with the
 * device's template id. loadOtherDeviceInfo fetches a different info response and goes straight to
 * the ledger request. Every request sends deviceId, and collectWay picks the ledger's collect
 * value, so both are set before these calls.
 */
package com.soldalio.presenter.deviceinfo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.soldalio.base.BasePresenter;
import com.soldalio.model.device.DeviceStandBookResponse;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.device.KeyDeviceInfoResponse;
import com.soldalio.model.device.PhysicalDeviceInfoResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.deviceinfo.IDeviceBaseInfoView;
import com.soldalio.utils.L;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DeviceBaseInfoPresenter extends BasePresenter<IDeviceBaseInfoView> {

    /**
     * The four dictionary responses are public so the view can read them after
     * setKeyDeviceBaseInfo. Each is assigned only when its request succeeds, so it keeps its
     * earlier value, null at first, when its request fails.
     */
    public DicTypeResponse deviceFirstTypeResponse;

    public DicTypeResponse deviceSecondTypeResponse;

    public DicTypeResponse orgDisplayResponse;

    public DicTypeResponse deviceStatusResponse;

    //关键设备信息
    private KeyDeviceInfoResponse.Data keyDeviceInfoData;
    //同步通信设备请求的参数
    private String deviceId;
    //确定台账类型
    private String collectWay;

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Set this before calling loadKeyDeviceInfo, loadOtherDeviceInfo or loadDeviceStandbooks,
     * since each one sends this id.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Starts the key-device chain. The view gets setKeyDeviceBaseInfo(null) only when this first
     * request fails; otherwise the key info is held back until the four dictionary loads have
     * finished.
     */
    public void loadKeyDeviceInfo() {
        ApiManager.getRequest().keyDeviceInfo(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<KeyDeviceInfoResponse>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull KeyDeviceInfoResponse keyDeviceInfoResponse) {
                        // The progress dialog is dismissed before any view check, so it closes
                        // even if the view has already gone.
                        Utils.dimissProgressDialog();
                        if (NetUtils.isRequestSuccess(keyDeviceInfoResponse)) {
                            // The key info is stored in a field because later steps need it: the
                            // first dictionary step takes the first-level type from it, and
                            // loadDeviceStatus hands it to the view.
                            keyDeviceInfoData = keyDeviceInfoResponse.getData();
                            loadDeviceFirst();
                        } else {
                            if (getView() == null) {
                                return;
                            }
                            getView().setKeyDeviceBaseInfo(null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Utils.dimissProgressDialog();
                        if (getView() == null) {
                            return;
                        }
                        getView().setKeyDeviceBaseInfo(null);
                    }
                });
    }

    /**
     * 查询字典值 设备一级分类
     */
    private void loadDeviceFirst() {
        ApiManager.getRequest().getDicType("T_DIC_DEVICETYPE")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DicTypeResponse>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull DicTypeResponse dicTypeResponse) {
                        // The second-level lookup is keyed by the device's own first-level value
                        // from keyDeviceInfoData, not by this dictionary response, so this step
                        // relies on loadKeyDeviceInfo having stored that data.
                        if (NetUtils.isRequestSuccess(dicTypeResponse)) {
                            deviceFirstTypeResponse = dicTypeResponse;
                        }
                        //加载下一个需加载的字典值
                        loadDeviceSecond(keyDeviceInfoData.getDeviceFirstLevel());
                    }

                    // On error the chain still moves on to the later steps.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // If the view is already gone, the chain stops here and none of the later
                        // dictionaries or the ledger are loaded.
                        if (getView() == null) {
                            return;
                        }
                        loadDeviceSecond(keyDeviceInfoData.getDeviceFirstLevel());
                    }
                });

    }

    /**
     * 查询字典值 设备二级分类
     */
    private void loadDeviceSecond(String deviceFirst) {
        ApiManager.getRequest().getDicSecondType(deviceFirst)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DicTypeResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull DicTypeResponse dicTypeResponse) {
                        // As with the first-level step, a failed lookup keeps the earlier field
                        // value and the chain still continues.
                        if (NetUtils.isRequestSuccess(dicTypeResponse)) {
                            deviceSecondTypeResponse = dicTypeResponse;
                        }
                        loadOrgDisplay();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        loadOrgDisplay();
                    }
                });

    }

    /**
     * 查询字典值 是否平面展示
     */
    private void loadOrgDisplay() {
        ApiManager.getRequest().getDicType("T_DIC_WHETHER")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DicTypeResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull DicTypeResponse dicTypeResponse) {
                        if (NetUtils.isRequestSuccess(dicTypeResponse)) {
                            orgDisplayResponse = dicTypeResponse;
                        }
                        loadDeviceStatus();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // This error branch has no view check and always moves on to
                        // loadDeviceStatus, which checks the view itself.
                        loadDeviceStatus();
                    }
                });

    }

    /**
     * 查询字典值 设备状态
     */
    private void loadDeviceStatus() {
        ApiManager.getRequest().getDicType("T_DIC_STATE")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DicTypeResponse>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull DicTypeResponse dicTypeResponse) {
                        if (NetUtils.isRequestSuccess(dicTypeResponse)) {
                            deviceStatusResponse = dicTypeResponse;
                        }
                        // The status field is stored before the view check, so it is kept even
                        // when the view has gone; the view update and ledger load need a live
                        // view.
                        if (getView() == null) {
                            return;
                        }
                        // The key info reaches the view before the ledger request starts, so base
                        // info is shown before the ledger callback arrives.
                        getView().setKeyDeviceBaseInfo(keyDeviceInfoData);
                        String template = Utils.getStr(keyDeviceInfoData.getStandingBookTemplate(), "");
                        loadDeviceStandbooks(template);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // The error branch does the same as the success branch, so a failed status
                        // dictionary still shows the device and loads its ledger.
                        getView().setKeyDeviceBaseInfo(keyDeviceInfoData);
                        String template = Utils.getStr(keyDeviceInfoData.getStandingBookTemplate(), "");
                        loadDeviceStandbooks(template);
                    }
                });
    }


    /**
     * 通讯设备基础信息加载
     */
    public void loadOtherDeviceInfo() {
        // Sends the same deviceId as the key-device path but skips the dictionary chain.
        ApiManager.getRequest().otherDeviceInfo(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PhysicalDeviceInfoResponse>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull PhysicalDeviceInfoResponse physicalDeviceInfoResponse) {
                        if (getView() == null) {
                            return;
                        }
                        // Here the dialog is dismissed only after the view check.
                        Utils.dimissProgressDialog();
                        if (NetUtils.isRequestSuccess(physicalDeviceInfoResponse)) {
                            // The whole response goes to the view before the ledger load starts,
                            // and the template id for that load comes from the response's data.
                            getView().setOtherDeviceBaseInfo(physicalDeviceInfoResponse);
                            String template = Utils.getStr(physicalDeviceInfoResponse.getData().getStandingBookTemplateId(), "");
                            loadDeviceStandbooks(template);
                        } else {
                            getView().setOtherDeviceBaseInfo(null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Utils.dimissProgressDialog();
                        if (getView() == null) {
                            return;
                        }
                        getView().setOtherDeviceBaseInfo(null);
                    }
                });
    }


    /**
     * 设备台账信息
     */
    public void loadDeviceStandbooks(String templateId) {
        // collectWay "04" maps to collect value "01"; anything else, null included, maps to "02".
        // For example, "03" sends "02". Calling equals on the literal means a null collectWay does
        // not throw.
        String collect = "04".equals(collectWay) ? "01" : "02";
        ApiManager.getRequest().getDeviceStandbookInfo(deviceId, collect, templateId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DeviceStandBookResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull DeviceStandBookResponse response) {
                        if (NetUtils.isRequestSuccess(response)) {
                            if (getView() == null) {
                                return;
                            }
                            List<DeviceStandBookResponse.StandBook> contents = response.getData();
                            // A null or empty list is reported as null, so the view cannot tell an
                            // empty ledger apart from a failed request.
                            if (contents == null || contents.size() == 0) {
                                getView().setStandBookInfo(null);
                                return;
                            }
                            // Sorts entries into three buckets by standBookType and joins them in
                            // the order 01, 02, 03, keeping the server's order within each type.
                            // Example: types [03, 01, 02, 01] come out as [01, 01, 02, 03].
                            // Entries with any other type, or a null type, are left out of the
                            // list the view gets.
                            List<DeviceStandBookResponse.StandBook> sort = new ArrayList<>();
                            List<DeviceStandBookResponse.StandBook> type01 = new ArrayList<>();
                            List<DeviceStandBookResponse.StandBook> type02 = new ArrayList<>();
                            List<DeviceStandBookResponse.StandBook> type03 = new ArrayList<>();
                            for (int i = 0; i < contents.size(); i++) {
                                DeviceStandBookResponse.StandBook item = contents.get(i);
                                //分类
                                if ("01".equals(item.getStandBookType())) {
                                    type01.add(item);
                                } else if ("02".equals(item.getStandBookType())) {
                                    type02.add(item);
                                } else if ("03".equals(item.getStandBookType())) {
                                    type03.add(item);
                                }
                            }
                            sort.addAll(type01);
                            sort.addAll(type02);
                            sort.addAll(type03);
                            getView().setStandBookInfo(sort);
                        } else {
                            // Only the failure branches of this callback dismiss the progress
                            // dialog.
                            Utils.dimissProgressDialog();
                            if (getView() == null) {
                                return;
                            }
                            getView().setStandBookInfo(null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Utils.dimissProgressDialog();
                        if (getView() == null) {
                            return;
                        }
                        getView().setStandBookInfo(null);
                    }
                });
    }


    private List<JsonObject> analysis(String content) {
        L.debug("---analysisBookInfo---content--befor annlysis-->" + content);
        Type listType = new TypeToken<List<JsonObject>>() {
        }.getType();
        List<JsonObject> jsonObjects = new Gson().fromJson(content, listType);
        L.debug("---analysisBookInfo---jsonObjects -->" + jsonObjects);
        return jsonObjects;
    }

    public String getCollectWay() {
        return collectWay;
    }

    /**
     * Read only when loadDeviceStandbooks builds its collect value, so it takes effect only if set
     * before that request.
     */
    public void setCollectWay(String collectWay) {
        this.collectWay = collectWay;
    }
}
