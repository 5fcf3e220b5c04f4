/*
 * Loads and shows the details of one fault, identified by the "faultId" intent extra. Each
 * onResume starts the refresh layout's auto-refresh, whose listener calls loadFaultDetail. That
 * method fetches the fault on a background thread and hands the result to setFaultDetail on the
 * main thread. setFaultDetail fills the value labels and shows the solve button unless the handle
 * status is "01". The button opens FaultDetailsSolveActivity with the same id. initView must have
 * assigned the views before onResume runs, because onResume uses layoutRefresh directly.
 */
package com.soldalio.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.soldalio.R;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.patrol.FaultDetailData;
import com.soldalio.net.ApiManager;
import com.soldalio.presenter.patrol.PatrolPlanInfoPresenter;
import com.soldalio.utils.L;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class FaultDetailsActivity extends BaseActivity{
    /**
     * Holds the payload of the last successful response; it is replaced on each success and left
     * unchanged when a request fails.
     */
    FaultDetailData mFaultDetailData;

    /**
     * Read once in initView and reused for both the detail request and the hand-off to the solve
     * screen; if the extra is absent it stays null and is sent as is.
     */
    private String faultId;

    SmartRefreshLayout layoutRefresh;
    NestedScrollView scrollView;
    TextView tvValue_device_name;
    TextView tvValue_org;
    TextView tvValue_fault_type;
    TextView tvValue_fault_severity;
    TextView tvValue_fault_status;
    TextView tvValue_fault_reason;
    TextView tvValue_fault_desc;
    TextView tvValue_repair_solution;
    Button btUpLoad;

    @Override
    protected int getLayout() {
        return R.layout.activity_fault_details;
    }

    @Override
    protected String getPageTitle() {
        return Utils.getStrByLanguage(R.string.fault_detail, R.string.fault_detail_en);
    }

    @Override
    protected PatrolPlanInfoPresenter createPresenter() {
        return new PatrolPlanInfoPresenter();
    }

    /**
     * Empty because loading is driven from onResume through the refresh layout rather than from
     * here.
     */
    @Override
    protected void initData() {
        
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        faultId = intent.getStringExtra("faultId");

        layoutRefresh = findViewById(R.id.layout_refresh);
        // Only pull-to-refresh is used, since a single fault has no further pages to load.
        layoutRefresh.setEnableLoadMore(false);
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadFaultDetail();
            }
        });
        scrollView = findViewById(R.id.scrollView);
        // Hidden until the first response arrives, so blank labels are not shown while the request
        // is in flight; setFaultDetail makes it visible on both success and failure.
        scrollView.setVisibility(View.GONE);

        ((TextView)findViewById(R.id.tv_fault_title)).setText(Utils.getStrByLanguage(R.string.fault_info, R.string.fault_info_en));
        ((TextView)findViewById(R.id.tvTitle_device_name)).setText(Utils.getStrByLanguage(R.string.device_name, R.string.device_name_en));
        tvValue_device_name = findViewById(R.id.tvValue_device_name);

        ((TextView)findViewById(R.id.tvTitle_org)).setText(Utils.getStrByLanguage(R.string.organization, R.string.organization_en));
        tvValue_org = findViewById(R.id.tvValue_org);

        ((TextView)findViewById(R.id.tvTitle_fault_type)).setText(Utils.getStrByLanguage(R.string.fault_type_1, R.string.fault_type_1_en));
        tvValue_fault_type = findViewById(R.id.tvValue_fault_type);

        ((TextView)findViewById(R.id.tvTitle_fault_severity)).setText(Utils.getStrByLanguage(R.string.fault_severity_1, R.string.fault_severity_1_en));
        tvValue_fault_severity = findViewById(R.id.tvValue_fault_severity);

        ((TextView)findViewById(R.id.tvTitle_fault_status)).setText(Utils.getStrByLanguage(R.string.fault_status_1, R.string.fault_status_1_en));
        tvValue_fault_status = findViewById(R.id.tvValue_fault_status);

        ((TextView)findViewById(R.id.tvTitle_fault_reason)).setText(Utils.getStrByLanguage(R.string.fault_reason_1, R.string.fault_reason_1_en));
        tvValue_fault_reason = findViewById(R.id.tvValue_fault_reason);

        ((TextView)findViewById(R.id.tvTitle_fault_desc)).setText(Utils.getStrByLanguage(R.string.fault_desc_1, R.string.fault_desc_1_en));
        tvValue_fault_desc = findViewById(R.id.tvValue_fault_desc);

        ((TextView)findViewById(R.id.tvTitle_repair_solution)).setText(Utils.getStrByLanguage(R.string.repair_solution_1, R.string.repair_solution_1_en));
        tvValue_repair_solution = findViewById(R.id.tvValue_repair_solution);
        
        btUpLoad = findViewById(R.id.bt_upload);
        btUpLoad.setOnClickListener(view -> handleFaultClick());
        btUpLoad.setText(Utils.getStrByLanguage(R.string.solve_fault, R.string.solve_fault_en));
        // Starts hidden; setFaultDetail shows it only after a successful load whose handle status
        // is anything other than "01".
        btUpLoad.setVisibility(View.GONE);
    }
    
    
    private void handleFaultClick(){
        L.xylDebug("handleFaultClick");
        // 跳转到 处理故障页面
        Intent intent = new Intent(this, FaultDetailsSolveActivity.class);
        // Passes the id under the same key this screen reads, so the solve screen works on the
        // fault shown here.
        intent.putExtra("faultId",  faultId);
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, with no delay, a 200 ms animation and drag rate 1. Because
        // animationOnly is false, the onRefresh listener fires, so returning from the solve screen
        // reloads the latest status.
        layoutRefresh.autoRefresh(0, 200, 1, false);
    }
    
    
    private void loadFaultDetail(){
        // The request is subscribed on the io scheduler and observed on the main thread;
        // setFaultDetail touches views, so it must run on the main thread.
        ApiManager.getRequest().getFaultDetail(faultId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<FaultDetailData>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<FaultDetailData> faultDetailDataBaseResponse) {
                        setFaultDetail(faultDetailDataBaseResponse);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An error is passed on as a null response, so network failures share the
                        // display path of unsuccessful responses.
                        setFaultDetail(null);
                    }
                });
    }

    private void setFaultDetail(BaseResponse<FaultDetailData> response){
        scrollView.setVisibility(View.VISIBLE);
        // On success, the refresh is ended as successful, the content is shown and the no-data tip
        // is hidden before the labels are filled.
        if (NetUtils.isRequestSuccess(response)){
            Utils.finishRefreshLoadMoreState(layoutRefresh, true);
            layoutRefresh.setVisibility(View.VISIBLE);
            showNoDataTip(false);
            mFaultDetailData = response.getData();
            tvValue_device_name.setText(Utils.getStr(mFaultDetailData.getDeviceName()));
            tvValue_org.setText(Utils.getStr(mFaultDetailData.getOrgName()));
            tvValue_fault_type.setText(Utils.getStr(mFaultDetailData.getFaultTypeName()));
            tvValue_fault_severity.setText(Utils.getStr(mFaultDetailData.getFaultSeverityName()));
            tvValue_fault_status.setText(Utils.getStr(mFaultDetailData.getHandleStatusName()));
            // The status label is green only for the exact code "01"; any other value, including
            // null, colours it red. For example, "02" gives red text and a visible solve button.
            if ("01".equals(mFaultDetailData.getHandleStatus())){
                tvValue_fault_status.setTextColor(Utils.getColor(R.color.colorTextGreen));
            } else {
                tvValue_fault_status.setTextColor(Utils.getColor(R.color.colorTextRed));
            }
            tvValue_fault_reason.setText(Utils.getStr(mFaultDetailData.getFaultCause()));
            tvValue_fault_desc.setText(Utils.getStr(mFaultDetailData.getFaultDescription()));
            tvValue_repair_solution.setText(Utils.getStr(mFaultDetailData.getFaultSolution()));
            
            // Uses the same "01" test as the colour above, so a green status always comes with a
            // hidden button and a red one with a visible button.
            if ("01".equals(mFaultDetailData.getHandleStatus())){
                btUpLoad.setVisibility(View.GONE);
            } else {
                btUpLoad.setVisibility(View.VISIBLE);
            }
        } else {
            // On failure, the refresh is ended as failed, the whole refresh layout is hidden and
            // the no-data tip is shown instead.
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            layoutRefresh.setVisibility(View.GONE);
            showNoDataTip(true);
        }
    }
}
