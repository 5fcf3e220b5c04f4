/*
 * Fixes the payload to a list of root Departments; each one nests a children list of the same
 * class, so the tree is walked recursively. Every field is read-only, and flag is 0 when missing.
 */
package com.soldalio.model.device;

import com.soldalio.base.BaseResponse;

import java.util.List;

/**
 * The org tree of the user: a list of root departments with nested children.
 */
public class DepartmentResponse extends BaseResponse<List<DepartmentResponse.Department>> {

    public static class Department {
        private String id;
        private String orgName;
        private int flag;
        private List<Department> children;

        public String getId() {
            return id;
        }

        public String getOrgName() {
            return orgName;
        }

        public int getFlag() {
            return flag;
        }

        public List<Department> getChildren() {
            return children;
        }
    }
}
