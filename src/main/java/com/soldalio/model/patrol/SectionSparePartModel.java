/*
 * Holds a spare-part list together with a selected position, a part name, a quantity string and an
 * edit flag. Each of these is set freely through its setter.
 */
package com.soldalio.model.patrol;

import java.util.List;

public class SectionSparePartModel {

    public List<SparePartInfo> getSparePartList() {
        return sparePartList;
    }

    public void setSparePartList(List<SparePartInfo> sparePartList) {
        this.sparePartList = sparePartList;
    }

    /**
     * Starts with selectPos at -1, num at "" and editing enabled, while sparePartList and
     * sparePartName stay null. Fields declared below without initializers keep these values.
     */
    public SectionSparePartModel() {
        selectPos = -1;
        num = "";
        isEnableEdit = true;
    }

    private int selectPos;
    private boolean isEnableEdit;
    private List<SparePartInfo> sparePartList;

    public int getSelectPos() {
        return selectPos;
    }

    /**
     * Not checked against sparePartList, so selectPos may hold any int, including -1 or an index
     * past the end of the list.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    private String sparePartName;

    private String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getSparePartName() {
        return sparePartName;
    }

    public void setSparePartName(String sparePartName) {
        this.sparePartName = sparePartName;
    }

    public boolean isEnableEdit() {
        return isEnableEdit;
    }

    public void setEnableEdit(boolean enableEdit) {
        isEnableEdit = enableEdit;
    }
}
