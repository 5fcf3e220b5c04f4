/*
 * Describes the order energy consumption payload: OrderConsumptionInfo carries an order count, a
 * total consumption with its unit, the order list and per-material value lists. Fields here are
 * public with no defaults, so any absent field is null. OrderModel is the only Parcelable type,
 * which lets OrderConsumptionData carry a list of them.
 */
package com.soldalio.model.energyunit;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldalio.base.BaseResponse;

import java.util.List;

/**
 * @ 描述 订单耗能
 */
public class OrderConsumptionResponse extends BaseResponse<OrderConsumptionResponse.OrderConsumptionInfo> {

    public static class OrderConsumptionInfo {
        public String orderCount;

        public String orderEnergyConsumption;

        public String orderEnergyConsumptionUnit;

        public List<OrderModel> orderList;

        public List<MaterialModel> materialList;
    }

    public static class MaterialModel {
        public String name;

        public List<MaterialDataModel> data;
    }

    /**
     * Each value is tagged with marketOrderId and marketOrderCode, the same field names that
     * OrderModel uses.
     */
    public static class MaterialDataModel {
        public String value;

        public String marketOrderId;

        public String marketOrderCode;
    }

    public static class OrderModel implements Parcelable {
        public String marketOrderCode;

        public String marketOrderId;

        /**
         * Private selection flag that is written to and read from the parcel, so it survives a
         * round trip along with the two identifiers.
         */
        private boolean selected;

        public OrderModel() {
        }

        protected OrderModel(Parcel in) {
            marketOrderCode = in.readString();
            marketOrderId = in.readString();
            // Any non-zero byte reads as true, and writeToParcel only ever writes 0 or 1.
            selected = in.readByte() != 0;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(marketOrderCode);
            dest.writeString(marketOrderId);
            dest.writeByte((byte) (selected ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<OrderModel> CREATOR = new Creator<OrderModel>() {
            @Override
            public OrderModel createFromParcel(Parcel in) {
                return new OrderModel(in);
            }

            @Override
            public OrderModel[] newArray(int size) {
                return new OrderModel[size];
            }
        };
    }
}
