/*
 * An in-page drop-down selector: this LinearLayout inflates a RecyclerView list of IPageSelectData
 * items and shows or hides itself when a host "click view" is tapped. The host wires it up through
 * chained setters for the label, triangle, click view, data and callback. After that, the
 * selection fields are shared by the setters, the getters and the adapter's row click handler.
 * Showing the panel builds or refreshes the adapter and rotates the triangle view. Tapping a row
 * updates the label, calls notifyNewData and hides the panel.
 */
package com.soldalio.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.model.interfaces.IPageSelectData;
import com.soldalio.ui.viewinterface.IShowing;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SelectDialogInPage<T extends IPageSelectData> extends LinearLayout implements IShowing {
    private SelectCallBack mCallBack;

    /**
     * These host views are held weakly so the selector does not keep them alive; every use of the
     * label and click view checks get() for null first.
     */
    private WeakReference<TextView> tvCurrSelectWeakView; // 当前选中项的名称
    private WeakReference<View> triangleView; // 角标view
    private WeakReference<View> clickView; // 点击View的控件
    private RecyclerView recycler; // 选择列表


    /**
     * Index into mDataList of the highlighted row; clearAllSelect sets -1, which matches no row,
     * so every row binds with the normal text color.
     */
    private int currSelectPosition = 0; // 选中当前节点的位置
    private List<T> mDataList = new ArrayList<>(); // 节点数据集合
    private T currSelectData; // 当前选中
    /**
     * Stored as given by setInitId, even when the list is still empty, and returned unchanged by
     * getInitId.
     */
    private String initId = ""; // 当前首次加载的id


    public SelectDialogInPage(Context context) {
        super(context);
        init(context);
    }

    public SelectDialogInPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SelectDialogInPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SelectDialogInPage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        L.debug("ItemSelectDialogInPage---init---");
        // With attachToRoot true, the layout's children are added to this view, so the returned
        // view is this selector itself.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_item_select_in_page, this, true);
        recycler = view.findViewById(R.id.recycler_list);

        // Taps on this view that land outside a list row close the panel.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchVisible(false);
            }
        });
    }

    /* 初始化选中 */
    public SelectDialogInPage setPos(int selectPosition){
        // Only stores the index; currSelectData and the label are not updated to match.
        currSelectPosition = selectPosition;
        return this;
    }

    public int getCurrSelectTreePosition() {
        return currSelectPosition;
    }

    /**
     * The list reference is kept and later mutated by removeItemByCode. A non-empty list resets
     * the selection to its first item and shows the click view; null or empty clears the label and
     * hides the click view, so the panel cannot be opened. The adapter is not notified here; the
     * next show refreshes it.
     */
    public SelectDialogInPage setDataList(List<T> dataList) {
        this.mDataList = dataList;
        if(dataList != null && dataList.size() > 0){
            currSelectPosition = 0;
            currSelectData = dataList.get(currSelectPosition);
            if(tvCurrSelectWeakView != null && tvCurrSelectWeakView.get() != null) {
                tvCurrSelectWeakView.get().setText(dataList.get(0).getName());
            }
            if(clickView != null && clickView.get() != null) {
                clickView.get().setVisibility(VISIBLE);
            }
        }else{
            if(tvCurrSelectWeakView != null && tvCurrSelectWeakView.get() != null) {
                tvCurrSelectWeakView.get().setText("");
            }
            if(clickView != null && clickView.get() != null) {
                clickView.get().setVisibility(GONE);
            }
        }

        return this;
    }

    public SelectDialogInPage setTextView(TextView tvContent){
        tvCurrSelectWeakView = new WeakReference<>(tvContent);
        return this;
    }

    public SelectDialogInPage setTriangleView(View view){
        triangleView = new WeakReference<>(view);
        return this;
    }

    public SelectDialogInPage setClickView(View view) {
        clickView = new WeakReference<>(view);
        // Each tap toggles the panel based on its current visibility.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getVisibility() == VISIBLE){
                    switchVisible(false);
                }else {
                    switchVisible(true);
                }
            }
        });
        return this;
    }
    /* 处理显示与隐藏 */
    private void switchVisible(boolean isShow) {
        // The callback fires before the visibility changes, on every show and hide, including the
        // hide that follows a row click.
        if(mCallBack != null) {
            mCallBack.onVisiableChanged(isShow);
        }
        if (isShow) {
            setVisibility(VISIBLE);
            // The adapter is refreshed on every show, so data passed to setDataList while hidden
            // is displayed.
            setTreeListAdapter();
            if(triangleView != null) {
                Utils.rotatePic(triangleView.get(), true);
            }
            L.debug("show---scrollToPosition---currSelectPosition:" + currSelectPosition);
        }else{
            setVisibility(GONE);
            if(triangleView != null) {
                Utils.rotatePic(triangleView.get(), false);
            }
        }
    }

    /* 设置列表的适配器，首次为新建，其他刷新adapter */
    private void setTreeListAdapter() {
        // With no data, no adapter is created, but an existing one is notified so stale rows
        // disappear.
        if (mDataList == null || mDataList.size() == 0) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            return;
        }
        if (mAdapter == null) {
            mAdapter = new MyAdapter(getContext());
            // The divider, layout manager and adapter are set only once, on the first show with
            // data.
            Utils.addDividerLine(recycler);
            recycler.setLayoutManager(new LinearLayoutManager(App.context));
            recycler.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        // Scrolls so the selected row sits third from the top. For example, position 5 scrolls to
        // row 3 with offset 0, leaving rows 3 and 4 above it. Positions 0 and 1 need no scroll.
        if(currSelectPosition - 2 >= 0){
            LinearLayoutManager layoutManager = (LinearLayoutManager)recycler.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(currSelectPosition - 2, 0);
        }
    }

    /* 获取当前选中项的数据 */
    public T getCurrSelectData(){
        return currSelectData;
    }

    /* 获取当前选中项的id */
    public String getCurrSelectId() {
        // Each of these getters returns an empty string instead of dereferencing null when nothing
        // is selected.
        if (currSelectData == null) {
            return "";
        }
        return currSelectData.getId();
    }

    /* 获取当前选中项的编码 */
    public String getCurrSelectCode() {
        if (currSelectData == null) {
            return "";
        }
        return currSelectData.getCode();
    }

    /* 获取当前选中项的类型 */
    public String getCurrSelectType() {
        if (currSelectData == null) {
            return "";
        }
        return currSelectData.getType();
    }

    /* 获取当前选中项的名称 */
    public String getCurrSelectName() {
        if (currSelectData == null) {
            return "";
        }
        return currSelectData.getName();
    }

    /* 选中项变化后通知回调刷新数据 */
    private void requestDataWhileParamChanged(){
        // Called only from the row click handler; it does nothing without a callback or a selected
        // item.
        if(mCallBack != null && currSelectData != null) {
            mCallBack.notifyNewData(currSelectData, currSelectPosition);
        }
    }

    public SelectDialogInPage setmCallBack(SelectCallBack selectCallBack) {
        mCallBack = selectCallBack;
        return this;
    }

    /**
     * Implemented by the host to reload its content when the selection changes and to react to the
     * panel opening or closing.
     */
    public interface SelectCallBack {
        /* 由选中项变化导致的数据刷新 */
        void notifyNewData(IPageSelectData currSelectData, int currSelectPosition);

        /* 是否显示发生变化 */
        void onVisiableChanged(boolean isShow);

    }

    /**
     * This and setCurrSelectData change one field each; they do not keep position and data in step
     * or touch the label or adapter.
     */
    public void setCurrSelectTreePosition(int pos) {
        this.currSelectPosition = pos;
    }

    public void setCurrSelectData(T dataBean) {
        this.currSelectData = dataBean;
    }

    /**
     * The label always takes the given item's name. The position is adopted only when the list
     * item at that index has a non-empty id equal to the given item's id. For ids [a,b,c], (1,
     * item b) sets position 1. With (5, item b), 3 is not greater than 5, so the position stays
     * and currSelectData is item b.
     */
    public void setInitSelectData(int initSelectPosition, T initSelectData){
        if(initSelectData == null){
            return;
        }
        currSelectData = initSelectData;
        if(tvCurrSelectWeakView != null && tvCurrSelectWeakView.get() != null) {
            tvCurrSelectWeakView.get().setText(initSelectData.getName());
        }
        if(mDataList == null || mDataList.size() == 0){
            return;
        }

        //  防止数据不一致造成崩溃
        if(mDataList.size() > initSelectPosition){
            T dataBean = mDataList.get(initSelectPosition);
            String dataId = dataBean.getId();
            if(!TextUtils.isEmpty(dataId) && dataId.equals(currSelectData.getId())){
                currSelectPosition = initSelectPosition;
                if (mAdapter != null) {
                    mAdapter.notifyItemChanged(initSelectPosition);
                }
            }
        }

    }

    public String getInitId(){
        return initId;
    }

    /**
     * 选中指定id，若无则选中第一个
     * 当数据加载完成后调用此方法，此方法将导致数据刷新
     * @param id
     */
    public SelectDialogInPage setInitId(String id) {
        // A match found by id sets the position. With no match and no current data, the first item
        // is chosen. With no match and existing data, the current position is kept and its item is
        // re-read into currSelectData and the label. For ids [a,b,c], "c" selects position 2,
        // while "x" after setDataList keeps position 0.
        this.initId = id;
        if(mDataList == null || mDataList.size() == 0){
            return this;
        }
        L.debug("initSelectDepartment---1---mTreeLinkedList.size:" + mDataList.size());
        selectInitDepartment(id);
        L.debug("initSelectDepartment---3---mTreeLinkedList.size:" + mDataList.size());
        /* 获取选中的item */
        if (currSelectData == null) {
            currSelectPosition = 0;
            currSelectData = mDataList.get(currSelectPosition);
        }
        if(mDataList.size() > currSelectPosition){
            currSelectData = mDataList.get(currSelectPosition);
            if(tvCurrSelectWeakView != null && tvCurrSelectWeakView.get() != null) {
                tvCurrSelectWeakView.get().setText(currSelectData.getName());
            }
        }
        return this;
    }

    public void setInitSelectPos(int initSelectPosition){
        // An index past the end is still stored, but the data and label then keep their old
        // values.
        currSelectPosition = initSelectPosition;
        if(mDataList.size() > currSelectPosition){
            currSelectData = mDataList.get(currSelectPosition);
            if(tvCurrSelectWeakView != null && tvCurrSelectWeakView.get() != null) {
                tvCurrSelectWeakView.get().setText(currSelectData.getName());
            }
        }
    }

    /**
     * 根据编码选中对应项
     * 当数据加载完成后调用此方法
     * @param code
     */
    public void setInitSelectCodeItem(String code) {
        // The first item whose code matches wins. With no match or an empty code, the selection
        // stays unchanged. The adapter is not notified.
        if(TextUtils.isEmpty(code)){
            return;
        }
        for (int i=0; i<mDataList.size(); i++) {
            T item = mDataList.get(i);
            if(code.equals(item.getCode())){
                currSelectPosition = i;
                currSelectData = item;
                if(tvCurrSelectWeakView != null && tvCurrSelectWeakView.get() != null) {
                    tvCurrSelectWeakView.get().setText(currSelectData.getName());
                }
                return;
            }
        }
    }

    /**
     * Removes only the first matching item from the shared list and resets the selection to index
     * 0. Whenever the list is non-empty, currSelectData is re-read from currSelectPosition, even
     * if nothing was removed. Returns whether an item was removed.
     */
    public boolean removeItemByCode(String code) {
        if(TextUtils.isEmpty(code)){
            return false;
        }
        boolean result = false;
        for (int i=0; i<mDataList.size(); i++) {
            T item = mDataList.get(i);
            if(code.equals(item.getCode())){
                currSelectPosition = 0;
                mDataList.remove(i);
                result = true;
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }

                break;
            }
        }
        if(mDataList.size() > 0){
            currSelectData = mDataList.get(currSelectPosition);
            if(tvCurrSelectWeakView != null && tvCurrSelectWeakView.get() != null) {
                tvCurrSelectWeakView.get().setText(currSelectData.getName());
            }
        }
        return result;
    }

    public void clearAllSelect(){
        clearAllSelect(mDataList);
    }
    public void clearAllSelect(Collection<? extends IPageSelectData> collection){
        // currSelectData is left as it was, so the getters still return the previous item.
        currSelectPosition = -1;
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(-1);
        }
    }

    /**
     * Linear scan by id; the first match becomes the selection and its row is redrawn. An empty id
     * returns without changes.
     */
    private void selectInitDepartment(String initId) {
        L.debug("initSelectDepartment---initOrgId:" + initId + "---mTreeLinkedList.size:" + mDataList.size());
        if (TextUtils.isEmpty(initId)) {
            return;
        }

        for (int i=0; i<mDataList.size(); i++) {
            T item = mDataList.get(i);
            if(initId.equals(item.getId())){
                currSelectData = item;
                currSelectPosition = i;
                if (mAdapter != null) {
                    mAdapter.notifyItemChanged(i);
                }
                return;
            }
        }
    }

    /**
     * Returns the first item in dataBeans whose id equals dataId, or null if there is none.
     */
    private IPageSelectData getTargetBean(String dataId, List<IPageSelectData> dataBeans) {
        for (int i=0; i<dataBeans.size(); i++) {
            IPageSelectData item = dataBeans.get(i);
            if(dataId.equals(item.getId())){
                return item;
            }
        }
        return null;
    }


    @Override
    public boolean isShowing() {
        // The panel counts as showing only when this view itself is VISIBLE.
        return getVisibility() == VISIBLE;
    }

    @Override
    public void show() {
        switchVisible(true);
    }

    @Override
    public void hide() {
        switchVisible(false);
    }

    public boolean isNullData(){
        // Null and empty lists both count as having no data.
        if(mDataList == null || mDataList.size() == 0){
            return true;
        }
        return false;
    }

    public int getDataSize(){
        return mDataList == null ? 0 : mDataList.size();
    }

    public List<T> getDataList() {
        return mDataList;
    }


    private SelectDialogInPage<T>.MyAdapter mAdapter;

    /**
     * Reads the outer mDataList and selection fields directly, so a notify call is enough to
     * reflect their changes.
     */
    private class MyAdapter extends RecyclerView.Adapter<SelectDialogInPage<T>.MyViewHolder> {

        private Context context;

        public MyAdapter(Context context) {
            this.context = context;
        }

        @Override
        public SelectDialogInPage<T>.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_select_list, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SelectDialogInPage<T>.MyViewHolder holder, final int pos) {
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order matters: state and label are updated before notifyNewData reads them,
                    // and the panel is hidden last, which also fires onVisiableChanged(false).
                    currSelectPosition = pos;
                    currSelectData = mDataList.get(currSelectPosition);
                    if(tvCurrSelectWeakView != null && tvCurrSelectWeakView.get() != null) {
                        tvCurrSelectWeakView.get().setText(currSelectData.getName());
                    }
                    requestDataWhileParamChanged();
                    switchVisible(false);
                }
            });

            holder.tvContent.setText(mDataList.get(pos).getName());
            // Only the row whose index equals currSelectPosition gets the highlight color; the
            // others get the normal text color.
            if(currSelectPosition == pos){
                holder.tvContent.setTextColor(Utils.getColor(R.color.colorThemeHighted));
            }else{
                holder.tvContent.setTextColor(Utils.getColor(R.color.colorTextFirst));
            }
        }

        @Override
        public int getItemCount() {
            return mDataList == null ? 0 : mDataList.size();
        }
    }

    /**
     * Caches the row's text view so onBindViewHolder does not have to look it up on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

}
