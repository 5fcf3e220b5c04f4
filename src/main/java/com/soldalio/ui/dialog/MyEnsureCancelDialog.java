/*
 * Shows a confirm/cancel message dialog that is configured through chainable setters before
 * show(). The setters only store the title, message, button labels, button visibility, text
 * centering and outside-touch behaviour in fields. onCreate reads those fields once, so setters
 * called after the dialog has been created do not change the views already on screen. An empty
 * button label falls back to an ensure or cancel string chosen by LanguageManager.isEnglish().
 * Each button notifies the optional DialogClickListener and then dismisses.
 */
package com.soldalio.ui.dialog;

import android.app.Dialog;
import android.content.Context;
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

public class MyEnsureCancelDialog extends Dialog{
    private DialogClickListener mDialogClickListener;
    private TextView tvContent;
    private Button btCancel;
    private Button btEnsure;
    /**
     * Empty strings act as defaults: an empty title hides the title view, and empty button labels
     * are replaced in onCreate.
     */
    private String msg = "";
    private String title = "";
    private String ensureText = "";
    private String cancelText="";
    /**
     * Selects which buttons show: 0 hides both, 1 hides cancel and 16 hides ensure. The initial
     * Gravity.CENTER value (17) matches no case, so both buttons stay visible.
     */
    private int btVisiableState = Gravity.CENTER;
    private TextView tvTitle;
    private boolean isTextGravityCenter;//文本是否居中显示
    private boolean isCloseTextMode;
    /**
     * Defaults to true; it is applied at the end of onCreate, after the views are set up.
     */
    private boolean canceledOnTouchOutside = true;

    public MyEnsureCancelDialog(Context context) {
        super(context);
    }

    public MyEnsureCancelDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public MyEnsureCancelDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public MyEnsureCancelDialog(Context context, DialogClickListener dialogClickListener) {
        super(context);
        this.mDialogClickListener=dialogClickListener;
    }

    public MyEnsureCancelDialog(Context context, String msg, DialogClickListener dialogClickListener) {
        super(context);
        this.msg = msg;
        this.mDialogClickListener=dialogClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_normal_ensure_cancel);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.dimAmount = 0.3f;
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        btCancel=findViewById(R.id.bt_cancel);
        btEnsure=findViewById(R.id.bt_ensure);

        // The language fallback is written back into ensureText, so a later onCreate reuses it
        // instead of checking the language again.
        if(TextUtils.isEmpty(ensureText)){
            if (LanguageManager.isEnglish()) {
                ensureText = Utils.getString(R.string.ensure_en);
            } else {
                ensureText =  Utils.getString(R.string.ensure);
            }
        }
        btEnsure.setText(ensureText);
        if(TextUtils.isEmpty(cancelText)){
            if (LanguageManager.isEnglish()) {
                cancelText = Utils.getString(R.string.cancel_en);
            } else {
                cancelText =  Utils.getString(R.string.cancel);
            }
        }
        btCancel.setText(cancelText);
        tvTitle=findViewById(R.id.tv_title);
        tvTitle.setText(title);
        // The title view takes up no space when there is no title, so the message moves up.
        tvTitle.setVisibility(TextUtils.isEmpty(title)?View.GONE:View.VISIBLE);
        switch (btVisiableState){
            case 0://不显示按钮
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
            default:
                break;
        }
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mDialogClickListener!=null){
                    mDialogClickListener.onCancel();
                }
                dismiss();
            }
        });
        btEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mDialogClickListener!=null){
                    mDialogClickListener.onEnsure();
                }
                dismiss();
            }
        });
        tvContent=(TextView)findViewById(R.id.tv_tip);
        // Centered text uses Gravity.CENTER; otherwise the text starts at the layout-direction
        // start edge.
        tvContent.setGravity(isTextGravityCenter?Gravity.CENTER:Gravity.START);
        tvContent.setText(msg);

        // Centered text also gets 10 dp of left and right padding on the root, converted through
        // AutoSizeUtils; top and bottom padding are kept as they are.
        View mView = findViewById(R.id.layout_root);
        if (isTextGravityCenter) {
            mView.setPadding(AutoSizeUtils.dp2px(App.context, 10), mView.getPaddingTop(), AutoSizeUtils.dp2px(App.context, 10), mView.getPaddingBottom());
        }
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public MyEnsureCancelDialog setMessage(String msg){
        this.msg=msg;
        return this;
    }
    public MyEnsureCancelDialog setTitle(String title){
        this.title=title;
        return this;
    }
    /**
     * Overwrites all four strings at once. An empty label brings back the language default at the
     * next onCreate, and an empty title hides the title view.
     */
    public MyEnsureCancelDialog setTextInfo(String title,String msg,String ensureText,String cancelText){
        this.title = title;
        this.msg = msg;
        this.ensureText = ensureText;
        this.cancelText = cancelText;
        return this;
    }
    /**
     * Stores 0, so onCreate hides both buttons and the dialog can then only be closed by back or,
     * if allowed, an outside tap.
     */
    public MyEnsureCancelDialog noButton(){
        this.btVisiableState=0;
        return this;
    }
    /**
     * Stores 1, which hides the cancel button.
     */
    public MyEnsureCancelDialog onlyEnsure(){
        this.btVisiableState=1;
        return this;
    }
    /**
     * Stores 16, which hides the ensure button.
     */
    public MyEnsureCancelDialog onlyCancle(){
        this.btVisiableState=16;
        return this;
    }

    public MyEnsureCancelDialog setCloseTextMode(boolean closeTextMode) {
        isCloseTextMode = closeTextMode;
        return this;
    }

    /**
     * Chainable; it replaces any listener that was given to a constructor.
     */
    public MyEnsureCancelDialog setmDialogClickListener(DialogClickListener dialogClickListener){
        this.mDialogClickListener=dialogClickListener;
        return this;
    }
    public MyEnsureCancelDialog setCanceledTouchOutside(boolean b){
        this.canceledOnTouchOutside = b;
        return this;
    }
    public MyEnsureCancelDialog setTextCenterEnable(boolean enable){
        this.isTextGravityCenter =enable;
        return this;
    }
    public interface DialogClickListener{

        void onCancel();

        void onEnsure();

    }
}
