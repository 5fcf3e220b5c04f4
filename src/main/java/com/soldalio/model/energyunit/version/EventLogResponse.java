/*
 * Wraps one page of event records; the list is null when absent, and there is no total here to
 * tell whether more pages follow.
 */
package com.soldalio.model.energyunit.version;

import java.util.List;

/**
 * One page of the event history.
 */
public class EventLogResponse {
    private List<EventItem> records;

    public List<EventItem> getRecords() {
        return records;
    }
}
