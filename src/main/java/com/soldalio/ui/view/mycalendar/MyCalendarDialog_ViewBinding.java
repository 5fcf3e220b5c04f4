/*
 * Connects four controls of MyCalendarDialog (previous arrow, next arrow, header area and today
 * label) to its onViewClick, and removes those listeners again in unbind.
 */
package com.soldalio.ui.view.mycalendar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;

public class MyCalendarDialog_ViewBinding implements Unbinder {
  private MyCalendarDialog target;

  private View view2131297189;

  private View view2131297173;

  private View view2131297452;

  private View view2131299138;

  public MyCalendarDialog_ViewBinding(MyCalendarDialog target) {
    // Looks the views up in the dialog's window decor view, so the dialog's content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyCalendarDialog_ViewBinding(final MyCalendarDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when an id is missing from the layout. DebouncingOnClickListener
    // drops a click that arrives right after another, so a fast double tap pages only once.
    view = Utils.findRequiredView(source, R.id.iv_pre_page, "method 'onViewClick'");
    view2131297189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_page, "method 'onViewClick'");
    view2131297173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_calendar_header_content, "method 'onViewClick'");
    view2131297452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_today, "method 'onViewClick'");
    view2131299138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once; a second call throws. Clearing the listeners and references stops
    // the views from keeping the dialog reachable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297189.setOnClickListener(null);
    view2131297189 = null;
    view2131297173.setOnClickListener(null);
    view2131297173 = null;
    view2131297452.setOnClickListener(null);
    view2131297452 = null;
    view2131299138.setOnClickListener(null);
    view2131299138 = null;
  }
}
