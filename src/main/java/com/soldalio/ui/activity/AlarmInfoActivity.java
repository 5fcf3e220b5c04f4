/*
 * Shows the details of one threshold-crossing alarm and lets the user confirm it. initData takes
 * the alarm id from the intent and asks the presenter to load it. setAlarmInfoResponse receives
 * the loaded AlarmLimit and fills the labels, the status and level badges, the threshold text, a
 * line chart of the recorded values with one dashed limit line per alarm level, and the confirm
 * button. Confirming posts the id, and may first ask for a reason and save it, which reloads the
 * detail. The fields mAlarmId, mAlarmLimit and timeList are shared between the loading, charting
 * and confirming paths.
 */
package com.soldalio.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.energyunit.statistic.StatisticChartData;
import com.soldalio.model.usercenter.AlarmLimit;
import com.soldalio.net.ApiManager;
import com.soldalio.presenter.usercenter.AlarmInfoPresenter;
import com.soldalio.ui.activity.usercenter.AlarmCenterActivity;
import com.soldalio.ui.dialog.AlarmReasonDialog;
import com.soldalio.ui.view.TextContainer;
import com.soldalio.ui.view.chart.MyLimitLine;
import com.soldalio.ui.view.chart.MyLineChart;
import com.soldalio.ui.viewinterface.usercenter.IAlarmInfoView;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AlarmInfoActivity extends BaseActivity<IAlarmInfoView, AlarmInfoPresenter> implements IAlarmInfoView {

    /**
     * Hidden in initData when an id is present, and made visible again only by a successful
     * setAlarmInfoResponse, so the empty layout is not shown while loading.
     */
    @BindView(R.id.root)
    ViewGroup root;
    @BindView(R.id.bt_confirm)
    TextView      btConfirm;
    @BindView(R.id.tv_device_name)
    TextView      tvDeviceName;
    @BindView(R.id.tv_org)
    TextView      tvOrgName;
    @BindView(R.id.tv_alarm_position)
    TextView      tvAlarmPosition;
    @BindView(R.id.tv_alarm_level)
    TextView      tvAlarmLevel;
    @BindView(R.id.tv_alarm_time)
    TextView      tvAlarmTime;
    @BindView(R.id.tv_alarm_recover_time)
    TextView      tvAlarmRecoverTime;
    @BindView(R.id.tv_alarm_duration)
    TextView      tvAlarmDuration;
    @BindView(R.id.tv_alarm_reason)
    TextView      tvAlarmReason;
    @BindView(R.id.layout_alarm_reason)
    LinearLayout  layoutAlarmReason;
    @BindView(R.id.layout_chart)
    ViewGroup     layoutChart;
    @BindView(R.id.chart)
    MyLineChart   chartLine;
    @BindView(R.id.tv_switch_state)
    TextView      tvAlarmStatus;
    @BindView(R.id.tv_data_item_name)
    TextView      dataItemName;
    @BindView(R.id.tv_level_data)
    TextView      tvLevelData;
    @BindView(R.id.text_container)
    TextContainer mTextContainer;
    /**
     * Taken from the "alarmId" intent extra. It is used for the first load, for confirming and
     * saving a reason, and for refreshView reloads.
     */
    private String mAlarmId;
    /**
     * Stays null until the first successful response. onViewClick checks it, so a confirm click
     * before the detail has loaded does nothing.
     */
    private AlarmLimit mAlarmLimit;
    @BindView(R.id.tvTitle_device_name)
    TextView tvTitle_device_name;
    @BindView(R.id.tvTitle_org)
    TextView tvTitle_org;
    @BindView(R.id.tvTitle_alarm_location)
    TextView tvTitle_alarm_location;
    @BindView(R.id.tvTitle_alarm_level)
    TextView tvTitle_alarm_level;
    @BindView(R.id.tv_timeof_alarm1)
    TextView tv_timeof_alarm1;
    @BindView(R.id.tv_time_of_recovery)
    TextView tv_time_of_recovery;
    @BindView(R.id.tvTitle_alarm_duration)
    TextView tvTitle_alarm_duration;
    @BindView(R.id.tv_reason_title)
    TextView tv_reason_title;

    @Override
    protected String getPageTitle() {
        // The language is picked by LanguageManager.isEnglish and not by the resource locale, so
        // every text has a plain resource and a paired _en resource; the same pattern repeats
        // throughout this class.
        return LanguageManager.isEnglish()?App.context.getString(R.string.alarm_info_en):App.context.getString(R.string.alarm_info);
    }

    @Override
    protected AlarmInfoPresenter createPresenter() {
        return new AlarmInfoPresenter();
    }

    @Override
    protected void initView() {
        // Only the chart's fixed look is set up here; its entries and limit lines are added later,
        // by setChartData and setLimitedLine, once the detail arrives.
        initChartView(chartLine);
    }

    @Override
    protected void initData() {
        // Both branches set the same eight title labels and differ only in which resource of each
        // pair they use.
        if (LanguageManager.isEnglish()){
            tvTitle_device_name.setText(R.string.device_name_en);
            tvTitle_org.setText(R.string.organization_en);
            tvTitle_alarm_location.setText(R.string.alarm_location_en);
            tvTitle_alarm_level.setText(R.string.alarm_level_en);
            tv_timeof_alarm1.setText(R.string.timeof_alarm1_en);
            tv_time_of_recovery.setText(R.string.time_of_recovery_en);
            tvTitle_alarm_duration.setText(R.string.alarm_duration_en);
            tv_reason_title.setText(R.string.alarm_reason_en);
        }else {
            tvTitle_device_name.setText(R.string.device_name);
            tvTitle_org.setText(R.string.organization);
            tvTitle_alarm_location.setText(R.string.alarm_location);
            tvTitle_alarm_level.setText(R.string.alarm_level);
            tv_timeof_alarm1.setText(R.string.timeof_alarm1);
            tv_time_of_recovery.setText(R.string.time_of_recovery);
            tvTitle_alarm_duration.setText(R.string.alarm_duration);
            tv_reason_title.setText(R.string.alarm_reason);
        }
        // Read here and used only by onBackPressed, to choose between opening the alarm list and
        // returning a result.
        isFromNotification = getIntent().getBooleanExtra("isFromNotification", false);
        mAlarmId = getIntent().getStringExtra("alarmId");
        // With a missing or empty id, the no-data tip is shown and parentLayout is hidden. The
        // load below is still requested in both cases.
        if (TextUtils.isEmpty(mAlarmId)) {
            showNoDataTip(true);
            parentLayout.setVisibility(View.GONE);
        } else {
            root.setVisibility(View.GONE);
        }
        // The progress dialog opened here is dismissed at the start of setAlarmInfoResponse.
        Utils.showProgressDialog(this);
        mPresenter.loadAlarmLimitDetail(mAlarmId);
    }



    @Override
    protected int getLayout() {
        return R.layout.activity_alarm_info;
    }


    /**
     * Touch is disabled, and the x axis gets 0.3 units of padding on each side so the first and
     * last points do not sit on the chart edge. The left axis is forced to exactly six evenly
     * spaced labels.
     */
    private void initChartView(MyLineChart chartView) {
        ChartUtil.setLineChartViewStyle(chartLine);
        chartLine.setTextContainer(mTextContainer);
        chartView.setTouchEnabled(false);
        chartView.getXAxis().setSpaceMax(0.3f);
        chartView.getXAxis().setSpaceMin(0.3f);
        chartView.getXAxis().setLabelRotationAngle(0f);
        chartView.getAxisLeft().setLabelCount(6, true);
        // X values are entry indexes built by setChartData, so the formatter turns an index into
        // the matching string from timeList.
        chartView.getXAxis().setValueFormatter(new IndexAxisValueFormatter()
        {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                System.out.println("initChartView---value:"+value);
                // The bounds are checked on the float before the cast, and the cast truncates. For
                // example, with five times, 2.0 and 2.6 both show timeList.get(2), while 5.0 or
                // -1.0 fall back to "5.0" or "-1.0". An empty time string also falls back to the
                // number.
                if (value<0||timeList==null||timeList.size()<=value){
                    return String.valueOf(value);
                }else {
                    if (TextUtils.isEmpty(timeList.get((int) value))){
                        return String.valueOf(value);
                    }else {
                        return timeList.get((int) value);
                    }
                }
            }
        });

    }

    //设置限值线颜色组
    int[] charDescColors = new int[]{R.color.colorBarChartGreen,R.color.colorBarChartPurple,R.color.colorBarChartBlue,R.color.colorBarChartYellow};
    /**
     * Wraps every alarm level as an IndicatorLine, with the level's value as its number and the
     * level name as its label, in one Indicator, then draws them through updateIndicatroLine. The
     * caller makes sure getAlarmLevelData is non-null and non-empty.
     */
    private void setLimitedLine(){
        List<StatisticChartData.IndicatorLine> list=new ArrayList<>();
        for (int i = 0; i < mAlarmLimit.getAlarmLevelData().size(); i++) {
            AlarmLimit.LevelInfo levelInfo = mAlarmLimit.getAlarmLevelData().get(i);
            StatisticChartData.IndicatorLine indicatorLine=new StatisticChartData.IndicatorLine();
            indicatorLine.setIndicatorNum(levelInfo.getValue());
            String alarmPositionStr="";
            if ("01".equals(levelInfo.getAlarmPosition())) {
                if (LanguageManager.isEnglish()){
                    alarmPositionStr=App.context.getString(R.string.alarm_position_upper_en);
                }else {
                    alarmPositionStr=App.context.getString(R.string.alarm_position_upper);
                }
            } else if ("02".equals(levelInfo.getAlarmPosition())) {
                if (LanguageManager.isEnglish()){
                    alarmPositionStr=App.context.getString(R.string.alarm_position_lower_en);
                }else {
                    alarmPositionStr=App.context.getString(R.string.alarm_position_lower);
                }
            }
            indicatorLine.setIndicatorTypeName(levelInfo.getAlarmLevel());
            list.add(indicatorLine);
        }

        StatisticChartData.Indicator indicator=new StatisticChartData.Indicator();
        indicator.setDataId(list);
        List<StatisticChartData.Indicator> listIndicator=new ArrayList<>();
        listIndicator.add(indicator);


        Gson gson=new Gson();
        System.out.println("getIndicatorList=="+gson.toJson(listIndicator));

        // The limit lines go onto the left axis of chartLine, so they share its scale with the
        // plotted values.
        float max =updateIndicatroLine(chartLine.getAxisLeft(), listIndicator);
    }
    /**
     * Rebuilds the left axis limit lines from the indicators and returns the largest parsed value,
     * or -1 when the list is null or empty. Values that fail to parse become 0, and max starts at
     * 0. For example, "10", "25.5" and "x" give lines at 10, 25.5 and 0 and return 25.5, while
     * all-negative values return 0.
     */
    private float updateIndicatroLine(YAxis axisLeft , List<StatisticChartData.Indicator> indicators) {
        System.out.println("updateIndicatroLine");
        // The text container is emptied before rebuilding. On the paths where no limit line ends
        // up on the axis, clearAndNotify is called as well.
        mTextContainer.clear();
        if (indicators == null || indicators.size() == 0) {
            mTextContainer.clearAndNotify();
            return -1f;
        }
        // Old limit lines are removed first because a refreshView reload runs this again; without
        // this step every reload would stack another copy of each line.
        axisLeft.removeAllLimitLines();
        float max = 0;
        for (int i = 0; i < indicators.size(); i++) {
            StatisticChartData.Indicator tempObj = indicators.get(i);
            List<StatisticChartData.IndicatorLine> lines = tempObj.getDataId();
            if (lines != null) {
                for (StatisticChartData.IndicatorLine line : lines) {
                    float value = 0f;
                    try {
                        value = Float.valueOf(line.getIndicatorNum());
                    } catch (Exception e) {

                    }
                    if (max < value) {
                        max = value;
                    }
                    MyLimitLine limitLine = new MyLimitLine(value);
                    limitLine.setLableEnable(false);
                    limitLine.setLineWidth(0.7f);
                    limitLine.setLineColor(Utils.getColor(charDescColors[i%charDescColors.length]));
                    limitLine.setLabel(line.getIndicatorTypeName());
                    //限值线  设置分割线为虚线
                    limitLine.enableDashedLine(10f, 10f, 0f);
                    limitLine.setTextColor(Utils.getColor(R.color.colorTextSecond));
                    limitLine.setTextSize(11f);
                    limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                    axisLeft.addLimitLine(limitLine);
                }
            }
        }
        // This is reached with no lines when every indicator had a null line list.
        if (axisLeft.getLimitLines() == null || axisLeft.getLimitLines().size() == 0) {
            mTextContainer.clearAndNotify();
        }
        return max;
    }
    /**
     * Builds the chart from the getVal strings, using each string's position as its x value so the
     * axis formatter can find the time at the same position. A null alarm, or a null or empty
     * value list, returns before chartLine.clear, which leaves any earlier chart content in place.
     */
    private void setChartData(AlarmLimit alarmLimit) {
        if (alarmLimit == null) {
            return;
        }
        List<String> data = alarmLimit.getVal();
        if (data == null||data.size()==0) {
            return;
        }
        chartLine.clear();

        int length = data.size();

        // Fewer than seven points fit the whole width. From seven points on, the minimum x scale
        // is length / 7, so about seven points fill the width. For example, 21 points give a scale
        // of 3.0.
        if (length < 7) {
            chartLine.setScaleMinima(1.0f, 1.0f);
            chartLine.fitScreen();
        } else {
            chartLine.setScaleMinima(length / 7.0f, 1.0f);
        }
        List<ILineDataSet> dataSets = new ArrayList<>();
        List<Entry> yVal = new ArrayList<>();
        List<Entry> yErrorVal = new ArrayList<>();

        // Each unparseable value is added as Chart.NULL_VALUE to both sets. For example, "3.2",
        // "--", "4" give yVal (0,3.2), (1,NULL), (2,4) and yErrorVal (1,NULL). The green set holds
        // every index and the red set only the failed ones.
        for (int j = 0; j < data.size(); j++) {
            try {
                float value = Float.valueOf(data.get(j));
                yVal.add(new Entry(j, value));
            } catch (Exception e) {
                yVal.add(new Entry(j, Chart.NULL_VALUE));// 添加进线组
                yErrorVal.add(new Entry(j, Chart.NULL_VALUE));// 添加进线组
            }

        }

        LineDataSet dataSet1 = new LineDataSet(yVal, "");
        ChartUtil.setLineChartEntryStyle(dataSet1, R.color.colorIcGreen);


        LineDataSet dataSet2 = new LineDataSet(yErrorVal, "");
        ChartUtil.setLineChartEntryStyle(dataSet2, R.color.colorTextRed);

        dataSets.add(dataSet1);
        dataSets.add(dataSet2);


        LineData lineData = new LineData(dataSets);
        // Labels are not centered, so each label sits under its own integer index and matches the
        // formatter's lookup.
        chartLine.getXAxis().setCenterAxisLabels(false);
        chartLine.setData(lineData);
    }



    /**
     * Handles the loaded detail and runs on both the first load and each refreshView. On failure
     * or a null alarm, parentLayout is hidden and the no-data tip is shown instead.
     */
    @Override
    public void setAlarmInfoResponse(AlarmLimit alarmLimit, boolean success) {
        Utils.dimissProgressDialog();
        if (success&&alarmLimit!=null){
            parentLayout.setVisibility(View.VISIBLE);
            root.setVisibility(View.VISIBLE);
            mAlarmLimit=alarmLimit;

            dataItemName.setText(mAlarmLimit.getDataItem());

            String alarmStatus=mAlarmLimit.getAlarmInfo().getAlarmStatus();
            tvAlarmStatus.setText(mAlarmLimit.getAlarmInfo().getAlarmStatusName());
            // The defaults are overwritten by the branch below. Status "01" shows green, "02"
            // shows red, and any other value shows gray.
            int textColor=App.context.getResources().getColor(R.color.colorTextGreen);
            int textBg=R.drawable.shape_item_text_green_bg;
            if ("01".equals(alarmStatus)){
                textColor = App.context.getResources().getColor(R.color.colorTextGreen);
                textBg = R.drawable.shape_item_text_green_bg;
            }else if ("02".equals(alarmStatus)){
                textColor = App.context.getResources().getColor(R.color.colorTextRed);
                textBg = R.drawable.shape_item_text_red_bg;
            }else {
                textColor = App.context.getResources().getColor(R.color.colorTextSecond);
                textBg = R.drawable.shape_item_text_gray_bg;
            }
            tvAlarmStatus.setTextColor(textColor);
            tvAlarmStatus.setBackground(App.context.getDrawable(textBg));

            // Each level becomes "level position：value". Indexes 0, 2, 4, 6 and 8 get trailing
            // spaces and 1, 3, 5, 7 and 9 get a newline, so the first ten levels appear two per
            // row; from index 10 on nothing is appended. For example, three levels give "A
            // upper：10          B lower：5\nC upper：20          ", and trim drops the trailing
            // spaces.
            List<AlarmLimit.LevelInfo> levelInfoList=mAlarmLimit.getAlarmLevelData();
            String levelStr="";
            String allSting="";
            if (levelInfoList!=null&&mAlarmLimit.getAlarmLevelData().size()>0){
                for (int i=0;i<mAlarmLimit.getAlarmLevelData().size();i++){
                    AlarmLimit.LevelInfo levelInfo=mAlarmLimit.getAlarmLevelData().get(i);
                    String alarmPositionStr="";
                    if ("01".equals(levelInfo.getAlarmPosition())) {
                       if (LanguageManager.isEnglish()){
                           alarmPositionStr=App.context.getString(R.string.alarm_position_upper_en);
                       }else {
                           alarmPositionStr=App.context.getString(R.string.alarm_position_upper);
                       }
                    } else if ("02".equals(levelInfo.getAlarmPosition())) {
                        if (LanguageManager.isEnglish()){
                            alarmPositionStr=App.context.getString(R.string.alarm_position_lower_en);
                        }else {
                            alarmPositionStr=App.context.getString(R.string.alarm_position_lower);
                        }
                    }

                    levelStr=levelInfo.getAlarmLevel()+" "+alarmPositionStr+"："+levelInfo.getValue();
                    System.out.println("levelStr=="+levelStr);
                    if (i==0||i==2||i==4||i==6||i==8){
                        levelStr+="          ";
                    }
                    if (i==1||i==3||i==5||i==7||i==9){
                        levelStr+="\n";
                    }
                    allSting+=levelStr;
                }

                System.out.println("allSting=="+allSting);
            }
            tvLevelData.setText(allSting.trim());
            tvDeviceName.setText(mAlarmLimit.getAlarmInfo().getDeviceName());
            tvOrgName.setText(mAlarmLimit.getAlarmInfo().getOrgName());
            // Position "01" is the upper limit, "02" the lower limit, and anything else shows "-".
            String alarmPosition = mAlarmLimit.getAlarmInfo().getAlarmPosition();
            if ("01".equals(alarmPosition)) {
                if (LanguageManager.isEnglish()){
                    tvAlarmPosition.setText(R.string.alarm_position_upper_en);
                }else{
                    tvAlarmPosition.setText(R.string.alarm_position_upper);
                }

            } else if ("02".equals(alarmPosition)) {
                if (LanguageManager.isEnglish()){
                    tvAlarmPosition.setText(R.string.alarm_position_lower_en);
                }else{
                    tvAlarmPosition.setText(R.string.alarm_position_lower);
                }
            } else {
                tvAlarmPosition.setText("-");
            }

            // The level badge is always red, whatever the level name is.
            tvAlarmLevel.setText(mAlarmLimit.getAlarmInfo().getAlarmLeverName());
            textColor = App.context.getResources().getColor(R.color.colorTextRed);
            tvAlarmLevel.setTextColor(textColor);
            textBg = R.drawable.shape_item_text_red_bg;
            tvAlarmLevel.setBackground(App.context.getDrawable(textBg));
            tvAlarmTime.setText(mAlarmLimit.getAlarmInfo().getAlarmDate());
            tvAlarmRecoverTime.setText(mAlarmLimit.getAlarmInfo().getAlarmRecoveryTimeStr());
            tvAlarmDuration.setText(mAlarmLimit.getAlarmInfo().getAlarmDurationStr());
            // The reason section is shown only when the alarm already has a non-empty reason.
            if (mAlarmLimit.getAlarmReason().length()>0){
                layoutAlarmReason.setVisibility(View.VISIBLE);
                tvAlarmReason.setText(mAlarmLimit.getAlarmReason());
            }else {
                layoutAlarmReason.setVisibility(View.GONE);
            }



            // An isConfirm of "1" means the alarm is confirmed. The button is then disabled and
            // shows the already-confirmed text, and this enabled state is what onBackPressed
            // reports as isConfirmed.
            boolean isConfirmed="1".equals(mAlarmLimit.getAlarmInfo().getIsConfirm())?true:false;
            btConfirm.setEnabled(!isConfirmed);
            int btTextId=0;
            if (LanguageManager.isEnglish()){
                if (isConfirmed) {
                    btTextId=R.string.already_confirm_en;
                } else {
                    btTextId=R.string.confirm_en;
                }
            }else {
                if (isConfirmed) {
                    btTextId=R.string.already_confirm;
                } else {
                    btTextId=R.string.confirm;
                }
            }
            btConfirm.setText(App.context.getString(btTextId));

            // timeList is assigned before setChartData so that the axis formatter reads the new
            // times when the chart redraws; its positions line up with getVal.
            timeList=mAlarmLimit.getDataTime();
            setChartData(mAlarmLimit);
            // Limit lines are drawn only when level data exist, which meets setLimitedLine's
            // precondition.
            if (mAlarmLimit.getAlarmLevelData()!=null&&mAlarmLimit.getAlarmLevelData().size()>0){
                setLimitedLine();
            }

        }else {
            parentLayout.setVisibility(View.GONE);
            showNoDataTip(true);
        }
    }
    /**
     * Starts empty, so before the first load the axis formatter shows plain index numbers.
     */
    private List<String> timeList=new ArrayList<>();

    /**
     * Only a successful result changes the button; on failure the button stays enabled so the user
     * can try again.
     */
    @Override
    public void setConfirmResult(boolean success) {
        if (success){
            btConfirm.setEnabled(false);
            if (LanguageManager.isEnglish()){
                btConfirm.setText(R.string.already_confirm_en);
            }else {
                btConfirm.setText(R.string.already_confirm);
            }

        }
    }

    /**
     * The toolbar back button goes through onBackPressed, so it navigates and sets the result
     * exactly like the system back key.
     */
    @OnClick({R.id.bt_confirm,R.id.ibt_toolbar_left})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.ibt_toolbar_left:
                onBackPressed();
                break;
            case R.id.bt_confirm:
                // Confirming needs both a loaded detail and a non-empty id; otherwise the click is
                // ignored.
                if (mAlarmLimit!=null&&!TextUtils.isEmpty(mAlarmId)){
                    String alarmId=mAlarmId;
                    String confirmNeedReason=mAlarmLimit.getConfirmNeedReason();

                    System.out.println("越限告警详情 alarmId=="+alarmId);
                    // When confirmNeedReason is "1", a dialog collects the reason. On ensure, the
                    // confirm request and the save-reason request are both sent without waiting
                    // for each other, and a successful save reloads the detail. Cancel does
                    // nothing.
                    if (1==Integer.valueOf(confirmNeedReason)){
                        //需要原因
                        System.out.println("需要原因");
                        AlarmReasonDialog alarmReasonDialog=new AlarmReasonDialog(this);
                        alarmReasonDialog.setDialogClickListener(new AlarmReasonDialog.ClickListener() {
                            @Override
                            public void onEnsure(String alarmReason) {
                                System.out.println("alarmReason=="+alarmReason);
                                confirmAlarmById(alarmId,0);
                                //保存原因
                                saveReason(alarmId,alarmReason);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        alarmReasonDialog.show();
                    }else {
                        //不需要原因
                        System.out.println("不需要原因");
                        //直接确认
                        confirmAlarmById(alarmId,0);

                    }

                }
                break;
        }
    }
    /**
     * Posts the JSON body {"id": alarmId} to confirmOneIntelligenceAlarm on the io scheduler and
     * handles the reply on the main thread. A code of "SUCCESS" marks the button confirmed; any
     * other code shows the server message, if it has one.
     */
    private void confirmAlarmById(String alarmId, int confirmStatus) {
        Utils.showProgressDialog(this);
        Map<String,String> map=new HashMap();
        map.put("id",alarmId);
        String postString = GsonUtils.toJson(map);
        RequestBody postBody = RequestBody.create(postString,
                MediaType.parse("application/json; charset=utf-8"));
        ApiManager.getRequest().confirmOneIntelligenceAlarm(postBody).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        Utils.dimissProgressDialog();

                        if ("SUCCESS".equals(baseResponse.getCode())) {
                            setConfirmResult(true);

                        } else {
                            if (!TextUtils.isEmpty(baseResponse.getMessage()))
                            ToastUtils.showCustomToast(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                        // When showHttpErrorMessage returns a response, nothing more is shown
                        // here; otherwise a generic request-failed toast appears.
                        com.soldalio.base.ErrorResponse response = Utils.showHttpErrorMessage(e);
                        if (response != null) {
                            return;
                        }
                        if (LanguageManager.isEnglish()){
                            ToastUtils.showCustomToast(App.context.getString(R.string.tips_request_failed_en));
                        }else {
                            ToastUtils.showCustomToast(App.context.getString(R.string.tips_request_failed));
                        }
                    }
                });
    }

    /**
     * Posts the JSON body {"id": alarmId, "alarmReason": alarmReason} to deviceAlarmSaveReason.
     * Any successful reply, whatever its code, reloads the detail so the reason section shows the
     * saved text; an error only dismisses the progress dialog.
     */
    private  void saveReason(String alarmId, String alarmReason) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", alarmId);
        map.put("alarmReason", alarmReason);
        String postString = GsonUtils.toJson(map);
        RequestBody postBody = RequestBody.create(postString,
                MediaType.parse("application/json; charset=utf-8"));
        ApiManager.getRequest().deviceAlarmSaveReason(postBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                       refreshView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();

                    }
                });
    }
    /**
     * Shows the progress dialog and loads the same alarm again; setAlarmInfoResponse then redraws
     * the page and dismisses the dialog.
     */
    private void refreshView(){
        Utils.showProgressDialog(this);
        mPresenter.loadAlarmLimitDetail(mAlarmId);
    }

    /**
     * 是否从通知进入本页面
     */
    private boolean isFromNotification;

    /**
     * Opened from a notification, the page starts AlarmCenterActivity and finishes. Otherwise it
     * returns RESULT_OK with isConfirmed set to the opposite of the confirm button's enabled
     * state, so the opening screen can read whether this alarm is now confirmed.
     */
    @Override
    public void onBackPressed() {
        if (isFromNotification) {
            startActivity(new Intent(this, AlarmCenterActivity.class));
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("isConfirmed", !btConfirm.isEnabled());
            setResult(RESULT_OK, intent);
            finish();
        }

    }
}
