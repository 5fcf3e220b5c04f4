/*
 * Request body holding only the organization id list, fixed in the constructor and never read back
 * in this class.
 */
package com.soldalio.model.energyunit.execute.request;

import java.util.List;

/**
 * Body of findPlanDropList: the organizations whose plans are listed.
 */
public class PlanRequest {
    private List<String> orgIdList;

    public PlanRequest(List<String> orgIdList) {
        this.orgIdList = orgIdList;
    }
}
