/*
 * Shows a dialog that lists data units, each with a flow layout of checkable data items, and
 * returns the user's picks in the order they were made. setData records which of the passed-in
 * current items are picked and builds a RecyclerView adapter. Each row of that adapter gets its
 * own TagAdapter through setFlowLayoutData. Tag clicks go to singleSelectNew or checkAddRemoveNew,
 * which keep selectOrderList (each pick with the layout and index it sits at) in step with the
 * layouts' check marks. The ensure button copies selectOrderList into currSelectDataItemList and
 * hands a copy to the callback view, which is held weakly. setData uses the recycler that
 * ButterKnife binds in onCreate, so it must run after the dialog is created.
 */
package com.soldalio.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.model.FlowSelectData;
import com.soldalio.model.interfaces.IDataItemSelectData;
import com.soldalio.model.interfaces.IDataItemUnitData;
import com.soldalio.ui.view.flowlayout.FlowLayout;
import com.soldalio.ui.view.flowlayout.TagAdapter;
import com.soldalio.ui.view.flowlayout.TagFlowLayout;
import com.soldalio.ui.viewinterface.ISelectDataItemView;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSelectTreeDialog extends Dialog {

    @BindView(R.id.bt_cancel)
    AppCompatButton bt_cancel;
    @BindView(R.id.bt_ensure)
    AppCompatButton bt_ensure;
    @BindView(R.id.recycler_list)
    RecyclerView recycler;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Held weakly so the dialog does not keep the callback view alive; onViewClick checks get()
     * for null before calling it.
     */
    private WeakReference<ISelectDataItemView> mViweRef;
    private String title;
    private Set<Integer> selectedPosSet = new HashSet<>();
    private BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener;
    private BaseQuickAdapter adapterDataUnit;

    /**
     * Units shown as rows. setData stores the caller's list object here, not a copy.
     */
    private List<IDataItemUnitData> allDataList = new ArrayList();
    /**
     * Items counted as picked when setData ran, compared with equals(). onViewClick refills this
     * same list object with the final picks, so a list passed to setData is changed in place.
     */
    private List<IDataItemSelectData> currSelectDataItemList = new ArrayList();
    //当前可以选择的数据项的数量：-1为不限制
    private int selectLimitCount = -1;
    /**
     * When true, a tag click that adds an item replaces every earlier pick instead of joining
     * them.
     */
    private boolean isSingleSelectMode = false;

    /**
     * Controls whether items whose predict status is "01" get the trend icon in front of their
     * text.
     */
    private boolean isShowPreIcon = true;

    public void setCallBackView(ISelectDataItemView mViweRef) {
        this.mViweRef = new WeakReference<>((ISelectDataItemView) mViweRef);
    }

    public boolean isSingleSelectMode() {
        return isSingleSelectMode;
    }

    public void setSingleSelectMode(boolean singleSelectMode) {
        isSingleSelectMode = singleSelectMode;
    }

    public DataSelectTreeDialog(Activity context) {
        super(context);
    }

    public DataSelectTreeDialog(Activity context, int themeResId) {
        super(context, themeResId);
    }

    protected DataSelectTreeDialog(Activity context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_analysis_data_select);
        // Binding must follow setContentView so the bound views exist, and initView uses them
        // right after.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        initView();
        // Button labels come from separate English or default string resources, chosen by
        // LanguageManager.
        if (LanguageManager.isEnglish()) {
            bt_ensure.setText(R.string.ensure_en);
            bt_cancel.setText(R.string.cancel_en);
        } else {
            bt_ensure.setText(R.string.ensure);
            bt_cancel.setText(R.string.cancel);
        }
    }

    private void initView() {
        // Lowers the dim behind the dialog to 0.3.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.3f;
        getWindow().setAttributes(lp);
        // Toggles the position in selectedPosSet and redraws that row, but only for clicks on the
        // item-name view that come from adapterDataUnit.
        onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_item_name: {
                        if (adapter == adapterDataUnit) {
                            if (selectedPosSet.contains(position)) {
                                selectedPosSet.remove(position);
                            } else {
                                selectedPosSet.add(position);
                            }
                            adapterDataUnit.notifyItemChanged(position);
                        }
                        break;
                    }
                }
            }
        };
        // Builds the list from the current allDataList and currSelectDataItemList fields; on a
        // fresh dialog these are the empty lists they start as.
        setData(allDataList, currSelectDataItemList);
        // The title reaches the view only here, so setTitle has an effect only if it is called
        // before the dialog is created.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A null dataList returns at once and leaves everything unchanged. Otherwise each pre-picked
     * item enters selectOrderList with a null layout and its index within its unit (the third item
     * of a unit gets index 2). It is tied to a layout only when its row is bound.
     */
    public void setData(List<? extends IDataItemUnitData> dataList,
                        List<? extends IDataItemSelectData> currSelectDataItemList) {
        if (dataList == null) {
            return;
        }
        // The selection order is rebuilt here from currSelectDataItemList, matched by equals(), in
        // the order the items appear in dataList.
        selectOrderList.clear();
        // Rows get new TagAdapters when the list is rebuilt, so the old ones are forgotten.
        adapterSet.clear();
        this.currSelectDataItemList = (List<IDataItemSelectData>) currSelectDataItemList;
        this.allDataList = (List<IDataItemUnitData>) dataList;
        for (IDataItemUnitData unitData : this.allDataList) {
            for (int i = 0; i < unitData.getDataItemList().size(); i++) {
                IDataItemSelectData dataItem = (IDataItemSelectData) unitData.getDataItemList().get(i);
                if (this.currSelectDataItemList.contains(dataItem)) {
                    selectOrderList.add(new FlowSelectData((TagFlowLayout) null, i, dataItem));
                }
            }
        }

        // Each row bind shows the unit name and refills the row's TagFlowLayout, so a recycled row
        // is rewired to its new unit every time.
        adapterDataUnit = new BaseQuickAdapter<IDataItemUnitData, BaseViewHolder>(R.layout.item_analysis_data_select_dialog, allDataList) {
            @Override
            protected void convert(BaseViewHolder helper, IDataItemUnitData item) {
                helper.setText(R.id.tv_content, item.getUnitName());
                TagFlowLayout flowLayout = helper.getView(R.id.flowlayout_data_item);
                setFlowLayoutData(item, flowLayout);
            }
        };
        // Needs the bound recycler, so this point is reached safely only after onCreate.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.context);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(adapterDataUnit);
    }

    private Set<TagAdapter> adapterSet = new HashSet<>();

    /**
     * Builds a fresh TagAdapter for the unit and checks the items present in selectOrderList. It
     * then installs click handling that routes to the single-select or multi-select path. It runs
     * on every row bind.
     */
    private void setFlowLayoutData(IDataItemUnitData item, TagFlowLayout flowLayout) {
        TagAdapter adapter = new TagAdapter<IDataItemSelectData>(item.getDataItemList()) {

            @Override
            public View getView(FlowLayout parent, int position, IDataItemSelectData t) {
                // Passing false inflates the view with flowLayout's layout params but does not
                // attach it here.
                CheckedTextView tv = (CheckedTextView) LayoutInflater.from(App.context).inflate(R.layout.item_checked_text, flowLayout, false);
                tv.setText(Utils.addBracket(t.getItemName(), t.getItemUnit()));
                // The icon is set only when isShowPreIcon is on and the predict status equals
                // "01"; all other items get no compound drawables.
                if (isShowPreIcon && "01".equals(t.getPredictStatus())) {
                    Drawable drawable = Utils.getDrawable(R.drawable.selector_trend_icon);
                    tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                return tv;
            }
        };
        //初始化时已勾选数据
        Set<Integer> selectPosSet = new HashSet<>();
        // Entries left on this layout by the row it showed before are detached, since the layout
        // now shows this item.
        for (int j = 0; j < selectOrderList.size(); j++) {
            FlowSelectData flowSelectData = selectOrderList.get(j);
            if (flowSelectData.tagFlowLayout == flowLayout) {
                selectOrderList.set(j, new FlowSelectData((TagFlowLayout) null, flowSelectData.index, flowSelectData.selectData));
            }
        }
        for (int i = 0; i < item.getDataItemList().size(); i++) {
            IDataItemSelectData dataItem = (IDataItemSelectData) item.getDataItemList().get(i);
            L.debug("setFlowLayoutData---currSelectDataItemSet.contains(dataItem):" + (currSelectDataItemList.contains(dataItem)));
            // The check state follows selectOrderList, matched by identity, and the entry is
            // pointed at the layout now showing it.
            for (int j = 0; j < selectOrderList.size(); j++) {
                if (selectOrderList.get(j).selectData == dataItem) {
                    selectPosSet.add(i);
                    selectOrderList.set(j, new FlowSelectData(flowLayout, i, dataItem));
                    break;
                }
            }
        }

        // Collects every TagAdapter built, including those of rows bound earlier, until setData
        // clears the set.
        adapterSet.add(adapter);
        // Check marks are applied to the adapter before the adapter is installed on the layout.
        adapter.setSelectedList(selectPosSet);

        flowLayout.setAdapter(adapter);
        // Only logs; the pick bookkeeping happens in the tag click listener below.
        flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                L.debug("setFlowLayoutData---selectPosSet:" + selectPosSet);
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // If the layout's selected list holds the clicked position, the click counts as an
                // add; otherwise it counts as a remove.
                if (((TagFlowLayout) parent).getSelectedList().contains(position)) {
                    if (isSingleSelectMode) {
                        //单选设置
                        singleSelectNew(flowLayout, item, position);
                    } else {
                        L.debug("setOnTagClickListener---添加---position:" + position);
                        checkAddRemoveNew(flowLayout, item, position, true);
                    }
                } else {
                    L.debug("setOnTagClickListener---删除---position:" + position);
                    checkAddRemoveNew(flowLayout, item, position, false);
                }
                return false;
            }
        });
    }

    /**
     * Unchecks every layout that shows a pick, checks only the clicked position, and leaves
     * selectOrderList with that one entry. Entries whose row is not bound carry a null layout and
     * are skipped when unchecking.
     */
    private void singleSelectNew(TagFlowLayout flowLayout, IDataItemUnitData item, int position) {

        for (FlowSelectData flowSelectData : selectOrderList) {
            if (flowSelectData.tagFlowLayout != null && flowSelectData.tagFlowLayout.getSelectedList().size() > 0) {
                flowSelectData.tagFlowLayout.getAdapter().setSelectedList();
            }
        }
        flowLayout.getAdapter().setSelectedList(position);

        selectOrderList.clear();

        L.debug("checkAddRemoveNew---singleSelectNew--->");
        selectOrderList.add(new FlowSelectData(flowLayout, position, (IDataItemSelectData) item.getDataItemList().get(position)));
    }

    private List<FlowSelectData> selectOrderList = new ArrayList<>();

    /**
     * On add, the new item must share the unit of the oldest pick, and both units empty also
     * counts as a match; a different unit first clears every pick. With a matching unit, the
     * oldest pick is dropped when 3 picks are already held, or as many as selectLimitCount when
     * that is not -1. For example, picks A, B, C and then D leave B, C, D, and a limit of 1 makes
     * each add replace the last pick. The new item is then appended.
     */
    private void checkAddRemoveNew(TagFlowLayout flowLayout, IDataItemUnitData item, int position, boolean isAdd) {
        IDataItemSelectData it = (IDataItemSelectData) item.getDataItemList().get(position);
        L.debug("djofqoiwef---selectOrderList.size-->" + selectOrderList.size());
        if (isAdd) {

            if (selectOrderList.size() > 0) {
                // The oldest entry's unit is taken as the unit of the current picks.
                String unit = (selectOrderList.iterator().next()).selectData.getItemUnit();
                if (Utils.isStrEmpty(unit) && Utils.isStrEmpty(it.getItemUnit())
                        || !Utils.isStrEmpty(unit) && unit.equals(it.getItemUnit())) {

                    if (selectOrderList.size() >= 3
                            || selectLimitCount != -1 && selectOrderList.size() >= selectLimitCount) {
                        //已选满3项时移除最早选择的一项
                        FlowSelectData flowSelectData = selectOrderList.get(0);
                        // An entry whose row is not bound has no layout, so only the list entry is
                        // removed. When that row is next bound, setFlowLayoutData no longer finds
                        // the item in selectOrderList and leaves it unchecked.
                        if (flowSelectData.tagFlowLayout != null) {
                            Set<Integer> selectedList = flowSelectData.tagFlowLayout.getSelectedList();
                            selectedList.remove(flowSelectData.index);
                            if (flowSelectData.tagFlowLayout.getAdapter() != null) {
                                flowSelectData.tagFlowLayout.getAdapter().setSelectedList(selectedList);
                            }
                        }
                        selectOrderList.remove(0);
                    }

                } else {
                    // A unit change unchecks every bound layout that shows a pick and forgets all
                    // picks.
                    for (FlowSelectData flowSelectData : selectOrderList) {
                        if (flowSelectData.tagFlowLayout != null && flowSelectData.tagFlowLayout.getSelectedList().size() > 0) {
                            flowSelectData.tagFlowLayout.getAdapter().setSelectedList();
                        }
                    }
                    selectOrderList.clear();
                }
            }
            // The clicked position is added to the layout's current selected set and pushed back
            // through the adapter so the check mark shows.
            Set<Integer> selectedList = flowLayout.getSelectedList();
            selectedList.add(position);
            L.debug("checkAddRemoveNew---selectedList--->" + selectedList);
            flowLayout.getAdapter().setSelectedList(selectedList);
            selectOrderList.add(new FlowSelectData(flowLayout, position, it));
        } else {

            L.debug("checkAddRemove---5");
            // On remove, the entry is found by identity with the clicked item. Only the first
            // match is unchecked and dropped, and nothing changes if the item is not in
            // selectOrderList.
            int deletPos = -1;
            for (int i = 0; i < selectOrderList.size(); i++) {
                FlowSelectData flowSelectData = selectOrderList.get(i);
                if (it == flowSelectData.selectData) {
                    Set<Integer> selectedList = flowSelectData.tagFlowLayout.getSelectedList();
                    selectedList.remove(flowSelectData.index);
                    flowSelectData.tagFlowLayout.getAdapter().setSelectedList(selectedList);
                    deletPos = i;
                    break;
                }
            }
            if (deletPos >= 0) {
                selectOrderList.remove(deletPos);
            }
        }
    }

    /**
     * Clears the selection of every adapter in adapterSet, checks the one position, and makes
     * currSelectDataItemList hold just that item.
     */
    private void singleSelect(int position, IDataItemUnitData item, FlowLayout parent, TagAdapter adapter) {
        for (TagAdapter tagAdapter : adapterSet) {
            tagAdapter.setSelectedList();
        }

        adapter.setSelectedList(position);
        currSelectDataItemList.clear();
        currSelectDataItemList.add((IDataItemSelectData) item.getDataItemList().get(position));
    }

    /**
     * Checks an add against currSelectDataItemList, not selectOrderList. The add fails with a
     * toast when selectLimitCount (unless -1) is reached, when 3 items are already held, or when
     * the item's unit differs from the first held item's. A remove drops the item matched by
     * equals() if it is present. Returns false only for a refused add.
     */
    private boolean checkAddRemove(IDataItemUnitData item, int position, boolean isAdd) {
        IDataItemSelectData it = (IDataItemSelectData) item.getDataItemList().get(position);
        if (isAdd) {
            if (selectLimitCount != -1 && currSelectDataItemList.size() >= selectLimitCount) {
                if (LanguageManager.isEnglish()) {
                    ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_add_faild_1_en));
                } else {
                    ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_add_faild_1));
                }
                return false;
            }
            if (currSelectDataItemList.size() >= 3) {
                if (LanguageManager.isEnglish()) {
                    ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_add_faild_3_same_en));
                } else {
                    ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_add_faild_3_same));
                }
                L.debug("checkAddRemove---1");
                return false;
            } else {
                if (currSelectDataItemList.size() > 0) {
                    if (!(currSelectDataItemList.iterator().next()).getItemUnit().equals(it.getItemUnit())) {
                        if (LanguageManager.isEnglish()) {
                            ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_add_faild_3_same_en));
                        } else {
                            ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_add_faild_3_same));
                        }
                        L.debug("checkAddRemove---2");
                        return false;
                    } else {
                        L.debug("checkAddRemove---3");
                        currSelectDataItemList.add(it);
                    }
                } else {
                    L.debug("checkAddRemove---4");
                    currSelectDataItemList.add(it);
                }
            }
        } else {
            L.debug("checkAddRemove---5");
            if (currSelectDataItemList.contains(it)) {
                L.debug("checkAddRemove---5.5");
                currSelectDataItemList.remove(it);
            }
        }
        return true;
    }

    @OnClick({R.id.bt_cancel, R.id.bt_ensure})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bt_cancel:
                // Cancel only dismisses, so picks made since setData are never reported to the
                // callback.
                dismiss();
                break;

            case R.id.bt_ensure:
                dismiss();
                // Picks are reported oldest first, as held in selectOrderList, and the callback
                // gets a new ArrayList rather than this field.
                currSelectDataItemList.clear();
                for (FlowSelectData flowSelectData : selectOrderList) {
                    currSelectDataItemList.add(flowSelectData.selectData);
                }

                L.xylDebug("setSelectData-----mViweRef.get():" + mViweRef.get());
                if (mViweRef.get() != null) {
                    mViweRef.get().setSelectItemData(new ArrayList<>(currSelectDataItemList));
                }
                break;
        }
    }


    public int getSelectLimitCount() {
        return selectLimitCount;
    }

    /**
     * -1 removes the limit. checkAddRemoveNew reads the value on each add, so a change takes
     * effect while the dialog is open.
     */
    public void setSelectLimitCount(int selectLimitCount) {
        this.selectLimitCount = selectLimitCount;
    }

    /**
     * Read in each TagAdapter's getView, so a change shows only on rows built afterwards.
     */
    public void setShowPreIcon(boolean isShow) {
        isShowPreIcon = isShow;
    }
}
