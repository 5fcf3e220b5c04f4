/*
 * Shows the settled energy-sharing result for one energy unit: a totals block and a four-column
 * table, filtered by a time-type choice, a rule-type choice and a month picked in the time picker.
 * The org id, start month, cost rule id and template type come from the launching intent. The
 * presenter first supplies the two dictionary lists through setTypeDataResponse, which selects the
 * first entry of each and calls requestFinalData; the result comes back through
 * setFinalDataResponse, which stores widths and rows and redraws through setData. Both selectors
 * share one dropdown and adapter, and isTimeTypeClick decides which list and which selection index
 * that dropdown reads and writes. Any change of month or selection goes through requestFinalData
 * again, which blanks the table before querying.
 */
package com.soldalio.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.constant.Constants;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.energyunit.ShareResultResponse;
import com.soldalio.presenter.energyunit.ShareResultPresenter;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.viewinterface.energyunit.IShareResultView;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 账单结算-电能分摊结果页面
 */
public class ShareResultActivity extends BaseActivity<IShareResultView, ShareResultPresenter> implements IShareResultView, TimePickViewHelper.TimePickerCallback {

    @BindView(R.id.layout_top)
    ConstraintLayout layoutTopTypeSelect;   //顶部分摊规则和日期选择布局

    @BindView(R.id.layout_top_select_content)
    ConstraintLayout topSelectLayout;   //下拉选择弹窗布局
    @BindView(R.id.layout_second_select)
    ConstraintLayout layoutFlowSelect;
    @BindView(R.id.layout_time)
    ViewGroup layoutTime;    //时间布局

    @BindView(R.id.tv_curr_time_select)
    TextView tvCurrTimeSelect;  //当前时间win
    @BindView(R.id.tv_curr_datatype_select)
    TextView tvCurrDataTypeSelect;  //当前分摊规则
    @BindView(R.id.tv_start_time)
    TextView tvTime;    //时间

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;   //分摊规则下列表
    @BindView(R.id.lv_select)
    RecyclerView recyclerTypeList;  //popwindow

    @BindView(R.id.iv_time_triangle)
    ImageView ivTimeTriangle;
    @BindView(R.id.iv_datatype_triangle)
    ImageView ivDataTypeTriangle;

    @BindView(R.id.group_content)
    Group groupContent;

    @BindView(R.id.flow)
    Flow flow;

    @BindView(R.id.total_energy_consumption)
    TextView tvTotalEnergyConsumption;
    @BindView(R.id.total_fee)
    TextView tvTotalFee;
    @BindView(R.id.total_energy_consumption_title)
    TextView tvTotalEnergyConsumptionTitle;
    @BindView(R.id.total_fee_title)
    TextView tvTotalFeeTitle;

    @BindView(R.id.tv_settle_start_time)
    TextView tvSettleStartTime; //结算开始日期
    @BindView(R.id.tv_settle_end_time)
    TextView tvSettleEndTime;

    @BindView(R.id.tv_settle_end_time_title)
    TextView tv_settle_end_time_title;
    @BindView(R.id.tv_settle_start_time_title)
    TextView tv_settle_start_time_title;
    @BindView(R.id.tv_start_time_desc)
    TextView tv_start_time_desc;

    @BindView(R.id.device_line1)
    View topDiviceLine;

    @BindView(R.id.tv_time_type_desc)
    TextView tv_time_type_desc;
    @BindView(R.id.tv_operate_rule_desc)
    TextView tv_operate_rule_desc;

    private boolean isTimeTypeClick; //标识时间分摊选项有点击过
    private boolean isDataTypeClick;    //标识分摊规则有点击过
    private boolean isSelectWindowShow; //标记分摊规则下拉树是否展开
    private int currTimeTypeSelectPos = 0;
    private int currRuleTypeSelectPos = 0;
    private BaseQuickAdapter contentAdapter; //分摊内容列表适配器
    private BaseQuickAdapter adapterTypeList;    //popwindow列表适配器
    private List<DicTypeResponse.DicType> currTypeList = new ArrayList<>();  //弹窗数据源--当前点击模板下数据源
    private List<DicTypeResponse.DicType> currTimeTypeList = new ArrayList<>();  //时间树数据源
    private List<DicTypeResponse.DicType> currRuleTypeList = new ArrayList<>();  //规则树数据源
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
    private List<ShareResultResponse.Item> records = new ArrayList<>(); //电能分摊结果查询内容列表数据源
    private ShareResultResponse.Data currFinalData; //最终数据
    private int[] maxItemWidths;    //每一列最大宽度

    private String currEnergyOrgId = ""; //接收上个页面传递的能源单元id

    private String templateTypeFromLastPage = "";   //接收上个页面传递的模板类型

    private int layoutTopMinHeight = -1;    //布局一行内容的高度（第一行固定）

    private TimePickViewHelper mTimePickViewHelper;

    private String timeOfInit;

    private String costRuleId;  //规则id

    @Override
    protected String getPageTitle() {
        if (LanguageManager.isEnglish()) {
            return App.context.getResources().getString(R.string.share_result_en);
        }
        return App.context.getResources().getString(R.string.share_result);
    }

    @Override
    protected ShareResultPresenter createPresenter() {
        return new ShareResultPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_share_result;
    }

    @Override
    protected void initView() {
        ibtToobarRight.setVisibility(View.INVISIBLE);

        ibtToolbarLeft.setImageDrawable(App.context.getResources().getDrawable(R.mipmap.ic_arrow_left));

        // Builds the picker before initData runs initTime, because initTime only pushes its date
        // into the picker when mTimePickViewHelper already exists; only the first two flags in the
        // array are set.
        initTimePicker(new boolean[]{true, true, false, false, false, false});

        // Fires on every layout pass, not once, so the divider is re-evaluated whenever the top
        // block changes height.
        layoutTopTypeSelect.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int measuredHeight = layoutTopTypeSelect.getMeasuredHeight();
                // The -1 sentinel makes the first measured height the one-row baseline; for
                // example, with a first height of 48 px, a later pass that measures 96 px means
                // the content wrapped, so the divider is hidden.
                if (layoutTopMinHeight == -1) {
                    layoutTopMinHeight = measuredHeight;
                }
                if (measuredHeight > layoutTopMinHeight) {
                    topDiviceLine.setVisibility(View.INVISIBLE);
                } else {
                    topDiviceLine.setVisibility(View.VISIBLE);
                }
                L.debug(String.format("onGlobalLayout---topMinHeight:%s---measuredHeight:%s", layoutTopMinHeight, measuredHeight));
            }
        });
    }

    @Override
    protected void initData() {
        // All fixed labels are chosen by language here rather than from the layout.
        if (LanguageManager.isEnglish()) {
            tv_time_type_desc.setText(R.string.fee_type_en);
            tv_operate_rule_desc.setText(R.string.factor_type_en);
            tv_start_time_desc.setText(R.string.time0_en);
            tv_settle_start_time_title.setText(R.string.settlement_start_time_en);
            tv_settle_end_time_title.setText(R.string.settlement_end_time_en);
        } else {
            tv_time_type_desc.setText(R.string.fee_type);
            tv_operate_rule_desc.setText(R.string.factor_type);
            tv_start_time_desc.setText(R.string.time0);
            tv_settle_start_time_title.setText(R.string.settlement_start_time);
            tv_settle_end_time_title.setText(R.string.settlement_end_time);
        }

        // The four intent extras feed every later query: orgId, time and costRuleId here, and
        // templateType just below. A missing extra simply stays null.
        currEnergyOrgId = getIntent().getStringExtra("orgId");
        timeOfInit = getIntent().getStringExtra("time");
        costRuleId = getIntent().getStringExtra("costRuleId");

        // Runs after timeOfInit is read, because the picker's starting month comes from that
        // extra.
        initTime();

        templateTypeFromLastPage = getIntent().getStringExtra("templateType");

        // On a fresh instance both lists start empty, so the dictionaries are requested from the
        // presenter; the else branch only redraws with lists already held.
        if (currRuleTypeList.size() == 0 || currTimeTypeList.size() == 0) {
            mPresenter.getTimeTypeAndDataTypeData(currEnergyOrgId);
        } else {
            currTypeList = currTimeTypeList;
            setData();
        }
    }

    private void setData() {
        // Nothing is drawn until setFinalDataResponse has stored a result.
        if (currFinalData == null) {
            return;
        }

        // With summary data, each total shows its value or "-" when the string is null or empty;
        // without it, every total falls back to "-".
        if (currFinalData.getSumData() != null) {
            ShareResultResponse.TotalData sumData = currFinalData.getSumData();

            if (LanguageManager.isEnglish()) {
                // The title gets the cost unit from the summary passed alongside it to
                // Utils.addBracket, so the title follows the server's unit.
                tvTotalFeeTitle.setText(Utils.addBracket(App.context.getString(R.string.total_cost0_en), sumData.getCostUnit()));
            } else {
                tvTotalFeeTitle.setText(Utils.addBracket(App.context.getString(R.string.total_cost0), sumData.getCostUnit()));
            }

            if (TextUtils.isEmpty(sumData.getZfy())) {
                tvTotalFee.setText("-");
            } else {
                tvTotalFee.setText(sumData.getZfy());
            }

            if (LanguageManager.isEnglish()) {
                tvTotalEnergyConsumptionTitle.setText(Utils.addBracket(App.context.getString(R.string.energy_amount_en), sumData.getEnergyConsumptionUnit()));
            } else {
                tvTotalEnergyConsumptionTitle.setText(Utils.addBracket(App.context.getString(R.string.energy_amount), sumData.getEnergyConsumptionUnit()));
            }

            if (TextUtils.isEmpty(sumData.getEnergyConsumption())) {
                tvTotalEnergyConsumption.setText("-");
            } else {
                tvTotalEnergyConsumption.setText(sumData.getEnergyConsumption());
            }

            if (TextUtils.isEmpty(sumData.getCountStartDate())) {
                tvSettleStartTime.setText("-");
            } else {
                tvSettleStartTime.setText(sumData.getCountStartDate());
            }

            if (TextUtils.isEmpty(sumData.getCountEndDate())) {
                tvSettleEndTime.setText("-");
            } else {
                tvSettleEndTime.setText(sumData.getCountEndDate());
            }
        } else {
            tvTotalEnergyConsumption.setText("-");
            tvTotalFee.setText("-");
            tvSettleStartTime.setText("-");
            tvSettleEndTime.setText("-");
        }

        // The table is rebuilt last so its header row can read units from currFinalData.
        setContentAdapter();
    }

    private void resetRuleTypeSelectLayout() {
        // Measuring an empty label is pointless, so the layout is left as it is.
        if (TextUtils.isEmpty(tvCurrDataTypeSelect.getText().toString())) {
            return;
        }

        ConstraintSet set = new ConstraintSet();
        set.clone(layoutTopTypeSelect);

        // Text wider than half the screen moves the rule selector to its own row under the first
        // selector; for example, on a 1080 px screen the threshold is 540, so 600 px of text
        // wraps. Narrower text keeps it on the first row, to the right of the divider.
        if (Utils.getTextWidthAndHeight(tvCurrDataTypeSelect, tvCurrDataTypeSelect.getText().toString())[0] > Constants.screenWidth / 2) {
            L.debug("resetEndTimeLayout---1");
            set.connect(R.id.layout_second_select, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
            set.connect(R.id.layout_second_select, ConstraintSet.TOP, R.id.layout_first_select, ConstraintSet.BOTTOM, 0);
            set.applyTo(layoutTopTypeSelect);
            findViewById(R.id.device_line1).setVisibility(View.GONE);

            // On the wrapped row the top padding is dropped to 0; in the other branch the top
            // padding is set equal to the bottom padding.
            layoutFlowSelect.setPadding(layoutFlowSelect.getPaddingLeft(), 0, layoutFlowSelect.getPaddingRight(), layoutFlowSelect.getPaddingBottom());
        } else {
            L.debug("resetEndTimeLayout---2");
            set.connect(R.id.layout_second_select, ConstraintSet.START, R.id.device_line1, ConstraintSet.END, 0);
            set.connect(R.id.layout_second_select, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            set.applyTo(layoutTopTypeSelect);
            findViewById(R.id.device_line1).setVisibility(View.VISIBLE);

            layoutFlowSelect.setPadding(layoutFlowSelect.getPaddingLeft(), layoutFlowSelect.getPaddingBottom(), layoutFlowSelect.getPaddingRight(), layoutFlowSelect.getPaddingBottom());
        }

    }

    /**
     * Parses the intent month with the yyyy-MM pattern; a parse failure is printed and swallowed,
     * leaving date null.
     */
    private void initTime() {
        Date date = null;
        if (!TextUtils.isEmpty(timeOfInit)) {
            try {
                date = simpleDateFormat.parse(timeOfInit);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // When there is no usable month, today's date with the time of day cleared to midnight is
        // used.
        if (date == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            date = calendar.getTime();
        }

        if (mTimePickViewHelper != null) {
            mTimePickViewHelper.setDate(date);
        }
    }

    private void initTimePicker(boolean[] timeTypeBtn) {
        // The helper is wired to this activity as its callback, opens from layoutTime and writes
        // into tvTime.
        mTimePickViewHelper = new TimePickViewHelper(this, false);
        mTimePickViewHelper.setCallback(this);
        mTimePickViewHelper.setEndTimeClickView(layoutTime);
        mTimePickViewHelper.setTextView(tvTime);
        mTimePickViewHelper.initTimePicker(timeTypeBtn);
    }

    @Override
    public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
        // The picked date is shown with the same yyyy-MM pattern used for parsing, and the result
        // is queried again right away.
        tvTime.setText(simpleDateFormat.format(date));

        requestFinalData();
    }


    /******************************************************************************
     ***************************** private method ********************************
     ******************************************************************************/

    private void clearData() {
        // Blanks the totals and the table so rows from the previous query are not shown while the
        // new one loads.
        tvTotalFee.setText("-");
        tvTotalEnergyConsumption.setText("-");
        records = new ArrayList<>();
        // The content adapter draws row 0 as the header, so an empty item is inserted to keep the
        // column titles visible.
        records.add(0, new ShareResultResponse.Item()); //显示标题头
        setContentAdapter();
    }

    /**
     * @param isShow true--说明需要显示分摊规则树 false--说明需要隐藏分摊规则树
     */
    private void switchTreeViewVisible(boolean isShow) {
        // The log shows the flag's value before this call changes it.
        L.debug("switchTreeViewVisible---isTreeShow-->" + isSelectWindowShow);
        if (isShow) {
            isSelectWindowShow = true;
            topSelectLayout.setVisibility(View.VISIBLE);

            // currTypeList is pointed at one of the two dictionary lists, so the shared dropdown
            // adapter shows whichever selector was tapped, and its arrow is rotated while the
            // other arrow is reset.
            if (isTimeTypeClick) {
                currTypeList = currTimeTypeList;
                Utils.rotatePic(ivTimeTriangle, true);
                Utils.rotatePic(ivDataTypeTriangle, false);
            } else {
                currTypeList = currRuleTypeList;
                Utils.rotatePic(ivDataTypeTriangle, true);
                Utils.rotatePic(ivTimeTriangle, false);
            }

            setSelectTypeDataAdapter();

        } else {
            isSelectWindowShow = false;
            topSelectLayout.setVisibility(View.GONE);
            Utils.rotatePic(ivDataTypeTriangle, false);
            Utils.rotatePic(ivTimeTriangle, false);
        }
    }

    /**
     * 分摊规则列表初始化
     */
    private void setSelectTypeDataAdapter() {
        // The adapter is built once over currTypeList; later calls only swap its data with
        // setNewData.
        if (adapterTypeList == null) {
            adapterTypeList = new BaseQuickAdapter<DicTypeResponse.DicType, BaseViewHolder>(R.layout.item_select_list, currTypeList) {
                @Override
                protected void convert(BaseViewHolder holder, DicTypeResponse.DicType item) {
                    holder.setText(R.id.tv_content, item.getDictName());
                    int layoutPosition = holder.getLayoutPosition();

                    // The highlighted row is the saved index of the list now on screen, which is
                    // why isTimeTypeClick is checked again here.
                    if (isTimeTypeClick) {
                        if (currTimeTypeSelectPos == layoutPosition) {
                            holder.setTextColor(R.id.tv_content, App.context.getResources().getColor(R.color.colorThemeHighted));
                        } else {
                            holder.setTextColor(R.id.tv_content, App.context.getResources().getColor(R.color.colorTextFirst));
                        }
                    } else {
                        if (currRuleTypeSelectPos == layoutPosition) {
                            holder.setTextColor(R.id.tv_content, App.context.getResources().getColor(R.color.colorThemeHighted));
                        } else {
                            holder.setTextColor(R.id.tv_content, App.context.getResources().getColor(R.color.colorTextFirst));
                        }
                    }
                }
            };

            adapterTypeList.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The dropdown closes first, so the click is handled with the popup already
                    // hidden.
                    switchTreeViewVisible(false);

                    if (isTimeTypeClick) {
                        // A time-type click only re-queries when the index actually changes.
                        if (currTimeTypeSelectPos != position) {
                            currTimeTypeSelectPos = position;
                            tvCurrTimeSelect.setText(currTimeTypeList.get(currTimeTypeSelectPos).getDictName());

                            requestFinalData();
                        }
                    } else {
                        // For a rule-type click the index is updated when it differs, but the
                        // query below runs on every click, including one on the row already
                        // selected.
                        if (currRuleTypeSelectPos != position) {
                            currRuleTypeSelectPos = position;

                            L.debug("onItemClick---ruleType:" + currRuleTypeList.get(currRuleTypeSelectPos).getRuleType());
                            L.debug("onItemClick---ruleId:" + currRuleTypeList.get(currRuleTypeSelectPos).getDictCode());
                        }

                        requestFinalData();
                    }

                    // Both selector labels are refreshed from the saved indices, whichever list
                    // was clicked.
                    updateSelectTextView();
                }
            });

            Utils.addDividerLine(recyclerTypeList);
            recyclerTypeList.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerTypeList.setAdapter(adapterTypeList);
        } else {
            adapterTypeList.setNewData(currTypeList);
        }

    }

    private void setContentAdapter() {
        // A null row list leaves the table as it is.
        if (records == null) {
            return;
        }

        int size = records.size();

        if (contentAdapter == null) {
            // The adapter is built once over the current records; later calls pass the new list
            // with setNewData.
            contentAdapter = new BaseQuickAdapter<ShareResultResponse.Item, BaseViewHolder>(R.layout.item_share_result_list, records) {
                @Override
                protected void convert(BaseViewHolder holder, ShareResultResponse.Item item) {
                    // Rows alternate colours by position: even rows are white and odd rows light
                    // blue.
                    if (holder.getLayoutPosition() % 2 == 0) {
                        holder.itemView.setBackgroundColor(App.context.getResources().getColor(R.color.colorWhite));
                    } else {
                        holder.itemView.setBackgroundColor(App.context.getResources().getColor(R.color.colorTableLightBlue));
                    }

                    // Position 0 also shows the title block (setGone with true makes it visible),
                    // and every other row hides it.
                    if (holder.getLayoutPosition() == 0) {
                        holder.setGone(R.id.layout_title, true);
                        holder.setBackgroundColor(R.id.layout_title, App.context.getResources().getColor(R.color.colorTableLightBlue));
                        holder.setBackgroundColor(R.id.layout_content, App.context.getResources().getColor(R.color.colorWhite));

                        if (LanguageManager.isEnglish()) {
                            holder.setText(R.id.tv_energy_unit_name_title, R.string.share_energy_unit_name_en);
                        } else {
                            holder.setText(R.id.tv_energy_unit_name_title, R.string.share_energy_unit_name);
                        }
                        // Column titles carry the energy and cost units from the latest summary;
                        // without one, the titles get no unit.
                        if (currFinalData != null && currFinalData.getSumData() != null) {
                            if (LanguageManager.isEnglish()) {
                                holder.setText(R.id.tv_cost_before_title, Utils.addBracket(App.context.getString(R.string.consumption_before_share_en), currFinalData.getSumData().getEnergyConsumptionUnit()));
                                holder.setText(R.id.tv_cost_after_title, Utils.addBracket(App.context.getString(R.string.energy_consumption_after_share0_en), currFinalData.getSumData().getEnergyConsumptionUnit()));
                                holder.setText(R.id.tv_fee_after_title, Utils.addBracket(App.context.getString(R.string.cost_after_share0_en), currFinalData.getSumData().getCostUnit()));
                            } else {
                                holder.setText(R.id.tv_cost_before_title, Utils.addBracket(App.context.getString(R.string.consumption_before_share), currFinalData.getSumData().getEnergyConsumptionUnit()));
                                holder.setText(R.id.tv_cost_after_title, Utils.addBracket(App.context.getString(R.string.energy_consumption_after_share0), currFinalData.getSumData().getEnergyConsumptionUnit()));
                                holder.setText(R.id.tv_fee_after_title, Utils.addBracket(App.context.getString(R.string.cost_after_share0), currFinalData.getSumData().getCostUnit()));
                            }
                        } else {
                            if (LanguageManager.isEnglish()) {
                                holder.setText(R.id.tv_cost_before_title, Utils.addBracket(App.context.getString(R.string.consumption_before_share_en), null));
                                holder.setText(R.id.tv_cost_after_title, Utils.addBracket(App.context.getString(R.string.energy_consumption_after_share0_en), null));
                                holder.setText(R.id.tv_fee_after_title, Utils.addBracket(App.context.getString(R.string.cost_after_share0_en), null));
                            } else {
                                holder.setText(R.id.tv_cost_before_title, Utils.addBracket(App.context.getString(R.string.consumption_before_share), null));
                                holder.setText(R.id.tv_cost_after_title, Utils.addBracket(App.context.getString(R.string.energy_consumption_after_share0), null));
                                holder.setText(R.id.tv_fee_after_title, Utils.addBracket(App.context.getString(R.string.cost_after_share0), null));
                            }
                        }
                    } else {
                        holder.setGone(R.id.layout_title, false);
                    }

                    // Each cell shows "-" for a null or empty value, so placeholder rows render as
                    // dashes.
                    holder.setText(R.id.tv_energy_unit_name, TextUtils.isEmpty(item.getOrgName()) ? "-" : item.getOrgName());
                    holder.setText(R.id.tv_cost_before, TextUtils.isEmpty(item.getZygdd()) ? "-" : item.getZygdd());
                    holder.setText(R.id.tv_cost_after, TextUtils.isEmpty(item.getBackyl()) ? "-" : item.getBackyl());
                    holder.setText(R.id.tv_fee_after, TextUtils.isEmpty(item.getBackfy()) ? "-" : item.getBackfy());

                    // Each title and its cell get the same width from maxItemWidths, indices 0 to
                    // 3 in column order (name, before, after, fee), so headers line up with data;
                    // when the array is null, the layout's own widths are kept.
                    if (maxItemWidths != null) {
                        holder.getView(R.id.tv_energy_unit_name).getLayoutParams().width = maxItemWidths[0];
                        holder.getView(R.id.tv_energy_unit_name_title).getLayoutParams().width = maxItemWidths[0];
                        holder.getView(R.id.tv_cost_before).getLayoutParams().width = maxItemWidths[1];
                        holder.getView(R.id.tv_cost_before_title).getLayoutParams().width = maxItemWidths[1];
                        holder.getView(R.id.tv_cost_after).getLayoutParams().width = maxItemWidths[2];
                        holder.getView(R.id.tv_cost_after_title).getLayoutParams().width = maxItemWidths[2];
                        holder.getView(R.id.tv_fee_after).getLayoutParams().width = maxItemWidths[3];
                        holder.getView(R.id.tv_fee_after_title).getLayoutParams().width = maxItemWidths[3];
                    }

                }
            };
        } else {
            contentAdapter.setNewData(records);
        }
        // A new layout manager is set and the adapter attached again on every call.
        recyclerContent.setLayoutManager(new LinearLayoutManager(App.context));
        recyclerContent.setAdapter(contentAdapter);
    }

    private void updateSelectTextView() {
        // Empty lists are skipped; a non-empty list is indexed with the saved position without a
        // bounds check.
        if (currTimeTypeList != null && currTimeTypeList.size() > 0) {
            tvCurrTimeSelect.setText(currTimeTypeList.get(currTimeTypeSelectPos).getDictName());
        }
        if (currRuleTypeList != null && currRuleTypeList.size() > 0) {
            tvCurrDataTypeSelect.setText(currRuleTypeList.get(currRuleTypeSelectPos).getDictName());
        }
    }

    /******************************************************************************
     ***************************** click method ********************************
     ******************************************************************************/

    @OnClick({R.id.layout_top_select_content, R.id.ibt_toolbar_left, R.id.layout_first_select, R.id.layout_second_select})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Tapping the dimmed area around the dropdown closes it.
            case R.id.layout_top_select_content:    //弹窗外的区域隐藏
                switchTreeViewVisible(false);
                break;
            case R.id.ibt_toolbar_left: //返回
                finish();
                break;
            case R.id.layout_first_select:  //时间分摊
                // Tapping the same selector while its dropdown is open closes it. Tapping the
                // other selector sets the flags the other way and reopens the dropdown with the
                // other list.
                if (isTimeTypeClick && isSelectWindowShow) {
                    switchTreeViewVisible(false);
                    return;
                }
                isTimeTypeClick = true;
                isDataTypeClick = false;
                switchTreeViewVisible(true);
                break;
            case R.id.layout_second_select: //分摊规则
                if (isDataTypeClick && isSelectWindowShow) {
                    switchTreeViewVisible(false);
                    return;
                }
                isDataTypeClick = true;
                isTimeTypeClick = false;
                switchTreeViewVisible(true);
                break;
            default:
                break;
        }
    }

    /******************************************************************************
     ***************************** interface method ********************************
     ******************************************************************************/
    @Override
    public void setTypeDataResponse(List<DicTypeResponse.DicType> timeTypeList, List<DicTypeResponse.DicType> ruleTypeList) { //设置时间树和分摊规则下拉树
        // When either dictionary list is null or empty, only the progress dialog is dismissed; the
        // earlier lists and selections stay, and no result is queried.
        if (timeTypeList == null || timeTypeList.size() == 0 ||
                ruleTypeList == null || ruleTypeList.size() == 0) {
            Utils.dimissProgressDialog();
            return;
        }

        currTimeTypeList = timeTypeList;
        currRuleTypeList = ruleTypeList;

        // The dropdown defaults to the time list, and both selections reset to their first entry
        // before the first query.
        currTypeList = currTimeTypeList;

        currTimeTypeSelectPos = 0;  //默认都选中第一条时间
        currRuleTypeSelectPos = 0;

        updateSelectTextView();

        requestFinalData();
    }

    private void requestFinalData() {
        // Both guards keep the dictCode lookups below in range; for example, with two time types
        // and a saved index of 2, nothing is queried.
        if (currTimeTypeList == null || currTimeTypeList.size() <= currTimeTypeSelectPos) {
            return;
        }

        if (currRuleTypeList == null || currRuleTypeList.size() <= currRuleTypeSelectPos) {
            return;
        }

        // Clearing before the call means a slow or failed query leaves only a header row of
        // dashes.
        clearData();

        String billCycle = currTimeTypeList.get(currTimeTypeSelectPos).getDictCode();
        String chooseTypeId = currRuleTypeList.get(currRuleTypeSelectPos).getDictCode();

        // The query takes the picker's date string plus the dictCode of each selected entry, as
        // the bill cycle and the chosen rule type.
        mPresenter.queryShareResultHomeData(costRuleId, currEnergyOrgId, mTimePickViewHelper.getDateStr(), billCycle, chooseTypeId, templateTypeFromLastPage);
    }

    @Override
    public void setFinalDataResponse(ShareResultResponse.Data data) {
        // A null result or an empty row list shows the no-data screen; default widths are fetched
        // only if no widths have been set yet, so earlier widths carry over.
        if (data == null || data.getInitList().size() == 0) {
            if (maxItemWidths == null) {
                maxItemWidths = mPresenter.getDefaultItemWidth();   //默认的宽度
            }

            showNodataUI();
            return;
        }

        currFinalData = data;
        // Widths from each new result replace the old ones, so columns resize to the latest data.
        maxItemWidths = currFinalData.getMaxItemWidth();    //重新赋值最大宽度
        records = currFinalData.getInitList();

        // A null list is replaced with an empty one so setContentAdapter still runs.
        if (records == null) {
            records = new ArrayList<>();
        }

        setData();
    }

    private void showNodataUI() {
        // Titles are shown without units, because there is no summary to take them from.
        if (LanguageManager.isEnglish()) {
            tvTotalFeeTitle.setText(Utils.addBracket(App.context.getString(R.string.total_cost0_en), null));
            tvTotalEnergyConsumptionTitle.setText(Utils.addBracket(App.context.getString(R.string.energy_amount_en), null));
        } else {
            tvTotalFeeTitle.setText(Utils.addBracket(App.context.getString(R.string.total_cost0), null));
            tvTotalEnergyConsumptionTitle.setText(Utils.addBracket(App.context.getString(R.string.energy_amount), null));
        }
        tvTotalEnergyConsumption.setText("-");
        tvTotalFee.setText("-");
        tvSettleStartTime.setText("-");
        tvSettleEndTime.setText("-");

        records = new ArrayList<>(); //清除原有的数据
        // A single empty item keeps the header row on screen, which the adapter draws at position
        // 0.
        records.add(new ShareResultResponse.Item()); //空数据显示标题头

        setContentAdapter();
    }
}
