// Stand-in for Android-PickerView (not served here): written from the app's calls.
package com.bigkoo.pickerview.configuration;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Locale;

/** Everything a builder collects, handed to the picker view it builds. */
public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;

    /**
     * Chosen once, when the class loads, from the default locale's language, so a later locale
     * change leaves these texts as they were; the library instead uses its own localised string
     * resources for any button text left empty.
     */
    private static final boolean ZH = "zh".equals(Locale.getDefault().getLanguage());
    public String textContentConfirm = ZH ? "\u786e\u5b9a" : "OK";
    public String textContentCancel = ZH ? "\u53d6\u6d88" : "Cancel";
    public String textContentTitle = "";
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textColorTitle = Color.BLACK;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = Color.WHITE;
    public int textColorCenter = 0xFF2A2A2A;
    public float textSizeTitle = 18;
    public float textSizeSubmitCancel = 17;
    public float textSizeContent = 18;
    public boolean isDialog;
    public boolean cancelable = true;
    public int itemsVisibleCount = 9;
    public float lineSpacingMultiplier = 1.6f;
    public boolean isAlphaGradient;

    /** Time picker: which of year, month, day, hour, minute, second are shown. */
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = ZH ? new String[]{"\u5e74", "\u6708", "\u65e5", "\u65f6", "\u5206", "\u79d2"}
            : new String[]{"", "", "", "", "", ""};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
