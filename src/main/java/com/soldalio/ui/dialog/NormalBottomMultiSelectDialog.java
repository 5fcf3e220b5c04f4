/*
 * Shows a full-width sheet anchored at the bottom of the screen. In list mode the user toggles
 * several entries of a string list; in delete mode a single delete row replaces the list. The
 * data, the preselected positions and a tag object are set through chainable setters before
 * show(). onStart builds the RecyclerView adapter the first time and refreshes it after that, and
 * item clicks change one shared list of selected positions. In list mode every dismissal reports
 * that list and the tag through selectPos. The delete row reports null, and the cancel row calls
 * cancel().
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
import com.soldalio.ui.viewinterface.INormalMultiSelectCallback;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class NormalBottomMultiSelectDialog extends AppCompatDialog {

    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.cardview)
    CardView cardview;
    /**
     * Owned by the dialog: the setters copy entries into it, but getDataList returns this same
     * instance, which the adapter also displays.
     */
    private List<String> mSelectList = new ArrayList<>();

    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    private INormalMultiSelectCallback mCallBack;
    @BindView(R.id.recycler)
    RecyclerView recycler;//选择文本列表
    private boolean isDeleteMode = false;//删除模式
    private boolean isOnlyContentMode = false;//纯文本模式
    /**
     * Selected positions in click order. setSelectPos stores the caller's list itself, so later
     * toggles also change the caller's list.
     */
    private List<Integer> selectedPos = new ArrayList<Integer>();
    /**
     * Passed back unchanged with every selectPos call.
     */
    private Object showTagData;

    public NormalBottomMultiSelectDialog(Context context) {
        // Uses the BottomDialog style unless a theme is given.
        super(context, R.style.BottomDialog);

    }

    public NormalBottomMultiSelectDialog(Context context, int theme) {
        super(context, theme);
    }

    public NormalBottomMultiSelectDialog(Context context, int theme, Object showTagData) {
        super(context, theme);
        this.showTagData = showTagData;
    }

    protected NormalBottomMultiSelectDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public NormalBottomMultiSelectDialog setDeleteMode(boolean deleteMode) {
        isDeleteMode = deleteMode;
        L.debug("NormalBottomSelectDialog---setDeleteMode:" + isDeleteMode);
        return this;
    }

    public NormalBottomMultiSelectDialog setOnlyContentMode(boolean onlyContentMode) {
        isOnlyContentMode = onlyContentMode;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_normal_select);
        // Must come after setContentView so ButterKnife can find the views; before this line
        // tvDelete, tvCancel, cardview and recycler are null.
        ButterKnife.bind(this);
        L.debug("NormalBottomSelectDialog---onCreate---");
        //修改dialog底部显示
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width with height wrapped to content, anchored to the bottom edge.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        if (LanguageManager.isEnglish()) {
            tvDelete.setText(R.string.delete_pic_en);
            tvCancel.setText(R.string.cancel_en);
        } else {
            tvDelete.setText(R.string.delete_pic);
            tvCancel.setText(R.string.cancel);
        }

        // Delete mode hides the list, shows the delete row and highlights cancel. No dismiss
        // listener is registered in this mode, so only the two row clicks report.
        if (isDeleteMode) {
            tvCancel.setTextColor(App.context.getResources().getColor(R.color.colorThemeHighted));
            recycler.setVisibility(View.GONE);
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            if (isOnlyContentMode) {//纯文本模式，额外处理
                tvCancel.setVisibility(View.GONE);//隐藏取消，阴影改圆角
                cardview.setRadius(0.0f);
            }
            tvCancel.setTextColor(App.context.getResources().getColor(R.color.colorTextFirst));
            // An empty list dismisses at once and returns before the dismiss listener is
            // registered, so no selectPos is sent.
            if (mSelectList == null || mSelectList.size() == 0) {
                dismiss();
                return;
            }
            // onStart calls this again; the adapter == null check in setSelectAdapter turns that
            // second call into a refresh.
            setSelectAdapter(mSelectList);
            // Fires on every dismissal, including after the cancel row, back or an outside tap, so
            // selectPos follows cancel() in list mode.
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (mCallBack != null) {
                        mCallBack.selectPos(selectedPos, showTagData);
                    }
                }
            });
        }
    }

    public NormalBottomMultiSelectDialog setCallback(INormalMultiSelectCallback callback) {
        this.mCallBack = callback;
        return this;
    }

    /**
     * Copies the entries. A null list makes addAll throw after the old entries have already been
     * cleared.
     */
    public NormalBottomMultiSelectDialog setSeleListData(List<String> constantList) {
        mSelectList.clear();
        mSelectList.addAll(constantList);
        return this;
    }

    /**
     * Keeps only each item's getContent() text, in the same order.
     */
    public NormalBottomMultiSelectDialog setListData(List<? extends StringData> constantList) {
        mSelectList.clear();
        for (StringData cons : constantList) {
            mSelectList.add(cons.getContent());
        }
        return this;
    }

    public interface StringData {
        String getContent();
    }

    public List<String> getDataList() {
        return mSelectList;
    }

    private void setSelectAdapter(List<String> list) {
        // More than 8 entries cap the window at 400 dp so the list scrolls; 8 or fewer wrap to
        // their content.
        WindowManager.LayoutParams parentParams = getWindow().getAttributes();
        parentParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        if (mSelectList.size() > 8) {
            parentParams.height = AutoSizeUtils.dp2px(App.context, 400);
        } else {
            parentParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        // Content-only mode uses the thinner row layout.
        int layoutId = R.layout.item_normal_select;
        if (isOnlyContentMode) {
            layoutId = R.layout.item_normal_select_thin;
        }
        // The adapter is created once around mSelectList; later calls only refresh it, which works
        // because the setters update that list in place.
        if (adapter == null) {
            adapter = new BaseQuickAdapter<String, BaseViewHolder>(layoutId, list) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    helper.setText(R.id.tv_content, item);
                    // Only content-only mode colours rows: a row is highlighted when its layout
                    // position is in selectedPos.
                    if (isOnlyContentMode) {
                        boolean isSelectColor = false;
                        if (selectedPos != null) {
                            for (int i = 0; i < selectedPos.size(); i++) {
                                // The Integer is unboxed against the int position, so values are
                                // compared rather than references.
                                if (selectedPos.get(i) == helper.getLayoutPosition()) {
                                    isSelectColor = true;
                                    break;
                                }
                            }
                        }
                        helper.setTextColor(R.id.tv_content, Utils.getColor(isSelectColor ? R.color.colorThemeHighted : R.color.colorTextFirst));
                    }
                }
            };
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Toggles the clicked position: a position already in the list is removed and
                    // a new one is appended. Example: from [0, 2], clicking 2 gives [0] and
                    // clicking 3 gives [0, 3]. Clicks change nothing while no callback is set.
                    if (mCallBack != null) {
                        boolean isSelected = false;
                        if (!(selectedPos == null)) {
                            for (int i = 0; i < selectedPos.size(); i++) {
                                if (selectedPos.get(i) == position) {
                                    // remove(int) removes the entry at index i, which is the
                                    // matching entry found by the loop.
                                    selectedPos.remove(i);
                                    isSelected = true;
                                    break;
                                }
                            }
                        }
                        if (!isSelected) {
                            selectedPos.add(position);
                        }
                        // Redraws every row so the highlight follows the new selection.
                        adapter.notifyDataSetChanged();
                    }
                }
            });
            // The divider, layout manager and adapter are attached only when the adapter is first
            // created.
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
        // Runs on each show, so data set while the dialog is hidden is shown the next time it
        // appears.
        setSelectAdapter(mSelectList);
    }

    public Object getShowTagData() {
        return showTagData;
    }

    public NormalBottomMultiSelectDialog setShowTagData(Object showTagData) {
        this.showTagData = showTagData;
        return this;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_delete})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete:
                if (mCallBack != null) {
                    // A null list tells the callback that delete was chosen rather than a
                    // selection.
                    mCallBack.selectPos(null, showTagData);
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                if (mCallBack != null) {
                    mCallBack.cancel();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 设置选择项
     *
     * @param selectedPos 为null时默认选中第一项
     */
    public NormalBottomMultiSelectDialog setSelectPos(List<Integer> selectedPos) {
        // The replacement list is a new, mutable ArrayList, so toggles can change it.
        if (selectedPos == null) {
            selectedPos = new ArrayList<Integer>();
            selectedPos.add(0);
        }
        this.selectedPos = selectedPos;
        return this;
    }


}
