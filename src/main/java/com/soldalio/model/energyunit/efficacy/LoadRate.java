/*
 * Plain data holder for a load-rate result, with no logic of its own. It holds a list of status
 * strings, a summary Msg and a list of LoadItem entries. Msg nests the current State, and each
 * LoadItem nests one LoadData for each of four load categories. State and LoadData have identical
 * string fields but are separate types. Every value is a string or a list of strings, and any
 * field that has not been set is null, so callers parse numbers and check for null themselves.
 */
package com.soldalio.model.energyunit.efficacy;

import java.util.List;

public class LoadRate {

    /**
     * 属性：所有的负载率状态
     */
    private List<String> allLoadRateStatus;

    /**
     * Summary for the whole unit; its currentState nests a State object.
     */
    private Msg loadRateScatterMsg;

    /**
     * One LoadItem per point; null until set, not an empty list.
     */
    private List<LoadItem> loadRateScatter;

    public List<String> getAllLoadRateStatus() {
        return allLoadRateStatus;
    }

    public void setAllLoadRateStatus(List<String> allLoadRateStatus) {
        this.allLoadRateStatus = allLoadRateStatus;
    }

    public Msg getLoadRateScatterMsg() {
        return loadRateScatterMsg;
    }

    public void setLoadRateScatterMsg(Msg loadRateScatterMsg) {
        this.loadRateScatterMsg = loadRateScatterMsg;
    }

    public List<LoadItem> getLoadRateScatter() {
        return loadRateScatter;
    }

    public void setLoadRateScatter(List<LoadItem> loadRateScatter) {
        this.loadRateScatter = loadRateScatter;
    }

    /**
     * Summary record: unit name, state proportion and load rate as strings, plus the current
     * State.
     */
    public static class Msg {
        private String energyUnitName;
        private String stateProportion;
        private String loadRate;
        private State currentState;

        public String getEnergyUnitName() {
            return energyUnitName;
        }

        public void setEnergyUnitName(String energyUnitName) {
            this.energyUnitName = energyUnitName;
        }

        public String getStateProportion() {
            return stateProportion;
        }

        public void setStateProportion(String stateProportion) {
            this.stateProportion = stateProportion;
        }

        public String getLoadRate() {
            return loadRate;
        }

        public void setLoadRate(String loadRate) {
            this.loadRate = loadRate;
        }

        public State getCurrentState() {
            return currentState;
        }

        public void setCurrentState(State currentState) {
            this.currentState = currentState;
        }
    }

    /**
     * One point: an identification with its order, a load rate, readd, and one LoadData per
     * category (heavy, light, normal, supervolume); a category that was never set is null, so read
     * its fields only after a null check.
     */
    public static class LoadItem {
        private String identification;
        /**
         * Stored as text, so sorting by it compares characters: "10" sorts before "9" unless the
         * value is parsed to a number first.
         */
        private String identificationOrder;
        /**
         * Kept as a string; a numeric comparison or a chart position needs it parsed first.
         */
        private String loadRate;
        private String readd;
        private LoadData heavyLoad;
        private LoadData lightLoad;
        private LoadData normalLoad;
        private LoadData supervolumeLoad;

        public String getIdentification() {
            return identification;
        }

        public void setIdentification(String identification) {
            this.identification = identification;
        }

        public String getLoadRate() {
            return loadRate;
        }

        public void setLoadRate(String loadRate) {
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


        public LoadData getHeavyLoad() {
            return heavyLoad;
        }

        public void setHeavyLoad(LoadData heavyLoad) {
            this.heavyLoad = heavyLoad;
        }

        public LoadData getLightLoad() {
            return lightLoad;
        }

        public void setLightLoad(LoadData lightLoad) {
            this.lightLoad = lightLoad;
        }

        public LoadData getNormalLoad() {
            return normalLoad;
        }

        public void setNormalLoad(LoadData normalLoad) {
            this.normalLoad = normalLoad;
        }

        public LoadData getSupervolumeLoad() {
            return supervolumeLoad;
        }

        public void setSupervolumeLoad(LoadData supervolumeLoad) {
            this.supervolumeLoad = supervolumeLoad;
        }
    }

    /**
     * State with a score, a name and its text form, a colour, advice and its text form, a code and
     * a value; it has the same fields as LoadData, but the two types are not interchangeable
     * without copying field by field.
     */
    public static class State {
        private String score;
        private String showName;
        private String showNameStr;
        /**
         * The colour is stored exactly as received; turning it into a drawable colour is left to
         * the caller.
         */
        private String showColor;
        private String advise;
        private String adviseStr;
        private String showCode;
        private String value;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public String getShowColor() {
            return showColor;
        }

        public void setShowColor(String showColor) {
            this.showColor = showColor;
        }

        public String getAdvise() {
            return advise;
        }

        public void setAdvise(String advise) {
            this.advise = advise;
        }

        public String getAdviseStr() {
            return adviseStr;
        }

        public void setAdviseStr(String adviseStr) {
            this.adviseStr = adviseStr;
        }

        public String getShowCode() {
            return showCode;
        }

        public void setShowCode(String showCode) {
            this.showCode = showCode;
        }

        public String getShowNameStr() {
            return showNameStr;
        }

        public void setShowNameStr(String showNameStr) {
            this.showNameStr = showNameStr;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Data for one load category inside LoadItem; it carries the same eight string fields as
     * State.
     */
    public static class LoadData {
        private String score;
        private String showName;
        private String showNameStr;
        private String showColor;
        private String advise;
        private String adviseStr;
        private String showCode;
        /**
         * Held as text like every other field here, so arithmetic on it starts with parsing and a
         * null check.
         */
        private String value;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public String getShowNameStr() {
            return showNameStr;
        }

        public void setShowNameStr(String showNameStr) {
            this.showNameStr = showNameStr;
        }

        public String getShowColor() {
            return showColor;
        }

        public void setShowColor(String showColor) {
            this.showColor = showColor;
        }

        public String getAdvise() {
            return advise;
        }

        public void setAdvise(String advise) {
            this.advise = advise;
        }

        public String getAdviseStr() {
            return adviseStr;
        }

        public void setAdviseStr(String adviseStr) {
            this.adviseStr = adviseStr;
        }

        public String getShowCode() {
            return showCode;
        }

        public void setShowCode(String showCode) {
            this.showCode = showCode;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
