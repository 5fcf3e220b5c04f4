/*
 * Sizes a titled group of columns so the title and the columns beneath it share one width.
 * loadData measures the title the same way PartColumnModel measures a cell. It then sums the
 * columns' own widths, keeps the larger of the two in maxWidth, and spreads any surplus evenly
 * across the columns. setAdaptiveWidth can later stretch the group again to a width fitted to the
 * device. The columns must run their own loadData first, because the sum reads their getMaxWidth
 * values.
 */
package com.soldalio.alearn.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.soldalio.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.List;

public class PartTitleColumnModel implements Parcelable {
    public String title;

    public List<PartColumnModel> columnList;

    // 标题和内容中的最大宽度
    private int maxWidth;

    // 硬件适配的最大宽度
    private int adaptiveWidth;

    /**
     * Fields are read in the same order writeToParcel writes them; the column list is rebuilt
     * through PartColumnModel.CREATOR.
     */
    public PartTitleColumnModel(Parcel in) {
        title = in.readString();
        columnList = in.createTypedArrayList(PartColumnModel.CREATOR);
        maxWidth = in.readInt();
        adaptiveWidth = in.readInt();
    }

    public PartTitleColumnModel() {

    }

    /**
     * columnList must be set before this call, because the loop reads its size without a null
     * check.
     */
    public void loadData(Context context) {
        TextView tv = new TextView(context);
        tv.setText(title);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setGravity(Gravity.CENTER);
        WeakReference<TextView> textViewRef = new WeakReference<>(tv);

        int titleMaxWidth = Utils.getTextWidth(textViewRef.get(), tv.getText().toString()) + Utils.dip2px(20) * 2;

        int columnMaxWidth = 0;
        for (int i = 0; i < columnList.size(); i++) {
            PartColumnModel p = columnList.get(i);

            columnMaxWidth += p.getMaxWidth();
        }

        // 1.判断标题和内容中的最大宽度
        if (maxWidth < titleMaxWidth) {
            maxWidth = titleMaxWidth;
        }
        if (maxWidth < columnMaxWidth) {
            maxWidth = columnMaxWidth;
        }

        // Example: a title measuring 300 with columns of 100 and 120 gives a sum of 220 and a
        // maxWidth of 300. Each column then gains (300 - 220) / 2 = 40 and becomes 140 and 160.
        // Integer division drops any remainder, so with a surplus of 100 over 3 columns each gains
        // 33 and the columns end 1px short of maxWidth.
        if (maxWidth > columnMaxWidth && !columnList.isEmpty()) {
            int offset = (maxWidth - columnMaxWidth) / columnList.size();

            // 剩下的大于0 则把它平均进行设置到每一个列表的宽度
            for (int i = 0; i < columnList.size(); i++) {
                PartColumnModel p = columnList.get(i);

                p.setMaxWidth(p.getMaxWidth() + offset);
            }
        }
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public int getAdaptiveWidth() {
        return adaptiveWidth;
    }

    /**
     * Call this after loadData, since it compares against the computed maxWidth. It records
     * adaptiveWidth every time but only ever widens. Example: a maxWidth of 300, 2 columns and an
     * adaptiveWidth of 400 give each column 50 more and set maxWidth to 400, while an
     * adaptiveWidth of 250 changes nothing.
     */
    public void setAdaptiveWidth(int adaptiveWidth) {
        this.adaptiveWidth = adaptiveWidth;

        // 判断硬件适配的最大宽度
        if (adaptiveWidth > maxWidth) {
            int offset = (adaptiveWidth - maxWidth) / columnList.size();

            // 剩下的大于0 则把它平均进行设置到每一个列表的宽度
            for (int i = 0; i < columnList.size(); i++) {
                PartColumnModel p = columnList.get(i);

                p.setMaxWidth(p.getMaxWidth() + offset);
            }

            maxWidth = adaptiveWidth;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(columnList);
        dest.writeInt(maxWidth);
        dest.writeInt(adaptiveWidth);
    }

    public static final Creator<PartTitleColumnModel> CREATOR = new Creator<PartTitleColumnModel>() {
        @Override
        public PartTitleColumnModel createFromParcel(Parcel in) {
            return new PartTitleColumnModel(in);
        }

        @Override
        public PartTitleColumnModel[] newArray(int size) {
            return new PartTitleColumnModel[size];
        }
    };
}
