/*
 * Holds one selection in a TagFlowLayout: the layout, the chosen index and, when the
 * three-argument constructor is used, the selected data object.
 */
package com.soldalio.model;

import com.soldalio.model.interfaces.IDataItemSelectData;
import com.soldalio.ui.view.flowlayout.TagFlowLayout;

public class FlowSelectData {
    public TagFlowLayout tagFlowLayout;
    public int index; //索引

    public IDataItemSelectData selectData;//选中的数据对象,在一些情况下，索引根据选择的类型不同而不同，需要保存选中的类型对象来处理

    /**
     * Leaves selectData null, so code that needs the selected object must use the three-argument
     * constructor.
     */
    public FlowSelectData(TagFlowLayout tagFlowLayout, int index) {
        this.tagFlowLayout = tagFlowLayout;
        this.index = index;
    }

    public FlowSelectData(TagFlowLayout tagFlowLayout, int index, IDataItemSelectData selectData) {
        this.tagFlowLayout = tagFlowLayout;
        this.index = index;
        this.selectData = selectData;
    }
}
