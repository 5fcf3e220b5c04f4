/*
 * Collects the name, code and page for a device search. Only the setters and the page getter are
 * exposed.
 */
package com.soldalio.model.device.request;

import com.soldalio.model.common.RequestPage;

/**
 * Body of a device search by name or code. The page exists from the start, so callers can set
 * its current page and size directly.
 */
public class SearchDeviceRequest {
    private String deviceName;
    private String code;
    /**
     * Created with the request and never reassigned, since there is no setter, so getPage never
     * returns null and paging is set on the returned object.
     */
    private RequestPage page = new RequestPage();

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public RequestPage getPage() {
        return page;
    }
}
