/*
 * Request body for saving check results. A caller sets the plan id, the device id and the Item
 * list, with one Item per check entry holding its id and result text. Nothing here reads them
 * back.
 */
package com.soldalio.model.patrol;

import java.util.List;

/**
 * Saves the check results of one device in a patrol plan: one Item per check entry.
 */
public class DevicePatrolTextSaveRequest {
    private String patrolPlanId;
    private String deviceId;
    private List<Item> list;

    public void setPatrolPlanId(String patrolPlanId) {
        this.patrolPlanId = patrolPlanId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Stores the given list itself, so entries added to it after this call are still included.
     */
    public void setList(List<Item> list) {
        this.list = list;
    }

    /**
     * Result of one check entry: its id and the text result ("1" or "0").
     */
    public static class Item {
        private String textItemId;
        private String textResult;

        public void setTextItemId(String textItemId) {
            this.textItemId = textItemId;
        }

        /**
         * Takes any text; nothing here limits it to "1" or "0".
         */
        public void setTextResult(String textResult) {
            this.textResult = textResult;
        }
    }
}
