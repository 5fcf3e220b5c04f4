/*
 * Shows a device's real-time readings as a paged grid of data items and charts the items the user
 * has picked. On load it copies the device into the presenter, asks for the list of collection
 * frequencies, builds a drop-down from it, and then requests data for the chosen frequency. Each
 * data response either replaces the grid pages and selects the first item, or updates the existing
 * item objects in place. setPageData then refreshes the pager, the page indicator and the chart.
 * The fields selectedSet, mViewpagerDataList and isDataSizeChanged carry state between these
 * steps, and setPageData clears the flag after each rebuild.
 */
package com.soldalio.ui.fragment.deviceinfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseDeviceFragment;
import com.soldalio.constant.Constants;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.device.RealTimeDataResponse;
import com.soldalio.model.device.SelectableGridItem;
import com.soldalio.presenter.deviceinfo.RealTimeDataPresenter;
import com.soldalio.ui.adapter.GridViewPagerAdapter;
import com.soldalio.ui.view.ScaleCircleNavigator;
import com.soldalio.ui.view.chart.MyLineChart;
import com.soldalio.ui.viewinterface.deviceinfo.IRealTimeDataView;
import com.soldalio.ui.viewinterface.deviceinfo.ISelectableGridView;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.UiUtils;
import com.soldalio.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Acts as the presenter's view, the chart's selection listener, and the grid's selection host. The
 * grid adapter reads and writes the chosen items through getSelectedSet and setSelectData.
 */
public class RealTimeDataFragment extends BaseDeviceFragment<IRealTimeDataView, RealTimeDataPresenter> implements
        IRealTimeDataView, OnChartValueSelectedListener, ISelectableGridView {


    @BindView(R.id.iv_ic_blue)
    ImageView ivBlue;
    @BindView(R.id.iv_ic_green)
    ImageView ivGreen;
    @BindView(R.id.iv_ic_yellow)
    ImageView ivYellow;

    @BindView(R.id.chart)
    MyLineChart chart;

    @BindView(R.id.tv_unit)
    TextView tvUnit;

    @BindView(R.id.tv_item1)
    TextView tvItem1;
    @BindView(R.id.tv_item2)
    TextView tvItem2;
    @BindView(R.id.tv_item3)
    TextView tvItem3;

    @BindView(R.id.group1)
    Group group1;
    @BindView(R.id.group2)
    Group group2;
    @BindView(R.id.group3)
    Group group3;

    @BindView(R.id.tv_curr_select)
    TextView tvCurrSelect;
    @BindView(R.id.lv_select)
    RecyclerView lvSelect;
    @BindView(R.id.iv_triangle)
    ImageView ivTriangle;

    @BindView(R.id.layout_chart)
    ConstraintLayout layoutChart;

    @BindView(R.id.viewpager)
    ViewPager2  viewPager;

    @BindView(R.id.indicator)
    MagicIndicator indicator;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    @BindView(R.id.rl_select_layout)
    RelativeLayout rlSelectLayout;
    /**
     * True while the frequency drop-down is open. Only switchTreeViewVisible changes it, and it
     * flips the triangle icon at the same time, so the flag and the arrow stay in step.
     */
    private boolean isSelectWindowShow;

    private GridViewPagerAdapter gridViewPagerAdapter;

    @BindView(R.id.layout_middle)
    ConstraintLayout layout_middle;

    @BindView(R.id.group_select_data)
    Group groupSelectData;

    @BindView(R.id.layout_top)
    LinearLayout layout_top;

    @BindView(R.id.tv_add_item)
    TextView tv_add_item;

    /**
     * Stays null until initSpinner runs, which is why switchTreeViewVisible checks it before
     * refreshing rows.
     */
    private BaseQuickAdapter selectListAdapter;
    /**
     * Parallel to timeDataTypeParams: a label and a code share the same position, and that
     * position is also the drop-down row. Both arrays are sized to the frequency response, with
     * at least two entries.
     */
    private String[] timeDataTypeStrs = new String[2];// 时间类型数据
    /**
     * When the frequency list has fewer than two entries, the unfilled slots stay null. The
     * drop-down click handler treats a null code as "just close the list".
     */
    private String[] timeDataTypeParams = new String[2];// 时间类型数据
    /**
     * Holds the frequency code now in use. Clicks compare against it so that choosing the same
     * frequency again does not reload. The empty-data fallback also checks it for "01".
     */
    private String currTimeTypeParam = "01";
    /**
     * Holds the items now drawn on the chart. The first entry supplies the x-axis timestamps, and
     * the first three supply the legend labels.
     */
    List<RealTimeDataResponse.Data> selectedSet = new ArrayList<>();

    private int viewPageSize;
    private List<RealTimeDataResponse.Data> dataList = new ArrayList<>();
    private ScaleCircleNavigator circleNavigator;
    /**
     * Holds the tallest grid page measured so far. The grid reads it back through
     * getMaxGridViewHeight.
     */
    private int maxGridViewtHeight;
    private int currSelectTimeTypePosition = 0;

    int colors[] = new int[]{R.color.colorIcBlue, R.color.colorIcYellow,
            R.color.colorIcGreen};
    /**
     * Holds the rows of the first selected item, indexed by x value, for the chart. Each row's
     * "readdate" becomes an x-axis label.
     */
    private List<LinkedHashMap<String,String>> first8DataList = new ArrayList<>();
    private SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat setFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    private SimpleDateFormat setFormatNoDate = new SimpleDateFormat("HH:mm:ss");
    /**
     * When true, setPageData builds a new adapter and indicator. setPageData resets it to false at
     * its end, so each size change causes exactly one rebuild. It starts true so that the first
     * fill creates the adapter.
     */
    private boolean isDataSizeChanged = true;
    /**
     * Holds one inner list of data items per grid page. When it is empty, no data has been loaded
     * yet, and initData uses that to decide between a fresh frequency request and rebuilding from
     * cached pages.
     */
    private List<List<RealTimeDataResponse.Data>> mViewpagerDataList = new ArrayList<>();
    /**
     * Allows one automatic retry with frequency "02" when the first response comes back empty. Any
     * response clears it.
     */
    private boolean isFirstRequestData = true;
    private boolean isNewDataInViewPager = true;

    /**
     * Used by the system to recreate the fragment.
     */
    public RealTimeDataFragment() {
    }

    /**
     * Passes the device to the base fragment, and initView and initData read it from there.
     */
    public RealTimeDataFragment(DeviceListResponse.Device device) {
        super(device);
    }

    @Override
    protected RealTimeDataPresenter createPresenter() {
        return new RealTimeDataPresenter();
    }

    @Override
    protected void initView() {
        // The middle section stays hidden until setRealTimeDataResponse receives non-empty data.
        layout_middle.setVisibility(View.GONE);

        // The presenter needs the device id, collect way and second level before it can make any
        // request, so they are copied here first.
        mPresenter.deviceId = mDevice.getId();
        mPresenter.collecyWay = mDevice.getCollectWay();
        mPresenter.secondLevel = mDevice.getSecondLevel();
        mPresenter.setFrequencys("", "");

        initChartView();
        initListener();
    }


    private void initListener() {
        // When a page is selected, that position is redrawn so its grid is bound with the current
        // data.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                gridViewPagerAdapter.notifyItemChanged(position);
            }
        });
        // Any scroll closes an open frequency drop-down. The guard stops a scroll from opening it.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (isSelectWindowShow) switchTreeViewVisible();
            }
        });
    }


    /**
     * Holds the pager height, which only grows. The pager is set to the tallest child measured so
     * far, so a shorter page never shrinks it, and the new height is also stored as the grid
     * maximum.
     */
    private int maxVpHeight = 0;
    private void updatePagerHeightForChild(View view, ViewPager2 pager) {
        // Measures at the exact screen width with unbounded height to get the child's natural
        // content height.
        view.measure(View.MeasureSpec.makeMeasureSpec(Constants.screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int heights = view.getMeasuredHeight();
        if(maxVpHeight < heights) {
            maxVpHeight = heights;
            setMaxGridViewHeight(heights);
            pager.getLayoutParams().height = heights;
            pager.setLayoutParams(pager.getLayoutParams());
        }
    }

    private void initChartView() {
        ChartUtil.setLineChartViewStyle(chart);
        chart.setOnChartValueSelectedListener(this);
        // Forces exactly seven evenly spaced labels on the left axis.
        chart.getAxisLeft().setLabelCount(7,true);
        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(){
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = (int) value;
                // An index outside the first selected item's detail list, or an empty selection,
                // gives a blank label.
                if(index < 0 || selectedSet.size() == 0 || index >= selectedSet.get(0).getRteqDizbList().size()){
                    return "";
                }
                String readdate = first8DataList.get(index).get("readdate");
                // An empty value is returned as is. A null value becomes the text "null" through
                // String.valueOf.
                if(TextUtils.isEmpty(readdate)) return String.valueOf(readdate);
                try {
                    // Keeps only the time part. For example, a stamp whose time is 13:05:20 is
                    // shown as "13:05:20".
                    return setFormatNoDate.format(parseFormat.parse(readdate));
                } catch (ParseException e) {
                    e.printStackTrace();
                    // For a stamp that does not parse, keeps the text after the last "T". If there
                    // is no "T", lastIndexOf gives -1, substring(0) runs, and the whole string is
                    // kept.
                    return readdate.substring(readdate.lastIndexOf("T")+1);
                }
            }
        });
    }

    /**
     * Sets the chart description to the current frequency label without its last character, so a
     * label of n characters shows its first n-1. It returns early if the position is outside the
     * array or the label is empty.
     */
    private void resetXDescription(){
        if(timeDataTypeStrs.length <= currSelectTimeTypePosition || TextUtils.isEmpty(timeDataTypeStrs[currSelectTimeTypePosition])) return;
        Description description = chart.getDescription();
        description.setText(timeDataTypeStrs[currSelectTimeTypePosition].substring(0,timeDataTypeStrs[currSelectTimeTypePosition].length()-1));
    }

    @Override
    public List<? extends SelectableGridItem> getSelectedSet() {
        return selectedSet;
    }

    /**
     * Called by the grid when the user changes the selection, and by setPageData. The legend
     * update is posted to the chart's queue, so it runs later and reads the selectedSet field as
     * it is at that time. A null or empty selection clears and hides the chart.
     */
    @Override
    public void setSelectData(List<? extends SelectableGridItem> selectedDatas, boolean isDataSizeChanged) {
        this.selectedSet = (List<RealTimeDataResponse.Data>) selectedDatas;
        chart.post(new Runnable() {
            @Override
            public void run() {
                updateDescription(selectedSet);
            }
        });
        if(selectedSet == null || selectedSet.size() == 0){
            chart.clear();
            layoutChart.setVisibility(View.GONE);
            return;
        }
        layoutChart.setVisibility(View.VISIBLE);
        // Reuses the chart's existing datasets only when their count equals the selection size.
        // For example, two datasets and three selected items give a new empty list, and ChartUtil
        // builds fresh datasets.
        ArrayList lastDataSet = chart.getData() != null && chart.getData().getDataSetCount() > 0 &&
                selectedSet.size() == chart.getData().getDataSetCount() ? (ArrayList) chart.getData().getDataSets() : new ArrayList<>();
        if(selectedSet.get(0) != null){
             // Takes the latest 8 rows, the same count passed to fillLineChartDataNew, so each x
             // index lines up with a plotted entry.
             first8DataList = ChartUtil.getLastestDataByCount(selectedSet.get(0),8,false);
        }
        ChartUtil.fillLineChartDataNew(chart,selectedSet,lastDataSet,isDataSizeChanged,8,false);
    }

    /**
     * Fills three fixed legend slots in selection order. For example, with two selected items,
     * groups 1 and 2 show their names and group 3 is hidden. Items after the third get no label.
     */
    public void updateDescription(List<RealTimeDataResponse.Data> selectedSet) {
        L.debug("updateDescription---selectedSet.size::"+(selectedSet == null ? 0 : selectedSet.size()));
        if(selectedSet == null || selectedSet.size() == 0){
            group1.setVisibility(View.GONE);
            group2.setVisibility(View.GONE);
            group3.setVisibility(View.GONE);
            return;
        }
        Group groups[] = new Group[]{group1,group2,group3};
        TextView textViews[] = new TextView[]{tvItem1, tvItem2, tvItem3};
        for(int i = 0;i < 3;i++){
            if(selectedSet.size() > i){
                groups[i].setVisibility(View.VISIBLE);
                textViews[i].setText(Utils.addBracket(selectedSet.get(i).getItemName(),selectedSet.get(i).getItemType()));
            }else{
                groups[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the frequency drop-down from timeDataTypeStrs, so it must run after those arrays are
     * filled. It is called from setRequsetFrequencyResponse and from the cached path in initData.
     */
    private void initSpinner() {
        tvCurrSelect.setText(timeDataTypeStrs[currSelectTimeTypePosition]);
        (selectListAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_list, Arrays.asList(timeDataTypeStrs)) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_content,item);
                // Highlights the row whose layout position matches the current frequency position.
                int adapterPosition = helper.getLayoutPosition();
                if(currSelectTimeTypePosition == adapterPosition){
                    helper.setTextColor(R.id.tv_content, App.context.getResources().getColor(R.color.colorThemeHighted));
                }else{
                    helper.setTextColor(R.id.tv_content, App.context.getResources().getColor(R.color.colorTextFirst));
                }
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String newParam = timeDataTypeParams[position];
                if(newParam == null){
                    switchTreeViewVisible();
                    return;
                }
                // The position is stored even when the code is unchanged, so the highlight follows
                // the click.
                currSelectTimeTypePosition = position;
                //新条件已选择
                if(!currTimeTypeParam.equals(newParam)) {
                    currTimeTypeParam = newParam;
                    tvCurrSelect.setText(timeDataTypeStrs[position]);
                    clearData();
                    Utils.showProgressDialog(getActivity());
                    mPresenter.getRealTimeData(currTimeTypeParam);
                    layoutChart.setVisibility(View.GONE);
                }
                switchTreeViewVisible();
                // Only the clicked row is rebound here. The row that was highlighted before is
                // corrected when the list next opens, because opening rebinds every row.
                selectListAdapter.notifyItemChanged(position);
            }
        });
        Utils.addDividerLine(lvSelect);
        lvSelect.setLayoutManager(new LinearLayoutManager(App.context));
        lvSelect.setAdapter(selectListAdapter);
    }

    /**
     * Clears the selection flags on the items first, while selectedSet still holds them. Emptying
     * the lists before setPageData means the chart is hidden and the legend slots are cleared.
     */
    private void clearData() {
        for (RealTimeDataResponse.Data data : selectedSet) {
            data.setSelect(false);
        }
        mPresenter.clearData();
        selectedSet.clear();
        mViewpagerDataList.clear();
        chart.clear();
        setPageData();
        updateDescription(selectedSet);
    }

    /**
     * Sets the language-specific texts, then stops if there is no device. With no cached pages it
     * starts the frequency request chain. Otherwise it rebuilds the drop-down and pages from the
     * cached data and restarts polling.
     */
    @Override
    protected void initData() {
        TextView tv_select_desc = mRootView.findViewById(R.id.tv_select_desc);
        if(LanguageManager.isEnglish()){
            tv_select_desc.setText(R.string.collection_frequency_en);
            tv_add_item.setText(R.string.select_data_item_en);
        }else{
            tv_select_desc.setText(R.string.collection_frequency);
            tv_add_item.setText(R.string.select_data_item);
        }
        if(mDevice == null) return;
        if(mViewpagerDataList.size() == 0){
            mPresenter.getFrequency();
            layoutChart.setVisibility(View.GONE);
        }else{
            // Restores the frequency code from the saved drop-down position.
            currTimeTypeParam = timeDataTypeParams[currSelectTimeTypePosition];
            initSpinner();
            setPageData();
            mPresenter.startGetRealTime();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops real-time polling while the fragment is paused. On the cached path, initData
        // starts it again.
        mPresenter.stopRealTime();
    }

    public void setDevice(DeviceListResponse.Device mDevice) {
        this.mDevice = mDevice;
    }

    /**
     * A non-empty response either replaces the pages or updates them in place. Empty or null data
     * goes to a one-time fallback and otherwise shows the no-data state. The progress dialog is
     * dismissed only on the first fill or in the no-data path.
     */
    @Override
    public void setRealTimeDataResponse(List<List<RealTimeDataResponse.Data>> data_groupByRuleId, boolean isDataSizeChanged) {
        if(data_groupByRuleId != null && data_groupByRuleId.size() > 0){
            isFirstRequestData = false;
            showNoDataTips(false);
            layout_middle.setVisibility(View.VISIBLE);
            groupSelectData.setVisibility(View.VISIBLE);
            this.isDataSizeChanged = isDataSizeChanged;
            if(mViewpagerDataList.size() == 0) {
                Utils.dimissProgressDialog();
            }
            // On the first fill or when the size changes, the pages are replaced and the first
            // item of the first page becomes the only selection. Other responses keep the same
            // item objects, so selectedSet still points at what the grid shows.
            if(mViewpagerDataList.size() == 0 || isDataSizeChanged){
                mViewpagerDataList.clear();
                mViewpagerDataList.addAll(data_groupByRuleId);

                //默认选中第一个数据
                if (mViewpagerDataList.size() > 0 && mViewpagerDataList.get(0).size() > 0) {
                    selectedSet.clear();
                    mViewpagerDataList.get(0).get(0).setSelect(true);
                    selectedSet.add(mViewpagerDataList.get(0).get(0));
                }
            }else{
                updateData(mViewpagerDataList,data_groupByRuleId);
            }
            setPageData();
        }else{
            // Example: with codes ["01","02","03"] and an empty first reply for "01", the loop
            // finds "02" at index 1, requests it, and returns. If there is no "02", the code falls
            // through to the no-data state.
            if(isFirstRequestData){//检测时间频率没有数据时，自动查询下一个频率
                isFirstRequestData = false;
                if("01".equals(currTimeTypeParam)){
                    for (int i = 0; i < timeDataTypeParams.length; i++) {
                        if("02".equals(timeDataTypeParams[i])){
                            currTimeTypeParam = timeDataTypeParams[i];
                            currSelectTimeTypePosition = i;
                            if(timeDataTypeStrs.length <= i) break;
                            tvCurrSelect.setText(timeDataTypeStrs[i]);
                            Utils.showProgressDialog(getActivity());
                            mPresenter.getRealTimeData(currTimeTypeParam);
                            layoutChart.setVisibility(View.GONE);
                            break;
                        }
                    }
                    // Returning here keeps the progress dialog up while the "02" request runs.
                    if("02".equals(currTimeTypeParam)) return;
                }
            }
            showNoDataTips(true);
            layout_middle.setVisibility(View.GONE);
            layoutChart.setVisibility(View.GONE);
            groupSelectData.setVisibility(View.GONE);
            Utils.dimissProgressDialog();
        }
    }

    /**
     * A different page count replaces the list wholesale. An equal count copies values item by
     * item into the existing objects. Each new page must have at least as many items as the
     * current page, or get(j) goes out of range. Any extra new items are ignored.
     */
    private void updateData(List<List<RealTimeDataResponse.Data>> currList, List<List<RealTimeDataResponse.Data>> resultsList){
        if(currList != null && resultsList != null){
            if(currList.size() != resultsList.size()){
                currList.clear();
                currList.addAll(resultsList);
            }else{
                for (int i = 0;i < currList.size();i++){
                    List<RealTimeDataResponse.Data> currDatas = currList.get(i);
                    List<RealTimeDataResponse.Data> newDatas = resultsList.get(i);
                    for (int j = 0;j < currDatas.size();j++){
                        RealTimeDataResponse.Data cu = currDatas.get(j);
                        RealTimeDataResponse.Data ne = newDatas.get(j);
                        cu.updateData(ne);
                    }
                }
            }
        }

    }

    /**
     * A size change builds a new adapter. When there is more than one page, it starts at item
     * viewPageSize*100, for example item 300 for three pages. Otherwise the adapter is created
     * once or given the new data. The chart is then refreshed from selectedSet.
     */
    private void setPageData() {
        viewPageSize = mViewpagerDataList.size();
        if(isDataSizeChanged) {
            isNewDataInViewPager = true;
            gridViewPagerAdapter = new GridViewPagerAdapter(RealTimeDataFragment.this, mViewpagerDataList);
            gridViewPagerAdapter.setItemValueVisiable(true);
            viewPager.setAdapter(gridViewPagerAdapter);
            if (viewPageSize > 1) viewPager.setCurrentItem(viewPageSize * 100, false);
        }else{
            if(gridViewPagerAdapter == null){
                gridViewPagerAdapter = new GridViewPagerAdapter(RealTimeDataFragment.this, mViewpagerDataList);
                gridViewPagerAdapter.setItemValueVisiable(true);
                viewPager.setAdapter(gridViewPagerAdapter);
            }else
                gridViewPagerAdapter.setData(mViewpagerDataList);
        }

        if(isDataSizeChanged) {
            UiUtils.setMagicIndicator(indicator, viewPager, viewPageSize);
        }
        if(selectedSet.size() > 0){
            setSelectData(selectedSet,isDataSizeChanged);
        }else layoutChart.setVisibility(View.GONE);
        isDataSizeChanged = false;
    }

    private void initViewpagerData() {
        // Records the page count only, and nothing else is updated.
        viewPageSize = mViewpagerDataList.size();
    }

    @Override
    public void onNothingSelected() {
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes an open drop-down so that the flag and the arrow are reset.
        if (isSelectWindowShow) {
            switchTreeViewVisible();
        }
    }

    /**
     * Flips the arrow between 0 and 180 degrees, in step with each open or close.
     */
    private void rotatePic() {
        if (ivTriangle.getRotation() > 0) ivTriangle.setRotation(0);
        else ivTriangle.setRotation(180);
    }


    /**
     * Opening the list rebinds all rows so the highlight matches the current frequency.
     */
    private void switchTreeViewVisible() {
        rotatePic();
        if (isSelectWindowShow) {
            isSelectWindowShow = false;
            rlSelectLayout.setVisibility(View.GONE);
        } else {
            isSelectWindowShow = true;
            rlSelectLayout.setVisibility(View.VISIBLE);
            if(selectListAdapter != null) selectListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Tapping the header opens or closes the list, and tapping the overlay closes it.
     */
    @OnClick({R.id.layout_top_warp, R.id.rl_select_layout})
    public void onViewClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.layout_top_warp:
            case R.id.rl_select_layout:
                switchTreeViewVisible();
                break;
        }
    }

    /**
     * Both arrays are sized max(2, n). For example, a single frequency gives arrays of length 2
     * with a null at index 1, which the click handler treats as close-only. A null response is
     * handled as empty data.
     */
    @Override
    public void setRequsetFrequencyResponse(DicTypeResponse frequencyResponse) {
        if (frequencyResponse != null) {
            List<DicTypeResponse.DicType> data = frequencyResponse.getData();
            timeDataTypeParams = new String[Math.max(2, data.size())];
            timeDataTypeStrs = new String[Math.max(2, data.size())];
            for (int i = 0; i < data.size(); i++) {
                DicTypeResponse.DicType type = data.get(i);
                // Index i fills both arrays. If no type has code "01", the previous position is
                // kept, starting at 0.
                timeDataTypeParams[i] = type.getDictCode();
                if(LanguageManager.isEnglish()){
                    timeDataTypeStrs[i] = type.getDictName() + App.context.getResources().getString(R.string.grade_en);
                }else{
                    timeDataTypeStrs[i] = type.getDictName() + App.context.getResources().getString(R.string.grade);
                }
                if("01".equals(type.getDictCode())){
                    currSelectTimeTypePosition = i;
                }
            }
            // Uses the stored position, which must be within the new arrays. Starting from 0 keeps
            // that true.
            currTimeTypeParam = timeDataTypeParams[currSelectTimeTypePosition];
            initSpinner();
            // Progress is shown only when nothing is cached.
            if(mViewpagerDataList.size() == 0) Utils.showProgressDialog(getActivity());
            //采集方式为"03"时隐藏采集频率选择框
            if("03".equals(mDevice.getCollectWay())) layout_top.setVisibility(View.GONE);
            else layout_top.setVisibility(View.VISIBLE);
            mPresenter.getRealTimeData(currTimeTypeParam);
        }else{
            // With "01" as the current code and isFirstRequestData still true, this looks for a
            // "02" code before falling back to the no-data state.
            setRealTimeDataResponse(null,false);
        }

    }


    @Override
    public int getMaxGridViewHeight() {
        return maxGridViewtHeight;
    }

    @Override
    public void setMaxGridViewHeight(int itemHeight) {
        maxGridViewtHeight = itemHeight;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_real_time_data;
    }

    @Override
    protected String getPageTitle() {
        return "";
    }
}
