/*
 * Loads a device's historical readings for an IHistoryDataView. It fetches the
 * acquisition-frequency dictionary and the device's data items, then uses the chosen items to
 * request either a table page or chart series for a fixed one-day window. Each result goes to the
 * view, or null on any failure. setDevice must be called before the item and history queries,
 * because they read the collect way and second level from mDevice; timeType should also be set
 * first. A separate path, getHistoryData, fetches readings by date type and reshapes them on an io
 * thread into nine-per-page groups plus a time list. Every callback returns early when the view
 * has been detached.
 */
package com.soldalio.presenter.deviceinfo;

import com.blankj.utilcode.util.GsonUtils;
import com.soldalio.base.BaseFragment;
import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.device.DeviceHistoryChartItem;
import com.soldalio.model.device.DeviceHistoryData;
import com.soldalio.model.device.DeviceHistoryDataPackage;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.device.MeterDataItem;
import com.soldalio.model.device.RealTimeDataResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.deviceinfo.IHistoryDataView;
import com.soldalio.utils.L;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HistoryDataPresenter extends BasePresenter<IHistoryDataView> {

    /**
     * Used by the constructor for both default bounds; the pattern has no milliseconds, so the end
     * bound prints as a whole second.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    //历史数据 起始结束时间给默认值
    private final String startTime;
    /**
     * Both bounds are fixed at construction to the current local day, 00:00:00 to 23:59:59. The
     * table and chart queries send these same values, so a presenter kept past midnight still
     * queries the day it was created.
     */
    private final String endTime;
    /**
     * Assigned only through setDevice; queryMeterDataItem and both history queries dereference it,
     * so it must be set before they run.
     */
    protected DeviceListResponse.Device mDevice;
    private String deviceId;
    /**
     * Collection type sent with the item and history requests; stays null until setTimeType is
     * called.
     */
    private String timeType;

    /**
     * Stores the device and copies its id into deviceId, so a later setDeviceId call replaces only
     * the id sent, while the other request fields still come from this device.
     */
    public void setDevice(DeviceListResponse.Device device) {
        mDevice = device;
        deviceId = device.getId();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    /**
     * Clears the hour, minute and second of now to get today's start, then adds one day and
     * subtracts one second: at 14:30:15 the start becomes 00:00:00, the next day's 00:00:00, and
     * then 23:59:59 of the same day.
     */
    public HistoryDataPresenter(){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 00);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        startTime = timeFormat.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH,1);
        calendar.add(Calendar.SECOND,-1);
        endTime = timeFormat.format(calendar.getTime());
    }

    /**
     * 监测数据 频率
     */
    public void getFrequency(){
        // Requests the T_DIC_ACQUISITIONFREQUENCY dictionary on an io thread and delivers on the
        // main thread; the view receives the response only when its code equals SUCCESS, otherwise
        // null.
        ApiManager.getRequest().getDicType("T_DIC_ACQUISITIONFREQUENCY").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<DicTypeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DicTypeResponse response) {
                        L.i("RealTimeDataPresenter---getFrequency---onSuccess---");
                        if (getView() == null) {
                            return;
                        }
                        if ("SUCCESS".equals(response.getCode())){
                            getView().setRequsetFrequencyResponse(response);
                        } else {
                            getView().setRequsetFrequencyResponse(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e("RealTimeDataPresenter---getFrequency---onError---e-->"+e.toString());
                        // Dismisses the shared progress dialog before the view check, so it closes
                        // even when the view is detached; the success path leaves the dialog as it
                        // is.
                        Utils.dimissProgressDialog();
                        if (getView() == null) {
                            return;
                        }
                        getView().setRequsetFrequencyResponse(null);
                    }
                });
    }

    /**
     * Fetches the data items for the device and passes the list, or null on a failed code or an
     * error, to setDataItemResponse.
     */
    public void queryMeterDataItem(){
        Map<String,String> map = new HashMap<>();
        map.put("deviceId",deviceId);
        // Collect way 03 sends fixed deviceType 00 and collectionType 02 and ignores timeType; any
        // other way sends the device's second level and the current timeType.
        if ("03".equals(mDevice.getCollectWay())) {
            map.put("deviceType","00");
            map.put("collectionType","02");
        } else {
            map.put("deviceType",mDevice.getSecondLevel());
            map.put("collectionType",timeType);
        }

        map.put("collectWay",mDevice.getCollectWay());
        map.put("itemType","01");
        // The body is this single map serialized as a one-element JSON array and sent as UTF-8
        // JSON.
        List<Map<String,String>> mapList = new ArrayList<>();
        mapList.add(map);
        RequestBody requestBody = RequestBody.create(GsonUtils.toJson(mapList),
                MediaType.parse("application/json; charset=utf-8"));
        ApiManager.getRequest().historyItemData(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<MeterDataItem>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<List<MeterDataItem>> response) {
                        if (getView() == null) {
                            return;
                        }
                        if (NetUtils.isRequestSuccess(response)) {
                            getView().setDataItemResponse(response.getData());
                        } else {
                            getView().setDataItemResponse(null);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setDataItemResponse(null);
                    }
                });
    }

    /* *****************************************历史数据**********************************************************************************
     *                                       表格信息查询
     * ****************************************************************************************************************************
     */
    public void queryDeviceHistoryData(final List<MeterDataItem> dataItems){
        // A null list sends nothing and leaves the view untouched; an empty list still sends the
        // request with an empty item string.
        if(dataItems == null){
            return;
        }
        // Joins the item codes with commas and then drops the trailing one, e.g. codes A, B, C
        // give A,B,C.
        StringBuilder stringBuilder = new StringBuilder();
        for(MeterDataItem meterDataItem : dataItems){
            stringBuilder.append(meterDataItem.getItemCode()).append(",");
        }
        if(stringBuilder.length() > 0){
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        // Always asks for page 1 with 20 rows inside the default day window.
        ApiManager.getRequest().queryDeviceHistoryData(deviceId, timeType, stringBuilder.toString(), startTime, endTime, 1, 20,mDevice.getSecondLevel(),mDevice.getCollectWay())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<DeviceHistoryData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<DeviceHistoryData> response) {
                        if (getView() == null) {
                            return;
                        }
                        if (NetUtils.isRequestSuccess(response)) {
                            // Attaches the caller's selected items to the returned data, so the
                            // view receives them together with the rows.
                            response.getData().setSelectDataItem(dataItems);
                            getView().setTableResponse(response.getData());
                        } else {
                            getView().setTableResponse(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setTableResponse(null);
                    }
                });
    }

    /* ***************************************************************历史数据******************************************************************************
     *                                       图表信息查询
     *******************************************************************************************************************************************
     */
    public void queryDeviceHistoryChartData(List<MeterDataItem> dataItems){
        // Same null rule and comma join as the table query; the chart endpoint returns a list of
        // items that is handed to setChartResponse unchanged.
        if(dataItems == null){
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for(MeterDataItem meterDataItem : dataItems){
            stringBuilder.append(meterDataItem.getItemCode()).append(",");
        }
        if(stringBuilder.length() > 0){
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        // Uses the same page 1, size 20 and default window as the table query.
        ApiManager.getRequest().queryDeviceHistoryChartData(deviceId, timeType, stringBuilder.toString(), startTime, endTime, 1, 20,mDevice.getSecondLevel(),mDevice.getCollectWay())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<DeviceHistoryChartItem>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<List<DeviceHistoryChartItem>> response) {
                        if (getView() == null) {
                            return;
                        }
                        if (NetUtils.isRequestSuccess(response)) {
                            getView().setChartResponse(response.getData());
                        } else {
                            getView().setChartResponse(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setChartResponse(null);
                    }
                });
    }

    /**
     * Fetches readings by date type for the given id and device type, limited to 20, with a
     * progress dialog shown over the host activity. A response with code SUCCESS goes to dealData;
     * anything else gives the view null.
     */
    public void getHistoryData(String dateType, String id, String deviceType){
        HashMap<String,Object> params = new HashMap<>();
        params.put("dateType",dateType);
        params.put("id",id);
        params.put("deviceType",deviceType);
        params.put("paramType","historyData");
        params.put("limit",20);
        // Casts the view to BaseFragment to reach its activity, so the attached view must be a
        // non-null BaseFragment at call time.
        Utils.showProgressDialog(((BaseFragment)getView()).getActivity());
        ApiManager.getRequest().getDeviceHistoryData(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<RealTimeDataResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RealTimeDataResponse response) {
                        L.i("RealTimeDataPresenter---onSuccess---");
                        // The dialog is closed before the view check, so it is dismissed on every
                        // outcome of this request.
                        Utils.dimissProgressDialog();
                        if (getView() == null) {
                            return;
                        }
                        if ("SUCCESS".equals(response.getCode())){
                            dealData(response.getData());
                        } else {
                            getView().setRealTimeDataResponse(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                        if (getView() == null) {
                            return;
                        }
                        getView().setRealTimeDataResponse(null);
                    }
                });
    }

    //处理数据
    private void dealData(List<RealTimeDataResponse.Data> dataList){
        // Builds the package on an io thread and delivers it on the main thread; a null or empty
        // list becomes an error, so the view receives null.
        Single.create((SingleOnSubscribe<DeviceHistoryDataPackage>) emitter -> {
            if (dataList != null && dataList.size() != 0) {
                //数据按9个为一组 分页显示数据
                List<List<RealTimeDataResponse.Data>> viewpagerDataList = new ArrayList<>();
                int pageSize = 9;//ViewPager每页显示数量
                // Ceiling division: 20 items give 20 % 9 = 2, so 20 / 9 + 1 = 3 pages holding 9, 9
                // and 2 items.
                int pageCount = dataList.size() % pageSize == 0 ? dataList.size() / pageSize : dataList.size() / pageSize + 1;
                for (int i = 0; i < pageCount; i++) {//按9个为一组 分页显示数据
                    viewpagerDataList.add(getViewPagerData(i, dataList));
                }
                //获取时间和时间列表
                DeviceHistoryDataPackage deviceHistoryDataPackage = new DeviceHistoryDataPackage();
                // Fills the time lists first; the page groups are then attached to the same
                // package before it is emitted.
                setTimeListData(deviceHistoryDataPackage, dataList);
                deviceHistoryDataPackage.setViewpagerDataList(viewpagerDataList);
                emitter.onSuccess(deviceHistoryDataPackage);
            } else {
                emitter.onError(new Throwable("data is NULL"));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DeviceHistoryDataPackage>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DeviceHistoryDataPackage deviceHistoryDataPackage) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setRealTimeDataResponse(deviceHistoryDataPackage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e("HistoryDataPresenter---dealData---onError:" + e);
                        if (getView() == null) {
                            return;
                        }
                        getView().setRealTimeDataResponse(null);
                    }
                });
    }

    /*
     * 获取时间列表
     * @param deviceHistoryDataPackage
     * @param dataList
     */
    private void setTimeListData(DeviceHistoryDataPackage deviceHistoryDataPackage, List<RealTimeDataResponse.Data> dataList) {
        // Leaves the package untouched on null or empty input; dealData only calls it with a
        // non-empty list.
        if (deviceHistoryDataPackage == null || dataList == null || dataList.size() == 0) {
            return;
        }
        List<String> timeListComplete = new ArrayList<>();
        List<String> timeListRecent = new ArrayList<>();
        // Only the first entry whose inner list has at least 8 rows supplies the times, and the
        // break skips the rest. If no entry qualifies, both lists stay empty.
        for (RealTimeDataResponse.Data data : dataList) {
            if (data != null && data.getRteqDizbList() != null && data.getRteqDizbList().size() >= 8) {
                List<LinkedHashMap<String, String>> timeListTemp = data.getRteqDizbList();
                for (int i = 0; i < timeListTemp.size(); i++) {
                    // A row without a readdate key adds an empty string, so positions stay aligned
                    // with the rows.
                    timeListComplete.add(timeListTemp.get(i).containsKey("readdate") ? timeListTemp.get(i).get("readdate") : "");
                }
                Collections.reverse(timeListComplete);//倒序显示时间列表
                // Takes the last 8 of the reversed list, which are the first 8 original rows in
                // reverse order. For rows d0..d9 the reversed list is d9..d0, start is 2, and the
                // recent list is d7..d0. The size check above keeps start at zero or more.
                int start = timeListComplete.size() - 8;
                int end = timeListComplete.size();
                for (int i = start; i < end; i++) {
                    timeListRecent.add(timeListComplete.get(i));
                }
                break;
            }
        }
        deviceHistoryDataPackage.setTimeListComplete(timeListComplete);
        deviceHistoryDataPackage.setTimeListRecent(timeListRecent);
    }

    /**
     * viewpager 分页获取数据
     */
    private List<RealTimeDataResponse.Data> getViewPagerData(int currentPage, List<RealTimeDataResponse.Data> dataList){
        // Returns page currentPage of at most 9 items, clipped at the list end: page 2 of 20 items
        // spans indexes 18 to 26 but stops after 19, giving 2 items.
        int pageSize = 9;
        int start = currentPage * pageSize;
        int end = (currentPage + 1) * pageSize;
        List<RealTimeDataResponse.Data> dataItems = new ArrayList<>();
        for (int i = start; i < end && i < dataList.size(); i++) {
            dataItems.add(dataList.get(i));
        }
        return dataItems;
    }
}
