/*
 * Abstract tree node that caches its depth, links to a parent and a children list, and tracks
 * expanded and selected flags for the tree adapters. Subclasses supply the id, label, parent id
 * and icon id. They also supply the parent/child tests that NodeHelper.sortNodes uses to wire the
 * links. The adapters then read isExpand, get_level and the children list to build the visible
 * rows.
 */
package com.soldalio.ui.view.treeview;

import com.soldalio.R;

import java.util.ArrayList;
import java.util.List;

public abstract class Node<T> implements Cloneable{
    /**
     * 当前的级别
     */
    private int _level=-1;
    /**
     * 当前节点的子结点集合(size=0表示为叶子)
     */
    private List<? extends Node> _childrenList=new ArrayList<>();
    /**
     * 当前节点的父结点
     */
    private Node _parent;
    /**
     * 当前节点的图标
     */
    private int _icon;
    /**
     * Starts false, so a node shows collapsed until setIsExpand(true) is called, which an adapter
     * does when it expands the node.
     */
    private boolean isExpand=false;
    /**
     * 当前的选择状态，true为选中，false为未选择
     */
    private boolean isSelected=false;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * A level of -1 means not yet computed. It is then derived once from the parent chain and
     * cached: a root gets 1, its child 2, a grandchild 3. Setting a parent after the first call
     * does not change the cached value unless set_level(-1) resets it.
     */
    public int get_level(){
        if(_level==-1){
            _level=_parent==null?1:_parent.get_level()+1;
            return _level;
        }else{
            return _level;
        }
    }

    public void set_level(int _level) {
        this._level = _level;
    }

    public List<? extends Node> get_childrenList() {
        return _childrenList;
    }

    public void set_childrenList(List<? extends Node> _childrenList) {
        this._childrenList = _childrenList;
    }


    public Node get_parent() {
        return _parent;
    }

    public void set_parent(Node _parent) {
        this._parent = _parent;
    }

    public int get_icon() {
        return _icon;
    }

    public void set_icon(int _icon) {
        this._icon = _icon;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * 只改变展开字段和图标，树的增删节点在Adapter里面
     */
    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (isExpand){
            this._icon = R.mipmap.ic_arrow_down;
        }else{
            this._icon = R.mipmap.ic_arrow_right;
        }
    }

    public abstract T get_id();
    public abstract String get_label();
    public abstract T get_parentId();
    public abstract int getIconId();
    /**
     * 判断本Node是否为传入node的父Node
     * 由用户源头数据类型不同，各自实现区分
     */
    public abstract boolean parent(Node node);

    /**
     * 判断本Node是否为传入node的子Node
     */
    public abstract boolean child(Node node);

    public boolean isRoot() {
        return _parent == null;
    }

    public boolean isLeaf() {
        return _childrenList.size() <= 0;
    }

    /**
     * Node implements Cloneable, so super.clone succeeds and gives a shallow copy that shares the
     * parent and the children list with this node.
     */
    @Override
    public Object clone() {
        Node n=null;
        try {
            n= (Node) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return n;
    }
}
