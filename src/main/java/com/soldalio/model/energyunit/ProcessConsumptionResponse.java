/*
 * Holds the reply to the query sent by
 * OrderMaterialResponse.OrderMaterialDataModel.requestProcessConsumption. The payload carries a
 * date and name/value pairs: a list of energy consumption entries plus single material,
 * comprehensive energy consumption and unit consumption entries, which that caller turns into
 * "name: value" text lines.
 */
package com.soldalio.model.energyunit;

import com.soldalio.base.BaseResponse;

import java.util.List;

public class ProcessConsumptionResponse extends BaseResponse<ProcessConsumptionResponse.ProcessConsumptionInfo> {
    public static class ProcessConsumptionInfo {
        private String date;
        /**
         * Each entry becomes its own line, placed before the three single entries; a null or empty
         * list yields none.
         */
        private List<MaterialModel> energyConsumption;
        /**
         * The caller reads this entry's name directly and adds a line only when that name is
         * non-empty; the next two fields are handled the same way.
         */
        private MaterialModel material;
        private MaterialModel comprehensiveEnergyConsumption;
        private MaterialModel unitConsumption;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<MaterialModel> getEnergyConsumption() {
            return energyConsumption;
        }

        public void setEnergyConsumption(List<MaterialModel> energyConsumption) {
            this.energyConsumption = energyConsumption;
        }

        public MaterialModel getMaterial() {
            return material;
        }

        public void setMaterial(MaterialModel material) {
            this.material = material;
        }

        public MaterialModel getComprehensiveEnergyConsumption() {
            return comprehensiveEnergyConsumption;
        }

        public void setComprehensiveEnergyConsumption(MaterialModel comprehensiveEnergyConsumption) {
            this.comprehensiveEnergyConsumption = comprehensiveEnergyConsumption;
        }

        public MaterialModel getUnitConsumption() {
            return unitConsumption;
        }

        public void setUnitConsumption(MaterialModel unitConsumption) {
            this.unitConsumption = unitConsumption;
        }
    }

    /**
     * Shaped like OrderMaterialResponse.MaterialModel but a separate type, so the two cannot be
     * used in place of each other.
     */
    public static class MaterialModel {
        private String name, value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
