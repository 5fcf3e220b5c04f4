/*
 * Shows a report table full-screen, either an energy table or a device table, from column models
 * passed in the intent. initView reads the "isEnergyReport", "topTitle", "timeList" and parcelled
 * "fullScreenReportData" extras and copies the two lists into fields. It then shows one of the two
 * scroll views and builds the matching table. initData afterwards fills the separate time column
 * from timeList. Each PartColumnModel becomes a strip of TextViews whose widths come from
 * getMaxWidth, and FullScreenReportData is the Parcelable carrier for both lists.
 */
package com.soldalio.ui.activity.fullScreen;

import android.app.Activity;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldalio.R;
import com.soldalio.alearn.model.PartColumnModel;
import com.soldalio.alearn.model.PartTitleColumnModel;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.constant.Constants;
import com.soldalio.utils.L;
import com.soldalio.utils.ScreenUtils;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * CancelAdapt tells the AndroidAutoSize library to skip its density adaptation here, so sizes come
 * from the values set in code.
 */
public class FullScreenReportFormActivity extends BaseActivity implements CancelAdapt, View.OnClickListener {
    private FullScreenReportData fullScreenReportData;
    private ArrayList<String> timeList;
    private boolean isEnergyReport = false;
    private String top_title = "";
    /**
     * Replaced in initView by the lists from the parcel before either table builder reads them.
     */
    List<PartTitleColumnModel> deviceDataList = new ArrayList<PartTitleColumnModel>();
    List<PartColumnModel> energyDataList = new ArrayList<PartColumnModel>();
    ImageButton iv_fullscreen;
    HorizontalScrollView device_scrollView, energy_scrollView;
    LinearLayout time_layout;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_fullscreen_report_form;
    }

    @Override
    protected void initView() {
        showToolbarLayout(false);
        setWindowLayoutInDisplayCutoutMode(this, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);

        isEnergyReport = getIntent().getBooleanExtra("isEnergyReport", false);
        top_title = getIntent().getStringExtra("topTitle");
        // The extra is expected to be an ArrayList of String, and the cast is unchecked.
        timeList = (ArrayList<String>) getIntent().getSerializableExtra("timeList");
        fullScreenReportData = getIntent().getParcelableExtra("fullScreenReportData");
        // Both lists are taken from the parcel, but only the one matching isEnergyReport is drawn.
        deviceDataList = fullScreenReportData.deviceDataList;
        energyDataList = fullScreenReportData.energyDataList;

        time_layout = findViewById(R.id.time_layout);
        device_scrollView = findViewById(R.id.device_scrollView);
        energy_scrollView = findViewById(R.id.energy_scrollView);
        // The flag decides which scroll view is visible and which builder runs. Each builder sets
        // the same visibility again itself.
        if (isEnergyReport) {
            energy_scrollView.setVisibility(View.VISIBLE);
            device_scrollView.setVisibility(View.GONE);
            refreshEnergyTableView();
        } else {
            energy_scrollView.setVisibility(View.GONE);
            device_scrollView.setVisibility(View.VISIBLE);
            refreshDeviceTableView();
        }
        iv_fullscreen = findViewById(R.id.iv_fullscreen);
        iv_fullscreen.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Builds one cell per timeList entry, relying on timeList having been set in initView.
        time_layout.removeAllViews();
        for (int i = 0; i < timeList.size(); i++) {
            String str = timeList.get(i);
            TextView textView = new TextView(this);
            textView.setText(str);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setGravity(Gravity.CENTER);
            // This padding is 24 raw pixels and is not converted with dip2px.
            textView.setPadding(24, 0, 24, 0);
            if (i == 0) {
                // The first entry is twice the row height, which matches the device table, where a
                // title row sits above the first value row.
                textView.setHeight(Utils.dip2px(Constants.tableColumnHeight) * 2);
            } else {
                textView.setHeight(Utils.dip2px(Constants.tableColumnHeight));
            }

            // Even entries, including the first, are light blue, and odd entries are white.
            if (i % 2 == 0) {
                textView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
            } else {
                textView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
            }
            LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            time_layout.addView(textView, timeParams);
        }
    }

    @Override
    protected void setPageTitle(String pageTitle) {

    }

    @Override
    protected String getPageTitle() {
        return null;
    }


    private void refreshEnergyTableView() {
        // The available width is the screen width less Utils.dip2px(165), the sum of 75, 60 and
        // 30.
        int adaptiveWidth = ScreenUtils.getScreenWidth(this) - Utils.dip2px(75 + 60 + 30);
        L.xylDebug("adaptiveWidth==" + adaptiveWidth);
        int totalWidth = 0;
        for (int i = 0; i < energyDataList.size(); i++) {
            PartColumnModel partColumnModel = energyDataList.get(i);
            totalWidth = totalWidth + partColumnModel.getMaxWidth();
        }
        // The size check prevents division by zero when there are no columns. For example,
        // adaptiveWidth 1500 and three columns totalling 900 leave 600, so each column grows by
        // 200.
        if (adaptiveWidth > totalWidth && energyDataList.size() > 0) {
            int difWidth = adaptiveWidth - totalWidth;
            int averageWidthPerColumn = difWidth / energyDataList.size();
            for (int i = 0; i < energyDataList.size(); i++) {
                PartColumnModel partColumnModel = energyDataList.get(i);
                int maxWidth = partColumnModel.getMaxWidth() + averageWidthPerColumn;
                partColumnModel.setMaxWidth(maxWidth);
            }
        }
        TextView tv_top_title = findViewById(R.id.tv_top_title);
        tv_top_title.setText(top_title);
        energy_scrollView.setVisibility(View.VISIBLE);
        device_scrollView.setVisibility(View.GONE);
        LinearLayout content_layout = findViewById(R.id.ll_horizontal);
        // Cleared before rebuilding so that repeated calls do not stack columns.
        content_layout.removeAllViews();
        for (int i = 0; i < energyDataList.size(); i++) {
            //竖直列布局
            LinearLayout ll = new LinearLayout(this);
            // This minimum width is 100 raw pixels, unlike the dip2px-converted sizes around it.
            ll.setMinimumWidth(100);
            ll.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            content_layout.addView(ll, llParams);

            PartColumnModel partColumnModel = energyDataList.get(i);

            for (int j = 0; j < partColumnModel.valueList.size(); j++) {
                String str = partColumnModel.valueList.get(j);
                TextView textView = new TextView(this);
                textView.setText(str);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setGravity(Gravity.CENTER);
                // Energy rows use a fixed Utils.dip2px(36) height rather than
                // Constants.tableColumnHeight.
                textView.setHeight(Utils.dip2px(36));
                textView.setPadding(Utils.dip2px(10), 0, Utils.dip2px(10), 0);

                // The cell takes the full column width, and the Utils.dip2px(10) side padding
                // comes out of that width.
                textView.setWidth(partColumnModel.getMaxWidth());
                if (j % 2 == 0) {
                    textView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
                } else {
                    textView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
                }
                // The header cell colour depends on queryType: "6" and "8" each get their own
                // colour. Anything else, including null, gets the default header colour and
                // replaces the stripe set just above.
                if (j == 0) {
                    if ("6".equals(partColumnModel.queryType)) {
                        textView.setBackgroundColor(Utils.getColor(R.color.color_ABE9E9_Alpha_60));
                    } else if ("8".equals(partColumnModel.queryType)) {
                        textView.setBackgroundColor(Utils.getColor(R.color.color_E2DAF2_Alpha_70));
                    } else {
                        textView.setBackgroundColor(Utils.getColor(R.color.color_BDE0F9_Alpha_50));
                    }
                    // A header whose text equals the localized total-sum string overrides that
                    // colour. queryType "6" keeps its own colour, and every other type turns
                    // white.
                    if (Utils.getStrByLanguage(R.string.total_sum, R.string.total_sum_en)
                            .equals(str)) {
                        if ("6".equals(partColumnModel.queryType)) {
                            textView.setBackgroundColor(Utils.getColor(R.color.color_ABE9E9_Alpha_60));
                        } else {
                            textView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
                        }
                    }
                }
                LinearLayout.LayoutParams tv_params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tv_params.weight = 1;
                ll.addView(textView, tv_params);
            }
        }
    }

    private void refreshDeviceTableView() {
        // A single group is given the screen width less Utils.dip2px(90) through setAdaptiveWidth,
        // and further below its layout width becomes MATCH_PARENT.
        if (deviceDataList.size() == 1) {
            PartTitleColumnModel partTitleColumnModel = deviceDataList.get(0);
            int adaptiveWidth = ScreenUtils.getScreenWidth(this) - Utils.dip2px(90);
            L.xylDebug("adaptiveWidth==" + adaptiveWidth);
            partTitleColumnModel.setAdaptiveWidth(adaptiveWidth);
        }
        energy_scrollView.setVisibility(View.GONE);
        device_scrollView.setVisibility(View.VISIBLE);
        LinearLayout content_layout = findViewById(R.id.device_content_layout);
        content_layout.removeAllViews();
        // Each PartTitleColumnModel becomes a vertical block: a title cell, then one horizontal
        // row per value in its first column.
        for (int i = 0; i < deviceDataList.size(); i++) {
            PartTitleColumnModel partTitleColumnModel = deviceDataList.get(i);
            //竖直列布局
            LinearLayout ll = new LinearLayout(this);
            ll.setOrientation(LinearLayout.VERTICAL);

            String i_title = partTitleColumnModel.title;
            TextView titleTextView = new TextView(this);
            titleTextView.setText(i_title);
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            titleTextView.setGravity(Gravity.CENTER);
            titleTextView.setWidth(partTitleColumnModel.getMaxWidth());
            titleTextView.setHeight(Utils.dip2px(Constants.tableColumnHeight));
            titleTextView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
            ll.addView(titleTextView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            // The first column decides the row count, so an empty columnList leaves only the title
            // cell.
            PartColumnModel columnModel = null;
            if (partTitleColumnModel.columnList.size() > 0) {
                columnModel = partTitleColumnModel.columnList.get(0);
            }
            for (int k = 0; columnModel != null && k < columnModel.valueList.size(); k++) {
                //横向布局
                LinearLayout rowLL = new LinearLayout(this);
                rowLL.setOrientation(LinearLayout.HORIZONTAL);
                //设置行的最小高度
                rowLL.setMinimumHeight(100);
                //内容背景颜色
                if (k % 2 == 0) {
                    rowLL.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
                } else {
                    rowLL.setBackgroundColor(Utils.getColor(R.color.colorWhite));
                }

                // Each row is as wide as the group's title cell and one table row high, so the
                // rows line up under the title.
                ll.addView(rowLL, new LinearLayout.LayoutParams(
                        partTitleColumnModel.getMaxWidth(),
                        Utils.dip2px(Constants.tableColumnHeight)));

                for (int j = 0; j < partTitleColumnModel.columnList.size(); j++) {
                    PartColumnModel partColumnModel = partTitleColumnModel.columnList.get(j);

                    TextView textView = new TextView(this);
                    // Index k is bounded by the first column's size only. Every other column in
                    // the group must hold at least as many values, or get(k) throws
                    // IndexOutOfBoundsException.
                    textView.setText(partColumnModel.valueList.get(k));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

                    textView.setGravity(Gravity.CENTER);
                    textView.setHeight(Utils.dip2px(Constants.tableColumnHeight));

                    textView.setWidth(partColumnModel.getMaxWidth());
                    LinearLayout.LayoutParams tv_params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    tv_params.weight = 1;
                    rowLL.addView(textView, tv_params);
                }
            }
            LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // A lone group fills the width instead of wrapping its content.
            if (deviceDataList.size() == 1) {
                llParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            }
            content_layout.addView(ll, llParams);
        }
    }

    /// 设置window窗口在刘海区域的显示模式
    public void setWindowLayoutInDisplayCutoutMode(Activity activity, int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { // Android 9.0(API 28)起支持刘海屏 api
            // getAttributes returns the current window parameters, and setAttributes applies the
            // changed cutout mode. Below API 28 nothing changes.
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = mode;
            activity.getWindow().setAttributes(params);
        }
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the full-screen toggle is handled, and it closes the page.
        if (id == R.id.iv_fullscreen) {
            finish();
        }
    }

    /**
     * Carries both column lists through the intent. The write order in writeToParcel must match
     * the read order in the Parcel constructor: the device list first, then the energy list.
     */
    public static class FullScreenReportData implements Parcelable {
        public List<PartTitleColumnModel> deviceDataList;
        public List<PartColumnModel> energyDataList;

        public FullScreenReportData() {
        }

        protected FullScreenReportData(Parcel in) {
            // Reading with each model's CREATOR requires both PartTitleColumnModel and
            // PartColumnModel to be Parcelable.
            deviceDataList = in.createTypedArrayList(PartTitleColumnModel.CREATOR);
            energyDataList = in.createTypedArrayList(PartColumnModel.CREATOR);
        }

        public static final Creator<FullScreenReportData> CREATOR = new Creator<FullScreenReportData>() {
            @Override
            public FullScreenReportData createFromParcel(Parcel in) {
                return new FullScreenReportData(in);
            }

            @Override
            public FullScreenReportData[] newArray(int size) {
                return new FullScreenReportData[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because the content holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(deviceDataList);
            dest.writeTypedList(energyDataList);
        }
    }
}
