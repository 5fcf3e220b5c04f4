/*
 * Shows an info dialog with an optional title and a content text. Parts of the content wrapped in
 * a specific span tag are drawn in blue. Title, content and centering are read only once in
 * onCreate, so set them before showing. onCreate strips every tag to get the text shown, then
 * setSpanString_Blue_Red walks the tagged original to color the same character ranges in that
 * stripped text.
 */
package com.soldalio.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soldalio.R;
import com.soldalio.utils.Utils;

public class EvaluateQuestionDialog extends Dialog {
    private String title = "";
    /**
     * Starts empty, so a dialog with no content shows an empty body instead of failing in
     * replaceAll.
     */
    private String content = "";
    private TextView tvTitle;
    private TextView tvContent;
    private ImageButton ibtClose;
    private boolean isTitleCenter;

    public EvaluateQuestionDialog(@NonNull Context context) {
        super(context);
    }

    public EvaluateQuestionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected EvaluateQuestionDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_normal_info);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.3f;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        ibtClose = findViewById(R.id.ibt_close);
        // An empty title collapses the title view (GONE) so it takes no space; otherwise
        // isTitleCenter picks centered or start alignment.
        if(TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
            int gravity = isTitleCenter ? Gravity.CENTER : Gravity.START;
            tvTitle.setGravity(gravity);
        }
        // replaceAll takes a regex, where \" matches a plain quote. This removes every opening tag
        // of that exact form and every closing </span>, which leaves the text the span offsets
        // refer to.
        String clearContent = content.replaceAll("<span style=\\\"color:#008EFF\\\">", "").replaceAll("</span>","");
        SpannableString spannableString= new SpannableString(clearContent);
        setSpanString_Blue_Red(spannableString,content);
        tvContent.setText(spannableString);
        ibtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * Each pass handles the first opening tag. Its index in the text is already an offset into the
     * stripped text, because earlier passes removed the tags before it. With the tag removed, the
     * first "</span>" gives the end offset. For example, "ab<T>cd</span>e" gives start 2, then
     * "abcd</span>e" gives end 4, so "cd" at [2,4) is colored.
     */
    public static void setSpanString_Blue_Red(SpannableString spannableString,String text) {
        int firstLeft = text.indexOf("<span");
        if(firstLeft!=-1){
            if("s".equals(text.substring(firstLeft + 1, firstLeft + 2))){
                int spanIndexStart = text.indexOf("<span style=\"color:#008EFF\">");//蓝色开始的位置
                if (spanIndexStart != -1) {
                    // The regex escapes match the same literal tag that indexOf found above, so
                    // exactly that one occurrence is removed.
                    text = text.replaceFirst("<span style=\\\"color:#008EFF\\\">", "");
                    int spanIndexEnd = text.indexOf("</span>");//蓝色结束的位置
                    if (spanIndexEnd != -1) {
                        text = text.replaceFirst("</span>", "");
                        Utils.setSpanWithColor(spannableString,spanIndexStart,spanIndexEnd, R.color.colorBlue);
                    }
                }
            }

        }
        // Recurses on the shortened text. Each pass removes one opening tag, so the depth equals
        // the number of those tags.
        if(text.contains("<span style=\"color:#008EFF\">")){
            setSpanString_Blue_Red(spannableString,text);
        }
    }



    public String getTitle() {
        return title;
    }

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

    public void setTitleCenter(boolean titleCenter) {
        isTitleCenter = titleCenter;
    }
}
