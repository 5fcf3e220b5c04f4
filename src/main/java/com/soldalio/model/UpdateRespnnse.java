/*
 * Fixes BaseResponse's type argument to the nested Data, so getData returns the version record
 * without casts. Data has getters only, and nothing in it can be changed through this class.
 * Fields missing from an answer stay null for strings and 0 for ints.
 */
package com.soldalio.model;

import com.soldalio.base.BaseResponse;

/**
 * Answer of the app version check. The class name keeps its historical spelling.
 */
public class UpdateRespnnse extends BaseResponse<UpdateRespnnse.Data> {

    /**
     * The newest published version. forceUpgrade "01" means the update is forced; remindFrequency
     * is the number of days between two prompts of a non-forced update.
     */
    public static class Data {
        private int versionNumber;
        private String versionName;
        private String forceUpgrade;
        /**
         * A count of days; 0 when the answer lacks it.
         */
        private int remindFrequency;
        private String upgradeExplain;
        private String linkUrl;

        public int getVersionNumber() {
            return versionNumber;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getForceUpgrade() {
            return forceUpgrade;
        }

        public int getRemindFrequency() {
            return remindFrequency;
        }

        public String getUpgradeExplain() {
            return upgradeExplain;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
