/*
 * Shows a dialog where the user builds rows of spare parts, each row pairing a part picked from a
 * dropdown with a typed quantity, and passes the valid rows to a ClickListener. The caller gives
 * the selectable parts and any existing rows through the setters, then calls setDataRefresh before
 * showing the dialog, because onCreate reads the row list and the edit flag that method settles.
 * Each row's chosen index and quantity are kept in its SectionSparePartModel, since the
 * RecyclerView rebuilds its views from those models every time the list is reset. Save filters the
 * rows, reports them through onEnsure and closes; Cancel reports onCancel and closes.
 */
package com.soldalio.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.model.patrol.SectionSparePartModel;
import com.soldalio.model.patrol.SparePartInfo;
import com.soldalio.ui.view.MySpinnerText;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SparePartFillDialog extends Dialog {
    private Activity activity;
    private List<SectionSparePartModel> sectionList = new ArrayList<>();//section列表
    private List<SparePartInfo> sparkParkList = new ArrayList<>();//配件的列表
    /**
     * Controls only whether the add, delete and save buttons are shown; whether a single row can
     * be edited comes from that row's own isEnableEdit flag.
     */
    private boolean isEnableEdit=true;//是否可以编辑

    /**
     * Holds sectionList as its data and is handed the same list again through setNewData after
     * every add or delete, so the rows are drawn again.
     */
    private BaseQuickAdapter baseQuickAdapter;
    RecyclerView rc_list;

    /**
     * The context must be an Activity, because the cast throws otherwise; the stored Activity
     * later backs the RecyclerView's layout manager.
     */
    public SparePartFillDialog(Context context) {
        super(context);
        activity = (Activity) context;
    }

    public SparePartFillDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public SparePartFillDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public SparePartFillDialog(Context context, String string, ClickListener confirmListener){
        super(context);
        this.mClickListener = confirmListener;
    }


    /**
     * Keeps only the listener; setDialogClickListener can replace it later.
     */
    public SparePartFillDialog(Context context, ClickListener clickListener) {
        super(context);
        this.mClickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceStatus) {
        super.onCreate(savedInstanceStatus);
        setContentView(R.layout.dialog_spare_part_fill);
//        设置ContentView的属性
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // 0.3 dims what lies behind the dialog lightly, and the transparent window background lets
        // the layout's own background show.
        layoutParams.dimAmount = 0.3f;
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(Utils.getStrByLanguage(R.string.see,R.string.see_en));
        initAdapter();
        baseQuickAdapter.setNewData(sectionList);

        TextView tv_add = findViewById(R.id.tv_add);
        tv_add.setText(Utils.getStrByLanguage(R.string.add,R.string.add_en));
        tv_add.setOnClickListener(v->addRowClick());
        // The add button, the delete button and the save button all depend on the flag set by
        // setDataRefresh, so a read-only list shows only Cancel.
        if (isEnableEdit){
            tv_add.setVisibility(View.VISIBLE);
        }else {
            tv_add.setVisibility(View.GONE);
        }

        TextView tv_delete = findViewById(R.id.tv_delete);
        tv_delete.setText(Utils.getStrByLanguage(R.string.delete,R.string.delete_en));
        tv_delete.setOnClickListener(v->deleteRowClick());
        if (isEnableEdit){
            tv_delete.setVisibility(View.VISIBLE);
        }else {
            tv_delete.setVisibility(View.GONE);
        }
        btCancel = findViewById(R.id.bt_cancel);
        btCancel.setText(Utils.getStrByLanguage(R.string.cancel, R.string.cancel_en));
        // The listener is told before the dialog closes; closing with the back key skips this
        // path, so onCancel is not called then.
        btCancel.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onCancel();
            }
            dismiss();
        });
        btEnsure = findViewById(R.id.bt_ensure);
        btEnsure.setText(Utils.getStrByLanguage(R.string.save, R.string.save_en));
        btEnsure.setOnClickListener(v -> saveSparePartClick());
        if (isEnableEdit){
            btEnsure.setVisibility(View.VISIBLE);
        }else {
            btEnsure.setVisibility(View.GONE);
        }
        // Taps outside the dialog no longer close it, so rows being filled are not lost by
        // accident.
        setCanceledOnTouchOutside(false);
    }
    //新增一行，先缓存已有各行输入的数量
    private void addRowClick() {
        // Quantities are copied from the visible EditTexts into the models first, because
        // setNewData rebinds every row and convert writes item.getNum() back into the field, which
        // would wipe any unsaved typing.
        for (int i=0;i<sectionList.size();i++){
            SectionSparePartModel sparePartModel=sectionList.get(i);
           //当前行的输入数量
            EditText et_number=(EditText) baseQuickAdapter.getViewByPosition(rc_list, i, R.id.et_number);
            // A row with no view attached is skipped and keeps the quantity already stored in its
            // model.
            if (et_number==null) continue;
            String num=et_number.getText().toString().trim();
            //不为空，按设置的值输入
            if (!TextUtils.isEmpty(num)){
                sparePartModel.setNum(num);
            }else{
                sparePartModel.setNum("");
            }
        }

        //添加一行
        SectionSparePartModel sparePartModel=new SectionSparePartModel();
        // Every new row gets the same shared part list, so all rows offer the same choices.
        sparePartModel.setSparePartList(sparkParkList);
        sectionList.add(sparePartModel);
        baseQuickAdapter.setNewData(sectionList);
    }

    private void deleteRowClick() {
        // At least one row always stays; with a single row the click does nothing.
        if (sectionList.size()<=1) return;
        sectionList.remove(sectionList.size()-1);
        baseQuickAdapter.setNewData(sectionList);
    }

    //保存配件信息
    private void saveSparePartClick() {
        List<SectionSparePartModel> sparePartModelList = new ArrayList<>();
         for (int i=0;i<sectionList.size();i++){
             SectionSparePartModel sparePartModel=sectionList.get(i);
             //当前行的可选配件列表
             List<SparePartInfo> sparePartList =  sparePartModel.getSparePartList();
             //当前行所选配件
             int selectPos = sparePartModel.getSelectPos();
             // -1 means no part was picked in this row; the lookup here only feeds the debug log.
             if (selectPos!=-1){
                 SparePartInfo sparePartInfo=sparePartList.get(selectPos);
                 L.xylDebug("sparePartInfo=="+sparePartInfo);
             }

             //当前行的输入数量
             EditText et_number=(EditText) baseQuickAdapter.getViewByPosition(rc_list, i, R.id.et_number);
             // An attached view gives what is currently typed, while a row with no view falls back
             // to the quantity stored earlier by addRowClick or by an earlier save.
             String num=et_number!=null?et_number.getText().toString().trim():sparePartModel.getNum();
             //数量不为空，且数量大于0，该行为有效数据，
             if (!TextUtils.isEmpty(num)){
                 //缓存行数据
                 sparePartModel.setNum(num);
                 //如果选择配件为-1，表示本行没有选择配件，不保存
                 if (selectPos!=-1&&Integer.valueOf(num)>0){
                     sparePartModelList.add(sparePartModel);
                 }
             }
            L.xylDebug("-------------------  -------------------------");
         }
        // The listener gets the same model objects that sectionList holds, and it is called even
        // when no row qualified, in which case the list is empty.
        if (mClickListener != null) {
            mClickListener.onEnsure(sparePartModelList);
        }
        dismiss();
    }

    private void initAdapter() {
        rc_list=findViewById(R.id.rc_list);
        baseQuickAdapter=new BaseQuickAdapter<SectionSparePartModel, BaseViewHolder>(R.layout.item_spare_part_fill,sectionList) {
            @Override
            protected void convert(BaseViewHolder helper, SectionSparePartModel item) {
                List<SparePartInfo> sparePartList;
                if (item.getSparePartList()!=null){
                    sparePartList=item.getSparePartList();
                }else{
                    sparePartList=new ArrayList<>();
                }
                //设置Spinner(支持修改)
                MySpinnerText spinner_device_part=helper.getView(R.id.spinner_device_part);
                spinner_device_part.setHintText(Utils.getStrByLanguage(R.string.please_select_spare_parts, R.string.please_select_spare_parts_en));
                //配件选择列表初始化,与编辑框是否可以编辑挂钩
                spinner_device_part.setEnabled(item.isEnableEdit());
                // Editable rows get a working dropdown and show the saved choice again; read-only
                // rows just show the part name stored in the model.
                if (item.isEnableEdit()){
                    setDevicePartSpinner(spinner_device_part, item);

                    //设置Spinner选择的值
                    int position = item.getSelectPos();
                    // The index is checked against the list, e.g. selectPos 1 with three parts
                    // shows the second name, while -1 leaves only the hint.
                    if (position>=0&&position<sparePartList.size()){
                        //设置回显的文本
                        spinner_device_part.setText(Utils.getStr(sparePartList.get(position).getSparePartName(),""));
                        spinner_device_part.setTextColor(Utils.getColor(R.color.colorTextSecond));
                    }
                }else{
                    spinner_device_part.setText(Utils.getStr(item.getSparePartName(),""));
                    spinner_device_part.setTextColor(Utils.getColor(R.color.colorTextSecond));
                }
                spinner_device_part.setAnchorView((LinearLayout) helper.getView(R.id.device_part_spinner_linearLayout));
                ImageView iv_triangle_device_part = helper.getView(R.id.iv_triangle_device_part);
                iv_triangle_device_part.setVisibility(View.VISIBLE);
                spinner_device_part.setRotateView(iv_triangle_device_part);

                //设置EditText
                EditText et_number = helper.getView(R.id.et_number);
                et_number.setHint(Utils.getStrByLanguage(R.string.please_input_num, R.string.please_input_num_en));
                // The quantity always comes from the model, which is why typed values must be
                // stored there before any rebind.
                et_number.setText(item.getNum());
                et_number.setEnabled(item.isEnableEdit());
            }
        };
        // A plain vertical list, one row per SectionSparePartModel.
        rc_list.setLayoutManager(new LinearLayoutManager(activity));
        rc_list.setAdapter(baseQuickAdapter);

        //这句很重要,关闭RecyclerView的动画，刷新的时候item不会因为刷新有闪动的感觉
        rc_list.setItemAnimator(null);

    }

    /**
     * Wires a row's dropdown to that row's part list and records the picked index in the model,
     * which is what saveSparePartClick later reads.
     */
    private void setDevicePartSpinner(MySpinnerText spinner_device_part,SectionSparePartModel item) {
        if (null==spinner_device_part||null==item) return;
        BaseAdapter devicePartAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return item.getSparePartList().size();
            }

            @Override
            public String getItem(int i) {
                return Utils.getStr(item.getSparePartList().get(i).getSparePartName(), "");
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View convertView, ViewGroup parent) {
                // A new row view is inflated on every call instead of reusing convertView, so each
                // entry's color is set from scratch.
                View inflate = LayoutInflater.from(App.context).inflate(R.layout.item_spinner, null);
                TextView tv_content = inflate.findViewById(R.id.tv_content);
                //当前角标选择，则设置选择的值在下拉框中有高亮
                int position = item.getSelectPos();
                // Only the entry matching the row's stored index is highlighted; with -1 none is.
                if (position>=0&& position==i){
                    tv_content.setTextColor(App.context.getResources().getColor(R.color.colorThemeHighted));
                }else{
                    tv_content.setTextColor(App.context.getResources().getColor(R.color.colorTextSecond));
                }
                tv_content.setText(this.getItem(i));
                return inflate;
            }
        };
        //配件模型集合里的所有名字集合
        List<String> deviceParts = new ArrayList<>();
        // The same names are given both through the adapter and as a plain string list, and empty
        // names become "".
        for (SparePartInfo sparePartInfo : item.getSparePartList()) {
            deviceParts.add(Utils.getStr(sparePartInfo.getSparePartName(), ""));
        }
        spinner_device_part.setAdapter(devicePartAdapter, deviceParts);
        spinner_device_part.setOnItemListener(new MySpinnerText.MyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //设置当前行选择的下拉表中的数据的位置
                item.setSelectPos(position);
            }
        });
    }

    public interface ClickListener {
        void onEnsure(List<SectionSparePartModel> selectList);
        void onCancel();
    }

    public SparePartFillDialog setDialogClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
        return this;
    }

    /**
     * True when the field holds nothing, or only whitespace.
     */
    private boolean checkEditTextNull(EditText et) {
        return TextUtils.isEmpty(et.getText().toString().trim());
    }


    private ClickListener mClickListener;

    private Button btCancel, btEnsure;


    /**
     * Call this before setDataRefresh, since a default row built there copies the current part
     * list.
     */
    public void setSparkParkList(List<SparePartInfo> sparkParkList) {
        this.sparkParkList = sparkParkList;
    }

    public void setSectionList(List<SectionSparePartModel> sectionList) {
        // The list is stored as given, so the rows the dialog adds and removes also change the
        // caller's list.
        this.sectionList = sectionList;
    }

    /**
     * Must run before the dialog is shown. An empty or null list gets one editable default row and
     * editing is turned on; otherwise the first row's flag decides editing for the whole dialog,
     * e.g. a first row marked read-only hides add, delete and save.
     */
    public void setDataRefresh(){
        if (null==sectionList||sectionList.size()==0){
            //创建额默认缓存行数据
            if (null==sectionList) sectionList=new ArrayList<>();
            SectionSparePartModel sparePartModel=new SectionSparePartModel();
            sparePartModel.setEnableEdit(true);
            sparePartModel.setSparePartList(sparkParkList);
            sectionList.add(sparePartModel);
            isEnableEdit=true;
        }else{
            //根据第一行的状态点亮编辑框
            isEnableEdit=sectionList.get(0).isEnableEdit();
        }
    }
}
