/*
 * Holds one period's loss figures as display strings and lays them out as a small table setting
 * actual loss beside theoretical loss. getTableItemList builds one row for the actual figures and
 * one for the theoretical figures, and getEasyTableTitles supplies the four column headings, with
 * amountUnit bracketed onto the two amount columns. LossDetail reads this class's value and
 * percent getters to build its own period tables and charts.
 */
package com.soldalio.model.energyunit.execute.report;

import com.soldalio.R;
import com.soldalio.ui.view.EasyTable;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TheoryActual implements EasyTable.IEasyTable {
    /**
     * Percent fields are stored as given; only this class's table scales them by 100 for display,
     * while LossDetail shows them unchanged.
     */
    private String theoryPercent;
    private String actualValue;
    private String theoryValue;   //理论数
    private String actualPercent;
    /**
     * A single total fills the second cell of both rows.
     */
    private String total;
    private String actualNormalValue;
    /**
     * Utils.addBracket attaches this unit to the total and loss titles only; the rate title gets
     * no unit.
     */
    private String amountUnit;
    private String theoryNormalValue;
    public String getAmountUnit() {
        return amountUnit;
    }

    public void setAmountUnit(String amountUnit) {
        this.amountUnit = amountUnit;
    }

    public String getTheoryPercent() {
        return theoryPercent;
    }

    public void setTheoryPercent(String theoryPercent) {
        this.theoryPercent = theoryPercent;
    }

    public String getActualValue() {
        return actualValue;
    }

    public void setActualValue(String actualValue) {
        this.actualValue = actualValue;
    }

    public String getTheoryValue() {
        return theoryValue;
    }

    public void setTheoryValue(String theoryValue) {
        this.theoryValue = theoryValue;
    }

    public String getActualPercent() {
        return actualPercent;
    }

    public void setActualPercent(String actualPercent) {
        this.actualPercent = actualPercent;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTheoryNormalValue() {
        return theoryNormalValue;
    }

    public void setTheoryNormalValue(String theoryNormalValue) {
        this.theoryNormalValue = theoryNormalValue;
    }

    public String getActualNormalValue() {
        return actualNormalValue;
    }

    public void setActualNormalValue(String actualNormalValue) {
        this.actualNormalValue = actualNormalValue;
    }

    @Override
    public List<List<EasyTable.Item>> getTableItemList() {
        List<List<EasyTable.Item>> ret = new ArrayList<>();
        // Rows come in the order actual, then theoretical, each laid out as [label, total, amount,
        // rate].
        List<EasyTable.Item> list = new ArrayList<>();
        if (LanguageManager.isEnglish()) {
            list.add(new EasyTable.Item(Utils.getString(R.string.actual_value0_en)));
        } else {
            list.add(new EasyTable.Item(Utils.getString(R.string.actual_value0)));
        }
        list.add(new EasyTable.Item(total));
        list.add(new EasyTable.Item(actualValue));
        // An empty percent shows "-"; otherwise Utils.getFloatMultiply scales it by 100 and "%" is
        // appended, so a stored 0.05 becomes 0.05 × 100 = 5 followed by %, written in
        // getFloatMultiply's number format.
        list.add(new EasyTable.Item(Utils.isStrEmpty(actualPercent) ? "-" : Utils.getFloatMultiply(actualPercent, "100") + "%"));

        ret.add(list);

        List<EasyTable.Item> list2 = new ArrayList<>();
        if (LanguageManager.isEnglish()) {
            list2.add(new EasyTable.Item(Utils.getString(R.string.value_of_theory_en)));
        } else {
            list2.add(new EasyTable.Item(Utils.getString(R.string.value_of_theory)));
        }
        list2.add(new EasyTable.Item(total));
        list2.add(new EasyTable.Item(theoryValue));
        // Same rule as the actual row, so both rates appear on the same scale.
        list2.add(new EasyTable.Item(Utils.isStrEmpty(theoryPercent) ? "-" : Utils.getFloatMultiply(theoryPercent, "100") + "%"));
        ret.add(list2);

        return ret;
    }

    @Override
    public EasyTable.Item[] getEasyTableTitles() {
        // Four titles, matching the four cells in each row and getColCount.
        if (LanguageManager.isEnglish()) {
            return new EasyTable.Item[]{
                    new EasyTable.Item(Utils.getString(R.string.type_en)),
                    new EasyTable.Item(Utils.addBracket(Utils.getString(R.string.total_elec_consum_en), amountUnit)),
                    new EasyTable.Item(Utils.addBracket(Utils.getString(R.string.loss_elec_consum_en), amountUnit)),
                    new EasyTable.Item(Utils.getString(R.string.rate_of_loss_en)),
            };
        } else {
            return new EasyTable.Item[]{
                    new EasyTable.Item(Utils.getString(R.string.type)),
                    new EasyTable.Item(Utils.addBracket(Utils.getString(R.string.total_elec_consum), amountUnit)),
                    new EasyTable.Item(Utils.addBracket(Utils.getString(R.string.loss_elec_consum), amountUnit)),
                    new EasyTable.Item(Utils.getString(R.string.rate_of_loss)),
            };
        }
    }

    @Override
    public boolean isTableTitleHorizontal() {
        return true;
    }

    @Override
    public boolean hasSecondTitle() {
        return false;
    }

    @Override
    public String[] getEasyTableSecondTitles() {
        return new String[0];
    }

    @Override
    public int getRowCount() {
        // Title row plus the two data rows.
        return 3;
    }

    @Override
    public int getColCount() {
        return 4;
    }
}
