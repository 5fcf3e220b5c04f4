/*
 * One page of declaration records. total is an int, so it is 0 when absent, while records is then
 * null.
 */
package com.soldalio.model.manualdeclare;

import java.util.List;

/**
 * One page of manual declaration records.
 */
public class ManualDeclareResponse {
    private List<ManualDeclareItem> records;
    private int total;

    public List<ManualDeclareItem> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
