/*
 * Wraps the ranking list of an energy unit. Each RankData pairs a name with a value string, and
 * the list keeps the order it arrived in, since nothing here sorts it.
 */
package com.soldalio.model.energyunit.version;

import java.util.List;

/**
 * Ranking of the organizations of an energy unit for one data item.
 */
public class EnergyRankResponse {
    private List<RankData> energyUnitRanking;

    public List<RankData> getEnergyUnitRanking() {
        return energyUnitRanking;
    }

    /**
     * One ranked organization; objectData is its unparsed value.
     */
    public static class RankData {
        private String objectName;
        /**
         * Parse it before comparing or plotting: as text, "10" sorts before "9".
         */
        private String objectData;

        public String getObjectName() {
            return objectName;
        }

        public String getObjectData() {
            return objectData;
        }
    }
}
