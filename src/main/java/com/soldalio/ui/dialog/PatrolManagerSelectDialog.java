/*
 * Drives an in-page filter panel for three kinds of list (patrol tasks, work orders or defects),
 * chosen once by the type passed to the constructor. The constructor finds the views under the
 * given root, sets their texts, wires the click handlers and builds the label grids that type
 * uses. The caller must then bind data through the bind method matching that type before
 * toggleDialogShow will open the panel. Label taps, organisation and date updates fill the filter
 * entity for the active type. The ensure button checks the dates, copies the current choices into
 * that entity and hands it to the listener.
 */
package com.soldalio.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.model.common.SelectDefectsEntity;
import com.soldalio.model.common.SelectPatrolEntity;
import com.soldalio.model.common.SelectWorkOrderEntity;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.patrol.PatrolLabelType;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检管理筛选对话框
 */
public class PatrolManagerSelectDialog {

    /**
     * The three type codes select which views are shown, which bind method is accepted and which
     * listener callback receives the result.
     */
    public final static int PATROL_SELECT_TYPE = 1;//巡检数据筛选
    public final static int WORK_ORDER_SELECT_TYPE = 2;//工单数据筛选
    public final static int DEFECTS_SELECT_TYPE = 3;//缺陷数据筛选

    /**
     * Root of the filter layout; all views are looked up under it, and its visibility is what
     * toggleDialogShow and dismiss switch.
     */
    View mContentView;
    View mRootView;

    private TextView mTvPatrolTypeTitle;//任务类型
    private RecyclerView mRvPatrolTypeSelect;
    private TextView mTvDeviceNameTitle;//设备名
    private EditText mEtDeviceName;
    private TextView mTvOrgNameTitle;//组织机构
    private RelativeLayout mRlOrgName;
    private TextView mTvOrgName;
    private ImageView mIvTriangleSelect;
    private TextView mTvDateSelectTitle;//日期选择标题
    private TextView mTvStartTime;
    private TextView mTvTimeConnect;
    private TextView mTvEndTime;

    private Button mBtClearData;
    private Button mBtEnsure;

    private TextView mTvDefectsDeviceName;//设备名称
    private TextView mTvDefectsQualityTitle;//缺陷性质标题
    private RecyclerView mRvDefectsQualitySelect;
    private TextView mTvDefectsTypeTitle;//缺陷类别标题
    private RecyclerView mRvDefectsTypeSelect;
    private ImageView mIvDefectsTriangleSelect;
    private View mTransparentView;

    /**
     * Set by clearAllSelect in the patrol and work order modes, then passed once to the next
     * organisation or date click callback and reset there or in dismiss.
     */
    private boolean mIsDataClear = false;//是否清除数据
    public int currentType = PATROL_SELECT_TYPE;//默认巡检筛选
    private boolean haveSelect = false;//是否已确认过筛选
    /**
     * Index into the patrol label adapter's data of the single selected label; 0 is the first
     * entry, which is the added "all" label when addAll is true.
     */
    private int currPatrolSelectIndex = 0;
    private BaseQuickAdapter<PatrolLabelType, BaseViewHolder> patrolTypeLabelAdapter;
    /**
     * Start and end times last set through updateTimeSelect; null or empty means no date filter,
     * and checkAndSetSelectData rejects only one of the two being set.
     */
    private String mStartTime, mEndTime;
    private int currDefectsQualitySelectIndex = 0;
    private BaseQuickAdapter<PatrolLabelType, BaseViewHolder> defectsQualityLabelAdapter;
    private int currDefectsTypeSelectIndex = 0;
    private BaseQuickAdapter<PatrolLabelType, BaseViewHolder> defectsTypeLabelAdapter;
    /**
     * Full organisation name and ids from updateOrgInfo, passed back to the listener on the next
     * organisation click so it sees the current choice.
     */
    private String orgStr;//组织机构名称
    private String orgIds;
    private Context mContext;
    private List<TreeModel> orgList = new ArrayList<>();

    /**
     * Gates toggleDialogShow; only a bind method whose type matches currentType sets it.
     */
    private boolean dataBindSuccess = false;//是否绑定数据源成功
    private PatrolManagerSelectDialog.OnDialogSelectListener mOnDialogSelectListener;

    /**
     * Returns this so the setter can be chained with the bind methods.
     */
    public PatrolManagerSelectDialog setOnDialogSelectListener(PatrolManagerSelectDialog.OnDialogSelectListener onDialogSelectListener) {
        mOnDialogSelectListener = onDialogSelectListener;
        return this;
    }

    /**
     * Views are found first because every later step touches them; the label grids are built only
     * for the patrol and defects types, since the work order type has no labels.
     */
    public PatrolManagerSelectDialog(Context context, View rootView, int _type) {
        mContext = context;
        mRootView = rootView;
        currentType = _type;
        initView();
        // initView has already returned without finding views in this case, so only the toast
        // reports the missing layout.
        if (mRootView == null) {
            ToastUtils.showCustomToast("未设置布局资源文件");
        }
        initTextViewContent();
        initListener();

        if (_type == PatrolManagerSelectDialog.PATROL_SELECT_TYPE) {
            initPatrolLevelRecycleView();
        } else if (_type == PatrolManagerSelectDialog.DEFECTS_SELECT_TYPE) {
            initDefectsRecycleView();
        }
    }

    /**
     * Read by bindPatrolData and bindDefectsData; while true, each bound list gets an extra "all"
     * label at position 0.
     */
    private boolean addAll = true;//是否自动添加"全部"选项

    /**
     * One result entity per type; only the one matching currentType is filled and sent, and
     * clearAllSelect replaces it with a new instance.
     */
    private SelectPatrolEntity mSelectPatrolEntity = new SelectPatrolEntity();
    private SelectWorkOrderEntity mSelectWorkOrderEntity = new SelectWorkOrderEntity();
    private SelectDefectsEntity mSelectDefectsEntity = new SelectDefectsEntity();

    public interface OnDialogSelectListener {
        //展示状态改变监听
        void onDialogShowStatus(boolean visible);

        /**
         * Gets the current organisation ids and name plus whether the user cleared the filter
         * since the last callback.
         */
        void onOrgClickSelect(String orgIds, String orgName, boolean isDataClear);

        /**
         * Fired by both the start and end time views with the same arguments.
         */
        void onDateClick(boolean isDateClear, String startDate, String endDate);

        //巡检筛选数据
        void onPatrolDataSelect(SelectPatrolEntity patrolEntity);

        //工单筛选数据
        void onWorkOrderDataSelect(SelectWorkOrderEntity workOrderEntity);

        //缺陷筛选数据
        void onDefectsDataSelect(SelectDefectsEntity workOrderEntity);
    }

    /**
     * clearAllSelect swaps in a new entity, so a reference taken here before a clear does not see
     * later selections.
     */
    public SelectPatrolEntity getSelectPatrolEntity() {
        return mSelectPatrolEntity;
    }

    public SelectWorkOrderEntity getSelectWorkOrderEntity() {
        return mSelectWorkOrderEntity;
    }

    public SelectDefectsEntity getSelectDefectsEntity() {
        return mSelectDefectsEntity;
    }

    /**
     * Looks up every view even though some stay hidden for the current type, then applies the
     * per-type visibility.
     */
    private void initView() {
        if (mRootView == null) return;
        mTvPatrolTypeTitle = mRootView.findViewById(R.id.tv_patrol_type_title);
        mRvPatrolTypeSelect = mRootView.findViewById(R.id.rv_patrol_type_select);
        mTvDeviceNameTitle = mRootView.findViewById(R.id.tv_device_name_title);
        mEtDeviceName = mRootView.findViewById(R.id.et_device_name);
        mTvOrgNameTitle = mRootView.findViewById(R.id.tv_org_name_title);
        mRlOrgName = mRootView.findViewById(R.id.rl_org_name);
        mTvOrgName = mRootView.findViewById(R.id.tv_org_name);
        mIvTriangleSelect = mRootView.findViewById(R.id.iv_triangle_select);

        mTvDefectsQualityTitle = mRootView.findViewById(R.id.tv_defects_quality_title);//缺陷性质
        mRvDefectsQualitySelect = mRootView.findViewById(R.id.rv_defects_quality_select);
        mTvDefectsTypeTitle = mRootView.findViewById(R.id.tv_defects_type_title);//缺陷类别
        mRvDefectsTypeSelect = mRootView.findViewById(R.id.rv_defects_type_select);

        mTvDateSelectTitle = mRootView.findViewById(R.id.tv_date_select_title);//日期选择
        mTvStartTime = mRootView.findViewById(R.id.tv_start_time);
        mTvTimeConnect = mRootView.findViewById(R.id.tv_time_connect);
        mTvEndTime = mRootView.findViewById(R.id.tv_end_time);

        mBtClearData = mRootView.findViewById(R.id.bt_clear_data);
        mBtEnsure = mRootView.findViewById(R.id.bt_ensure);

        mTransparentView = mRootView.findViewById(R.id.transparent_view);

        setViewStatus();
    }

    /**
     * Each text comes from Utils.getStrByLanguage with a pair of string resources, one for each
     * language; the date title and the device name title then depend on the type.
     */
    private void initTextViewContent() {
        mTvPatrolTypeTitle.setText(Utils.getStrByLanguage(R.string.patrol_type, R.string.patrol_type_en));
        mTvOrgNameTitle.setText(Utils.getStrByLanguage(R.string.organization_text, R.string.organization_text_en));
        mTvOrgName.setText(Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en));
        mEtDeviceName.setHint(Utils.getStrByLanguage(R.string.please_input, R.string.please_input_en));
        mTvStartTime.setText(Utils.getStrByLanguage(R.string.start_time, R.string.start_time_en));
        mTvTimeConnect.setText(Utils.getStrByLanguage(R.string.to, R.string.to_en));
        mTvEndTime.setText(Utils.getStrByLanguage(R.string.end_time, R.string.end_time_en));
        mTvDefectsQualityTitle.setText(Utils.getStrByLanguage(R.string.defect_nature0, R.string.defect_nature0_en));
        mTvDefectsTypeTitle.setText(Utils.getStrByLanguage(R.string.defect_classify0, R.string.defect_classify0_en));
        mBtClearData.setText(Utils.getStrByLanguage(R.string.clear_data, R.string.clear_data_en));
        mBtEnsure.setText(Utils.getStrByLanguage(R.string.ensure, R.string.ensure_en));
        mTvOrgName.setSelected(false);
        mTvStartTime.setSelected(false);
        mTvEndTime.setSelected(false);
        // The patrol type keeps the device name title from the layout, since that field is hidden
        // in patrol mode.
        if (currentType == PATROL_SELECT_TYPE) {
            mTvDateSelectTitle.setText(Utils.getStrByLanguage(R.string.plan_start_time0, R.string.plan_start_time0_en));
        } else if (currentType == WORK_ORDER_SELECT_TYPE) {
            mTvDeviceNameTitle.setText(Utils.getStrByLanguage(R.string.work_order, R.string.work_order_en));
            mTvDateSelectTitle.setText(Utils.getStrByLanguage(R.string.plan_start_time0, R.string.plan_start_time0_en));
        } else {
            mTvDeviceNameTitle.setText(Utils.getStrByLanguage(R.string.device_name0, R.string.device_name0_en));
            mTvDateSelectTitle.setText(Utils.getStrByLanguage(R.string.find_time, R.string.find_time_en));
        }

    }

    private void initListener() {
        //组织机构
        mRlOrgName.setOnClickListener(v -> {
            // Each listener call below passes the clear flag and then resets it, so a clear is
            // reported to only one callback.
            if (mOnDialogSelectListener != null) {
                mOnDialogSelectListener.onOrgClickSelect(orgIds, orgStr, mIsDataClear);
                mIsDataClear = false;
            }
        });
        //时间段选择
        mTvStartTime.setOnClickListener(v -> {
            if (mOnDialogSelectListener != null) {
                mOnDialogSelectListener.onDateClick(mIsDataClear, mStartTime, mEndTime);
                mIsDataClear = false;
            }
        });
        //时间段选择
        mTvEndTime.setOnClickListener(v -> {
            if (mOnDialogSelectListener != null) {
                mOnDialogSelectListener.onDateClick(mIsDataClear, mStartTime, mEndTime);
                mIsDataClear = false;
            }
        });
        // Tapping the transparent area closes the panel without applying the selection.
        mTransparentView.setOnClickListener(v -> dismiss());
        mBtClearData.setOnClickListener(v -> clearAllSelect());
        // Nothing is applied without a listener; after validation the panel closes first and then
        // the entity for the active type is delivered.
        mBtEnsure.setOnClickListener((v -> {
            if (mOnDialogSelectListener == null) {
                return;
            }
            // Stops here if exactly one of the two dates is set; a toast has already told the user
            // which one is missing.
            if (!checkAndSetSelectData()) {
                return;
            }
            dismiss();
            haveSelect = true;
            if (currentType == PATROL_SELECT_TYPE) {
                mOnDialogSelectListener.onPatrolDataSelect(mSelectPatrolEntity);
            } else if (currentType == WORK_ORDER_SELECT_TYPE) {
                mOnDialogSelectListener.onWorkOrderDataSelect(mSelectWorkOrderEntity);
            } else {
                mOnDialogSelectListener.onDefectsDataSelect(mSelectDefectsEntity);
            }
        }));
    }

    /**
     * Hiding comes before showing because the organisation views are shared by the patrol and work
     * order groups and the device name views by the work order and defects groups. For patrol,
     * setWorkOrderVisible(false) hides the organisation row, and the later setPatrolVisible(true)
     * shows it again.
     */
    private void setViewStatus() {
        if (currentType == PATROL_SELECT_TYPE) {//巡检筛选
            setWorkOrderVisible(false);
            setDefectsVisible(false);
            setPatrolVisible(true);
        } else if (currentType == WORK_ORDER_SELECT_TYPE) {//工单筛选
            setDefectsVisible(false);
            setPatrolVisible(false);
            setWorkOrderVisible(true);
        } else {//缺陷筛选
            setWorkOrderVisible(false);
            setPatrolVisible(false);
            setDefectsVisible(true);
        }
    }

    /**
     * Patrol group: the type label grid and the organisation row.
     */
    private void setPatrolVisible(boolean isVisible) {
        int visible = isVisible ? View.VISIBLE : View.GONE;
        mRvPatrolTypeSelect.setVisibility(visible);
        mTvPatrolTypeTitle.setVisibility(visible);
        mTvOrgNameTitle.setVisibility(visible);
        mRlOrgName.setVisibility(visible);
    }

    /**
     * Work order group: the free text input and the organisation row.
     */
    private void setWorkOrderVisible(boolean isVisible) {
        int visible = isVisible ? View.VISIBLE : View.GONE;
        mTvDeviceNameTitle.setVisibility(visible);
        mEtDeviceName.setVisibility(visible);
        mTvOrgNameTitle.setVisibility(visible);
        mRlOrgName.setVisibility(visible);
    }

    /**
     * Defects group: the free text input and the two label grids.
     */
    private void setDefectsVisible(boolean isVisible) {
        int visible = isVisible ? View.VISIBLE : View.GONE;
        mTvDeviceNameTitle.setVisibility(visible);
        mEtDeviceName.setVisibility(visible);
        mTvDefectsQualityTitle.setVisibility(visible);
        mRvDefectsQualitySelect.setVisibility(visible);
        mTvDefectsTypeTitle.setVisibility(visible);
        mRvDefectsTypeSelect.setVisibility(visible);
    }

    /**
     * Builds the adapter that draws each patrol label with its selected state, and lays the labels
     * out in four vertical staggered columns.
     */
    private void initPatrolLevelRecycleView() {
        patrolTypeLabelAdapter = new BaseQuickAdapter<PatrolLabelType, BaseViewHolder>(R.layout.item_device_label_common) {
            @Override
            protected void convert(BaseViewHolder helper, PatrolLabelType item) {
                TextView textView = helper.getView(R.id.tv_item);
                textView.setText(Utils.getStr(item.getDictName()));
                textView.setSelected(item.isSelected());
            }
        };
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        //两个参数：spanCount:指定列数  orientation：瀑布流方向  VERTICAL = 1;
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        mRvPatrolTypeSelect.setLayoutManager(layoutManager);
        mRvPatrolTypeSelect.setAdapter(patrolTypeLabelAdapter);
        // A tap records the position and rebuilds the selected flags so exactly one label is
        // highlighted.
        patrolTypeLabelAdapter.setOnItemClickListener((adapter, view, position) -> {
            currPatrolSelectIndex = position;
            setPatrolLabels(patrolTypeLabelAdapter.getData(), currPatrolSelectIndex);
        });
    }

    /**
     * Two independent single-choice grids, nature and category, each with its own index, adapter
     * and four-column staggered layout.
     */
    private void initDefectsRecycleView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        StaggeredGridLayoutManager defectsWaveLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        defectsQualityLabelAdapter = new BaseQuickAdapter<PatrolLabelType, BaseViewHolder>(R.layout.item_device_label_common) {
            @Override
            protected void convert(BaseViewHolder helper, PatrolLabelType item) {
                TextView textView = helper.getView(R.id.tv_item);
                textView.setText(Utils.getStr(item.getDictName()));
                textView.setSelected(item.isSelected());
            }
        };
        mRvDefectsQualitySelect.setLayoutManager(defectsWaveLayoutManager);
        mRvDefectsQualitySelect.setAdapter(defectsQualityLabelAdapter);
        defectsQualityLabelAdapter.setOnItemClickListener((adapter, view, position) -> {
            currDefectsQualitySelectIndex = position;
            setDefectsQualityLabels(defectsQualityLabelAdapter.getData(), currDefectsQualitySelectIndex);
        });
        defectsTypeLabelAdapter = new BaseQuickAdapter<PatrolLabelType, BaseViewHolder>(R.layout.item_device_label_common) {
            @Override
            protected void convert(BaseViewHolder helper, PatrolLabelType item) {
                TextView textView = helper.getView(R.id.tv_item);
                textView.setText(Utils.getStr(item.getDictName()));
                textView.setSelected(item.isSelected());
            }
        };
        StaggeredGridLayoutManager defectsLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        mRvDefectsTypeSelect.setLayoutManager(defectsLayoutManager);
        mRvDefectsTypeSelect.setAdapter(defectsTypeLabelAdapter);
        defectsTypeLabelAdapter.setOnItemClickListener((adapter, view, position) -> {
            currDefectsTypeSelectIndex = position;
            setDefectsTypeLabels(defectsTypeLabelAdapter.getData(), currDefectsTypeSelectIndex);
        });
    }

    /**
     * Marks only the item at index as selected and stores it in the patrol entity. With four
     * labels and index 2, items 0, 1 and 3 are cleared and item 2 becomes the selected label. If
     * index is beyond the list, no item is selected and the stored label is unchanged.
     */
    private void setPatrolLabels(List<PatrolLabelType> providerTypeEntityList, int index) {
        for (int i = 0; i < providerTypeEntityList.size(); i++) {
            PatrolLabelType labelType = providerTypeEntityList.get(i);
            boolean isSelected = i == index;
            if (isSelected) {
                mSelectPatrolEntity.setSelectPatrolLabel(labelType);//单选
            }
            labelType.setSelected(isSelected);
        }
        // Resets the adapter with the same list so each row redraws its selected state, then
        // scrolls the chosen label into view.
        patrolTypeLabelAdapter.setNewData(providerTypeEntityList);
        mRvPatrolTypeSelect.scrollToPosition(index);
    }

    /**
     * Same single-choice rule as setPatrolLabels, writing the nature label of the defects entity.
     */
    private void setDefectsQualityLabels(List<PatrolLabelType> providerTypeEntityList, int index) {
        for (int i = 0; i < providerTypeEntityList.size(); i++) {
            PatrolLabelType labelType = providerTypeEntityList.get(i);
            boolean isSelected = i == index;
            if (isSelected) {
                mSelectDefectsEntity.setSelectDefectsQualityLabel(labelType);//单选
            }
            labelType.setSelected(isSelected);
        }
        defectsQualityLabelAdapter.setNewData(providerTypeEntityList);
        mRvDefectsQualitySelect.scrollToPosition(index);
    }

    /**
     * Same single-choice rule, writing the category label of the defects entity.
     */
    private void setDefectsTypeLabels(List<PatrolLabelType> providerTypeEntityList, int index) {
        for (int i = 0; i < providerTypeEntityList.size(); i++) {
            PatrolLabelType labelType = providerTypeEntityList.get(i);
            boolean isSelected = i == index;
            if (isSelected) {
                mSelectDefectsEntity.setSelectDefectsTypeLabel(labelType);//单选
            }
            labelType.setSelected(isSelected);
        }
        defectsTypeLabelAdapter.setNewData(providerTypeEntityList);
        mRvDefectsTypeSelect.scrollToPosition(index);
    }

    /**
     * Validates the dates and copies the current view state into the entity for currentType;
     * returns false without touching the entities when exactly one date is empty.
     */
    private boolean checkAndSetSelectData() {
        //校验时间设置
        if (Utils.isStrEmpty(mStartTime) && Utils.isStrEmpty(mEndTime)) {
            //不需要筛选时间的情况下，不进行时间校验
        } else {
            if (Utils.isStrEmpty(mStartTime)) {
                ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.please_select_start_time, R.string.please_select_start_time_en));
                return false;
            } else if (Utils.isStrEmpty(mEndTime)) {
                ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.please_select_end_time, R.string.please_select_end_time_en));
                return false;
            }
        }
        if (currentType == PATROL_SELECT_TYPE) {
            // The size check guards against an empty or short list, e.g. index 0 with no labels
            // bound stores a null label.
            if (patrolTypeLabelAdapter.getData() != null && patrolTypeLabelAdapter.getData().size() > currPatrolSelectIndex) {
                mSelectPatrolEntity.setSelectPatrolLabel(patrolTypeLabelAdapter.getData().get(currPatrolSelectIndex));
            } else {
                mSelectPatrolEntity.setSelectPatrolLabel(null);
            }
            mSelectPatrolEntity.setOrgIds(orgIds);
            mSelectPatrolEntity.setStartTime(mStartTime);
            mSelectPatrolEntity.setEndTime(mEndTime);
        } else if (currentType == WORK_ORDER_SELECT_TYPE) {
            // The free text goes through Utils.getStr with a null fallback before it is stored as
            // the input content.
            mSelectWorkOrderEntity.setInputContent(Utils.getStr(mEtDeviceName.getText().toString(), null));
            mSelectWorkOrderEntity.setOrgIds(orgIds);
            mSelectWorkOrderEntity.setStartTime(mStartTime);
            mSelectWorkOrderEntity.setEndTime(mEndTime);
        } else {
            mSelectDefectsEntity.setInputContent(Utils.getStr(mEtDeviceName.getText().toString(), null));
            // Both defect labels are taken from the saved indices rather than the tap handler, so
            // the values are current even when nothing was tapped.
            if (defectsQualityLabelAdapter.getData() != null && defectsQualityLabelAdapter.getData().size() > currDefectsQualitySelectIndex) {
                mSelectDefectsEntity.setSelectDefectsQualityLabel(defectsQualityLabelAdapter.getData().get(currDefectsQualitySelectIndex));
            } else {
                mSelectDefectsEntity.setSelectDefectsQualityLabel(null);
            }
            if (defectsTypeLabelAdapter.getData() != null && defectsTypeLabelAdapter.getData().size() > currDefectsTypeSelectIndex) {
                mSelectDefectsEntity.setSelectDefectsTypeLabel(defectsTypeLabelAdapter.getData().get(currDefectsTypeSelectIndex));
            } else {
                mSelectDefectsEntity.setSelectDefectsTypeLabel(null);
            }
            mSelectDefectsEntity.setStartTime(mStartTime);
            mSelectDefectsEntity.setEndTime(mEndTime);
        }
        return true;
    }

    /***
     * 绑定巡检数据
     * @param patrolTypes 巡检类型列表
     * @return 当前对话框
     */
    public PatrolManagerSelectDialog bindPatrolData(List<PatrolLabelType> patrolTypes) {
        // A bind call that does not match the type leaves dataBindSuccess unchanged, so the panel
        // still refuses to open.
        if (currentType != PatrolManagerSelectDialog.PATROL_SELECT_TYPE) {
            ToastUtils.showCustomToast("请绑定正确的数据源");
            return this;
        }
        // A null list becomes an empty one, so only the "all" label remains when addAll is true.
        if (patrolTypes == null) {
            patrolTypes = new ArrayList<>();
        }
        if (addAll) {
            PatrolLabelType patrolLabelType = new PatrolLabelType();
            patrolLabelType.setDictName("全部");
            patrolLabelType.setDictCode("");
            // Inserts into the caller's own list, so the caller sees the added entry; each call
            // adds one more.
            patrolTypes.add(0, patrolLabelType);
        }

        // Starts with the first label selected, which is "all" when addAll is true.
        setPatrolLabels(patrolTypes, 0);
        dataBindSuccess = true;
        return this;
    }

    /***
     * 绑定工单数据
     * @return 当前对话框
     */
    public PatrolManagerSelectDialog bindWorkOrderData() {
        // Work orders have no label lists, so binding only marks the panel as ready.
        if (currentType != PatrolManagerSelectDialog.WORK_ORDER_SELECT_TYPE) {
            ToastUtils.showCustomToast("请绑定正确的数据源");
            return this;
        }

        dataBindSuccess = true;
        return this;
    }

    /***
     * 绑定缺陷数据
     * @return 当前对话框
     */
    public PatrolManagerSelectDialog bindDefectsData(List<PatrolLabelType> defectsQuality, List<PatrolLabelType> defectsType) {
        if (currentType != PatrolManagerSelectDialog.DEFECTS_SELECT_TYPE) {
            ToastUtils.showCustomToast("请绑定正确的数据源");
            return this;
        }

        // Null lists become empty so the add and the selection loops below can run.
        if (defectsQuality == null) {
            defectsQuality = new ArrayList<>();
        }
        if (defectsType == null) {
            defectsType = new ArrayList<>();
        }

        if (addAll) {
            PatrolLabelType patrolLabelType = new PatrolLabelType();
            patrolLabelType.setDictName("全部");
            patrolLabelType.setDictCode("");
            defectsQuality.add(0, patrolLabelType);

            PatrolLabelType patrolLabelType2 = new PatrolLabelType();
            patrolLabelType2.setDictName("全部");
            patrolLabelType2.setDictCode("");
            defectsType.add(0, patrolLabelType2);
        }

        // Both grids start on their first entry, filling both labels of the defects entity.
        setDefectsQualityLabels(defectsQuality, 0);
        setDefectsTypeLabels(defectsType, 0);
        dataBindSuccess = true;
        return this;
    }

    /**
     * 更新组织机构数据
     */
    public void updateOrgInfo(String orgIds, String orgName) {
        // Stores the values even when the name is empty; in that case the displayed text stays as
        // it was.
        this.orgIds = orgIds;
        this.orgStr = orgName;
        if (!Utils.isStrEmpty(orgName)) {
            // Shows only the last segment of a path-like name, e.g. "A>B>C" displays "C", while
            // orgStr keeps the full string.
            if (orgName.contains(">")) {
                mTvOrgName.setText(orgName.substring(orgName.lastIndexOf(">") + 1));
            } else {
                mTvOrgName.setText(orgName);
            }

        }
        mTvOrgName.setSelected(true);
    }

    /**
     * Empty values put the placeholder text back but still mark both views as selected; the values
     * are stored in the fields that checkAndSetSelectData later copies into every type's entity.
     */
    public PatrolManagerSelectDialog updateTimeSelect(String startTime, String endTime) {
        mStartTime = startTime;
        mTvStartTime.setSelected(true);
        mTvStartTime.setText(Utils.isStrEmpty(startTime) ? Utils.getStrByLanguage(R.string.start_time, R.string.start_time_en) : startTime);
        mEndTime = endTime;
        mTvEndTime.setSelected(true);
        mTvEndTime.setText(Utils.isStrEmpty(endTime) ? Utils.getStrByLanguage(R.string.end_time, R.string.end_time_en) : endTime);
        // Copies the times straight into the patrol entity; the work order and defects entities
        // get them only on ensure.
        mSelectPatrolEntity.setStartTime(mStartTime);
        mSelectPatrolEntity.setEndTime(mEndTime);
        return this;
    }

    /**
     * 清除筛选的所有数据
     */
    public void clearAllSelect() {
        // Resets state for the active type only; the date fields and their views are reset after
        // the branch for all types.
        if (currentType == PATROL_SELECT_TYPE) {
            mSelectPatrolEntity = new SelectPatrolEntity();
            currPatrolSelectIndex = 0;
            // Reuses the bound data with index 0, so the first label, "all" when addAll is true,
            // is selected again.
            setPatrolLabels(patrolTypeLabelAdapter.getData(), 0);
            orgIds = null;
            orgStr = null;
            mTvOrgName.setText(Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en));
            mIsDataClear = true;
        } else if (currentType == WORK_ORDER_SELECT_TYPE) {
            mSelectWorkOrderEntity = new SelectWorkOrderEntity();
            orgIds = null;
            orgStr = null;
            mEtDeviceName.setText("");
            mTvOrgName.setText(Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en));
            mIsDataClear = true;
        } else {
            // The defects branch does not touch the organisation fields or set mIsDataClear.
            mSelectDefectsEntity = new SelectDefectsEntity();
            mEtDeviceName.setText("");
            currDefectsQualitySelectIndex = 0;
            currDefectsTypeSelectIndex = 0;
            setDefectsQualityLabels(defectsQualityLabelAdapter.getData(), 0);
            setDefectsTypeLabels(defectsTypeLabelAdapter.getData(), 0);
        }
        mTvStartTime.setText(Utils.getStrByLanguage(R.string.start_time, R.string.start_time_en));
        mTvEndTime.setText(Utils.getStrByLanguage(R.string.end_time, R.string.end_time_en));
        mTvStartTime.setSelected(false);
        mTvEndTime.setSelected(false);
        // Nulling both times means the next ensure skips the date check.
        mStartTime = null;
        mEndTime = null;
    }

    /**
     * 切换显示
     */
    public void toggleDialogShow() {
        // Until a matching bind call succeeds, the panel does not open and the listener gets no
        // status change.
        if (!dataBindSuccess) {
            ToastUtils.showCustomToast("请先绑定数据源");
            return;
        }

        // Opens a hidden panel or closes a visible one through dismiss, which also notifies the
        // listener.
        if (mRootView != null) {
            if (mRootView.getVisibility() == View.VISIBLE) {
                dismiss();
            } else {
                mRootView.setVisibility(View.VISIBLE);
            }
        }
        // The listener hears the new state here as well, so closing reports the hidden state
        // twice, once from dismiss and once from this call.
        if (mOnDialogSelectListener != null) {
            mOnDialogSelectListener.onDialogShowStatus(mRootView.getVisibility() == View.VISIBLE);
        }
    }

    /**
     * 关闭对话框
     */
    public void dismiss() {
        // Drops any pending clear flag, so a clear followed by closing the panel is not reported
        // to a later organisation or date callback.
        if (mIsDataClear) {
            mIsDataClear = false;
        }
        // Hides the root view without touching the selections, so reopening shows the previous
        // choices.
        if (mRootView != null) {
            mRootView.setVisibility(View.GONE);
        }
        // Reports the current visibility, which is hidden after the call above, to the listener.
        if (mOnDialogSelectListener != null) {
            mOnDialogSelectListener.onDialogShowStatus(mRootView.getVisibility() == View.VISIBLE);
        }
    }
}
