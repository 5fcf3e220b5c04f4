/*
 * Children use the same class, so the tree can nest to any depth; a leaf has children null or
 * empty. Only orgName can be changed after reading, while id, flag and count stay read-only.
 */
package com.soldalio.model.common;

import java.util.List;

/**
 * An organisation node of the audit tree. flag 1 marks an org that has auditors; count is their
 * number as a string.
 */
public class Org {
    private String id;
    private String orgName;
    private int flag;
    private String count;
    private List<Org> children;

    public String getId() {
        return id;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getFlag() {
        return flag;
    }

    public String getCount() {
        return count;
    }

    public List<Org> getChildren() {
        return children;
    }
}
