/*
 * Loads one patrol plan by id and turns it into titled rows for a detail screen, with one row list
 * for each of three plan kinds chosen by the codes "11", "22" and "33". A query method fetches the
 * plan on an io thread, switches back to the Android main thread, and hands the result to
 * getListData, which casts it by the stored planType and builds the rows. planType is the only
 * shared state, and it must match the class of the plan being converted. Any failure, unknown code
 * or null plan reaches the view as setListData(null).
 */
package com.soldalio.presenter.patrol;

import com.soldalio.R;
import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.interfaces.IPlan;
import com.soldalio.model.patrol.DefectPlan;
import com.soldalio.model.patrol.ExperimentPlan;
import com.soldalio.model.patrol.MaintenancePlan;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.IPlanDetailView;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PlanDetailPresenter extends BasePresenter<IPlanDetailView> {
    /**
     * Selects both the row builder and the cast used in getListData, so it must name the concrete
     * class of whatever plan is passed in or returned by the pending request.
     */
    private String planType;

    /**
     * Defaults to the defect code, so queryDefect or getListData with a DefectPlan works without
     * setPlanType.
     */
    public PlanDetailPresenter() {
        planType = "11";
    }

    /**
     * Must be called before getListData or a direct query* call whose plan kind differs from the
     * current value; queryData sets it itself.
     */
    public void setPlanType(String planType) {
        this.planType = planType;
    }

    /**
     * Returns null for a null plan or an unrecognised planType, otherwise a fresh list from the
     * matching builder.
     */
    public List<ListData> getListData(IPlan iPlan) {
        if (iPlan == null) {
            return null;
        }

        List<ListData> list = null;
        // planType must be non-null, since switching on a null String throws NullPointerException,
        // and a code that does not match the plan's class (e.g. "22" with a DefectPlan) throws
        // ClassCastException at the cast.
        switch (planType) {
            case "11":
                DefectPlan defectPlan = (DefectPlan) iPlan;
                list = getDefectListData(defectPlan);
                break;
            case "22":
                ExperimentPlan experimentPlan = (ExperimentPlan) iPlan;
                list = getExperimentListData(experimentPlan);
                break;
            case "33":
                MaintenancePlan maintenancePlan = (MaintenancePlan) iPlan;
                list = getMaintenanceListData(maintenancePlan);
                break;
        }
        return list;
    }

    /**
     * Builds ten rows: device, unit, find source, finder, find date, finder's organisation, defect
     * part, nature, type and content.
     */
    private List<ListData> getDefectListData(DefectPlan iPlan) {
        if (iPlan == null) {
            return null;
        }
        List<ListData> list = new ArrayList<>();
        ListData deviceNameItem;
        ListData unitNameItem;
        ListData findSourceItem;
        ListData findPersonItem;
        ListData findTimeItem;
        ListData findPersonOrgItem;
        ListData defectPositionItem;
        ListData defectPropertiesItem;
        ListData defectTypeItem;
        ListData defectContentItem;
        // The language is read on every call, so rows built after a language change use the new
        // labels while each row value stays the raw field from the plan, which may be null.
        if (LanguageManager.isEnglish()) {
            deviceNameItem = new ListData(Utils.getString(R.string.device_name0_en), iPlan.getDeviceName());
            unitNameItem = new ListData(Utils.getString(R.string.energy_unit_en), iPlan.getOrgName());
            findSourceItem = new ListData(Utils.getString(R.string.find_source_en), iPlan.getFindSourceName());
            findPersonItem = new ListData(Utils.getString(R.string.find_person_en), iPlan.getFindPerson());
            findTimeItem = new ListData(Utils.getString(R.string.find_time_en), iPlan.getFindDate());
            findPersonOrgItem = new ListData(Utils.getString(R.string.find_org_of_person_en), iPlan.getFindPersonOrgName());
            defectPositionItem = new ListData(Utils.getString(R.string.defect_location0_en), iPlan.getDefectPartName());
            defectPropertiesItem = new ListData(Utils.getString(R.string.defect_nature0_en), iPlan.getDefectNatureName());
            defectTypeItem = new ListData(Utils.getString(R.string.defect_classify0_en), iPlan.getDefectTypeName());
            defectContentItem = new ListData(Utils.getString(R.string.defect_content0_en), iPlan.getDefectContent());
        } else {
            deviceNameItem = new ListData(Utils.getString(R.string.device_name0), iPlan.getDeviceName());
            unitNameItem = new ListData(Utils.getString(R.string.energy_unit), iPlan.getOrgName());
            findSourceItem = new ListData(Utils.getString(R.string.find_source), iPlan.getFindSourceName());
            findPersonItem = new ListData(Utils.getString(R.string.find_person), iPlan.getFindPerson());
            findTimeItem = new ListData(Utils.getString(R.string.find_time), iPlan.getFindDate());
            findPersonOrgItem = new ListData(Utils.getString(R.string.find_org_of_person), iPlan.getFindPersonOrgName());
            defectPositionItem = new ListData(Utils.getString(R.string.defect_location0), iPlan.getDefectPartName());
            defectPropertiesItem = new ListData(Utils.getString(R.string.defect_nature0), iPlan.getDefectNatureName());
            defectTypeItem = new ListData(Utils.getString(R.string.defect_classify0), iPlan.getDefectTypeName());
            defectContentItem = new ListData(Utils.getString(R.string.defect_content0), iPlan.getDefectContent());
        }

        // The order of these adds is the order of the rows handed to the view; both language
        // branches share it.
        list.add(deviceNameItem);
        list.add(unitNameItem);
        list.add(findSourceItem);
        list.add(findPersonItem);
        list.add(findTimeItem);
        list.add(findPersonOrgItem);
        list.add(defectPositionItem);
        list.add(defectPropertiesItem);
        list.add(defectTypeItem);
        list.add(defectContentItem);
        return list;
    }

    /**
     * Builds five rows: device, unit, maintenance type, planned start date and maintenance
     * content, labelled in English or the default language.
     */
    private List<ListData> getMaintenanceListData(MaintenancePlan iPlan) {
        if (iPlan == null) {
            return null;
        }

        List<ListData> list = new ArrayList<>();
        ListData deviceNameItem;
        ListData unitNameItem;
        ListData maintenanceTypeItem;
        ListData startTimeItem;
        ListData contentItem;
        if (LanguageManager.isEnglish()) {
            deviceNameItem = new ListData(Utils.getString(R.string.device_name0_en), iPlan.getDeviceName());
            unitNameItem = new ListData(Utils.getString(R.string.energy_unit_en), iPlan.getOrgName());
            maintenanceTypeItem = new ListData(Utils.getString(R.string.maintenance_type_en), iPlan.getReconTypeName());
            startTimeItem = new ListData(Utils.getString(R.string.plan_start_time0_en), iPlan.getReconDate());
            contentItem = new ListData(Utils.getString(R.string.maintenance_content_en), iPlan.getReconContent());
        } else {
            deviceNameItem = new ListData(Utils.getString(R.string.device_name0), iPlan.getDeviceName());
            unitNameItem = new ListData(Utils.getString(R.string.energy_unit), iPlan.getOrgName());
            maintenanceTypeItem = new ListData(Utils.getString(R.string.maintenance_type), iPlan.getReconTypeName());
            startTimeItem = new ListData(Utils.getString(R.string.plan_start_time0), iPlan.getReconDate());
            contentItem = new ListData(Utils.getString(R.string.maintenance_content), iPlan.getReconContent());
        }
        list.add(deviceNameItem);
        list.add(unitNameItem);
        list.add(maintenanceTypeItem);
        list.add(startTimeItem);
        list.add(contentItem);
        return list;
    }

    /**
     * Builds six rows: device, unit, experiment type, planned start date, work text name and
     * experiment content.
     */
    private List<ListData> getExperimentListData(ExperimentPlan iPlan) {
        if (iPlan == null) {
            return null;
        }

        List<ListData> list = new ArrayList<>();
        ListData deviceNameItem;
        ListData unitNameItem;
        ListData experimentTypeItem;
        ListData startTimeItem;
        ListData workTextItem;
        ListData experimentContentItem;
        if (LanguageManager.isEnglish()) {
            deviceNameItem = new ListData(Utils.getString(R.string.device_name0_en), iPlan.getDeviceName());
            unitNameItem = new ListData(Utils.getString(R.string.energy_unit_en), iPlan.getOrgName());
            experimentTypeItem = new ListData(Utils.getString(R.string.experiment_type_en), iPlan.getExpTypeName());
            startTimeItem = new ListData(Utils.getString(R.string.plan_start_time0_en), iPlan.getExpDate());
            workTextItem = new ListData(Utils.getString(R.string.work_text_of_experiment_en), iPlan.getTextName());
            experimentContentItem = new ListData(Utils.getString(R.string.experiment_content_en), iPlan.getExpContent());
        } else {
            deviceNameItem = new ListData(Utils.getString(R.string.device_name0), iPlan.getDeviceName());
            unitNameItem = new ListData(Utils.getString(R.string.energy_unit), iPlan.getOrgName());
            experimentTypeItem = new ListData(Utils.getString(R.string.experiment_type), iPlan.getExpTypeName());
            startTimeItem = new ListData(Utils.getString(R.string.plan_start_time0), iPlan.getExpDate());
            workTextItem = new ListData(Utils.getString(R.string.work_text_of_experiment), iPlan.getTextName());
            experimentContentItem = new ListData(Utils.getString(R.string.experiment_content), iPlan.getExpContent());
        }
        list.add(deviceNameItem);
        list.add(unitNameItem);
        list.add(experimentTypeItem);
        list.add(startTimeItem);
        list.add(workTextItem);
        list.add(experimentContentItem);
        return list;
    }

    /**
     * Entry point that keeps planType and the requested plan kind in step; an unknown code sends
     * no request and leaves the view untouched.
     */
    public void queryData(String planType, String id) {
        // Stored before the request starts so the callback's getListData casts the response to the
        // class that was asked for; a setPlanType call while the request is pending would break
        // that match.
        this.planType = planType;
        switch (planType) {
            case "11":
                queryDefect(id);
                break;
            case "22":
                queryExperiment(id);
                break;
            case "33":
                queryMaintenance(id);
                break;
        }
    }

    /**
     * Relies on planType already being "11"; the response is handled on the main thread after an
     * io-thread request.
     */
    public void queryDefect(String id) {
        ApiManager.getRequest().queryDefectPlan(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<DefectPlan>>() {
                    // The Disposable is not kept, so the request cannot be cancelled from this
                    // presenter.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<DefectPlan> defectPlanBaseResponse) {
                        // Skips the update when no view is attached, so a response arriving late
                        // does nothing.
                        if (getView() == null) {
                            return;
                        }
                        // A response judged successful by NetUtils.isRequestSuccess may still
                        // carry null data, in which case getListData also yields null.
                        if (NetUtils.isRequestSuccess(defectPlanBaseResponse)) {
                            getView().setListData(getListData(defectPlanBaseResponse.getData()));
                        } else {
                            // Non-success responses and thrown errors give the view the same null,
                            // so it cannot tell them apart.
                            getView().setListData(null);
                        }
                    }

                    // Network or parsing failures end here and clear the list the same way as a
                    // rejected response.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setListData(null);
                    }
                });
    }

    /**
     * Same flow as queryDefect for ExperimentPlan; planType must already be "22" or the cast in
     * getListData fails.
     */
    public void queryExperiment(String id) {
        ApiManager.getRequest().queryExperimentPlan(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<ExperimentPlan>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<ExperimentPlan> experimentPlanBaseResponse) {
                        if (getView() == null) {
                            return;
                        }
                        if (NetUtils.isRequestSuccess(experimentPlanBaseResponse)) {
                            getView().setListData(getListData(experimentPlanBaseResponse.getData()));
                        } else {
                            getView().setListData(null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setListData(null);
                    }
                });
    }

    /**
     * Same flow as queryDefect for MaintenancePlan; planType must already be "33".
     */
    public void queryMaintenance(String id) {
        ApiManager.getRequest().queryMaintenancePlan(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<MaintenancePlan>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<MaintenancePlan> maintenancePlanBaseResponse) {
                        if (getView() == null) {
                            return;
                        }
                        if (NetUtils.isRequestSuccess(maintenancePlanBaseResponse)) {
                            getView().setListData(getListData(maintenancePlanBaseResponse.getData()));
                        } else {
                            getView().setListData(null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setListData(null);
                    }
                });
    }

    /**
     * One detail row: title is a localised label from string resources, content is the plan field
     * shown beside it.
     */
    public static class ListData {
        public String title;
        public String content;

        /**
         * Stores both values as given; neither is checked, so content can be null.
         */
        public ListData(String t, String c) {
            title = t;
            content = c;
        }
    }
}
