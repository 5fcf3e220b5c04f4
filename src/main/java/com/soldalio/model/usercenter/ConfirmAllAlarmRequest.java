/*
 * Builds an alarm confirm body in one of two shapes, chosen by the constructor; each fills its own
 * fields and leaves the other three null.
 */
package com.soldalio.model.usercenter;

import java.util.List;

/**
 * Confirms alarms: either energy-unit alarms (by energy unit ids, a type and one alarm id) or all
 * device alarms of some orgs within a time range.
 */
public class ConfirmAllAlarmRequest {
    private List<String> energyUnitIdList;
    private String type;
    private String id;
    private String startTime;
    private String endTime;
    private List<String> orgIds;

    /**
     * Energy-unit alarms: type "1" confirms the single alarm id, type "2" all alarms of the units.
     */
    public ConfirmAllAlarmRequest(List<String> energyUnitIdList, String type, String id) {
        // The list, type and id are stored as given and type is not checked; startTime, endTime
        // and orgIds stay null with this constructor.
        this.energyUnitIdList = energyUnitIdList;
        this.type = type;
        this.id = id;
    }

    /**
     * Device alarms of the orgs between the two times.
     */
    public ConfirmAllAlarmRequest(String startTime, String endTime, List<String> orgIds) {
        // Only the time range and orgs are set here; energyUnitIdList, type and id stay null.
        this.startTime = startTime;
        this.endTime = endTime;
        this.orgIds = orgIds;
    }

    public List<String> getEnergyUnitIdList() {
        return energyUnitIdList;
    }

    /**
     * Both list getters return the stored lists, so a null from either shows which shape was
     * built.
     */
    public List<String> getOrgIds() {
        return orgIds;
    }
}
