/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more, a read-state
 * filter (all, unread "0", read "1") with counts, and an edit mode for batch deletion. Every list
 * query goes through queryFirstPage or onLoadMore. Both copy currReadState and currPage into the
 * shared mMsgRequest before calling the presenter, which answers through the IMessageView
 * callbacks below. Page 1 replaces mMessageList and later pages are appended to it. The single
 * adapter is then only notified, so the list must be edited in place. Selections are kept as row
 * positions in deletePosSet and are mapped to message ids only when deletion is confirmed.
 */
package com.soldalio.ui.activity.usercenter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.constant.Constants;
import com.soldalio.model.usercenter.MessageBody;
import com.soldalio.model.usercenter.MessageRequest;
import com.soldalio.model.usercenter.MsgCount;
import com.soldalio.model.usercenter.NormalData;
import com.soldalio.presenter.usercenter.MessagePresenter;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.viewinterface.usercenter.IMessageView;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BaseActivity<IMessageView, MessagePresenter>
        implements IMessageView, TimePickViewHelper.TimePickerCallback {


    /**
     * Page last requested. A value of 1 makes setMessageResponse replace the list and higher pages
     * append to it. reRequestData parks it at 0 until the first-page query sets it back to 1.
     */
    private int currPage = 1;

    //消息
    private List<MessageBody> mMessageList = new ArrayList<>();
    //请求参数
    private MessageRequest mMsgRequest = new MessageRequest();

    private List<NormalData> typeList = new ArrayList<>();
    private TimePickViewHelper mTimePickViewHelper;
    private boolean hasFilter;
    private boolean isEditState = false;
    /**
     * Positions in mMessageList picked for deletion, not message ids. Only entering edit mode or
     * the select-all box clears them, so they survive leaving edit mode and deleteSuccess reads
     * them afterwards.
     */
    private Set<Integer> deletePosSet = new HashSet<>();
    /**
     * Read-state filter sent with every query: empty for all, "0" for unread and "1" for read,
     * matching the three filter options.
     */
    private String currReadState = "";
    private boolean isCheckBoxOnlyChangedState = false;
    /**
     * Listener for the select-all box. Code that sets the box only to mirror the row selection
     * detaches this listener first, so only a user's tap reaches it.
     */
    private CompoundButton.OnCheckedChangeListener mCheckChangedListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isCheckBoxOnlyChangedState) {
                        isCheckBoxOnlyChangedState = false;
                        return;
                    }
                    // Checking selects every current index, e.g. 4 messages give {0, 1, 2, 3}.
                    // Unchecking empties the set.
                    if (isChecked) {
                        deletePosSet.clear();
                        for (int i = 0; i < mMessageList.size(); i++) {
                            deletePosSet.add(i);
                        }
                    } else {
                        deletePosSet.clear();
                    }
                    // Rebinds all rows so each row checkbox shows the new selection. The adapter
                    // does not exist until the first response arrives.
                    if (messageAdapter != null) {
                        messageAdapter.notifyDataSetChanged();
                    }
                }
            };

    @Override
    protected int getLayout() {
        return R.layout.activity_message_center;
    }

    @Override
    protected String getPageTitle() {
        //消息
        return LanguageManager.isEnglish() ? App.context.getString(R.string.message_en) : App.context.getString(R.string.message);
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.layout_filter)
    ViewGroup layoutFilter;
    @BindView(R.id.group_bt)
    Group groupBt;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_all)
    CheckedTextView tvAll;
    @BindView(R.id.tv_not_read)
    CheckedTextView tvUnRead;
    @BindView(R.id.tv_has_read)
    CheckedTextView tvHasRead;
    @BindView(R.id.cb_check_all)
    CheckBox cbSelectAll;

    @Override
    protected void initView() {

        ibtToobarRight.setVisibility(View.GONE);
        ibtToolbarLeft.setVisibility(View.VISIBLE);
        ibtToolbarLeft.setImageResource(R.mipmap.ic_arrow_left);

        tvToolbarRight.setVisibility(View.VISIBLE);

        mMsgRequest.setCurrent(1);
        layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryFirstPage();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page with the current filter. If the answer is null,
                // setMessageResponse steps currPage back so the same page is asked for again.
                currPage++;
                mMsgRequest.setReadstate(currReadState);
                mMsgRequest.setCurrent(currPage);
                mPresenter.queryMessageList(mMsgRequest);
            }
        });

        // Row-driven updates swap this listener out and put it back around their own setChecked
        // calls.
        cbSelectAll.setOnCheckedChangeListener(mCheckChangedListener);

        // The initial load takes the same path as a filter change.
        reRequestData();
    }


    /**
     * Resets to a first-page load. It leaves edit mode, hides the filter panel and marks currPage
     * as 0 before the refresh, whose onRefresh (or the direct call below) sets it to 1.
     */
    private void reRequestData() {
        notifyEditModeState(false);
        layoutFilter.setVisibility(View.GONE);
        currPage = 0;
        // Any running refresh or load-more is closed first. The auto refresh starts only once the
        // layout is idle again, so while the last refresh is still closing page 1 is asked for
        // directly.
        layoutRefresh.closeHeaderOrFooter();
        if (!layoutRefresh.autoRefresh(0, 200, 1, false)) {
            queryFirstPage();
        }
    }

    /**
     * Sole path for page 1. It resets currPage and fills the shared request with the current
     * filter before calling the presenter, whose answer arrives in setMessageResponse.
     */
    private void queryFirstPage() {
        currPage = 1;
        mMsgRequest.setReadstate(currReadState);
        mMsgRequest.setCurrent(currPage);
        mPresenter.queryMessageList(mMsgRequest);
    }

    @Override
    protected void initData() {


        // Only texts are set here, each control taking either its English or its default string
        // resource.
        if (LanguageManager.isEnglish()) {
            cbSelectAll.setText(R.string.select_all_en);
            tvDelete.setText(R.string.batch_delete_en);
            bt_cancel_delete.setText(R.string.cancel_en);
            bt_ensure_delete.setText(R.string.delete_en);
            //筛选
            tvToolbarRight.setText(R.string.filter_en);
        }else{
            cbSelectAll.setText(R.string.select_all);
            tvDelete.setText(R.string.batch_delete);
            bt_cancel_delete.setText(R.string.cancel);
            bt_ensure_delete.setText(R.string.delete);
            //筛选
            tvToolbarRight.setText(R.string.filter);
        }

    }

    /**
     * Single click handler for the toolbar, the filter panel and its options, and the edit-mode
     * buttons.
     */
    @OnClick({R.id.ibt_toolbar_left, R.id.tv_toolbar_right, R.id.tv_all,
            R.id.tv_not_read, R.id.tv_has_read, R.id.layout_filter, R.id.tv_delete
            , R.id.bt_cancel_delete, R.id.bt_ensure_delete})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_toolbar_left:
                onBackPressed();
                break;
            // A click on the filter container itself closes the panel. The read-state options
            // inside it have their own cases.
            case R.id.layout_filter:
                showFilterLayout(false);
                break;
            case R.id.tv_delete:
                // Toggles edit mode. Entering it clears any previous selection.
                isEditState = !isEditState;
                notifyEditModeState(isEditState);
                break;
            case R.id.tv_toolbar_right:
                // Toggles the panel. Counts are fetched only when it has just become visible, and
                // setMsgCount closes the progress dialog.
                showFilterLayout(layoutFilter.getVisibility() != View.VISIBLE);
                if (layoutFilter.getVisibility() == View.VISIBLE) {
                    Utils.showProgressDialog(this);
                    mPresenter.queryMsgCountAndType();
                }
                break;
            case R.id.tv_all:
                // Each read-state option checks only itself, stores its filter value and reloads
                // from page 1. The reload also leaves edit mode and hides the panel.
                currReadState = "";
                tvAll.setChecked(true);
                tvUnRead.setChecked(false);
                tvHasRead.setChecked(false);
                reRequestData();
                break;
            case R.id.tv_not_read:
                tvAll.setChecked(false);
                tvUnRead.setChecked(true);
                tvHasRead.setChecked(false);
                currReadState = "0";
                reRequestData();
                break;
            case R.id.tv_has_read:
                tvAll.setChecked(false);
                tvUnRead.setChecked(false);
                tvHasRead.setChecked(true);
                currReadState = "1";
                reRequestData();
                break;
            case R.id.bt_cancel_delete:
                notifyEditModeState(false);
                break;
            case R.id.bt_ensure_delete:
                // An empty selection stops here with a hint and sends nothing.
                if (deletePosSet.size() == 0) {
                    //请选择消息
                    if (LanguageManager.isEnglish()) {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_select_msg_en));
                    } else {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_select_msg));
                    }
                    return;
                }
                List<String> list = new ArrayList<>();
                // Positions are turned into message ids. A position at or beyond the current list
                // size is skipped, so only positions still inside the list are sent.
                for (int pos : deletePosSet) {
                    if (mMessageList.size() > pos) {
                        list.add(mMessageList.get(pos).getId());
                    }
                }
                Utils.showProgressDialog(this);
                // The result comes back in deleteSuccess, which closes this progress dialog.
                mPresenter.deleteMessage(list);
                break;
        }

    }


    /**
     * Handles the answer to every list query, for page 1 and load-more alike. A null answer takes
     * the else branch.
     */
    @Override
    public void setMessageResponse(List<MessageBody> data) {


         if(data!=null ){

            // A page shorter than Constants.PAGE_SIZE takes the finishing call with two extra true
            // flags, and a full page takes the plain one. For example, with a page size of 10, a
            // 7-item page takes the first branch.
            if(data.size() < Constants.PAGE_SIZE){
                Utils.finishRefreshLoadMoreState(layoutRefresh,true,true);
            }else{
                Utils.finishRefreshLoadMoreState(layoutRefresh);
            }

            // Page 1 replaces the shown messages, and later pages are appended to them.
            if (currPage == 1) {
                mMessageList.clear();
            }
            mMessageList.addAll(data);
            setAdapter(mMessageList);
        } else {
            // A null first page empties the list and shows the no-data tip, with the batch-delete
            // entry hidden.
            if (currPage == 1) {
                showNoDataTip(true);
                tvDelete.setVisibility(View.GONE);
                if (mMessageList != null) {
                    mMessageList.clear();
                    setAdapter(mMessageList);
                }
            }
            // A failed load-more rolls currPage back so the next load-more asks for the same page
            // again. For example, if page 3 fails, currPage becomes 2 and the retry requests 3. It
            // never drops below 1.
            if (layoutRefresh.isLoading()) {
                currPage--;
                if(currPage<=0){
                    currPage = 1;
                }
            }
            Utils.finishRefreshLoadMoreState(layoutRefresh,false);
        }

    }

    /**
     * Answer to queryMsgCountAndType. The dialog is closed whatever the outcome, and the option
     * labels are rewritten with their counts only on success.
     */
    @Override
    public void setMsgCount(MsgCount msgCount, boolean isSuccess) {
        Utils.dimissProgressDialog();
        if (isSuccess && msgCount != null) {
            //所有
            //未读
            //已读
            String all;
            String unRead;
            String hasRead;
            if (LanguageManager.isEnglish()) {
                all = App.context.getString(R.string.all_en);
                hasRead = App.context.getString(R.string.has_read_en);
                unRead = App.context.getString(R.string.not_read_en);
            } else {
                all = App.context.getString(R.string.all);
                hasRead = App.context.getString(R.string.has_read);
                unRead = App.context.getString(R.string.not_read);
            }
            // Each label becomes its text plus a count via Utils.addBracket. The total, read and
            // unread counts come from separate MsgCount getters.
            tvAll.setText(Utils.addBracket(all, String.valueOf(msgCount.getCount())));
            tvHasRead.setText(Utils.addBracket(hasRead, String.valueOf(msgCount.getReadCount())));
            tvUnRead.setText(Utils.addBracket(unRead, String.valueOf(msgCount.getUnReadCount())));
        }
    }

    /**
     * Answer to updateMsgState, where pos is the row that was clicked in normal mode.
     */
    @Override
    public void setMsgStateUpdateResult(boolean isSuccess, int pos) {
        if (!isSuccess) {
            if (LanguageManager.isEnglish()) {
                //操作失败
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_operate_failed_en));
            } else {
                //操作失败
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_operate_failed));
            }
        } else {
            // The row is marked read only if pos still falls inside the list, which may have been
            // reloaded since the click. notifyItemChanged then rebinds the row, hiding its red
            // dot.
            if (mMessageList != null && mMessageList.size() > pos) {
                mMessageList.get(pos).setReadState("1");
                messageAdapter.notifyItemChanged(pos);
            }
        }
    }


    /**
     * 删除成功
     *
     * @param isSuccess
     */
    @Override
    public void deleteSuccess(boolean isSuccess) {
        // Closes the dialog shown when the deletion was confirmed.
        Utils.dimissProgressDialog();
        if (isSuccess) {
            // Leaving edit mode does not clear deletePosSet, so the picked positions are still
            // there for the loop below.
            notifyEditModeState(false);
            // Removes by object from a copy while reading positions from the untouched
            // mMessageList, so indices never shift. For example, deleting positions 0 and 2 of [a,
            // b, c] removes a and c, leaving [b].
            List<MessageBody> list = new ArrayList<>();
            list.addAll(mMessageList);
            for (int pos : deletePosSet) {
                if (mMessageList.size() > pos) {
                    list.remove(mMessageList.get(pos));
                }
            }
            mMessageList.clear();
            mMessageList.addAll(list);
            setAdapter(mMessageList);
            // The trimmed list is shown at once, and then page 1 is reloaded with the current
            // filter.
            reRequestData();
        }
    }

    /**
     * 消息列表适配器
     */
    private BaseQuickAdapter<MessageBody, BaseViewHolder> messageAdapter;

    /**
     * Shows the list or the no-data tip and toggles the batch-delete entry. It builds the adapter
     * around the given list on first use and later only notifies it, so callers must keep passing
     * the same list instance, as mMessageList is.
     */
    private void setAdapter(List<MessageBody> list) {

        if (list.size() > 0) {
            tvDelete.setVisibility(View.VISIBLE);
            //有数据
            showNoDataTip(false);
        } else {
            tvDelete.setVisibility(View.GONE);
            //无数据
            showNoDataTip(true);
        }
        if (messageAdapter == null) {
            messageAdapter = new BaseQuickAdapter<MessageBody, BaseViewHolder>
                    (R.layout.item_message, list) {
                @Override
                protected void convert(BaseViewHolder holder, MessageBody item) {

                    holder.setText(R.id.tv_time, item.getSendTime());
                    holder.setText(R.id.tv_content, item.getMsgContent());
                    //未读显示小红点
                    holder.setGone(R.id.round_point, !"1".equals(item.getReadState()));

                    CheckBox checkBox = holder.getView(R.id.cb_check);

                    // Row checkboxes show only in edit mode. notifyEditModeState rebinds all rows
                    // whenever the mode changes.
                    checkBox.setVisibility(isEditState ? View.VISIBLE : View.GONE);

                    // Position captured at bind time. The listener below adds or removes this
                    // value in deletePosSet.
                    int pos = holder.getLayoutPosition();

                    // a recycled view still carries the listener of its previous position
                    checkBox.setOnCheckedChangeListener(null);
                    // With the listener removed, restoring the checked state from deletePosSet
                    // cannot change the selection.
                    checkBox.setChecked(deletePosSet.contains(pos));

                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                deletePosSet.add(pos);
                                // When the selection covers the whole list, e.g. on checking the
                                // 3rd of 3 rows, the select-all box is checked with its listener
                                // detached so it does not redo the selection.
                                if (deletePosSet.size() > 0 && deletePosSet.size() == mMessageList.size()) {
                                    cbSelectAll.setOnCheckedChangeListener(null);
                                    cbSelectAll.setChecked(true);
                                    cbSelectAll.setOnCheckedChangeListener(mCheckChangedListener);
                                }
                            } else {
                                // Any unchecked row unchecks select-all, again without triggering
                                // its clear-all listener.
                                deletePosSet.remove(pos);
                                cbSelectAll.setOnCheckedChangeListener(null);
                                cbSelectAll.setChecked(false);
                                cbSelectAll.setOnCheckedChangeListener(mCheckChangedListener);
                            }
                        }
                    });


                }
            };
            messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // In edit mode a row tap toggles its selection with the same select-all sync
                    // as the row checkbox, then rebinds that row to show the change.
                    if (isEditState) {
                        if (deletePosSet.contains(position)) {
                            deletePosSet.remove(position);
                            cbSelectAll.setOnCheckedChangeListener(null);
                            cbSelectAll.setChecked(false);
                            cbSelectAll.setOnCheckedChangeListener(mCheckChangedListener);
                        } else {
                            deletePosSet.add(position);
                            if (deletePosSet.size() > 0 && deletePosSet.size() == mMessageList.size()) {
                                cbSelectAll.setOnCheckedChangeListener(null);
                                cbSelectAll.setChecked(true);
                                cbSelectAll.setOnCheckedChangeListener(mCheckChangedListener);
                            }
                        }
                        messageAdapter.notifyItemChanged(position);
                    } else {
                        // Outside edit mode, the message is reported as read and opened in
                        // MessageInfoActivity with its send time and content. The read report is
                        // answered in setMsgStateUpdateResult with this position.
                        MessageBody item = mMessageList.get(position);
                        mPresenter.updateMsgState(position, item.getId());
                        Intent intent = new Intent(MessageCenterActivity.this, MessageInfoActivity.class);
                        intent.putExtra("time", item.getSendTime());
                        intent.putExtra("htmlContent", item.getMsgContent());
                        startActivity(intent);
                    }
                }
            });

            // One-time RecyclerView setup, done only when the adapter is first created.
            recycler.setLayoutManager(new LinearLayoutManager(App.context));
            recycler.setAdapter(messageAdapter);
            Utils.addDividerLine(recycler);
        } else {
            messageAdapter.notifyDataSetChanged();
        }
    }

    private void showFilterLayout(boolean isShow) {
        layoutFilter.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Back first closes an open filter panel. A second press leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (layoutFilter.getVisibility() == View.VISIBLE) {
            showFilterLayout(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
    }

    @BindView(R.id.bt_cancel_delete)
    Button bt_cancel_delete;
    @BindView(R.id.bt_ensure_delete)
    Button bt_ensure_delete;

    /**
     * 通知UI编辑模式状态
     */
    private void notifyEditModeState(boolean isEditState) {
        // Entering edit mode clears the selection and disables the refresh layout while positions
        // are picked, since a reload would change what each stored position points to. Leaving
        // keeps the selection and shows batch delete only if there are messages.
        this.isEditState = isEditState;
        if (isEditState) {
            cbSelectAll.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);
            groupBt.setVisibility(View.VISIBLE);
            layoutRefresh.setEnabled(false);
            deletePosSet.clear();
        } else {
            cbSelectAll.setVisibility(View.GONE);
            if (mMessageList.size() > 0) {
                tvDelete.setVisibility(View.VISIBLE);
            }
            groupBt.setVisibility(View.GONE);
            layoutRefresh.setEnabled(true);
        }
        // Rows are rebound only when there are messages whose checkboxes need showing or hiding.
        if (mMessageList.size() > 0 && messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }
    }
}
