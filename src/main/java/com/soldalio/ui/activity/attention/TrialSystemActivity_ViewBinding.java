/*
 * Connects TrialSystemActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view in the source view, stores it on the target, and routes
 * taps on the confirm and back buttons through debouncing listeners to onViewClick. unbind
 * reverses this: it nulls the target's fields and removes both listeners, and it may run only
 * once.
 */
package com.soldalio.ui.activity.attention;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;

public class TrialSystemActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TrialSystemActivity target;

  private View btEnsureView;

  private View backBtnLeftView;

  public TrialSystemActivity_ViewBinding(TrialSystemActivity target) {
    // With no source given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TrialSystemActivity_ViewBinding(final TrialSystemActivity target, View source) {
    super(target, source);

    this.target = target;

    target.nav_bar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'nav_bar'", ConstraintLayout.class);
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    target.nav_sub_title = Utils.findRequiredViewAsType(source, R.id.nav_sub_title, "field 'nav_sub_title'", TextView.class);
    View view;
    // bt_ensure is both a bound field and a click target, so it is found once, then cast and
    // stored, and it also gets the listener.
    view = Utils.findRequiredView(source, R.id.bt_ensure, "field 'bt_ensure' and method 'onViewClick'");
    target.bt_ensure = Utils.castView(view, R.id.bt_ensure, "field 'bt_ensure'", AppCompatButton.class);
    btEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // back_btn_left is only a click target; it is kept here and not on the activity so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.back_btn_left, "method 'onViewClick'");
    backBtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TrialSystemActivity target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.nav_bar = null;
    target.nav_title = null;
    target.nav_sub_title = null;
    target.bt_ensure = null;
    target.recycler = null;

    btEnsureView.setOnClickListener(null);
    btEnsureView = null;
    backBtnLeftView.setOnClickListener(null);
    backBtnLeftView = null;

    // This class's own views are released before the superclass clears its bindings.
    super.unbind();
  }
}
