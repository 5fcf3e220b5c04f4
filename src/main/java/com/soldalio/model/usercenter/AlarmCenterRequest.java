/*
 * Builds the body of an alarm center query. page always exists and carries the paging, while one
 * of four RequestParam slots holds the filters for the alarm kind being fetched. A caller creates
 * the request, adjusts page through getPage, and builds a RequestParam with the constructor that
 * matches the alarm kind. That RequestParam then goes into the matching slot through its setter.
 * The four constructors differ only in parameter types and order, so the overload chosen decides
 * which fields get filled.
 */
package com.soldalio.model.usercenter;

import com.soldalio.model.common.RequestPage;

import java.util.List;

/**
 * Body of the alarm center queries. Each alarm kind sets only its own DTO: deviceAlarmDTO for
 * limit alarms, queryParam for intelligent alarms, alarmOffLineDTO for offline alarms and
 * energyUnitAlarmDTO for energy-unit alarms (that one is sent on its own). DTOs left null are not
 * serialised.
 */
public class AlarmCenterRequest {
    /**
     * Created eagerly and never replaced, since there is no setter, so getPage never returns null
     * and callers change paging on this instance.
     */
    private RequestPage page = new RequestPage();
    private RequestParam deviceAlarmDTO;
    private RequestParam queryParam;
    private RequestParam alarmOffLineDTO;
    /**
     * For this kind, paging sits in its RequestParam's current and size, set at construction,
     * alongside the request-level page.
     */
    private RequestParam energyUnitAlarmDTO;

    public RequestPage getPage() {
        return page;
    }

    public RequestParam getDeviceAlarmDTO() {
        return deviceAlarmDTO;
    }

    public void setDeviceAlarmDTO(RequestParam deviceAlarmDTO) {
        this.deviceAlarmDTO = deviceAlarmDTO;
    }

    public RequestParam getQueryParam() {
        return queryParam;
    }

    public void setQueryParam(RequestParam queryParam) {
        this.queryParam = queryParam;
    }

    public RequestParam getAlarmOffLineDTO() {
        return alarmOffLineDTO;
    }

    public void setAlarmOffLineDTO(RequestParam alarmOffLineDTO) {
        this.alarmOffLineDTO = alarmOffLineDTO;
    }

    public RequestParam getEnergyUnitAlarmDTO() {
        return energyUnitAlarmDTO;
    }

    public void setEnergyUnitAlarmDTO(RequestParam energyUnitAlarmDTO) {
        this.energyUnitAlarmDTO = energyUnitAlarmDTO;
    }

    /**
     * Filters of one alarm query. Every constructor fills only the fields of its alarm kind; the
     * others stay null and are left out of the JSON.
     */
    public static class RequestParam {
        /**
         * orgIds serves the limit and offline kinds, while orgIdList serves the intelligent kind,
         * so the same organisations go into a different field depending on the constructor used.
         */
        private List<String> orgIds;
        private List<String> orgIdList;
        private List<String> energyUnitIdList;
        private String deviceId;
        private String startTime;
        private String endTime;
        private String alarmType;
        private String processState;
        private String alarmState;
        private String alarmLevel;
        private String confirm;
        private String signalType;
        private String confirmStatus;
        private String timeType;
        /**
         * Boxed Integer so both stay null for the three kinds that do not page here; only the
         * energy-unit constructor sets them.
         */
        private Integer current;
        private Integer size;

        /**
         * Limit (over-threshold) alarms of a device or of orgs.
         */
        public RequestParam(List<String> orgIds, String deviceId, String startTime, String endTime,
                            String alarmType, String processState, String alarmState, String alarmLevel) {
            // Only these eight fields are set; orgIdList, energyUnitIdList, confirm, signalType,
            // confirmStatus, timeType, current and size stay null.
            this.orgIds = orgIds;
            this.deviceId = deviceId;
            this.startTime = startTime;
            this.endTime = endTime;
            this.alarmType = alarmType;
            this.processState = processState;
            this.alarmState = alarmState;
            this.alarmLevel = alarmLevel;
        }

        /**
         * Intelligent alarms of a device or of orgs, by confirm state and signal type.
         */
        public RequestParam(List<String> orgIdList, String deviceId, String confirm, String signalType,
                            String startTime, String endTime) {
            // Organisations go into orgIdList here, not orgIds, while alarm type, states and level
            // stay null.
            this.orgIdList = orgIdList;
            this.deviceId = deviceId;
            this.confirm = confirm;
            this.signalType = signalType;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        /**
         * Offline alarms of a device or of orgs, by alarm type and alarm state.
         */
        public RequestParam(String deviceId, String alarmType, List<String> orgIds, String alarmState,
                            String startTime, String endTime) {
            // This overload begins with deviceId and takes the org list third, which tells it
            // apart from the intelligent-alarm overload with the same six-argument count. Like the
            // limit kind, it fills orgIds.
            this.deviceId = deviceId;
            this.alarmType = alarmType;
            this.orgIds = orgIds;
            this.alarmState = alarmState;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        /**
         * Energy-unit alarms, by confirm status and time type, with their own paging.
         */
        public RequestParam(List<String> energyUnitIdList, String confirmStatus, String timeType,
                            String startTime, String endTime, int current, int size) {
            this.energyUnitIdList = energyUnitIdList;
            this.confirmStatus = confirmStatus;
            this.timeType = timeType;
            this.startTime = startTime;
            this.endTime = endTime;
            // The int arguments are boxed into the Integer fields, so both are non-null for this
            // kind, zero included.
            this.current = current;
            this.size = size;
        }

        /**
         * Only the org and energy unit lists have getters; the other filters are written once,
         * through the constructors.
         */
        public List<String> getOrgIds() {
            return orgIds;
        }

        public List<String> getOrgIdList() {
            return orgIdList;
        }

        public List<String> getEnergyUnitIdList() {
            return energyUnitIdList;
        }
    }
}
