/*
 * Links a flat list of nodes into trees and returns the roots in their input order. On the way it
 * sets each node's arrow icon from its expanded and leaf state.
 */
package com.soldalio.ui.view.treeview;

import com.soldalio.R;

import java.util.ArrayList;
import java.util.List;

public class NodeHelper {
    /**
     * 遍历所有Nodes，按照层级建立各自的父子关系，然后剔除不是根结点的Node，返回根结点Node集合，并清空传入的集合
     * @return 根结点的集合
     */
    public static <T extends Node> List<T> sortNodes(List<T> nodes){
        List<T> firstNodes = new ArrayList<>();
        T node,otherNode;
        int size=nodes.size();
        // Each unordered pair is tested once, first with parent() and then with child(). For n
        // nodes that is n(n-1)/2 tests, e.g. 45 for 10 nodes.
        for(int i = 0; i<size;i++){
            node=nodes.get(i);
            for(int j = i+1;j<size;j++){
                otherNode=nodes.get(j);
                if(node.parent(otherNode)){
                    node.get_childrenList().add(otherNode);
                    otherNode.set_parent(node);
                }else if(node.child(otherNode)) {
                    otherNode.get_childrenList().add(node);
                    node.set_parent(otherNode);
                }
            }
        }
        for (int i = 0;i<size;i++){
            node=nodes.get(i);
            if(node.isRoot()){
                firstNodes.add(node);
            }
            setNodeIcon(node);
        }
        // The input list is emptied, so the nodes stay reachable only through the returned roots.
        nodes.clear();
        return firstNodes;
    }

    /**
     * 给传入的node设置图标
     */
    private static<T extends  Node> void setNodeIcon(T node) {
        if (!node.isLeaf()) {
            if (node.isExpand())
                node.set_icon(R.mipmap.ic_arrow_down);
            else
                node.set_icon(R.mipmap.ic_arrow_right);
        } else
            node.set_icon(-1);
    }

}
