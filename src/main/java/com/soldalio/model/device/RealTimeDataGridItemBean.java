/*
 * Abstract grid cell model with a name, type and value string, two edge flags and four border-line
 * flags: top, left, bottom and right. Subclasses supply the type and value accessors. While the
 * cell is selected, each line setter ignores its argument and turns the line on, so selection
 * should be set before the lines. Changing selection at once rewrites the right and bottom lines
 * through those setters.
 */
package com.soldalio.model.device;

import core.app.base.GridItemBase;

public abstract class RealTimeDataGridItemBean extends GridItemBase {

    public String itemName;
    public String itemType;
    public String itemValue;
    public boolean isTopEdge;//是否是顶部边缘
    public boolean isLeftEdge;//是否是左侧边缘

    public boolean isSelect;
    public boolean bottom;
    public boolean right;
    public boolean top;
    public boolean left;

    public abstract String getItemType();

    public abstract String getItemValue();

    public abstract void setItemType(String itemType);

    public abstract void setItemValue(String itemValue);


    public boolean isSelect() {
        return isSelect;
    }

    public boolean leftLineVisible() {
        return left;
    }

    public boolean isLeftEdge() {
        return isLeftEdge;
    }

    public void setLeftEdge(boolean leftEdge) {
        isLeftEdge = leftEdge;
    }

    /**
     * While isSelect is true the left line stays visible whatever is passed; setTop, setRight and
     * setBottom follow the same rule.
     */
    public void setLeft(boolean left) {
        if (isSelect()) {
            this.left = true;
        } else {
            this.left = left;
        }
    }

    public boolean rightLineVisible() {
        return right;
    }

    public boolean bottomLineVisible() {
        return bottom;
    }

    public boolean topLineVisible() {
        return top;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public boolean isTopEdge() {
        return isTopEdge;
    }

    public void setTopEdge(boolean topEdge) {
        isTopEdge = topEdge;
    }

    public void setBottom(boolean bottom) {
        if (isSelect()) {
            this.bottom = true;
        } else {
            this.bottom = bottom;
        }
    }

    public void setRight(boolean right) {
        if (isSelect()) {
            this.right = true;
        } else {
            this.right = right;
        }
    }

    public void setTop(boolean top) {
        if (isSelect()) {
            this.top = true;
        } else {
            this.top = top;
        }
    }

    /**
     * The flag is stored first because the setters read it: setSelect(true) turns right and bottom
     * on, setSelect(false) clears both, and top and left keep their values either way.
     */
    public void setSelect(boolean select) {
        isSelect = select;
        setRight(select);
        setBottom(select);
    }
}
