/*
 * Carries three capacity declaration suggestions: one for the current month, a forecast-based one
 * for the current month, and one for the next month. They are free-text Strings that start null
 * and are read and written independently.
 */
package com.soldalio.model.energyunit.efficacy;

/**
 * @desc 容量申报建议
 */
public class CapacityDeclarationProposal {

    //本月建议
    private String currentMonthProposal;

    //本月预测建议
    private String currentMonthPredProposal;

    //次月建议
    private String nextMonthProposal;

    public String getCurrentMonthProposal() {
        return currentMonthProposal;
    }

    public void setCurrentMonthProposal(String currentMonthProposal) {
        this.currentMonthProposal = currentMonthProposal;
    }

    /**
     * Separate from currentMonthProposal; setting one leaves the other unchanged.
     */
    public String getCurrentMonthPredProposal() {
        return currentMonthPredProposal;
    }

    public void setCurrentMonthPredProposal(String currentMonthPredProposal) {
        this.currentMonthPredProposal = currentMonthPredProposal;
    }

    public String getNextMonthProposal() {
        return nextMonthProposal;
    }

    public void setNextMonthProposal(String nextMonthProposal) {
        this.nextMonthProposal = nextMonthProposal;
    }
}
