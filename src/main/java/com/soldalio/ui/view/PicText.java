/*
 * Lays out a text label with an optional icon whose meaning depends on the mode. MODE_NONE shows
 * text only. MODE_UP_DONW reads the text as a signed number to pick a red or green color and an up
 * or down arrow. MODE_STATE shows an IndicatorIcon colored by setStateColor. picLocation sets the
 * layout: 1 and 3 stack vertically, and 2 and 3 place the icon after the text. init rebuilds the
 * children from the current mode and picLocation while reusing the same view instances, and
 * setMode changes those fields and calls it again.
 */
package com.soldalio.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldalio.R;
import com.soldalio.ui.view.chart.IndicatorIcon;
import com.soldalio.utils.Utils;

/**
 * 模块名称：图片+文字 LinearLayout封装
 */

public class PicText extends LinearLayout {
    public static final int MODE_UP_DONW = 0;
    public static final int MODE_STATE = 1;
    public static final int MODE_NONE = -1;

    private int mode = MODE_NONE;// default
    private int picLocation = 0;// default
    /**
     * Code-only construction keeps 12. Constructors with attributes replace it with the attribute
     * value, or 13 when the attribute is absent.
     */
    private int textSize = 12;// default
    private int[] stateColors = new int[]{getResources().getColor(R.color.colorStateBlue)
            , getResources().getColor(R.color.colorStateGreen)
            , getResources().getColor(R.color.colorStateYellow)
            , getResources().getColor(R.color.colorStateRed)};

    private int[] upDownColors = new int[]{getResources().getColor(R.color.colorTextRed)
            , getResources().getColor(R.color.colorTextGreen)};

    /**
     * Hex forms used for HTML-colored text, index 0 for a rise and index 1 for a fall, matching
     * upDownColors.
     */
    private String[] upDownColorStrs = new String[]{"#E93535", "#00C120"};

    /**
     * 涨的时候的图标 跌的时候的图标
     */
    private Drawable[] upDownDrawables = new Drawable[]{getResources().getDrawable(R.mipmap.ic_arrow_red_up)
            , getResources().getDrawable(R.mipmap.ic_arrow_green_down)};

    private ImageView mImage;
    private IndicatorIcon mIndicator;
    private TextView mTextView;

    private Context mContext;
    /**
     * When true in up/down mode, setText builds HTML-colored text via Utils instead of coloring
     * the whole TextView.
     */
    private boolean isPreTextColorStable = true;
    private String text = "-";

    public PicText(Context context) {
        super(context);
        init(context);
    }

    public PicText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        init(context);
    }

    public PicText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        init(context);
    }

    public PicText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttr(context, attrs);
        init(context);
    }

    public PicText setIsPreTextColorStable(boolean isPreTextColorStable) {
        this.isPreTextColorStable = isPreTextColorStable;
        return this;
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.App);
        textSize = a.getInt(4, 13);// default=13
        mode = a.getInt(1, MODE_NONE);
        if (mode == MODE_UP_DONW) {
            picLocation = 2; // mode为0时，picLocation默认为2
        }
        // Only a positive attribute value overrides, so in up/down mode an XML value of 0 still
        // leaves picLocation at 2.
        int _picLocation = a.getInt(2, -1);
        if (_picLocation > 0) {
            picLocation = _picLocation;
        }
    }

    private void init(Context context) {
        mContext = context;
        setGravity(Gravity.CENTER);
        // Clearing first lets init be called again from setMode without adding the same views
        // twice.
        removeAllViews();

        if (picLocation == 1 || picLocation == 3) {
            setOrientation(VERTICAL);
        } else {
            setOrientation(HORIZONTAL);
        }

        if (null == mImage) {
            mImage = new ImageView(context);
        }

        if (null == mIndicator) {
            mIndicator = new IndicatorIcon(context);
            mIndicator.setLine(false);
            mIndicator.setEnableRectPadding(false);
        }

        if (null == mTextView) {
            mTextView = new TextView(context);
            mTextView.setGravity(Gravity.CENTER);
        }
        // Reapplied on each rebuild. setTextSize changes only the TextView, so a later setMode
        // restores this field's size.
        mTextView.setTextSize(textSize);

        Paint paint = new Paint();// 创建一个画笔
        paint.setTextSize(textSize);
        paint.measureText("11");

        View picView = getPicView();

        if (mode == MODE_NONE) {
            addView(mTextView);
        } else {
            // picLocation为2或3时图片在文字之后
            if (picLocation == 2 || picLocation == 3) {
                addView(mTextView);
                if (picView != null) {
                    addView(picView);
                }
            } else {
                if (picView != null) {
                    addView(picView);
                }
                addView(mTextView);
            }

        }

    }

    /**
     * The up/down arrow is 15dp wide and wraps its height, while the state indicator is a 15dp
     * square. Other modes get no icon.
     */
    private View getPicView() {
        LayoutParams lp = new LayoutParams(dp2px(15), ViewGroup.LayoutParams.MATCH_PARENT);
        if (mode == MODE_UP_DONW) {
            lp = new LayoutParams(dp2px(15), ViewGroup.LayoutParams.WRAP_CONTENT);
            mImage.setLayoutParams(lp);
            return mImage;
        } else if (mode == MODE_STATE) {
            lp = new LayoutParams(dp2px(15), dp2px(15));
            mIndicator.setLayoutParams(lp);
            return mIndicator;
        }
        return null;
    }

    public void setText(String text) {
        this.text = text;
        // Defaults isMoreLess to true.
        setText(text, true);
    }

    public void setText(String text, boolean isMoreLess) {
        // The state is computed from the raw text, before getText reformats it.
        int state = getTextState(text);
        String newText = getText(text, isMoreLess);
        if (mode == MODE_UP_DONW && isPreTextColorStable) {
            String textColor = getTextColorStr(state);
            // The original text with one leading minus removed is passed to
            // Utils.getColorHtmlText, along with the formatted text and the hex color.
            String compareStr = text;
            if (!TextUtils.isEmpty(compareStr)) {
                if (compareStr.startsWith("-")) {
                    compareStr = compareStr.substring(1);
                }
            }
            mTextView.setText(Utils.getColorHtmlText(newText, compareStr, textColor));
        } else {
            // Also used in up/down mode when isPreTextColorStable is false. In the other modes the
            // state is 0, which gives colorTextFirst.
            int textColor = getTextColor(state);
            mTextView.setTextColor(textColor);
            mTextView.setText(newText);
        }

        if (mode == MODE_UP_DONW) {
            // A fall shows the green down arrow, a rise shows the red up arrow, and zero or empty
            // text hides the icon.
            switch (state) {
                case -1:
                    mImage.setVisibility(VISIBLE);
                    mImage.setImageDrawable(upDownDrawables[1]);
                    break;

                case 0:
                    mImage.setVisibility(View.GONE);
                    break;
                case 1:
                    mImage.setVisibility(VISIBLE);
                    mImage.setImageDrawable(upDownDrawables[0]);
                    break;
            }
        }
    }

    public String getText(String text, boolean isMoreLess) {
        // Only non-empty text in up/down mode is reformatted, with isMoreLess picking between the
        // two Utils wordings. Everything else is returned as given.
        if (!Utils.isStrEmpty(text)) {
            if (mode == MODE_UP_DONW) {
                if (isMoreLess) {
                    text = Utils.getMoreLessText(text);
                } else {
                    text = Utils.getHightLowText(text);
                }
            }

        }
        return text;
    }

    public void setStateColor(int index) {
        if (mode != MODE_STATE) {
            return;
        }
        // The index wraps over the four state colors, e.g. 5 % 4 = 1 selects colorStateGreen.
        mIndicator.setColor(stateColors[index % stateColors.length]);
    }

    private int getTextState(String text) {
        int state = 0;
        if (mode == MODE_NONE) {
            return 0;
        }

        if (mode == MODE_UP_DONW) {
            if (Utils.isStrEmpty(text)) {
                return 0;
            }
            // Only the sign matters, e.g. -2.5 gives -1, 0 gives 0 and 3 gives 1.
            float findf = Utils.getFloat(text);
            if (findf == 0) {
                state = 0;
            } else if (findf > 0) {
                state = 1;
            } else {
                state = -1;
            }
        }

        return state;
    }

    private int getTextColor(int state) {
        int textColor = Utils.getColor(R.color.colorTextFirst);
        // Maps -1 to the fall color, 1 to the rise color and anything else to colorTextFirst.
        // getTextColorStr mirrors this with hex strings and #333333.
        switch (state) {
            case -1:
                textColor = upDownColors[1];
                break;

            case 0:
                break;
            case 1:
                textColor = upDownColors[0];
                break;
        }
        return textColor;
    }

    private String getTextColorStr(int state) {
        String textColor = "#333333";
        switch (state) {
            case -1:
                textColor = upDownColorStrs[1];
                break;

            case 0:
                break;
            case 1:
                textColor = upDownColorStrs[0];
                break;
        }
        return textColor;
    }

    public void setTextSize(int textSize) {
        mTextView.setTextSize(textSize);
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Up/down mode always turns on HTML coloring and puts the arrow after the text. State mode
        // puts the indicator before the text, and MODE_NONE keeps the current picLocation.
        if (mode == MODE_UP_DONW) {
            isPreTextColorStable = true;
            picLocation = 2;// 注意光+文字，默认是2
        }
        if (mode == MODE_STATE) {
            picLocation = 0;
        }

        // Rebuilds the children for the new mode. The text already shown is not reformatted until
        // the next setText.
        init(mContext);

    }


    public int dp2px(float dp) {
        if (density == -1) {
            density = mContext.getResources().getDisplayMetrics().density;
        }
        // Rounds to the nearest pixel, e.g. 15dp at density 2 gives 30.5, cast to 30.
        return (int) (dp * density + 0.5f);
    }

    /**
     * -1 marks the density as unread. Java runs this initializer before any constructor body, so
     * dp2px sees it during init despite its position.
     */
    private float density = -1;
}
