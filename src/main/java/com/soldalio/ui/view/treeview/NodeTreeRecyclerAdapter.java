/*
 * RecyclerView adapter that shows a tree as a flat list of visible nodes, using the same expand
 * and collapse scheme as the ListView adapter. Expanding inserts a node's direct children after
 * it, collapsing removes its visible descendants, and rows are indented by level. It adds bounds
 * checks, a one-way expand, collapseAll, per-node icons and an optional whole-row click listener.
 * The arrow container toggles expansion, while a tap on the row itself reports the row's layout
 * position to OnItemClickListener.
 */
package com.soldalio.ui.view.treeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.utils.L;

import java.util.LinkedList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * RecyclerView版本
 *
 */

public class NodeTreeRecyclerAdapter<T extends Node> extends RecyclerView.Adapter<NodeTreeRecyclerAdapter.ViewHolder> {
    private int retract;
    private LayoutInflater inflater;
    private Context context;
    /**
     * 要显示的元素的集合
     */
    private LinkedList<T> nodeLinkedList=new LinkedList<>();
    /**
     * 当前选中的节点，null时没有需要还原的选中状态
     */
    private T currSelectNode;
    /**
     * 当前被点击项
     */
    private int currClickPosition=0;
    /**
     * Must be set before rows are created, because bindViewClickListener attaches the row listener
     * only when one is present at that time.
     */
    private OnItemClickListener onItemClickListener;


    /**
     * 传入一个集合是根结点记录的集合
     */
    public NodeTreeRecyclerAdapter(Context context, LinkedList<T> nodeLinkedList){
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.nodeLinkedList = nodeLinkedList;
        retract = AutoSizeUtils.dp2px(context, App.context.getResources().getDimension(R.dimen.treeRetract));
    }

    public void setData(LinkedList<T> nodeLinkedList) {
        L.debug("NodeTreeAdapter---setData new Data size-->"+nodeLinkedList.size());
        this.nodeLinkedList = nodeLinkedList;
        notifyDataSetChanged();
    }

    /**
     * Deselects the previous node first. A negative position then returns without redrawing, while
     * a position past the end records the index but selects nothing.
     */
    public void setCurrClickPosition(int currClickPosition) {
        if (currSelectNode != null)
            currSelectNode.setSelected(false);
        if (currClickPosition < 0)
            return;
        this.currClickPosition = currClickPosition;
        if (nodeLinkedList.size() > currClickPosition) {
            currSelectNode = nodeLinkedList.get(currClickPosition);
            currSelectNode.setSelected(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Only unmarks the node; it neither refreshes the rows nor forgets currSelectNode.
     */
    public void clearSelect() {
        if (currSelectNode != null)
            currSelectNode.setSelected(false);
    }

    public int getCurrClickPosition() {
        return currClickPosition;
    }

    /**
     * 展开或折叠指定位置的节点
     */
    public void expandOrCollapse(int position){
        // Positions at or past the end of the list are ignored.
        if(nodeLinkedList!=null&&nodeLinkedList.size()>position) {
            T n = nodeLinkedList.get(position);
            if (n != null) {        //排除传入参数错误异常
                if (!n.isLeaf()) {
                    boolean isExpand = n.isExpand();
                    // While collapsing, each child in turn sits at position+1. It is removed after
                    // collapse has cleared any expanded descendants below it.
                    if (isExpand) {
                        List children = n.get_childrenList();
                        int size = children.size();
                        for (int i = 0; i < size; i++) {
                            Node node = (Node) children.get(i);
                            if (node.isExpand())
                                collapse((T) node, position + 1);
                            nodeLinkedList.remove(position + 1);
                        }
                    } else {
                        nodeLinkedList.addAll(position + 1, n.get_childrenList());
                    }
                    n.setIsExpand(!isExpand);//切换
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Unlike expandOrCollapse, this does nothing when the node is already expanded or is a leaf,
     * so repeated calls insert the children only once.
     */
    public void expand(int position){
        if(nodeLinkedList!=null&&nodeLinkedList.size()>position) {
            T n = nodeLinkedList.get(position);
            if(n!=null){
               if (!n.isExpand()&&!n.isLeaf()){
                    nodeLinkedList.addAll(position+1,n.get_childrenList());
                    n.setIsExpand(true);//切换
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Removes the visible descendants of n, which sits at position. Example: rows 3:n 4:A 5:a1
     * 6:a2 7:B with A expanded; collapsing n calls collapse(A,4), which removes index 5 twice,
     * then A and B are each removed at index 4. Nested nodes are marked collapsed along the way.
     */
    public void collapse(T n, int position) {
        n.setIsExpand(false);
        List children=n.get_childrenList();
        int size=children.size();
        for(int i =0;i<size;i++){
            Node node=(Node)children.get(i);
            if(node.isExpand())
                collapse((T) node,position+1);
            nodeLinkedList.remove(position+1);
        }
    }

    /**
     * Keeps only the roots among the visible rows and marks every visible node collapsed. It does
     * not call notifyDataSetChanged, so the rows change on screen only when the caller notifies.
     */
    public void collapseAll() {
        LinkedList<T> rootLinkedList = new LinkedList<>();
        for (T n : nodeLinkedList) {
            n.setIsExpand(false);
            if (n.get_parent() == null)
                rootLinkedList.add(n);
        }
        nodeLinkedList.clear();
        nodeLinkedList.addAll(rootLinkedList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewHolder viewHolder;
        // Inflating with the parent and attachToRoot set to false lets the row take the parent's
        // layout params without being attached to it here.
        View convertView=inflater.inflate(R.layout.item_tree_list, viewGroup, false);
        viewHolder=new ViewHolder(convertView);
        bindViewClickListener(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        Node n=nodeLinkedList.get(position);
        // Any selected node met while binding becomes currSelectNode, so a selection set directly
        // on a node is cleared by the next setCurrClickPosition.
        if(n.isSelected()){
            currSelectNode=(T) n;
            viewHolder.label.setTextColor(App.context.getResources().getColor(R.color.colorThemeHighted));
        }else{
            viewHolder.label.setTextColor(App.context.getResources().getColor(R.color.colorTextFirst));
        }
        if(!n.isLeaf()) {
            viewHolder.llClickContainer.setVisibility(View.VISIBLE);
            boolean isExpand = n.isExpand();
            if(isExpand)
                viewHolder.ibtRight.setImageResource(R.mipmap.ic_arrow_up);
            else
                viewHolder.ibtRight.setImageResource(R.mipmap.ic_arrow_down);
        }else{
            viewHolder.llClickContainer.setVisibility(View.GONE);
        }
        // An icon id of -1 means the node supplies no icon, so the image view is cleared.
        if (n.getIconId() != -1)
            viewHolder.icon.setImageResource(n.getIconId());
        else
            viewHolder.icon.setImageDrawable(null);
        viewHolder.label.setText(n.get_label());
        // The position tag is read back on click, so a recycled holder toggles the node it
        // currently shows.
        viewHolder.llClickContainer.setTag(position);
        viewHolder.llClickContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandOrCollapse((int)v.getTag());
            }
        });
        n.get_icon();
        // Example: a level 3 node gets 2 * retract pixels of left padding, and roots get none.
        viewHolder.itemView.setPadding(retract * (n.get_level() - 1), 5, 5, 5);
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout llClickContainer;
        public ImageView icon, ibtRight;
        public TextView label;

        public ViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.id_treenode_label);
            ibtRight = (ImageView) itemView.findViewById(R.id.ibt_right);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            llClickContainer = (LinearLayout) itemView.findViewById(R.id.ll_click_container);
        }
    }

    @Override
    public int getItemCount() {
        return nodeLinkedList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private void bindViewClickListener(final ViewHolder baseViewHolder) {
        if (baseViewHolder == null) {
            return;
        }
        final View view = baseViewHolder.itemView;
        if (view == null) {
            return;
        }
        if (getOnItemClickListener() != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the reported index follows the
                    // holder's current row.
                    getOnItemClickListener().onItemClick(baseViewHolder.getLayoutPosition());
                }
            });
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


}
