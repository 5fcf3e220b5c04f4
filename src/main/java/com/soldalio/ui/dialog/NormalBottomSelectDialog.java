/*
 * Shows a bottom-anchored, full-width list dialog that reports the tapped row index to an
 * INormalSelectCallback, together with an opaque tag object, and then closes. Callers configure it
 * through chained setters for the mode flags, list data, tag, highlighted position and callback
 * before show(), because onCreate reads the mode flags once, when the dialog is first shown. In
 * list mode, onCreate and every onStart call setSelectAdapter. That method builds the RecyclerView
 * adapter over the shared mSelectList on first use and afterwards only refreshes it. Delete mode
 * hides the list and offers a delete text that reports position -1 instead.
 */
package com.soldalio.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.ui.viewinterface.INormalSelectCallback;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class NormalBottomSelectDialog extends AppCompatDialog {
    private INormalSelectCallback mCallBack;
    /**
     * Never reassigned: the setters fill this list in place, and the adapter is created over this
     * same list object, so a later notifyDataSetChanged shows the new entries.
     */
    private List<String> mSelectList = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    private boolean isDeleteMode = false;
    private boolean isOnlyContentMode = false;
    /**
     * Row index drawn in the highlight colour; it is used only in only-content mode and defaults
     * to the first row.
     */
    private int selectedPos = 0;
    /**
     * Handed back unchanged as the second argument of every selectPos callback, including the -1
     * from delete.
     */
    private Object showTagData;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.cardview)
    CardView cardview;


    /**
     * Uses the BottomDialog theme; the other constructors take the theme from the caller.
     */
    public NormalBottomSelectDialog(Context context) {
        super(context, R.style.BottomDialog);
    }

    public NormalBottomSelectDialog(Context context, int themeResId, Object showTagData) {
        super(context, themeResId);
        this.showTagData = showTagData;
    }

    public NormalBottomSelectDialog(Context context, int themeResId) {
        super(context, themeResId);

    }

    protected NormalBottomSelectDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Must be set before the first show(), because onCreate decides once whether the list or the
     * delete text is visible.
     */
    public NormalBottomSelectDialog setDeleteMode(boolean deleteMode) {
        L.debug("NormalBottomSelectDialog---setDeleteMode:"+deleteMode);
        isDeleteMode = deleteMode;
        return this;
    }

    /**
     * Only-content mode hides the cancel text, sets the card radius to 0, uses the thinner row
     * layout and colours the selectedPos row.
     */
    public NormalBottomSelectDialog setOnlyContentMode(boolean onlyContentMode) {
        isOnlyContentMode = onlyContentMode;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_normal_select);
        ButterKnife.bind(this);
        L.debug("NormalBottomSelectDialog---onCreate---");
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        if(LanguageManager.isEnglish()){
            tvDelete.setText(R.string.delete_pic_en);
            tvCancel.setText(R.string.cancel_en);
        }else{
            tvDelete.setText(R.string.delete_pic);
            tvCancel.setText(R.string.cancel);
        }
        // Delete mode shows only the delete and cancel texts; the list stays hidden, so list data
        // has no visible effect.
        if(isDeleteMode){
            tvCancel.setTextColor(App.context.getResources().getColor(R.color.colorThemeHighted));
            recycler.setVisibility(View.GONE);
            tvDelete.setVisibility(View.VISIBLE);
        }else{
            if(isOnlyContentMode){
                tvCancel.setVisibility(View.GONE);
                cardview.setRadius(0);
            }
            tvCancel.setTextColor(App.context.getResources().getColor(R.color.colorTextFirst));
            // With nothing to choose, the dialog closes itself right away.
            if(mSelectList==null||mSelectList.size()==0){
                dismiss();
            }else{
                setSelectAdapter(mSelectList);
            }
        }

    }

    public NormalBottomSelectDialog setCallback(INormalSelectCallback mCallBack) {
        this.mCallBack = mCallBack;
        return this;
    }

    /**
     * Copies the given strings; passing null throws from addAll after the previous entries have
     * already been cleared.
     */
    public NormalBottomSelectDialog setSeleListData(List<String> mSelectList) {
        this.mSelectList.clear();
       this.mSelectList.addAll(mSelectList);
        return this;
    }

    public interface StringData{
        String getContent();
    }

    /**
     * Converts each item to its getContent() text in order, so the position reported later indexes
     * the caller's list in the same order.
     */
    public NormalBottomSelectDialog setListData(List<? extends StringData> mSelectList) {
        this.mSelectList.clear();
        for (StringData s:mSelectList) {
            this.mSelectList.add(s.getContent());
        }
        return this;
    }

    /**
     * Returns the live backing list, not a copy; changes made to it show up at the next adapter
     * refresh.
     */
    public List<String> getDataList() {
        return mSelectList;
    }

    /**
     * At both call sites the parameter is the field itself. The item layout is picked only when
     * the adapter is first created, so changing modes afterwards keeps the old layout.
     */
    private void setSelectAdapter(List<String> mSelectList) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Long lists get a fixed height so the dialog scrolls instead of filling the screen
        if (this.mSelectList.size() > 8) {
            // Example: 9 items give a 400dp height converted for the screen by AutoSizeUtils,
            // while 8 or fewer wrap their content.
            params.height = AutoSizeUtils.dp2px(App.context, 400);
        } else {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        int itemLayoutId = isOnlyContentMode ? R.layout.item_normal_select_thin : R.layout.item_normal_select;
        // Built once per dialog. Later calls, one per onStart, just notify the existing adapter,
        // so the divider and layout manager are not added again.
        if (adapter == null) {
            adapter = new BaseQuickAdapter<String, BaseViewHolder>(itemLayoutId, mSelectList) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    helper.setText(R.id.tv_content, item);
                    if(isOnlyContentMode){
                        // With selectedPos 2, the row whose layout position is 2 (the third) gets
                        // the theme highlight colour and every other row gets the normal text
                        // colour.
                        helper.setTextColor(R.id.tv_content, Utils.getColor(helper.getLayoutPosition()==selectedPos?R.color.colorThemeHighted:R.color.colorTextFirst));
                    }
                }
            };

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position is the adapter index, which matches the index in mSelectList; the
                    // dialog dismisses whether or not a callback is set.
                    if (mCallBack != null) {
                        mCallBack.selectPos(position,showTagData);
                    }
                    dismiss();
                }
            });
            Utils.addDividerLine(recycler);
            recycler.setLayoutManager(new LinearLayoutManager(App.context));
            recycler.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        L.debug("NormalBottomSelectDialog---onStart---");
        // Runs on every show, so data set between a dismiss and the next show is pushed to the
        // list.
        setSelectAdapter(mSelectList);
    }

    public Object getShowTagData() {
        return showTagData;
    }

    public NormalBottomSelectDialog setShowTagData(Object showTagData) {
        this.showTagData = showTagData;
        return this;
    }

    /**
     * Takes effect the next time the rows are bound, for example at the refresh on the next
     * onStart.
     */
    public NormalBottomSelectDialog setSelectPos(int selectedPos){
        this.selectedPos = selectedPos;
        return this;
    }
    @OnClick({R.id.tv_cancel, R.id.tv_delete})
    public void onViewClick(View view) {
        // Cancel reports cancel(). Delete reports position -1, which cannot be confused with a
        // real row index.
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (mCallBack != null) {
                    mCallBack.cancel();
                }
                dismiss();
                break;
            case R.id.tv_delete:
                if (mCallBack != null) {
                    mCallBack.selectPos(-1,showTagData);
                }
                dismiss();
                break;
        }
    }

}
