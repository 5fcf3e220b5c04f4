/*
 * Shows an app-update prompt built from an UpdateRespnnse.Data. That data must be given through
 * setUpdateData before the dialog is first shown, because onCreate reads it only then. The back
 * key and outside taps are blocked, and when forceUpgrade is "01" the cancel button is hidden,
 * leaving update as the only way out. Cancel stores today's midnight timestamp, notifies the
 * listener and dismisses the dialog. Update notifies the listener and, once storage permission is
 * held, opens a DownloadDialog for the link URL, leaving this dialog open.
 */
package com.soldalio.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.model.UpdateRespnnse;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import java.util.Calendar;

public class UpdateDialog extends Dialog{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tip)
    TextView tvTips;
    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.bt_ensure)
    Button btUpdate;

    private DialogClickListener mDialogClickListener;
    private String msg;

    /**
     * When this is null at onCreate, the title, tip and cancel visibility keep their layout
     * defaults, and tapping update starts no download.
     */
    private UpdateRespnnse.Data mUpdateInfo;

    public UpdateDialog(@NonNull Context context) {
        super(context);
    }

    public UpdateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected UpdateDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The only constructor that sets the listener; with the others, call setmDialogClickListener,
     * or clicks reach no callback.
     */
    public UpdateDialog(@NonNull Context context, DialogClickListener clickListener) {
        super(context);
        mDialogClickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        ButterKnife.bind(this);
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        // 0.3 dims what lies behind the dialog lightly. The transparent window background lets the
        // layout draw its own shape with no default frame around it.
        windowParams.dimAmount = 0.3f;
        getWindow().setAttributes(windowParams);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming KEYCODE_BACK, together with setCanceledOnTouchOutside(false), leaves
                // the buttons as the only way to close the dialog.
                if(keyCode == KeyEvent.KEYCODE_BACK) return true;
                return false;
            }
        });

        if(mUpdateInfo != null) {
            tvTips.setText(mUpdateInfo.getUpgradeExplain());
            if (LanguageManager.isEnglish()){
                tvTitle.setText(App.context.getString(R.string.new_version_en) + mUpdateInfo.getVersionName());
            }else{
                tvTitle.setText(App.context.getString(R.string.new_version) + mUpdateInfo.getVersionName());
            }
            // Only the exact string "01" marks a forced upgrade; null or any other value leaves
            // cancel visible.
            if ("01".equals(mUpdateInfo.getForceUpgrade())) {
                btCancel.setVisibility(View.GONE);
            } else {
                btCancel.setVisibility(View.VISIBLE);
            }
        }
        // Button captions are set even when mUpdateInfo is null, so they always follow the current
        // language.
        if (LanguageManager.isEnglish()){
            btCancel.setText(R.string.cancel_en);
            btUpdate.setText(R.string.update_en);
        }else{
            btCancel.setText(R.string.cancel);
            btUpdate.setText(R.string.update);
        }
    }

    public void setMessage(String msg) {
        this.msg = msg;
    }

    public void setmDialogClickListener(DialogClickListener listener) {
        this.mDialogClickListener = listener;
    }

    /**
     * Must be called before the first show(), since onCreate copies the data into the views only
     * once.
     */
    public void setUpdateData(UpdateRespnnse.Data updateData) {
        this.mUpdateInfo = updateData;
    }

    /**
     * On cancel, the date is saved before the listener runs, so the listener can already read it.
     * On update, the listener runs first and the dialog stays open while the download or
     * permission flow runs.
     */
    @OnClick({R.id.bt_cancel, R.id.bt_ensure})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bt_cancel:
                saveShowDialogDate();
                if (mDialogClickListener != null) {
                    mDialogClickListener.onCancel();
                }
                dismiss();
                break;
            case R.id.bt_ensure:
                if (mDialogClickListener != null) {
                    mDialogClickListener.onEnsure();
                }
                if(mUpdateInfo != null) {
                    requestPermissionAndStartDown(mUpdateInfo.getLinkUrl());
                }
                break;
        }
    }

    /**
     * Takes one of three paths: with permission granted, the download starts at once; after an
     * earlier denial, only a toast is shown; otherwise the system permission request runs and the
     * download starts on grant.
     */
    private void requestPermissionAndStartDown(String downUrl) {
        if(PermissionUtils.isGranted(PermissionConstants.getPermissions(PermissionConstants.STORAGE))) {
            new DownloadDialog(getContext(), downUrl).show();
        }else{
            // The default "0" covers the case where no denial has ever been stored, so the first
            // attempt always asks for the permission.
            if("1".equals(SPStaticUtils.getString("hasDeniedStorage", "0"))) {
                if (LanguageManager.isEnglish()){
                    ToastUtils.showCustomToastLong(Utils.getString(R.string.tips_no_granted_permission_storage_en));
                }else{
                    ToastUtils.showCustomToastLong(Utils.getString(R.string.tips_no_granted_permission_storage));
                }
            }else{
                PermissionUtils.permission(PermissionConstants.getPermissions(PermissionConstants.STORAGE))
                        .callback(new PermissionUtils.SimpleCallback(){
                            @Override
                            public void onGranted() {
                                new DownloadDialog(getContext(), downUrl).show();
                            }

                            @Override
                            public void onDenied() {
                                // Once set, every later update tap only shows the toast, until
                                // permission is granted some other way or the preference is
                                // cleared.
                                SPStaticUtils.put("hasDeniedStorage", "1");
                            }
                        })
                        .request();
            }
        }

    }

    /**
     * Clears the time of day to store the local start of today. For example, a cancel at
     * 15:42:10.500 stores that day's 00:00:00.000, so every cancel on the same day writes the same
     * value.
     */
    private void saveShowDialogDate(){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        long oneDayStart = calendar.getTimeInMillis();
        SPStaticUtils.put("lastShowUpdateDialogDate", oneDayStart);
    }


    /**
     * onEnsure runs before the permission check, and onCancel runs after the date is saved but
     * before dismissal.
     */
    public interface DialogClickListener {
        void onEnsure();
        void onCancel();
    }
}
