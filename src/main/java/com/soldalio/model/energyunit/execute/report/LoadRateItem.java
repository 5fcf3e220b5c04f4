/*
 * Holds one load-rate record: identifying strings, a numeric rate, and one LoadStatus for each of
 * four load levels. LoadRateData reads only the four LoadStatus values and uses each one's value
 * string both as a chart number and as table cell text. The other fields pass through plain
 * getters and setters.
 */
package com.soldalio.model.energyunit.execute.report;

public class LoadRateItem {
    private String identification;
    /**
     * Kept as a float, while the load-level figures arrive as strings inside LoadStatus.
     */
    private float loadRate;
    private String readd;
    private String identificationOrder;
    /**
     * LoadRateData calls getValue on these four without a null check, so each must be set before
     * the item is charted or put in a table.
     */
    private LoadStatus heavyLoad;
    private LoadStatus lightLoad;
    private LoadStatus normalLoad;
    private LoadStatus supervolumeLoad;

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public float getLoadRate() {
        return loadRate;
    }

    public void setLoadRate(float loadRate) {
        this.loadRate = loadRate;
    }

    public String getReadd() {
        return readd;
    }

    public void setReadd(String readd) {
        this.readd = readd;
    }

    public String getIdentificationOrder() {
        return identificationOrder;
    }

    public void setIdentificationOrder(String identificationOrder) {
        this.identificationOrder = identificationOrder;
    }

    public LoadStatus getHeavyLoad() {
        return heavyLoad;
    }

    public void setHeavyLoad(LoadStatus heavyLoad) {
        this.heavyLoad = heavyLoad;
    }

    public LoadStatus getLightLoad() {
        return lightLoad;
    }

    public void setLightLoad(LoadStatus lightLoad) {
        this.lightLoad = lightLoad;
    }

    public LoadStatus getNormalLoad() {
        return normalLoad;
    }

    public void setNormalLoad(LoadStatus normalLoad) {
        this.normalLoad = normalLoad;
    }

    public LoadStatus getSupervolumeLoad() {
        return supervolumeLoad;
    }

    public void setSupervolumeLoad(LoadStatus supervolumeLoad) {
        this.supervolumeLoad = supervolumeLoad;
    }
}
