/*
 * Parses the list of systems as a BaseResponse of SystemInfo entries. The server fields are
 * read-only strings, while selected is the one mutable flag. It starts false unless the data sets
 * it.
 */
package com.soldalio.model.login;

import com.soldalio.base.BaseResponse;

import java.util.List;

/**
 * The systems a trial account can apply for.
 */
public class SystemResponse extends BaseResponse<List<SystemResponse.SystemInfo>> {

    /**
     * selected is local state of the picker and is not part of the server data.
     */
    public static class SystemInfo {
        private String systemCode;
        private String systemName;
        private String systemDesc;
        private String systemImage;
        private boolean selected;

        public String getSystemCode() {
            return systemCode;
        }

        public String getSystemName() {
            return systemName;
        }

        public String getSystemDesc() {
            return systemDesc;
        }

        public String getSystemImage() {
            return systemImage;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Changes only this entry; nothing here clears the other entries, so keeping a single
         * choice at a time is left to the caller.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
