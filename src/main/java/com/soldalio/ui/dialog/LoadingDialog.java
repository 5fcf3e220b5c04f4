/*
 * Shows a loading indicator with a transparent, undimmed window and one line of text. The text is
 * whatever setLoadingText supplied, or else a default picked by LanguageManager.isEnglish. The
 * text is read only in onCreate, so set it before the first show.
 */
package com.soldalio.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soldalio.R;
import com.soldalio.utils.LanguageManager;

public class LoadingDialog extends Dialog {

    /**
     * Null until setLoadingText is called; null or empty falls back to the language-specific
     * default.
     */
    String loadingText;

    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LoadingDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        TextView textView = findViewById(R.id.text);
        if(!TextUtils.isEmpty(loadingText)){
            textView.setText(loadingText);
        }else {
            if(LanguageManager.isEnglish()){
                textView.setText(R.string.loading_en);
            }else {
                textView.setText(R.string.loading);
            }
        }
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // A zero dim amount leaves the screen behind the indicator fully visible.
        params.dimAmount = 0.0f;
        getWindow().setAttributes(params);
    }

    public void setLoadingText(String loadingText) {
        this.loadingText = loadingText;
    }
}
