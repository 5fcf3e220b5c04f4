/*
 * Polls one device's real-time readings on a repeating timer and hands them to the view in pages
 * of nine. startGetRealTime posts a message to the Handler, which calls getRealTimeData with the
 * current collectionType. On success or failure, each request posts the same message again after
 * currFrequency milliseconds, so polling goes on until stopRealTime removes it, an empty id or
 * type ends it, or a reply finds the view gone. Successful replies go through dealData, which
 * merges them into dataMap on an io thread, records whether the item set changed, and splits the
 * result into pages. setFrequencys converts the configured seconds and minutes to milliseconds,
 * and setFrequency picks one of them per request.
 */
package com.soldalio.presenter.deviceinfo;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.soldalio.base.BaseFragment;
import com.soldalio.base.BasePresenter;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.device.RealTimeDataResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.deviceinfo.IRealTimeDataView;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RealTimeDataPresenter extends BasePresenter<IRealTimeDataView> {

    /**
     * Set by the caller before polling starts; while collectionType or deviceId is empty, the
     * Handler sends no request.
     */
    public String deviceId;
    public String collectionType;
    public String secondLevel;
    /**
     * A value of "03" makes every request send dateType "01", whatever collection type was passed
     * in.
     */
    public String collecyWay;
    /**
     * Keyed by item id; the LinkedHashMap keeps first-insertion order, so items hold their page
     * positions from poll to poll while their values are replaced.
     */
    private Map<String, RealTimeDataResponse.Data> dataMap = new LinkedHashMap<>();
    /**
     * Reset and set during dealData's io work and read in its main-thread callback, where it tells
     * the view whether the set of items changed.
     */
    private boolean isDataCountChanged = false;//数据条目变化
    private static final int HANDLER_REALTIME_REQUEST = 10;

    /**
     * After this, the next dealData pass sees an empty map and reports the data as changed.
     */
    public void clearData() {
        dataMap.clear();
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * presenter, and handleMessage runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HANDLER_REALTIME_REQUEST) {
                // Returning without a request also posts nothing new, so the polling loop stops
                // here until startGetRealTime is called again.
                if (TextUtils.isEmpty(collectionType) || TextUtils.isEmpty(deviceId)) {
                    return;
                } else {
                    getRealTimeData(collectionType);
                }
            }
        }
    };
    /**
     * Milliseconds between polls; each getRealTimeData call overwrites it through setFrequency.
     */
    private long currFrequency = 5000L;

    /**
     * Casts the view to BaseFragment to get an Activity for the progress dialog, so the view must
     * be a BaseFragment. The dictionary request runs on an io thread and replies on the main
     * thread; a non-SUCCESS code or an error reaches the view as null.
     */
    public void getFrequency() {
        Utils.showProgressDialog(((BaseFragment) getView()).getActivity());
        Single<DicTypeResponse> dicTypeResponseSingle = ApiManager.getRequest().getDicType("T_DIC_ACQUISITIONFREQUENCY");
        dicTypeResponseSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<DicTypeResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(DicTypeResponse dicTypeResponse) {
                L.i("RealTimeDataPresenter---getFrequency---onSuccess---");
                if (getView() == null) {
                    return;
                }

                if ("SUCCESS".equals(dicTypeResponse.getCode())) {
                    getView().setRequsetFrequencyResponse(dicTypeResponse);
                } else {
                    getView().setRequsetFrequencyResponse(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                Utils.dimissProgressDialog();
                if (getView() == null) {
                    return;
                }
                getView().setRequsetFrequencyResponse(null);
            }
        });
    }


    /**
     * The interval is chosen from the type passed in, before the "03" override. For example, type
     * "02" with collecyWay "03" waits the minute interval but requests dateType "01"; because the
     * field now holds "01", the next Handler-driven poll passes "01" and switches to the second
     * interval.
     */
    public void getRealTimeData(String collcetionType) {
        this.collectionType = collcetionType;
        setFrequency(collectionType);
        if ("03".equals(collecyWay)) {//采集方式为03时，dateType固定传01
            this.collectionType = "01";
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", deviceId);
        params.put("dateType", this.collectionType);
        params.put("deviceType", secondLevel);
        params.put("collectWay", collecyWay);
        params.put("paramType", "realTime");
        Single<RealTimeDataResponse> single = ApiManager.getRequest().getDeviceRealTimeData(params);
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<RealTimeDataResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(RealTimeDataResponse response) {
                L.i("RealTimeDataPresenter---onSuccess---");
                // The view is gone, so removing the pending message ends the loop and nothing is
                // posted again.
                if (getView() == null) {
                    if (mHandler != null) {
                        mHandler.removeMessages(HANDLER_REALTIME_REQUEST);
                    }
                    return;
                }

                // On SUCCESS, the next poll is scheduled by dealData's observer, after paging has
                // finished.
                if ("SUCCESS".equals(response.getCode())) {
                    List<RealTimeDataResponse.Data> dataList = response.getData();
                    dealData(dataList);
                } else {
                    // Removing before sending keeps at most one poll pending; two pending messages
                    // would double the polling rate.
                    mHandler.removeMessages(HANDLER_REALTIME_REQUEST);
                    mHandler.sendEmptyMessageDelayed(HANDLER_REALTIME_REQUEST, currFrequency);

                    getView().setRealTimeDataResponse(null, false);
                    Utils.dimissProgressDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors also reschedule, so a failed request is retried after the same interval.
                // Here the re-post comes before the view check, so one more poll runs, and its
                // reply stops the loop if the view is still gone.
                mHandler.removeMessages(HANDLER_REALTIME_REQUEST);
                mHandler.sendEmptyMessageDelayed(HANDLER_REALTIME_REQUEST, currFrequency);


                Utils.dimissProgressDialog();
                if (getView() == null) {
                    return;
                }
                getView().setRealTimeDataResponse(null, false);
            }
        });
    }

    /**
     * Runs the merge and paging on an io thread and delivers pages on the main thread. Both
     * callbacks reschedule the next poll.
     */
    private void dealData(List<RealTimeDataResponse.Data> dataList) {

        Single<List<List<RealTimeDataResponse.Data>>> single = Single.create(new SingleOnSubscribe<List<List<RealTimeDataResponse.Data>>>() {
            @Override
            public void subscribe(SingleEmitter<List<List<RealTimeDataResponse.Data>>> emitter) throws Throwable {

                // Cleared at the start of every pass, so the flag describes only this response.
                isDataCountChanged = false;

                // An empty or null list goes to the error callback, which reschedules the poll and
                // sends null to the view.
                if (dataList == null || dataList.size() == 0) {
                    emitter.onError(new Throwable("data is NULL"));
                    return;
                }
                // The first data after start or clearData always counts as changed.
                if (dataMap.size() == 0) {

                    isDataCountChanged = true;

                }
                // put replaces the value for an id already present and keeps its original
                // position.
                for (RealTimeDataResponse.Data entity : dataList) {
                    dataMap.put(entity.getId(), entity);

                }
                L.debug(String.format("testtest---ddataMap.size():%s----ataList.size():%s", dataMap.size(), dataList.size()));


                // Compares the merged map with the incoming list. For example, the map holds A,B,C
                // and the list holds A,B: the merged size 3 differs from 2, so the map is rebuilt
                // from the list alone, dropping C, and the change is flagged.
                if (dataMap.size() != dataList.size()) {
                    isDataCountChanged = true;
                    dataMap.clear();
                    for (RealTimeDataResponse.Data entity : dataList) {

                        dataMap.put(entity.getId(), entity);
                    }

                }

                // The response's own list is emptied and refilled in map order, so later code sees
                // items in first-seen order.
                dataList.clear();
                Set<Map.Entry<String, RealTimeDataResponse.Data>> entrySet = dataMap.entrySet();
                for (Map.Entry<String, RealTimeDataResponse.Data> item : entrySet) {

                    dataList.add(item.getValue());
                }

                List<List<RealTimeDataResponse.Data>> dataHandlerList = new ArrayList<>();
                final int PAGE_SIZE = 9;
                int temp;
                // Page count is the ceiling of size/9: 20 items give 20/9 = 2 remainder 2, so 3
                // pages of 9, 9 and 2, while 18 items give exactly 2.
                if (dataList.size() % PAGE_SIZE == 0) {
                    temp = dataList.size() / PAGE_SIZE;
                } else {
                    temp = dataList.size() / PAGE_SIZE + 1;
                }
                for (int i = 0; i < temp; i++) {
                    List<RealTimeDataResponse.Data> tempDataList = getViewPagerData(i, dataList);
                    dataHandlerList.add(tempDataList);
                }
                emitter.onSuccess(dataHandlerList);
            }
        });

        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<List<RealTimeDataResponse.Data>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<List<RealTimeDataResponse.Data>> dataList) {
                Utils.dimissProgressDialog();
                if (getView() == null) {
                    if (mHandler != null) {
                        mHandler.removeMessages(HANDLER_REALTIME_REQUEST);
                    }
                    return;
                }
                // The next poll is queued before the view is updated, so an exception in the view
                // would not stop the loop.
                mHandler.removeMessages(HANDLER_REALTIME_REQUEST);
                mHandler.sendEmptyMessageDelayed(HANDLER_REALTIME_REQUEST, currFrequency);
                getView().setRealTimeDataResponse(dataList, isDataCountChanged);

            }

            @Override
            public void onError(Throwable e) {
                // Also reached for the "data is NULL" case, so an empty reply keeps polling.
                Utils.dimissProgressDialog();
                mHandler.removeMessages(HANDLER_REALTIME_REQUEST);
                mHandler.sendEmptyMessageDelayed(HANDLER_REALTIME_REQUEST, currFrequency);

                if (getView() == null) {
                    return;
                }
                getView().setRealTimeDataResponse(null, false);
            }
        });
    }

    /**
     * Returns one slice of up to nine items. For example, page 2 of 20 items gives begin 18 and
     * end 27, and the size check keeps only indexes 18 and 19; a page past the end gives an empty
     * list.
     */
    private List<RealTimeDataResponse.Data> getViewPagerData(int page, List<RealTimeDataResponse.Data> dataList) {
        final int PAGE_SIZE = 9;// 每页要显示的数据量
        // 要显示的数据的起始位置
        int begin = PAGE_SIZE * page;
        // 要显示的数据的结束位置(不包含)
        int end = (page + 1) * PAGE_SIZE;
        List<RealTimeDataResponse.Data> selectedList = new ArrayList<>();
        for (int i = begin; i < end; i++) {
            if (i < dataList.size()) {
                // 将数据包含在滚动的页中。
                selectedList.add(dataList.get(i));
            }
        }
        return selectedList;
    }

    /**
     * Any value other than "01", including null, uses the minute interval.
     */
    public void setFrequency(String collectionType) {
        if ("01".equals(collectionType)) {//秒钟
            currFrequency = secondFrequencyLong;
        } else if ("02".equals(collectionType)) {//分钟
            currFrequency = minuteFrequencyLong;
        } else {
            currFrequency = minuteFrequencyLong;
        }
    }

    /**
     * In milliseconds; both stay 0 until setFrequencys runs, which would make polls follow each
     * other with no delay.
     */
    private long secondFrequencyLong, minuteFrequencyLong;

    /**
     * Empty strings default to 5 seconds and 1 minute; for example "10" and "2" give 10000 and
     * 120000 ms. Non-numeric text makes Integer.valueOf throw NumberFormatException.
     */
    public void setFrequencys(String secondFrequency, String minuteFrequency) {
        if (TextUtils.isEmpty(secondFrequency)) {
            secondFrequency = "5";
        }
        if (TextUtils.isEmpty(minuteFrequency)) {
            minuteFrequency = "1";
        }
        // The 1000L factor makes the product a long.
        secondFrequencyLong = Integer.valueOf(secondFrequency) * 1000L;
        minuteFrequencyLong = Integer.valueOf(minuteFrequency) * 60 * 1000L;
    }

    /**
     * Only the pending message is removed; a request already in flight still posts a new poll when
     * it completes.
     */
    public void stopRealTime() {
        if (null != mHandler) {
            mHandler.removeMessages(HANDLER_REALTIME_REQUEST);
        }

    }

    /**
     * Removes any pending poll before sending one for immediate handling, so repeated calls do not
     * start parallel loops.
     */
    public void startGetRealTime() {
        if (null != mHandler) {
            mHandler.removeMessages(HANDLER_REALTIME_REQUEST);
            mHandler.sendEmptyMessage(HANDLER_REALTIME_REQUEST);
        }
    }
}
