/*
 * Describes one chart series or legend entry by display name, resource id, checked state and
 * line-drawing flags. The setters return the same instance, so calls can be chained after
 * construction.
 */
package com.soldalio.model.common;

import java.io.Serializable;

public class ChartDesc implements Serializable {
    public String name;
    public int resId;
    public boolean isChecked = true;
    public boolean isLine = false;
    public boolean isLineStroke = false;
    public String type = "";

    /**
     * Leaves type as its empty default and isChecked as true.
     */
    public ChartDesc(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    /**
     * Unlike the two-argument constructor, this one also copies name into type, so type equals
     * name until setType changes it.
     */
    public ChartDesc(String name, int resId, boolean isChecked) {
        this.name = name;
        this.type = name;
        this.resId = resId;
        this.isChecked = isChecked;
    }

    public ChartDesc setIsLine(boolean isLine) {
        this.isLine = isLine;
        return this;
    }

    public ChartDesc setType(String type) {
        this.type = type;
        return this;
    }

    public ChartDesc setLineStroke(boolean lineStroke) {
        isLineStroke = lineStroke;
        return this;
    }
}
