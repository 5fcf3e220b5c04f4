/*
 * Embeds a fault-list filter panel in a caller-supplied root view and shows or hides it by
 * changing that view's visibility. The criteria are fault type, fault severity, organization and a
 * start/end date range. Type and severity are single-select label grids whose flags live on the
 * dictionary items. Organization and dates are picked elsewhere: the listener is asked to open a
 * picker, and the result comes back through updateOrgInfo or updateTimeSelect. Confirming
 * validates the dates, copies all criteria into the shared SelectFaultListEntity, hides the panel
 * and hands the entity to the listener.
 */
package com.soldalio.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.model.common.SelectFaultListEntity;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.utils.L;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 故障清单筛选条件对话框
 */
public class FaultFilterDialog {
    public static final int PATROL_SELECT_TYPE = 1;

    /**
     * Current criteria. Label clicks write type and severity into it at once; the rest is written
     * on confirm. clearAllSelect replaces the instance, so an entity obtained from the getter
     * earlier no longer tracks this panel.
     */
    private SelectFaultListEntity mSelectFaultListEntity;
    private OnDialogSelectListener mOnDialogSelectListener;
    private Context mContext;
    private BaseQuickAdapter<DicTypeResponse.DicType, BaseViewHolder> faultTypeAdapter;
    /**
     * Its items are the list given to setFaultSeverityDictList; the same objects carry the
     * selected flags.
     */
    private BaseQuickAdapter<DicTypeResponse.DicType, BaseViewHolder> faultSeverityAdapter;
    // 是否初始化数据
    private boolean mIsDataClear = false;
    // 是否筛选过
    private boolean haveSelect = false;
    // 故障类型位置
    private int curFaultTypeSelectIndex = 0;
    // 故障严重等级
    private int currFaultSeveritySelectIndex = 0;
    private boolean dataBindSuccess = false;

    /**
     * Panel root. Every view lookup and the show/hide state go through it, and the recycler setup
     * in the constructor dereferences views found here, so it must be non-null.
     */
    View mRootView;

    private RelativeLayout mRlOrgName;
    private TextView mTvOrgName;
    private TextView mTvDateSelectTitle;
    private TextView mTvStartTime;
    private TextView mTvTimeConnect;
    private TextView mTvEndTime;
    private Button mBtClearData;
    private Button mBtEnsure;
    private View mTransparentView;
    private LinearLayout white_linearLayout;


    // 选择时间
    private String mStartTime;
    /**
     * Null or empty means no date bound; checkAndSetSelectData rejects having only one of the two.
     */
    private String mEndTime;
    // 组织选择
    private String orgIds;
    /**
     * Full organization path text, returned unchanged to the organization picker, while the label
     * shows only its last segment.
     */
    private String orgStr;

    private TextView tv_fault_type_title;
    private RecyclerView rv_fault_type_select;
    private TextView tv_fault_severity_title;
    private RecyclerView rv_fault_severity_select;
    private TextView tv_org_name_title;


    // 故障类型及严重等级字典数据
    private List<DicTypeResponse.DicType> faultTypeDictList = new ArrayList<>();
    /**
     * Replaced by reference in the setter, which also turns it into the severity adapter's data.
     */
    private List<DicTypeResponse.DicType> faultSeverityDictList = new ArrayList<>();

    /**
     * 构造方法，初始化视图
     * 以及查询条件
     */
    public FaultFilterDialog(Context context, View rootView) {
        mContext = context;
        mSelectFaultListEntity = new SelectFaultListEntity();
        mRootView = rootView;
        // Only a toast is shown here; construction continues.
        if (rootView == null) {
            ToastUtils.showCustomToast("未设置布局资源文件");
        }
        // Must run before the two recycler inits, which use the RecyclerView fields that initView
        // assigns.
        initView();
        initFaultTypeRecycleView();
        initFaultSeverityRecycleView();
    }

    /**
     * 获取选择的故障结果
     */
    public SelectFaultListEntity getmSelectFaultListEntity() {
        // Returns the live instance, which is replaced after clearAllSelect.
        return mSelectFaultListEntity;
    }

    /**
     * 设置数据选择接口
     */
    public FaultFilterDialog setOnDialogSelectListener(OnDialogSelectListener onDialogSelectListener) {
        mOnDialogSelectListener = onDialogSelectListener;
        return this;
    }

    /**
     * 初始化视图
     */
    private void initView() {
        if (mRootView != null) {
            // 故障类型
            tv_fault_type_title = mRootView.findViewById(R.id.tv_fault_type_title);
            tv_fault_type_title.setText(Utils.getStrByLanguage(R.string.fault_type, R.string.fault_type_en));
            rv_fault_type_select = mRootView.findViewById(R.id.rv_fault_type_select);
            // 故障严重等级
            tv_fault_severity_title = mRootView.findViewById(R.id.tv_fault_severity_title);
            tv_fault_severity_title.setText(Utils.getStrByLanguage(R.string.fault_severity, R.string.fault_severity_en));
            rv_fault_severity_select = mRootView.findViewById(R.id.rv_fault_severity_select);
            // 组织选择
            tv_org_name_title = mRootView.findViewById(R.id.tv_org_name_title);
            tv_org_name_title.setText(Utils.getStrByLanguage(R.string.organization_text, R.string.organization_text_en));
            mRlOrgName = mRootView.findViewById(R.id.rl_org_name);
            // Hands over the current organization and the clear flag, then resets the flag so that
            // only the first picker opened after a clear sees true.
            mRlOrgName.setOnClickListener((v) -> {
                if (mOnDialogSelectListener != null) {
                    // 弹出组织机构树形配置列表
                    mOnDialogSelectListener.onOrgClickSelect(orgIds, orgStr, mIsDataClear);
                    // 关闭数据初始化
                    mIsDataClear = false;
                }
            });
            mTvOrgName = mRootView.findViewById(R.id.tv_org_name);
            mTvOrgName.setText(Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en));
            mTvOrgName.setSelected(false);
            // 计划开始
            mTvDateSelectTitle = mRootView.findViewById(R.id.tv_date_select_title);
            mTvDateSelectTitle.setText(Utils.getStrByLanguage(R.string.plan_start_time0, R.string.plan_start_time0_en));
            mTvStartTime = mRootView.findViewById(R.id.tv_start_time);
            mTvStartTime.setText(Utils.getStrByLanguage(R.string.start_time, R.string.start_time_en));
            mTvStartTime.setSelected(false);
            // Start and end labels open the same picker with both current values; the chosen range
            // comes back through updateTimeSelect.
            mTvStartTime.setOnClickListener((v) -> {
                if (mOnDialogSelectListener != null) {
                    // 弹出时间选择框
                    mOnDialogSelectListener.onDateClick(mIsDataClear, mStartTime, mEndTime);
                    // 关闭数据初始化
                    mIsDataClear = false;
                }
            });
            mTvTimeConnect = mRootView.findViewById(R.id.tv_time_connect);
            mTvTimeConnect.setText(Utils.getStrByLanguage(R.string.to, R.string.to_en));
            mTvEndTime = mRootView.findViewById(R.id.tv_end_time);
            mTvEndTime.setText(Utils.getStrByLanguage(R.string.end_time, R.string.end_time_en));
            mTvEndTime.setSelected(false);
            mTvEndTime.setOnClickListener((v) -> {
                if (mOnDialogSelectListener != null) {
                    //弹出时间选择框
                    mOnDialogSelectListener.onDateClick(mIsDataClear, mStartTime, mEndTime);
                    // 关闭数据初始化
                    mIsDataClear = false;
                }
            });
            // 清空
            mBtClearData = mRootView.findViewById(R.id.bt_clear_data);
            mBtClearData.setText(Utils.getStrByLanguage(R.string.clear_data, R.string.clear_data_en));
            mBtClearData.setOnClickListener((v) -> clearAllSelect());

            // 确定
            mBtEnsure = mRootView.findViewById(R.id.bt_ensure);
            mBtEnsure.setText(Utils.getStrByLanguage(R.string.ensure, R.string.ensure_en));
            // Does nothing without a listener. If validation fails, a toast is shown and the panel
            // stays open. Otherwise dismiss runs first, so the listener gets
            // onDialogShowStatus(false) before onFaultListDataSelect.
            mBtEnsure.setOnClickListener((v) -> {
                if (mOnDialogSelectListener != null) {
                    boolean isSelect = checkAndSetSelectData();
                    if (isSelect) {
                        dismiss();
                        haveSelect = true;
                        mOnDialogSelectListener.onFaultListDataSelect(mSelectFaultListEntity);
                    }
                }
            });
            // 点击透明区域关闭页面
            mTransparentView = mRootView.findViewById(R.id.transparent_view);
            // Closes without confirming; the picked fields and label flags are kept for the next
            // opening.
            mTransparentView.setOnClickListener((v) -> dismiss());

            white_linearLayout = mRootView.findViewById(R.id.white_linearLayout);
            white_linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    L.xylDebug("white_linearLayout");
                }
            });
        }
    }

    /**
     * 故障类型
     */
    private void initFaultTypeRecycleView() {
        faultTypeAdapter = new BaseQuickAdapter<DicTypeResponse.DicType, BaseViewHolder>(R.layout.item_device_label_common) {
            @Override
            protected void convert(BaseViewHolder helper, DicTypeResponse.DicType item) {
                TextView tv_shift_simple_item = helper.getView(R.id.tv_item);
                tv_shift_simple_item.setText(Utils.getStr(item.getDictName()));
                tv_shift_simple_item.setSelected(item.isSelected());
            }
        };
        // Four columns, laid out vertically.
        StaggeredGridLayoutManager mShiftSimpleDataLayoutManage = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        rv_fault_type_select.setLayoutManager(mShiftSimpleDataLayoutManage);
        rv_fault_type_select.setAdapter(faultTypeAdapter);
        // Records the tapped index for confirm, then re-marks every item so exactly that one is
        // selected.
        faultTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            curFaultTypeSelectIndex = position;
            setFaultTypeLabels(faultTypeAdapter.getData(), curFaultTypeSelectIndex);
        });
    }

    /**
     * 初始化故障严重等级
     */
    private void initFaultSeverityRecycleView() {
        faultSeverityAdapter = new BaseQuickAdapter<DicTypeResponse.DicType, BaseViewHolder>(R.layout.item_device_label_common) {
            @Override
            protected void convert(BaseViewHolder helper, DicTypeResponse.DicType item) {
                TextView tv_shift_simple_item = helper.getView(R.id.tv_item);
                tv_shift_simple_item.setText(Utils.getStr(item.getDictName()));
                tv_shift_simple_item.setSelected(item.isSelected());
            }
        };
        StaggeredGridLayoutManager mShiftSimpleDataLayoutManage = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        rv_fault_severity_select.setLayoutManager(mShiftSimpleDataLayoutManage);
        rv_fault_severity_select.setAdapter(faultSeverityAdapter);
        faultSeverityAdapter.setOnItemClickListener((adapter, view, position) -> {
            currFaultSeveritySelectIndex = position;
            setFaultSeverityLabels(faultSeverityAdapter.getData(), currFaultSeveritySelectIndex);
        });
    }

    /**
     * 故障类型
     */
    private void setFaultTypeLabels(List<DicTypeResponse.DicType> list, int position) {
        // Example: with three items and position 1, items 0 and 2 are unselected and item 1 is
        // selected and stored in the entity. If the position is out of range, such as 0 on an
        // empty list, nothing is selected and the entity is left as it was.
        for (int i = 0; i < list.size(); i++) {
            DicTypeResponse.DicType item = list.get(i);
            boolean selected = i == position;
            if (selected) {
                mSelectFaultListEntity.setSelectFaultTypeDictType(item);
            }
            item.setSelected(selected);
        }
        // Rebinds the adapter to the given list, which is the adapter's own data when called from
        // a click, so the new selected flags are redrawn.
        faultTypeAdapter.setNewData(list);
        rv_fault_type_select.scrollToPosition(position);
    }

    /**
     * 故障严重等级
     */
    private void setFaultSeverityLabels(List<DicTypeResponse.DicType> list, int position) {
        // Same single-select marking as for fault type, applied to the severity entity field and
        // adapter.
        for (int i = 0; i < list.size(); i++) {
            DicTypeResponse.DicType item = list.get(i);
            boolean selected = i == position;
            if (selected) {
                mSelectFaultListEntity.setSelectFaultSeverityDictType(item);
            }
            item.setSelected(selected);
        }
        faultSeverityAdapter.setNewData(list);
        rv_fault_severity_select.scrollToPosition(position);
    }


    /**
     * 校验并设置数据状态
     */
    private boolean checkAndSetSelectData() {
        // Both empty passes. Only one filled fails with a toast naming the missing end. For
        // example, a start with no end returns false and asks for the end time.
        if (!Utils.isStrEmpty(mStartTime) || !Utils.isStrEmpty(mEndTime)) {
            if (Utils.isStrEmpty(mStartTime)) {
                ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.please_select_start_time, R.string.please_select_start_time_en));
                return false;
            } else if (Utils.isStrEmpty(mEndTime)) {
                ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.please_select_end_time, R.string.please_select_end_time_en));
                return false;
            }
        }

        // The bound check keeps a stale or default index from going past the list; an empty list
        // gives a null type.
        if (faultTypeAdapter.getData() != null && faultTypeAdapter.getData().size() > curFaultTypeSelectIndex) {
            mSelectFaultListEntity.setSelectFaultTypeDictType(faultTypeAdapter.getData().get(curFaultTypeSelectIndex));
        } else {
            mSelectFaultListEntity.setSelectFaultTypeDictType(null);
        }
        if (faultSeverityAdapter.getData() != null && faultSeverityAdapter.getData().size() > currFaultSeveritySelectIndex) {
            mSelectFaultListEntity.setSelectFaultSeverityDictType(faultSeverityAdapter.getData().get(currFaultSeveritySelectIndex));
        } else {
            mSelectFaultListEntity.setSelectFaultSeverityDictType(null);
        }

        // The organization reaches the entity only here, so picking one without confirming leaves
        // the entity's value unchanged.
        mSelectFaultListEntity.setOrgIds(orgIds);
        mSelectFaultListEntity.setStartTime(mStartTime);
        mSelectFaultListEntity.setEndTime(mEndTime);
        return true;
    }

    /**
     * 更新组织节点信息
     */
    public void updateOrgInfo(String ids, String strOrg) {
        // Stores both values even when they are empty.
        orgIds = ids;
        orgStr = strOrg;
        if (!Utils.isStrEmpty(strOrg)) {
            // Shows only the text after the last '>', so "A>B>C" displays "C". An empty strOrg
            // leaves the label text unchanged, but the label is still marked selected.
            if (strOrg.contains(">")) {
                strOrg = strOrg.substring(strOrg.lastIndexOf(">") + 1);
                mTvOrgName.setText(strOrg);
            } else {
                mTvOrgName.setText(strOrg);
            }
        }
        mTvOrgName.setSelected(true);
    }


    /**
     * 设置日期选择条件
     */
    public FaultFilterDialog updateTimeSelect(String startTime, String endTime) {
        // Both labels are marked selected even when a value is empty; an empty value shows the
        // placeholder text. Returns this so calls can be chained.
        mStartTime = startTime;
        mTvStartTime.setSelected(true);
        mTvStartTime.setText(Utils.isStrEmpty(startTime) ? Utils.getStrByLanguage(R.string.start_time, R.string.start_time_en) : startTime);
        mEndTime = endTime;
        mTvEndTime.setSelected(true);
        mTvEndTime.setText(Utils.isStrEmpty(endTime) ? Utils.getStrByLanguage(R.string.end_time, R.string.end_time_en) : endTime);

        // Unlike the organization, the dates reach the entity immediately.
        mSelectFaultListEntity.setStartTime(mStartTime);
        mSelectFaultListEntity.setEndTime(mEndTime);
        return this;
    }

    /**
     * 清空所有的选择条件及结束项选中
     */
    public void clearAllSelect() {
        // New entity first, so the relabelling below writes the first type and severity items into
        // the fresh instance.
        mSelectFaultListEntity = new SelectFaultListEntity();
        curFaultTypeSelectIndex = 0;
        currFaultSeveritySelectIndex = 0;
        // Resets selection to the first item of each list, not to no selection.
        setFaultTypeLabels(faultTypeAdapter.getData(), 0);
        setFaultSeverityLabels(faultSeverityAdapter.getData(), 0);
        mTvOrgName.setText(Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en));
        mTvStartTime.setText(Utils.getStrByLanguage(R.string.start_time, R.string.start_time_en));
        mTvEndTime.setText(Utils.getStrByLanguage(R.string.end_time, R.string.end_time_en));
        mTvStartTime.setSelected(false);
        mTvEndTime.setSelected(false);
        mStartTime = null;
        mEndTime = null;
        orgIds = null;
        orgStr = null;

        // Reported once to the next organization or date picker, then reset there or in dismiss.
        // The panel stays open and no listener call is made here.
        mIsDataClear = true;
    }

    /**
     * 切换页面显示状态
     */
    public void toggleDialogShow() {
        L.xylDebug("faultTypeDictList==" + faultTypeDictList);
        L.xylDebug("faultSeverityDictList==" + faultSeverityDictList);
        if (mRootView != null) {
            // Hiding goes through dismiss, which reports false itself, so the listener receives
            // false twice on that path.
            if (mRootView.getVisibility() == View.VISIBLE) {
                dismiss();
            } else {
                mRootView.setVisibility(View.VISIBLE);
            }
        }

        if (mOnDialogSelectListener != null) {
            // Reads visibility again, so the reported value is the state after the toggle.
            mOnDialogSelectListener.onDialogShowStatus(mRootView.getVisibility() == View.VISIBLE);
        }
    }

    /**
     * 隐藏页面
     */
    public void dismiss() {
        // A pending clear is dropped on close, so a picker opened after reopening gets false.
        if (mIsDataClear) {
            mIsDataClear = false;
        }
        if (mRootView != null) {
            mRootView.setVisibility(View.GONE);
        }
        if (mOnDialogSelectListener != null) {
            // Always reports false once the root is set to GONE.
            mOnDialogSelectListener.onDialogShowStatus(mRootView.getVisibility() == View.VISIBLE);
        }
    }

    public List<DicTypeResponse.DicType> getFaultTypeDictList() {
        return faultTypeDictList;
    }

    /**
     * Stores the reference and selects its first item, which also writes that item into the
     * entity. The list's items are mutated and become the adapter's data.
     */
    public void setFaultTypeDictList(List<DicTypeResponse.DicType> faultTypeDictList) {
        this.faultTypeDictList = faultTypeDictList;
        setFaultTypeLabels(faultTypeDictList, 0);
    }

    public List<DicTypeResponse.DicType> getFaultSeverityDictList() {
        return faultSeverityDictList;
    }

    /**
     * Same as the type setter: the first item becomes the selected and stored severity.
     */
    public void setFaultSeverityDictList(List<DicTypeResponse.DicType> faultSeverityDictList) {
        this.faultSeverityDictList = faultSeverityDictList;
        setFaultSeverityLabels(faultSeverityDictList, 0);
    }

    /**
     * Callbacks to the host. Pickers are opened by the host, and their results must be pushed back
     * through updateOrgInfo and updateTimeSelect.
     */
    public interface OnDialogSelectListener {
        /**
         * 对话框状态
         *
         * @param isShow 是否显示
         */
        void onDialogShowStatus(boolean isShow);

        /**
         * 组织机构树选择器
         *
         * @param isDataClear 是否初始化
         */
        void onOrgClickSelect(String orgIds, String nameStr, boolean isDataClear);

        /**
         * 开始和结束时间选择
         *
         * @param isDataClear 是否初始化
         * @param startTime   开始时间
         * @param endTime     结束时间
         */
        void onDateClick(boolean isDataClear, String startTime, String endTime);

        /**
         * 数据选择回调返回
         *
         * @param selectFaultListEntity 选择的数据实体类
         */
        void onFaultListDataSelect(SelectFaultListEntity selectFaultListEntity);
    }
}
