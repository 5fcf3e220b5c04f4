/*
 * Runs a two-wheel year/week picker dialog that fills one or two TextViews with a chosen start and
 * end week. The year wheel holds the twenty years up to the current one. Each week wheel is built
 * by walking a calendar whose first week must be a full seven days, stopping at the current week
 * or a few weeks past it. Calls must come in order: set the text views and options, then
 * initPickView, which computes default indices and writes the text. Clicks on the bound views
 * restore the last confirmed indices, and wheel changes are checked so the start never passes the
 * end. Confirming saves the indices, updates the text and reports whether the span is at most
 * eight weeks.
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
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WeekPickViewHelper implements IPickView {
	private Activity mContext;
	private boolean isMutiDate = false;
	/**
	 * Held weakly so the helper never keeps a TextView alive; every write checks both the
	 * reference and its target for null.
	 */
	private WeakReference<TextView> tvStartWeakView, tvEndWeakView;
	private OptionsPickerView mPickerView;
	/**
	 * yearList is shared by both sides, while weekList is the list currently on the second wheel;
	 * weekListStart and weekListEnd are the lists last confirmed for each side.
	 */
	private List<PickTimeData> yearList = new ArrayList<>();
	private List<PickTimeData> weekList = new ArrayList<>();
	private List<PickTimeData> weekListEnd = new ArrayList<>();
	private List<PickTimeData> weekListStart = new ArrayList<>();
	/**
	 * Set only by updateTextView and read by the getters; they stay null until the first text
	 * update.
	 */
	private PickTimeData startTimeYear, startTimeSecond;
	private PickTimeData endTimeYear, endTimeSecond;
	private Calendar mCalendar;
	private PickViewCallback mCallBack;

	/**
	 * 开始选择 还是 结束选择
	 */
	private boolean startOrEndTime;
	/**
	 * Indices into yearList and the matching week list that follow the wheels; the saved fields
	 * below hold the last confirmed values and are copied back into these whenever a picker opens.
	 */
	private int yearIndex_start;
	private int weekIndex_start;
	private int yearIndex_end = -1;
	private int weekIndex_end = -1;
	/**
	 * The wheel's current year index, so the change listener can tell that the year wheel moved
	 * and reload the weeks; -1 means no picker has opened yet.
	 */
	private int currYearIndex = -1;
	private int currSecondIndex = -1;

	private int savedYearIndex_start = -1;
	private int savedWeekIndex_start = -1;
	private int savedYearIndex_end = -1;
	private int savedWeekIndex_end = -1;

	/**
	 * -1 means not set yet; resetPickView then calls setFirstDayOfWeek before any week list is
	 * built.
	 */
	private int mFirstDayOfWeek = -1;

	private TimePickViewHelper.TimerShowHideListener timerShowHideListener;

	/**
	 * Start of the current week, at midnight; it is the upper bound of the week lists.
	 */
	private Date lastestDate;
	private Date endDate;
	private Date startDate;

	private String notSelectTextOfStartTime;
	private String notSelectTextOfEndTime;

	private boolean canSelectTimeWhenInit = true;

	/**
	 * 最新日期后以,是否允许可选时间
	 */
	private boolean showFutureEnable = false;

	/**
	 * 未来时间可选几周
	 */
	private int furturePlusWeeks = 4;

	public WeekPickViewHelper() {
	}

	public WeekPickViewHelper(Activity context) {
		this.mContext = context;
		this.mCalendar = getNewCalendar();
		this.notSelectTextOfStartTime = Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en);
		this.notSelectTextOfEndTime = Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en);
	}

	@Override
	public String getStartDateStr() {
		// The text view still shows the placeholder when setNullInitDate was used and nothing has
		// been confirmed; that case counts as no selection.
		boolean isUnselect = tvStartWeakView != null && tvStartWeakView.get() != null && notSelectTextOfStartTime.equals(tvStartWeakView.get().getText());
		// The week is padded to two digits: year 2024 with week 5 gives "2024-05", week 12 gives
		// "2024-12".
		return isUnselect || startTimeYear == null || startTimeSecond == null ? "" : startTimeYear.value + "-" + (startTimeSecond.value < 10 ? "0" + startTimeSecond.value : String.valueOf(startTimeSecond.value));
	}

	public PickTimeData getStartDateTime() {
		return startTimeSecond;
	}

	public PickTimeData getEndDateTime() {
		return endTimeSecond;
	}

	@Override
	public String getEndDateStr() {
		boolean isUnselect = tvEndWeakView != null && tvEndWeakView.get() != null && notSelectTextOfEndTime.equals(tvEndWeakView.get().getText());
		return isUnselect || endTimeYear == null || endTimeSecond == null ? "" : endTimeYear.value + "-" + (endTimeSecond.value < 10 ? "0" + endTimeSecond.value : String.valueOf(endTimeSecond.value));
	}

	/**
	 * 设定一周开始的第一天
	 *
	 * @param firstDayOfWeek {@link java.util.Calendar#MONDAY}...
	 *                       {@link java.util.Calendar#SUNDAY}.
	 */
	public WeekPickViewHelper setFirstDayOfWeek(final int firstDayOfWeek) {
		// A fresh calendar is needed because initYearList below moves it to the start of the
		// current week.
		this.mCalendar = this.getNewCalendar();
		final int maxIndex = 7;
		final int minIndex = 1;
		int firstDay;
		if (firstDayOfWeek < minIndex || firstDayOfWeek > maxIndex) {
			// 超出范围时默认周日
			firstDay = minIndex;
		} else {
			firstDay = firstDayOfWeek;
		}

		// 实际使用传入值的后一天作为一周的第一天
		int nextFirstDay = firstDay + 1;
		if (nextFirstDay > maxIndex) {
			nextFirstDay = minIndex;
		}
		this.mFirstDayOfWeek = nextFirstDay;
		L.debug("fajoidjfoqw----setFirstDayOfWeek---dayOfWeek::"+nextFirstDay);
		this.mCalendar.setFirstDayOfWeek(nextFirstDay);
		// Rebuilding the years also resets lastestDate to the start of the current week under the
		// new first day.
		initYearList();

		return this;
	}

	/**
	 * 设置是否为开始/结束双时间选择
	 */
	public WeekPickViewHelper setIsMutiDate(boolean isMutiDate) {
		// The title is updated here only when the picker already exists; otherwise the click
		// listeners set it on opening.
		this.isMutiDate = isMutiDate;
		if (this.mPickerView != null) {
			// 根据选择模式设置标题
			if (isMutiDate) {
				if (startOrEndTime) {
					this.mPickerView.setTitleText(Utils.getStrByLanguage(R.string.start_time, R.string.start_time_en));
				} else {
					this.mPickerView.setTitleText(Utils.getStrByLanguage(R.string.end_time, R.string.end_time_en));
				}
			} else {
				this.mPickerView.setTitleText(Utils.getStrByLanguage(R.string.time, R.string.time_en));
			}
		}

		return this;
	}

	// 时分秒毫秒清零
	private void setOtherZero(Calendar calendar) {
		if (null == calendar) {
			return;
		}

		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}

	// 初始化年列表
	private void initYearList() {
		// In English the year entries carry no unit.
		String unit = LanguageManager.isEnglish() ? "" : Utils.getString(R.string.year);

		// Moving to the first day of the current week makes lastestDate the start of this week, so
		// the week lists end at the week containing today.
		this.mCalendar.set(Calendar.DAY_OF_WEEK, this.mCalendar.getFirstDayOfWeek());
		setOtherZero(this.mCalendar);
		this.lastestDate = this.mCalendar.getTime();
		this.endDate = this.mCalendar.getTime();
		int currYear = this.mCalendar.get(Calendar.YEAR); // 当前年
		this.yearList.clear();
		// Twenty entries, oldest first, so the last index is the current year.
		for (int i = currYear - 19; i <= currYear; i++) {
			this.yearList.add(new PickTimeData(i, unit, false));
		}
		yearIndex_end = yearList.size() - 1; // 默认选中最新的那一年
		yearIndex_start = yearList.size() - 1;
	}

	// 获得这一年中的周列表  (year从小到大排列的)
	private List<PickTimeData> getWeekList(int year) {
		L.i("WeekPickViewHelper----getWeekList---year::"+year);
		Calendar ca = this.getNewCalendar();
		ca.set(Calendar.YEAR, year);
		String unit = Utils.getStrByLanguage(R.string.week, R.string.week_en);
		List<PickTimeData> list = new ArrayList<>();
		// Because minimal days in first week is 7, week 1 is the first full week starting in the
		// year, so the days before it are not listed for that year.
		ca.set(Calendar.WEEK_OF_YEAR, 1);
		ca.set(Calendar.DAY_OF_WEEK, this.mFirstDayOfWeek);
		setOtherZero(ca);
		Date startDate = ca.getTime();
		int index = 1;
		// Checked after each step of seven days, so a week ending in the next year is still kept
		// when its start lies in this year.
		while (ca.get(Calendar.YEAR) == year) { // 这一年中周列表
			// Six days forward gives the week's last day, and one more gives the next week's first
			// day.
			ca.add(Calendar.DATE, 6);
			Date endDate = ca.getTime();
			PickTimeData timeData = new PickTimeData(index, unit, startDate, endDate);
			list.add(timeData);
			ca.add(Calendar.DATE, 1);
			// A start equal to lastestDate is not after it, so the current week is still added
			// before the loop stops.
			startDate = ca.getTime(); // 本周结束后就是下周开始
			if (showFutureEnable) {
				long timeIntervalStartNow = startDate.getTime() - lastestDate.getTime();
				if (timeIntervalStartNow > furturePlusWeeks * 7L * 60 * 60 * 24 * 1000) {
					break;
				}
			} else if (startDate.after(this.lastestDate)) {
				break;
			}

			index++;
		}

		return list;
	}

	// 初始化周列表
	private void initWeekList() {
		int currYear = mCalendar.get(Calendar.YEAR); // 当前年
		this.weekListEnd = getWeekList(currYear);
		weekList = weekListEnd;

		// mCalendar is at lastestDate here; going back 21 days tells whether the default start,
		// three weeks earlier, lies in the previous year.
		this.mCalendar.add(Calendar.DATE, -21); // 默认选中的是3周之前的日期
		int startYear = this.mCalendar.get(Calendar.YEAR);
		this.yearIndex_end = yearList.size() - 1; // 默认选中最新的那一年
		if (currYear == startYear) {
			this.yearIndex_start = yearIndex_end;
			this.weekListStart = this.weekListEnd;
			this.weekIndex_end = getLastTimeWeekIndex(this.lastestDate, this.weekListEnd);
			// Same year: with the end at index 10 the start is index 7, three weeks before.
			this.weekIndex_start = weekIndex_end - 3;
		} else {
			this.weekListStart = getWeekList(startYear);
			this.yearIndex_start = yearIndex_end - 1;
			this.weekIndex_end = getLastTimeWeekIndex(this.lastestDate, this.weekListEnd);
			this.weekIndex_start = weekIndex_end - 3;
			// The start falls in the previous year: with the end at index 1 and 52 weeks in the
			// previous year, 1 - 3 = -2 wraps to 52 + (-2) = 50.
			if (this.weekIndex_start < 0) { // 如果起始时间为负数,则从上一年开始
				this.weekIndex_start = weekListStart.size() + weekIndex_start;
			}
		}
		// setNullInitDate turns this off; the indices are still computed and saved so the wheels
		// have a position when first opened.
		if (canSelectTimeWhenInit) {
			updateTextView(yearIndex_start, weekIndex_start, true);
			updateTextView(yearIndex_end, weekIndex_end, false);
		} else {
			if (tvStartWeakView != null && tvStartWeakView.get() != null) {
				tvStartWeakView.get().setText(notSelectTextOfStartTime);
			}
			if (tvEndWeakView != null && tvEndWeakView.get() != null) {
				tvEndWeakView.get().setText(notSelectTextOfEndTime);
			}
		}

		// These become the confirmed values the click listeners restore.
		this.savedYearIndex_start = this.yearIndex_start;
		this.savedYearIndex_end = this.yearIndex_end;
		this.savedWeekIndex_start = this.weekIndex_start;
		this.savedWeekIndex_end = this.weekIndex_end;
	}

	/**
	 * 获取这一年 上一次的截止日期, 即此时间点是第几周
	 * @param date
	 * @param weekList
	 */
	private int getLastTimeWeekIndex(Date date, List<PickTimeData> weekList) {
		// Null input falls back to the first week.
		if (date == null || weekList == null) {
			return 0;
		}
		Calendar calendar = this.getNewCalendar();
		int nowYear = calendar.get(Calendar.YEAR);
		calendar.setTime(date);
		int dateYear = calendar.get(Calendar.YEAR);
		int dateWeek = calendar.get(Calendar.WEEK_OF_YEAR);

		int weekIndex;
		// For a date in the current calendar year the week number is turned into a zero-based
		// index; for any other year the last listed week is used.
		if (nowYear == dateYear) {
			weekIndex = dateWeek-1;
		} else {
			weekIndex = weekList.size()-1;
		}

		return weekIndex;
	}

	// 获取一个一年中第一周需满7天的日历
	private Calendar getNewCalendar() {
		Calendar calendar = Calendar.getInstance();

		// Week 1 then starts on the first first-day-of-week of the year, so week numbers match the
		// lists from getWeekList.
		calendar.setMinimalDaysInFirstWeek(7); // 7天作为第一周
		if (this.mFirstDayOfWeek > 0) {
			calendar.setFirstDayOfWeek(this.mFirstDayOfWeek);
		}
		this.setOtherZero(calendar); // 时分秒清零
		return calendar;
	}

	// 需要在设置完textview以后调用此方法, 主要用来获取tvStartWeakView的文本
	public WeekPickViewHelper initPickView() {
		this.resetPickView();

		return this;
	}

	public WeekPickViewHelper resetPickView() {
		this.mCalendar = this.getNewCalendar();
		// Keeps the week lists anchored to the week already computed rather than to the moment of
		// the reset.
		if (this.lastestDate != null) {
			this.mCalendar.setTime(this.lastestDate);
		}
		// On first use the default argument SUNDAY makes Monday the first day, and this also
		// builds the year list.
		if (this.mFirstDayOfWeek == -1) {
			setFirstDayOfWeek(Calendar.SUNDAY);
		}

		initWeekList();

		return this;
	}

	/**
	 * Moves the start three weeks before the end; when that goes below zero it wraps into weekList
	 * and steps the year back once, for example end 2 with 53 weeks gives start 52.
	 */
	private void setInitIndex() {
		weekIndex_start = weekIndex_end - 3;
		if (weekIndex_start < 0) {
			weekIndex_start = weekList.size() + weekIndex_start;
			yearIndex_start = yearIndex_start - 1;
		}
	}

	/**
	 * Places the wheels on the indices of the side being edited; the change listener also calls it
	 * to snap the wheels back after a rejected move.
	 */
	private void setSelection() {
		if (startOrEndTime) {
			mPickerView.setSelectOptions(yearIndex_start, weekIndex_start);
		} else {
			mPickerView.setSelectOptions(yearIndex_end, weekIndex_end);
		}
	}

	private View.OnClickListener onStartTimeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The picker is built only once; after that each opening just reloads its data.
			initPick();
			startOrEndTime = true;
			// Unconfirmed wheel moves from an earlier opening are dropped by going back to the
			// saved indices.
			yearIndex_start = savedYearIndex_start;
			currYearIndex = savedYearIndex_start;
			weekIndex_start = savedWeekIndex_start;
			currSecondIndex = savedWeekIndex_start;
			if (mPickerView != null) {
				if (timerShowHideListener != null) {
					timerShowHideListener.timerShow();
				}
				if (isMutiDate) {
					if (startOrEndTime) {
						mPickerView.setTitleText(Utils.getStrByLanguage(R.string.start_time, R.string.start_time_en));
					} else {
						mPickerView.setTitleText(Utils.getStrByLanguage(R.string.end_time, R.string.end_time_en));
					}
				} else {
					mPickerView.setTitleText(Utils.getStrByLanguage(R.string.time, R.string.time_en));
				}
				// The start side shows the week list last confirmed for it, which may belong to an
				// earlier year than the end side's list.
				weekList = weekListStart;
				mPickerView.setNPicker(yearList, weekList, null);
				setSelection();
				mPickerView.show();
			}
		}
	};

	private View.OnClickListener onEndTimeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			initPick();
			startOrEndTime = false;
			yearIndex_end = savedYearIndex_end;
			currYearIndex = savedYearIndex_end;
			weekIndex_end = savedWeekIndex_end;
			currSecondIndex = savedWeekIndex_end;
			if (mPickerView != null) {
				if (timerShowHideListener != null) {
					timerShowHideListener.timerShow();
				}
				if (isMutiDate) {
					if (startOrEndTime) {
						mPickerView.setTitleText(Utils.getStrByLanguage(R.string.start_time, R.string.start_time_en));
					} else {
						mPickerView.setTitleText(Utils.getStrByLanguage(R.string.end_time, R.string.end_time_en));
					}
				} else {
					mPickerView.setTitleText(Utils.getStrByLanguage(R.string.time, R.string.time_en));
				}
				// Mirror of the start listener: the end side uses the end indices and weekListEnd.
				weekList = weekListEnd;
				mPickerView.setNPicker(yearList, weekList, null);
				setSelection();
				mPickerView.show();
			}
		}
	};

	private void initPick() {
		// Every later call returns here, so the listeners and styling below are set up once for
		// the helper's lifetime.
		if (mPickerView != null) {
			return;
		}
		OptionsPickerBuilder builder = new OptionsPickerBuilder(this.mContext, new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {
				L.debug("WeekPickViewHelper----onOptionsSelect---options1::"+options1);
				// The indices were already updated by the change listener, so confirming only
				// copies them into the saved fields; keeping weekList makes reopening show that
				// year's weeks.
				if (startOrEndTime) {
					savedYearIndex_start = yearIndex_start;
					savedWeekIndex_start = weekIndex_start;
					weekListStart = weekList;
				} else {
					savedYearIndex_end = yearIndex_end;
					savedWeekIndex_end = weekIndex_end;
					weekListEnd = weekList;
				}

				String timeStr = updateTextView(options1, options2, startOrEndTime);
				if (mCallBack != null) {
					// checkDateInterval() shows a toast when the span is over eight weeks, but the
					// text is still updated and passed on.
					mCallBack.setHelperTimeStr(checkDateInterval(), timeStr, false);
				}
			}
		}).setCancelColor(App.context.getResources().getColor(R.color.colorTextSecond))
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
				L.debug("WeekPickViewHelper----onOptionsSelectChanged---options1::"+options1);
				// Kept so a rejected move can put back the list the wheel was showing.
				List<PickTimeData> acceptedWeekList = weekList;
				// When the year wheel moved, the weeks of the new year replace the list before
				// checkDate reads it.
				if (currYearIndex >= 0 && currYearIndex != options1) { // 切换了年份, 需要切换周列表
					weekList = getWeekList(yearList.get(options1).value);
				}
				boolean isSuccess = checkDate(options1, options2);
				// A rejected move leaves the indices unchanged, so setSelection returns the wheels
				// to the last accepted spot.
				if (!isSuccess) {
					weekList = acceptedWeekList;
					setSelection();
					return;
				}
				if (startOrEndTime) {
					yearIndex_start = options1;
					weekIndex_start = options2;
				} else {
					yearIndex_end = options1;
					weekIndex_end = options2;
				}

				// Only after the move is accepted are the second wheel's data replaced with the
				// new year's weeks and the wheels repositioned.
				if (currYearIndex >= 0 && currYearIndex != options1) { // 切换了年份, 需要切换周列表
					weekList = getWeekList(yearList.get(options1).value);
					mPickerView.setNPicker(yearList, weekList, null);
					setSelection();
				}
				currYearIndex = options1;
				currSecondIndex = options2;
			}
		});
		builder.setCancelText(Utils.getStrByLanguage(R.string.cancel, R.string.cancel_en));
		builder.setSubmitText(Utils.getStrByLanguage(R.string.ensure, R.string.ensure_en));
		mPickerView = builder.build();
		mPickerView.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(Object o) {
				if (timerShowHideListener != null) {
					timerShowHideListener.timerHide();
				}
			}
		});
		((TextView) mPickerView.findViewById(R.id.tvTitle)).getPaint().setFakeBoldText(true);
		Dialog dialog = mPickerView.getDialog();
		if (dialog != null) {
			FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
			params1.leftMargin = 0;
			params1.rightMargin = 0;
			mPickerView.getDialogContainerLayout().setLayoutParams(params1);

			Window dialogWindow = dialog.getWindow();
			if (dialogWindow != null) {
				dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
				dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
				dialogWindow.setDimAmount(0.3f);
			}
		}
	}

	/**
	 * 验证日期合法性  (周间隔不能超过8, 需要时有提示)
	 */
	@Override
	public boolean checkDateInterval(boolean isHasToast) {
		// Same year: the end must not come before the start and may be at most 8 weeks later, so
		// start 3 with end 11 passes and end 12 fails.
		if (yearIndex_start == yearIndex_end) {
			int timeInterval = weekIndex_end - weekIndex_start;
			if (timeInterval >= 0 && timeInterval <= 8) {
				return true;
			}
		} else if (yearIndex_end > yearIndex_start) {
			// Only adjacent years are counted; two or more years apart is always rejected.
			int timeInterval = yearIndex_end - yearIndex_start;
			if (timeInterval <= 1) {
				// Counts the weeks left in the start year plus the weeks into the end year: with
				// 52 start weeks, start 49 and end 3 give 3 + 1 + 52 - 49 = 7, which passes.
				timeInterval = weekIndex_end + 1 + weekListStart.size() - weekIndex_start;
				if (timeInterval <= 8) {
					return true;
				}
			}
		}
		if (isHasToast) {
			ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.tips_cant_morethan_8week, R.string.tips_cant_morethan_8week_en));
		}
		return false;
	}

	@Override
	public boolean checkDateInterval() {
		return checkDateInterval(true);
	}

	/**
	 * 验证开始/结束日期的合法性 (开始日期应该小于等于结束日期)
	 *
	 * @param yearIndex
	 * @param weekIndex
	 */
	private boolean checkDate(int yearIndex, int weekIndex) {

		if (startOrEndTime) {
			int startYearValue = yearList.get(yearIndex).value;
			int endYearValue = yearList.get(yearIndex_end).value;
			if (startYearValue > endYearValue) {
				return false;
			} else if (startYearValue == endYearValue) {
				// The new year's list can be shorter than the index the week wheel held.
				if (weekList.size() <= weekIndex) {
					return false;
				}
				int startWeekValue = weekList.get(weekIndex).value;
				int endWeekValue = weekListEnd.get(weekIndex_end).value;
				if (startWeekValue > endWeekValue) {
					return false;
				}
			}
		} else {
			int endYearValue = yearList.get(yearIndex).value;
			int startYearValue = yearList.get(yearIndex_start).value;
			if (endYearValue < startYearValue) {
				return false;
			} else if (endYearValue == startYearValue) {
				if (weekList.size() <= weekIndex) {
					return false;
				}
				int endWeekValue = weekList.get(weekIndex).value;
				int startWeekValue = weekListStart.get(weekIndex_start).value;
				if (endWeekValue < startWeekValue) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Reads the week from the side's confirmed list, so on confirm weekListStart or weekListEnd
	 * must already be replaced; English text looks like "2024-5", other languages use the year
	 * unit and the week's own simple text.
	 */
	private String updateTextView(int yearIndex, int weekIndex, boolean isStart) {
		String text;
		if (isStart) {
			PickTimeData timeSecond = yearList.get(yearIndex);
			PickTimeData timeThird = weekListStart.get(weekIndex);
			if (LanguageManager.isEnglish()) {
				text = timeSecond.value + "-" + timeThird.value;
			} else {
				text = timeSecond.value + timeSecond.unit + timeThird.getSimpleText();
			}
			startTimeYear = timeSecond;
			startTimeSecond = timeThird;
			if (tvStartWeakView != null && tvStartWeakView.get() != null) {
				tvStartWeakView.get().setText(text);
			}
		} else {
			PickTimeData timeSecond = yearList.get(yearIndex);
			PickTimeData timeThird = weekListEnd.get(weekIndex);
			if (LanguageManager.isEnglish()) {
				text = timeSecond.value + "-" + timeThird.value;
			} else {
				text = timeSecond.value + timeSecond.unit + timeThird.getSimpleText();
			}
			endTimeYear = timeSecond;
			endTimeSecond = timeThird;
			if (tvEndWeakView != null && tvEndWeakView.get() != null) {
				tvEndWeakView.get().setText(text);
			}
		}
		return text;
	}

	/**
	 * Sets only the end view; the start side then has no text view and its text updates are
	 * skipped.
	 */
	public WeekPickViewHelper setTextView(TextView tvEnd) {
		this.tvEndWeakView = new WeakReference<>(tvEnd);
		return this;
	}

	/**
	 * 设置开始/结束时间文本
	 *
	 * @param mTvStart
	 * @param mTvEnd
	 */
	public WeekPickViewHelper setTextView(TextView mTvStart, TextView mTvEnd) {
		this.tvStartWeakView = new WeakReference<TextView>(mTvStart);
		this.tvEndWeakView = new WeakReference<TextView>(mTvEnd);
		return this;
	}

	/**
	 * 设置开始时间的点击交互控件
	 *
	 * @param views
	 */
	public WeekPickViewHelper setStartTimeClickView(View... views) {
		// Each view gets the same listener, so any of them opens the start picker.
		if (views == null) {
			return this;
		}
		for (View view : views) {
			view.setOnClickListener(onStartTimeClickListener);
		}
		return this;
	}

	/**
	 * 设置结束时间的点击交互控件
	 *
	 * @param views
	 */
	public WeekPickViewHelper setEndTimeClickView(View... views) {
		if (views == null) {
			return this;
		}
		for (View view : views) {
			view.setOnClickListener(onEndTimeClickListener);
		}
		return this;
	}

	/**
	 * @param callback 选择回调
	 */
	public WeekPickViewHelper setCallback(PickViewCallback callback) {
		this.mCallBack = callback;
		return this;
	}

	/**
	 * 初始化时不选中时间, 显示未选择的文本
	 */
	public WeekPickViewHelper setNullInitDate() {
		// Must be called before initPickView, since initWeekList reads this flag once.
		canSelectTimeWhenInit = false;
		return this;
	}

	public void setShowFutureEnable(boolean showFutureEnable) {
		// Read only by getWeekList, so it applies to week lists built after this call.
		this.showFutureEnable = showFutureEnable;
	}
}
