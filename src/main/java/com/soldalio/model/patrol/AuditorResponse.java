/*
 * Wraps one page of auditors; records is null when the field is absent.
 */
package com.soldalio.model.patrol;

import java.util.List;

/**
 * One page of auditors.
 */
public class AuditorResponse {
    private List<Auditor> records;

    public List<Auditor> getRecords() {
        return records;
    }
}
