/*
 * Shows a bottom-sheet dialog for ordering home menu entries in two lists: those shown and those
 * that can be added. The operate icon on a row moves that entry to the other list, and the drag
 * handle reorders rows within one list. Both lists must be supplied through a constructor or
 * setter before the dialog is shown, because onCreate hands them to the adapters only once. When
 * the dialog is dismissed, unless the back key caused it, the ids in each list's current order are
 * written into one shared HomeMenuRequest and passed to the listener's onEnsure.
 */
package com.soldalio.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.soldalio.R;
import com.soldalio.model.home.HomeMenuRequest;
import com.soldalio.model.home.HomeMenuResponse.MenusEntity;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class HomeMenuSortDialog extends Dialog {
    /**
     * 点击对话框外是否关闭对话框
     */
    private boolean canceledOnTouchOutside = true;
    private DialogClickListener mDialogClickListener;
    private List<MenusEntity> mMenusEntityShowList;
    private List<MenusEntity> mMenusEntityHideList;
    private TextView mTvMenuShowTitle;
    private TextView mTvMenuHideTitle;
    private RecyclerView rv_show_menu;
    private RecyclerView rv_hide_menu;
    private BaseItemDraggableAdapter<MenusEntity, BaseViewHolder> mMenusDraggableShowAdapter;
    private BaseItemDraggableAdapter<MenusEntity, BaseViewHolder> mMenusDraggableHideAdapter;
    private String deviceId = "";
    private String planId = "";
    /**
     * A single instance is reused. Every dismiss overwrites its two id lists and passes this same
     * object to onEnsure.
     */
    private HomeMenuRequest mHomeMenuRequest = new HomeMenuRequest();
    /**
     * Set by onBackPressed and never cleared in this class, so after a back press no later dismiss
     * of this instance reports the order.
     */
    private boolean isBackClick;

    public HomeMenuSortDialog(@NonNull Context context) {
        super(context);
    }

    public HomeMenuSortDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Leaves both menu lists unset; they have to be supplied through the setters before showing.
     */
    public HomeMenuSortDialog(@NonNull Context context, String deviceId, String planId,
                              DialogClickListener mDialogClickListener) {
        super(context);
        L.d("dialog==============init");
        this.deviceId = deviceId;
        this.planId = planId;
        this.mDialogClickListener = mDialogClickListener;
    }

    public HomeMenuSortDialog(@NonNull Context context, List<MenusEntity> mMenusEntityShowList,
                              List<MenusEntity> mMenusEntityHideList, DialogClickListener mDialogClickListener) {
        super(context);
        this.mMenusEntityShowList = mMenusEntityShowList;
        this.mMenusEntityHideList = mMenusEntityHideList;
        this.mDialogClickListener = mDialogClickListener;
    }


    public HomeMenuSortDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.d("dialog==============create");
        setContentView(R.layout.dialog_home_menu_sort);
        // Anchors the dialog to the bottom of the screen at full width and content height, dimming
        // what lies behind it to 0.3.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.3f;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mTvMenuShowTitle = (TextView) findViewById(R.id.tv_menu_show_title);
        mTvMenuHideTitle = (TextView) findViewById(R.id.tv_menu_hide_title);
        rv_show_menu = (RecyclerView) findViewById(R.id.rv_show_menu);
        rv_hide_menu = (RecyclerView) findViewById(R.id.rv_hide_menu);
        initShowAndHideRecycleView();
        mTvMenuShowTitle.setText(Utils.getStrByLanguage(R.string.platform_overview_show
                ,R.string.platform_overview_show_en));
        mTvMenuHideTitle.setText(Utils.getStrByLanguage(R.string.can_add,R.string.can_add_en));
        // Runs for every dismissal, including outside touches and calls to dismiss. Only a back
        // press skips it.
        setOnDismissListener(dialog -> {
            if(isBackClick){
                return;
            }
            if (mDialogClickListener != null) {
                // checkAndSaveData always returns true, so onEnsure runs whenever a listener is
                // set.
                if (checkAndSaveData()) {
                    mDialogClickListener.onEnsure(mHomeMenuRequest);
                }
            }
        });

        setCanceledOnTouchOutside(canceledOnTouchOutside);

    }

    /**
     * Reads the adapters' current data, which reflects drag order and moves between lists. It
     * skips entries whose id Utils.isStrEmpty reports as empty. For example, shown [A, no-id, B]
     * and hidden [C] give visible [A, B] and hidden [C]. It needs the adapters from
     * initShowAndHideRecycleView.
     */
    private boolean checkAndSaveData() {//保存当前选择
        ArrayList<String> visibleList = new ArrayList<>();
        ArrayList<String> hideList = new ArrayList<>();
        List<MenusEntity> data = mMenusDraggableShowAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            MenusEntity menusEntity = data.get(i);
            if(!Utils.isStrEmpty(menusEntity.getId())){
                visibleList.add(menusEntity.getId());
            }

        }
        List<MenusEntity> data1 = mMenusDraggableHideAdapter.getData();
        for (int i = 0; i < data1.size(); i++) {
            MenusEntity menusEntity = data1.get(i);
            if(!Utils.isStrEmpty(menusEntity.getId())){
                hideList.add(menusEntity.getId());
            }

        }
        mHomeMenuRequest.setVisibleMenuIds(visibleList);
        mHomeMenuRequest.setHideMenuIds(hideList);
        return true;
    }

    /**
     * Returns the dialog so calls can be chained. Has effect only before onCreate builds the
     * adapters.
     */
    public HomeMenuSortDialog setMenuEntityShowList(List<MenusEntity> menuEntityShowList) {
        mMenusEntityShowList = menuEntityShowList;
        return this;
    }
    public void setMenusEntityHideList(List<MenusEntity> menusEntityHideList) {
        mMenusEntityHideList = menusEntityHideList;
    }

    public HomeMenuSortDialog setmDialogClickListener(DialogClickListener dialogClickListener) {
        mDialogClickListener = dialogClickListener;
        return this;
    }

    public HomeMenuSortDialog setCanceledTouchOutside(boolean outTouchcanel) {
        canceledOnTouchOutside = outTouchcanel;
        return this;
    }

    /**
     * 关闭弹窗时回调菜单排序结果的接口
     */
    public interface DialogClickListener {
        void onEnsure(HomeMenuRequest homeMenuRequest);
    }

    /**
     * Both lists use the same row layout. They differ only in the operate icon and the direction
     * an entry moves. Each list has its own ItemTouchHelper, so dragging reorders rows within one
     * list and never moves a row across.
     */
    private void initShowAndHideRecycleView() {
        mMenusDraggableShowAdapter = new BaseItemDraggableAdapter<MenusEntity, BaseViewHolder>(
                R.layout.item_home_menu_sort, mMenusEntityShowList) {
            @Override
            protected void convert(BaseViewHolder holder, MenusEntity menusEntity) {
                ImageView iv_operate = (ImageView) holder.getView(R.id.iv_operate);
                ImageView iv_drag = (ImageView) holder.getView(R.id.iv_drag);
                TextView tv_item_content = (TextView) holder.getView(R.id.tv_item_content);
                iv_operate.setBackgroundResource(R.mipmap.ic_menu_delete);
                tv_item_content.setText(Utils.getStr(menusEntity.getMenuName()));
                // The row position is read when the click happens, not when the row was bound, so
                // the right entry moves even after drags or removals have shifted rows. The entry
                // is added to the other list before it is removed here, because the get call needs
                // it still present.
                iv_operate.setOnClickListener(v -> {
                    //add这个条目到hideAdapter
                    mMenusDraggableHideAdapter.addData(mMenusDraggableShowAdapter.getData().get(holder.getLayoutPosition()));
                    //从showAdapter移除
                    mMenusDraggableShowAdapter.remove(holder.getLayoutPosition());
                });
            }

            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder) {
                super.onItemDragStart(viewHolder);

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder) {
                super.onItemDragEnd(viewHolder);

            }
        };
        LinearLayoutManager showLinearLayoutManager = new LinearLayoutManager(getContext());
        rv_show_menu.setLayoutManager(showLinearLayoutManager);
        rv_show_menu.setAdapter(mMenusDraggableShowAdapter);
        ItemDragAndSwipeCallback mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mMenusDraggableShowAdapter);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(rv_show_menu);
        //开启拖拽
        mMenusDraggableShowAdapter.enableDragItem(mItemTouchHelper, R.id.iv_drag, true);


        mMenusDraggableHideAdapter = new BaseItemDraggableAdapter<MenusEntity, BaseViewHolder>(
                R.layout.item_home_menu_sort, mMenusEntityHideList) {
            @Override
            protected void convert(BaseViewHolder holder, MenusEntity menusEntity) {
                ImageView iv_operate = (ImageView) holder.getView(R.id.iv_operate);
                ImageView iv_drag = (ImageView) holder.getView(R.id.iv_drag);
                TextView tv_item_content = (TextView) holder.getView(R.id.tv_item_content);
                // The hidden list shows an add icon in place of the shown list's delete icon.
                iv_operate.setBackgroundResource(R.mipmap.ic_menu_add);
                tv_item_content.setText(Utils.getStr(menusEntity.getMenuName()));
                iv_operate.setOnClickListener(v -> {
                    //add这个条目到showAdapter
                    mMenusDraggableShowAdapter.addData(mMenusDraggableHideAdapter.getData().get(holder.getLayoutPosition()));
                    //从mMenusDraggableHideAdapter移除
                    mMenusDraggableHideAdapter.remove(holder.getLayoutPosition());
                });

            }

            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder) {
                super.onItemDragStart(viewHolder);

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder) {
                super.onItemDragEnd(viewHolder);

            }
        };


        LinearLayoutManager hideLinearLayoutManager = new LinearLayoutManager(getContext());
        rv_hide_menu.setLayoutManager(hideLinearLayoutManager);
        rv_hide_menu.setAdapter(mMenusDraggableHideAdapter);
        ItemDragAndSwipeCallback hmDragCallback = new ItemDragAndSwipeCallback(mMenusDraggableHideAdapter);
        ItemTouchHelper hmItemTouchHelper = new ItemTouchHelper(hmDragCallback);
        hmItemTouchHelper.attachToRecyclerView(rv_hide_menu);
        //开启拖拽
        mMenusDraggableHideAdapter.enableDragItem(hmItemTouchHelper, R.id.iv_drag, true);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super cancels and dismisses the dialog, but Dialog delivers the dismiss listener through
        // a posted message. So this flag is already set when the listener checks it.
        isBackClick = true;
    }
}
