/*
 * Groups payment items under one time label. Both fields are settable, so the grouping can be
 * built step by step. The list is stored as given and not copied, so later changes to it show
 * here.
 */
package com.soldalio.model.pay;

import java.util.List;

/**
 * Pay records of one time (month), built locally from the grouped server answer.
 */
public class PayRecord {
    private String time;
    private List<PayRecordItem> recordList;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<PayRecordItem> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<PayRecordItem> recordList) {
        this.recordList = recordList;
    }
}
