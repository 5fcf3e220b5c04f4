/*
 * Carries ten string values for a patrol home preview through plain getters and setters, with no
 * parsing or checks; every field starts null and stays null until its setter runs, so callers must
 * handle missing values. The fields come in groups named after tour plans, work orders and
 * defects, and three tour-plan fields have CurrentMonth twins that are kept apart from their
 * unsuffixed counterparts.
 */
package com.soldalio.model.patrol;

public class PatrolPreviewHomeResponse {

    /**
     * Values are held as strings exactly as set, so any numeric use needs parsing by the caller,
     * and a null or non-numeric value reaches that parse unchanged.
     */
    private String dicTourplanState02OR03;
    private String dicWorkOrderState02OR03;
    private String dicTourplanState04;
    private String dicTourplanState05;
    private String dicWorkOrderState04;
    /**
     * The CurrentMonth fields are independent of the unsuffixed ones above; setting one never
     * updates the other, so each pair must be filled separately.
     */
    private String dicTourplanState02OR03CurrentMonth;
    private String dicTourplanState04CurrentMonth;
    private String dicTourplanState05CurrentMonth;
    /**
     * dicDefectState06 and dicDefectState05 are unrelated to each other here; no field in this
     * class is derived from another.
     */
    private String dicDefectState06;
    private String dicDefectState05;

    public String getDicTourplanState02OR03() {
        return dicTourplanState02OR03;
    }

    public void setDicTourplanState02OR03(String dicTourplanState02OR03) {
        this.dicTourplanState02OR03 = dicTourplanState02OR03;
    }

    public String getDicWorkOrderState02OR03() {
        return dicWorkOrderState02OR03;
    }

    public void setDicWorkOrderState02OR03(String dicWorkOrderState02OR03) {
        this.dicWorkOrderState02OR03 = dicWorkOrderState02OR03;
    }

    public String getDicTourplanState04() {
        return dicTourplanState04;
    }

    public void setDicTourplanState04(String dicTourplanState04) {
        this.dicTourplanState04 = dicTourplanState04;
    }

    public String getDicTourplanState05() {
        return dicTourplanState05;
    }

    public void setDicTourplanState05(String dicTourplanState05) {
        this.dicTourplanState05 = dicTourplanState05;
    }

    public String getDicWorkOrderState04() {
        return dicWorkOrderState04;
    }

    public void setDicWorkOrderState04(String dicWorkOrderState04) {
        this.dicWorkOrderState04 = dicWorkOrderState04;
    }

    public String getDicTourplanState02OR03CurrentMonth() {
        return dicTourplanState02OR03CurrentMonth;
    }

    public void setDicTourplanState02OR03CurrentMonth(String dicTourplanState02OR03CurrentMonth) {
        this.dicTourplanState02OR03CurrentMonth = dicTourplanState02OR03CurrentMonth;
    }

    public String getDicTourplanState04CurrentMonth() {
        return dicTourplanState04CurrentMonth;
    }

    public void setDicTourplanState04CurrentMonth(String dicTourplanState04CurrentMonth) {
        this.dicTourplanState04CurrentMonth = dicTourplanState04CurrentMonth;
    }

    public String getDicTourplanState05CurrentMonth() {
        return dicTourplanState05CurrentMonth;
    }

    public void setDicTourplanState05CurrentMonth(String dicTourplanState05CurrentMonth) {
        this.dicTourplanState05CurrentMonth = dicTourplanState05CurrentMonth;
    }

    public String getDicDefectState06() {
        return dicDefectState06;
    }

    public void setDicDefectState06(String dicDefectState06) {
        this.dicDefectState06 = dicDefectState06;
    }

    public String getDicDefectState05() {
        return dicDefectState05;
    }

    public void setDicDefectState05(String dicDefectState05) {
        this.dicDefectState05 = dicDefectState05;
    }
}
