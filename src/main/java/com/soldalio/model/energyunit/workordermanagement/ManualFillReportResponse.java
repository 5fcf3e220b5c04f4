/*
 * Models a manual fill report whose payload lists data items, some grouped under titled share
 * groups and the rest as standalone self dosage items. Each data item also acts as
 * IDataItemSelectData by returning itemName and unitName from the interface getters.
 * getPredictStatus returns null for every item.
 */
package com.soldalio.model.energyunit.workordermanagement;

import com.soldalio.base.BaseResponse;
import com.soldalio.model.interfaces.IDataItemSelectData;

import java.io.Serializable;
import java.util.List;

public class ManualFillReportResponse extends BaseResponse<ManualFillReportResponse.ManualFillReportInfo> {

    public static class ManualFillReportInfo {
        public List<ManualFillReportShareGroup> shareGroups;
        public List<ManualFillReportDataItem> selfDosageDataItems;
    }

    public static class ManualFillReportShareGroup implements Serializable {
        public String title;
        public List<ManualFillReportDataItem> dataItems;
    }

    public static class ManualFillReportDataItem implements IDataItemSelectData, Serializable {
        public String dosageType;
        public String deviceId;
        public String energyUnitId;
        public String itemCode;
        public String id;
        public String itemName;
        public String unitName;
        /**
         * ManualFillReportSectionModel.loadData overwrites this with the index of the section that
         * receives the item.
         */
        public int sectionIndex;
        @Override
        public String getItemName() {
            return this.itemName;
        }

        @Override
        public String getItemUnit() {
            return this.unitName;
        }

        @Override
        public String getPredictStatus() {
            return null;
        }
    }
}
