/*
 * Request body carrying one plan id and a list of organization ids, both fixed in the constructor;
 * there are no getters, so nothing in this class reads them back.
 */
package com.soldalio.model.energyunit.execute.request;

import java.util.List;

/**
 * Body of findUnitDataList: the plan and the organizations whose data items are listed.
 */
public class DataItemRequest {
    private String planId;
    private List<String> orgIdList;

    public DataItemRequest(String planId, List<String> orgIdList) {
        this.planId = planId;
        this.orgIdList = orgIdList;
    }
}
