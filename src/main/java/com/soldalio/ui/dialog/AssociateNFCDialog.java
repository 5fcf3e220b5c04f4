/*
 * A dialog that asks the user to hold an NFC card near the device and then shows the card's code.
 * onCreate shows a bilingual prompt in the secondary text colour with the unrecognized icon, and
 * wires the two buttons to the ClickListener. setNfcCode stores the code and, once the views
 * exist, puts the code in the label, switches the colour and swaps to the recognized icon. Ensure
 * ignores taps while the label still holds the prompt. A code set before the dialog is created is
 * only stored, because onCreate always starts from the prompt.
 */
package com.soldalio.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldalio.R;
import com.soldalio.utils.SVGImageUtils;
import com.soldalio.utils.Utils;

public class AssociateNFCDialog extends Dialog {

    private Button btCancel, btEnsure;
    /**
     * May be null; both button handlers check it before calling, so the dialog still dismisses
     * without a listener.
     */
    private ClickListener mClickListener;
    /**
     * Used to draw the SVG icons; the one-argument constructor casts without checking, so a
     * non-Activity context throws ClassCastException there.
     */
    private Activity activity;
    private String nfcCode;
    private TextView tv_nfc_code;
    private ImageView ic_recognize;

    public AssociateNFCDialog(Context context) {
        super(context);
        activity = (Activity) context;
    }

    public AssociateNFCDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public AssociateNFCDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The other constructors leave activity unset when the context is not an Activity.
     */
    public AssociateNFCDialog(Context context, ClickListener mClickListener) {
        super(context);
        this.mClickListener = mClickListener;
        if (context instanceof Activity) activity = (Activity) context;
    }

    public AssociateNFCDialog(Context context, String nfcCode, ClickListener mClickListener) {
        super(context);
        this.mClickListener = mClickListener;
        if (context instanceof Activity) activity = (Activity) context;
    }

    /**
     * 接口回调
     */
    public interface ClickListener {
        void onCancel();

        void onEnsure(String content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_associate_nfc);

        // A dim amount of 0.3 darkens the screen behind the dialog by 30%, and the transparent
        // window background lets the layout's own shape show.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.dimAmount = 0.3f;
        this.getWindow().setAttributes(params);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(Utils.getStrByLanguage(R.string.associate_nfc, R.string.associate_nfc_en));

        tv_nfc_code = findViewById(R.id.tv_nfc_code);
        // The prompt text also marks "no card read yet"; the ensure handler compares the label
        // against it.
        tv_nfc_code.setText(Utils.getStrByLanguage(R.string.please_approach_nfc_card, R.string.please_approach_nfc_card_en));
        tv_nfc_code.setTextColor(Utils.getColor(R.color.colorTextSecond));
        ic_recognize = findViewById(R.id.ic_recognize);
        // The icon is drawn at 30dp by 30dp, converted to pixels.
        SVGImageUtils.setImage(activity, R.raw.unrecognized, ic_recognize, Utils.dip2px(30), Utils.dip2px(30));

        btCancel = findViewById(R.id.bt_cancel);
        btCancel.setText(Utils.getStrByLanguage(R.string.cancel, R.string.cancel_en));
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onCancel();
                }
                dismiss();
            }
        });

        btEnsure = findViewById(R.id.bt_ensure);
        btEnsure.setText(Utils.getStrByLanguage(R.string.ensure, R.string.ensure_en));
        btEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content is trimmed before the checks, so a label of only spaces counts as
                // empty.
                String content = tv_nfc_code.getText().toString().trim();
                // Empty text or the untouched prompt means no code has arrived, so the tap is
                // ignored and the dialog stays open.
                if (TextUtils.isEmpty(content) ||
                        Utils.getStrByLanguage(R.string.please_approach_nfc_card, R.string.please_approach_nfc_card_en).equals(content)) {

                    return;
                }
                if (mClickListener != null) {
                    mClickListener.onEnsure(content);
                }
                dismiss();
            }
        });
        // Touching outside cancels the dialog without calling the listener's onCancel; only the
        // cancel button calls it.
        setCanceledOnTouchOutside(true);
    }

    /**
     * 设置回调事件
     */
    public AssociateNFCDialog setDialogClickListener(ClickListener clickListener) {
        this.mClickListener = clickListener;
        return this;
    }

    /**
     * Returns true when the field's trimmed text is empty, e.g. "  " gives true.
     */
    private boolean checkEditTextNull(EditText editText) {
        String inputEmail = editText.getText().toString().trim();
        if (TextUtils.isEmpty(inputEmail)) {
            return true;
        }
        return false;
    }

    public String getNfcCode() {
        return nfcCode;
    }

    /**
     * Before onCreate the views are null, so only the field is updated.
     */
    public void setNfcCode(String nfcCode) {
        this.nfcCode = nfcCode;
        if (tv_nfc_code != null) {
            tv_nfc_code.setText(nfcCode);
            tv_nfc_code.setTextColor(Utils.getColor(R.color.colorTextFirst));
            SVGImageUtils.setImage(activity, R.raw.recognized, ic_recognize, Utils.dip2px(30), Utils.dip2px(30));
        }
    }
}
