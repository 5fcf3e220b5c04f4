/*
 * Connects MessageCenterActivity to its layout. Each view is found by id under the source root,
 * required to exist, cast to the field's type and stored in the activity. Each view listed for
 * onViewClick gets a debouncing click listener that forwards to onViewClick. The
 * view7f0900df-style fields keep those clickable views so unbind can detach their listeners later.
 * unbind then clears the activity's fields and these references, and it may run only once.
 */
package com.soldalio.ui.activity.usercenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MessageCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private MessageCenterActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The same holds for each view field
   * below.
   */
  private View view7f0900df;

  private View view7f0900ed;

  private View view7f090419;

  private View view7f09096b;

  private View view7f090892;

  private View view7f090a61;

  private View view7f0909d7;

  private View view7f090333;

  private View view7f090b47;

  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description names the field and method that need this view and is used in the error
    // raised when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.bt_cancel_delete, "field 'bt_cancel_delete' and method 'onViewClick'");
    target.bt_cancel_delete = Utils.castView(view, R.id.bt_cancel_delete, "field 'bt_cancel_delete'", Button.class);
    view7f0900df = view;
    // DebouncingOnClickListener drops rapid repeated clicks. doClick passes the clicked view on to
    // onViewClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ensure_delete, "field 'bt_ensure_delete' and method 'onViewClick'");
    target.bt_ensure_delete = Utils.castView(view, R.id.bt_ensure_delete, "field 'bt_ensure_delete'", Button.class);
    view7f0900ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Views used only as fields are looked up and cast in one step and get no listener.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_filter, "field 'layoutFilter' and method 'onViewClick'");
    target.layoutFilter = Utils.castView(view, R.id.layout_filter, "field 'layoutFilter'", ViewGroup.class);
    view7f090419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.groupBt = Utils.findRequiredViewAsType(source, R.id.group_bt, "field 'groupBt'", Group.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view7f09096b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", CheckedTextView.class);
    view7f090892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_read, "field 'tvUnRead' and method 'onViewClick'");
    target.tvUnRead = Utils.castView(view, R.id.tv_not_read, "field 'tvUnRead'", CheckedTextView.class);
    view7f090a61 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_has_read, "field 'tvHasRead' and method 'onViewClick'");
    target.tvHasRead = Utils.castView(view, R.id.tv_has_read, "field 'tvHasRead'", CheckedTextView.class);
    view7f0909d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_check_all, "field 'cbSelectAll'", CheckBox.class);
    // These two toolbar views only get the click listener here, and this class assigns no field
    // for them.
    view = Utils.findRequiredView(source, R.id.ibt_toolbar_left, "method 'onViewClick'");
    view7f090333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "method 'onViewClick'");
    view7f090b47 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageCenterActivity target = this.target;
    // A repeated call finds target null and fails here. Because target is cleared before anything
    // else, every later call is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its bound views.
    target.bt_cancel_delete = null;
    target.bt_ensure_delete = null;
    target.recycler = null;
    target.layoutRefresh = null;
    target.layoutFilter = null;
    target.groupBt = null;
    target.tvDelete = null;
    target.tvAll = null;
    target.tvUnRead = null;
    target.tvHasRead = null;
    target.cbSelectAll = null;

    // Each listener is removed before the reference is dropped, so the views stop calling back
    // into the activity.
    view7f0900df.setOnClickListener(null);
    view7f0900df = null;
    view7f0900ed.setOnClickListener(null);
    view7f0900ed = null;
    view7f090419.setOnClickListener(null);
    view7f090419 = null;
    view7f09096b.setOnClickListener(null);
    view7f09096b = null;
    view7f090892.setOnClickListener(null);
    view7f090892 = null;
    view7f090a61.setOnClickListener(null);
    view7f090a61 = null;
    view7f0909d7.setOnClickListener(null);
    view7f0909d7 = null;
    view7f090333.setOnClickListener(null);
    view7f090333 = null;
    view7f090b47.setOnClickListener(null);
    view7f090b47 = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
