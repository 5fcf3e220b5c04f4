/*
 * Wraps a fresh RequestPage for the collected-devices query; callers change the page through
 * getPage(), since there is no setter.
 */
package com.soldalio.model.usercenter;

import com.soldalio.model.common.RequestPage;

/**
 * Body of the collected-devices page query. Only the page is sent; it starts at page 1 with the
 * default page size.
 */
public class MyCollectRequest {
    private RequestPage page = new RequestPage();

    public RequestPage getPage() {
        return page;
    }
}
