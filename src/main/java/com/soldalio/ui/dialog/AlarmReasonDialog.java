/*
 * Modal dialog that asks for a non-empty text reason and reports the cancel or confirm outcome to
 * a ClickListener. onCreate inflates the layout, dims the window behind it to 0.3 and makes its
 * background transparent, wires both buttons, then fills the labels in English or the default
 * language according to LanguageManager. Confirm trims the input and rejects blank text by shaking
 * the field. Otherwise it passes the trimmed text to the listener and dismisses.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soldalio.R;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.UiUtils;

public class AlarmReasonDialog extends Dialog {
  private Button btCancel, btEnsure;
  private EditText editText;
  /**
   * Optional. Both buttons check it for null, so a dialog without a listener just closes.
   */
  private ClickListener mClickListener;
  private Activity activity;
  private TextView tv_title;

  public AlarmReasonDialog(@NonNull Context context) {
    super(context);
    // This constructor requires an Activity context, because any other Context type fails the
    // cast.
    activity = (Activity) context;
  }

  public AlarmReasonDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
  }

  public AlarmReasonDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }


  public AlarmReasonDialog(@NonNull Context context, ClickListener clickListener) {
    super(context);
    mClickListener = clickListener;
  }

  public AlarmReasonDialog(@NonNull Context context, String message, ClickListener clickListener) {
    super(context);
    mClickListener = clickListener;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_alarm_reason_edit);
    WindowManager.LayoutParams attributes = getWindow().getAttributes();  //获取对话框当前的参数值
    attributes.dimAmount = 0.3f;    //设置背景黑暗度
    getWindow().setAttributes(attributes);
    getWindow().setBackgroundDrawableResource(android.R.color.transparent);  //设置窗口背景为透明
    btCancel = findViewById(R.id.bt_cancel);
    btEnsure = findViewById(R.id.bt_ensure);
    editText = findViewById(R.id.et_alarm_reason);
    tv_title = findViewById(R.id.tv_title);

    btCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mClickListener != null) {
          mClickListener.onCancel();
        }
        dismiss();
      }
    });
    btEnsure.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String text = editText.getText().toString().trim();
        // Whitespace-only input trims to empty, so "   " shakes the field and keeps the dialog
        // open without calling the listener.
        if (TextUtils.isEmpty(text)) {
          UiUtils.viewShake(editText);
          return;
        }
        if (mClickListener != null) {
          mClickListener.onEnsure(text);
        }
        dismiss();
      }
    });
    // Tapping outside dismisses the dialog without calling onCancel, because only the cancel
    // button notifies the listener.
    setCanceledOnTouchOutside(true);

    // Runs after the views are found. The title reuses the confirm string in both languages.
    if (LanguageManager.isEnglish()) {
      btCancel.setText(R.string.cancel_en);
      btEnsure.setText(R.string.confirm_en);
      editText.setHint(R.string.please_input_alarm_reason_en);

      tv_title.setText(R.string.confirm_en);
    } else {
      btCancel.setText(R.string.cancel);
      btEnsure.setText(R.string.confirm);
      editText.setHint(R.string.please_input_alarm_reason);

      tv_title.setText(R.string.confirm);
    }

  }


  /**
   * Returns this so the call can be chained. It works before or after show, because the click
   * handlers read the field at click time.
   */
  public AlarmReasonDialog setDialogClickListener(ClickListener clickListener) {
    mClickListener = clickListener;
    return this;
  }

  private boolean checkEditTextNull(EditText editText) {
    String text = editText.getText().toString().trim();
    return TextUtils.isEmpty(text);
  }

  public interface ClickListener {
    void onCancel();//取消按钮点击事件

    /**
     * Receives the trimmed, non-empty input.
     */
    void onEnsure(String text);
  }
}
