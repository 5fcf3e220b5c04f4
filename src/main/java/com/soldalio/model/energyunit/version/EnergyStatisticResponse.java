/*
 * Wraps a list of EnergyItem statistics, each a named consumption value with a unit.
 */
package com.soldalio.model.energyunit.version;

import java.util.List;

public class EnergyStatisticResponse {

    private List<EnergyItem> statistics;

    public List<EnergyItem> getStatistics() {
        return statistics;
    }

    public void setStatistics(List<EnergyItem> statistics) {
        this.statistics = statistics;
    }

}
