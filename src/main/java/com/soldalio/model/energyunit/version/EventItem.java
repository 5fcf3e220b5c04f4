/*
 * Read-only event record whose name, description and creation date are all strings. The date is
 * not parsed, so any sorting or formatting of it is left to the caller.
 */
package com.soldalio.model.energyunit.version;

/**
 * One event of the energy unit's event log. created_date keeps the server's field name.
 */
public class EventItem {
    private String name;
    private String desc;
    private String created_date;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getCreated_date() {
        return created_date;
    }
}
