/*
 * Shows a title as a centered horizontal row: a left decorative image, bold 17sp text padded by
 * 5dp on each side, and a right decorative image. Constructors that receive attributes read the
 * initial text before building the row, so init can apply it right away. The code-only constructor
 * starts with an empty string, and setText replaces the text later.
 */
package com.soldalio.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldalio.R;
import com.soldalio.utils.Utils;

/**
 * 左右带装饰图标的页面标题文字
 */

public class PageTitleText extends LinearLayout {

    private TextView mTextView;
    /**
     * -1 marks the density as not yet read, and dp2px fills it on first use.
     */
    private float mDensity = -1;
    private String mText = "";

    public PageTitleText(Context context) {
        super(context);
        init(context);
    }

    public PageTitleText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        init(context);
    }

    public PageTitleText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        init(context);
    }

    public PageTitleText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttr(context, attrs);
        init(context);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.App);
        // Reads index 3 of the App styleable. When that attribute is absent the result is null and
        // the text shows empty.
        mText = a.getString(3);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        ImageView iv1 = new ImageView(context);
        iv1.setImageResource(R.mipmap.ic_text_title_left);

        ImageView iv2 = new ImageView(context);
        iv2.setImageResource(R.mipmap.ic_text_title_right);

        mTextView = new TextView(context);
        mTextView.setTextSize(17);
        mTextView.setTypeface(Typeface.DEFAULT_BOLD);
        mTextView.setTextColor(Utils.getColor(R.color.colorBlue6));
        mTextView.setPadding(dp2px(5), 0, dp2px(5), 0);

        // One LayoutParams instance is shared by all three children, each wrapping its content.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(iv1, lp);
        addView(mTextView, lp);
        addView(iv2, lp);
        mTextView.setText(mText);
    }

    private int dp2px(float dp) {
        if (mDensity < 0) {
            mDensity = getResources().getDisplayMetrics().density;
        }
        // Rounds to the nearest pixel, e.g. 5dp at density 2.75 gives 13.75 + 0.5 = 14.25, cast to
        // 14.
        return (int) (dp * mDensity + 0.5f);
    }

    public void setText(String text) {
        mText = text;
        mTextView.setText(text);
    }

}
