/*
 * Wraps a cycle's display name and type as page-select data. Id, code and type all return the same
 * cycleType string, while name returns cycleName.
 */
package com.soldalio.model.energyunit.execute;

import com.soldalio.model.interfaces.IPageSelectData;

public class Cycle implements IPageSelectData {
    private String cycleName;
    private String cycleType;

    public Cycle(String cycleName, String cycleType) {
        this.cycleName = cycleName;
        this.cycleType = cycleType;
    }

    @Override
    public String getName() {
        return cycleName;
    }
    @Override
    public String getId() {
        return cycleType;
    }

    @Override
    public String getCode() {
        return cycleType;
    }

    @Override
    public String getType() {
        return cycleType;
    }

}
