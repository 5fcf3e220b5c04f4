/*
 * Holds the event trend as strings only: the total, the date labels and one value per date,
 * matched by position. Nothing here checks that date and value have the same size, so callers must
 * parse the values and guard the index.
 */
package com.soldalio.model.energyunit.version;

import java.util.List;

/**
 * Event trend of the energy unit: the total event count, the date labels and one unparsed count
 * per date.
 */
public class EnergyEventChartResponse {
    private String total;
    private List<String> date;
    private List<String> value;

    public String getTotal() {
        return total;
    }

    public List<String> getDate() {
        return date;
    }

    public List<String> getValue() {
        return value;
    }
}
