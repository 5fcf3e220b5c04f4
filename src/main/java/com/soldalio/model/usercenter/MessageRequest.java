/*
 * Carries the paging and read-state filter of a message list query. It starts at page 1 with the
 * shared default page size, and callers raise current to move to later pages.
 */
package com.soldalio.model.usercenter;

import com.soldalio.constant.Constants;

/**
 * Query of the message list: page number, page size and read state. It is sent as query
 * parameters, not as a body.
 */
public class MessageRequest {
    private int current = 1;
    private int size = Constants.PAGE_SIZE;
    private String readstate;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getSize() {
        return size;
    }

    public String getReadstate() {
        return readstate;
    }

    public void setReadstate(String readstate) {
        this.readstate = readstate;
    }
}
