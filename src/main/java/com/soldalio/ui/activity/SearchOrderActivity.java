/*
 * Searches work orders by code within the organisation unit passed in as "orgId" and keeps a
 * history of search keywords. Typed text and the keyboard search action post a delayed message to
 * mHandler; each new message replaces the pending one, and the message finally calls search. An
 * empty query shows the history, and a non-empty one calls loadData, whose response goes through
 * handleResponse and refreshView into the list. A generation counter discards responses from
 * searches that have since been replaced. History lives in a LinkedHashSet ordered oldest first,
 * saved in onPause, and in mHistoryList ordered newest first, which is shown as tags. A keyword is
 * recorded when the soft keyboard closes with non-blank text. Tapping a result opens the work
 * order report.
 */
package com.soldalio.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.constant.Constants;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.energyunit.workordermanagement.WorkOrderListResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.presenter.SearchPresenter;
import com.soldalio.ui.activity.WorkOrderManagement.WorkOrderReportActivity;
import com.soldalio.ui.view.flowlayout.FlowLayout;
import com.soldalio.ui.view.flowlayout.TagAdapter;
import com.soldalio.ui.view.flowlayout.TagFlowLayout;
import com.soldalio.utils.L;
import com.soldalio.utils.SearchUtils;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * description： 搜索 历史搜索记录
 */
public class SearchOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * What value of the delayed search messages; messages with any other what are ignored.
     */
    private static final int DELAY_SEARCH = 10;
    /**
     * Newest-first copy of the history that backs the tag layout; null after the history is
     * deleted.
     */
    private List<String> mHistoryList;

    ViewGroup layoutTopSearch;

    EditText etContent;

    ImageButton ibtDeleteText;

    ViewGroup layout_history;
    TextView tv_cancel;
    TextView tv_history_desc;
    TagFlowLayout flowLayout;
    ImageButton ibt_delete_history;
    SmartRefreshLayout srl_layout;
    RecyclerView rc_work_order_mana_list;
    TextView noDataTextView;


    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that built
     * the activity, and search touches views from there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DELAY_SEARCH) {
                String content = (String) msg.obj;
                L.xylDebug("接收到的message==" + content);
                search(content);
            }
        }
    };

    /**
     * Keywords in insertion order, oldest first. Moving a keyword to the newest end needs remove
     * followed by add, because adding an existing entry keeps its old position.
     */
    private LinkedHashSet<String> searchHistorySet;

    /**
     * Query sent by loadData; only search changes it, so load-more pages reuse the last non-empty
     * query.
     */
    String workOrderCode = "";
    /**
     * One-based page requested next; reset by search, raised by load-more, stepped back after a
     * failed load-more.
     */
    int pageIndex = 1;
    /**
     * Server-reported total for the current query; refreshView compares it with dataList.size() to
     * stop load-more.
     */
    int total = 0;
    /**
     * Bumped on every search, including empty ones; loadData captures it so late responses can be
     * recognised.
     */
    private int mSearchGeneration = 0;

    /**
     * Shared with the adapter; page 1 responses replace it and later pages append to it.
     */
    List<WorkOrderListResponse.WorkOrderManaItem> dataList = new ArrayList<>();

    private String mInitOrgId;
    private BaseQuickAdapter<WorkOrderListResponse.WorkOrderManaItem, BaseViewHolder> baseQuickAdapter;
    private List<DeviceListResponse.Device> mDeviceList = new ArrayList<>();

    @Override
    protected String getPageTitle() {
        return null;
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_order;
    }

    @Override
    protected void initView() {

        // Sent as energyUnitId in every request and forwarded to the report screen.
        mInitOrgId = getIntent().getStringExtra("orgId");
        L.debug("xyl--mInitOrgId==" + mInitOrgId);

        showToolbarLayout(false);

        layoutTopSearch = findViewById(R.id.layoutTopSearch);
        // Top padding of the status bar height keeps the search bar clear of it, since the toolbar
        // is hidden.
        layoutTopSearch.setPadding(0, Constants.statusBarHeight, 0, 0);

        etContent = findViewById(R.id.et_content);
        etContent.requestFocus();
        etContent.setHint(Utils.getStrByLanguage(R.string.please_input_device_name, R.string.please_input_device_name_en));
        ibtDeleteText = findViewById(R.id.ibt_delete_text);
        ibtDeleteText.setOnClickListener(this);

        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setText(Utils.getStrByLanguage(R.string.cancel, R.string.cancel_en));
        tv_cancel.setOnClickListener(this);

        layout_history = findViewById(R.id.layout_history);
        tv_history_desc = findViewById(R.id.tv_history_desc);
        tv_history_desc.setText(Utils.getStrByLanguage(R.string.search_history, R.string.search_history_en));
        ibt_delete_history = findViewById(R.id.ibt_delete_history);
        ibt_delete_history.setOnClickListener(this);

        flowLayout = findViewById(R.id.flowlayout);
        flowLayout.setMaxLineCount(4);

        srl_layout = findViewById(R.id.srl_layout);
        // Pull-to-refresh is off; the layout is used only for load-more paging.
        srl_layout.setEnableRefresh(false);

        rc_work_order_mana_list = findViewById(R.id.recycler);
        noDataTextView = findViewById(R.id.noDataTextView);
        noDataTextView.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));

        KeyboardUtils.showSoftInput();

        // getHistory creates searchHistorySet, which the keyboard listener registered here uses
        // once it fires.
        initListener();
        mHistoryList = getHistory();
        setHistoryData(mHistoryList);
        initAdapter();
    }

    private void initAdapter() {
        // The adapter is built on dataList itself, so refreshView's setNewData passes the same
        // list back.
        baseQuickAdapter = new BaseQuickAdapter<WorkOrderListResponse.WorkOrderManaItem, BaseViewHolder>(R.layout.item_work_order_mana_list, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, WorkOrderListResponse.WorkOrderManaItem item) {

                helper.<TextView>getView(R.id.tvTitle_work_order_num).setText(Utils.getStrByLanguage(R.string.work_order_num_title, R.string.work_order_num_title_en));
                helper.<TextView>getView(R.id.tvValue_work_order_num).setText(item.workOrderCode);

                helper.<TextView>getView(R.id.tvTitle_order_num).setText(Utils.getStrByLanguage(R.string.my_order_num_title, R.string.my_order_num_title_en));
                helper.<TextView>getView(R.id.tvValue_order_num).setText(item.myOrderStr());

                helper.<TextView>getView(R.id.tv_device_name_num).setText(item.makeName());
            }
        };

        rc_work_order_mana_list.setLayoutManager(new LinearLayoutManager(this));
        rc_work_order_mana_list.setAdapter(baseQuickAdapter);
        // Disables item animations when the list contents are replaced.
        rc_work_order_mana_list.setItemAnimator(null);

        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!Utils.oneClickCheck()) return;//防止快速点击
                // Reads from the adapter's data, which refreshView keeps set to dataList.
                WorkOrderListResponse.WorkOrderManaItem item = baseQuickAdapter.getData().get(position);
                L.xylDebug("item.workOrderCode==" + item.workOrderCode);
                L.xylDebug("item.workOrderId==" + item.workOrderId);
                jumpToWorkOrderReport(item.workOrderId);
            }
        });
    }

    /**
     * Clears the tags, the in-memory set and the saved history; mHistoryList becomes null and is
     * recreated on the next keyword added.
     */
    private void deleteHistoryData() {
        setHistoryData(null);
        searchHistorySet.clear();
        SearchUtils.deleteOrderSearchHistoryList();
    }

    /**
     * mHistoryList is reassigned before anything else so the tag click listener always reads the
     * list being shown. Null or empty input only removes the tags; otherwise a new TagAdapter is
     * built on each call.
     */
    private void setHistoryData(List<String> historyList) {
        mHistoryList = historyList;
        if (historyList == null || historyList.size() == 0) {
            flowLayout.removeAllViews();
            return;
        }
        TagAdapter adapter = new TagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(App.context).inflate(R.layout.item_search_history, flowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Guards against a position that no longer fits the current list.
                if (mHistoryList != null && mHistoryList.size() > position) {
                    String keyword = mHistoryList.get(position);
                    //保证顺序
                    if (searchHistorySet.contains(keyword)) {
                        // Moves the keyword to the newest end of the set, matching its move to the
                        // front of the list. Example: set [a, b, c] and list [c, b, a]; tapping
                        // "a" at position 2 gives set [b, c, a] and list [a, c, b].
                        searchHistorySet.remove(keyword);
                        searchHistorySet.add(keyword);
                    }
                    mHistoryList.remove(position);
                    mHistoryList.add(0, keyword);
                    setHistoryData(mHistoryList);
                    // setText also fires the TextWatcher, which queues a second search for the
                    // same keyword 800 ms after this immediate one.
                    etContent.setText(keyword);
                    etContent.setSelection(keyword.length());
                    search(keyword);
                }
                return false;
            }
        });
        flowLayout.setAdapter(adapter);
    }

    private List<String> getHistory() {
        // The stored set is oldest first; reversing gives the newest-first display order. Example:
        // stored [a, b, c] becomes [c, b, a]. A null or empty result is replaced by a new empty
        // set so later code can add to it.
        searchHistorySet = SearchUtils.getOrderSearchHistorySet();
        if (searchHistorySet == null || searchHistorySet.size() == 0) {
            searchHistorySet = new LinkedHashSet<>();
            return new ArrayList<>();
        } else {
            ArrayList<String> strings = new ArrayList<>(searchHistorySet);
            Collections.reverse(strings);
            return strings;
        }
    }

    private void initListener() {
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; other actions fall
                // through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = v.getText().toString();
                    // Removing the pending message first means only the latest query is searched.
                    mHandler.removeMessages(DELAY_SEARCH);
                    Message message = Message.obtain();
                    message.what = DELAY_SEARCH;
                    message.obj = content;
                    mHandler.sendMessageDelayed(message, 100);

                    // Hiding the keyboard fires the soft-input listener below, which records the
                    // query in the history.
                    if (content.length() > 0) {
                        KeyboardUtils.hideSoftInput(SearchOrderActivity.this);
                    }
                    return true;
                }
                return false;
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                // Debounces typing: typing "A" and then "AB" within 800 ms cancels the "A"
                // message, so only "AB" is searched, 800 ms after the last change.
                mHandler.removeMessages(DELAY_SEARCH);
                Message message = Message.obtain();
                message.what = DELAY_SEARCH;
                message.obj = content;
                mHandler.sendMessageDelayed(message, 800);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                L.debug("onSoftInputChanged---height:" + height);
                //软键盘关闭
                if (height <= 50) {
                    //把搜索内容放到历史记录中
                    String trim = etContent.getText().toString().trim();
                    // A keyboard height of 50 or less counts as closed; blank text is then
                    // ignored, and anything else is recorded after trimming.
                    if (TextUtils.isEmpty(trim)) {
                        return;
                    }
                    // Recreates the list after a delete left it null or empty.
                    if (mHistoryList == null || mHistoryList.size() == 0) {
                        mHistoryList = new ArrayList<>();
                    }
                    // A repeated keyword is removed from both collections and re-added as newest.
                    // Example: list [b, a] with "a" typed again becomes [a, b].
                    if (searchHistorySet.contains(trim)) {
                        searchHistorySet.remove(trim);
                        mHistoryList.remove(trim);
                    }
                    searchHistorySet.add(trim);
                    mHistoryList.add(0, trim);
                    setHistoryData(mHistoryList);
                }
            }
        });

        srl_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                L.xylDebug("setOnRefreshListener--开始上拉加载");
                // Requests the next page with the same query; onError steps pageIndex back if the
                // request fails.
                pageIndex = pageIndex + 1;
                loadData();
            }
        });

    }

    private void jumpToWorkOrderReport(String workOrderId) {
        Intent intent = new Intent(SearchOrderActivity.this, WorkOrderReportActivity.class);
        // Passes the organisation id on together with the tapped work order's id.
        intent.putExtra("orgId", mInitOrgId);
        intent.putExtra("workOrderId", workOrderId);
        startActivity(intent);
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A tap outside the focused text field hides the keyboard; the event is still dispatched
        // normally in every case.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the raw touch point with the view's on-screen rectangle; the comparisons are
     * strict, so a touch exactly on an edge counts as outside. Returns false when the focused view
     * is not an EditText or is null.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }

    @Override
    protected void onPause() {
        // Saves the oldest-first set whenever the screen pauses, so history added by the keyboard
        // listener is kept across visits.
        SearchUtils.saveOrderSearchHistory(searchHistorySet);
        super.onPause();
    }

    private void search(String s) {
        // Bumping the generation first also drops any response still in flight when the text is
        // cleared to empty.
        mSearchGeneration++;
        if (TextUtils.isEmpty(s)) {
            layout_history.setVisibility(View.VISIBLE);
            ibtDeleteText.setVisibility(View.INVISIBLE);
            setHistoryData(mHistoryList);
            srl_layout.setVisibility(View.GONE);
            noDataTextView.setVisibility(View.GONE);
        } else {
            layout_history.setVisibility(View.GONE);
            ibtDeleteText.setVisibility(View.VISIBLE);
            workOrderCode = s;
            // A new query always starts from page 1, which makes handleResponse clear the old
            // results.
            pageIndex = 1;
            loadData();
        }
    }

    private void loadData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("energyUnitId", mInitOrgId);
        map.put("workOrderCode", workOrderCode);
        map.put("current", pageIndex);
        // Pages hold up to 1000 records.
        map.put("size", 1000);
        // Captured per request so the callbacks can check whether a newer search has started.
        final int generation = mSearchGeneration;
        ApiManager.getRequest()
                .getWorkOrderManagement(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<WorkOrderListResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(WorkOrderListResponse response) {
                // Responses from replaced searches are ignored entirely, leaving the current list
                // untouched.
                if (generation != mSearchGeneration) return;
                handleResponse(response);
            }

            @Override
            public void onError(Throwable e) {
                if (generation != mSearchGeneration) return;
                // A failed request is handled like an empty response. A failed load-more steps
                // back so the same page is requested again next time.
                handleResponse(null);
                if (pageIndex > 1)
                    pageIndex -= 1;
            }
        });

    }

    private void handleResponse(WorkOrderListResponse response) {
        Utils.dimissProgressDialog();
        // Page 1 replaces the list, even when the response is empty or failed; later pages only
        // append.
        if (pageIndex == 1) {
            dataList.clear();
        }
        if (response == null) {
            refreshView();
            return;
        }
        WorkOrderListResponse.WorkOrderInfo data = response.getData();

        if (data == null) {
            refreshView();
            return;
        }
        if (data.records == null || data.records.size() == 0) {
            refreshView();
            return;
        }
        // Adopts the server's page number and total so refreshView can tell whether more pages
        // remain.
        pageIndex = data.current;
        total = data.total;
        for (WorkOrderListResponse.WorkOrderManaItem meaItem : data.records) {
            L.xylDebug("workOrderCode==" + meaItem.workOrderCode);
            dataList.add(meaItem);
        }
        refreshView();
    }

    private void refreshView() {
        L.xylDebug("dataList.size==" + dataList.size());
        baseQuickAdapter.setNewData(dataList);
        // Example: total 1200 and page size 1000 leave 1000 items after page 1, so load-more stays
        // open; after page 2 the list holds 1200 and the third argument becomes true.
        if (dataList.size() >= total) {
            Utils.finishRefreshLoadMoreState(srl_layout, true, true);
        } else {
            Utils.finishRefreshLoadMoreState(srl_layout, true, false);
        }
        // An empty result hides the list and shows the no-data text instead.
        if (dataList.size() == 0) {
            srl_layout.setVisibility(View.GONE);
            noDataTextView.setVisibility(View.VISIBLE);
        } else {
            srl_layout.setVisibility(View.VISIBLE);
            noDataTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.ibt_delete_text:
                // Clearing the text fires the TextWatcher, whose empty-text search shows the
                // history again after 800 ms.
                etContent.setText("");
                break;
            case R.id.ibt_delete_history:
                deleteHistoryData();
                break;
        }
    }
}
