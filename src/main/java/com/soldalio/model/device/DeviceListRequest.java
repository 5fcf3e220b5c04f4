/*
 * Carries the parameters for one page of an organization's devices. Every field is fixed by the
 * constructor except code, which setCode may add afterwards. There are no getters.
 */
package com.soldalio.model.device;

import java.util.List;

/**
 * Body of the org device page query: a device kind (top-level type) and device type (second
 * level), the org ids to search in and a page.
 */
public class DeviceListRequest {
    private boolean searchCount;
    private Page page;
    private String deviceKind;
    private String deviceType;
    private List<String> orgIds;
    /**
     * Not set by the constructor and stays null unless setCode is called, so a caller filtering by
     * code must set it before the request is used.
     */
    private String code;

    public DeviceListRequest(boolean searchCount, Page page, String deviceKind, String deviceType, List<String> orgIds) {
        this.searchCount = searchCount;
        this.page = page;
        this.deviceKind = deviceKind;
        this.deviceType = deviceType;
        this.orgIds = orgIds;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Page number (current, from 1) and page size.
     */
    public static class Page {
        /**
         * The constructor does no range check, so 0 or negative page numbers and sizes are stored
         * unchanged.
         */
        private int current;
        private int size;

        public Page(int current, int size) {
            this.current = current;
            this.size = size;
        }
    }
}
