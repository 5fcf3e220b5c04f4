/*
 * Maps a paged response of work orders inside BaseResponse. SetInfo carries the paging counters
 * together with the records for the current page. Each SetItem builds its own display text from
 * its fields and its market items.
 */
package com.soldalio.alearn.model;

import android.text.TextUtils;

import com.soldalio.base.BaseResponse;
import com.soldalio.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SetListResponse extends BaseResponse<SetListResponse.SetInfo> {
    public static class SetInfo {
        public int size;
        public int total;
        public int current;
        public int pages;

        public List<SetItem> records;
    }

    public static class SetItem implements Serializable {
        public String workOrderId;
        public String workOrderCode;
        public String workOrderStatus;
        public String materialCode;
        public String materialName;
        public String productCount;
        public String unitName;

        public List<MarketItem> marketItems;

        /**
         * Joins the market order codes with commas, skipping any code that comes out empty.
         * Example: codes "A", empty and "B" give "A,B". With no items at all, or only empty codes,
         * the result is "".
         */
        public String myOrderStr() {
            if (marketItems == null || marketItems.size() == 0) {
                return "";
            }
            List<String> orderArrs = new ArrayList<>();
            for (int i = 0; i < marketItems.size(); i++) {
                String orderCode = Utils.getStr(marketItems.get(i).marketOrderCode, "");
                if (!TextUtils.isEmpty(orderCode)) {
                    orderArrs.add(orderCode);
                }
            }

            String orders =  String.join(",", orderArrs);
            return orders;
        }

        /**
         * Builds "name(code) count unit" and keeps the brackets and spaces even when a field is
         * missing. Example: Bolt, B1, 5 and pcs give "Bolt(B1) 5 pcs".
         */
        public String makeName() {
            return Utils.getStr(materialName, "") + "("+ Utils.getStr(materialCode, "") + ") "
                    + Utils.getStr(productCount, "") + " "+ Utils.getStr(unitName, "");
        }
    }

    public static class MarketItem implements Serializable {
        public String marketOrderCode;
    }
}
