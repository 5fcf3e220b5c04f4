/*
 * Shows a bottom dialog for picking one organization from a tree of TreeModel nodes, one level at
 * a time. The lower list shows the children of the current node, and the upper horizontal strip
 * shows the names along the selected path as breadcrumbs. The chosen path is kept in two places:
 * the isSelected flag on each node of the caller's list, which is changed in place, and
 * mSelectIndexList, which holds the row index entered at each level. On confirm, the listener
 * receives the selected names joined by ">" and the ids joined by ",".
 */
package com.soldalio.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.databinding.DialogOrgnazitionSelectBinding;
import com.soldalio.model.common.TreeModel;
import com.soldalio.ui.view.basedialog.BaseDialog;
import com.soldalio.ui.view.basedialog.Gravitys;
import com.soldalio.utils.L;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrgSelectDialog extends BaseDialog<DialogOrgnazitionSelectBinding> {

    private ClickViewListener clickViewListener;
    private BaseQuickAdapter<TreeModel, BaseViewHolder> orgListAdapter;
    private BaseQuickAdapter<String, BaseViewHolder> orgTitleAdapter;

    /**
     * Scratch buffers that getOrgInfoByType fills on every walk. Each walk fills both buffers,
     * whatever type is asked for, and getOrgStr then reads one of them.
     */
    private StringBuilder selectContentBuilder = new StringBuilder();
    private StringBuilder selectOrgIdBuilder = new StringBuilder();
    /**
     * Selectors passed to getOrgInfoByType and getOrgStr to choose the name path or the id path.
     */
    int ORG_NAME = 0x0001, ORG_CODE = 0x0002;
    /**
     * Index path of entered nodes: entry k is the row opened at depth k. Leaf rows that are only
     * selected are not added here.
     */
    private List<Integer> mSelectIndexList = new ArrayList<>();
    /**
     * True when the next getOrgInfoByType call starts a new walk and must empty both builders
     * first. getOrgStr sets it back to true.
     */
    boolean firstQuery = true;
    private List<TreeModel> mTreeModelList;

    public OrgSelectDialog(Context context, List<TreeModel> treeModelList, ClickViewListener clickViewListener) {
        super(context, R.layout.dialog_orgnazition_select, null);
        // The binding is first used after getView(), and initView runs last, after the list and
        // listener are stored.
        getView();
        mTreeModelList = treeModelList;
        this.clickViewListener = clickViewListener;
        mViewDataBinding.btCancel.setOnClickListener(v -> cancel());
        // Without a listener, the confirm button does nothing and the dialog stays open.
        mViewDataBinding.btEnsure.setOnClickListener(v -> {
            if (null != this.clickViewListener) {
                this.clickViewListener.switchSuccess(getOrgInfoByType(treeModelList, ORG_NAME), getOrgInfoByType(treeModelList, ORG_CODE));
                cancel();
            }
        });
        setRemoveBgTransparency(false);
        setGravity(Gravitys.BOTTOM);
        initView();
    }

    // 沿选中路径逐级拼接组织名称（">"分隔）和组织id（","分隔）
    private String getOrgInfoByType(List<TreeModel> treeModelList, int type) {
        TreeModel treeModel;
        // Follows the first selected node at each level. Example: root A (id 1, flag 1) is
        // selected and its child B (id 2, no children) is selected, so the buffers become "A>B>"
        // and "1,2,".
        for (int i = 0; i < treeModelList.size(); i++) {
            TreeModel treeModel1 = treeModelList.get(i);
            if (treeModel1.isSelected()) {
                treeModel = treeModel1;
                // Only the outermost call resets the buffers, so recursive calls keep appending to
                // the same path.
                if (firstQuery) {
                    selectContentBuilder = new StringBuilder();
                    selectOrgIdBuilder = new StringBuilder();
                    firstQuery = false;
                }

                selectContentBuilder.append(treeModel.getOrgName()).append(">");
                selectOrgIdBuilder.append(treeModel.getId()).append(",");

                if (null == treeModel || null == treeModel.getChildren() || treeModel.getChildren().isEmpty()) {
                    break;
                }

                // The walk goes into the children only when flag is 1. A node with another flag
                // ends the path, even if it has children.
                if (treeModel.getFlag() == 1) {
                    getOrgInfoByType(treeModel.getChildren(), type);
                    break;
                } else {
                    break;
                }
            }
        }

        // A nested call also runs getOrgStr, but it only trims a copy and resets firstQuery, so
        // the outer return still sees the full buffers.
        return getOrgStr(type);
    }

    /**
     * Drops the last separator, so "A>B>" gives "A>B" and "1,2," gives "1,2". Empty buffers give
     * an empty string, and any other type gives null.
     */
    private String getOrgStr(int type) {
        int findIndex;
        String result = null;
        if (ORG_NAME == type) {
            findIndex = selectContentBuilder.toString().lastIndexOf(">");
            if (findIndex != -1) {
                result = selectContentBuilder.substring(0, findIndex);
            } else {
                result = selectContentBuilder.toString();
            }
        } else if (ORG_CODE == type) {
            findIndex = selectOrgIdBuilder.toString().lastIndexOf(",");
            if (findIndex != -1) {
                result = selectOrgIdBuilder.substring(0, findIndex);
            } else {
                result = selectOrgIdBuilder.toString();
            }
        }
        // Marks the walk as finished, so the next getOrgInfoByType starts from empty buffers.
        firstQuery = true;
        return result;
    }

    /**
     * Recursion state shared between calls of getListByLevel. Callers pass flag true to reset it.
     */
    int level = 0;
    List<TreeModel> children = null;

    // 按已选下标逐级向下查找，返回第endLevel级的子组织列表，并清除更深层级的选中状态
    private List<TreeModel> getListByLevel(List<TreeModel> treeModel, int endLevel, boolean flag) {
        if (flag) {
            level = 0;
            children = null;
        }
        // Requires mSelectIndexList to hold an entry for every level reached, and requires
        // endLevel to be at least 1.
        int index = mSelectIndexList.get(level);
        if (treeModel.size() > index) {
            TreeModel tm = treeModel.get(index);
            // When the node on the path has no children, the method returns whatever children
            // holds. At the top level this is null.
            if (null == tm || null == tm.getChildren() || tm.getChildren().isEmpty()) {
                return children;
            }
            if (tm.getFlag() == 1) {
                List<TreeModel> treeModels = tm.getChildren();
                if (level + 1 >= endLevel) {

                    // Going back to a shallower level drops the deeper path. Example: path [0,2]
                    // with endLevel 1 deselects the nodes below root 0 and trims the path to [0].
                    if (!mSelectIndexList.isEmpty() && endLevel < mSelectIndexList.size()) {
                        clearResourceData(mTreeModelList, endLevel, true);
                        if (mSelectIndexList.size() > endLevel) {
                            for (int i = mSelectIndexList.size() - 1; i >= endLevel; i--) {
                                mSelectIndexList.remove(i);
                            }
                        }
                    }
                    // An empty child list is returned as null, so callers only need to check for
                    // null.
                    return children = null == treeModels ? null : treeModels.isEmpty() ? null : treeModels;
                } else {
                    level++;
                    // The result of the deeper call is not used directly. It comes back through
                    // the children field, which the deepest call sets.
                    getListByLevel(treeModels, endLevel, false);
                }
            }
        }
        return children;
    }

    /**
     * Depth counter for clearResourceData. Passing clear as true resets it to 0.
     */
    int findIndex = 0;
    // 沿选中路径向下，将clearToIndex级及以下的子组织取消选中
    private void clearResourceData(List<TreeModel> children, int clearToIndex, boolean clear) {
        if (clear){
            findIndex = 0;
        }
        // Takes the children of the path node at depth findIndex.
        List<TreeModel> children1 = children.get(mSelectIndexList.get(findIndex)).getChildren();
        if (null == children1) {
            return;
        }
        // Levels above clearToIndex - 1 are passed through unchanged. From that depth down, every
        // child is deselected.
        if (findIndex >= clearToIndex - 1) {
            for (int i = 0; i < children1.size(); i++) {
                TreeModel treeModel = children1.get(i);
                treeModel.setSelected(false);
            }
        }
        findIndex ++;
        // Stops when the index path runs out, so the walk never goes deeper than the nodes
        // actually entered.
        if (findIndex == mSelectIndexList.size()){
            return;
        }
        clearResourceData(children1, clearToIndex, false);
    }

    /**
     * Receives the name path ("A>B") and the id path ("1,2") when the user confirms.
     */
    public interface ClickViewListener {
        void switchSuccess(String orgInfo, String orgId);
    }

    @Override
    public void show() {
        setDismissIsClearWindowBgTransparency(false);//取消时是否移除背景渐变
        super.show();
    }

    private void initView() {
        //设置取消、确定按钮的文案
        mViewDataBinding.btEnsure.setText(Utils.getStrByLanguage(R.string.ensure, R.string.ensure_en));
        mViewDataBinding.btCancel.setText(Utils.getStrByLanguage(R.string.cancel, R.string.cancel_en));

        orgTitleAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_org_select_title) {

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                TextView textView = helper.getView(R.id.tv_org_name);
                ImageView imageArrow = helper.getView(R.id.iv_arrow);
                textView.setText(Utils.getStr(item));
                int position = helper.getLayoutPosition();
                // The last breadcrumb has no arrow and uses the normal text colour. The earlier
                // ones use the highlight colour and show an arrow to mark that they can be tapped.
                boolean isLast = position == orgTitleAdapter.getData().size() - 1;
                imageArrow.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
                textView.setTextColor(mContext.getResources().getColor(isLast ? R.color.colorTextFirst : R.color.colorThemeHighted));
            }
        };

        mViewDataBinding.rcOrgSelectTitle.setItemAnimator(null);
        mViewDataBinding.rcOrgSelectTitle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mViewDataBinding.rcOrgSelectTitle.setAdapter(orgTitleAdapter);


        orgListAdapter = new BaseQuickAdapter<TreeModel, BaseViewHolder>(R.layout.item_org_select) {
            @Override
            protected void convert(BaseViewHolder helper, TreeModel item) {
                helper.setText(R.id.tv_item_content, item.getOrgName());
                TextView tvContent = helper.getView(R.id.tv_item_content);
                ImageView imageRadio = helper.getView(R.id.iv_operate);
                ImageView rightArrow = helper.getView(R.id.iv_right_arrow);
                tvContent.setSelected(item.isSelected());
                imageRadio.setSelected(item.isSelected());
                // The right arrow shows only for rows that can be entered: the row has non-empty
                // children and flag is 1. updateCell reads this arrow's visibility to decide
                // whether to drill down.
                if (null != item && null != item.getChildren() && !item.getChildren().isEmpty()) {
                    if (item.getFlag() == 1) {
                        rightArrow.setVisibility(View.VISIBLE);
                    } else {
                        rightArrow.setVisibility(View.INVISIBLE);
                    }
                } else {
                    rightArrow.setVisibility(View.INVISIBLE);
                }

                // Taps on the radio image go to the child-click listener, not the row-click
                // listener.
                helper.addOnClickListener(R.id.iv_operate);
            }
        };

        mViewDataBinding.rcOrgList.setItemAnimator(null);
        mViewDataBinding.rcOrgList.setLayoutManager(new LinearLayoutManager(getContext()));
        mViewDataBinding.rcOrgList.setAdapter(orgListAdapter);

        orgListAdapter.setNewData(mTreeModelList);
        setTopLevelTitle();
        setListener();

        // Starts with the first root selected and entered, as path [0].
        List<TreeModel> data = orgListAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            TreeModel tm = data.get(i);
            tm.setSelected(i == 0);
        }
        mSelectIndexList.add(0);
        // When root 0 can be entered, the list shows its children. Otherwise the path is cleared
        // and the roots stay in the list.
        List<TreeModel> dataList = getListByLevel(mTreeModelList, mSelectIndexList.size(), true);
        if (null != dataList) {
            orgListAdapter.setNewData(dataList);
            setTopLevelTitle();
        } else {
            mSelectIndexList.clear();
            orgListAdapter.notifyDataSetChanged();
        }
    }

    private void setListener() {
        orgTitleAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping breadcrumb p shows the children of the node at depth p and trims everything
            // below it. Tapping the last breadcrumb is only logged.
            if (position != orgTitleAdapter.getData().size() - 1) {
                // Example: with path [0,2], tapping breadcrumb 0 calls getListByLevel with
                // endLevel 1. This shows the children of root 0 and trims the path to [0].
                List<TreeModel> dataList = getListByLevel(mTreeModelList, position + 1, true);
                if (null != dataList && !dataList.isEmpty()) {
                    orgListAdapter.setNewData(dataList);
                    setTopLevelTitle();
                } else {
                    ToastUtils.showCustomToast("没有找到数据");
                }
            } else {
                L.e("最后一级组织，不响应点击事件");
            }
        });
        orgListAdapter.setOnItemClickListener((adapter, view, position) -> {
            updateCell(position, view);
        });

        orgListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // This only moves the selection within the current level and redraws. It neither
                // drills down nor refreshes the breadcrumbs.
                if (view.getId() == R.id.iv_operate) {
                    List<TreeModel> data = orgListAdapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        TreeModel tm = data.get(i);
                        tm.setSelected(position == i);
                    }
                    orgListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Selects the tapped row only. If that row can be entered, its position is added to the path
     * and its children replace the list.
     */
    private void updateCell(int position, View view) {
        List<TreeModel> data = orgListAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            TreeModel tm = data.get(i);
            tm.setSelected(position == i);
        }
        ImageView iv = view.findViewById(R.id.iv_right_arrow);
        // The visible arrow set by convert stands for "has children and flag is 1".
        if (iv.getVisibility() == View.VISIBLE) {
            mSelectIndexList.add(position);
            List<TreeModel> dataList = getListByLevel(mTreeModelList, mSelectIndexList.size(), true);
            if (null != dataList) {
                orgListAdapter.setNewData(dataList);
                setTopLevelTitle();
            } else {
                orgListAdapter.notifyDataSetChanged();
            }

        } else {
            orgListAdapter.notifyDataSetChanged();
        }
    }

    private void setTopLevelTitle() {
        // The breadcrumbs are built from the same name walk that confirm uses. They are therefore
        // made from the isSelected flags, not from mSelectIndexList.
        String result = getOrgInfoByType(mTreeModelList, ORG_NAME);
        if (Utils.isStrEmpty(result)) {
            orgTitleAdapter.setNewData(null);
        } else {
            // Each name between ">" separators becomes one breadcrumb. The strip then scrolls to
            // the last one.
            List<String> strings1 = Arrays.asList(result.split(">"));
            orgTitleAdapter.setNewData(strings1);
            mViewDataBinding.rcOrgSelectTitle.scrollToPosition(orgTitleAdapter.getData().size() - 1);
        }
    }
}
