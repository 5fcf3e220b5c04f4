/*
 * Measures the widest cell of a table column so the layout can give the column a fixed width. For
 * each value, loadData builds a throwaway 13sp centred TextView, measures its text with
 * Utils.getTextWidth, adds 20dp of padding on each side, and keeps the largest result in maxWidth.
 * PartTitleColumnModel later reads that width and may widen it through setMaxWidth. The Parcel
 * constructor reads maxWidth, valueList and queryType back in the same order that writeToParcel
 * writes them.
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

public class PartColumnModel implements Parcelable {
    public List<String> valueList;
    private int maxWidth;
    public String queryType;

    Context mContext;

    public PartColumnModel(Parcel in) {
        maxWidth = in.readInt();
        valueList = in.createStringArrayList();
        queryType = in.readString();
    }

    public PartColumnModel() {

    }

    /**
     * maxWidth is only ever raised here, so a second call, or a call after setMaxWidth, keeps the
     * larger value, and a null valueList leaves it unchanged. Example: text measuring 60px, with
     * dip2px(20) giving 40, yields 60 + 40 * 2 = 140.
     */
    public void loadData(Context context) {
        mContext = context;
        if (valueList != null) {
            for (int i = 0; i < valueList.size(); i++) {
                String value = Utils.getStr(valueList.get(i));

                TextView tv = new TextView(context);
                tv.setText(value);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tv.setGravity(Gravity.CENTER);
                WeakReference<TextView> textViewRef = new WeakReference<>(tv);

                int tw = Utils.getTextWidth(textViewRef.get(), tv.getText().toString()) + Utils.dip2px(20) * 2;
                if (maxWidth < tw) {
                    maxWidth = tw;
                }
            }
        }
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maxWidth);
        dest.writeStringList(valueList);
        dest.writeString(queryType);
    }

    public static final Creator<PartColumnModel> CREATOR = new Creator<PartColumnModel>() {
        @Override
        public PartColumnModel createFromParcel(Parcel in) {
            return new PartColumnModel(in);
        }

        @Override
        public PartColumnModel[] newArray(int size) {
            return new PartColumnModel[size];
        }
    };
}
