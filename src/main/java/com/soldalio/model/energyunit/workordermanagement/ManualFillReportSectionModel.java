/*
 * Holds the rows of one manual fill report section and fetches fill history for its first selected
 * row. loadData must run first: it fills both row lists and stamps each row with this section's
 * index. loadHistoryData then posts that row's itemCode with the work order and operation ids,
 * stores the reply in historyInfo and calls the listener once on every path.
 */
package com.soldalio.model.energyunit.workordermanagement;

import com.blankj.utilcode.util.GsonUtils;
import com.soldalio.net.ApiManager;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ManualFillReportSectionModel implements Serializable {

    public int sectionIndex;
    public String  sectionTitle;
    public List<ManualFillReportResponse.ManualFillReportDataItem> currAllRowArray = new ArrayList<>();
    /**
     * Selected rows plus one trailing blank row that holds only sectionIndex; after loadData it is
     * [first row, blank], or just [blank] when data is null or empty.
     */
    public List<ManualFillReportResponse.ManualFillReportDataItem> itemSelectedRowArray = new ArrayList<>();
    /**
     * Latest history reply; null when the request was skipped or failed, or when the reply was
     * null.
     */
    public ManualFillHistoryResponse.HistoryInfo historyInfo = null;
    // The "update unit consumption" switch of this section, "yes" until the user turns it off.
    public boolean cascadeUpdate = true;

    /**
     * Example: three rows give three entries in currAllRowArray and two in itemSelectedRowArray.
     * The row objects passed in are shared, so their sectionIndex is changed in place.
     */
    public void loadData(List<ManualFillReportResponse.ManualFillReportDataItem> data) {
        currAllRowArray.clear();
        if(data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                ManualFillReportResponse.ManualFillReportDataItem itemData = data.get(i);
                itemData.sectionIndex = this.sectionIndex;
            }
            currAllRowArray.addAll(data);
        }
        itemSelectedRowArray.clear();
        if(data != null && data.size() > 0) {
            ManualFillReportResponse.ManualFillReportDataItem itemData = data.get(0);
            if(itemData != null) {
                itemSelectedRowArray.add(itemData);
            }
        }
        ManualFillReportResponse.ManualFillReportDataItem emptyItem = new ManualFillReportResponse.ManualFillReportDataItem();
        emptyItem.sectionIndex = this.sectionIndex;
        itemSelectedRowArray.add(emptyItem);
    }

    public void refreshAddItem(ManualFillReportResponse.ManualFillReportDataItem itemData, int position) {
        // position must lie in 0..size-1, or List.remove throws IndexOutOfBoundsException.
        itemSelectedRowArray.remove(position);
    }


    public void loadHistoryData(String workOrderId, String operationId, CompletionListener listener) {
        ManualFillReportResponse.ManualFillReportDataItem itemData = itemSelectedRowArray.size() > 0 ? itemSelectedRowArray.get(0) : null;

        String dataCode = Utils.getStr(itemData != null ? itemData.itemCode : null, "");
        // The blank row has no itemCode, so it takes this path: no request is sent, history is
        // cleared and the listener is called right away on the calling thread.
        if(itemData == null || dataCode.length() == 0) {
            this.historyInfo = null;
            if(listener != null) {
                listener.onComplete();
            }
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("workOrderId", workOrderId);
        params.put("operationId", operationId);
        params.put("dataCode", dataCode);
        String jsonData = GsonUtils.toJson(params);
        RequestBody body = RequestBody.create(jsonData, MediaType.parse("application/json; charset=utf-8"));
        // Work runs on the io scheduler and results arrive on the Android main thread, where
        // historyInfo and the listener are updated.
        ApiManager.getRequest().workOrderManualHistory(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ManualFillHistoryResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ManualFillHistoryResponse response) {
                        Utils.dimissProgressDialog();

                        // Cleared first so that a null response leaves no history from an earlier
                        // call.
                        ManualFillReportSectionModel.this.historyInfo = null;
                        if (response != null) {
                            ManualFillReportSectionModel.this.historyInfo = response.getData();
                        }

                        if(listener != null) {
                            listener.onComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.xylDebug(e.getLocalizedMessage());
                        // Failure is only logged, so callers see the same outcome as an empty
                        // reply.
                        ManualFillReportSectionModel.this.historyInfo = null;

                        if(listener != null) {
                            listener.onComplete();
                        }
                    }
                });
    }

    public  interface CompletionListener {
        public void onComplete();
    }
}
