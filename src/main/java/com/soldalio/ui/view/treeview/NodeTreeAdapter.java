/*
 * ListView adapter that shows a tree as a flat list of visible nodes, starting from the roots it
 * is given. Expanding a node inserts its direct children right after it, collapsing removes all
 * its visible descendants, and each row is indented by its level. Selection lives on the Node
 * objects themselves. currSelectNode remembers the last node marked, so the next
 * setCurrClickPosition can clear it.
 */
package com.soldalio.ui.view.treeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.utils.L;

import java.util.LinkedList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * NodeTreeAdapter是普通的list列表形式
 * 建议使用RecycleView版本的NodeTreeRecyclerAdapter
 */

public class NodeTreeAdapter<T extends Node> extends BaseAdapter {
    /**
     * Indent per level in pixels, applied as left padding of (level - 1) times this value.
     */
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
     * 当前被点击行
     */
    private int currClickPosition=0;


    /**
     * 传入一个集合是根结点记录的集合
     */
    public NodeTreeAdapter(Context context,LinkedList<T> nodeLinkedList){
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
     * Clears the previous selection before marking the node at the new position. A position past
     * the end records the index but selects nothing.
     */
    public void setCurrClickPosition(int currClickPosition) {
        if (currSelectNode != null)
            currSelectNode.setSelected(false);
        this.currClickPosition = currClickPosition;
        if (nodeLinkedList.size() > currClickPosition) {
            currSelectNode = nodeLinkedList.get(currClickPosition);
            currSelectNode.setSelected(true);
        }
        notifyDataSetChanged();
    }

    public int getCurrClickPosition() {
        return currClickPosition;
    }

    /**
     * 展开或折叠指定位置的节点
     */
    public void expandOrCollapse(int position){
        T n = nodeLinkedList.get(position);
        if(n!=null){        //排除传入参数错误异常
            if(!n.isLeaf()){
                boolean isExpand=n.isExpand();
                // While collapsing, each child in turn sits at position+1. An expanded child first
                // has its own descendants removed by collapse, and then the child itself is
                // removed.
                if(isExpand) {
                    List children = n.get_childrenList();
                    int size = children.size();
                    for (int i = 0; i < size; i++) {
                        Node node = (Node) children.get(i);
                        if (node.isExpand())
                            collapse((T) node, position + 1);
                        nodeLinkedList.remove(position + 1);
                    }
                }else{
                    // Expanding inserts only the direct children; their own children appear when
                    // those children are expanded.
                    nodeLinkedList.addAll(position+1,n.get_childrenList());
                }
                n.setIsExpand(!isExpand);//切换
                notifyDataSetChanged();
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

    @Override
    public int getCount() {
        return nodeLinkedList.size();
    }

    @Override
    public Object getItem(int position) {
        return nodeLinkedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows reuse the ViewHolder stored in the view's tag, so the view lookups run
        // only when a row is inflated.
        ViewHolder viewHolder=null;
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_tree_list,null);
            viewHolder=new ViewHolder();
            viewHolder.label=(TextView) convertView.findViewById(R.id.id_treenode_label);
            viewHolder.ibtRight=(ImageView) convertView.findViewById(R.id.ibt_right);
            viewHolder.llClickContainer=(LinearLayout)convertView.findViewById(R.id.ll_click_container);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        Node n=nodeLinkedList.get(position);
        if(n.isSelected()){
            viewHolder.label.setTextColor(App.context.getResources().getColor(R.color.colorThemeHighted));
        }else{
            viewHolder.label.setTextColor(App.context.getResources().getColor(R.color.colorTextFirst));
        }
        // Only rows with children show the arrow container: an up arrow when expanded, a down
        // arrow when collapsed.
        if(n.get_childrenList().size()>0) {
            viewHolder.llClickContainer.setVisibility(View.VISIBLE);
            boolean isExpand = n.isExpand();
            if(isExpand)
                viewHolder.ibtRight.setImageResource(R.mipmap.ic_arrow_up);
            else
                viewHolder.ibtRight.setImageResource(R.mipmap.ic_arrow_down);
        }else{
            viewHolder.llClickContainer.setVisibility(View.GONE);
        }
        viewHolder.label.setText(n.get_label());
        // The row's position is stored as the tag and read back on click, so a recycled view
        // toggles the node it currently shows.
        viewHolder.llClickContainer.setTag(position);
        viewHolder.llClickContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandOrCollapse((int)v.getTag());
            }
        });
        n.get_icon();
        // Example: a level 3 node is indented by 2 * retract pixels, and roots get no indent.
        convertView.setPadding(retract * (n.get_level() - 1), 5, 5, 5);
        return convertView;
    }

    static class ViewHolder{
        public TextView label;
        public ImageView ibtRight;
        public LinearLayout llClickContainer;
    }
}
