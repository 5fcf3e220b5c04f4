/*
 * Read-only contract for a selectable page entry, exposing its code, id, name and type as strings.
 */
package com.soldalio.model.interfaces;

public interface IPageSelectData {
    String getCode();

    String getId();

    String getName();

    String getType();
}
