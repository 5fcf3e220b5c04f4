/*
 * Wraps in BaseResponse a Data record describing one physical device: its code, organization,
 * channel, code path, first- and second-level type names and template. All fields are strings with
 * no setters, so they hold only what was received.
 */
package com.soldalio.model.device;

import com.soldalio.base.BaseResponse;

/**
 * Basic info of a physical (non-key) device.
 */
public class PhysicalDeviceInfoResponse extends BaseResponse<PhysicalDeviceInfoResponse.Data> {

    public static class Data {
        private String deviceCode;
        private String orgName;
        private String channelName;
        /**
         * Kept as one string; nothing here splits it into its parts.
         */
        private String codePath;
        private String firstLevelName;
        private String secondLevelName;
        private String templateName;
        /**
         * An id, unlike templateName which is display text; use this field when a template must be
         * identified.
         */
        private String standingBookTemplateId;

        public String getDeviceCode() {
            return deviceCode;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getCodePath() {
            return codePath;
        }

        public String getFirstLevelName() {
            return firstLevelName;
        }

        public String getSecondLevelName() {
            return secondLevelName;
        }

        public String getTemplateName() {
            return templateName;
        }

        public String getStandingBookTemplateId() {
            return standingBookTemplateId;
        }
    }
}
