/*
 * Drives a two-wheel year and quarter picker dialog for choosing a start quarter and an end
 * quarter. It writes the chosen label into weakly held TextViews and formats each choice as a
 * year-dash-value string. resetPickView, reached through initPickView, rebuilds the year and
 * quarter lists from the current date and builds the picker once. It then preselects the current
 * quarter as the end and the same quarter a year earlier as the start. The start and end click
 * listeners set startOrEndTime, restore the last confirmed indexes and reopen the same picker for
 * that side. Scrolling is checked live so the start never passes the end, and confirming stores
 * the indexes and reports a span check to the callback.
 */
package com.soldalio.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.model.common.PickTimeData;
import com.soldalio.ui.viewinterface.IPickView;
import com.soldalio.ui.viewinterface.PickViewCallback;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SeasonPickViewHelper implements IPickView {

    private Activity mContext;
    /**
     * Built once by initPick and reused for both sides; the click listeners only swap its title,
     * wheel data and selection.
     */
    private OptionsPickerView mPickerView;
    /**
     * True while the picker edits the start time, false while it edits the end time; the
     * listeners, checkDate and setSelection all branch on it.
     */
    private boolean startOrEndTime;
    private Calendar mCalendar;

    /**
     * Twenty consecutive years ending at lastestYear, so a difference of indexes equals a
     * difference of years, which checkDateInterval relies on.
     */
    private List<PickTimeData> yearList = new ArrayList<>();
    /**
     * Holds all four quarters with values 1 to 4 once init has run, so checkDate can index it with
     * any quarter index 0 to 3.
     */
    private List<PickTimeData> fullSeasonList = new ArrayList<>();
    /**
     * Prefix of fullSeasonList up to and including the latest quarter, loaded for the latest year
     * so later quarters cannot be scrolled to.
     */
    private List<PickTimeData> lastestSeasonList = new ArrayList<>();
    /**
     * After init this points at fullSeasonList or lastestSeasonList itself; the change listener
     * compares references to decide whether to reload the second wheel.
     */
    private List<PickTimeData> seasonList = new ArrayList<>();
    /**
     * Working end indexes into yearList and the quarter wheel; they follow accepted scrolling and
     * can differ from the saved copies until a confirm.
     */
    private int yearIndex_end = -1;//年份
    
    private int seasonIndex_end = -1;//季节，季度

    /**
     * Entries last written by updateTextView for each side; the string getters format them and
     * getStartDateTime and getEndDateTime return the quarter entries.
     */
    private PickTimeData startTimeYear;
    private PickTimeData startTimeSecond;
    private PickTimeData endTimeYear;
    private PickTimeData endTimeSecond;
    
    private Date startDate;
    private Date endDate;

    /**
     * Held weakly so the helper does not keep the views alive; every write first checks that the
     * view still exists.
     */
    private WeakReference<TextView> tvStartWeakView;
    private WeakReference<TextView> tvEndWeakView;

    private PickViewCallback mCallBack;

    private int yearIndex_start;//年份
    private int seasonIndex_start; //季节


    private int currFirstIndex = -1;//当前PickerView ,第一级下标
    private int currSecondIndex = -1;//当前PickerView ,第二级下标


    /**
     * Last confirmed indexes, written only by setInitIndex and the confirm listener, and copied
     * back into the working indexes whenever a side is opened.
     */
    private int savedYearIndex_start = -1;//修改开始时间，保存上次的开始时间（年份）
    private int savedSeasonIndex_start = -1;//修改开始时间， 季节/季度
    private int savedYearIndex_end = -1;//修改结束时间， 保存上次的结束时间（年份）
    private int savedSeasonIndex_end = -1;//修改结束时间， 季节/季度



    private TimeType timeType;

    public enum TimeType {
        TIME_TYPE_WEEK,//周视图
        TIME_TYPE_SEASON//季视图
    }

    private String notSelectTextOfStartTime;
    private String notSelectTextOfEndTime;

    public SeasonPickViewHelper() {
    }

    /**
     * The placeholder texts chosen here are what resetPickView shows when no date is preselected,
     * and what the string getters compare against to return an empty string.
     */
    public SeasonPickViewHelper(Activity context) {
        this.mContext = context;
        if (LanguageManager.isEnglish()) {
            notSelectTextOfStartTime = App.context.getString(R.string.please_select_en);
            notSelectTextOfEndTime = App.context.getString(R.string.please_select_en);
        } else {
            notSelectTextOfStartTime = App.context.getString(R.string.please_select);
            notSelectTextOfEndTime = App.context.getString(R.string.please_select);
        }

    }

    @Override
    public String getStartDateStr() {
        // A side whose TextView still shows the placeholder counts as unselected, even if a
        // quarter entry was stored earlier.
        if (tvStartWeakView != null && tvStartWeakView.get() != null) {
            if (notSelectTextOfStartTime.equals(tvStartWeakView.get().getText())) {
                return "";
            }
        }
        // Joins the year with the quarter's value padded to two digits, e.g. year 2024 with
        // quarter value 3 gives "2024-03".
        if (startTimeYear != null && startTimeSecond != null) {
            PickTimeData monthData = startTimeSecond;
            int month = monthData.value;
            String monthStr;
            if (month < 10) {
                monthStr = "0" + month;
            } else {
                monthStr = String.valueOf(month);
            }
            return startTimeYear.value + "-" +  monthStr;
        }
        return "";
    }

    public PickTimeData getStartDateTime() {
        return startTimeSecond;
    }

    public PickTimeData getEndDateTime() {
        return endTimeSecond;
    }

    @Override
    public String getEndDateStr() {
        if (tvEndWeakView != null && tvEndWeakView.get() != null) {
            if (notSelectTextOfEndTime.equals(tvEndWeakView.get().getText())) {
                return "";
            }
        }
        // Same format as the start string, built from the end entries.
        if (endTimeYear != null && endTimeSecond != null) {
            PickTimeData monthData = endTimeSecond;
            int month = monthData.value;
            String monthStr;
            if (month < 10) {
                monthStr = "0" + month;
            } else {
                monthStr = String.valueOf(month);
            }
            return endTimeYear.value + "-" +  monthStr;
        }
        return "";
    }

    /**
     * Order matters: the year list needs currYear and lastestYear from initTime, and the quarter
     * lists need currSeason and lastestSeason.
     */
    private void init() {
        mCalendar = Calendar.getInstance();

        //初始化时间
        initTime();

        //初始化年份数据
        initYearTimeList();

        //初始化季节/季度列表
        initSeasonList();
    }

    /**
     * Stores whether both a start and an end are picked; the end listener reads it to choose its
     * title. If the picker already exists, its title is updated at once for the side last opened.
     */
    public SeasonPickViewHelper setIsMutiDate(boolean isMutiDate) {
        this.isMutiDate = isMutiDate;

        if (mPickerView != null) {
            if (isMutiDate) {
                if (startOrEndTime) {
                    mPickerView.setTitleText(Utils.getStrByLanguage(R.string.start_time, R.string.start_time_en));
                } else {
                    mPickerView.setTitleText(Utils.getStrByLanguage(R.string.end_time, R.string.end_time_en));
                }
            } else {
                mPickerView.setTitleText(Utils.getStrByLanguage(R.string.time, R.string.time_en));
            }
        }
        return this;
    }



    private int currYear;
    private Calendar lastestCalendar;
    private int lastestYear;

    private int currSeason = 0;
    private int lastestSeason = 0;

    /**
     * Maps the zero-based Calendar.MONTH onto a quarter index 0 to 3, e.g. May is month 4 and
     * lands on index 1, which also becomes the default end quarter.
     */
    private void initTime() {
        currYear = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH);
        seasonIndex_end = 3;

        if (month >= 0 && month < 3) {//第一季度
            currSeason = 0;
            seasonIndex_end = 0;
        } else if (month >= 3 && month < 6) {//第二季度
            currSeason = 1;
            seasonIndex_end = 1;
        } else if (month >= 6 && month < 9) {//第三季度
            currSeason = 2;
            seasonIndex_end = 2;
        } else if (month >= 9 && month < 12) {//第四季度
            currSeason = 3;
            seasonIndex_end = 3;
        }

        // getLastestCalendar returns mCalendar itself, so lastestYear and lastestSeason end up
        // equal to currYear and currSeason.
        lastestCalendar = getLastestCalendar();
        lastestYear = lastestCalendar.get(Calendar.YEAR);

        //获得月份，从0开始计数
        int lastestPickMonth = lastestCalendar.get(Calendar.MONTH);
        if (lastestPickMonth >= 0 && lastestPickMonth < 3) {
            lastestSeason = 0;
        } else if (lastestPickMonth >= 3 && lastestPickMonth < 6) {
            lastestSeason = 1;
        } else if (lastestPickMonth >= 6 && lastestPickMonth < 9) {
            lastestSeason = 2;
        } else if (lastestPickMonth >= 9 && lastestPickMonth < 12) {
            lastestSeason = 3;
        }
    }

    private void initYearTimeList() {
        String yearUnit;
        if (LanguageManager.isEnglish()) {
            yearUnit = "";
        } else {
            yearUnit = Utils.getString(R.string.year);
        }
        yearList.clear();
        // Builds lastestYear - 19 through lastestYear, e.g. 2005 to 2024 for 2024, so the latest
        // year sits at index 19.
        for (int i = lastestYear - 19; i <= lastestYear; i++) {
            PickTimeData timeYear = new PickTimeData(i, yearUnit, false);
            yearList.add(timeYear);
        }
        // Index of currYear counted back from the last entry; with currYear equal to lastestYear
        // it is 19.
        yearIndex_end = yearList.size() - 1 - (lastestYear - currYear);
    }

    private void initSeasonList() {
        String unit;
        if (LanguageManager.isEnglish()) {
            unit = Utils.getString(R.string.season_en);
        } else {
            unit = Utils.getString(R.string.season);
        }
        fullSeasonList.clear();
        lastestSeasonList.clear();
        // Values 1 to 4, so a quarter's value is its index plus one.
        for (int i = 1; i < 5; i++) {
            PickTimeData quarterData = new PickTimeData(i, unit, "");
            quarterData.isQuarter = true;
            fullSeasonList.add(quarterData);
        }

        // Copies quarter indexes 0 through lastestSeason, e.g. three entries when the latest
        // quarter index is 2.
        for (int i = 0; i < fullSeasonList.size(); i++) {
            if (i <=  lastestSeason) {//只放入最新季度之前的季
                lastestSeasonList.add(fullSeasonList.get(i));
            } else {
                break;
            }
        }

        // Since the latest calendar is mCalendar, this condition holds after initTime, and the
        // second wheel first shows only quarters up to the current one.
        if (currYear == lastestYear && currSeason == lastestSeason) {//只显示已有的季
            seasonList = lastestSeasonList;
        } else {
            seasonList = fullSeasonList;
        }
    }


    //最新时间，选择时不能超过这个时间
    private Calendar getLastestCalendar() {
        // Returns the same Calendar instance, not a copy, so it always shares mCalendar's time.
        return mCalendar;
    }

    /**
     * The latest year gets the truncated list and any earlier year gets all four quarters; the
     * shared instances are returned so callers can compare references.
     */
    private List<PickTimeData> getSeasonList(int year) {
        if (year == lastestYear) {
            return lastestSeasonList;
        } else {
            return fullSeasonList;
        }
    }

    public SeasonPickViewHelper initPickView() {
        resetPickView();//一开始，就选定开始和结束时间

        return this;
    }

    /**
     * Can be called again to rebuild the data from the current time; the picker is reused, its
     * options and selection are reloaded, and the saved indexes go back to the defaults.
     */
    public SeasonPickViewHelper resetPickView() {
        //初始化时间，创建数据
        init();

        //初始化PickerView
        initPick();
        //填充数据
        mPickerView.setNPicker(yearList, seasonList, null);

        //设置初始时间
        setInitIndex();

        //设置选中位置
        setSelection();

        // Writes both default labels and stores both sides' entries; after setNullInitDate the
        // placeholders are shown instead, so the getters return empty strings until a confirm.
        if (canSelectTimeWhenInit) {
            updateTextView(yearIndex_start, seasonIndex_start, true);
            updateTextView(yearIndex_end, seasonIndex_end, false);
        } else {
            if (tvStartWeakView != null && tvStartWeakView.get() != null) {
                tvStartWeakView.get().setText(notSelectTextOfStartTime);
            }
            if (tvEndWeakView != null && tvEndWeakView.get() != null) {
                tvEndWeakView.get().setText(notSelectTextOfEndTime);
            }
        }


        return this;
    }


    private boolean showFutureEnable;

    /**
     * Start defaults to the same quarter one year earlier, e.g. an end at year index 19, quarter 1
     * gives a start at index 18, quarter 1; the year index is clamped at 0.
     */
    private void setInitIndex() {
        //开始时间取上一年的同一季度
        seasonIndex_start = seasonIndex_end;
        yearIndex_start = yearIndex_end - 1;
        if (yearIndex_start < 0) {
            yearIndex_start = 0;
        }

        // Copying into the saved indexes makes these defaults what the click listeners restore.
        savedYearIndex_start = yearIndex_start;
        savedYearIndex_end = yearIndex_end;

        savedSeasonIndex_start = seasonIndex_start;
        savedSeasonIndex_end = seasonIndex_end;
    }

    /**
     * Clamps the active side's quarter index to the loaded quarter list before selecting, e.g.
     * index 3 with only two quarters loaded becomes 1; the other side's indexes stay as they are.
     */
    private void setSelection() {
        if (startOrEndTime) {
            if (seasonIndex_start  >= seasonList.size()) {//当季度比较大，超过当前时间段的数据
                seasonIndex_start = seasonList.size() - 1;
            }
            mPickerView.setSelectOptions(yearIndex_start, seasonIndex_start);
        } else {
            if (seasonIndex_end >= seasonList.size()) {
                seasonIndex_end = seasonList.size() - 1;
            }
            mPickerView.setSelectOptions(yearIndex_end, seasonIndex_end);
        }
    }

    /**
     * The picker is built only once; later resets reuse it with new data.
     */
    private void initPick() {
        if (mPickerView != null) {
            return;
        }

        OptionsPickerBuilder builder = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {

            //返回的分别是三个级别的选中位置
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // Confirming updates both the working and the saved indexes, so the next opening
                // restores this choice.
                if (startOrEndTime) {
                    savedYearIndex_start = yearIndex_start = options1;
                    savedSeasonIndex_start = seasonIndex_start = options2;
                } else {
                    savedYearIndex_end = yearIndex_end = options1;
                    savedSeasonIndex_end = seasonIndex_end = options2;
                }

                // The callback receives the span check, which can show a toast, together with the
                // new label.
                String text = updateTextView(options1, options2, startOrEndTime);
                if (mCallBack != null) {
                    mCallBack.setHelperTimeStr(checkDateInterval(), text, false);
                }
            }
        })
                .setCancelColor(App.context.getResources().getColor(R.color.colorTextSecond))
                .setSubmitColor(App.context.getResources().getColor(R.color.colorThemeHighted))
                .setTitleColor(App.context.getResources().getColor(R.color.colorTextFirst))
                .setTitleBgColor(App.context.getResources().getColor(R.color.colorWhite))
                .setTextColorCenter(App.context.getResources().getColor(R.color.colorTextFirst))
                .setTitleSize(14)
                .setSubCalSize(14)
                .setContentTextSize(13)
                .isDialog(true)
                .setItemVisibleCount(8)
                .setLineSpacingMultiplier(2.5f)
                .isAlphaGradient(true);

        builder.setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                // Rejects a scroll that would put the start after the end or the end before the
                // start.
                if (checkDate(options1, options2)) {//检测开始时间是否晚于结束时间
                    List<PickTimeData> newSeasonList = getSeasonList(yearList.get(options1).value);
                    // Reloads the second wheel only when the year switches between the latest year
                    // and an earlier one; the size test skips the reload when both lists have the
                    // same length, e.g. when the latest quarter is the fourth.
                    if (seasonList != newSeasonList && seasonList.size() != newSeasonList.size()) {
                        seasonList = newSeasonList;
                        mPickerView.setNPicker(yearList, seasonList, null);
                    }
                    if (startOrEndTime) {
                        yearIndex_start = options1;
                        seasonIndex_start = options2;
                    } else {
                        yearIndex_end = options1;
                        seasonIndex_end = options2;
                    }
                    currFirstIndex = options1;
                    currSecondIndex = options2;

                    // Reselecting after a reload clamps the quarter index, e.g. moving from an
                    // earlier year at the fourth quarter to the latest year with two quarters
                    // lands on the second.
                    setSelection();
                } else {
                    // The working indexes were not updated, so this snaps the wheels back to the
                    // last accepted position.
                    setSelection();
                }
            }
        });

        builder.setCancelText(Utils.getStrByLanguage(R.string.cancel, R.string.cancel_en));
        builder.setSubmitText(Utils.getStrByLanguage(R.string.ensure, R.string.ensure_en));

        mPickerView = builder.build();
        // Paired with the timerShow calls made when a side is opened.
        mPickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                if (timerShowHideListener != null) {
                    timerShowHideListener.timerHide();
                }
            }
        });

        TextView tvTitle = (TextView) mPickerView.findViewById(R.id.tvTitle);
        tvTitle.getPaint().setFakeBoldText(true);

        //弹窗在底部全宽显示
        Dialog dialog = mPickerView.getDialog();
        // Only a dialog-mode picker has a dialog; these settings pin it full width to the bottom
        // with a slide animation and a light dim.
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            mPickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }



    /**
     * 检查时间跨度是否超过8个季度
     */
    @Override
    public boolean checkDateInterval(boolean showToastWhenTooMang) {
        // Works on year indexes, which are consecutive years. A difference of at most one spans at
        // most eight quarters. A difference of two passes only when the end quarter comes before
        // the start quarter, e.g. from the third quarter of 2022 to the second of 2024, which is
        // exactly eight quarters. An end year before the start year falls through to false.
        if (yearIndex_end >= yearIndex_start) {
            // 可以跨年，但是最多不能超过8个季度
            if (yearIndex_end - yearIndex_start <= 1) {
                return true;
            } else if (yearIndex_end - yearIndex_start == 2 && seasonIndex_end < seasonIndex_start) {
                return true;
            }
        }
        // When requested, the toast is shown on every failing case, including an end year before
        // the start year.
        if (showToastWhenTooMang) {
            if (LanguageManager.isEnglish()) {
                ToastUtils.showCustomToast(Utils.getString(R.string.tips_cant_morethan_8season_en));
            } else {
                ToastUtils.showCustomToast(Utils.getString(R.string.tips_cant_morethan_8season));
            }
        }
        return false;
    }

    @Override
    public boolean checkDateInterval() {
        // This variant always shows the toast on failure; the confirm listener uses it.
        return checkDateInterval(true);
    }

    /**
     * Compares a candidate position for the active side against the other side's working indexes.
     * Quarter values come from fullSeasonList, so any index 0 to 3 resolves, e.g. a start
     * candidate of 2024 quarter 3 against an end of 2024 quarter 2 returns false.
     */
    private boolean checkDate(int options1, int options2) {

        if (startOrEndTime) {//检测开始时间是否超过结束时间

            int yearS = yearList.get(options1).value;
            int yearE = yearList.get(yearIndex_end).value;

            if (yearS > yearE) {
                return false;
            } else if (yearS == yearE) {//同年
                int quarterS = fullSeasonList.get(options2).value;
                int quarterE = fullSeasonList.get(seasonIndex_end).value;
                if (quarterS > quarterE) {
                    return false;
                }
            }
        }

        if (!startOrEndTime) {//结束时间

            int yearE = yearList.get(options1).value;
            int yearS = yearList.get(yearIndex_start).value;

            if (yearE < yearS) {
                return false;
            } else if (yearE == yearS) {//同年
                int quarterE = fullSeasonList.get(options2).value;
                int quarterS = fullSeasonList.get(seasonIndex_start).value;
                if (quarterE < quarterS) {
                    return false;
                }
            }

        }
        return true;
    }

    private boolean isMutiDate = false;

    /**
     * Returns the label and also stores the year and quarter entries for the given side, showing
     * the label if its view still exists. options2 indexes the currently loaded seasonList, so it
     * must be within that list's size.
     */
    private String updateTextView(int options1, int options2, boolean isStart) {
        PickTimeData yearData = yearList.get(options1);
        PickTimeData quarterData = seasonList.get(options2);
        String monthStr;
        // English puts the unit and quarter before the year; otherwise year, year unit and quarter
        // are joined without spaces.
        if (LanguageManager.isEnglish()) {
            monthStr = quarterData.unit + " " + quarterData.getSimpleTextInEnglish() + ", " + yearData.value;
        } else {
            monthStr = yearData.value  +  yearData.unit + quarterData.getSimpleText();
        }
        if (isStart) {
            startTimeYear = yearData;
            startTimeSecond = quarterData;
            if (tvStartWeakView != null && tvStartWeakView.get() != null) {
                tvStartWeakView.get().setText(monthStr);
            }
        } else {
            endTimeYear = yearData;
            endTimeSecond = quarterData;
            if (tvEndWeakView != null && tvEndWeakView.get() != null) {
                tvEndWeakView.get().setText(monthStr);
            }
        }

        return monthStr;
    }

    /**
     * With one view only the end side is wired, so a single-date screen reads the end entries and
     * getEndDateStr.
     */
    public SeasonPickViewHelper setTextView(TextView tvTime) {
        this.tvEndWeakView = new WeakReference<>(tvTime);
        return this;
    }

    public SeasonPickViewHelper setTextView(TextView tvStartTime, TextView tvEndTime) {
        this.tvStartWeakView = new WeakReference<>(tvStartTime);
        this.tvEndWeakView = new WeakReference<>(tvEndTime);
        return this;
    }

    /**
     * Each view opens the picker for the start side; a null array is ignored.
     */
    public SeasonPickViewHelper setStartTimeClickView(View... views) {
        if (views == null) {
            return this;
        }
        for (View v : views) {
            v.setOnClickListener(onStartTimeClickListener);
        }
        return this;
    }

    /**
     * Each view opens the picker for the end side; a null array is ignored.
     */
    public SeasonPickViewHelper setEndTimeClickView(View... views) {
        if (views == null) {
            return this;
        }
        for (View v : views) {
            v.setOnClickListener(onEndTimeClickListener);
        }
        return this;
    }

    public SeasonPickViewHelper setCallback(PickViewCallback callback) {
        this.mCallBack = callback;
        return this;
    }

    /**
     * Takes effect only in a later initPickView or resetPickView.
     */
    public SeasonPickViewHelper setNullInitDate() {
        canSelectTimeWhenInit = false;
        return this;
    }

    public void setShowFutureEnable(boolean showFutureEnable) {
        this.showFutureEnable = showFutureEnable;
    }


    /**
     * Cleared by setNullInitDate and read only in resetPickView.
     */
    private boolean canSelectTimeWhenInit = true;//是否预先选择时间

    private int furturePlusSeasons = 4;//最近时间，未来可选的季度

    /**
     * Notified when a side is opened and when the picker is dismissed, if one is set.
     */
    private TimePickViewHelper.TimerShowHideListener timerShowHideListener;//选择器显示、隐藏时的监听器


    /**
     * The saved start and end are both restored before the null check, so it happens even when no
     * picker has been built, and the checks never see the other side's cancelled scrolling.
     */
    private View.OnClickListener onStartTimeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Set first so that setSelection and a later confirm both act on the start side.
            startOrEndTime = true;

            yearIndex_start = savedYearIndex_start;
            seasonIndex_start = savedSeasonIndex_start;
            yearIndex_end = savedYearIndex_end;
            seasonIndex_end = savedSeasonIndex_end;

            // Before initPickView has built the picker, the click only restores the indexes.
            if (mPickerView == null) {
                return;
            }

            if (timerShowHideListener != null) {
                timerShowHideListener.timerShow();
            }

            //设置标题
            if (LanguageManager.isEnglish()) {
                mPickerView.setTitleText(App.context.getResources().getString(R.string.start_time_en));
            } else {
                mPickerView.setTitleText(App.context.getResources().getString(R.string.start_time));
            }

            //设置Spinner内容
            seasonList = getSeasonList(yearList.get(yearIndex_start).value);
            // Reloads the wheels with the quarter list of the restored start year before
            // selecting, so the clamp in setSelection uses the right list size.
            mPickerView.setNPicker(yearList, seasonList, null);
            setSelection();
            mPickerView.show();
        }
    };


    private View.OnClickListener onEndTimeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Set first so that setSelection and a later confirm both act on the end side.
            startOrEndTime = false;

            yearIndex_start = savedYearIndex_start;
            seasonIndex_start = savedSeasonIndex_start;
            yearIndex_end = savedYearIndex_end;
            seasonIndex_end = savedSeasonIndex_end;

            if (mPickerView == null) {
                return;
            }

            if (timerShowHideListener != null) {
                timerShowHideListener.timerShow();
            }

            //设置标题
            if (isMutiDate) {
                // With isMutiDate the end side is titled as end time; otherwise it is the only
                // time and gets the generic title.
                if (LanguageManager.isEnglish()) {
                    mPickerView.setTitleText(App.context.getResources().getString(R.string.end_time_en));
                } else {
                    mPickerView.setTitleText(App.context.getResources().getString(R.string.end_time));
                }
            } else {
                if (LanguageManager.isEnglish()) {
                    mPickerView.setTitleText(App.context.getResources().getString(R.string.time_en));
                } else {
                    mPickerView.setTitleText(App.context.getResources().getString(R.string.time));
                }
            }

            //设置Spinner内容
            seasonList = getSeasonList(yearList.get(yearIndex_end).value);
            // Same reload as for the start side, but keyed on the restored end year.
            mPickerView.setNPicker(yearList, seasonList, null);
            setSelection();
            mPickerView.show();
        }
    };

}
