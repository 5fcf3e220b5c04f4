/*
 * Loads the reference lists and paged records for manual declaration and submits new declarations.
 * Each request runs on the IO scheduler and reports to the attached view on the Android main
 * thread. getTimeTypeList fetches the time-type dictionary first and, only on success, chains into
 * the device or energy data-item query, so the view gets the types before the items. Device items
 * go through dealData, which splits them into pages of nine on a background Single. The three list
 * queries share setDeclareListResponse and the three submits share setSubmitResultResponse, so the
 * view cannot tell which call answered.
 */
package com.soldalio.presenter;

import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.constant.Constants;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.manualdeclare.DeviceDeclareDataItem;
import com.soldalio.model.manualdeclare.EnergyDeclareDataUnit;
import com.soldalio.model.manualdeclare.ManualDeclareRequest;
import com.soldalio.model.manualdeclare.ManualDeclareResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.IManualDeclareView;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 手动填报
 */
public class ManualDeclarePresenter extends BasePresenter<IManualDeclareView> {

    /**
     * 获取类型列表
     * @param id
     * @param isDeviceRequest
     */
    public void getTimeTypeList(String id, boolean isDeviceRequest){
        // Fetches the dictionary keyed "T_DICT_TIMETYPE". The Disposable passed to onSubscribe is
        // not kept, so this request cannot be cancelled from here. That holds for every request in
        // this class.
        ApiManager.getRequest().getDicType("T_DICT_TIMETYPE").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<DicTypeResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(DicTypeResponse dicTypeResponse) {
                // A detached view ends the chain here: the data-item query is never started.
                if(getView() == null){
                    return;
                }
                if("SUCCESS".equals(dicTypeResponse.getCode())){
                    // Utils.removeDicHourData filters the raw dictionary. The result is then
                    // reversed in place, so the view receives the entries in the opposite order to
                    // what that call returns.
                    List<DicTypeResponse.DicType> dicTypeArrayList = Utils.removeDicHourData(dicTypeResponse.getData());
                    Collections.reverse(dicTypeArrayList);
                    // The types are handed over before the item query starts, so the view already
                    // holds them when the item callback arrives.
                    getView().setTypeDataResponse(dicTypeArrayList,true);
                    // The same id is reused for whichever item query the flag selects: device
                    // items when true, energy items when false.
                    if(isDeviceRequest){
                        queryAllDeviceDataItem(id);
                    }else{
                        queryAllEnergyDataItem(id);
                    }
                }else{
                    // On a non-SUCCESS code the dialog is closed here and no item query follows,
                    // because nothing later in this chain would close it.
                    Utils.dimissProgressDialog();
                    getView().setTypeDataResponse(null,false);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The dialog is dismissed before the view check, so it closes even when the view
                // has already detached.
                Utils.dimissProgressDialog();
                if(getView() == null){
                    return;
                }
                getView().setTypeDataResponse(null,false);
            }
        });
    }

    /**
     * 查询所有设备数据项
     * @param id
     */
    public void queryAllDeviceDataItem(String id){
        // Unlike the energy query, the raw list is not passed to the view. On SUCCESS it is paged
        // first and reported later by dealData's own observer.
        ApiManager.getRequest().getDeviceManualDeclareDataItem(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<List<DeviceDeclareDataItem>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<List<DeviceDeclareDataItem>> listBaseResponse) {
                if(getView() == null){
                    return;
                }
                if("SUCCESS".equals(listBaseResponse.getCode())){
                    // dealData reports asynchronously. A null or empty list comes back as a
                    // failure through its error path, not as an empty page list.
                    dealData(listBaseResponse.getData());
                }else{
                    // Any non-SUCCESS code is reported with null and false, the same as a network
                    // error.
                    getView().setAllDeviceDataItemResponse(null,false);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(getView() == null){
                    return;
                }
                getView().setAllDeviceDataItemResponse(null,false);
            }
        });
    }

    /**
     * 设备端手动填报列表查询
     * @param dicDateType
     * @param startTime
     * @param endTime
     * @param code
     * @param deviceId
     * @param current
     */
    public void getDeviceDeclareDataList(String dicDateType, String startTime, String endTime, String code, String deviceId, int current){
        // The query parameters go as a string map. size is always Constants.PAGE_SIZE, and current
        // is sent exactly as the caller passed it, with no adjustment here.
        HashMap<String,String> map = new HashMap<>();
        map.put("dicDateType",dicDateType);
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("current",String.valueOf(current));
        map.put("size",String.valueOf(Constants.PAGE_SIZE));
        map.put("code",code);
        map.put("deviceId",deviceId);
        ApiManager.getRequest().getDeviceManualDeclareList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<ManualDeclareResponse>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<ManualDeclareResponse> baseResponse) {
                if(getView() == null){
                    return;
                }
                // Success needs the SUCCESS code plus non-null data and records. An empty records
                // list still counts as success, with its reported total.
                if("SUCCESS".equals(baseResponse.getCode()) && (baseResponse.getData() != null && baseResponse.getData().getRecords() != null)){
                    getView().setDeclareListResponse(baseResponse.getData().getRecords(),baseResponse.getData().getTotal(),true);
                }else{
                    // Failure always reports a total of 0, so the caller can treat 0 with false as
                    // "nothing loaded".
                    getView().setDeclareListResponse(null,0,false);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(getView() == null){
                    return;
                }
                getView().setDeclareListResponse(null,0,false);
            }
        });
    }

    /**
     * 查询所有能耗数据项
     * @param id
     */
    public void queryAllEnergyDataItem(String id){
        // The energy items are passed through unpaged and unvalidated, unlike the device items in
        // dealData.
        ApiManager.getRequest().getEnergyManualDeclareDataItem(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<List<EnergyDeclareDataUnit>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<List<EnergyDeclareDataUnit>> listBaseResponse) {
                if(getView() == null){
                    return;
                }
                if("SUCCESS".equals(listBaseResponse.getCode())){
                    // data is forwarded as-is, so the view may receive null together with true if
                    // the server sends SUCCESS without a payload.
                    getView().setAllEnergyDataItemResponse(listBaseResponse.getData(),true);
                }else{
                    getView().setAllEnergyDataItemResponse(null,false);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(getView() == null){
                    return;
                }
                getView().setAllEnergyDataItemResponse(null,false);
            }
        });
    }

    /**
     * 能耗端定时抄表填报
     * @param dicDateType
     * @param startTime
     * @param endTime
     * @param code
     * @param orgId
     * @param current
     */
    public void queryEnergyRegularDateDataList(String dicDateType, String startTime, String endTime, String code, String orgId, int current){
        // The parameters match the device list query except that orgId replaces deviceId. The
        // results reach the same setDeclareListResponse callback.
        HashMap<String,String> map = new HashMap<>();
        map.put("dicDateType",dicDateType);
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("current",String.valueOf(current));
        map.put("size",String.valueOf(Constants.PAGE_SIZE));
        map.put("code",code);
        map.put("orgId",orgId);
        ApiManager.getRequest().getEnergyManualRegularDateList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<ManualDeclareResponse>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<ManualDeclareResponse> baseResponse) {
                if(getView() == null){
                    return;
                }
                // The success rule is the same as in the device list query: SUCCESS code plus
                // non-null data and records.
                if("SUCCESS".equals(baseResponse.getCode()) && (baseResponse.getData() != null && baseResponse.getData().getRecords() != null)){
                    getView().setDeclareListResponse(baseResponse.getData().getRecords(),baseResponse.getData().getTotal(),true);
                }else{
                    getView().setDeclareListResponse(null,0,false);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(getView() == null){
                    return;
                }
                getView().setDeclareListResponse(null,0,false);
            }
        });
    }

    /**
     * 获取能耗端运维填报列表
     * @param ruleId
     * @param bodyId
     * @param dicDateType
     * @param startTime
     * @param endTime
     * @param code
     * @param orgId
     * @param current
     */
    public void queryEnergyOperationDataList(String ruleId, String bodyId, String dicDateType, String startTime, String endTime, String code, String orgId, int current){
        // This call adds ruleId and bodyId to the regular-reading parameters and uses its own
        // endpoint.
        HashMap<String,String> map = new HashMap<>();
        map.put("ruleId",ruleId);
        map.put("bodyId",bodyId);
        map.put("dicDateType",dicDateType);
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("current",String.valueOf(current));
        map.put("size",String.valueOf(Constants.PAGE_SIZE));
        map.put("code",code);
        map.put("orgId",orgId);
        ApiManager.getRequest().getEnergyManualOperationList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<ManualDeclareResponse>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<ManualDeclareResponse> baseResponse) {
                if(getView() == null){
                    return;
                }
                // A SUCCESS code alone is not enough; the data and its records must both be
                // non-null, or null, 0 and false are reported.
                if("SUCCESS".equals(baseResponse.getCode()) && (baseResponse.getData() != null && baseResponse.getData().getRecords() != null)){
                    getView().setDeclareListResponse(baseResponse.getData().getRecords(),baseResponse.getData().getTotal(),true);
                }else{
                    getView().setDeclareListResponse(null,0,false);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(getView() == null){
                    return;
                }
                getView().setDeclareListResponse(null,0,false);
            }
        });
    }

    /**
     * 数据处理，每9个数据项分为一页
     * @param dataList
     */
    private void dealData(List<DeviceDeclareDataItem> dataList){
        // The pages are built off the main thread. The Single emits either a list of pages or an
        // error, and its observer below is the only place setAllDeviceDataItemResponse receives
        // data.
        Single.create(new SingleOnSubscribe<List<List<DeviceDeclareDataItem>>>() {
            @Override
            public void subscribe(SingleEmitter<List<List<DeviceDeclareDataItem>>> emitter) throws Throwable {
                if(dataList == null || dataList.size() == 0){
                    // Empty input becomes an error, so the view gets null with false rather than a
                    // list with no pages.
                    emitter.onError(new Throwable("data is NULL"));
                    return;
                }
                List<List<DeviceDeclareDataItem>> list = new ArrayList<>();
                int count;
                // This is ceiling division by nine. For example, 20 items give 20/9 = 2 with
                // remainder 2, so count = 3; 18 items give exactly 2.
                if(dataList.size() % 9 == 0){//整除
                    count = dataList.size() / 9;
                }else{
                    count = (dataList.size() / 9) + 1;
                }
                for(int i = 0; i < count; i++){
                    // Each page is a new list copied from dataList, so the pages do not share
                    // storage with the input.
                    List<DeviceDeclareDataItem> childList = getViewPagerData(i,dataList);
                    list.add(childList);
                }
                emitter.onSuccess(list);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<List<DeviceDeclareDataItem>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<List<DeviceDeclareDataItem>> parentList) {
                if(getView() == null){
                    return;
                }
                // parentList is never empty here, because empty input was turned into an error
                // above.
                getView().setAllDeviceDataItemResponse(parentList,true);
            }

            @Override
            public void onError(Throwable e) {
                if(getView() == null){
                    return;
                }
                getView().setAllDeviceDataItemResponse(null,false);
            }
        });
    }

    /**
     * 获取设备端viewpager里面的数据
     * @param position
     * @param dataList
     * @return
     */
    private List<DeviceDeclareDataItem> getViewPagerData(int position, List<DeviceDeclareDataItem> dataList){
        // Page position covers indices position*9 up to but not including end. For example,
        // position 2 covers 18 to 26.
        int end = ((position + 1) * 9);
        List<DeviceDeclareDataItem> childList = new ArrayList<>();//每页最多9个数据项
        for(int i = position * 9; i < end; i++){
            // The break stops the copy at the end of the list, so the last page may be short. For
            // example, 20 items give indices 18 and 19 on page 2. Because of how count is
            // computed, a page is never empty.
            if(i < dataList.size()){
                childList.add(dataList.get(i));
            }else{
                break;
            }
        }
        return childList;
    }

    /**
     * 设备端手动填报提交
     * @param manualDeclareRequest
     */
    public void submitDeviceRequest(ManualDeclareRequest manualDeclareRequest){
        // NetUtils turns the request object into the HTTP body before the call. The same
        // conversion is used by all three submit methods.
        RequestBody requestBody = NetUtils.getRequestBody(manualDeclareRequest);
        ApiManager.getRequest().submitDeviceManualDeclare(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<Boolean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<Boolean> booleanBaseResponse) {
                // The dialog is dismissed first, so it closes even when the view has detached.
                Utils.dimissProgressDialog();
                if(getView() == null){
                    return;
                }
                // Only the response code decides the result. The Boolean payload is ignored.
                if("SUCCESS".equals(booleanBaseResponse.getCode())){
                    getView().setSubmitResultResponse(true);
                }else{
                    getView().setSubmitResultResponse(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                Utils.dimissProgressDialog();
                // Transport errors also show a message through Utils before false is reported.
                // Non-SUCCESS codes in onSuccess show none.
                Utils.showHttpErrorMessage(e);
                if(getView() == null){
                    return;
                }
                getView().setSubmitResultResponse(false);
            }
        });
    }

    /**
     * 能耗端提交定时抄表填报
     * @param manualDeclareRequest
     */
    public void submitEnergyRegularDateRequest(ManualDeclareRequest manualDeclareRequest){
        // This follows the same flow as submitDeviceRequest but posts to the regular meter-reading
        // submit endpoint.
        RequestBody requestBody = NetUtils.getRequestBody(manualDeclareRequest);
        ApiManager.getRequest().submitEnergyManualRegularDate(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<Boolean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<Boolean> booleanBaseResponse) {
                Utils.dimissProgressDialog();
                if(getView() == null){
                    return;
                }
                if("SUCCESS".equals(booleanBaseResponse.getCode())){
                    getView().setSubmitResultResponse(true);
                }else{
                    getView().setSubmitResultResponse(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                Utils.dimissProgressDialog();
                Utils.showHttpErrorMessage(e);
                if(getView() == null){
                    return;
                }
                getView().setSubmitResultResponse(false);
            }
        });
    }

    /**
     * 能耗端提交运维填报
     * @param manualDeclareRequest
     */
    public void submitEnergyOperationRequest(ManualDeclareRequest manualDeclareRequest){
        // This follows the same flow as submitDeviceRequest but posts to the operation submit
        // endpoint.
        RequestBody requestBody = NetUtils.getRequestBody(manualDeclareRequest);
        ApiManager.getRequest().submitEnergyManualOperation(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<Boolean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<Boolean> booleanBaseResponse) {
                Utils.dimissProgressDialog();
                if(getView() == null){
                    return;
                }
                if("SUCCESS".equals(booleanBaseResponse.getCode())){
                    getView().setSubmitResultResponse(true);
                }else{
                    getView().setSubmitResultResponse(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                Utils.dimissProgressDialog();
                // The error message is shown even when the view is gone, because the view check
                // comes after it.
                Utils.showHttpErrorMessage(e);
                if(getView() == null){
                    return;
                }
                getView().setSubmitResultResponse(false);
            }
        });
    }
}
