/*
 * Acts as an in-page drop-down picker for TreeModel nodes: it inflates a tree list with an
 * optional search box into this LinearLayout. setListData takes the rows and picks a starting
 * selection. The path to that node is opened through selectInitDepartment, findIndexList and
 * expendByIndexList. The choice is shown in external label and icon views that are held weakly.
 * switchVisible shows or hides the panel and swaps the RecyclerView between the tree adapter and
 * the search adapter. A row click in either adapter sets currSelectData, refreshes the labels,
 * reports through CallBack.notifyNewData and hides the panel.
 */
package com.soldalio.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.model.common.TreeModel;
import com.soldalio.ui.view.treeview.Node;
import com.soldalio.ui.view.treeview.NodeTreeRecyclerAdapter;
import com.soldalio.ui.viewinterface.IShowing;
import com.soldalio.utils.L;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SelectTreeDialogInPageNew extends LinearLayout implements IShowing {
    /**
     * Kept for the search list's LinearLayoutManager; the tree list uses App.context instead.
     */
    private Context mContext;
    private RecyclerView recycler;
    /**
     * Tree adapter over mTreeLinkedList, created lazily by initAdapter; its click positions index
     * straight into mTreeLinkedList.
     */
    private NodeTreeRecyclerAdapter mAdapter;
    /**
     * The tree's rows; currSelectTreePosition and the adapter's click positions are indexes into
     * this list.
     */
    private LinkedList<TreeModel> mTreeLinkedList = new LinkedList<>();
    /**
     * Host label showing the current selection, held weakly so this view does not keep it
     * reachable; every use checks get() for null.
     */
    private WeakReference<TextView> tvCurrSelectWeakView;
    //传感器地址树副标题
    private WeakReference<TextView> tvCurrSecondSelectWeakView;
    /**
     * Arrow view that Utils.rotatePic turns on show and hide.
     */
    private WeakReference<View> triangleView;
    private WeakReference<ImageView> iconView;
    /**
     * Receiver for selection and visibility events; may be null, and every call site checks it.
     */
    private CallBack mCallBack;
    private EditText etContent;
    private ImageButton ibtDeleteText;
    private View layoutSearch;
    /**
     * Adapter for search results, built on the first non-empty search and bound to mSearchList.
     */
    private BaseQuickAdapter mSearchAdapter;
    /**
     * Matches for the current keywords; cleared on every text change.
     */
    private ArrayList<TreeModel> mSearchList = new ArrayList<>();
    /**
     * Current selection; null until setListData or a click picks one.
     */
    private TreeModel currSelectData;
    /**
     * Row of the selection in mTreeLinkedList, used to highlight it and to scroll it into view.
     */
    private int currSelectTreePosition = 0;
    /**
     * Target for the first selection in setListData; initBean, when set, wins over a lookup by
     * initId.
     */
    private String initId = "";
    private TreeModel initBean;
    /**
     * When true, rows whose getDevice() is 0 ignore clicks; the one-argument setListData also
     * passes it as canSelectBranch.
     */
    private boolean isOnlySelectDevice = false;
    private boolean isShowSearch = false;
    /**
     * In two-label mode the main label shows getOrgName() and the second label shows the device
     * count; setSecondTextView turns this on.
     */
    private boolean haveTwoLabelContent = false;

    public void setHaveTwoLabelContent(boolean haveTwoLabelContent) {
        this.haveTwoLabelContent = haveTwoLabelContent;
    }

    /**
     * Called by every constructor, so the layout and listeners are wired once per instance.
     * Inflating with attachToRoot true makes the layout's views children of this LinearLayout.
     */
    private void init(Context context) {
        L.i("SelectTreeDialogInPage---init---");
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_item_select_in_page, this, true);
        recycler = view.findViewById(R.id.recycler_list);
        etContent = view.findViewById(R.id.et_content);
        layoutSearch = view.findViewById(R.id.layout_search);
        ibtDeleteText = view.findViewById(R.id.ibt_delete_text);

        initListener();
    }

    /**
     * Chained setter; it affects both click filtering and the default branch used by
     * setListData(list).
     */
    public SelectTreeDialogInPageNew setOnlySelectDevice(boolean onlySelectDevice) {
        isOnlySelectDevice = onlySelectDevice;
        return this;
    }

    /**
     * Safe at any time after construction, because init has already looked up layoutSearch.
     */
    public SelectTreeDialogInPageNew setShowSearch(boolean showSearch) {
        isShowSearch = showSearch;
        layoutSearch.setVisibility(showSearch ? VISIBLE : GONE);
        return this;
    }

    /**
     * Same as the three-argument form with the permission check on.
     */
    public void setListData(LinkedList<TreeModel> treeLinkedList, boolean canSelectBranch) {
        setListData(treeLinkedList, canSelectBranch, true);
    }

    /**
     * Replaces the rows and chooses the starting selection. With canSelectBranch, the first node
     * with getDevice() == 1 is chosen. Otherwise the init target is chosen if permitted, then the
     * first permitted node, then row 0. Ancestors of the chosen node are expanded so it becomes a
     * visible row. An empty or null list clears the labels and leaves currSelectData null.
     */
    public void setListData(LinkedList<TreeModel> treeLinkedList, boolean canSelectBranch, boolean checkPermission) {
        mTreeLinkedList = treeLinkedList;
        // Dropping the old adapter forces a new one to be built around the new list, by
        // expendByIndexList or by the fallback below.
        mAdapter = null;
        L.i("SelectTreeDialogInPage---setListData---mTreeLinkedList.size():" + (mTreeLinkedList == null ? 0 : mTreeLinkedList.size()));
        // Reset so the row-0 fallback below can tell whether any step found a selection.
        currSelectData = null;
        if (treeLinkedList != null && treeLinkedList.size() > 0) {
            // This branch never sets currSelectData itself; only selectInitDepartment does, and
            // only when the node's path is found.
            if (canSelectBranch) {
                //默认选中第一个设备节点
                TreeModel rootBean = findFirstDeviceBean(mTreeLinkedList);
                if (rootBean != null) {
                    rootBean.setSelected(true);
                    selectInitDepartment(rootBean);
                    updateSelectInfo(rootBean);
                } else {
                    updateSelectInfo(null);
                }
            } else {
                TreeModel bean = null;
                // The target is initBean if set, else a depth-first search of the whole tree for
                // initId.
                if (!TextUtils.isEmpty(initId) || initBean != null) {
                    bean = initBean;
                    if (bean == null) {
                        //根据initId找到要选中的节点
                        bean = getTargetBean(initId, mTreeLinkedList);
                    }
                }
                // Without checkPermission, the target node is selected without a permission
                // check, and the first row is used only when no target can be expanded.
                if (checkPermission) {
                    // A permission flag of 0 means no permission, the same rule the row click uses
                    // to reject a row.
                    if (bean != null && bean.getPermissionFlag() != 0) {
                        //有权限则选中目标节点
                        bean.setSelected(true);
                        selectInitDepartment(bean);
                    } else {
                        //没有权限则选中第一个有权限的节点
                        L.i("SelectTreeDialogInPage---setListData---SelectPermission");
                        // Depth-first pre-order search: a permitted parent is returned before any
                        // of its children.
                        currSelectData = getFirstEnableOrg(mTreeLinkedList);
                        L.i("SelectTreeDialogInPage---SelectPermission---currSelectData->" + currSelectData);
                        if (currSelectData != null) {
                            currSelectData.setSelected(true);
                            selectInitDepartment(currSelectData);
                        }
                    }
                } else if (bean != null) {
                    bean.setSelected(true);
                    selectInitDepartment(bean);
                }
                // If nothing was found, or the path could not be expanded, row 0 is used even if
                // it lacks permission.
                if (currSelectData == null) {
                    currSelectTreePosition = 0;
                    currSelectData = mTreeLinkedList.get(0);
                }
                // Marks the chosen row, which covers the row-0 fallback that no earlier step
                // marked.
                currSelectData.setSelected(true);
                if (mAdapter == null) {
                    initAdapter();
                }
                updateSelectInfo(currSelectData);
            }
        } else {
            updateSelectInfo(null);
        }
    }


    /**
     * Refreshes icon and labels together; null clears them.
     */
    private void updateSelectInfo(TreeModel model) {
        updateIcon(model);
        updateTextView(model);
    }

    /**
     * Skipped when no icon view is attached or it was collected; an icon id of 0 or below hides
     * the view.
     */
    private void updateIcon(TreeModel model) {
        if (iconView == null || iconView.get() == null) {
            return;
        }
        if (model == null || model.getIconId() <= 0) {
            iconView.get().setVisibility(View.GONE);
        } else {
            iconView.get().setVisibility(View.VISIBLE);
            iconView.get().setImageResource(model.getIconId());
        }
    }

    /**
     * For a count of 5, the second label shows "(5)". On null the main label is blanked and the
     * method returns, so when both labels exist the second one is not cleared.
     */
    private void updateTextView(TreeModel model) {
        if (tvCurrSelectWeakView != null && tvCurrSelectWeakView.get() != null) {
            if (model == null) {
                tvCurrSelectWeakView.get().setText("");
                return;
            } else {
                tvCurrSelectWeakView.get().setText(haveTwoLabelContent ? model.getOrgName() : model.get_label());
            }
        }
        if (tvCurrSecondSelectWeakView != null && tvCurrSecondSelectWeakView.get() != null) {
            if (model == null) {
                tvCurrSecondSelectWeakView.get().setText("");
            } else {
                tvCurrSecondSelectWeakView.get().setText("(" + model.getDeviceCount() + ")");
            }
        }
    }

    /**
     * Writes text straight into the main label, if it is still alive.
     */
    private void updateTextView(String s) {
        if (tvCurrSelectWeakView == null || tvCurrSelectWeakView.get() == null) {
            return;
        }
        tvCurrSelectWeakView.get().setText(s);
    }

    /**
     * Uses isOnlySelectDevice as canSelectBranch, so device-only pickers start on the first device
     * node.
     */
    public void setListData(LinkedList<TreeModel> treeLinkedList) {
        setListData(treeLinkedList, isOnlySelectDevice, true);
    }

    /**
     * 找到第一个设备树节点
     */
    private TreeModel findFirstDeviceBean(LinkedList<TreeModel> mTreeLinkedList) {
        if (mTreeLinkedList != null && mTreeLinkedList.size() > 0) {
            for (TreeModel tree : mTreeLinkedList) {
                if (1 == tree.getDevice()) {
                    return tree;
                }
                //递归查找下级
                if (!tree.isExpand()) {
                    LinkedList<TreeModel> childNodes = new LinkedList<>();
                    childNodes.addAll(tree.get_childrenList());
                    TreeModel deviceBean = findFirstDeviceBean(childNodes);
                    if (deviceBean != null) {
                        return deviceBean;
                    }
                }
            }
        }
        return null;
    }

    public SelectTreeDialogInPageNew setTextView(TextView textView) {
        tvCurrSelectWeakView = new WeakReference<>(textView);
        return this;
    }

    /**
     * Attaching a second label also switches on two-label mode, so the main label switches to
     * getOrgName().
     */
    public SelectTreeDialogInPageNew setSecondTextView(TextView tvCurrSecondSelectWeakView) {
        this.tvCurrSecondSelectWeakView = new WeakReference<>(tvCurrSecondSelectWeakView);
        haveTwoLabelContent = true;
        return this;
    }

    public SelectTreeDialogInPageNew setTriangleView(View triangleView) {
        this.triangleView = new WeakReference<>(triangleView);
        return this;
    }

    /**
     * The icon is made visible at once; updateIcon hides it later when the selection has no icon.
     */
    public SelectTreeDialogInPageNew setIconView(ImageView iv) {
        iv.setVisibility(View.VISIBLE);
        this.iconView = new WeakReference<>(iv);
        return this;
    }

    /**
     * The given view toggles the panel on each click, based on this view's current visibility.
     */
    public SelectTreeDialogInPageNew setClickView(View view) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getVisibility() == View.VISIBLE) {
                    switchVisible(false);
                } else {
                    switchVisible(true);
                }
            }
        });
        return this;
    }

    @Override
    public boolean isShowing() {
        return isShow();
    }

    @Override
    public void show() {
        switchVisible(true);
    }

    @Override
    public void hide() {
        switchVisible(false);
    }

    public boolean isShow() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * The callback fires before the visibility changes, and fires even if the panel is already in
     * the requested state. In search mode with stored matches, the search adapter is reattached
     * and refreshed. Otherwise the tree adapter is restored with the path to the selection
     * re-expanded.
     */
    private void switchVisible(boolean isVisible) {
        if(mCallBack != null){
            mCallBack.onVisiableChanged(isVisible);
        }
        if (isVisible) {
            setVisibility(View.VISIBLE);
            if (isShowSearch) {
                if (mSearchList.size() > 0) {
                    if (mSearchAdapter != null && recycler.getAdapter() != mSearchAdapter){
                        recycler.setAdapter(mSearchAdapter);
                    }
                    setSearchAdapter(mSearchList);
                } else {
                    if (mAdapter != null && recycler.getAdapter() != mAdapter) {
                        // Re-expands the path to the selection before the tree comes back, so the
                        // highlighted row exists as a row.
                        if (currSelectData != null) {
                            selectInitDepartment(currSelectData);
                        }
                        recycler.setAdapter(mAdapter);
                    }
                    setTreeListAdapter();
                }
            } else {
                setTreeListAdapter();
            }

            if (triangleView != null) {
                Utils.rotatePic(triangleView.get(), true);
            }
        } else {
            setVisibility(View.GONE);
            if (triangleView != null) {
                Utils.rotatePic(triangleView.get(), false);
            }
        }
    }

    /**
     * Does nothing on an empty list. Scrolling leaves two rows above the selection: row 7 scrolls
     * to row 5 with offset 0, and rows 0 and 1 cause no scroll. The cast holds because both
     * adapters are installed with a LinearLayoutManager.
     */
    private void setTreeListAdapter() {
        if (mTreeLinkedList == null || mTreeLinkedList.size() == 0) {
            return;
        }

        if (mAdapter == null) {
            initAdapter();
        } else {
            mAdapter.notifyDataSetChanged();
        }

        //自动滚动到当前选中的item
        if (currSelectTreePosition - 2 >= 0) {
            ((LinearLayoutManager) recycler.getLayoutManager()).scrollToPositionWithOffset(currSelectTreePosition - 2, 0);
        }
    }

    /**
     * Builds the tree adapter, sets its layout manager and attaches it. A click on a row without
     * permission shows a toast and is ignored. In device-only mode, a non-device row is ignored.
     * Any other click records the row, highlights it, updates the labels, notifies the callback
     * and hides the panel.
     */
    private void initAdapter() {
        mAdapter = new NodeTreeRecyclerAdapter<>(App.context, mTreeLinkedList);
        mAdapter.setOnItemClickListener(new NodeTreeRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                L.i("SelectTreeDialogInPage---treeView---onItemClick-->" + position);
                // The adapter's position is used as an index into mTreeLinkedList, so adapter rows
                // and list rows must match.
                if(mTreeLinkedList.get(position).getPermissionFlag() == 0){
                    //无权限
                    ToastUtils.showCustomToast(App.context.getResources().getString(R.string.no_permission_about_this_org));
                    return;
                }
                if (isOnlySelectDevice && mTreeLinkedList.get(position).getDevice() == 0) {
                    return;
                }
                currSelectTreePosition = position;
                if (mAdapter != null) {
                    mAdapter.setCurrClickPosition(currSelectTreePosition);
                }
                currSelectData = mTreeLinkedList.get(position);
                updateSelectInfo(currSelectData);
                requestDataWhileParamChanged();
                switchVisible(false);
            }
        });
        Utils.addDividerLine(recycler);
        recycler.setLayoutManager(new LinearLayoutManager(App.context));
        recycler.setAdapter(mAdapter);
    }

    /**
     * Expands the first row only when the selection is at row 0 and that row has children and is
     * collapsed.
     */
    private void expandTreeFirstLine() {
        if (currSelectTreePosition != 0) {
            return;
        }
        if (mTreeLinkedList != null && mTreeLinkedList.size() > 0 && mTreeLinkedList.get(0) != null) {
            if (mTreeLinkedList.get(0).get_childrenList() != null && mTreeLinkedList.get(0).get_childrenList().size() > 0) {
                if (!mTreeLinkedList.get(0).isExpand()) {
                    mAdapter.expandOrCollapse(0);
                }
            }
        }
    }

    public TreeModel getCurrSelectData() {
        return currSelectData;
    }

    /**
     * Both getters return "" rather than null when nothing is selected.
     */
    public String getCurrSelectId() {
        return currSelectData == null ? "" : currSelectData.getOrgId();
    }
    public String getCurrSelectName() {
        return currSelectData == null ? "" : currSelectData.getOrgName();
    }


    /**
     * Nothing is sent when there is no callback or no selection.
     */
    private void requestDataWhileParamChanged() {
        if (mCallBack != null) {
            if (currSelectData != null) {
                mCallBack.notifyNewData(currSelectData, currSelectTreePosition);
            }
        }
    }

    public SelectTreeDialogInPageNew setmCallBack(CallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    /**
     * Raw setter: neither labels nor adapter highlight are updated.
     */
    public void setCurrSelectTreePosition(int currSelectTreePosition) {
        this.currSelectTreePosition = currSelectTreePosition;
    }

    public void setCurrSelectData(TreeModel currSelectData) {
        this.currSelectData = currSelectData;
    }

    /**
     * 初始化 选中
     */
    public void setInitSelectData(int currSelectTreePosition, TreeModel currSelectData) {
        if (currSelectData == null) {
            return;
        }
        setCurrSelectData(currSelectData);
        updateSelectInfo(currSelectData);

        //初始化选中position时，同时更改adapter的当前选中项
        if (mTreeLinkedList == null || mTreeLinkedList.size() == 0 || mTreeLinkedList.size() <= currSelectTreePosition) {
            return;
        }
        String linkedListRegionId = mTreeLinkedList.get(currSelectTreePosition).getOrgId();
        if (!TextUtils.isEmpty(linkedListRegionId) && linkedListRegionId.equals(currSelectData.getOrgId())) {
            setCurrSelectTreePosition(currSelectTreePosition);
            if (mAdapter != null) {
                mAdapter.setCurrClickPosition(currSelectTreePosition);
            }
        }
    }

    public String getInitId() {
        return initId;
    }

    /**
     * 在设置列表之前设置
     */
    public SelectTreeDialogInPageNew setInitId(String initId) {
        this.initId = initId;
        return this;
    }

    /**
     * A null bean is ignored; otherwise both the id and the bean are stored, and the bean wins in
     * setListData.
     */
    public SelectTreeDialogInPageNew setInitBean(TreeModel bean) {
        if (bean == null) {
            return this;
        }
        this.initId = bean.getOrgId();
        this.initBean = bean;
        return this;
    }

    /**
     * 清除所有的选中
     */
    public void clearAllSelect() {
        clearAllSelect(mTreeLinkedList);
    }

    /**
     * The adapter highlight is reset to -1 even when the list is empty. Selected flags are then
     * cleared recursively through every child list, collapsed or not.
     */
    public void clearAllSelect(Collection<? extends Node> currList) {
        if (mAdapter != null) {
            mAdapter.setCurrClickPosition(-1);
        }
        if (currList == null || currList.size() == 0) {
            return;
        }
        for (Node bean : currList) {
            bean.setSelected(false);
            if (bean.get_childrenList() != null && bean.get_childrenList().size() > 0) {
                clearAllSelect(bean.get_childrenList());
            }
        }
    }


    /**
     * Blank ids are ignored; an id that matches no node gives null, which the other overload also
     * ignores.
     */
    public void selectInitDepartment(String initRegionId) {
        if (TextUtils.isEmpty(initRegionId)) {
            return;
        }
        TreeModel target = getTargetBean(initRegionId, mTreeLinkedList);
        selectInitDepartment(target);
    }

    /**
     * 选中并展开目标部门
     */
    public void selectInitDepartment(TreeModel bean) {
        if (bean == null) {
            return;
        }
        //先找到各级的索引
        List<Integer> indexList = new ArrayList<>();
        boolean success = findIndexList(indexList, bean, mTreeLinkedList);
        L.i("SelectTreeDialogInPage---selectInitDepartment---success-->" + success);
        L.i("SelectTreeDialogInPage---selectInitDepartment---indexList-->" + indexList);
        if (success) {
            expendByIndexList(indexList);
            currSelectData = bean;
        }
    }

    /**
     * Walks the path, outermost entry first. Example: for [2,1,0], start at row 2. If it is
     * collapsed, expand it and step to 3, its first child; adding 1 gives row 4. Expand that and
     * step to 5; adding 0 gives 5. Because it is the last entry, no step follows, and row 5
     * becomes the selection. The target itself is expanded too when it has been collapsed.
     */
    private void expendByIndexList(List<Integer> indexList) {
        if (indexList.size() > 0) {
            if (mAdapter == null) {
                initAdapter();
            }

            // The arithmetic assumes an expanded node's k-th child sits k rows after the row that
            // follows it.
            int expandIndex = 0;
            for (int i = 0; i < indexList.size(); i++) {
                expandIndex += indexList.get(i);
                L.i("SelectTreeDialogInPage---initSelectDepartment---mTreeLinkedList.get(expandIndex)-->" + mTreeLinkedList.get(expandIndex));
                L.i("SelectTreeDialogInPage---initSelectDepartment---mTreeLinkedList.get(expandIndex).isExpand()-->" + mTreeLinkedList.get(expandIndex).isExpand());
                if (!mTreeLinkedList.get(expandIndex).isExpand()) {
                    mAdapter.expand(expandIndex);
                    if (i != indexList.size() - 1) {
                        expandIndex++;
                    }
                }
            }
            currSelectTreePosition = expandIndex;
            mAdapter.setCurrClickPosition(currSelectTreePosition);
            L.i("SelectTreeDialogInPage---initSelectDepartment---expandIndex-->" + expandIndex);
        }
    }

    //根据目标bean的id 找到所有list的index  //indexList从第一个到最后一个的index
    private boolean findIndexList(List<Integer> indexList, TreeModel target, LinkedList<TreeModel> listData) {
        TreeModel parent = (TreeModel) target.get_parent();
        L.i("SelectTreeDialogInPage---findIndexList---target-->" + target.getOrgName());
        L.i("SelectTreeDialogInPage---findIndexList---parent-->" + parent);
        if (parent == null || parent.isExpand()) {
            int index = getIndex(target, listData);
            if (index < 0) { //找不到了
                return false;
            }
            indexList.add(index);
            Collections.reverse(indexList);
            return true;
        } else {
            int indexInChild = getIndex(target, parent.get_childrenList());
            if (indexInChild == -1) {
                return false;
            }
            indexList.add(indexInChild);
            return findIndexList(indexList, parent, listData);
        }
    }

    /**
     * Linear scan comparing getId(); the first match wins, and -1 means absent.
     */
    private int getIndex(TreeModel target, List<TreeModel> listData) {
        for (int j = 0; j < listData.size(); j++) {
            TreeModel bean = listData.get(j);
            if (bean.getId() == target.getId()) {
                return j;
            }
        }
        return -1;
    }

    /**
     * Pre-order search of the whole tree by org id, ignoring expand state; the first match wins.
     * The id must not be null, since equals is called on it.
     */
    private TreeModel getTargetBean(String initRegionId, List<TreeModel> listData) {
        for (int i = 0; i < listData.size(); i++) {
            TreeModel bean = listData.get(i);
            if (initRegionId.equals(bean.getOrgId())) {
                return bean;
            }
            if (!bean.isLeaf()) {
                TreeModel target = getTargetBean(initRegionId, bean.get_childrenList());
                if (target != null) {
                    return target;
                }
            }
        }
        return null;
    }

    public boolean isNullData() {
        return mTreeLinkedList == null || mTreeLinkedList.size() == 0;
    }

    /**
     * Clearing the text with the delete button fires the watcher, which restores the tree. A click
     * on this view itself, outside its child views, hides the panel.
     */
    private void initListener() {
        ibtDeleteText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                etContent.setText("");
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchVisible(false);
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text restores the tree adapter, collapses everything and re-opens the path
                // to the selection. Non-empty text shows the search adapter.
                String keywords = charSequence.toString();
                if (keywords.length() == 0) {
                    ibtDeleteText.setVisibility(INVISIBLE);
                    if (recycler.getAdapter() != mAdapter) {
                        recycler.setAdapter(mAdapter);
                    }
                    if (currSelectData != null) {
                        if (mAdapter != null) {
                            mAdapter.collapseAll();
                        }
                        selectInitDepartment(currSelectData);
                    }
                    setTreeListAdapter();
                } else {
                    ibtDeleteText.setVisibility(VISIBLE);
                    // On the first keystroke mSearchAdapter is still null; the search call below
                    // builds and attaches it.
                    if (recycler.getAdapter() != mSearchAdapter) {
                        recycler.setAdapter(mSearchAdapter);
                    }
                }
                //keywords为空也去调用search 清除之前的数据
                search(keywords);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The old matches are dropped first. For empty keywords, the search adapter is not refreshed
     * here.
     */
    private void search(String keywords) {
        mSearchList.clear();
        if(TextUtils.isEmpty(keywords)) return;
        fillSearchList(mTreeLinkedList, keywords, mSearchList);
        setSearchAdapter(mSearchList);
    }

    /**
     * Case-sensitive substring match on get_label(). Matches go into the mSearchList field, which
     * is also the list the only caller passes in. Only collapsed nodes are descended into.
     */
    private void fillSearchList(List<? extends Node> listData, String keywords, List<TreeModel> searchList) {
        if (listData == null) {
            return;
        }
        for (Node bean : listData) {
            if (bean.get_label().contains(keywords)) {
                mSearchList.add((TreeModel) bean);
            }
            if (!bean.isExpand()) {
                fillSearchList(bean.get_childrenList(), keywords, searchList);
            }
        }
    }

    /**
     * The first call creates the adapter bound to the given list, adds the divider and attaches
     * it. Later calls only refresh it. Rows show getOrgName(), highlighted when selected. A click
     * on a result clears the tree adapter's selection and selects the match.
     * currSelectTreePosition is left unchanged, so the callback receives the last tree position.
     */
    private void setSearchAdapter(List<TreeModel> list) {
        if (mSearchAdapter == null) {
            mSearchAdapter = new BaseQuickAdapter<TreeModel, BaseViewHolder>(R.layout.item_search_org, list) {
                @Override
                protected void convert(BaseViewHolder helper, TreeModel item) {
                    helper.setText(R.id.tv, item.getOrgName());
                    helper.setTextColor(R.id.tv, Utils.getColor(item.isSelected() ? R.color.colorThemeHighted : R.color.colorTextFirst));
                }
            };
            mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (isOnlySelectDevice) {
                        if (mSearchList.get(position).getDevice() == 0) {
                            return;
                        }
                    }
                    if (mAdapter != null) {
                        mAdapter.clearSelect();
                    }
                    currSelectData = mSearchList.get(position);
                    currSelectData.setSelected(true);
                    updateSelectInfo(currSelectData);
                    requestDataWhileParamChanged();
                    switchVisible(false);
                }
            });
            Utils.addDividerLine(recycler);
            recycler.setLayoutManager(new LinearLayoutManager(mContext));
            recycler.setAdapter(mSearchAdapter);
        } else {
            mSearchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Static pre-order search for the first node with a nonzero permission flag, including
     * children of collapsed nodes. Returns null for a null or empty list or when none is
     * permitted.
     */
    public static TreeModel getFirstEnableOrg(List<TreeModel> listData) {
        if (listData == null || listData.size() == 0) {
            return null;
        }
        for (TreeModel tree : listData) {
            if(tree.getPermissionFlag() != 0){
                return tree;
            }
            TreeModel targetTree = getFirstEnableOrg(tree.get_childrenList());
            if (targetTree != null) {
                return targetTree;
            }
        }
        return null;
    }

    /**
     * Each constructor calls init, so every inflation path gets the same layout and listeners.
     */
    public SelectTreeDialogInPageNew(Context context) {
        super(context);
        init(context);
    }

    public SelectTreeDialogInPageNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SelectTreeDialogInPageNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SelectTreeDialogInPageNew(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    //更新所有的部门数量
    public void updateDeviceCount(Map<String, Integer> curMountMap) {
        if (curMountMap == null) {
            return;
        }
        if(mTreeLinkedList == null){
            return;
        }
        updateCount(curMountMap, mTreeLinkedList);
        setTreeListAdapter();
        updateSelectInfo(currSelectData);
    }


    /**
     * Copies counts by org id from another tree. When ids repeat, the later node wins, since
     * HashMap.put replaces the value. The given list must be non-null.
     */
    public void updateDeviceCount(List<TreeModel> list) {
        if (mTreeLinkedList == null) {
            return;
        }
        Map<String, Integer> countMap = new HashMap<>();
        fillCountMap(countMap, list);
        updateCount(countMap, mTreeLinkedList);
        setTreeListAdapter();
        updateSelectInfo(currSelectData);
    }

    /**
     * Recurses through every non-leaf node, expanded or not.
     */
    private void updateCount(Map<String, Integer> countMap, List<TreeModel> children) {
        for(TreeModel node : children){
            Integer count = countMap.get(node.getOrgId());
            node.setDeviceCount(count == null?0:count);
            if(!node.isLeaf()){
                updateCount(countMap, node.get_childrenList());
            }
        }
    }

    private void fillCountMap(Map<String, Integer> countMap, List<TreeModel> children) {
        for(TreeModel node : children){
            countMap.put(node.getOrgId(), node.getDeviceCount());
            if(!node.isLeaf()){
                fillCountMap(countMap, node.get_childrenList());
            }
        }
    }

    /**
     * No-op until the tree adapter exists.
     */
    public void collapseAll() {
        if(mAdapter != null){
            mAdapter.collapseAll();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * notifyNewData fires after a user picks a row; onVisiableChanged fires on every show or hide
     * request.
     */
    public interface CallBack {
        void notifyNewData(TreeModel currSelectData, int currSelectTreePosition);
        void onVisiableChanged(boolean visible);
    }
}
