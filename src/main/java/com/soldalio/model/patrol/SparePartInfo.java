/*
 * Holds one spare part name, which can be read but has no setter in this class.
 */
package com.soldalio.model.patrol;

/**
 * A spare part that can be filled in for a part section.
 */
public class SparePartInfo {
    private String sparePartName;

    public String getSparePartName() {
        return sparePartName;
    }
}
