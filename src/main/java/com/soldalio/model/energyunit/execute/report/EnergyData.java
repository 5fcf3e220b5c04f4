/*
 * Report header values as plain strings plus the per-organization pages. The cycle bounds are
 * unparsed text.
 */
package com.soldalio.model.energyunit.execute.report;

import java.util.List;

/**
 * Header of the execution report: the organization, the cycle and its bounds, and one EnergyPage
 * per organization.
 */
public class EnergyData {
    private String orgName;
    private String cycleName;
    private String cycleStartTime;
    private String cycleEndTime;
    /**
     * Has no initializer, so it is null unless filled; check it before iterating.
     */
    private List<EnergyPage> items;

    public String getOrgName() {
        return orgName;
    }

    public String getCycleName() {
        return cycleName;
    }

    public String getCycleStartTime() {
        return cycleStartTime;
    }

    public String getCycleEndTime() {
        return cycleEndTime;
    }

    public List<EnergyPage> getItems() {
        return items;
    }
}
