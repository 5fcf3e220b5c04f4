/*
 * Models a list of work orders, where the payload carries four int counters and the records, and
 * each record builds a comma-joined string of its market order codes and a display name from its
 * own fields.
 */
package com.soldalio.model.energyunit.workordermanagement;

import android.text.TextUtils;

import com.soldalio.base.BaseResponse;
import com.soldalio.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkOrderListResponse extends BaseResponse<WorkOrderListResponse.WorkOrderInfo> {
    public static class WorkOrderInfo {
        public int current;
        public int pages;
        public int total;
        public int size;
        public List<WorkOrderManaItem> records;
    }

    public static class WorkOrderManaItem implements Serializable {
        public String workOrderId;
        public String materialCode;
        public String workOrderCode;
        public String materialName;
        public String productCount;
        public String unitName;
        public String workOrderStatus;
        public List<MarketItem> marketItems;

        /**
         * Returns the non-empty marketOrderCode values joined by commas, or an empty string when
         * there are no market items; for the codes A, null and B the result is A,B.
         */
        public String myOrderStr() {
            if(marketItems == null || marketItems.size() == 0) {
                return "";
            }


            List<String> list = new ArrayList<>();
            for(int i = 0; i < marketItems.size(); i++) {
                String str = Utils.getStr(marketItems.get(i).marketOrderCode,"");
                if(!TextUtils.isEmpty(str)) {
                    list.add(str);
                }
            }

            return String.join(",", list);
        }

        /**
         * Null fields become empty strings, so materialName Pipe, materialCode P1, productCount 5
         * and unitName m give Pipe(P1) 5 m, and all-null fields give () followed by two spaces.
         */
        public String makeName() {
            String str = "";
            str = Utils.getStr(materialName, "");
            str += "(" + Utils.getStr(materialCode, "") + ")";
            str += " " + Utils.getStr(productCount, "");
            str += " " + Utils.getStr(unitName, "");
            return str;
        }
    }

    public static class MarketItem implements Serializable{
        public String marketOrderCode;
    }
}
