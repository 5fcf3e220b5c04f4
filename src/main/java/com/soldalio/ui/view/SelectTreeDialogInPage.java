/*
 * Shows an organization tree as a drop-down panel inside a page and lets the user pick one node,
 * copying the pick into an external TextView and reporting it to a CallBack. setListData fills the
 * list that NodeTreeRecyclerAdapter displays and chooses the initial node, expanding collapsed
 * ancestors so that node has a row. Tree clicks, search-result clicks and the show/hide toggles
 * then all read and write currSelectData and currSelectTreePosition. When search is on, the same
 * RecyclerView swaps between the tree adapter and a flat BaseQuickAdapter of label matches.
 * setInitBean and setInitId must run before setListData to shape the initial choice.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.model.device.TreeListBean;
import com.soldalio.ui.view.treeview.Node;
import com.soldalio.ui.view.treeview.NodeTreeRecyclerAdapter;
import com.soldalio.utils.L;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 单选组织树, 用于选择组织结构中的某一个节点
 */
public class SelectTreeDialogInPage extends LinearLayout {

    private Context mContext;

    private RecyclerView recycler;

    private NodeTreeRecyclerAdapter mAdapter;

    /**
     * Rows shown by the tree adapter; click positions and currSelectTreePosition index straight
     * into this list, and expendByIndexList reads it again after each expansion.
     */
    private LinkedList<TreeListBean> mTreeLinkedList = new LinkedList<>();

    /**
     * Search results; the search adapter is created over this list object, so search clears and
     * refills it in place instead of replacing it.
     */
    private ArrayList<TreeListBean> mSearchList = new ArrayList<>();

    /**
     * Held weakly so this view does not keep the page's label alive; updateTextView skips the
     * write once it is gone.
     */
    private WeakReference<TextView> tvCurrSelectWeakView;

    private WeakReference<View> triangleView;

    /**
     * Row in mTreeLinkedList that is currently highlighted; setTreeListAdapter scrolls so it sits
     * two rows below the top.
     */
    private int currSelectTreePosition = 0;

    /**
     * The chosen node, or null when none; the getters report empty strings in that case.
     */
    private TreeListBean currSelectData;

    /**
     * Preset selection consumed by setListData; initBean wins over initId when both are set.
     */
    private String initId = "";

    private TreeListBean initBean;

    /**
     * When true, nodes whose device state is 0 cannot be picked, either in the tree or in the
     * search results.
     */
    private boolean isOnlySelectDevice = false;

    private EditText etContent;

    private ImageButton ibtDeleteText;

    private View layoutSearch;

    private boolean isShowSearch = false;

    private BaseQuickAdapter mSearchAdapter;

    public SelectTreeDialogInPage(Context context) {
        super(context);
        init(context);
    }

    public SelectTreeDialogInPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SelectTreeDialogInPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SelectTreeDialogInPage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflates the layout and wires the search box, clear button and own click handler; the tree
     * adapter is built later, once data arrives.
     */
    private void init(Context context) {
        L.i("SelectTreeDialogInPage---init---");
        mContext = context;
        // With attachToRoot true, inflate returns this layout itself, so the lookups below search
        // this view's children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_item_select_in_page, this, true);
        recycler = inflate.findViewById(R.id.recycler_list);
        etContent = inflate.findViewById(R.id.et_content);
        layoutSearch = inflate.findViewById(R.id.layout_search);
        ibtDeleteText = inflate.findViewById(R.id.ibt_delete_text);
        initListener();
    }

    /**
     * 是否只能选择设备
     */
    public SelectTreeDialogInPage setOnlySelectDevice(boolean onlySelectDevice) {
        isOnlySelectDevice = onlySelectDevice;
        return this;
    }

    /**
     * 是否开启搜索功能
     */
    public SelectTreeDialogInPage setShowSearch(boolean showSearch) {
        isShowSearch = showSearch;
        // Hiding the bar does not clear mSearchList; switchVisible only looks at that list while
        // search is on.
        layoutSearch.setVisibility(isShowSearch ? VISIBLE : GONE);
        return this;
    }

    /**
     * Defaults to the cached-id logic, so a preset initBean or initId is honoured whenever
     * isUsePageTitleData is false.
     */
    public void setListData(LinkedList<TreeListBean> mTreeList, boolean isUsePageTitleData) {
        setListData(mTreeList, isUsePageTitleData, true);
    }

    /**
     * 给树形菜单提供数据
     *
     * @param mTreeLinkedList        树形菜单bean
     * @param isUsePageTitleData     是否默认选中第一个设备
     * @param isUsePageCachedIdLogic 是否使用页面缓存（初始化选择上次选择设备）的逻辑
     */
    public void setListData(LinkedList<TreeListBean> mTreeLinkedList, boolean isUsePageTitleData,
                            boolean isUsePageCachedIdLogic) {
        this.mTreeLinkedList = mTreeLinkedList;
        L.i("SelectTreeDialogInPage---setListData---" + "mTreeLinkedList.size():" + (this.mTreeLinkedList == null ? 0 : this.mTreeLinkedList.size()));
        // Selection is reset first, so every path below ends with either a fresh choice or null.
        currSelectData = null;
        // With no rows the label is blanked and the method stops before touching any adapter.
        if (mTreeLinkedList == null || mTreeLinkedList.size() <= 0) {
            updateTextView("");
            return;
        }
        // Title-data mode picks the first device found, marks it and expands its ancestors;
        // currSelectData stays null if selectInitDepartment cannot locate it.
        if (isUsePageTitleData) {
            TreeListBean treeListBean = findFirstDeviceBean(this.mTreeLinkedList);
            if (treeListBean != null) {
                treeListBean.setSelected(true);
                selectInitDepartment(treeListBean);
                updateTextView(treeListBean.getName());
            } else {
                updateTextView("");
            }
            return;
        } else {
            TreeListBean targetBean = null;
            // Resolves the preset: the stored bean when given, otherwise a depth-first lookup by
            // orgId over the whole tree.
            if (!TextUtils.isEmpty(initId) || initBean != null) {
                // 优先使用 bean 来确定初始选中状态
                if (initBean != null) {
                    targetBean = initBean;
                } else {
                    targetBean = getTargetBean(initId, this.mTreeLinkedList);
                }
            }
            if (isUsePageCachedIdLogic) {
                // 取出无权限则取第一个有权限的 org
                if (targetBean != null && !"0".equals(targetBean.getPermissionFlag())) {
                    targetBean.setSelected(true);
                    selectInitDepartment(targetBean);
                } else {
                    L.i("SelectTreeDialogInPage---setListData---SelectPermission");
                    currSelectData = getFirstEnableOrg(this.mTreeLinkedList);
                    if (currSelectData != null) {
                        currSelectData.setSelected(true);
                        selectInitDepartment(currSelectData);
                    }
                }
            }
            // Reached when cached-id logic is off or found nothing: the top row, position 0,
            // becomes the selection.
            if (currSelectData == null) {
                currSelectTreePosition = 0;
                currSelectData = this.mTreeLinkedList.get(currSelectTreePosition);
            }
            currSelectData.setSelected(true);
            // 初始化完毕, 更新 treeView
            if (mAdapter == null) {
                initAdapter();
            }
            updateTextView(currSelectData.getName());
        }

    }

    private void updateTextView(String name) {
        if (this.tvCurrSelectWeakView != null && this.tvCurrSelectWeakView.get() != null) {
            tvCurrSelectWeakView.get().setText(name);
        }
    }

    /**
     * 给树形菜单提供数据，
     */
    public void setListData(LinkedList<TreeListBean> mTreeList) {
        // Device-only mode doubles as title-data mode here, so it preselects the first device;
        // otherwise the cached-id path runs.
        setListData(mTreeList, isOnlySelectDevice);
    }

    /**
     * Depth-first search for the first node with device state 1, checking each node before its
     * children; it only descends into collapsed nodes, so children of expanded nodes are reached
     * only when they are entries of the list itself.
     */
    private TreeListBean findFirstDeviceBean(LinkedList<TreeListBean> deviceList) {
        if (deviceList != null && deviceList.size() > 0) {
            for (TreeListBean treeListBean : deviceList) {
                if (1 == treeListBean.getDeviceState()) {
                    return treeListBean;
                }
                if (!treeListBean.isExpand()) {
                    // 未展开的节点递归查找其子节点
                    LinkedList<TreeListBean> children = new LinkedList<>();
                    // Children are copied into a LinkedList because the recursion takes that type.
                    children.addAll((List<TreeListBean>) treeListBean.get_childrenList());
                    TreeListBean temp = findFirstDeviceBean(children);
                    if (temp != null) {
                        return temp;
                    }
                }
            }
        }
        return null;
    }

    public SelectTreeDialogInPage setTextView(TextView textView) {
        tvCurrSelectWeakView = new WeakReference<>(textView);
        return this;
    }

    public SelectTreeDialogInPage setTriangleView(View triangleView) {
        this.triangleView = new WeakReference<>(triangleView);
        return this;
    }

    public SelectTreeDialogInPage setClickView(View clickView) {
        // Each tap on the given view toggles the panel between shown and hidden.
        clickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SelectTreeDialogInPage.this.getVisibility() == VISIBLE) {
                    switchVisible(false);
                } else {
                    switchVisible(true);
                }
            }
        });
        return this;
    }

    public void show() {
        switchVisible(true);
    }

    public void hide() {
        switchVisible(false);
    }

    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }

    private void switchVisible(boolean b) {
        // The callback hears the new state before the visibility actually changes.
        if (mCallBack != null) {
            mCallBack.onVisiableChanged(b);
        }
        if (b) {
            setVisibility(VISIBLE);
            if (isShowSearch) {
                // Leftover results from an unfinished search keep the results list on screen; with
                // none, the tree adapter is reattached after re-expanding down to the current
                // selection, so that row exists and is highlighted.
                if (mSearchList.size() > 0) {
                    if (mSearchAdapter != null) {
                        if (recycler.getAdapter() != mSearchAdapter) {
                            recycler.setAdapter(mSearchAdapter);
                        }
                    }
                    setSearchAdapter(mSearchList);
                } else {
                    if (mAdapter != null && recycler.getAdapter() != mAdapter) {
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
                // Rotates the arrow view to match the open or closed state.
                Utils.rotatePic(triangleView.get(), true);
            }
        } else {
            setVisibility(GONE);
            if (triangleView != null) {
                Utils.rotatePic(triangleView.get(), false);
            }
        }
    }

    /**
     * 根据当前选中位置适配树
     */
    private void setTreeListAdapter() {
        if (mTreeLinkedList == null || mTreeLinkedList.size() == 0) {
            return;
        }
        // Creates the tree adapter on first use, otherwise refreshes the existing one.
        if (mAdapter == null) {
            initAdapter();
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // Keeps the selection two rows below the top: position 5 scrolls to row 3 with zero
        // offset, while positions 0 and 1 leave the scroll alone. The cast holds because both
        // adapter setup paths install a LinearLayoutManager.
        if (currSelectTreePosition - 2 >= 0) {
            ((LinearLayoutManager) recycler.getLayoutManager()).scrollToPositionWithOffset(currSelectTreePosition - 2, 0);
        }
    }

    /**
     * Builds the tree adapter over the current mTreeLinkedList and installs it with a linear
     * layout and divider lines.
     */
    private void initAdapter() {
        // 创建适配器
        mAdapter = new NodeTreeRecyclerAdapter(App.context, mTreeLinkedList);
        // 设置点击事件
        mAdapter.setOnItemClickListener(new NodeTreeRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                L.i("SelectTreeDialogInPage---treeView---onItemClick-->" + position);
                // 权限判断
                if ("0".equals(mTreeLinkedList.get(position).getPermissionFlag())) {
                    // 无权限
                    ToastUtils.showCustomToast(App.context.getResources().getString(R.string.no_permission_about_this_org));
                    return;
                }
                // In device-only mode, rows with device state 0 are ignored silently.
                if (isOnlySelectDevice && mTreeLinkedList.get(position).getDeviceState() == 0) {
                    return;
                }
                // An accepted click moves the highlight, updates the label, notifies the callback
                // and closes the panel, in that order.
                currSelectTreePosition = position;
                if (mAdapter != null) {
                    mAdapter.setCurrClickPosition(currSelectTreePosition);
                }
                currSelectData = mTreeLinkedList.get(position);
                updateTextView(currSelectData.getName());
                requestDataWhileParamChanged();
                switchVisible(false);
            }
        });
        // 分割线
        Utils.addDividerLine(recycler);
        recycler.setLayoutManager(new LinearLayoutManager(App.context));
        recycler.setAdapter(mAdapter);
    }


    /**
     * Expands the top row only when the selection is at position 0 and that row has children and
     * is still collapsed; each guard returns early otherwise.
     */
    private void expandTreeFirstLine() {
        if (currSelectTreePosition != 0) {
            return;
        }
        if (mTreeLinkedList == null || mTreeLinkedList.size() <= 0) {
            return;
        }
        if (mTreeLinkedList.get(0) == null) {
            return;
        }
        if (mTreeLinkedList.get(0).get_childrenList() == null || mTreeLinkedList.get(0).get_childrenList().size() <= 0) {
            return;
        }
        if (mTreeLinkedList.get(0).isExpand()) {
            return;
        }
        mAdapter.expandOrCollapse(currSelectTreePosition);
    }

    public TreeListBean getCurrSelectData() {
        return currSelectData;
    }

    public String getCurrSelectId() {
        // Returns an empty string, not null, when nothing is selected; the name and permission
        // flag getters do the same.
        return currSelectData == null ? "" : currSelectData.getOrgId();
    }

    public String getCurrSelectName() {
        return currSelectData == null ? "" : currSelectData.getName();
    }

    public String getCurrSelectPermissionFlag() {
        return currSelectData == null ? "" : currSelectData.getPermissionFlag();
    }

    /**
     * Forwards the selection only when both a callback and a selection exist; the position passed
     * is whatever currSelectTreePosition holds at that moment.
     */
    private void requestDataWhileParamChanged() {
        if (mCallBack == null) {
            return;
        }
        if (this.currSelectData == null) {
            return;
        }
        mCallBack.notifyNewData(currSelectData, currSelectTreePosition);
    }

    private CallBack mCallBack;

    public SelectTreeDialogInPage setmCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
        return this;
    }

    public void setCurrSelectTreePosition(int currSelectTreePosition) {
        // Only stores the value; neither the label nor the adapter highlight is touched.
        this.currSelectTreePosition = currSelectTreePosition;
    }

    public void setCurrSelectData(TreeListBean currSelectData) {
        // Only stores the bean; the label and the tree highlight are left as they are.
        this.currSelectData = currSelectData;
    }

    /**
     * 根据传入的条件 默认选中对应的点击 item
     *
     * @param initPosition 对应的树形结构的位置
     * @param bean         对应的树形结构内容
     */
    public void setInitSelectData(int initPosition, TreeListBean bean) {
        if (bean == null) {
            return;
        }
        // The bean becomes the selection and the label changes even when the position check below
        // fails.
        this.currSelectData = bean;
        updateTextView(bean.getName());
        if (mTreeLinkedList == null || mTreeLinkedList.size() == 0) {
            return;
        }
        // The highlight moves only when the row at initPosition has the same orgId: with
        // initPosition 4 and matching ids, row 4 is highlighted and currSelectTreePosition becomes
        // 4, while an out-of-range position or a mismatch leaves both unchanged.
        if (mTreeLinkedList.size() > initPosition) {
            String orgId = mTreeLinkedList.get(initPosition).getOrgId();
            if (!TextUtils.isEmpty(orgId)) {
                if (orgId.equals(bean.getOrgId())) {
                    currSelectTreePosition = initPosition;
                    if (mAdapter != null)
                        mAdapter.setCurrClickPosition(initPosition);
                    return;
                }
            }
        }
    }

    public String getInitId() {
        return initId;
    }

    public SelectTreeDialogInPage setInitId(String initId) {
        this.initId = initId;
        return this;
    }

    public SelectTreeDialogInPage setInitBean(TreeListBean initBean) {
        // A null bean is ignored; otherwise initId is synced to its orgId, though setListData
        // prefers the bean itself.
        if (initBean == null) {
            return this;
        }
        this.initId = initBean.getOrgId();
        this.initBean = initBean;
        return this;
    }


    public void clearAllSelect() {
        clearAllSelect(mTreeLinkedList);
    }


    /**
     * Clears the adapter highlight first, even for an empty list, then unmarks every node and all
     * of its descendants recursively.
     */
    public void clearAllSelect(Collection<? extends Node> list) {
        if (mAdapter != null) {
            mAdapter.setCurrClickPosition(-1);
        }
        if (list == null || list.size() == 0) {
            return;
        }
        for (Node node : list) {
            node.setSelected(false);
            if (node.get_childrenList() != null && node.get_childrenList().size() > 0) {
                clearAllSelect(node.get_childrenList());
            }
        }
    }

    /**
     * Resolves the id through the depth-first orgId lookup before selecting; an empty id does
     * nothing.
     */
    private void selectInitDepartment(String id) {
        if (!TextUtils.isEmpty(id)) {
            selectInitDepartment(getTargetBean(id, mTreeLinkedList));
        }
    }

    /**
     * Expands each collapsed ancestor of the target so it gets a row, highlights that row and
     * makes the target the selection; if the target cannot be located, nothing changes.
     */
    public void selectInitDepartment(TreeListBean target) {
        if (target == null) {
            return;
        }
        // 找到目标 treebean 然后展开其上所有节点
        List<Integer> indexList = new ArrayList<>();
        boolean success = findIndexList(indexList, target, mTreeLinkedList);
        L.i("SelectTreeDialogInPage---selectInitDepartment---success-->" + success);
        L.i("SelectTreeDialogInPage---selectInitDepartment---indexList-->" + indexList);
        if (success) {
            expendByIndexList(indexList);
            currSelectData = target;
        }
    }

    /**
     * Turns the path from findIndexList into row positions: each collapsed node is expanded and,
     * unless it is the last step, the position moves one past it before the next child offset is
     * added. With path [3, 2], row 3 is expanded, the position becomes 4 and then 6, and 6 becomes
     * currSelectTreePosition. The last node is also expanded if collapsed, since the check covers
     * every step.
     */
    private void expendByIndexList(List<Integer> indexList) {
        if (indexList.size() > 0) {
            // Building the adapter here makes expandOrCollapse available even when a selection is
            // made before the first show.
            if (mAdapter == null) {
                initAdapter();
            }
            int expandIndex = 0;
            for (int index = 0; index < indexList.size(); index++) {
                expandIndex += indexList.get(index);
                if (!mTreeLinkedList.get(expandIndex).isExpand()) {
                    // 原先并非展开的话, 调用 expand 方法完成展开
                    mAdapter.expandOrCollapse(expandIndex);
                    // 如果并非最后一个节点, 则自增 index 以展开下一个节点
                    if (index != indexList.size() - 1) {
                        expandIndex += 1;
                    }
                }
            }
            currSelectTreePosition = expandIndex;
            mAdapter.setCurrClickPosition(currSelectTreePosition);
            L.i("SelectTreeDialogInPage---initSelectDepartment---expandIndex-->" + expandIndex);
        }
    }

    /**
     * Builds the path from the top down to the target. While the parent is collapsed, it records
     * the target's offset among the parent's children and climbs. At the first node whose parent
     * is expanded or absent, it records that node's row in mTreeList and reverses the list. A
     * target at offset 2 under a collapsed node sitting at row 3 yields [3, 2]. Returns false when
     * any lookup fails.
     */
    private boolean findIndexList(List<Integer> indexList, TreeListBean target, LinkedList<TreeListBean> mTreeList) {
        TreeListBean parent = (TreeListBean) target.get_parent();
        L.i("SelectTreeDialogInPage---findIndexList---target-->" + target.getName());
        L.i("SelectTreeDialogInPage---findIndexList---parent-->" + parent);
        if (parent == null || parent.isExpand()) {
            // 父节点已展开 / 父节点不存在 -> 在树的根节点直接查找
            int index = getIndex(target, mTreeList);
            if (index < 0) {
                return false;
            }
            indexList.add(index);
            // 反转 list, 以便后面展开相同顺序展开节点
            Collections.reverse(indexList);
            return true;
        } else {
            // 父节点尚未展开 -> 在其兄弟节点中查找
            int index = getIndex(target, (List<TreeListBean>) parent.get_childrenList());
            if (index == -1) {
                return false;
            }
            indexList.add(index);
            // 递归查找父节点的下标
            return findIndexList(indexList, parent, mTreeList);
        }
    }

    /**
     * Linear scan matching on getId(); returns -1 when absent.
     */
    private int getIndex(TreeListBean target, List<TreeListBean> parentList) {
        for (int i = 0; i < parentList.size(); i++) {
            if (parentList.get(i).getId() == target.getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Preorder depth-first search by orgId through the children of every non-leaf node, expanded
     * or not; the first match wins.
     */
    private TreeListBean getTargetBean(String initId, List<TreeListBean> allBeans) {
        for (TreeListBean bean : allBeans) {
            if (initId.equals(bean.getOrgId())) {
                return bean;
            }
            if (!bean.isLeaf()) {
                bean = getTargetBean(initId, (List<TreeListBean>) bean.get_childrenList());
                if (bean != null) {
                    return bean;
                }
            }
        }
        return null;
    }

    public boolean isNullData() {
        return (mTreeLinkedList == null || mTreeLinkedList.size() == 0) ? true : false;
    }

    /**
     * Listener for picks and for the panel opening or closing.
     */
    public interface CallBack {
        void notifyNewData(TreeListBean cureSnBean, int currSelectTreePosition);

        void onVisiableChanged(boolean visible);
    }

    private void initListener() {
        ibtDeleteText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text goes through the watcher below, which restores the tree view.
                etContent.setText("");
            }
        });
        // A tap that reaches this layout itself closes the panel.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String keyword = s.toString();
                // An emptied box returns to the tree: the tree is collapsed and re-expanded down
                // to the current selection, so its row is highlighted and scrolled into view.
                if (keyword.length() == 0) {
                    ibtDeleteText.setVisibility(INVISIBLE);
                    if (recycler.getAdapter() != mAdapter) {
                        recycler.setAdapter(mAdapter);
                    }
                    if (currSelectData != null) {
                        if (mAdapter != null) mAdapter.collapseAll();
                        selectInitDepartment(currSelectData);
                    }
                    setTreeListAdapter();
                } else {
                    ibtDeleteText.setVisibility(VISIBLE);
                    // If the search adapter does not exist yet, setSearchAdapter creates and
                    // installs it during the search call below.
                    if (recycler.getAdapter() != mSearchAdapter) {
                        recycler.setAdapter(mSearchAdapter);
                    }
                }
                // Runs for both branches; an empty keyword only clears the previous results.
                search(keyword);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void search(String s) {
        mSearchList.clear();
        if (TextUtils.isEmpty(s)) {
            return;
        }
        fillSearchList(mTreeLinkedList, s, mSearchList);
        setSearchAdapter(mSearchList);
    }

    /**
     * Collects, in preorder, nodes whose label contains the keyword, with String.contains so
     * matching is case-sensitive. Like findFirstDeviceBean, it only descends into collapsed nodes.
     * Matches go into mSearchList, which is the list search passes in.
     */
    private void fillSearchList(List<? extends Node> nodeList, String keyword, List<TreeListBean> searchList) {
        if (nodeList == null) {
            return;
        }
        for (Node node : nodeList) {
            if (node.get_label().contains(keyword)) {
                mSearchList.add((TreeListBean) node);
            }
            if (!node.isExpand()) {
                fillSearchList(node.get_childrenList(), keyword, searchList);
            }
        }
    }

    private void setSearchAdapter(List<TreeListBean> searchList) {
        // Created once and bound to the given list, so later calls only refresh it; rows whose
        // node is marked selected get the highlight colour.
        if (mSearchAdapter == null) {
            mSearchAdapter = new BaseQuickAdapter<TreeListBean, BaseViewHolder>(R.layout.item_search_org, searchList) {
                @Override
                protected void convert(BaseViewHolder holder, TreeListBean item) {
                    holder.setText(R.id.tv, item.getName());
                    holder.setTextColor(R.id.tv, Utils.getColor(item.isSelected() ? R.color.colorThemeHighted : R.color.colorTextFirst));
                }
            };
            mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Device-only mode ignores rows with device state 0. An accepted pick clears
                    // the tree adapter's selection, marks this node, updates the label, notifies
                    // the callback and closes the panel; currSelectTreePosition is left unchanged.
                    if (isOnlySelectDevice && SelectTreeDialogInPage.this.mSearchList.get(position).getDeviceState() == 0) {
                        return;
                    }
                    if (mAdapter != null) {
                        mAdapter.clearSelect();
                    }
                    currSelectData = SelectTreeDialogInPage.this.mSearchList.get(position);
                    currSelectData.setSelected(true);
                    updateTextView(currSelectData.getName());
                    requestDataWhileParamChanged();
                    switchVisible(false);
                }
            });
            // 分割线
            Utils.addDividerLine(recycler);
            recycler.setLayoutManager(new LinearLayoutManager(mContext));
            recycler.setAdapter(mSearchAdapter);
        } else {
            mSearchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Preorder search over the whole tree, expanded or not, for the first node whose permission
     * flag is not "0", so a null flag counts as permitted. Returns null for a null or empty list,
     * or when every node is flagged "0".
     */
    public static TreeListBean getFirstEnableOrg(List<TreeListBean> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        for (TreeListBean treeListBean : list) {
            if (!"0".equals(treeListBean.getPermissionFlag())) {
                return treeListBean;
            }
            // 递归查找
            treeListBean = getFirstEnableOrg((List<TreeListBean>) treeListBean.get_childrenList());
            if (treeListBean != null) {
                return treeListBean;
            }
        }
        return null;
    }

}
