/*
 * Wraps one device record as the typed payload of BaseResponse, so the generic base carries the
 * shared response parts and Data carries the device-specific fields. Data is a plain holder: every
 * field is a String with no default and no validation, so each value arrives and leaves exactly as
 * text and stays null when never set.
 */
package com.soldalio.model.device;

import com.soldalio.base.BaseResponse;

public class KeyDeviceInfoResponse extends BaseResponse<KeyDeviceInfoResponse.Data> {
    /**
     * Every getter here returns the stored reference as is and every setter overwrites it, with no
     * checks on content.
     */
    public static class Data {
        private String  id;

        /**
         * The two level fields are independent strings; nothing here checks that a second level
         * fits under the first.
         */
        private String  deviceFirstLevel;
        private String deviceSecondLevel;
        /**
         * standingBookTemplate and standingBookTemplateName are set separately, so changing one
         * does not update the other.
         */
        private String standingBookTemplate;
        private String standingBookTemplateName;
        /**
         * orgName, orgPName, orgDisplay, orgOrder and orgIcon are all plain text; because orgOrder
         * is a String, sorting on it with String comparison would put "10" before "9".
         */
        private String  orgName ;
        private String orgPName;

        private String  orgDisplay;

        private String orgOrder;

        private String status;

        /**
         * ratedP, ratedU and nominalCapacity are stored as text, so any arithmetic on them needs a
         * parse by the caller, which must handle null and non-numeric values.
         */
        private String ratedP;

        private String ratedU;

        private String codePath;

        private String deviceCode;

        private String orgIcon;

        /**
         * transformerModelId and transformerModel are held side by side with no check that they
         * refer to the same entry.
         */
        private String transformerModelId;

        private String transformerModel;

        private String nominalCapacity;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDeviceFirstLevel() {
            return deviceFirstLevel;
        }

        public void setDeviceFirstLevel(String deviceFirstLevel) {
            this.deviceFirstLevel = deviceFirstLevel;
        }

        public String getDeviceSecondLevel() {
            return deviceSecondLevel;
        }

        public void setDeviceSecondLevel(String deviceSecondLevel) {
            this.deviceSecondLevel = deviceSecondLevel;
        }

        public String getStandingBookTemplate() {
            return standingBookTemplate;
        }

        public void setStandingBookTemplate(String standingBookTemplate) {
            this.standingBookTemplate = standingBookTemplate;
        }

        public String getStandingBookTemplateName() {
            return standingBookTemplateName;
        }

        public void setStandingBookTemplateName(String standingBookTemplateName) {
            this.standingBookTemplateName = standingBookTemplateName;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getOrgPName() {
            return orgPName;
        }

        public void setOrgPName(String orgPName) {
            this.orgPName = orgPName;
        }

        public String getOrgDisplay() {
            return orgDisplay;
        }

        public void setOrgDisplay(String orgDisplay) {
            this.orgDisplay = orgDisplay;
        }

        public String getOrgOrder() {
            return orgOrder;
        }

        public void setOrgOrder(String orgOrder) {
            this.orgOrder = orgOrder;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getRatedP() {
            return ratedP;
        }

        public void setRatedP(String ratedP) {
            this.ratedP = ratedP;
        }

        public String getRatedU() {
            return ratedU;
        }

        public void setRatedU(String ratedU) {
            this.ratedU = ratedU;
        }

        public String getCodePath() {
            return codePath;
        }

        public void setCodePath(String codePath) {
            this.codePath = codePath;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

        public String getOrgIcon() {
            return orgIcon;
        }

        public void setOrgIcon(String orgIcon) {
            this.orgIcon = orgIcon;
        }

        public String getTransformerModelId() {
            return transformerModelId;
        }

        public void setTransformerModelId(String transformerModelId) {
            this.transformerModelId = transformerModelId;
        }

        public String getTransformerModel() {
            return transformerModel;
        }

        public void setTransformerModel(String transformerModel) {
            this.transformerModel = transformerModel;
        }

        public String getNominalCapacity() {
            return nominalCapacity;
        }

        public void setNominalCapacity(String nominalCapacity) {
            this.nominalCapacity = nominalCapacity;
        }
    }
}
