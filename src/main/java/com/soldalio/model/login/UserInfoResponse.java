/*
 * Login user's profile, typed as a BaseResponse whose payload is User. Every field is a String
 * with only a getter, so the profile is read as it was parsed, and each field is null when the
 * data leaves it out. Callers must therefore null-check a value before they compare or store it.
 */
package com.soldalio.model.login;

import com.soldalio.base.BaseResponse;

/**
 * The logged-in user's profile. Every value is a String, as it is stored in SPStaticUtils.
 */
public class UserInfoResponse extends BaseResponse<UserInfoResponse.User> {

    public static class User {
        private String id;
        private String userAccount;
        private String userRealName;
        private String userMobile;
        private String userEmail;
        private String imageUrl;
        private String orgId;
        /**
         * Ids of the user's parent organizations.
         */
        private String orgIds;
        private String orgName;
        private String clientLocation;
        /**
         * "1" marks a located user.
         */
        private String locationStatus;
        /**
         * JPush alias of the user.
         */
        private String tag;

        public String getId() {
            return id;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public String getUserRealName() {
            return userRealName;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getOrgIds() {
            return orgIds;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getClientLocation() {
            return clientLocation;
        }

        public String getLocationStatus() {
            return locationStatus;
        }

        public String getTag() {
            return tag;
        }
    }
}
