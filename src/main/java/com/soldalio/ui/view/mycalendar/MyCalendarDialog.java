/*
 * Shows a bottom-anchored dialog where the user picks a date range on a day grid, or jumps to a
 * month from a month grid, and reports the range through OnCalendarOperateListener. show() first
 * calls super.show(), which runs onCreate on the first showing; onCreate inflates the layout,
 * styles the window and builds both RecyclerView adapters before show() picks the month to display
 * and calls setTitleDesc and setSelectDateLabelsStatus. The click handlers, swipe handling and
 * paging all share currentCalendarSwitchType, currentDate, currentMonthViewDate, selectDate and
 * maxDate, and each one redraws the title and the visible grid after changing them.
 */
package com.soldalio.ui.view.mycalendar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * calendar view
 */
public class MyCalendarDialog extends Dialog {

    /**
     * Area that dispatchTouchEvent checks to decide whether a touch may start a swipe.
     */
    private FrameLayout frame_calendar_content;

    //弹框外是否可以取消   canceledOnTouchOutside
    private boolean canceledOnTouchOutside = true;
    private ImageView iv_pre_page;
    private ImageView iv_next_page;
    private TextView tv_month_or_year;
    private TextView tv_day;

    /**
     * Values of currentCalendarSwitchType: DAY shows the day grid and MONTH shows the month grid.
     */
    public static final int DAY = 1;
    public static final int MONTH = 2;

    //开始结束时间
    private Date[] selectDate = new Date[2];
    private Date selectMonth = null;
    /**
     * In day mode, the month being shown; in month mode, the date whose month is highlighted.
     * show() resets it.
     */
    private Date currentDate = Calendar.getInstance().getTime();
    /**
     * In month mode, the date whose year is shown; setToPre and setToNext move it one year at a
     * time.
     */
    private Date currentMonthViewDate;
    /**
     * 标题控件
     */
    private LinearLayout ll_calendar_week_title;
    private TextView tv_today;


    /**
     * Adapter for the seven-column day grid, filled by setSelectDateLabelsStatus.
     */
    private BaseQuickAdapter<ItemDateDay, BaseViewHolder> mItemDateDayAdapter;


    /**
     * 月份recycleView
     */
    private RecyclerView rv_calendar_month;
    /**
     * 天recycleView
     */
    private RecyclerView rv_calendar_day;

    /**
     * 月的数据list
     */
    private BaseQuickAdapter<ItemDateMonth, BaseViewHolder> mItemDateMonthAdapter;
    private ItemDateDay mItemDateDay;
    private ItemDateMonth mItemDateMonth;

    /**
     * Set once an end date is chosen and cleared after the delayed dismiss. While it is set, day
     * taps are ignored, so the range cannot change before the listener fires.
     */
    private boolean selectFinish;
    /**
     * Upper bound given to CalendarUtils.canJumpToNextMonth, both for forward paging and for the
     * next-arrow icon. Until setCanSelectCurrentMonth is called, it is the moment of construction.
     */
    private Date maxDate = Calendar.getInstance().getTime();


    public MyCalendarDialog(Context context) {
        super(context);
    }

    public MyCalendarDialog(Context context, int themeResId) {

        super(context, themeResId);
    }

    protected MyCalendarDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    //--------------------------------自定义代码区域------------------------//
    // 切换枚举类型
    private int currentCalendarSwitchType = DAY;


    // 是否可以选择当前月，默认不能选择当前月只能选择之前月
    private boolean canSelectCurrentMonth = false;


    /**
     * 是否可以选择当前月份
     */
    public void setCanSelectCurrentMonth(boolean canSelectCurrentMonth) {
        // Should be set before show, because the day adapter and the click rule read this flag
        // when cells are bound and tapped.
        this.canSelectCurrentMonth = canSelectCurrentMonth;
        if (canSelectCurrentMonth){
            // Example: if now is the 15th of a month, setting day 1 and then adding a month gives
            // the 1st of the next month, with the time of day kept. So paging may reach the
            // current month but no further.
            Calendar c = Calendar.getInstance();
            c.set(Calendar.DAY_OF_MONTH,1);
            c.add(Calendar.MONTH,1);
            maxDate = c.getTime();
        }else {
            maxDate =  Calendar.getInstance().getTime();
        }
    }

    private OnCalendarOperateListener mOnCalendarOperateListener;

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setOnCalendarOperateListener(OnCalendarOperateListener onCalendarOperateListener) {
        mOnCalendarOperateListener = onCalendarOperateListener;
    }

    /**
     * 日历操作接口
     */
    public interface OnCalendarOperateListener {
        /**
         * 返回选择的开始和结束日期
         */
        void onMonthDateSelect(String startDateStr, String endDateStr, Date startDate, Date endDate);
    }



    /**
     * Stores the given array itself, and the dialog writes the chosen dates into slots 0 and 1, so
     * the caller's array sees every change. The array must be non-null and have at least two
     * slots.
     */
    public void setSelectDate(Date[] selectDate) {
        this.selectDate = selectDate;
    }


    //--------------------------初始化部分---------------------//
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content must be set before binding, because the binding class looks up required
        // views in the window.
        setContentView(R.layout.dialog_my_calendar);
        ButterKnife.bind(this);


        //Dialog 显示在底部，同时 点击Dialog 以外部分会关闭Dialog
        Window window = getWindow();
        // Dims what lies behind to 0.3, spans the full width, wraps the height and anchors at the
        // bottom. The transparent window background lets the layout's own background show.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.dimAmount = 0.3f;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(wl);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        iv_pre_page = (ImageView) findViewById(R.id.iv_pre_page);
        iv_next_page = (ImageView) findViewById(R.id.iv_next_page);

        ll_calendar_week_title = (LinearLayout) findViewById(R.id.ll_calendar_week_title);
        tv_month_or_year = (TextView) findViewById(R.id.tv_month_or_year);

        frame_calendar_content = (FrameLayout) findViewById(R.id.frame_calendar_content);
        rv_calendar_day = (RecyclerView) findViewById(R.id.rv_calendar_day);
        rv_calendar_month = (RecyclerView) findViewById(R.id.rv_calendar_month);
        frame_calendar_content = (FrameLayout) findViewById(R.id.frame_calendar_content);


        TextView rv_calendar_day_label1 = (TextView) findViewById(R.id.tv_start_sunday);
        TextView rv_calendar_day_label2 = (TextView) findViewById(R.id.tv_monday);
        TextView rv_calendar_day_label3 = (TextView) findViewById(R.id.tv_tuesday);
        TextView rv_calendar_day_label4 = (TextView) findViewById(R.id.tv_wednesday);
        TextView rv_calendar_day_label5 = (TextView) findViewById(R.id.tv_thursday);
        TextView rv_calendar_day_label6 = (TextView) findViewById(R.id.tv_friday);
        TextView rv_calendar_day_label7 = (TextView) findViewById(R.id.tv_saturday);
        TextView rv_calendar_day_label8 = (TextView) findViewById(R.id.tv_end_sunday);


        tv_day = (TextView) findViewById(R.id.tv_day);
        tv_today = (TextView) findViewById(R.id.tv_today);
        // Each label gets its text from Utils.getStrByLanguage, which is given a pair of string
        // resources.
        tv_today.setText(Utils.getStrByLanguage(R.string.today1,R.string.today1_en));

        rv_calendar_day_label1.setText(Utils.getStrByLanguage(R.string.sunday,R.string.sunday_en));
        rv_calendar_day_label2.setText(Utils.getStrByLanguage(R.string.monday,R.string.monday_en));
        rv_calendar_day_label3.setText(Utils.getStrByLanguage(R.string.tuesday,R.string.tuesday_en));
        rv_calendar_day_label4.setText(Utils.getStrByLanguage(R.string.wednesday,R.string.wednesday_en));
        rv_calendar_day_label5.setText(Utils.getStrByLanguage(R.string.thursday,R.string.thursday_en));
        rv_calendar_day_label6.setText(Utils.getStrByLanguage(R.string.friday,R.string.friday_en));
        rv_calendar_day_label7.setText(Utils.getStrByLanguage(R.string.saturday,R.string.saturday_en));

        //初始Day 和 Month 的显示
        if (DAY == currentCalendarSwitchType) {
            rv_calendar_day.setVisibility(View.VISIBLE);
            rv_calendar_month.setVisibility(View.GONE);
        } else {
            rv_calendar_month.setVisibility(View.VISIBLE);
            rv_calendar_day.setVisibility(View.GONE);
        }
        //天 Day RecycleView
        initCalendarDayRecycleView();
        //月 Month RecycleView
        initCalendarMonthRecycleView();


        // The field is never changed in this class, so a tap outside the dialog dismisses it.
        setCanceledOnTouchOutside(canceledOnTouchOutside);

    }


    @Override
    public void show() {
        // Views exist only after super.show() has run onCreate, so the redraw below must follow
        // it.
        super.show();
        //1.获取上次选择月份
        if (isStartAndEndDateSelected()){
            // When reopened with a full range, the dialog shows the month of the range's end date;
            // otherwise it shows the current month.
            currentDate = selectDate[1];
        }else {
            currentDate =  Calendar.getInstance().getTime();
        }
        // Month mode starts from the same date, so both modes page from one point.
        currentMonthViewDate = currentDate;

        //2.初始化日历显示
        setTitleDesc(currentDate);
        //3.初始化日历Item状态
        setSelectDateLabelsStatus(currentDate);
    }

    /**
     * True only when both slots are non-null; a lone start date does not count as a range.
     */
    private boolean isStartAndEndDateSelected(){
        if (selectDate[0] != null && selectDate[1] != null ){
            return true;
        }
        return false;
    }


    private void initCalendarDayRecycleView() {
        mItemDateDayAdapter = new BaseQuickAdapter<ItemDateDay, BaseViewHolder>(R.layout.item_calendar_day_label) {
            @Override
            protected void convert(BaseViewHolder helper, ItemDateDay item) {
                //获取日
                TextView day = helper.getView(R.id.tv_day_label);
                // Colour rules: days outside the shown month are grey. When the current month is
                // allowed, days with isBeforeMonth are dark and the rest grey; otherwise days with
                // isBeforeToday are dark and the rest grey. Today gets white text. setViewBg runs
                // last and overrides the colour of selected endpoints.
                day.setText(Utils.getStr(item.getLabelDay()));

                //设置文本样式 对/错 1.不能选择当天，当天和以后的日期都置灰 2.不能选择当前月，当前月以后的日期灰色
                if (!item.isCurMonth()) {
                    //当前月份之前和之后的月份置灰
                    day.setTextColor(getContext().getResources().getColor(R.color.colorTextSecond));
                } else if (canSelectCurrentMonth){
                    //显示全月
                    if (item.isBeforeMonth()) {
                        day.setTextColor(getContext().getResources().getColor(
                                item.isToday() ?  R.color.color_white : R.color.colorTextFirst
                        ));
                    } else {
                        day.setTextColor(getContext().getResources().getColor(R.color.colorTextSecond));
                    }
                } else {
                    //显示到当天
                    if (item.isBeforeToday()) {
                        day.setTextColor(getContext().getResources().getColor(
                               item.isToday() ?  R.color.color_white : R.color.colorTextFirst
                        ));
                    } else {
                        day.setTextColor(getContext().getResources().getColor(R.color.colorTextSecond));
                    }
                }


                // The selected state here marks today only; range highlighting is drawn by
                // setViewBg.
                day.setSelected(item.isToday());

                //设置背景
                setViewBg(helper,day, item.isSelected(), item.getDate(), item.isToday());
            }
        };
        // Seven columns, one per weekday label in the header.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);
        rv_calendar_day.setLayoutManager(gridLayoutManager);
        rv_calendar_day.setAdapter(mItemDateDayAdapter);

        mItemDateDayAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores taps while a finished range waits for the delayed dismiss.
            if (selectFinish) {
                return;
            }
            ItemDateDay itemDateDay = mItemDateDayAdapter.getData().get(position);
            Date date = itemDateDay.getDate();

            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTime(date);
            // Uses the same test that colours days of the shown month dark. Days failing it are
            // ignored, and no state changes.
            boolean canSelect = false;
            if (canSelectCurrentMonth) {
                canSelect = itemDateDay.isBeforeMonth();
            } else {
                canSelect = itemDateDay.isBeforeToday();
            }
            //可以选择，先判断开始时间是否存在
            if (canSelect) {
                // First tap: records the start and highlights only that cell.
                if (selectDate[0] == null) {
                    //首次选择开始
                    selectDate[0] = date;
                    setSelectDayLabels(mItemDateDayAdapter.getData(), position);
                } else {
                    //结束时间存在，重新选择
                    if (selectDate[1] != null) {
                        //已选择开始和结束日期后的再次选择，需要重新选择开始日期
                        clearAllDayList(mItemDateDayAdapter.getData());

                        // A tap after a full range starts a new range at the tapped day, with no
                        // end yet.
                        selectDate[1] = null;
                        selectDate[0] = date;
                        setSelectDayLabels(mItemDateDayAdapter.getData(), position);
                        return;
                    }

                    //选择相同时间，返回
                    Date start = selectDate[0];
                    // Tapping the start day again does nothing.
                    Calendar calendarTemp = Calendar.getInstance();
                    calendarTemp.setTime(start);
                    if (CalendarUtils.isSameDay(calendarTemp.getTime(), dateCalendar.getTime())){
                        return;
                    }

                    if (selectDate[1] != null) {
                        Date end = selectDate[1];
                        calendarTemp = Calendar.getInstance();
                        calendarTemp.setTime(end);
                        if (CalendarUtils.isSameDay(calendarTemp.getTime(), dateCalendar.getTime())){
                            return;
                        }
                    }

                    //开始时间存在
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(start);
                    // A day earlier than the start moves the start back instead of ending the
                    // range, so the start is never after the end. Example: with the start on the
                    // 10th, tapping the 5th gives a start on the 5th and no end.
                    if (dateCalendar.before(calendar)) {
                        //选中时间在开始时间之前
                        selectDate[0] = date;
                        clearAllDayList(mItemDateDayAdapter.getData());
                        setSelectDayLabels(mItemDateDayAdapter.getData(), position);
                    } else {
                        //从开始时间之后选择，结束时间
                        selectDate[1] = date;
                        setSelectDayLabels(mItemDateDayAdapter.getData(), position);
                        selectFinish = true;
                        //关闭弹框
                        rv_calendar_day.postDelayed(() -> {
                            dismiss();
                            if (mOnCalendarOperateListener != null){
                                Date startDate = selectDate[0];
                                Date endDate = selectDate[1];
                                mOnCalendarOperateListener.onMonthDateSelect(CalendarUtils.getDateStr(startDate), CalendarUtils.getDateStr(endDate), startDate, endDate);
                            }
                            // Reset so that the next showing accepts taps again.
                            selectFinish = false;
                        }, 700);
                    }
                }
            }
        });

    }




    //---------------------------日期操作所有方法-------------------------------//



    /**
     * Day View时 清除所有选择条目
     */
    private void clearAllDayList(List<ItemDateDay> label) {
        // Only clears the item flags; selectDate is left as it is, so callers set the new dates
        // themselves.
        for (int i = 0; i < label.size(); i++) {
            ItemDateDay item = label.get(i);
            item.setSelected(false);
        }
        mItemDateDayAdapter.notifyDataSetChanged();
    }


    /**
     * Draws a cell's part of the range band and its endpoint mark. Each cell has a left-half and a
     * right-half background view. The start cell lights its right half, the end cell its left
     * half, and cells in between light both, so neighbouring cells join into one band. Without a
     * full range, both halves stay off.
     */
    private void setViewBg(BaseViewHolder helper, TextView view, boolean selected, Date date, boolean isToday) {
        boolean selectFront = selectDate[0] != null;
        boolean selectEnd = selectDate[1] != null;

        //检查开始时间是否大于结束时间，如果大于交换开始结束的顺序
        if (isStartAndEndDateSelected()) {
            if((selectDate[0].getTime() - selectDate[1].getTime()) > 0){
                //交换标志
                boolean temp;
                temp = selectFront;
                selectFront = selectEnd;
                selectEnd = temp;
            }
        }

        // Clears any background left by a recycled view holder before the state-based one is
        // applied.
        view.setBackgroundResource(R.color.colorTransparent);

        boolean isSameFlag = selectFront && selectEnd;
        View bgLeftView = helper.getView(R.id.view_select_bg_left);
        View bgRightView = helper.getView(R.id.view_select_bg_right);

        if (isSameFlag) {
            //开始结束都存在
            //和前面选择的时间相同
            if (CalendarUtils.isSameDay(selectDate[0], date)) {
                bgLeftView.setSelected(false);
                bgRightView.setSelected(true);
            } else if (CalendarUtils.isSameDay(selectDate[1], date)) {
                bgLeftView.setSelected(true);
                bgRightView.setSelected(false);
            } else if (CalendarUtils.isInSelectDay(selectDate, date)) {
                //如果在中间，显示中间背景
                bgLeftView.setSelected(true);
                bgRightView.setSelected(true);
            } else {
                bgLeftView.setSelected(false);
                bgRightView.setSelected(false);
            }
        } else {
            bgLeftView.setSelected(false);
            bgRightView.setSelected(false);
        }

        // Selected endpoints get layerlist_calendar_blue_unselected and dark text, whether or not
        // they are today. An unselected today gets layerlist_calendar_blue_selected, and other
        // cells stay transparent.
        if (selected) {
            if (isToday) {
                //如果是今天,设置圆形
                view.setBackgroundResource(R.drawable.layerlist_calendar_blue_unselected);
                view.setTextColor(getContext().getResources().getColor(R.color.colorTextFirst));

            } else {
                view.setBackgroundResource(R.drawable.layerlist_calendar_blue_unselected);
                view.setTextColor(getContext().getResources().getColor(R.color.colorTextFirst));
            }
        } else {
            if (isToday) {
                //设置今天背景色
                view.setBackgroundResource(R.drawable.layerlist_calendar_blue_selected);

            } else {
                //正常显示
                view.setBackgroundResource(R.color.colorTransparent);
            }
        }
    }



    ///---------------------------------按月显示--------------------------------------///
    private void initCalendarMonthRecycleView() {
        // 初始化适配器
        mItemDateMonthAdapter = new BaseQuickAdapter<ItemDateMonth, BaseViewHolder>(R.layout.item_calendar_month_label) {
            @Override
            protected void convert(BaseViewHolder helper, ItemDateMonth item) {
                TextView month = helper.getView(R.id.tv_month_label);
                month.setText(Utils.getStr(item.getLabelMonth()));

                // Items flagged isAfterMonth are grey and their taps are ignored. The item
                // matching currentDate's month is filled, and the rest use the light style.
                if (item.isAfterMonth()) {
                    month.setTextColor(getContext().getResources().getColor(R.color.colorTextSecond));
                    month.setBackgroundResource(R.drawable.shape_grey_bg_conner3);
                } else {
                    if (item.isSelected()) {
                        month.setTextColor(getContext().getResources().getColor(R.color.color_white));
                        month.setBackgroundResource(R.drawable.shape_blue_bg_conner3);
                    } else {
                        month.setTextColor(getContext().getResources().getColor(R.color.colorThemeHighted));
                        month.setBackgroundResource(R.drawable.shape_light_blue_bg_conner3);
                    }
                }

            }
        };

        // Four columns of month labels.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        rv_calendar_month.setLayoutManager(gridLayoutManager);
        rv_calendar_month.setAdapter(mItemDateMonthAdapter);

        mItemDateMonthAdapter.setOnItemClickListener((adapter, view, position) -> {
            ItemDateMonth itemDateMonth = mItemDateMonthAdapter.getData().get(position);
            //不能选择当前月之后的月份
            if (itemDateMonth.isAfterMonth()) {
                return;
            }
            Date date = itemDateMonth.getDate();
            // Picking a month sets both dates to it. switchCalendarType then flips back to day
            // mode and shows that month.
            currentMonthViewDate = date;
            currentDate = date;

            //切换界面
            switchCalendarType();
        });
    }


    /**
     * Marks each item that falls on the same day as either stored endpoint, then hands the list
     * back to the adapter so the cells are redrawn. Each && keeps isSameDay from running on an
     * empty slot.
     */
    private void setSelectDayLabels(List<ItemDateDay> labels, int position) {
        for (int i = 0; i < labels.size(); i++) {
            ItemDateDay item = labels.get(i);
            boolean isSelect = false;
            //如果前一个条件不满足，不执行后面条件，如果是%，还是判断，影响效率
            isSelect = isSelect | (selectDate[0] != null && CalendarUtils.isSameDay(selectDate[0], item.getDate()));
            isSelect = isSelect | (selectDate[1] != null && CalendarUtils.isSameDay(selectDate[1], item.getDate()));
            if (isSelect) {
                mItemDateDay = item;
            }
            item.setSelected(isSelect);
        }
        mItemDateDayAdapter.setNewData(labels);
    }

    private void setSelectMonthLabels(List<ItemDateMonth> labelsMonth) {
        for (int i = 0; i < labelsMonth.size(); i++) {
            ItemDateMonth item = labelsMonth.get(i);
            // Exactly the items in currentDate's month are marked selected.
            boolean isSelect = CalendarUtils.isSameMonth(currentDate, item.getDate());
            if (isSelect) {
                mItemDateMonth = item;
            }
            item.setSelected(isSelect);
        }
        mItemDateMonthAdapter.setNewData(labelsMonth);
    }

    //------------------跳转----------------//
    private void jumpToToady(Date date) {
        // Moves the view to today in the current mode without changing the chosen range.
        currentDate = date;
        currentMonthViewDate = date;
        //设置标题显示
        setTitleDesc(currentDate);
        setSelectDateLabelsStatus(currentDate);
    }

    //----------------------------底部按钮点击事件------------------------//
    float statX, endX;
    /**
     * True only when the last ACTION_DOWN landed inside frame_calendar_content; ACTION_UP handles
     * a swipe only when it is set.
     */
    private boolean judgeScroll;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                judgeScroll = false;
                  if (!isInTouchArea(ev.getX(), ev.getY(), frame_calendar_content)){
                      judgeScroll = false;
                      break;
                  }
                judgeScroll = true;

                L.d("ACTION_DOWN" + ev.getX());
                statX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:

                L.d("ACTION_MOVE" + ev.getX());

                break;
            case MotionEvent.ACTION_UP:
                L.d("ACTION_UP" + ev.getX());

                if (judgeScroll) {
                    endX = ev.getX();
                    // Example: down at 400 and up at 250 gives x 150 and direct −150. That is a
                    // left swipe, so goToPage(true) shows the next page. Moves of 100 pixels or
                    // less pass through as normal touches.
                    float x = Math.abs(statX) - Math.abs(endX);
                    //左右滑，小于0为左滑
                    float direct = endX - statX;
                    if (Math.abs(x) > 100) {
                        goToPage(direct < 0);
                        // Returning true without calling super keeps the up event from reaching
                        // the child under the finger, so a swipe does not also count as a tap.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                L.d("ACTION_CANCEL" + ev.getX());
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    //加/减
    private void goToPage(boolean isNext) {
        // Forward paging stops when canJumpToNextMonth refuses; it checks currentDate in day mode
        // and currentMonthViewDate in month mode. Backward paging has no limit.
        Date date = null;
        if (isNext) {
           if ( !CalendarUtils.canJumpToNextMonth(1 == currentCalendarSwitchType ? currentDate : currentMonthViewDate, maxDate)){
               L.e("已设置最大可跳转日期，当前不可再跳转到下个月，最大日期为"+maxDate);
               return;
           }
            date = setToNext();
        } else {
            date = setToPre();
        }
        // The title and grid are rebuilt from the date returned by setToNext or setToPre.
        setTitleDesc(date);
        setSelectDateLabelsStatus(date);
    }



    @OnClick({R.id.iv_pre_page, R.id.iv_next_page, R.id.ll_calendar_header_content,R.id.tv_today})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pre_page:
                goToPage(false);
                break;
            case R.id.iv_next_page:
                goToPage(true);
                break;
            case R.id.ll_calendar_header_content:
                switchCalendarType();
                break;
            case R.id.tv_today:
                jumpToToady(Calendar.getInstance().getTime());
                break;

        }
    }

    /**
     * Day mode moves currentDate back one month. Month mode moves currentMonthViewDate back one
     * year and leaves currentDate, which picks the highlighted month, unchanged.
     */
    private Date setToPre() {
        if (DAY == currentCalendarSwitchType) {
            //切换为前一月，获取当前月
            currentDate = CalendarUtils.getPreMonth(currentDate);
            return currentDate;
        } else {
            currentMonthViewDate = CalendarUtils.getPreYear(currentMonthViewDate);
            return currentMonthViewDate;
        }
    }


    private Date setToNext() {

        if (DAY == currentCalendarSwitchType) {
            //切换为后一月，获取当前月
            currentDate = CalendarUtils.getNextMonth(currentDate);
            return currentDate;
        } else {
            currentMonthViewDate = CalendarUtils.getNextYear(currentMonthViewDate);
            return currentMonthViewDate;
        }
    }

    //在天和月之间切换
    private void switchCalendarType() {
        // Both modes redraw from currentDate, so month mode opens on the year of the month last
        // shown in day mode.
        if (currentCalendarSwitchType == DAY) {
            currentCalendarSwitchType = MONTH;
        } else {
            currentCalendarSwitchType = DAY;
        }
        //设置标题显示
        setTitleDesc(currentDate);
        setSelectDateLabelsStatus(currentDate);
    }

    /**
     * Sets the arrow icons and the header text. The next arrow turns grey when canJumpToNextMonth
     * refuses the next page, matching the check in goToPage.
     */
    private void setTitleDesc(Date date) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1, so a date in the third month shows 3
        // followed by the month string.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);


        if (maxDate != null) {
            if (CalendarUtils.canJumpToNextMonth(1 == currentCalendarSwitchType ? date : currentMonthViewDate, maxDate)){
                iv_pre_page.setImageResource(R.mipmap.ic_blue_arrow_left);
                iv_next_page.setImageResource(R.mipmap.ic_blue_arrow_right);
            }else {
                iv_pre_page.setImageResource(R.mipmap.ic_blue_arrow_left);
                iv_next_page.setImageResource(R.mipmap.ic_grey_arrow_right);
            }
        } else {
            iv_pre_page.setImageResource(R.mipmap.ic_blue_arrow_left);
            iv_next_page.setImageResource(R.mipmap.ic_blue_arrow_right);
        }

        // Day mode shows only the month number; month mode shows the year in the title and the
        // month in tv_day.
        if (currentCalendarSwitchType == DAY) {
            tv_day.setVisibility(View.GONE);
            tv_month_or_year.setText(currentMonth+Utils.getStrByLanguage(R.string.month,R.string.month_en));
            tv_day.setText("");
        } else {

            tv_day.setVisibility(View.VISIBLE);
            tv_month_or_year.setText(currentYear+Utils.getStrByLanguage(R.string.year,R.string.year_en));
            tv_day.setText(currentMonth + Utils.getStrByLanguage(R.string.month, R.string.month_en));
        }
    }

    //----------------------------底部按钮点击事件结束------------------------//


    //设置标志位
    private void setSelectDateLabelsStatus(Date fatherDate) {

        // Rebuilds the grid for the current mode around fatherDate. It switches the visibility of
        // the week header and of the two grids, then reapplies the selection flags, so every
        // redraw keeps the chosen range marked.
        if (currentCalendarSwitchType == DAY) {
            ll_calendar_week_title.setVisibility(View.VISIBLE);
            rv_calendar_day.setVisibility(View.VISIBLE);
            rv_calendar_month.setVisibility(View.GONE);
            List<ItemDateDay> label = CalendarUtils.getDayList(fatherDate,canSelectCurrentMonth);
            mItemDateDayAdapter.setNewData(label);


            //设置标志位
            setSelectDayLabels(mItemDateDayAdapter.getData(), 0);

        } else {
            ll_calendar_week_title.setVisibility(View.GONE);
            rv_calendar_month.setVisibility(View.VISIBLE);
            rv_calendar_day.setVisibility(View.GONE);

            List<ItemDateMonth> labels = CalendarUtils.getMonthList(fatherDate);
            mItemDateMonthAdapter.setNewData(labels);
            //设置标志位
            setSelectMonthLabels(mItemDateMonthAdapter.getData());
        }
    }


    /**
     * 指定点是否在范围内
     */
    public boolean isInTouchArea(float x, float y, View view) {
        // Compares the point with the view's position in its parent (getX/getY) plus its size.
        // Points exactly on an edge count as outside.
        float x1 = view.getX();
        float y1 = view.getY();
        int height = view.getHeight();
        int width = view.getWidth();
        L.d("x:" + x + " y:" + y + " x1:" + x1 + " y1:" + y1 + " height:" + height + " width:" + width);
        return (x > x1 && x < x1 + width
                && y > y1 && y < y1 + height);
    }

}
