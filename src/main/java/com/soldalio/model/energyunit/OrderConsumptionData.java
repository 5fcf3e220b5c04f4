/*
 * Bundles an order list with a selected index into a Parcelable, so both can travel together
 * through Android parcels. Each OrderModel is written by its own parcel code.
 */
package com.soldalio.model.energyunit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderConsumptionData implements Parcelable {

    public int selectedIndex = 0;

    public List<OrderConsumptionResponse.OrderModel> orderList;

    public OrderConsumptionData() {
    }

    /**
     * Reads in the same order that writeToParcel writes: the int first, then the typed list.
     * Changing one without the other corrupts the restore.
     */
    protected OrderConsumptionData(Parcel in) {
        selectedIndex = in.readInt();
        orderList = in.createTypedArrayList(OrderConsumptionResponse.OrderModel.CREATOR);
    }

    public static final Creator<OrderConsumptionData> CREATOR = new Creator<OrderConsumptionData>() {
        @Override
        public OrderConsumptionData createFromParcel(Parcel in) {
            return new OrderConsumptionData(in);
        }

        @Override
        public OrderConsumptionData[] newArray(int size) {
            return new OrderConsumptionData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(selectedIndex);
        // A null orderList is written as a length of -1 and comes back as null from
        // createTypedArrayList.
        parcel.writeTypedList(orderList);
    }

}
