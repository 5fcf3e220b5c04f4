/*
 * Two ints with setters and no getters. With the defaults, a new object asks for page 1 of 20
 * items.
 */
package com.soldalio.model.common;

import com.soldalio.constant.Constants;

/**
 * Paging part of a list request: the page number (current, from 1) and the page size. A new page
 * starts at page 1 with Constants.PAGE_SIZE, so callers that only set current still send a size.
 */
public class RequestPage {
    private int current = 1;
    private int size = Constants.PAGE_SIZE;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
