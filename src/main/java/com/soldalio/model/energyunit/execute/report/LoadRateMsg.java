/*
 * Carries the summary message for the load-state points held by LoadRateData: an energy unit name,
 * a state proportion and a load rate as text, plus the current state. The nested State type has
 * the same eight string fields as LoadStatus but is a separate class. Moving values between the
 * two therefore means copying them field by field.
 */
package com.soldalio.model.energyunit.execute.report;

public class LoadRateMsg {
    private String energyUnitName;
    private String stateProportion;
    /**
     * Text, unlike the float loadRate in LoadRateItem, so it is stored as received and not parsed
     * as a number.
     */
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

    /**
     * Describes the current state with a score, display name, colour, code, raw value and advice,
     * all kept as strings. showName and showNameStr are separate fields, and so are advise and
     * adviseStr, each with its own getter and setter.
     */
    public static class State {
        private String score;
        private String showName;
        private String showColor;
        private String showCode;
        private String showNameStr;
        private String value;
        private String advise;
        private String adviseStr;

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
}
