/*
 * Collects one defect record: a device part, a defect nature, a classification and free text, then
 * fills a DeviceDefectRequest and passes it to the IDefectRegister host. The caller must call
 * setData, setPartNameSelectEnable and optionally setRequestData before the dialog is first shown,
 * because onCreate reads those fields once to build the three spinners. Choices are held as list
 * indexes in devicePartPos, naturePos and classifyPos, with -1 meaning none. Each spinner's click
 * listener writes its index, its adapter reads it to highlight the chosen row, and submit reads it
 * to check the choice and to look up codes and names. Every label and toast picks its English or
 * non-English string resource from LanguageManager.isEnglish().
 */
package com.soldalio.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.patrol.BaseDevicePart;
import com.soldalio.model.patrol.DeviceDefectRequest;
import com.soldalio.ui.view.MySpinnerText;
import com.soldalio.ui.viewinterface.patrol.IDefectRegister;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DefectRegisterDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tvTitle_defect_content)
    TextView tvTitle_defect_content;
    @BindView(R.id.tvTitle_defect_nature_en)
    TextView tvTitle_defect_nature_en;
    @BindView(R.id.tvTitle_defect_location)
    TextView tvTitle_defect_location;
    @BindView(R.id.tvTitle_defect_classify)
    TextView tvTitle_defect_classify;
    @BindView(R.id.bt_cancel)
    AppCompatButton bt_cancel;
    @BindView(R.id.bt_submit)
    AppCompatButton bt_submit;

    @BindView(R.id.spinner_defect_nature)
    MySpinnerText tvSpinnerNature;
    @BindView(R.id.spinner_defect_classify)
    MySpinnerText tvSpinnerClassify;
    @BindView(R.id.spinner_device_part)
    MySpinnerText tvSpinnerDevicePart;

    @BindView(R.id.et_defect_content)
    EditText etContent;

    @BindView(R.id.iv_triangle_device_part)
    ImageView ivTriangleDevicePart;

    @BindView(R.id.iv_triangle_classify)
    ImageView ivTriangleClassify;

    @BindView(R.id.iv_triangle_nature)
    ImageView ivTriangleNature;
    @BindView(R.id.rl_device_part_spinner)
    View rlDevicePartSpinner;
    @BindView(R.id.rl_classify_spinner)
    View rlClassifySpinner;
    @BindView(R.id.rl_nature_spinner)
    View rlNatureSpinner;

    @BindView(R.id.tv_first_red_mark)
    View tvFirstRedMark;

    /**
     * The host is held weakly, so the dialog does not keep it alive; submit returns silently if it
     * has already been cleared.
     */
    private WeakReference<IDefectRegister> mActivityRef;
    private List<DicTypeResponse.DicType> natureTypeList;
    /**
     * Index into natureTypeList and natureStringList, which run in parallel; -1 means no nature
     * has been picked yet, and submit rejects that.
     */
    private int naturePos = -1;
    private String defectPartName;

    private List<DicTypeResponse.DicType> classifyTypeList;
    private int classifyPos = -1;

    /**
     * Starts empty rather than null, so the emptiness check in onCreate works when setData was
     * never called or returned early.
     */
    private List<BaseDevicePart> mDevicePartList = new ArrayList<>();

    /**
     * The host is cast to Context for the Dialog constructor, so it must be a Context, or
     * construction throws ClassCastException; the same holds for the other two constructors.
     */
    public DefectRegisterDialog(IDefectRegister activity) {
        super((Context) activity);
        mActivityRef = new WeakReference<>(activity);
    }

    public DefectRegisterDialog(IDefectRegister activity, int themeResId) {
        super((Context) activity, themeResId);
        mActivityRef = new WeakReference<>(activity);
    }

    protected DefectRegisterDialog(IDefectRegister activity, boolean cancelable, OnCancelListener cancelListener) {
        super((Context) activity, cancelable, cancelListener);
        mActivityRef = new WeakReference<>(activity);
    }

    private List<String> natureStringList = new ArrayList<>();
    private List<String> classifyStringList = new ArrayList<>();

    /**
     * Default request, replaced by setRequestData; submit writes into whichever instance is
     * current and hands that same object to the host.
     */
    private DeviceDefectRequest requestData = new DeviceDefectRequest();

    /**
     * Defaults to part selection being off: the part spinner is disabled and the first part is
     * always used.
     */
    private boolean partNameSelectEnable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_defect_register);

        // Must follow setContentView, since binding looks views up in the window's decor view;
        // every view field is null before this line.
        ButterKnife.bind(this);

        // Touches outside the dialog do not dismiss it; the cancel button dismisses it explicitly.
        setCanceledOnTouchOutside(false);

        tvSpinnerNature.setRotateView(ivTriangleNature);
        tvSpinnerNature.setAnchorView(rlNatureSpinner);
        tvSpinnerClassify.setRotateView(ivTriangleClassify);
        tvSpinnerClassify.setAnchorView(rlClassifySpinner);

        // Part selection on: the part spinner gets its icon and anchor, and devicePartPos stays -1
        // until the user picks, so submit can insist on a choice.
        if (partNameSelectEnable) {
            tvSpinnerDevicePart.setEnabled(true);
            tvSpinnerDevicePart.setAnchorView(rlDevicePartSpinner);
            tvSpinnerDevicePart.setRotateView(ivTriangleDevicePart);
            ivTriangleDevicePart.setVisibility(View.VISIBLE);
            setDevicePartSpinner();
            tvFirstRedMark.setVisibility(View.VISIBLE);
            tvSpinnerDevicePart.setHintText(Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en));
        } else {
            tvSpinnerDevicePart.setEnabled(false);
            ivTriangleDevicePart.setVisibility(View.INVISIBLE);
            tvFirstRedMark.setVisibility(View.INVISIBLE);
            // Part selection off: index 0 is forced, so the first part in mDevicePartList is shown
            // here and submitted later, and the part check in onViewClick is skipped.
            devicePartPos = 0;
            tvSpinnerDevicePart.setRotateView(null);
            // With no parts, a toast is shown and onCreate returns here, so the nature and
            // classification spinners are not built and none of the language-specific labels below
            // are set.
            if (mDevicePartList == null || mDevicePartList.size() == 0) {
                if (LanguageManager.isEnglish()) {
                    ToastUtils.showCustomToast(App.context.getString(R.string.tips_null_device_part_list_en));
                } else {
                    ToastUtils.showCustomToast(App.context.getString(R.string.tips_null_device_part_list));
                }
                return;
            }
            tvSpinnerDevicePart.setText(mDevicePartList.get(devicePartPos).getPartName());
        }

        setNatureSpinner();
        setClassifySpinner();

        // Titles, hints and button texts are set from code for the current language, overriding
        // whatever text the layout holds.
        if (LanguageManager.isEnglish()) {
            tv_title.setText(R.string.defect_register_en);
            tvTitle_defect_location.setText(R.string.defect_location_en);
            tvTitle_defect_nature_en.setText(R.string.defect_nature_en);
            tvSpinnerNature.setHintText(App.context.getString(R.string.please_select_en));
            tvTitle_defect_classify.setText(R.string.defect_classify_en);
            tvSpinnerClassify.setHintText(App.context.getString(R.string.please_select_en));
            tvTitle_defect_content.setText(R.string.defect_content_en);
            etContent.setHint(R.string.please_input_en);
            bt_cancel.setText(R.string.cancel_en);
            bt_submit.setText(R.string.submit_en);
        } else {
            tv_title.setText(R.string.defect_register);
            tvTitle_defect_location.setText(R.string.defect_location);
            tvTitle_defect_nature_en.setText(R.string.defect_nature);
            tvSpinnerNature.setHintText(App.context.getString(R.string.please_select));
            tvTitle_defect_classify.setText(R.string.defect_classify);
            tvSpinnerClassify.setHintText(App.context.getString(R.string.please_select));
            tvTitle_defect_content.setText(R.string.defect_content);
            etContent.setHint(R.string.please_input);
            bt_cancel.setText(R.string.cancel);
            bt_submit.setText(R.string.submit);
        }
        
    }

    /**
     * Lets the caller supply a request that already holds its other fields; submit only adds the
     * part, nature, type and content fields to it.
     */
    public void setRequestData(DeviceDefectRequest requestData) {
        this.requestData = requestData;
    }

    /**
     * Stores the three source lists. If devicePartList is null or empty, a toast is shown and
     * nothing is stored, not even the nature and classification lists. The collection is cast to
     * List and kept by reference, so it must really be a List, and later changes to it show up in
     * the part spinner.
     */
    public void setData(Collection<? extends BaseDevicePart> devicePartList, List<DicTypeResponse.DicType> natureTypeList, List<DicTypeResponse.DicType> classifyTypeList) {
        if (devicePartList == null || devicePartList.size() == 0) {
            if (LanguageManager.isEnglish()) {
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_null_device_part_list_en));
            } else {
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_null_device_part_list));
            }
            return;
        }

        mDevicePartList = (List<BaseDevicePart>) devicePartList;

        this.natureTypeList = natureTypeList;
        // Names are built in the same order as the type list, so index i in natureStringList
        // matches natureTypeList.get(i); submit relies on this when it reads the code and the name
        // with one index.
        natureStringList = getStringList(natureTypeList);

        this.classifyTypeList = classifyTypeList;
        classifyStringList = getStringList(classifyTypeList);
    }

    /**
     * Read only in onCreate, so it takes effect only if called before the dialog is first shown.
     */
    public void setPartNameSelectEnable(boolean defectPartSelectEnable) {
        this.partNameSelectEnable = defectPartSelectEnable;
    }

    /**
     * Returns one dictName per entry, in input order; a null list gives an empty list, which
     * leaves that spinner with no rows, so its index stays -1 and submit blocks.
     */
    private List<String> getStringList(List<DicTypeResponse.DicType> typeList) {
        List<String> list = new ArrayList<>();
        if (typeList == null) {
            return list;
        }
        for (DicTypeResponse.DicType type : typeList) {
            list.add(type.getDictName());
        }
        return list;
    }

    /**
     * -1 until a part is clicked, or 0 when part selection is off.
     */
    private int devicePartPos = -1;
    private void setDevicePartSpinner() {
        // The adapter reads the mDevicePartList field on every call, so its rows follow the list
        // that is current when the spinner draws.
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mDevicePartList.size();
            }

            @Override
            public String getItem(int position) {
                return mDevicePartList.get(position).getPartName();
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // Inflates a new row on every call without reusing the old view. The row at
                // devicePartPos gets the highlight colour and every other row the secondary
                // colour; with devicePartPos 2, only row 2 is highlighted, and with -1 none is.
                view = LayoutInflater.from(App.context).inflate(R.layout.item_spinner, null);
                TextView tvContent = view.findViewById(R.id.tv_content);
                if (devicePartPos < 0 || devicePartPos != position) {
                    tvContent.setTextColor(App.context.getResources().getColor(R.color.colorTextSecond));
                } else {
                    tvContent.setTextColor(App.context.getResources().getColor(R.color.colorThemeHighted));
                }

                tvContent.setText(getItem(position));
                return view;
            }
        };

        // The spinner takes the part names as a separate string list alongside the adapter, built
        // here from the same parts in the same order.
        List<String> items = new ArrayList<>();
        for (BaseDevicePart part : mDevicePartList) {
            items.add(part.getPartName());
        }

        tvSpinnerDevicePart.setAdapter(adapter, items);
        tvSpinnerDevicePart.setOnItemListener(new MySpinnerText.MyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The listener only records the index; the request is not filled until submit.
                devicePartPos = position;
            }
        });
    }


    /**
     * Same pattern as the part spinner, over natureStringList, with naturePos as the highlighted
     * and submitted index.
     */
    private void setNatureSpinner() {
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return natureStringList.size();
            }

            @Override
            public String getItem(int position) {
                return natureStringList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                view = LayoutInflater.from(App.context).inflate(R.layout.item_spinner, null);
                TextView tvContent = view.findViewById(R.id.tv_content);
                if (naturePos < 0 || naturePos != position) {
                    tvContent.setTextColor(App.context.getResources().getColor(R.color.colorTextSecond));
                } else {
                    tvContent.setTextColor(App.context.getResources().getColor(R.color.colorThemeHighted));
                }

                tvContent.setText(getItem(position));
                return view;
            }
        };

        // Passes the list instance current at this moment; if setData assigns a new list later,
        // this spinner keeps the old one while the adapter reads the new field.
        tvSpinnerNature.setAdapter(adapter, natureStringList);
        tvSpinnerNature.setOnItemListener(new MySpinnerText.MyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                naturePos = position;
            }
        });
    }
    /**
     * Same pattern again, over classifyStringList, with classifyPos as the highlighted and
     * submitted index.
     */
    private void setClassifySpinner() {
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return classifyStringList.size();
            }

            @Override
            public String getItem(int position) {
                return classifyStringList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                view = LayoutInflater.from(App.context).inflate(R.layout.item_spinner, null);
                TextView tvContent = view.findViewById(R.id.tv_content);
                if (classifyPos < 0 || classifyPos != position) {
                    tvContent.setTextColor(App.context.getResources().getColor(R.color.colorTextSecond));
                } else {
                    tvContent.setTextColor(App.context.getResources().getColor(R.color.colorThemeHighted));
                }

                tvContent.setText(getItem(position));
                return view;
            }
        };

        tvSpinnerClassify.setAdapter(adapter, classifyStringList);
        tvSpinnerClassify.setOnItemListener(new MySpinnerText.MyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                classifyPos = position;
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only logs the classification spinner's measured width; nothing else depends on it.
        L.debug("onAttachedToWindow---tvSpinnerClassify.getMeasuredWidth():" + tvSpinnerClassify.getMeasuredWidth());
    }

    /**
     * Cancel dismisses the dialog. Submit checks, in order, the part (only when selectable), the
     * nature, the classification and the trimmed content. The first failed check shows a toast in
     * the current language and returns with the dialog still open. On success the dialog is not
     * dismissed here.
     */
    @OnClick({R.id.bt_cancel, R.id.bt_submit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bt_cancel:
                dismiss();
                break;

            case R.id.bt_submit:

                if (partNameSelectEnable && devicePartPos ==-1) {
                    if (LanguageManager.isEnglish()) {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_select_defect_part_en));
                    } else {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_select_defect_part));
                    }
                    return;
                }


                if (naturePos == -1) {
                    if (LanguageManager.isEnglish()) {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_select_defect_nature_en));
                    } else {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_select_defect_nature));
                    }
                    return;
                }
                if (classifyPos == -1) {
                    if (LanguageManager.isEnglish()) {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_select_defect_classify_en));
                    } else {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_select_defect_classify));
                    }
                    return;
                }
                // Content is trimmed before the check, so input such as "   " becomes "" and is
                // rejected like an empty field.
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    if (LanguageManager.isEnglish()) {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_typein_defect_content_en));
                    } else {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_typein_defect_content));
                    }
                    return;
                }
                // A host that has been cleared drops the submission silently, with no toast and no
                // dismiss.
                if (mActivityRef.get() == null) {
                    return;
                }

                // The code and the name come from the same part at devicePartPos; with part
                // selection off this is index 0.
                requestData.setDefectPart(mDevicePartList.get(devicePartPos).getPartCode());
                requestData.setDefectPartName(mDevicePartList.get(devicePartPos).getPartName());

                requestData.setDefectContent(etContent.getText().toString().trim());
                // The code comes from the type list and the display name from the parallel string
                // list at the same index, e.g. naturePos 1 gives
                // natureTypeList.get(1).getDictCode() and natureStringList.get(1).
                requestData.setDefectNature(natureTypeList.get(naturePos).getDictCode());
                requestData.setDefectNatureName(natureStringList.get(naturePos));

                requestData.setDefectType(classifyTypeList.get(classifyPos).getDictCode());
                requestData.setDefectTypeName(classifyStringList.get(classifyPos));

                // The same requestData instance is passed on every submit, so a second submit
                // changes the object the host already received.
                mActivityRef.get().addDefectData(requestData);
                break;
        }
    }
}
