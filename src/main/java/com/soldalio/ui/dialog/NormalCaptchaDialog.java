/*
 * Shows a dimmed dialog holding a Captcha view. A passed check calls the listener's onEnsure and
 * closes the dialog, while each failed attempt, including reaching the failure limit, just
 * refreshes the puzzle. The chained setters store settings that onCreate reads, so they must be
 * set before the dialog is first shown.
 */
package com.soldalio.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.ui.view.captcha.Captcha;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class NormalCaptchaDialog extends Dialog{
    private int btVisiableState=17;
    private Captcha captcha;
    public NormalCaptchaDialog(Context context) {
        super(context);
    }

    public NormalCaptchaDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Same as the plain constructor but with the listener preset; setmDialogClickListener can
     * replace it before the check is passed.
     */
    public NormalCaptchaDialog(Context context, DialogClickListener mDialogClickListener) {
        super(context);
        this.mDialogClickListener = mDialogClickListener;
    }

    public NormalCaptchaDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    private boolean isCloseTextMode;
    private boolean isTextGravityCenter;

    private DialogClickListener mDialogClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_normal_captcha);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the screen behind the dialog to 30 percent; the transparent window background lets
        // only the layout's own background show.
        lp.dimAmount = 0.3f;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        captcha=findViewById(R.id.captCha);
        captcha.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long l) {
                if(mDialogClickListener!=null){
                    mDialogClickListener.onEnsure();
                }
                dismiss();
                return null;
            }

            @Override
            public String onFailed(int i) {
                captcha.refreshClick();
                return null;
            }

            // There is no lockout after too many failures: the puzzle is refreshed and the user
            // can keep trying.
            @Override
            public String onMaxFailed() {
                captcha.refreshClick();
                return null;
            }
        });
        View root = findViewById(R.id.layout_root);
        // Centre mode only sets the side padding to 10dp, keeping the layout's top and bottom
        // padding.
        if (isTextGravityCenter) {
            root.setPadding(AutoSizeUtils.dp2px(App.context, 10), root.getPaddingTop(), AutoSizeUtils.dp2px(App.context, 10), root.getPaddingBottom());
        }
        // Tapping outside does not close the dialog.
        setCanceledOnTouchOutside(false);
    }
    public NormalCaptchaDialog noButton(){
        btVisiableState=0;
        return this;
    }
    public NormalCaptchaDialog onlyEnsure(){
        btVisiableState=1;
        return this;
    }
    public NormalCaptchaDialog onlyCancle(){
        btVisiableState=16;
        return this;
    }

    public NormalCaptchaDialog setCloseTextMode(boolean closeTextMode) {
        isCloseTextMode = closeTextMode;
        return this;
    }

    /**
     * onEnsure is called when the captcha check passes.
     */
    public interface DialogClickListener {
        void onCancel();

        void onEnsure();
    }

    public NormalCaptchaDialog setmDialogClickListener(DialogClickListener mDialogClickListener) {
        this.mDialogClickListener = mDialogClickListener;
        return this;
    }

    public NormalCaptchaDialog setTextCenterEnable(boolean textGravityCenter) {
        isTextGravityCenter = textGravityCenter;
        return this;
    }
}
