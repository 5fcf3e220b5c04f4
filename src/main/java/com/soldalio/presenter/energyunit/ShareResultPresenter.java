/*
 * Loads two dictionaries, fee types and then coefficient types, and fetches the share result for
 * the options the user picks. It measures text so that each of the four table columns is as wide
 * as its widest cell, but never narrower than 100dp. sendNullResponse pushes an empty, measured
 * result so the table is cleared before loading and after any failure. The dictionary chain relies
 * on typeDataRequestCount, which getTimeTypeAndDataTypeData resets before starting.
 */
package com.soldalio.presenter.energyunit;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.widget.TextView;

import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.energyunit.ShareResultResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.energyunit.IShareResultView;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ShareResultPresenter extends BasePresenter<IShareResultView> {

    // Number of dictionary requests made so far: 1 loads the fee types, 2 loads the coefficient types
    private int typeDataRequestCount = 0;
    private List<DicTypeResponse.DicType> feeTypeData;
    private List<DicTypeResponse.DicType> coefficientTypeData;

    /**
     * Starts the dictionary chain at the fee types; the counter reset lets the first response be
     * stored as fee data.
     */
    public void getTimeTypeAndDataTypeData(String orgId) {
        typeDataRequestCount = 0;
        getTypeData(orgId, "T_DIC_ACCOUNTTYPE");
    }

    /**
     * Clears the table, shows the dialog and increments the counter before sending the request, so
     * the response handler can tell which list it received. For example, the first call raises the
     * count to 1 and stores fee types, then requests coefficient types; that call raises it to 2
     * and sends both lists to the view. It returns early without counting if the view is gone.
     */
    public void getTypeData(String orgId, String typeFlag) {
        sendNullResponse();
        if (getView() == null) {
            return;
        }
        Utils.showProgressDialog((BaseActivity) getView());
        typeDataRequestCount += 1;
        ApiManager.getRequest().getDicType(typeFlag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DicTypeResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull DicTypeResponse response) {
                        if (getView() == null) {
                            return;
                        }
                        if ("SUCCESS".equals(response.getCode())) {
                            if (typeDataRequestCount == 1) {
                                feeTypeData = response.getData();
                            } else if (typeDataRequestCount == 2) {
                                coefficientTypeData = response.getData();
                            }
                            L.debug("getTypeData---typeDataRequestCount:" + typeDataRequestCount);
                            // Once both lists are stored the chain stops; otherwise the
                            // coefficient dictionary is requested next with the same org id.
                            if (typeDataRequestCount >= 2) {
                                getView().setTypeDataResponse(feeTypeData, coefficientTypeData);
                                return;
                            }
                            getTypeData(orgId, "T_DIC_COEFFICIENTTYPE");
                            return;
                        }
                        sendNullResponse();
                        Utils.dimissProgressDialog();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        sendNullResponse();
                        Utils.dimissProgressDialog();
                    }
                });
    }

    /**
     * Each argument is sent under the server's key: orgId as costRuleId, costTypeCode as costType,
     * shareRuleId as energyUnitId, coefficientTypeCode as factorType, selectedTime as readd and
     * dataTypeCode as type.
     */
    public void queryShareResultHomeData(String orgId, String shareRuleId, String selectedTime, String costTypeCode, String coefficientTypeCode, String dataTypeCode) {
        Utils.showProgressDialog((BaseActivity) getView());
        Map<String, String> requestParameterMap = new HashMap<>();
        requestParameterMap.put("costRuleId", orgId);
        requestParameterMap.put("costType", costTypeCode);
        requestParameterMap.put("energyUnitId", shareRuleId);
        requestParameterMap.put("factorType", coefficientTypeCode);
        requestParameterMap.put("readd", selectedTime);
        requestParameterMap.put("type", dataTypeCode);
        ApiManager.getRequest().queryShareResultData(requestParameterMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ShareResultResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull ShareResultResponse response) {
                        Utils.dimissProgressDialog();
                        if (getView() == null) {
                            return;
                        }
                        if ("SUCCESS".equals(response.getCode())) {
                            List<ShareResultResponse.Data> data = response.getData();
                            // An empty list clears the table; when results exist only the first
                            // Data is measured and shown.
                            if (data.size() == 0) {
                                sendNullResponse();
                                return;
                            }
                            initItemMaxWidth(data.get(0));
                            getView().setFinalDataResponse(data.get(0));
                            return;
                        }
                        sendNullResponse();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        sendNullResponse();
                        Utils.dimissProgressDialog();
                    }
                });
    }

    /**
     * Sends a freshly built empty Data, with column widths already computed, so the view always
     * gets a result it can lay out.
     */
    private void sendNullResponse () {
        if (getView() == null) {
            return;
        }
        ShareResultResponse.Data nullData = new ShareResultResponse.Data();
        initItemMaxWidth(nullData);
        getView().setFinalDataResponse(nullData);
    }

    /**
     * Measures each row's four cells (org name, getZygdd, getBackyl, getBackfy) with a 13sp
     * TextView built on the view's context, passing each size to fillItemWidthData for the
     * matching column slot 0 to 3. The resulting widths are stored on sourceData.
     */
    private void initItemMaxWidth(ShareResultResponse.Data sourceData) {
        List<ShareResultResponse.Item> data = sourceData.getInitList();
        int[] maxItemWidth = new int[4];
        TextView textView = new TextView((Context) getView());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        final WeakReference<TextView> WEAK_REF_TEXT = new WeakReference<>(textView);
        for (int i = 0; i < data.size(); i++) {
            if (WEAK_REF_TEXT.get() == null) {
                return;
            }
            int[] nameRect = Utils.getTextWidthAndHeight(WEAK_REF_TEXT.get(), data.get(i).getOrgName());
            Utils.fillItemWidthData(nameRect, 0, maxItemWidth, 0);

            int[] useRect = Utils.getTextWidthAndHeight(WEAK_REF_TEXT.get(), data.get(i).getZygdd());
            Utils.fillItemWidthData(useRect, 1, maxItemWidth, 0);

            int[] lastRect = Utils.getTextWidthAndHeight(WEAK_REF_TEXT.get(), data.get(i).getBackyl());
            Utils.fillItemWidthData(lastRect, 2, maxItemWidth, 0);

            int[] proportionRect = Utils.getTextWidthAndHeight(WEAK_REF_TEXT.get(), data.get(i).getBackfy());
            Utils.fillItemWidthData(proportionRect, 3, maxItemWidth, 0);
        }
        // When sum data is present, the column headers, with their units in brackets, are measured
        // too so the headers fit as well.
        if (sourceData.getSumData() != null) {
            int[] nameRect = Utils.getTextWidthAndHeight(WEAK_REF_TEXT.get(), App.context.getString(R.string.share_energy_unit_name));
            Utils.fillItemWidthData(nameRect, 0, maxItemWidth, 0);

            int[] usePercentRect = Utils.getTextWidthAndHeight(WEAK_REF_TEXT.get(), Utils.addBracket(App.context.getString(R.string.consumption_before_share), sourceData.getSumData().getEnergyConsumptionUnit()));
            Utils.fillItemWidthData(usePercentRect, 1, maxItemWidth, 0);

            int[] useCostRect = Utils.getTextWidthAndHeight(WEAK_REF_TEXT.get(), Utils.addBracket(App.context.getString(R.string.energy_consumption_after_share0), sourceData.getSumData().getEnergyConsumptionUnit()));
            Utils.fillItemWidthData(useCostRect, 2, maxItemWidth, 0);

            int[] lastCostRect = Utils.getTextWidthAndHeight(WEAK_REF_TEXT.get(), Utils.addBracket(App.context.getString(R.string.cost_after_share0), sourceData.getSumData().getCostUnit()));
            Utils.fillItemWidthData(lastCostRect, 3, maxItemWidth, 0);
        }
        // Raises any column narrower than 100dp to 100dp. For example, on a screen where 100dp is
        // 300px, a column measured at 210 becomes 300, while one at 420 stays at 420.
        int baseItemWidth = AutoSizeUtils.dp2px(App.context, 100);
        for (int i = 0; i < maxItemWidth.length; i++) {
            if (maxItemWidth[i] < baseItemWidth) {
                maxItemWidth[i] = baseItemWidth;
            }
        }
        L.debug("initItemMaxWidth---2---maxItemWidth:" + Arrays.toString(maxItemWidth));
        sourceData.setMaxItemWidth(maxItemWidth);
    }

    /**
     * Computes column widths from the header texts alone, with null units passed to addBracket,
     * and applies the same 100dp floor. It returns a new array and leaves the presenter's state
     * unchanged.
     */
    public int[] getDefaultItemWidth() {
        int[] maxItemWidth = new int[4];
        TextView textView = new TextView((Context) getView());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        final WeakReference<TextView> WEAK_REF_TEXT = new WeakReference<>(textView);
        int[] nameRect = Utils.getTextWidthAndHeight(WEAK_REF_TEXT.get(), App.context.getString(R.string.share_energy_unit_name));
        Utils.fillItemWidthData(nameRect, 0, maxItemWidth, 0);

        int[] usePercentRect = Utils.getTextWidthAndHeight(WEAK_REF_TEXT.get(), Utils.addBracket(App.context.getString(R.string.consumption_before_share), null));
        Utils.fillItemWidthData(usePercentRect, 1, maxItemWidth, 0);

        int[] useCostRect = Utils.getTextWidthAndHeight(WEAK_REF_TEXT.get(), Utils.addBracket(App.context.getString(R.string.energy_consumption_after_share0), null));
        Utils.fillItemWidthData(useCostRect, 2, maxItemWidth, 0);

        int[] lastCostRect = Utils.getTextWidthAndHeight(WEAK_REF_TEXT.get(), Utils.addBracket(App.context.getString(R.string.cost_after_share0), null));
        Utils.fillItemWidthData(lastCostRect, 3, maxItemWidth, 0);

        int baseItemWidth = AutoSizeUtils.dp2px(App.context, 100);
        for (int i = 0; i < maxItemWidth.length; i++) {
            if (maxItemWidth[i] < baseItemWidth) {
                maxItemWidth[i] = baseItemWidth;
            }
        }
        L.debug("initItemMaxWidth---2---maxItemWidth:" + Arrays.toString(maxItemWidth));
        return maxItemWidth;
    }
}
