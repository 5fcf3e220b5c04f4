/*
 * Shows a dimmed message dialog with an optional title and up to two buttons, each of which
 * notifies a DialogClickListener and then dismisses. Chained setters keep the title, message,
 * button set, button wording and text alignment in fields, and onCreate applies them to the views.
 * Because onCreate runs on the first show, these must be set before that. LanguageManager decides
 * whether button texts come from the English or the non-English string resources.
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
import android.widget.Button;
import android.widget.TextView;

import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class NormalEnsureCancelDialog extends Dialog {
    private Button btCancel, btEnsure;
    private TextView tvContent, tvTitle;
    /**
     * Empty defaults leave the text views blank when no message or title is given; an empty or
     * null title hides the title view.
     */
    private String msg = "";
    private String title = "";
    // 17: both buttons, 1: only ensure, 16: only cancel, 0: no buttons
    private int btVisiableState=17;
    public NormalEnsureCancelDialog(Context context) {
        super(context);
    }

    public NormalEnsureCancelDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public NormalEnsureCancelDialog(Context context, DialogClickListener mDialogClickListener) {
        super(context);
        this.mDialogClickListener = mDialogClickListener;
    }

    /**
     * Presets the message; setMessage can still change it before the first show.
     */
    public NormalEnsureCancelDialog(Context context, String msg, DialogClickListener mDialogClickListener) {
        super(context);
        this.msg = msg;
        this.mDialogClickListener = mDialogClickListener;
    }

    public NormalEnsureCancelDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    private boolean isCloseTextMode;
    private boolean isTextGravityCenter;

    private DialogClickListener mDialogClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_normal_ensure_cancel);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.3f;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        btCancel = findViewById(R.id.bt_cancel);
        btEnsure = findViewById(R.id.bt_ensure);
        // In close-text mode the confirm button reads close instead of ensure; both texts are
        // picked in the current language.
        String closeText= LanguageManager.isEnglish()?Utils.getString(R.string.close_en):Utils.getString(R.string.close);
        String ensureText= LanguageManager.isEnglish()?Utils.getString(R.string.ensure_en):Utils.getString(R.string.ensure);
       btEnsure.setText(!isCloseTextMode?ensureText:closeText);
        if(LanguageManager.isEnglish()){
            btCancel.setText(R.string.cancel_en);
        }else{
            btCancel.setText(R.string.cancel);
        }
        tvTitle=findViewById(R.id.tv_title);
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title)?View.GONE:View.VISIBLE);
        // Any value other than those listed leaves both buttons visible, since the switch has no
        // default branch.
        switch (btVisiableState){
            case 0:
                btCancel.setVisibility(View.GONE);
                btEnsure.setVisibility(View.GONE);
                btCancel.setVisibility(View.GONE);
                break;
            case 1:
                btCancel.setVisibility(View.GONE);
                break;
            case 16:
                btEnsure.setVisibility(View.GONE);
                break;

        }

        // The listener is called before dismiss, so it runs while the dialog is still showing;
        // with a null listener the button just dismisses.
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialogClickListener != null) {
                    mDialogClickListener.onCancel();
                }
                dismiss();
            }
        });
        btEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialogClickListener != null) {
                    mDialogClickListener.onEnsure();
                }
                dismiss();
            }
        });
        tvContent = findViewById(R.id.tv_tip);
        // Centre mode both centres the message and, further down, sets the side padding of the
        // root to 10dp.
        tvContent.setGravity(isTextGravityCenter ? Gravity.CENTER : Gravity.START);
        tvContent.setText(msg);
        View root = findViewById(R.id.layout_root);
        if (isTextGravityCenter) {
            root.setPadding(AutoSizeUtils.dp2px(App.context, 10), root.getPaddingTop(), AutoSizeUtils.dp2px(App.context, 10), root.getPaddingBottom());
        }
        // Touching outside dismisses without calling either listener method.
        setCanceledOnTouchOutside(true);
    }

    public NormalEnsureCancelDialog setMessage(String msg) {
        this.msg = msg;
        return this;
    }

    /**
     * Overloads rather than overrides Dialog.setTitle(CharSequence): a String argument lands here
     * and fills the custom title view, while a value typed as CharSequence goes to the framework
     * method.
     */
    public NormalEnsureCancelDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Each of these three setters overwrites btVisiableState, so the last call wins.
     */
    public NormalEnsureCancelDialog noButton(){
        btVisiableState=0;
        return this;
    }
    public NormalEnsureCancelDialog onlyEnsure(){
        btVisiableState=1;
        return this;
    }
    public NormalEnsureCancelDialog onlyCancle(){
        btVisiableState=16;
        return this;
    }

    public NormalEnsureCancelDialog setCloseTextMode(boolean closeTextMode) {
        isCloseTextMode = closeTextMode;
        return this;
    }

    public interface DialogClickListener {

        void onCancel();

        void onEnsure();
    }

    public NormalEnsureCancelDialog setmDialogClickListener(DialogClickListener mDialogClickListener) {
        this.mDialogClickListener = mDialogClickListener;
        return this;
    }

    /**
     * Read only in onCreate, so it must be set before the first show.
     */
    public NormalEnsureCancelDialog setTextCenterEnable(boolean textGravityCenter) {
        isTextGravityCenter = textGravityCenter;
        return this;
    }
}
