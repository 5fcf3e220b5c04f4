/*
 * Shows a dialog in which the user picks bodies from a list shown as tags in a TagFlowLayout, with
 * the bodies already in the chosen list pre-selected, and hands a copy of the final choice to the
 * host activity. The constructor casts the host BaseActivity to DataSelectCallback and holds it
 * weakly. onCreate binds the views, then calls setData with whatever bodyList and selectedBodies
 * hold at that moment. The static updateSelection takes the dialog as a parameter and edits its
 * selectedBodies, the list that the confirm button copies out.
 */
package com.soldalio.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.model.energyunit.OperateBodyResponse;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import core.support.common.helper.MessageHelper;
import core.app.ui.dialog.BodySelectListener;
import core.app.ui.dialog.BodyTagAdapter;
import core.app.ui.dialog.BodyTagClickListener;
import core.app.ui.callback.DataSelectCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AnalysisOperateBodyDataSelectDialog extends Dialog {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.layout_flow_layout)
    public NestedScrollView layoutFlowLayout;
    @BindView(R.id.flow_layout)
    public TagFlowLayout flowLayout;
    public Set<Integer> selectedIndexes = new HashSet<>();
    /**
     * Both lists start empty so that the setData call in onCreate still has lists to work on if
     * the caller never supplied any.
     */
    public List<OperateBodyResponse.Body> bodyList = new ArrayList<>();
    /**
     * setData stores the caller's list itself rather than a copy, so updateSelection edits that
     * caller-owned list directly.
     */
    public List<OperateBodyResponse.Body> selectedBodies = new ArrayList<>();
    /**
     * A weak reference, so the dialog does not keep the activity alive; get() returns null once
     * the activity has been collected.
     */
    public WeakReference<DataSelectCallback> listenerRef;

    /**
     * -1 means no configured limit. When it is set, updateSelection checks it before its fixed
     * limit of three.
     */
    public int maxSelectCount = -1;



    /**
     * The host activity must implement DataSelectCallback, or the cast throws ClassCastException
     * when the dialog is built.
     */
    public AnalysisOperateBodyDataSelectDialog(@NonNull BaseActivity mContext) {
        super(mContext);
        listenerRef = new WeakReference((DataSelectCallback) mContext);
    }

    /**
     * Stores both lists by reference, works out which positions to pre-select, then installs a new
     * adapter and the two listeners. flowLayout must already be bound, so this only works once
     * onCreate has bound the views.
     */
    public void setData(List<OperateBodyResponse.Body> bodies, List<OperateBodyResponse.Body> selectBodyList) {
        this.selectedBodies = selectBodyList;
        this.bodyList = bodies;
        bodies.size();
        if(bodies.size()>0){
            for (int i = 0; i < bodies.size(); i++) {
                bodies.size();
            }
        }

        List<OperateBodyResponse.Body> mVals = bodyList;
        TagFlowLayout mFlowLayout = flowLayout;

        // 记录已选中条目的位置
        HashSet<Integer> selectedPositionList = new HashSet<>();
        // Membership uses List.contains, which means equals. For example, bodyList [A, B, C] with
        // selectedBodies [C] gives the set {2}.
        for (int i = 0; i < mVals.size(); i++) {
            OperateBodyResponse.Body body = mVals.get(i);
            selectedBodies.contains(body);
            if (selectedBodies.contains(body)){
                selectedPositionList.add(i);
            }
        }
        TagAdapter<OperateBodyResponse.Body> tagAdapter = new BodyTagAdapter(this,mVals, mFlowLayout);
        // The pre-selected positions must be given to the adapter before setAdapter so that the
        // tags first draw in their selected state.
        tagAdapter.setSelectedList(selectedPositionList);
        //设置适配器
        mFlowLayout.setAdapter(tagAdapter);
        mFlowLayout.setOnSelectListener(new BodySelectListener(this));
        mFlowLayout.setOnTagClickListener(new BodyTagClickListener(this,mVals,tagAdapter));
    }


    /**
     * Returns false when a selection is refused and true otherwise. Deselecting always returns
     * true. Adding does not check for duplicates. Example: with maxSelectCount -1 and three bodies
     * chosen, selecting a fourth shows the three-item message and returns false. With
     * maxSelectCount 2 and two chosen, the first message is shown instead.
     */
    public static boolean updateSelection( AnalysisOperateBodyDataSelectDialog analysisDialog, OperateBodyResponse.Body body, int position, boolean select) {
        if (select) {
            int selectSize = analysisDialog.selectedBodies.size();
            if (analysisDialog.maxSelectCount != -1 && selectSize >= analysisDialog.maxSelectCount) {
                MessageHelper.showMessage(App.instance, R.string.msg_select_five_item);
                return false;
            } else {
                // This cap of three applies even when maxSelectCount is larger.
                if (analysisDialog.selectedBodies.size() < 3) {

                    analysisDialog.selectedBodies.add(body);

                } else {
                    MessageHelper.showMessage(App.instance, R.string.msg_select_three_item);
                    return false;
                }

            }
        } else {
            // remove(Object) drops the first equal element. A body that is not in the list leaves
            // it unchanged.
            if (analysisDialog.selectedBodies.contains(body)){
                analysisDialog.selectedBodies.remove(body);
            }

        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_analysis_operate_body_data_select);
        ButterKnife.bind(this);
        // The shared dialog layout holds both a RecyclerView and a flow layout; this dialog shows
        // only the flow layout.
        recycler.setVisibility(View.GONE);
        layoutFlowLayout.setVisibility(View.VISIBLE);
        tvTitle.setText(App.instance.getResources().getString(R.string.device_model_point));
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the activity behind the dialog to 30 percent.
        params.dimAmount = 0.3f;
        getWindow().setAttributes(params);

        // Builds the tags from the lists set before show(), or from the empty defaults.
        setData(bodyList, selectedBodies);
    }

    @OnClick({R.id.btn_alert_cancel, R.id.btn_alert_sure})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_alert_cancel:
                dismiss();
                break;
            case R.id.btn_alert_sure:
                // A new ArrayList is passed, so later changes to selectedBodies do not reach the
                // list the callback received.
                dismiss();
                // 回调方法
                listenerRef.get().onSelected(new ArrayList<>(selectedBodies));
                break;
        }
    }
}
