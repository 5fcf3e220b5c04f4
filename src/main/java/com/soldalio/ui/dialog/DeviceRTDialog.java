/*
 * A dialog that lists a device's real-time readings, one row per RTValueData, coloured by the
 * device's online status and each value's limit state. Callers set the title, values and online
 * status before showing it, because onCreate reads them once. It shows the title or hides it,
 * hands the list to the adapter and wires the buttons. The cancel button notifies the listener and
 * dismisses. The save button is shown only when isEnableEdit is true.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.constant.Constants;
import com.soldalio.model.device.ImportDeviceGraphData;
import com.soldalio.model.patrol.SectionSparePartModel;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DeviceRTDialog extends Dialog {

    private Button btCancel, btEnsure;
    private ClickListener mClickListener;
    private Activity activity;
    RecyclerView rc_list;
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Starts as an empty list, so a dialog shown without setRtValues displays no rows rather than
     * failing.
     */
    private List<ImportDeviceGraphData.RTValueData> rtValues = new ArrayList<>();
    private String onlineStatus;
    private boolean isEnableEdit = false;
    private TextView tv_title;
    private String title;

    public DeviceRTDialog(Context context) {
        super(context);
        activity = (Activity) context;
    }

    public DeviceRTDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DeviceRTDialog(Context context, ClickListener clickListener) {
        super(context);
        this.mClickListener = clickListener;
    }

    public DeviceRTDialog(Context context, String nfcCode, ClickListener mClickListener) {
        super(context);
        this.mClickListener = mClickListener;
    }

    public DeviceRTDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 接口回调
     */
    public interface ClickListener {
        void onCancel();

        void onEnsure(List<SectionSparePartModel> spareParts);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_device_rt);

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.dimAmount = 0.3f;
        this.getWindow().setAttributes(params);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        tv_title = findViewById(R.id.tv_title);
        // INVISIBLE rather than GONE keeps the title's space, so the layout does not shift when
        // there is no title.
        if (TextUtils.isEmpty(getTitle())) {
            tv_title.setVisibility(View.INVISIBLE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(getTitle());
        }

        initAdapter();
        // The adapter keeps this list reference; later calls to setRtValues replace only the
        // field, so they do not change the rows already shown.
        baseQuickAdapter.setNewData(rtValues);

        btCancel = findViewById(R.id.bt_cancel);
        btCancel.setText(Utils.getStrByLanguage(R.string.cancel, R.string.cancel_en));
        btCancel.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onCancel();
            }
            dismiss();
        });

        btEnsure = findViewById(R.id.bt_ensure);
        btEnsure.setText(Utils.getStrByLanguage(R.string.save, R.string.save_en));
        btEnsure.setOnClickListener(v -> saveSparePartClick());

        if (isEnableEdit) {
            btEnsure.setVisibility(View.VISIBLE);
        } else {
            btEnsure.setVisibility(View.GONE);
        }
        setCanceledOnTouchOutside(true);
    }

    private void saveSparePartClick() {
        L.xylDebug("saveSparePartClick");
    }

    private void initAdapter() {
        rc_list = findViewById(R.id.rc_list);
        // The constructor already receives rtValues, and setNewData in onCreate passes the same
        // list again.
        baseQuickAdapter = new BaseQuickAdapter<ImportDeviceGraphData.RTValueData, BaseViewHolder>(R.layout.item_device_data_item_rt, rtValues) {
            @Override
            protected void convert(BaseViewHolder helper, ImportDeviceGraphData.RTValueData item) {
                TextView tv_title = helper.getView(R.id.tv_title);
                // The label is built as name, a colon and the value, each passed through
                // Utils.getStr with an empty default, then joined with the unit by
                // Utils.addBracket.
                tv_title.setText(Utils.addBracket(Utils.getStr(item.getDataName(), "") +
                        ":" + Utils.getStr(item.getDataValue(), ""), item.getDataUnit()));
                // Colour rule: with status "01", an out-of-limit value is red and any other value
                // is green, and every other status is grey.
                if ("01".equals(onlineStatus)) {
                    if (item.isOutLimit()) {
                        tv_title.setTextColor(Utils.getColor(R.color.colorRed_E93534));
                    } else {
                        tv_title.setTextColor(Utils.getColor(R.color.colorGreen_03C11F));
                    }
                } else {
                    tv_title.setTextColor(Utils.getColor(R.color.colorGray_999999));
                }
                // This check runs last and overrides the colours above, so with status "01",
                // isOutLimit false and a value equal to Constants.NULL, the row ends up grey, not
                // green.
                if (Constants.NULL.equals(Utils.getStr(item.getDataValue()))) {
                    tv_title.setTextColor(Utils.getColor(R.color.colorGray_999999));
                }
            }
        };
        rc_list.setLayoutManager(new LinearLayoutManager(activity));
        rc_list.setAdapter(baseQuickAdapter);
        // With no item animator, rebinding a row does not play the default change animation.
        rc_list.setItemAnimator(null);
    }

    /**
     * 设置回调事件
     */
    public DeviceRTDialog setDialogClickListener(ClickListener clickListener) {
        this.mClickListener = clickListener;
        return this;
    }

    private boolean checkEditTextNull(EditText editText) {
        String inputEmail = editText.getText().toString().trim();
        if (TextUtils.isEmpty(inputEmail)) {
            return true;
        }
        return false;
    }

    /**
     * Takes effect only if called before the dialog is created.
     */
    public void setRtValues(List<ImportDeviceGraphData.RTValueData> rtValues) {
        this.rtValues = rtValues;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    /**
     * Read on each row bind, so a change after creation shows only in rows bound later.
     */
    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getTitle() {
        return title;
    }

    /**
     * This overloads Dialog.setTitle(CharSequence); a String argument binds here, so only the
     * field changes, the window title does not, and the new text is used only if onCreate has not
     * yet run.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
