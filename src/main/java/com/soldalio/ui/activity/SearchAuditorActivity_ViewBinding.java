/*
 * Binds fields of SearchAuditorActivity to views found under a source view and sends clicks from
 * four of those views to target.onViewClick. The constructor lets the base binding run first, then
 * looks up each required view by id; a missing view or one of the wrong type makes the lookup
 * throw, using the description string in its message. The four views that carry listeners are kept
 * in fields so that unbind can detach them. unbind clears every bound field, removes the listeners
 * and then unbinds the base; it works once per instance.
 */
package com.soldalio.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;
import com.soldalio.ui.view.flowlayout.TagFlowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchAuditorActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private SearchAuditorActivity target;

  /**
   * Views holding a click listener are stored here only so unbind can remove the listener later.
   */
  private View btEnsureView;

  private View tvCancelView;

  private View ibtDeleteTextView;

  private View ibtDeleteView;

  /**
   * Binds against the window's decor view, so the activity's content must already be set or the
   * required lookups fail.
   */
  public SearchAuditorActivity_ViewBinding(SearchAuditorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchAuditorActivity_ViewBinding(final SearchAuditorActivity target, View source) {
    // The base binding runs before any field here is assigned.
    super(target, source);

    this.target = target;

    View view;
    // The view is fetched untyped first because it is used both as a field and as a click source;
    // castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.bt_ensure, "field 'bt_ensure' and method 'onViewClick'");
    target.bt_ensure = Utils.castView(view, R.id.bt_ensure, "field 'bt_ensure'", Button.class);
    btEnsureView = view;
    // ButterKnife's debouncing listener drops a rapid repeat click before it reaches doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_has_selected = Utils.findRequiredViewAsType(source, R.id.tv_has_selected, "field 'tv_has_selected'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_history_desc = Utils.findRequiredViewAsType(source, R.id.tv_history_desc, "field 'tv_history_desc'", TextView.class);
    target.layoutSearchResult = Utils.findRequiredViewAsType(source, R.id.layout_search_result, "field 'layoutSearchResult'", ViewGroup.class);
    target.layoutTopSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutTopSearch'", ViewGroup.class);
    target.layoutHistory = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'layoutHistory'", ViewGroup.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowLayout'", TagFlowLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ibt_delete_text, "field 'ibtDeleteText' and method 'onViewClick'");
    target.ibtDeleteText = Utils.castView(view, R.id.ibt_delete_text, "field 'ibtDeleteText'", ImageButton.class);
    ibtDeleteTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    // Bound only for its click, so no target field is set for this id and unbind has nothing to
    // clear on the target for it.
    view = Utils.findRequiredView(source, R.id.ibt_delete, "method 'onViewClick'");
    ibtDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first makes any later unbind call throw.
    SearchAuditorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_ensure = null;
    target.tv_has_selected = null;
    target.tv_cancel = null;
    target.tv_history_desc = null;
    target.layoutSearchResult = null;
    target.layoutTopSearch = null;
    target.layoutHistory = null;
    target.recycler = null;
    target.flowLayout = null;
    target.etContent = null;
    target.ibtDeleteText = null;
    target.layoutRefresh = null;
    target.tvSelectCount = null;

    // Removing the listeners stops the views from keeping references to the target after
    // unbinding.
    btEnsureView.setOnClickListener(null);
    btEnsureView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ibtDeleteTextView.setOnClickListener(null);
    ibtDeleteTextView = null;
    ibtDeleteView.setOnClickListener(null);
    ibtDeleteView = null;

    // The base is unbound last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
