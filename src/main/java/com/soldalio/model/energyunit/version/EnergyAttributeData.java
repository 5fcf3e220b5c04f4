/*
 * Holds one attribute page as read-only fields plus its list of State entries. orgId is the only
 * field with a setter, and it has no getter here, so this class never reads it.
 */
package com.soldalio.model.energyunit.version;

import java.util.List;

/**
 * One attribute page of the energy unit (health state): its title, the model and property type
 * used to open its history, and the current states. orgId is set by the presenter, not read from
 * the server.
 */
public class EnergyAttributeData {
    private String title;
    private String modelId;
    private String propertyType;
    private List<State> datas;
    private String orgId;

    public String getTitle() {
        return title;
    }

    public String getModelId() {
        return modelId;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public List<State> getDatas() {
        return datas;
    }

    /**
     * Overwrites any earlier value; call it before the object is handed on, since nothing here
     * sets orgId otherwise.
     */
    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * One state: its text and an optional icon path.
     */
    public static class State {
        /**
         * value and icon are raw strings without setters; a caller that shows the icon must check
         * it for null first.
         */
        private String value;
        private String icon;

        public String getValue() {
            return value;
        }

        public String getIcon() {
            return icon;
        }
    }
}
