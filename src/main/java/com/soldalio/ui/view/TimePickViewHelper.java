/*
 * Pairs a start and an end TextView with one wheel time picker, keeping two Date bounds,
 * formatting them at a grain chosen by a boolean column mask, and optionally capping the span
 * between them. Callers set options, bind views with setTextView and the click-view setters, then
 * call initTimePicker, which picks the grain, fills default dates when either is missing, and
 * builds the picker. A click records in startOrEndTime which bound is being edited and shows the
 * picker. Wheel scrolling goes through checkDate, and confirming goes through setTime, which
 * stores the date, refreshes the view, checks the span and reports to TimePickerCallback. When the
 * mask selects a grain, initTimePicker overwrites maxInterval, dateGradeOfTips and the format
 * pattern, so changes to these must come after it.
 */
package com.soldalio.ui.view;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.ui.activity.efficacy.ElectricityCostReportActivity;
import com.soldalio.ui.viewinterface.IPickView;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimePickViewHelper implements IPickView {
    /**
     * Views are held weakly, so the helper does not keep them alive; every use checks both the
     * reference and get() for null.
     */
    private WeakReference<TextView> tvStartWeakView;
    private WeakReference<TextView> tvEndWeakView;
    /**
     * Bounds in milliseconds; most readers format or compare them without a null check, so they
     * must be set before the views are clicked or the span is checked.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Needed by TimePickerBuilder when initTimePicker builds the picker.
     */
    private Activity mContext;
    /**
     * Stays null until initTimePicker runs; the click listeners then only record which bound was
     * clicked.
     */
    private TimePickerView timePicker;
    /**
     * Receives each confirmed date together with the result of the span check.
     */
    private TimePickerCallback mCallBack;
    /**
     * 最大间隔
     */
    private long maxInterval = 32140800000L;
    /**
     * 初始间隔
     */
    private long initInterval = -1L;
    /**
     * 没有setDate时，是否初始化开始和结束时间为空；默认否，为true时，取默认时间
     */
    private boolean canSelectTimeWhenInit = true;
    /**
     * 是否检测间隔：默认检查
     */
    private boolean checkDateInterval = true;
    /**
     * 是否选择多个时间
     */
    private boolean isMutiDate = true;

    /**
     * 当前时间粒度 0表示年1表示月2表示日3表示小时4:表示分钟
     */
    private int currDateGrade = DATE_GRADE_MONTH;

    /**
     * 当前时间粒度 0表示年1表示月2表示日3表示小时4:表示分钟
     */
    public static final int DATE_GRADE_YEAR = 0;
    public static final int DATE_GRADE_MONTH = 1;
    public static final int DATE_GRADE_DAY = 2;
    public static final int DATE_GRADE_HOUR = 3;
    public static final int DATE_GRADE_MINUTE = 4;
    public static final int DATE_GRADE_SECOND = 5;

    /**
     * Selects which toast checkDateInterval shows; it may differ from currDateGrade when set
     * through setMaxInterval.
     */
    private int dateGradeOfTips = DATE_GRADE_MONTH;

    /**
     * Its pattern is replaced by initMaxInterval according to the grain, and both display and
     * getters use it.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
    /**
     * Placeholders shown when no date is chosen; an equal view text is read as no selection by
     * getStartDateStr, getEndDateStr and the isNullValue checks. initTimePicker fills them with a
     * localized string if empty.
     */
    private String notSelectTextOfStartTime = "";
    private String notSelectTextOfEndTime = "";
    private Calendar mEndCalendar=null;
    private Calendar mStartCalendar=null;
    /**
     * true while the start bound is being edited, false for the end; set by the click listeners
     * and read by the picker callbacks.
     */
    private boolean startOrEndTime;
    /**
     * When true, expandEndRange moves the picker's upper limit past the present.
     */
    private boolean showFutureEnable=false;
    /**
     * Set by setCustomStartAndEnd; makes initTimePicker use mStartCalendar and mEndCalendar as
     * picker limits.
     */
    private boolean showCustomCalendar=false;
    /**
     * When non-empty, this title replaces the localized start, end or time title.
     */
    private String mTitleText;
    private TimerShowHideListener timerShowHideListener;
    /**
     * isMutiDate false means a single date: checkDate and checkDateInterval return at once, and
     * the end picker uses the plain time title.
     */
    public TimePickViewHelper(Activity context, boolean isMutiDate) {
        mContext=context;

        this.isMutiDate=isMutiDate;
    }

    public void setMutiDate(boolean mutiDate) {
        isMutiDate = mutiDate;
    }

    /**
     * Computes default bounds from the clock, then shows them; the format pattern must already
     * match dataGrade.
     */
    private void initTime(int dataGrade){


        initDefaultDateInterval(dataGrade);

        updateTextView();
    }

    /**
     * With canSelectTimeWhenInit false, the placeholders are shown instead of the dates, but both
     * dates must still be non-null because they are formatted first.
     */
    private void updateTextView() {
        String startTime=simpleDateFormat.format(startDate);
        String endTime=simpleDateFormat.format(endDate);
        L.debug(String.format("---initView---startTime:%s---endTime:%s",startTime,endTime));
        if (tvStartWeakView!=null&&tvStartWeakView.get()!=null){
            if (canSelectTimeWhenInit){
                tvStartWeakView.get().setText(startTime);
            }else {

                tvStartWeakView.get().setText(notSelectTextOfStartTime);
            }
        }
        if (tvEndWeakView!=null&&tvEndWeakView.get()!=null){
            if (canSelectTimeWhenInit){
                tvEndWeakView.get().setText(endTime);
            }else {

                tvEndWeakView.get().setText(notSelectTextOfEndTime);
            }
        }
    }

    /**
     * Truncates the current time to the start of the grain and makes that the end date. The start
     * date is then end minus initInterval if that is positive, equal to the end if no default is
     * wanted, or a fixed step back per grain. Example, month grade at 10:30 on the 15th: end is
     * 00:00 on the 1st of this month, and start is 00:00 on the 1st of the month five earlier.
     */
    private void initDefaultDateInterval(int dataGrade) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Clearing milliseconds lets equal grain dates compare equal in checkDate and the span
        // check.
        calendar.set(Calendar.MILLISECOND, 0);
        L.debug("djfioajoij----dateGrade:" + dataGrade);

        switch (dataGrade) {
            case 0: {//年
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.MONTH, 1);
                endDate = calendar.getTime();
                if (initInterval>0){
                    startDate = new Date(endDate.getTime() - initInterval);

                }else if(!canSelectTimeWhenInit){
                    startDate = new Date(endDate.getTime());

                }else{
                    // Default year range reaches one year back from the end.
                    calendar.add(Calendar.YEAR, -1);

                    startDate = calendar.getTime();
                }
                break;
            }
            case 1: {//月
                //当前月第一天：
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                endDate = calendar.getTime();
                if (initInterval>0){
                    startDate = new Date(endDate.getTime() - initInterval);

                }else if(!canSelectTimeWhenInit){
                    startDate = new Date(endDate.getTime());

                }else{
                    // Default month range reaches five months back, giving six month columns
                    // counting the end month.
                    calendar.add(Calendar.MONTH, -5);

                    startDate = calendar.getTime();
                }
                break;
            }
            case 2: {//日
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                endDate = calendar.getTime();
                if (initInterval>0){
                    startDate = new Date(endDate.getTime() - initInterval);

                }else if(!canSelectTimeWhenInit){
                    startDate = new Date(endDate.getTime());

                }else{
                    // Default day range reaches six days back, giving seven days counting the end
                    // day.
                    calendar.add(Calendar.DAY_OF_MONTH, -6);

                    startDate = calendar.getTime();
                }
                break;
            }
            case 3: {//时

                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                endDate = calendar.getTime();
                if (initInterval>0){
                    startDate = new Date(endDate.getTime() - initInterval);

                }else if(!canSelectTimeWhenInit){
                    startDate = new Date(endDate.getTime());

                }else{
                    calendar.add(Calendar.HOUR_OF_DAY, -7);

                    startDate = calendar.getTime();
                }
                break;
            }
            case 4: {//分钟
                calendar.set(Calendar.SECOND, 0);
                endDate = calendar.getTime();
                if (initInterval>0){
                    startDate = new Date(endDate.getTime() - initInterval);

                }else if(!canSelectTimeWhenInit){
                    startDate = new Date(endDate.getTime());
                }else{
                    // Minute grain falls back one hour.
                    calendar.add(Calendar.HOUR_OF_DAY, -1);

                    startDate = calendar.getTime();
                }
                break;
            }
            case 5: {//秒
                endDate = calendar.getTime();
                if (initInterval>0){
                    startDate = new Date(endDate.getTime() - initInterval);

                }else if(!canSelectTimeWhenInit){
                    startDate = new Date(endDate.getTime());
                }else{
                    // Second grain also falls back one hour.
                    calendar.add(Calendar.HOUR_OF_DAY, -1);

                    startDate = calendar.getTime();
                }
                break;
            }
            // Reached when initMaxInterval returned -1; both bounds become the current time and
            // the range is empty.
            default: {
                endDate = calendar.getTime();
                startDate = calendar.getTime();
            }
        }
    }

    /**
     * Discards the current bounds so initTimePicker recomputes defaults from the clock and
     * rebuilds the picker.
     */
    public void resetTimePicker(boolean[] type){
        startDate=null;
        endDate=null;
        initTimePicker(type);
    }

    /**
     * type is the column mask of year, month, day, hour, minute, second, read by initMaxInterval
     * for the grain and by Utils.getTimePickerView.
     */
    public void initTimePicker(boolean[] type) {
        if (TextUtils.isEmpty(notSelectTextOfEndTime)) {
            notSelectTextOfEndTime = Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en);
        }
        if (TextUtils.isEmpty(notSelectTextOfStartTime)) {
            notSelectTextOfStartTime = Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en);
        }


        // Must run before initTime so the dates are formatted with the pattern of this grain; it
        // also resets maxInterval unless it returns -1.
        currDateGrade =  initMaxInterval(type);
        dateGradeOfTips=currDateGrade;
        // Dates set earlier by setStartDate or setEndDate survive; only a missing bound triggers
        // the defaults.
        if (startDate==null||endDate==null){
            initTime(currDateGrade);

        }
        Calendar calendar = Calendar.getInstance();
        // The picker's upper limit is the present, or mEndCalendar when given.
        if (mEndCalendar!=null){
            calendar=mEndCalendar;
        }
        // Calendar.add changes the object it is called on, so when calendar is mEndCalendar the
        // stored calendar itself moves forward, and each later call moves it again.
        expandEndRange(calendar);
        Calendar scalendar = Calendar.getInstance();
        // Without a custom start, the lower limit is epoch time zero.
        scalendar.setTimeInMillis(0);
        if (showCustomCalendar){
            if (mEndCalendar!=null){
                calendar=mEndCalendar;
            }
            if (mStartCalendar!=null){
                scalendar = mStartCalendar;
            }
            // With custom limits, an existing end date is moved to the (possibly expanded) upper
            // limit and the views are refreshed.
            if (endDate!=null){
                this.endDate=calendar.getTime();
                updateTextView();
            }

        }

        TimePickerBuilder builder = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.i("timePicker", "onTimeSelect");
                // The confirmed date is stored as the bound chosen by the last click.
                setTime(date,startOrEndTime);
            }
        });

        if (LanguageManager.isEnglish()) {
            // English shows no unit labels next to the wheel columns.
            builder.setLabel("", "", "", "", "","");
        } else {
            builder.setLabel("年", "月", "日", "时", "分","秒");
        }
        builder.setCancelText(Utils.getStrByLanguage(R.string.cancel,R.string.cancel_en));
        builder.setSubmitText(Utils.getStrByLanguage(R.string.ensure,R.string.ensure_en));
        builder.setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("timePicker", "onTimeSelectChanged");
                // Runs on each wheel change, before confirmation, to keep the wheel from crossing
                // the other bound.
                checkDate(date, timePicker, startOrEndTime);
            }
        });
        // The built picker replaces any earlier one and uses scalendar and calendar as its range.
        timePicker=Utils.getTimePickerView(builder, type,scalendar,calendar);

        // Pairs with timerShow in the click listeners, so the listener sees each show followed by
        // a hide.
        timePicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                if (timerShowHideListener!=null){
                    timerShowHideListener.timerHide();
                }
            }
        });

    }

    /**
     * Only the month and day grains get extra room, one month or seven days; other grains and a
     * disabled flag leave the limit as is.
     */
    private void expandEndRange(Calendar calendar) {
        if(showFutureEnable&&calendar!=null) {
            switch (currDateGrade) {
                case DATE_GRADE_MONTH: {


                    calendar.add(Calendar.MONTH, 1);

                    break;
                }
                case DATE_GRADE_DAY: {

                    calendar.add(Calendar.DAY_OF_YEAR, 7);

                    break;
                }
                default: {
                }
            }
        }
    }

    /**
     * Returns the index of the last enabled column before the first false entry. Example: {true,
     * true, true, false, false, false} gives 2, the day grain, with pattern yyyy-MM-dd. A mask
     * that starts with false or has no false gives -1, which leaves maxInterval and the pattern
     * unchanged.
     */
    private int initMaxInterval(boolean[] type) {
        int index = -1;
        for (int i = 0; i < type.length; i++) {
            if (!type[i]) {
                // The column before the first disabled one is the finest grain shown.
                index = i-1;
                break;
            }
        }
        if(index<0) {
            return index;
        }
        switch (index) {

            case 0: {
                // Each case sets the span cap in milliseconds that checkDateInterval compares
                // against end minus start.
                maxInterval = 289267200000L;
                simpleDateFormat.applyPattern("yyyy");

                break;
            }
            case 1: {
                maxInterval = 29462400000L;
                simpleDateFormat.applyPattern("yyyy-MM");



                break;
            }
            case 2: {
                maxInterval = 2592000000L;
                simpleDateFormat.applyPattern("yyyy-MM-dd");


                break;
            }
            case 3: {
                maxInterval = 82800000L;
                simpleDateFormat.applyPattern("yyyy-MM-dd HH");

                break;
            }
            case 4: {
                maxInterval = 82800000L;
                // Hour and minute in this pattern are joined by a dash, so displayed and returned
                // strings use that form.
                simpleDateFormat.applyPattern("yyyy-MM-dd HH-mm");

                break;
            }
            case 5: {
                maxInterval = 3540000L;
                simpleDateFormat.applyPattern("yyyy-MM-dd HH-mm-ss");

                break;
            }
        }
        return index;
    }

    /**
     * 判断新日期是否大于有一个日期
     * @param date 新日期
     * @param isStartTime 是否是开始时间
     */
    private void checkDate(Date date, TimePickerView timePickerView, boolean isStartTime) {
        // Only ranges have another bound to compare with.
        if (!isMutiDate)return;
        if (timePickerView==null)return ;
            // When the picked value crosses the other bound, the wheel is reset to that bound; the
            // stored dates do not change until setTime.
            if (isStartTime){
                //点击的是 开始时间view；判断选择时间 与结束时间比较
                if (!canSelectTimeWhenInit&&isNullValueInEndView()){
                    //如果 不允许选择时间，并且未选择结束时间；传入时间不与结束时间判断；
                    return;
                }
                // Equal dates pass; only a start strictly after the end is reset.
                if (date.after(endDate)) {//选择的开始时间大于结束时间
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(endDate);
                    timePickerView.setDate(calendar);
                }
            }else {
                //点击的是 结束时间view；判断选择时间 与开始时间比较
                if (!canSelectTimeWhenInit&&isNullValueInStartView()){
                    //如果 不允许选择时间，并且未选择开始时间；传入时间不与开始时间判断；
                    return;
                }
                // Likewise, only an end strictly before the start is reset.
                if (date.before(startDate)) {//选择的结束时间小于开始时间
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(startDate);
                    timePickerView.setDate(calendar);
                }
            }
    }

    /**
     * Updates the view first and then the field, so the span check below already sees the new
     * bound.
     */
    private void setTime(Date date, boolean isStartTime) {
        if (isStartTime) {
            if (tvStartWeakView != null) {
                if (tvStartWeakView.get() != null) {
                    tvStartWeakView.get().setText(simpleDateFormat.format(date));
                }
            }
            startDate = date;

        } else {
            if (tvEndWeakView != null) {
                if (tvEndWeakView.get() != null) {
                    tvEndWeakView.get().setText(simpleDateFormat.format(date));
                }
            }
            endDate = date;
        }
        // The result is only passed on; an out-of-range date is still stored and shown.
        boolean checkResult = checkDateInterval();
        if (mCallBack != null) {
            mCallBack.setTime(checkResult, date, isStartTime);
        }
    }

    @Override
    public boolean checkDateInterval() {
        return checkDateInterval(true);
    }

    /**
     * 检查日期间隔是否超出最大间隔
     *
     * @param showTips 检查失败是否显示提示信息
     * @return true:中间间隔为选定最大间隔之内 false：失败
     */
    @Override
    public boolean checkDateInterval(boolean showTips) {
        // Returns true without comparing when checking is off, when placeholders are in use and
        // either view still shows one, or in single-date mode.
        if (!checkDateInterval){
            return true;
        }
        if (!canSelectTimeWhenInit && (isNullValueInStartView() || isNullValueInEndView())) {
            return true;
        }
        if (!isMutiDate)return true;
        //判断 结束时间与开始时间的间隔是否超出最大间隔
        long dayInterval = endDate.getTime() - startDate.getTime();
        if (dayInterval > maxInterval) {//最大间隔
            L.debug("---checkDate31---more than maxInterval-->");
            if (showTips) {
                // The toast follows dateGradeOfTips, not the active grain, and grades without a
                // case show nothing.
                switch (dateGradeOfTips) {
                    case DATE_GRADE_HOUR: {
                        if (LanguageManager.isEnglish()){
                            ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_cant_morethan_24hour_en));
                        }else {

                            ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_cant_morethan_24hour));
                        }

                        break;
                    }
                    // The minute grain shows the same message as the hour grain.
                    case DATE_GRADE_MINUTE: {
                        if (LanguageManager.isEnglish()){
                            ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_cant_morethan_24hour_en));
                        }else {

                            ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_cant_morethan_24hour));
                        }

                        break;
                    }
                    case DATE_GRADE_SECOND: {
                        if (LanguageManager.isEnglish()){
                            ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_cant_morethan_1hour_en));
                        }else {

                            ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_cant_morethan_1hour));
                        }

                        break;
                    }
                    case DATE_GRADE_DAY: {
                        if (LanguageManager.isEnglish()){
                            ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_cant_morethan_31day_en));
                        }else {

                            ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_cant_morethan_31day));
                        }

                        break;
                    }

                    case DATE_GRADE_MONTH: {
                        if (LanguageManager.isEnglish()){
                            ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_cant_morethan_12month_en));
                        }else {

                            ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_cant_morethan_12month));
                        }

                        break;
                    }

                    case DATE_GRADE_YEAR: {
                        if (LanguageManager.isEnglish()){
                            ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_cant_morethan_10year_en));
                        }else {

                            ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_cant_morethan_10year));
                        }

                        break;
                    }
                    default: {
                    }
                }
            }
            // Reports failure whether or not a tip was shown.
            return false;
        }
        return true;
    }

    /**
     * Replaces the start bound and shows it formatted; a null date would fail in format.
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
        if (tvStartWeakView != null) {
            if (tvStartWeakView.get() != null) {
                tvStartWeakView.get().setText(simpleDateFormat.format(startDate));
            }
        }
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
        if (tvEndWeakView != null) {
            if (tvEndWeakView.get() != null) {
                tvEndWeakView.get().setText(simpleDateFormat.format(endDate));
            }
        }
    }

    /**
     * Writes the end bound only, the bound that single-date mode and setTextView(TextView) use.
     */
    public void setDate(Date endDate) {
        this.endDate = endDate;
        if (tvEndWeakView != null) {
            if (tvEndWeakView.get() != null) {
                tvEndWeakView.get().setText(simpleDateFormat.format(endDate));
            }
        }
    }


    /**
     * Each view opens the picker for the start bound; a null array is ignored, but a null entry is
     * not.
     */
    public void setStartTimeClickView(View... view) {
        if (view == null) return;
        for (View cView : view) {
            cView.setOnClickListener(onStartTimeClickListener);
        }
    }


    public void setEndTimeClickView(View... view) {
        if (view == null) return;
        for (View cView : view) {
            cView.setOnClickListener(onEndTimeClickListener);
        }
    }

    private View.OnClickListener onStartTimeClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The flag is set before the picker shows, so the later select and change callbacks go
            // to the start bound.
            startOrEndTime=true;
            if (timePicker != null) {
                if (timerShowHideListener!=null){
                    timerShowHideListener.timerShow();
                }
                Calendar calendar = Calendar.getInstance();
                // The wheel opens on the current start date, which must not be null.
                calendar.setTime(startDate);
                timePicker.setDate(calendar);
                // The title is chosen again on every click, so a later setCustomTitle or language
                // change takes effect.
                if (TextUtils.isEmpty(mTitleText)) {


                    if (LanguageManager.isEnglish()) {
                        timePicker.setTitleText(App.context.getResources().getString(R.string.start_time_en));
                    } else {
                        timePicker.setTitleText(App.context.getResources().getString(R.string.start_time));

                    }
                }else {
                    timePicker.setTitleText(mTitleText);

                }
                timePicker.show();

            }

        }
    };
    private View.OnClickListener onEndTimeClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // false sends later callbacks to the end bound.
            startOrEndTime=false;
            if (timePicker != null) {
                if (timerShowHideListener!=null){
                    timerShowHideListener.timerShow();
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(endDate);
                if (TextUtils.isEmpty(mTitleText)) {
                    // Single-date mode titles the same picker as a plain time, since only the end
                    // bound is used.
                    if (isMutiDate) {
                        if (LanguageManager.isEnglish()) {
                            timePicker.setTitleText(App.context.getResources().getString(R.string.end_time_en));
                        } else {
                            timePicker.setTitleText(App.context.getResources().getString(R.string.end_time));
                        }
                    } else {
                        if (LanguageManager.isEnglish()) {
                            timePicker.setTitleText(App.context.getResources().getString(R.string.time_en));
                        } else {
                            timePicker.setTitleText(App.context.getResources().getString(R.string.time));
                        }
                    }

                }else {
                    timePicker.setTitleText(mTitleText);
                }
                // Here the wheel date is set after the title, and the wheel opens on the current
                // end date.
                timePicker.setDate(calendar);
                timePicker.show();


            }
        }
    };


    public void setCallback(TimePickerCallback callback) {
        this.mCallBack = callback;
    }

    /**
     * Replaces both references; passing null for one leaves that side without a view.
     */
    public void setTextView(TextView tvStartView, TextView tvEndView) {
        tvStartWeakView = new WeakReference<>(tvStartView);
        tvEndWeakView = new WeakReference<>(tvEndView);
    }

    /**
     * Binds only the end view; the start reference keeps its earlier value, and if none was set,
     * isNullValueInStartView reports a placeholder.
     */
    public void setTextView(TextView tvEndView) {
        tvEndWeakView = new WeakReference<>(tvEndView);
    }

    /**
     * 设置最大间隔
     *
     * @param maxInterval 间隔
     * @param dateGrade
     */
    public void setMaxInterval(long maxInterval,int dateGrade) {
        this.maxInterval = maxInterval;
        this.dateGradeOfTips=dateGrade;
    }

    /**
     * initMaxInterval applies its pattern to whatever instance is current, so a custom format
     * survives only if set after initTimePicker or when the mask gives -1.
     */
    public void setSimpleDateFormat(SimpleDateFormat simpleDateFormat) {
        this.simpleDateFormat = simpleDateFormat;
    }

    public Date getStartDate() {
        return startDate;
    }

    @Override
    public String getStartDateStr() {
        if (tvStartWeakView!=null&&tvStartWeakView.get()!=null){
            if (notSelectTextOfStartTime.equals(tvStartWeakView.get().getText())){
                return "";//未选择
            }

        }
        if (startDate != null) {
            return simpleDateFormat.format(startDate);
        }
        return "";
    }

    @Override
    public String getEndDateStr() {
        if (tvEndWeakView!=null&&tvEndWeakView.get()!=null){
            if (notSelectTextOfEndTime.equals(tvEndWeakView.get().getText())){
                return "";//未选择
            }
        }
        if (endDate != null) {
            return simpleDateFormat.format(endDate);
        }
        return "";
    }
    /**
     * Formats the end bound without checking the placeholder, for single-date use.
     */
    public String getDateStr() {
        if (endDate != null) {
            return simpleDateFormat.format(endDate);
        }
        return "";
    }

    public Date getEndDate() {
        return endDate;
    }

    /**
     * Switches to placeholder mode: default ranges start and end at the same instant, the views
     * show placeholders, and placeholder views skip checkDate and the span check. Call before
     * initTimePicker.
     */
    public void setNullInitDate() {
        canSelectTimeWhenInit = false;
    }


    /**
     * Length in milliseconds between the default end and start; zero or below keeps the per-grain
     * default.
     */
    public void setInitInterval(long initInterval) {
        this.initInterval = initInterval;
    }
    public void setCheckDateInterval(boolean checkDateInterval){
        this.checkDateInterval=checkDateInterval;
    }
    /**
     * Placeholders set here must differ from any real formatted date, since matching text is read
     * as no selection.
     */
    public void setNotSelectTextOfTime(String startText,String endText){
        this.notSelectTextOfStartTime=startText;
        this.notSelectTextOfEndTime=endText;
    }

    /**清空选择文字*/
    public void clearSelect() {
        if(canSelectTimeWhenInit){
            //可预选时，表示有默认值
        }else {
            //没有默认值：
            if (tvStartWeakView!=null&&tvStartWeakView.get()!=null){
                tvStartWeakView.get().setText(notSelectTextOfStartTime);
            }
            if (tvEndWeakView!=null&&tvEndWeakView.get()!=null){
                tvEndWeakView.get().setText(notSelectTextOfEndTime);
            }
        }
    }
    /**
     * Called from setTime after every confirmed selection.
     */
    public interface TimePickerCallback {
        /**
         * @param intervalValid 时间间隔检查结果true:中间间隔为选定最大间隔之内 false：失败
         * @param date          设置时间
         * @param isStartTime   是否是开始
         */
        void setTime(boolean intervalValid, Date date, boolean isStartTime);
    }

    /**
     * timerShow fires when either bound's view is clicked and a picker exists; timerHide fires
     * when the picker is dismissed.
     */
    public static interface TimerShowHideListener{
        public void timerShow();
        public void timerHide();
    }

    public void setTimerShowHideListener(TimerShowHideListener listener) {
        this.timerShowHideListener = listener;
    }

    /**
     * A missing or collected view counts as unselected, so checks that require a selection are
     * skipped.
     */
    private boolean isNullValueInStartView() {
        if (tvStartWeakView!=null&&tvStartWeakView.get()!=null){
            return notSelectTextOfStartTime.equals(tvStartWeakView.get().getText().toString());
        }else {
            return true;
        }
    }

    /**
     * Sets the picker's upper limit for the next initTimePicker and returns this for chaining.
     */
    public TimePickViewHelper setEndCalander(Calendar calander){
        this.mEndCalendar=calander;
        return this;
    }
    private boolean isNullValueInEndView() {
        if (tvEndWeakView!=null&&tvEndWeakView.get()!=null){
            return notSelectTextOfEndTime.equals(tvEndWeakView.get().getText().toString());
        }else {
            return true;
        }
    }

    /**
     * Read by expandEndRange during initTimePicker, so set it first.
     */
    public void setShowFutureEnable(boolean showFutureEnable) {
        this.showFutureEnable = showFutureEnable;
    }

    public void setCallback(ElectricityCostReportActivity mContext) {

    }

    /**
     * Both calendars are used as picker limits in the next initTimePicker, and the end date is
     * moved to the upper one.
     */
    public void setCustomStartAndEnd(Calendar customStartCalander,Calendar currCalander) {
        this.showCustomCalendar =true;
        this.mStartCalendar=customStartCalander;
        this.mEndCalendar=currCalander;
    }

    /**
     * Overrides the title for both bounds; an empty or null title restores the localized default.
     */
    public void setCustomTitle(String title) {
        this.mTitleText=title;
    }
}
