/*
 * Base for grid entries that can be multi-selected: it owns the selection flag, while subclasses
 * decide which of their fields back the name, type and value accessors.
 */
package com.soldalio.model.device;

import java.io.Serializable;

/**
 * 对象选择父数据类（即可多选的对象）
 */
public abstract class SelectableGridItem implements Serializable {
    /**
     * Public field, so direct writes and setSelect change the same flag.
     */
    public boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelect(boolean select) {
        isSelected = select;
    }

    public abstract String getItemName();
    public abstract void setItemName(String itemName);
    public abstract String getItemType();
    public abstract void setItemType(String itemType);
    public abstract String getItemValue();
    public abstract void setItemValue(String itemValue);
}
