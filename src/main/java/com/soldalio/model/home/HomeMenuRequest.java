/*
 * Names the menu ids to show and to hide plus an org id in a request body, and its setters store
 * the caller's lists directly, so later edits to those lists change this request.
 */
package com.soldalio.model.home;

import com.soldalio.base.BaseRequest;

import java.util.List;

public class HomeMenuRequest extends BaseRequest {

    /**
     * 可视化menuId
     */
    private List<String> visibleMenuIds;
    /**
     * 不可视化menuId
     */
    private List<String> hideMenuIds;
    /**
     * 组织id
     */
    private String orgId;


    public List<String> getVisibleMenuIds() {
        return visibleMenuIds;
    }

    public void setVisibleMenuIds(List<String> visibleMenuIds) {
        this.visibleMenuIds = visibleMenuIds;
    }

    public List<String> getHideMenuIds() {
        return hideMenuIds;
    }

    public void setHideMenuIds(List<String> hideMenuIds) {
        this.hideMenuIds = hideMenuIds;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
