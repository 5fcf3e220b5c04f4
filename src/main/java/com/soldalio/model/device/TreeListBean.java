/*
 * Tree node with an int id and parent id, a name, and optional organisation, permission, cost-rule
 * and device-count data, exposed to the Node tree view through get_id, get_parentId and get_label.
 * Links between nodes come from matching ids: parent and child compare this node's id or parent id
 * with those of another node. The chainable setters return this, so a caller can build a node and
 * set its flags in one expression.
 */
package com.soldalio.model.device;

import com.soldalio.ui.view.treeview.Node;
import com.soldalio.utils.Utils;

public class TreeListBean extends Node<Integer> {
    private int id;
    private int parentId;
    private String name;
    private String orgId;
    private int device;
    /**
     * False by default, so get_label returns the bare name until setIsShowCount(true) is called.
     */
    private boolean isShowCount;
    /**
     * Kept as a string and read for the label only when isShowCount is true.
     */
    private String deviceCount;

    private String permissionFlag;
    // 用来区分是成本计算规则选择树
    private String costRuleFlag;

    public TreeListBean(int id, int parentId, String name, String orgId, String permissionFlag) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.orgId = orgId;
        this.permissionFlag = permissionFlag;
    }

    public TreeListBean(int id, int parentId, String name, String orgId, String permissionFlag, String costRuleFlag) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.orgId = orgId;
        this.permissionFlag = permissionFlag;
        this.costRuleFlag = costRuleFlag;
    }

    public TreeListBean setPermission(String permissionFlag) {
        this.permissionFlag = permissionFlag;
        return this;
    }

    public TreeListBean setIsShowCount(boolean isShowCount) {
        this.isShowCount = isShowCount;
        return this;
    }

    public TreeListBean setDeviceState(int status) {
        device = status;
        return this;
    }

    public int getDeviceState() {
        return device;
    }

    public TreeListBean setDeviceCount(String deviceCount) {
        this.deviceCount = deviceCount;
        return this;
    }

    public String getDeviceCount() {
        return deviceCount;
    }

    // 返回 成本计算规则选择树 标志位
    public String getCostRuleFlag() {
        return costRuleFlag;
    }

    // 赋值 成本计算规则选择树 标志位
    public void setCostRuleFlag(String costRuleFlag) {
        this.costRuleFlag = costRuleFlag;
    }

    public String getPermissionFlag() {
        return permissionFlag;
    }

    public void setPermissionFlag(String permissionFlag) {
        this.permissionFlag = permissionFlag;
    }

    public TreeListBean() {

    }

    public TreeListBean(int id, int parentId, String name) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
    }

    public TreeListBean(int id, int parentId, String name, String orgId) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.orgId = orgId;
    }

    @Override
    public Integer get_id() {
        return id;
    }

    @Override
    public Integer get_parentId() {
        return parentId;
    }

    @Override
    public int getIconId() {
        // Always 0, so no icon is chosen per node.
        return 0;
    }

    @Override
    public String get_label() {
        if (isShowCount) {
            // With counts on, the label is whatever Utils.addBracket builds from name and
            // deviceCount.
            return Utils.addBracket(name, deviceCount);
        } else {
            return name;
        }
    }

    @Override
    public boolean parent(Node parent) {
        // True when the given node's parent id equals this node's id. The cast needs an Integer,
        // so a node whose get_parentId returns null throws NullPointerException.
        return id == (int) parent.get_parentId();
    }

    @Override
    public boolean child(Node child) {
        // True when this node's parent id equals the given node's id, with the same unboxing rule
        // as parent.
        return parentId == (int) child.get_id();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    @Override
    public Object clone() {
        // Returns the result of Node's clone, cast to TreeListBean.
        return (TreeListBean) super.clone();
    }

    @Override
    public String toString() {
        // Includes get_parent(), so the text depends on the parent link Node holds at the time of
        // the call.
        return "TreeListBean{" +
                "id=" + id +
                ",name=" + name +
                ", parentId=" + parentId +
                ",parent=" + get_parent() +
                '}';
    }
}
