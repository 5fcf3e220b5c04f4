/*
 * Lets the user pick items from a tag flow layout, up to a count limit or singly, and reports the
 * picks to the hosting activity in the order chosen. setData stores the full and preselected
 * lists, and setFlowLayoutData builds the adapter. It also marks the preselected positions and
 * seeds selectOrderList, which records each pick with its layout and position. Each tag click goes
 * to checkAddRemove, or to singleSelect in single mode, to keep the layout's selected set and
 * selectOrderList in step. Ensure turns selectOrderList into the selected list and hands a copy to
 * the activity, which is held only weakly.
 */
package com.soldalio.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.model.FlowSelectData;
import com.soldalio.model.interfaces.IDataItemSelectData;
import com.soldalio.ui.activity.LoginActivity;
import com.soldalio.ui.view.MyTextView;
import com.soldalio.ui.view.flowlayout.FlowLayout;
import com.soldalio.ui.view.flowlayout.TagAdapter;
import com.soldalio.ui.view.flowlayout.TagFlowLayout;
import com.soldalio.ui.viewinterface.IFlatSelectDataView;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSelectDialog extends Dialog implements View.OnClickListener {

    private List<IDataItemSelectData> currAllDataItemList = new ArrayList<>();
    private List<IDataItemSelectData> currSelectDataItemList = new ArrayList<>();

    /**
     * -1 means unset; the first add replaces it with 3. It is public, so a caller can set another
     * limit before the user picks.
     */
    public int selectLimitCount = -1;  //选择限制

    private AppCompatButton bt_cancel;
    private AppCompatButton bt_ensure;
    private TagFlowLayout flowLayout;
    /**
     * Held weakly so the open dialog does not keep the activity alive. Each constructor casts the
     * activity to IFlatSelectDataView, which throws ClassCastException if it does not implement
     * that interface.
     */
    private WeakReference<IFlatSelectDataView> mActivityRef;

    private TextView tvTitle;
    /**
     * Read once in onCreate; an empty title is replaced by the localized default there, so a
     * custom title must be set before the dialog is created.
     */
    public String title = "";
    private boolean isSingleSelectMode = false;
    /**
     * Oldest pick first; index 0 is the entry evicted when the limit is reached.
     */
    private List<FlowSelectData> selectOrderList = new ArrayList<>();
    /**
     * Read as each tag view is built, so it must be set before setData for the unit text to
     * appear.
     */
    private boolean unitInfoVisiable = false;

    public DataSelectDialog(BaseActivity activity) {
        super(activity);
        mActivityRef = new WeakReference<>((IFlatSelectDataView) activity);
    }

    public DataSelectDialog(LoginActivity activity, int themeResId) {
        super(activity, themeResId);
        mActivityRef = new WeakReference<>((IFlatSelectDataView) activity);
    }

    protected DataSelectDialog(LoginActivity activity, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(activity, cancelable, cancelListener);
        mActivityRef = new WeakReference<>((IFlatSelectDataView) activity);
    }

    /**
     * 是否为单选模式
     */
    public boolean isSingleSelectMode() {
        return isSingleSelectMode;
    }

    /**
     * 设置单选模式
     */
    public void setSingleSelectMode(boolean singleSelectMode) {
        isSingleSelectMode = singleSelectMode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_data_select);
        tvTitle = findViewById(R.id.tv_title);
        // TextUtils.isEmpty also covers a null title, so either falls back to the default string.
        if (TextUtils.isEmpty(title)) {
            title = Utils.getStrByLanguage(R.string.add_operate_item, R.string.add_operate_item_en);
        }
        tvTitle.setText(title);
        flowLayout = findViewById(R.id.flowlayout_data_item);
        bt_cancel = findViewById(R.id.bt_cancel);
        bt_cancel.setText(Utils.getStrByLanguage(R.string.cancel, R.string.cancel_en));
        bt_cancel.setOnClickListener(this);
        bt_ensure = findViewById(R.id.bt_ensure);
        bt_ensure.setText(Utils.getStrByLanguage(R.string.ensure, R.string.ensure_en));
        bt_ensure.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.3f;
        getWindow().setAttributes(params);
        // flowLayout is bound only in onCreate, so this is the first point where stored lists can
        // be shown. An outside setData call before the dialog is created would reach a null
        // flowLayout.
        setData(currAllDataItemList, currSelectDataItemList);
    }

    /**
     * 设置数据
     *
     * @param selectedItems
     */
    public void setData(List<? extends IDataItemSelectData> totalItems, List<? extends IDataItemSelectData> selectedItems) {
        // Cleared so the pick order is rebuilt only from the new preselected items.
        selectOrderList.clear();
        // The unchecked casts keep the caller's lists by reference. Ensure later clears and
        // refills the same list that was passed as selectedItems.
        currSelectDataItemList = (List<IDataItemSelectData>) selectedItems;
        currAllDataItemList = (List<IDataItemSelectData>) totalItems;
        if (currAllDataItemList.size() > 0) {
            for (int i = 0; i < currAllDataItemList.size(); i++) {
            }
        }
        setFlowLayoutData(currAllDataItemList, flowLayout);
    }

    /**
     * 设置流式布局的数据
     *
     * @param flowLayout
     */
    private void setFlowLayoutData(List<IDataItemSelectData> item, TagFlowLayout flowLayout) {
        TagAdapter tagAdapter = new TagAdapter<IDataItemSelectData>(item) {
            @Override
            public View getView(FlowLayout parent, int position, IDataItemSelectData data) {
                MyTextView tvFlowItem = (MyTextView) LayoutInflater.from(App.context)
                        .inflate(R.layout.item_text_data_analysis_dialog, flowLayout, false);
                // With unit info on, the name and unit are combined by Utils.addBracket; otherwise
                // only the name is shown.
                tvFlowItem.setText(unitInfoVisiable ?
                        Utils.addBracket(data.getItemName(), data.getItemUnit()) :
                        data.getItemName());
                return tvFlowItem;
            }
        };
        Set<Integer> selectPosSet = new HashSet<>();
        for (int i = 0; i < item.size(); i++) {
            IDataItemSelectData data = item.get(i);
            // Membership uses equals, but the duplicate check below compares by identity.
            // Preselected items enter selectOrderList in the order of totalItems, not of
            // selectedItems.
            if (currSelectDataItemList.contains(data)) {
                selectPosSet.add(i);
                boolean has = false;
                for (FlowSelectData selectData : selectOrderList) {
                    if (selectData.selectData == data) {
                        has = true;
                        break;
                    }
                }
                if (!has) {
                    selectOrderList.add(new FlowSelectData(flowLayout, i, data));
                }
            }
        }
        // Setting the selected positions before attaching the adapter makes the preselected tags
        // render as checked.
        tagAdapter.setSelectedList(selectPosSet);
        flowLayout.setAdapter(tagAdapter);
        flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                L.debug("setFlowLayoutData---selectPosSet:" + selectPosSet);
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                TagFlowLayout tagFlowLayout = (TagFlowLayout) parent;
                // A position found in the selected list is treated as a fresh pick and an absent
                // one as a removal. This relies on the layout toggling the selection before this
                // callback runs.
                if (tagFlowLayout.getSelectedList().contains(position)) {
                    if (isSingleSelectMode) {
                        // In single mode only a new pick is redirected here; deselecting in single
                        // mode still goes through the removal branch below.
                        singleSelect(position, item, tagFlowLayout, tagAdapter);
                        return false;
                    }
                    L.debug("setOnTagClickListener---添加---position:" + position);
                    checkAddRemove(flowLayout, item.get(position), position, true);
                } else {
                    L.debug("setOnTagClickListener---删除---position:" + position);
                    checkAddRemove(flowLayout, item.get(position), position, false);
                }
                return false;
            }
        });
    }

    /**
     * Replaces both the layout's selection and the pick order with this one position, so at most
     * one item stays selected.
     */
    private void singleSelect(int position, List<IDataItemSelectData> item, TagFlowLayout tagFlowLayout, TagAdapter tagAdapter) {
        tagAdapter.setSelectedList(position);
        selectOrderList.clear();
        selectOrderList.add(new FlowSelectData(tagFlowLayout, position, item.get(position)));
    }

    private void checkAddRemove(TagFlowLayout checkFlowLayout, IDataItemSelectData data, int position, boolean isAdd) {
        // Removal finds the entry by identity and clears its index from that entry's own layout.
        // If the item is not in the pick order, nothing changes.
        if (!isAdd) {
            int removePos = -1;
            for (int temp = 0; temp < selectOrderList.size(); temp++) {
                FlowSelectData selectData = selectOrderList.get(temp);
                if (data == selectData.selectData) {
                    removePos = temp;
                    Set<Integer> selectPosSet = selectData.tagFlowLayout.getSelectedList();
                    selectPosSet.remove(selectData.index);
                    TagAdapter adapter = selectData.tagFlowLayout.getAdapter();
                    adapter.setSelectedList(selectPosSet);
                    break;
                }
            }
            if (removePos >= 0) {
                selectOrderList.remove(removePos);
            }
            return;
        }
        // The default limit of 3 is applied lazily, on the first add, so a value set before any
        // pick is kept.
        if (selectLimitCount < 0) {
            selectLimitCount = 3;
        }
        // Example: with limit 3 and picks A, B, C, picking D unselects A and drops it from the
        // front, then adds D, leaving B, C, D.
        if (selectOrderList.size() >= selectLimitCount) {
            Set<Integer> selectPosSet = flowLayout.getSelectedList();
            selectPosSet.remove(selectOrderList.get(0).index);
            TagAdapter adapter = flowLayout.getAdapter();
            adapter.setSelectedList(selectPosSet);
            selectOrderList.remove(0);
        }
        // checkFlowLayout is the same layout as flowLayout here, so the eviction above and this
        // add act on one selected set.
        Set<Integer> selectPosSet_temp = checkFlowLayout.getSelectedList();
        selectPosSet_temp.add(position);
        L.debug("checkAddRemoveNew---selectedList--->" + selectPosSet_temp);
        TagAdapter adapter_temp = checkFlowLayout.getAdapter();
        adapter_temp.setSelectedList(selectPosSet_temp);
        selectOrderList.add(new FlowSelectData(checkFlowLayout, position, data));
    }


    public void setUnitInfoVisiable(boolean unitInfoVisiable) {
        this.unitInfoVisiable = unitInfoVisiable;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_ensure:
                // Dismisses first, then rebuilds currSelectDataItemList from the pick order. The
                // activity receives a fresh ArrayList, so later changes to the dialog's list do
                // not reach it.
                dismiss();
                currSelectDataItemList.clear();
                for (FlowSelectData dataItemSelectData : selectOrderList) {
                    currSelectDataItemList.add(dataItemSelectData.selectData);
                }
                // If the activity has been collected, the picks stay in currSelectDataItemList and
                // are not reported.
                if (mActivityRef.get() != null) {
                    mActivityRef.get().setSelectOperateBodyList(new ArrayList<>(currSelectDataItemList));
                }
                break;
            case R.id.bt_cancel:
                // Cancel reports nothing to the activity and leaves currSelectDataItemList as it
                // was.
                dismiss();
                break;
        }
    }
}
