/*
 * Simple information dialog with an optional title, a content text and a close button that
 * dismisses it. Title, content and title alignment are plain fields read once in onCreate, so they
 * must be set before the first show(); later changes do not update a dialog already created.
 */
package com.soldalio.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.soldalio.R;

public class QuestionDialog extends Dialog {

    /**
     * An empty or null title hides the title view entirely.
     */
    private String title = "";
    private String content = "";

    private TextView tvTitle;
    private TextView tvContent;
    private ImageButton ibtClose;

    private boolean isTitleCenter;

    public QuestionDialog(Context context) {
        super(context);
    }

    public QuestionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected QuestionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_normal_info);

        // Dims the content behind to 30% and makes the window background transparent, so only the
        // layout's own background is drawn.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.3f;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        ibtClose = findViewById(R.id.ibt_close);

        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
            tvTitle.setGravity(isTitleCenter ? Gravity.CENTER : Gravity.START);
        }
        tvContent.setText(content);


        ibtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public String getTitle() {
        return title;
    }

    /**
     * This overload takes a String and only stores the field. Calls with a CharSequence argument
     * resolve to Dialog.setTitle instead and never reach this field.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isTitleCenter() {
        return isTitleCenter;
    }

    /**
     * Affects only a non-empty title: centered when true, start-aligned otherwise.
     */
    public void setTitleCenter(boolean titleCenter) {
        isTitleCenter = titleCenter;
    }
}
