/*
 * Binds SearchActivity's search bar, history area, result list and history tag layout into its
 * fields, and routes taps on three views to the activity's onViewClick: the clear-text button, the
 * cancel text and the delete-history button. The three view fields exist only so unbind can detach
 * those listeners. unbind may run once; it nulls every bound field and removes all three listeners
 * before handing over to the base binding.
 */
package com.soldalio.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;
import com.soldalio.ui.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared in unbind; a null value means the binding has already been released.
   */
  private SearchActivity target;

  private View view7f0902f1;
  private View view7f0909a6;
  private View view7f0902f2;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The field and id names differ here (layoutTopSearch to layout_search), so a rename must keep
    // the pairing.
    target.layoutTopSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutTopSearch'", ViewGroup.class);
    target.tv_history_desc = Utils.findRequiredViewAsType(source, R.id.tv_history_desc, "field 'tv_history_desc'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // This view is both stored in a field and given a click listener, so findRequiredView and
    // castView are used instead of the single typed lookup.
    view = Utils.findRequiredView(source, R.id.ibt_delete_text, "field 'ibtDeleteText' and method 'onViewClick'");
    target.ibtDeleteText = Utils.castView(view, R.id.ibt_delete_text, "field 'ibtDeleteText'", ImageButton.class);
    view7f0902f2 = view;
    // Debouncing collapses rapid repeated taps into one onViewClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    view7f0909a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.layoutHistory = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'layoutHistory'", ViewGroup.class);
    target.layoutSearchResult = Utils.findRequiredViewAsType(source, R.id.layout_search_result, "field 'layoutSearchResult'", ViewGroup.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowLayout'", TagFlowLayout.class);
    // ibt_delete gets no activity field; the view is referenced only here, so that its listener
    // can be removed later.
    view = Utils.findRequiredView(source, R.id.ibt_delete, "method 'onViewClick'");
    view7f0902f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Calling unbind twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released from this point.
    this.target = null;

    target.layoutTopSearch = null;
    target.tv_history_desc = null;
    target.etContent = null;
    target.ibtDeleteText = null;
    target.tv_cancel = null;
    target.layoutHistory = null;
    target.layoutSearchResult = null;
    target.recycler = null;
    target.flowLayout = null;

    // Each listener is removed before the view reference is dropped, so no view keeps a path back
    // to the activity.
    view7f0902f2.setOnClickListener(null);
    view7f0902f2 = null;
    view7f0909a6.setOnClickListener(null);
    view7f0909a6 = null;
    view7f0902f1.setOnClickListener(null);
    view7f0902f1 = null;

    // The base class is released last.
    super.unbind();
  }
}
