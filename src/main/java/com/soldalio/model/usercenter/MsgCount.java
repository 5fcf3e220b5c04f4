/*
 * Read-only holder of the user's message totals: with no setters, code in the app only ever reads
 * the three counts.
 */
package com.soldalio.model.usercenter;

/**
 * Message counts of the user: all, read and unread.
 */
public class MsgCount {
    private int count;
    private int readCount;
    private int unReadCount;

    public int getCount() {
        return count;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getUnReadCount() {
        return unReadCount;
    }
}
