/*
 * Read-only view of one selectable data item: its unit, name and predict status.
 */
package com.soldalio.model.interfaces;

public interface IDataItemSelectData {
    String getItemUnit();

    String getItemName();

    String getPredictStatus();
}
