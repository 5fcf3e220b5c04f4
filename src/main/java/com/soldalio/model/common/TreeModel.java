/*
 * Represents one organization or device row as a node of the tree view, tying loose string fields
 * to the Integer-keyed Node contract. Tree links come only from the int nodeId and pNodeId pair:
 * get_id and get_parentId return them, and parent and child compare them against another node. The
 * string id and orgPid fields play no part in linking. The label and icon are computed on demand
 * from orgName, deviceCount, isShowCount and a cached icon id.
 */
package com.soldalio.model.common;

import com.soldalio.ui.view.treeview.Node;
import com.soldalio.utils.Utils;

import java.util.List;

/**
 * Both int keys default to 0, so until setNodeIds or the single setters run, child() matches any
 * node whose id is 0.
 */
public class TreeModel extends Node<Integer> {
    private String orgName;
    private String orgPid;
    private String orgLevel;
    private String createdDate;
    /**
     * Holds a nested list set through setChildren; get_childrenList returns the superclass list,
     * not this field.
     */
    private List<TreeModel> children;
    private String classification;
    /**
     * Backs both getId/setId and getOrgId/setOrgId, so the two pairs read and write one value.
     */
    private String id;
    /**
     * Shared by getFlag/setFlag and getPermissionFlag/setPermissionFlag.
     */
    private int flag;
    private String deviceCodeReqState;

    private int device;

    /**
     * Integer key of this node; returned by get_id and compared in parent().
     */
    private int nodeId;

    /**
     * Integer key of the parent node; returned by get_parentId and compared in child().
     */
    private int pNodeId;

    public String getFirstLevel() {
        return firstLevel;
    }

    public void setFirstLevel(String firstLevel) {
        this.firstLevel = firstLevel;
    }

    public String getSecondLevel() {
        return secondLevel;
    }

    public void setSecondLevel(String secondLevel) {
        this.secondLevel = secondLevel;
    }

    private String firstLevel;
    private String secondLevel;

    private int video;
    private int channel;
    private int meter;
    private int part;
    private int costRule;

    private int secondLevelCount;

    private int channelCount;
    private int deviceCount;

    private int deviceSort;

    private int frequencyNum;

    public String getCollectWay() {
        return collectWay;
    }

    public void setCollectWay(String collectWay) {
        this.collectWay = collectWay;
    }

    private String collectWay;



    private int orgOrder;


    /**
     * Sets both tree keys and returns this for chaining, e.g. new TreeModel().setNodeIds(5,
     * 2).setIsShowCount(true) gives a node with id 5 under parent 2.
     */
    public TreeModel setNodeIds(int nodeId, int pNodeId) {
        this.nodeId = nodeId;
        this.pNodeId = pNodeId;
        return this;
    }

    private boolean isShowCount;

    /**
     * -1 marks the icon as not yet resolved; getIconId replaces it on first use.
     */
    private int iconId = -1;

    public TreeModel setIsShowCount(boolean isShowCount) {
        this.isShowCount = isShowCount;
        return this;
    }

    @Override
    public Integer get_id() {
        return nodeId;
    }

    @Override
    public Integer get_parentId() {
        return pNodeId;
    }


    /**
     * With isShowCount on, the label comes from Utils.addBracket(orgName,
     * String.valueOf(deviceCount)), e.g. a count of 12 is passed as "12"; otherwise orgName is
     * returned as is, null included.
     */
    @Override
    public String get_label() {
        if (isShowCount){
            return Utils.addBracket(orgName, String.valueOf(deviceCount));
        }else {
            return orgName;
        }
    }
    /**
     * Looks the icon up through Utils.getTreeIconId on first call and reuses it afterwards, so
     * later field changes do not refresh it; a lookup result of -1 is redone on every call.
     */
    @Override
    public int getIconId() {
        if (iconId==-1){
            iconId = Utils.getTreeIconId(this);
        }
        return iconId;
    }

    /**
     * True when this node is the parent of the given node; the parent id is unboxed, so a null one
     * throws NullPointerException.
     */
    @Override
    public boolean parent(Node node) {
        return nodeId == (int)node.get_parentId();
    }

    /**
     * True when this node is a child of the given node, e.g. pNodeId 2 against a node whose id is
     * 2; a null id fails on unboxing.
     */
    @Override
    public boolean child(Node node) {

        return pNodeId == (int)node.get_id();
    }

    public boolean isShowCount() {
        return isShowCount;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public int getSecondLevelCount() {
        return secondLevelCount;
    }

    public void setSecondLevelCount(int secondLevelCount) {
        this.secondLevelCount = secondLevelCount;
    }

    public int getCostRule() {
        return costRule;
    }

    public void setCostRule(int costRule) {
        this.costRule = costRule;
    }

    public int getVideo() {
        return video;
    }

    public void setVideo(int video) {
        this.video = video;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getMeter() {
        return meter;
    }

    public void setMeter(int meter) {
        this.meter = meter;
    }

    public int getPart() {
        return part;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public int getDeviceSort() {
        return deviceSort;
    }

    public void setDeviceSort(int deviceSort) {
        this.deviceSort = deviceSort;
    }

    public int getFrequencyNum() {
        return frequencyNum;
    }

    public void setFrequencyNum(int frequencyNum) {
        this.frequencyNum = frequencyNum;
    }

    public int getOrgOrder() {
        return orgOrder;
    }

    public void setOrgOrder(int orgOrder) {
        this.orgOrder = orgOrder;
    }

    /**
     * Same field as setIsShowCount, without returning this.
     */
    public void setShowCount(boolean showCount) {
        isShowCount = showCount;
    }

    public int getNodeId() {
        return nodeId;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public int getpNodeId() {
        return pNodeId;
    }

    public void setpNodeId(int pNodeId) {
        this.pNodeId = pNodeId;
    }

    public String getOrgId() {
        return id;
    }

    public void setOrgId(String orgId) {
        this.id = orgId;
    }

    public int getPermissionFlag() {
        return flag;
    }

    public void setPermissionFlag(int permissionFlag) {
        this.flag = permissionFlag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrgPid() {
        return orgPid;
    }

    public void setOrgPid(String orgPid) {
        this.orgPid = orgPid;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getName(){
        return orgName;
    }
    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgLevel() {
        return orgLevel;
    }

    public void setOrgLevel(String orgLevel) {
        this.orgLevel = orgLevel;
    }

    public List<TreeModel> getChildren() {
        return children;
    }

    public void setChildren(List<TreeModel> children) {
        this.children = children;
    }

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getDevice() {
        return device;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public String getDeviceCodeReqState() {
        return deviceCodeReqState;
    }

    public void setDeviceCodeReqState(String deviceCodeReqState) {
        this.deviceCodeReqState = deviceCodeReqState;
    }

    /**
     * Narrows the superclass list without a runtime check; an element of another type fails with
     * ClassCastException only when read as TreeModel.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<TreeModel> get_childrenList() {
        return (List<TreeModel>) super.get_childrenList();
    }

    /**
     * Pulls isExpand() from Node, so the text reflects the current expansion state.
     */
    @Override
    public String toString() {
        return "TreeModel{" +
                "orgName='" + orgName + '\'' +
                ", flag=" + flag +
                ", device=" + device +
                ", isExpand='" + isExpand() + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
