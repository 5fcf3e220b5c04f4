/*
 * Holds the run items of an execution report in one list; it has no setter, so the code here only
 * reads it, and it stays null when the data has none.
 */
package com.soldalio.model.energyunit.execute.report;

import java.util.List;

/**
 * Run section of the execution report: one RunItem per run rule.
 */
public class RunData {
    private List<RunItem> data;

    public List<RunItem> getData() {
        return data;
    }
}
