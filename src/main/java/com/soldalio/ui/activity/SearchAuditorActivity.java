/*
 * Lets the user search auditors by name, page through the results and tick or untick them in
 * auditorMap, which starts as the map passed in. Typing switches between the history pane and the
 * results pane. A search, started by the keyboard's search key or by tapping a history tag,
 * records the term in the stored history, resets to page 1 and asks the presenter.
 * setAuditorListResponse merges each page into auditorList, which one adapter renders. Load-more
 * requests the next page, and a failed page is rolled back so it can be asked for again.
 */
package com.soldalio.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.constant.Constants;
import com.soldalio.model.common.MyMapData;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.patrol.Auditor;
import com.soldalio.model.pay.PayDevice;
import com.soldalio.presenter.SearchPresenter;
import com.soldalio.ui.view.flowlayout.FlowLayout;
import com.soldalio.ui.view.flowlayout.TagAdapter;
import com.soldalio.ui.view.flowlayout.TagFlowLayout;
import com.soldalio.ui.viewinterface.ISearchView;
import com.soldalio.utils.SearchUtils;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Searches auditors by name (with a search history) and ticks them into the selection that came
 * in under "selectedMap"; ensure hands the selection back under the same key.
 */
public class SearchAuditorActivity extends BaseActivity<ISearchView, SearchPresenter> implements ISearchView {
    Button bt_ensure;
    TextView tv_has_selected, tv_cancel, tv_history_desc, tvSelectCount;
    ViewGroup layoutSearchResult, layoutTopSearch, layoutHistory;
    RecyclerView recycler;
    TagFlowLayout flowLayout;
    EditText etContent;
    ImageButton ibtDeleteText;
    SmartRefreshLayout layoutRefresh;

    /**
     * Keyed by auditor id. It outlives individual searches, so ticks made in one search stay when
     * another is shown.
     */
    LinkedHashMap<String, Auditor> auditorMap = new LinkedHashMap<>();
    /**
     * Final because the adapter holds this same list, which is cleared and refilled, never
     * replaced.
     */
    final List<Auditor> auditorList = new ArrayList<>();
    /**
     * Insertion order is search order, with the newest term last; setHistoryAdapter reverses it
     * for display.
     */
    LinkedHashSet<String> historySet;
    /**
     * The term that load-more keeps paging through.
     */
    String searchText = "";
    int currPage = 1;
    BaseQuickAdapter<Auditor, BaseViewHolder> mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_search_auditor;
    }

    @Override
    protected String getPageTitle() {
        return "";
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected void initView() {
        // The toolbar is hidden; this layout brings its own search bar and cancel text.
        showToolbarLayout(false);
        MyMapData myMapData = (MyMapData) getIntent().getSerializableExtra("selectedMap");
        if (myMapData != null && myMapData.getMap() != null) {
            // Uses the caller's map as it arrived, so the result starts from the previous
            // selection.
            auditorMap = (LinkedHashMap<String, Auditor>) myMapData.getMap();
        }
        etContent.setHint(Utils.getStrByLanguage(R.string.please_input_auditor_name, R.string.please_input_auditor_name_en));
        tv_cancel.setText(Utils.getStrByLanguage(R.string.cancel, R.string.cancel_en));
        tv_history_desc.setText(Utils.getStrByLanguage(R.string.search_history, R.string.search_history_en));
        tv_has_selected.setText(Utils.getStrByLanguage(R.string.has_selected, R.string.has_selected_en));
        bt_ensure.setText(Utils.getStrByLanguage(R.string.ensure, R.string.ensure_en));
        // Starts the selected-count label from the incoming selection.
        tvSelectCount.setText(Utils.addBracket("", String.valueOf(auditorMap.size())));
        etContent.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false, leaving them to the default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            search(v.getText().toString().trim());
            return true;
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text shows the history; any text shows the results pane, even before a
                // search has run.
                boolean empty = s.length() == 0;
                ibtDeleteText.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
                layoutHistory.setVisibility(empty ? View.VISIBLE : View.GONE);
                layoutSearchResult.setVisibility(empty ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Only load-more is enabled, and the refresh callback does nothing.
        layoutRefresh.setEnableRefresh(false);
        layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request and lowered again in
                // setAuditorListResponse if the request fails.
                currPage++;
                mPresenter.searchAuditorList(searchText, currPage);
            }
        });
    }

    @Override
    protected void initData() {
        historySet = SearchUtils.getAuditorSearchHistorySet();
        // With no stored history the set starts empty, so later add and clear calls never hit
        // null.
        if (historySet == null) historySet = new LinkedHashSet<>();
        setHistoryAdapter();
    }

    /**
     * Newest search first; a repeated search moves to the front.
     */
    private void setHistoryAdapter() {
        List<String> list = new ArrayList<>(historySet);
        java.util.Collections.reverse(list);
        flowLayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(App.context).inflate(R.layout.item_search_history, flowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            // Fills the box first, which also switches to the results pane through the text
            // watcher.
            etContent.setText(list.get(position));
            search(list.get(position));
            return true;
        });
    }

    private void search(String text) {
        // Empty terms are ignored, so nothing empty enters the history and no request is sent.
        if (TextUtils.isEmpty(text)) return;
        searchText = text;
        // Removing before adding moves a repeated term to the end of the set. For example, history
        // [a, b] with a searched again becomes [b, a], shown as a then b.
        historySet.remove(text);
        historySet.add(text);
        SearchUtils.saveAuditorSearchHistory(historySet);
        setHistoryAdapter();
        currPage = 1;
        // The progress dialog is dismissed at the start of setAuditorListResponse.
        Utils.showProgressDialog(this);
        mPresenter.searchAuditorList(text, currPage);
    }

    @Override
    public void setAuditorListResponse(List<Auditor> data, boolean success) {
        Utils.dimissProgressDialog();
        if (!success || data == null) {
            // A failed page 3 drops back to 2, so the next load-more asks for page 3 again. A
            // failed page 1 stays at 1.
            if (currPage > 1) currPage--;
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            return;
        }
        // Page 1 replaces the earlier results; later pages are appended.
        if (currPage == 1) auditorList.clear();
        auditorList.addAll(data);
        // A page shorter than Constants.PAGE_SIZE is passed as the third argument, marking that
        // there is no more data to load.
        Utils.finishRefreshLoadMoreState(layoutRefresh, true, data.size() < Constants.PAGE_SIZE);
        showNoDataTip(auditorList.isEmpty());
        // The adapter is built once and bound to auditorList; later responses only notify it.
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<Auditor, BaseViewHolder>(R.layout.item_normal_check, auditorList) {
                @Override
                protected void convert(BaseViewHolder helper, Auditor item) {
                    CheckBox checkbox = helper.getView(R.id.checkbox);
                    // A recycled checkbox still carries the previous row's listener. Clearing it
                    // first stops setChecked from adding or removing the wrong auditor.
                    checkbox.setOnCheckedChangeListener(null);
                    checkbox.setText(Utils.addBracket(item.getUserRealName(), item.getUserMobile()));
                    // The checked state comes from auditorMap, so ticks survive scrolling and new
                    // searches.
                    checkbox.setChecked(auditorMap.containsKey(item.getId()));
                    checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if (isChecked) auditorMap.put(item.getId(), item);
                        else auditorMap.remove(item.getId());
                        tvSelectCount.setText(Utils.addBracket("", String.valueOf(auditorMap.size())));
                    });
                }
            };
            Utils.addDividerLine(recycler);
            recycler.setLayoutManager(new LinearLayoutManager(App.context));
            recycler.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.ibt_delete_text:
                // Clearing the text fires the watcher, which shows the history pane again.
                etContent.setText("");
                break;
            case R.id.ibt_delete:
                // Clears both the in-memory set and the stored history, then redraws the now empty
                // tags.
                historySet.clear();
                SearchUtils.deleteAuditorSearchHistoryList();
                setHistoryAdapter();
                break;
            case R.id.bt_ensure:
                Intent intent = new Intent();
                // Wraps the selection so it can travel as a serializable extra under the key the
                // caller reads.
                intent.putExtra("selectedMap", new MyMapData(auditorMap));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * This screen searches auditors only, so the device list callbacks do nothing.
     */
    @Override
    public void setDeviceListResponse(List<DeviceListResponse.Device> data) {
    }

    @Override
    public void setPayDeviceListResponse(List<PayDevice> data, boolean success) {
    }
}
