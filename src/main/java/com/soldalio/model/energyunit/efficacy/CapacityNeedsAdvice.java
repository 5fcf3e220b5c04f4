/*
 * Wraps a single advice String for the strategy view; it is null until setAdvice is called.
 */
package com.soldalio.model.energyunit.efficacy;

/**
 * @desc 运维评价-容需量策略-策略建议
 */
public class CapacityNeedsAdvice {

    //策略建议
    String advice;

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }
}
