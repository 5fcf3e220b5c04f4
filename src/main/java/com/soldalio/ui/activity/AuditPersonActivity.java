/*
 * Lets the user pick auditors by walking an organization tree, and returns the chosen set to the
 * caller. Pull-to-refresh first loads the org tree through the presenter. Tapping an org pushes it
 * onto a breadcrumb chain shown in the flow layout and lists its children. For orgs with flag 1,
 * pages of auditors are loaded, and their checkboxes add entries to or remove them from
 * auditorMap, keyed by auditor id. The search screen receives auditorMap and sends back a
 * replacement through onActivityResult. Ensure returns the map as the result, while back asks for
 * confirmation when the selection differs from the one the page opened with.
 */
package com.soldalio.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.constant.Constants;
import com.soldalio.model.common.MyMapData;
import com.soldalio.model.common.Org;
import com.soldalio.model.patrol.Auditor;
import com.soldalio.presenter.patrol.DefectAuditPresenter;
import com.soldalio.ui.dialog.NormalEnsureCancelDialog;
import com.soldalio.ui.view.flowlayout.FlowLayout;
import com.soldalio.ui.view.flowlayout.TagAdapter;
import com.soldalio.ui.view.flowlayout.TagFlowLayout;
import com.soldalio.ui.viewinterface.patrol.IDefectAuditView;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

public class AuditPersonActivity extends BaseActivity<IDefectAuditView, DefectAuditPresenter> implements IDefectAuditView {
    @BindView(R.id.bt_ensure)
    Button bt_ensure;
    @BindView(R.id.tv_has_selected)
    TextView tv_has_selected;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.recycler_org)
    RecyclerView recyclerOrg;
    @BindView(R.id.recycler_auditor)
    RecyclerView recyclerAuditor;
    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;
    @BindView(R.id.flowlayout)
    TagFlowLayout flowLayout;

    private BaseQuickAdapter<Org, BaseViewHolder> orgAdapter;
    private BaseQuickAdapter<Auditor, BaseViewHolder> mAuditorAdapter;
    private List<Org> orgLinkList = new ArrayList<>();//顶部机构层级列表
    private List<Org> currOrgList = new ArrayList<>();//某个层次的机构列表
    private List<Org> allOrgList = new ArrayList<>();//根机构列表
    /**
     * Set from the single root, from a tapped org or from a tapped breadcrumb tag; when there are
     * several roots it starts as a placeholder Org that carries only a display name.
     */
    private Org currOrg;//当前选中的组织
    private List<Auditor> currAuditorList = new ArrayList<>();
    private LinkedHashMap<String, Auditor> auditorMap = new LinkedHashMap<>();//用于返回上一级页面的map不能随意clear!!!!
    private LinkedHashMap<String, Auditor> auditorMapBackup = new LinkedHashMap<>();//进入页面时已选的数据，用于离开时判断是否有改动
    private HashSet<Integer> checkedPosSet = new HashSet<>();
    /**
     * One-based page of the current org's auditors. It is reset to 1 on refresh and on org change,
     * incremented by load more and stepped back when a load more fails.
     */
    private int currPage = 1;

    /**
     * Tags the search screen's launch so onActivityResult accepts only its result.
     */
    private final int REQUEST_CODE = 101;

    @Override
    protected String getPageTitle() {
        if (LanguageManager.isEnglish()) {
            return App.context.getString(R.string.add_audit_person_en);
        }
        return App.context.getString(R.string.add_audit_person);
    }

    @Override
    protected DefectAuditPresenter createPresenter() {
        return new DefectAuditPresenter();
    }

    @Override
    protected void initView() {
        getIbtToobarRight().setVisibility(View.VISIBLE);
        getIbtToobarRight().setImageResource(R.mipmap.ic_search);

        flowLayout.setVisibility(View.GONE);
        // The caller's current selection arrives under "selectedMap". auditorMap takes the map
        // object returned by getMap, and a separate copy in auditorMapBackup is what
        // checkDataChanged compares against.
        MyMapData myMapData = (MyMapData) getIntent().getSerializableExtra("selectedMap");
        if (myMapData != null && myMapData.getMap() != null) {
            auditorMap = (LinkedHashMap<String, Auditor>) myMapData.getMap();
            auditorMapBackup.clear();
            auditorMapBackup.putAll(auditorMap);
        }
        tvSelectCount.setText(Utils.addBracket("", String.valueOf(auditorMap.size())));

        // Load more stays off until setAuditorListAdapter shows a non-empty auditor page for a
        // flag-1 org.
        layoutRefresh.setEnableLoadMore(false);
        layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With no org loaded, a refresh fetches the org tree. Otherwise it reloads page 1
                // of the current org's auditors, and for orgs whose flag is not 1 there is nothing
                // to fetch, so the refresh state is simply closed.
                if (currOrg == null || allOrgList.size() == 0) {
                    mPresenter.getAuditOrgList();
                } else {
                    if (currOrg.getFlag() != 1) {
                        Utils.finishRefreshLoadMoreState(layoutRefresh, false);
                        return;
                    }
                    currPage = 1;
                    mPresenter.getAuditorListData(currOrg.getId(), "", currPage);
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Same flag rule as refresh: only flag-1 orgs page in more auditors.
                if (currOrg.getFlag() != 1) {
                    Utils.finishRefreshLoadMoreState(layoutRefresh, false);
                    return;
                }
                currPage++;
                mPresenter.getAuditorListData(currOrg.getId(), "", currPage);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_audit_person;
    }

    @Override
    protected void initData() {
        if (LanguageManager.isEnglish()) {
            bt_ensure.setText(R.string.ensure_en);
            tv_has_selected.setText(R.string.has_selected_en);
        } else {
            bt_ensure.setText(R.string.ensure);
            tv_has_selected.setText(R.string.has_selected);
        }
        // On first entry both lists are empty, so an immediate automatic refresh runs onRefresh
        // above, which requests the org tree.
        if (allOrgList.size() == 0 || currOrgList.size() == 0) {
            layoutRefresh.autoRefresh(0, 200, 1, false);
        } else {
            setOrgAdapter(currOrgList);
        }
    }

    /**
     * Hides the previous org's auditors before anything loads. Only a flag-1 org is queried, from
     * page 1, with a progress dialog that setAuditorListResponse dismisses; any other org just
     * turns load more off and leaves the list hidden.
     */
    private void requestAuditorData() {
        recyclerAuditor.setVisibility(View.GONE);
        if (currOrg != null && currOrg.getFlag() == 1) {
            currPage = 1;
            Utils.showProgressDialog(this);
            mPresenter.getAuditorListData(currOrg.getId(), "", currPage);
        } else {
            layoutRefresh.setEnableLoadMore(false);
        }
    }

    @Override
    public void setOrgListResponse(List<Org> allOrgList, boolean isSuccess) {
        if (isSuccess && allOrgList != null) {
            Utils.finishRefreshLoadMoreState(layoutRefresh, true);
            this.allOrgList = allOrgList;
            if (this.allOrgList.size() == 1) {
                Org org = this.allOrgList.get(0);
                currOrg = org;
                setOrgAdapter(org.getChildren());
            } else {
                currOrg = new Org();
                if (LanguageManager.isEnglish()) {
                    currOrg.setOrgName(App.context.getString(R.string.organization_text_en));
                } else {
                    currOrg.setOrgName(App.context.getString(R.string.organization_text));
                }
                setOrgAdapter(this.allOrgList);
            }
            // The breadcrumb always restarts from the single head org after a reload.
            orgLinkList.clear();
            orgLinkList.add(currOrg);
            setTopOrgChainAdapter(orgLinkList);
        } else {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
        }
    }

    @Override
    public void setAuditorListResponse(List<Auditor> list, boolean isSuccess) {
        Utils.dimissProgressDialog();
        if (isSuccess && list != null) {
            recyclerAuditor.setVisibility(View.VISIBLE);
            if (currPage == 1) {
                currAuditorList.clear();
            }
            currAuditorList.addAll(list);
            setAuditorListAdapter(currAuditorList);
            if (list.size() < Constants.PAGE_SIZE) {
                Utils.finishRefreshLoadMoreState(layoutRefresh, true, true);
            } else {
                layoutRefresh.resetNoMoreData();
                Utils.finishRefreshLoadMoreState(layoutRefresh, true, false);
            }
        } else {
            // A failed load more rolls currPage back so the retry asks for the same page. For
            // example, a failed page 3 leaves currPage at 2, and the next load more requests 3
            // again; the clamp keeps the value at least 1.
            if (layoutRefresh.isLoading()) {
                currPage--;
                if (currPage <= 0) {
                    currPage = 1;
                }
            }
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
        }
    }

    /**
     * A null list leaves the current display untouched, while an empty one hides the org list (an
     * org with auditors but no children). Contents are copied into currOrgList because the adapter
     * is bound to that list instance; the identity check skips the copy when currOrgList itself is
     * passed, since clear() would empty it before addAll.
     */
    private void setOrgAdapter(List<Org> orgList) {
        if (orgList == null) {
            return;
        }
        if (orgList.size() == 0) {
            recyclerOrg.setVisibility(View.GONE);
            return;
        }
        recyclerOrg.setVisibility(View.VISIBLE);
        if (orgList != currOrgList) {
            currOrgList.clear();
            currOrgList.addAll(orgList);
        }

        // The adapter is created once and kept; later calls only notify it of the new contents of
        // currOrgList.
        if (orgAdapter == null) {
            orgAdapter = new BaseQuickAdapter<Org, BaseViewHolder>(R.layout.item_org_list, currOrgList) {
                @Override
                protected void convert(BaseViewHolder holder, Org item) {
                    // Only flag-1 orgs show their auditor count in brackets.
                    if (item.getFlag() == 1) {
                        holder.setText(R.id.tv_content, Utils.addBracket(item.getOrgName(), item.getCount()));
                    } else {
                        holder.setText(R.id.tv_content, Utils.addBracket(item.getOrgName(), null));
                    }
                    // The right arrow's visibility follows whether the org has children.
                    if (item.getChildren() == null || item.getChildren().size() == 0) {
                        holder.setGone(R.id.ibt_right, false);
                    } else {
                        holder.setGone(R.id.ibt_right, true);
                    }
                }
            };
            orgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Positions index currOrgList, because that is the list the adapter displays.
                    Org item = currOrgList.get(position);
                    if (item == null) {
                        return;
                    }
                    try {
                        // An org can be entered if it has auditors (flag 1 and a count above zero)
                        // or has children. The count is a string, so a non-numeric count throws,
                        // and the catch then falls back to the children-only test. For example,
                        // flag 1 with count "0" and no children does nothing.
                        if ((item.getFlag() == 1 && Integer.valueOf(item.getCount()) > 0) || (item.getChildren() != null && item.getChildren().size() > 0)) {
                            orgLinkList.add(item);
                            currOrg = item;
                            setTopOrgChainAdapter(orgLinkList);
                            // An org without children gets an empty list, which hides the org list
                            // so only its auditors show.
                            setOrgAdapter(item.getChildren() != null ? item.getChildren() : new ArrayList<Org>());
                            requestAuditorData();
                        }
                    } catch (NumberFormatException e) {
                        if (item.getChildren() != null && item.getChildren().size() > 0) {
                            orgLinkList.add(item);
                            currOrg = item;
                            setTopOrgChainAdapter(orgLinkList);
                            setOrgAdapter(item.getChildren());
                            requestAuditorData();
                        }
                    }

                }
            });
            Utils.addDividerLine(recyclerOrg);
            recyclerOrg.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerOrg.setAdapter(orgAdapter);
        } else {
            orgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the tag adapter on every call; each call site passes the orgLinkList field. Each
     * tag shows an org name; tags whose id differs from currOrg's are checked, and the current one
     * is unchecked. When currOrg has an empty id, as the placeholder does, all tags stay
     * unchecked. The first tag has no leading arrow.
     */
    private void setTopOrgChainAdapter(List<Org> orgLinkList) {
        if (orgLinkList == null || orgLinkList.size() == 0) {
            return;
        }
        flowLayout.setVisibility(View.VISIBLE);
        TagAdapter tagAdapter = new TagAdapter<Org>(orgLinkList) {
            @Override
            public View getView(FlowLayout parent, int position, Org item) {
                View view = LayoutInflater.from(App.context).inflate(R.layout.item_flowlayout_selected_chain, flowLayout, false);
                View iv_arrow_right = view.findViewById(R.id.iv_arrow_right);
                AppCompatCheckedTextView tv_org = (AppCompatCheckedTextView) view.findViewById(R.id.tv_org);
                if (item != null) {
                    tv_org.setText(item.getOrgName());
                    if (currOrg != null && !TextUtils.isEmpty(currOrg.getId()) && !currOrg.getId().equals(item.getId())) {
                        tv_org.setChecked(true);
                    } else {
                        tv_org.setChecked(false);
                    }
                }
                if (position == 0) {
                    iv_arrow_right.setVisibility(View.GONE);
                } else {
                    iv_arrow_right.setVisibility(View.VISIBLE);
                }
                return view;
            }

            @Override
            public int getCount() {
                return orgLinkList.size();
            }
        };
        flowLayout.setAdapter(tagAdapter);
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Org item = orgLinkList.get(position);
                // Tapping a tag other than the current org truncates the chain after it. For
                // example, [Root, A, B] with B current, tapping Root leaves [Root]. Position 0
                // under several roots shows the root list again, while any other tag shows the
                // tapped org's children. Tapping the current org returns false and changes
                // nothing.
                if (item != null && currOrg != null && !TextUtils.equals(currOrg.getId(), item.getId())) {
                    currOrg = item;
                    while (orgLinkList.size() > position + 1) {
                        orgLinkList.remove(position + 1);
                    }
                    setTopOrgChainAdapter(orgLinkList);
                    setOrgAdapter(position == 0 && allOrgList.size() > 1 ? allOrgList : item.getChildren());
                    requestAuditorData();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Builds a fresh adapter on every call (each page, and each return from search), so every row
     * redraws from auditorMap. Only a flag-1 current org with a non-empty list is shown; anything
     * else hides the list and disables load more.
     */
    private void setAuditorListAdapter(List<Auditor> auditorList) {
        if (currOrg != null && currOrg.getFlag() == 1 && auditorList != null && auditorList.size() != 0) {
            layoutRefresh.setEnableLoadMore(true);
            recyclerAuditor.setVisibility(View.VISIBLE);
            mAuditorAdapter = new BaseQuickAdapter<Auditor, BaseViewHolder>(R.layout.item_normal_check, auditorList) {
                @Override
                protected void convert(BaseViewHolder helper, Auditor item) {
                    CheckBox checkbox = helper.getView(R.id.checkbox);
                    String s = Utils.addBracket(item.getUserRealName(), item.getUserMobile());
                    checkbox.setText(s);
                    String id = item.getId();
                    // The old listener is removed before setChecked, so restoring a recycled row's
                    // state does not fire it and alter auditorMap.
                    checkbox.setOnCheckedChangeListener(null);
                    // Checked state comes from auditorMap rather than from the row, so selections
                    // survive scrolling, paging and org changes.
                    if (auditorMap.containsKey(id)) {
                        checkbox.setChecked(true);
                    } else {
                        checkbox.setChecked(false);
                    }
                    checkbox.setTag(helper.getLayoutPosition());
                    checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            L.debug("onCheckedChanged---dfaadf---isChecked" + isChecked);
                            int currPos = (int) buttonView.getTag();
                            // Keying by id keeps one entry per auditor however often a box is
                            // toggled, and the count label follows the map size.
                            if (isChecked) {
                                if (!auditorMap.containsKey(id)) {
                                    auditorMap.put(id, item);
                                }
                            } else {
                                if (auditorMap.containsKey(id)) {
                                    auditorMap.remove(id);
                                }
                            }
                            tvSelectCount.setText(Utils.addBracket("", String.valueOf(auditorMap.size())));
                        }
                    });
                }
            };
            Utils.addDividerLine(recyclerAuditor);
            recyclerAuditor.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerAuditor.setAdapter(mAuditorAdapter);
        } else {
            recyclerAuditor.setVisibility(View.GONE);
            layoutRefresh.setEnableLoadMore(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search screen's map replaces auditorMap entirely (an empty map if it returns none).
        // The current page is then redrawn so its checkboxes match the new selection.
        if (REQUEST_CODE == requestCode && resultCode == RESULT_OK) {
            MyMapData myMapData = (MyMapData) data.getSerializableExtra("selectedMap");
            auditorMap = (LinkedHashMap<String, Auditor>) myMapData.getMap();
            if (auditorMap == null) {
                auditorMap = new LinkedHashMap<>();
            }
            tvSelectCount.setText(Utils.addBracket("", String.valueOf(auditorMap.size())));
            setAuditorListAdapter(currAuditorList);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving with a changed selection needs confirmation; an unchanged one leaves directly.
        if (checkDataChanged()) {
            showEnsureDialog();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Ensure in the dialog finishes without calling setResult, so the changes are dropped; cancel
     * keeps the user on the page.
     */
    private void showEnsureDialog() {
        KeyboardUtils.hideSoftInput(this);
        String content;
        if (LanguageManager.isEnglish()) {
            content = App.context.getString(R.string.tips_clear_selected_warn_when_leave_en);
        } else {
            content = App.context.getString(R.string.tips_clear_selected_warn_when_leave);
        }
        NormalEnsureCancelDialog dialog = new NormalEnsureCancelDialog(this, content, new NormalEnsureCancelDialog.DialogClickListener() {
            @Override
            public void onEnsure() {
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.setTextCenterEnable(true);
        dialog.show();
    }

    /**
     * Reports a change when the sizes differ or when any current key is missing from the backup.
     * For example, backup {a, b} against current {a, c} has equal sizes, but c is missing, so it
     * counts as changed. Only keys are compared, so a different Auditor under the same id counts
     * as unchanged.
     */
    private boolean checkDataChanged() {
        if (auditorMapBackup.size() != auditorMap.size()) {
            return true;
        }
        for (String key : auditorMap.keySet()) {
            if (!auditorMapBackup.containsKey(key)) {
                return true;
            }
        }
        return false;
    }

    @OnClick({R.id.ibt_toolbar_left, R.id.ibt_toolbar_right, R.id.bt_ensure})
    public void onViewClick(View view) {
        // Clicks are ignored whenever Utils.oneClickCheck() returns false.
        if (!Utils.oneClickCheck()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ibt_toolbar_left:
                onBackPressed();
                break;
            case R.id.ibt_toolbar_right:
                // The search screen starts from the current selection, and its result comes back
                // in onActivityResult under REQUEST_CODE.
                Intent intent = new Intent(this, SearchAuditorActivity.class);
                MyMapData myMapData = new MyMapData(auditorMap);
                intent.putExtra("selectedMap", myMapData);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.bt_ensure:
                // The selection goes back to the caller under the same "selectedMap" key it
                // arrived with.
                Intent intent1 = new Intent();
                MyMapData myMapData1 = new MyMapData(auditorMap);
                intent1.putExtra("selectedMap", myMapData1);
                setResult(RESULT_OK, intent1);
                finish();
                break;
        }
    }
}
