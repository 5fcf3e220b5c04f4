/*
 * Connects the activity's @BindView fields and @OnClick handler to the inflated layout. The
 * constructor first runs the base binding. It then assigns each bound field of target from a call
 * given the source view, the resource id and the expected class. Finally it gives eleven views a
 * click listener whose callback forwards the clicked view to target.onViewClick, where the id
 * decides the action. Those eleven ids are the same as the activity's @OnClick list.
 */
package com.soldalio.ui.activity.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;

import d.b.b;
import d.b.c_2;

public class MyCollectionEnergyUnitActivity_ViewBinding extends BaseActivity_ViewBinding {
  @UiThread
  public MyCollectionEnergyUnitActivity_ViewBinding(final MyCollectionEnergyUnitActivity target,
      View source) {
    super(target, source);

    target.recyclerStatistic = c_2.b(source, R.id.recyclerStatistic, "field 'recyclerStatistic'", RecyclerView.class);
    target.recyclerOperate = c_2.b(source, R.id.recyclerOperate, "field 'recyclerOperate'", RecyclerView.class);
    target.recyclerEconomical = c_2.b(source, R.id.recyclerEconomical, "field 'recyclerEconomical'", RecyclerView.class);
    target.tvAlarmContent = c_2.b(source, R.id.tvAlarmContent, "field 'tvAlarmContent'", TextView.class);
    target.tvAllDataSwitch = c_2.b(source, R.id.tvAllDataSwitch, "field 'tvAllDataSwitch'", TextView.class);
    target.ivUp = c_2.b(source, R.id.iv_up, "field 'ivUp'", ImageView.class);
    // layout_expand is fetched once and used both for the layoutExpand field and for its listener.
    // It is the only view here that is both a bound field and a click target.
    View view = c_2.a(source, R.id.layout_expand, "field 'layoutExpand' and method 'onViewClick'");
    target.layoutExpand = c_2.a(view, R.id.layout_expand, "field 'layoutExpand'", ConstraintLayout.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // showHomeData and refreshOperateList toggle these three no-data texts when a list is empty or
    // the data is missing.
    target.tvNodataInStatistic = c_2.b(source, R.id.tv_nodata_in_statistic, "field 'tvNodataInStatistic'", TextView.class);
    target.tvNodataInOperate = c_2.b(source, R.id.tv_nodata_in_operate, "field 'tvNodataInOperate'", TextView.class);
    target.tvNodataInEconomic = c_2.b(source, R.id.tv_nodata_in_economic, "field 'tvNodataInEconomic'", TextView.class);
    Group groupEconomicFun = c_2.b(source, R.id.group_economic_fun, "field 'groupEconomicFun'", Group.class);
    // From here on the views only receive listeners and are not stored in fields of this activity,
    // so onViewClick tells them apart by id alone.
    view = c_2.a(source, R.id.edit_statistic, "method 'onViewClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = c_2.a(source, R.id.edit_operate, "method 'onViewClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = c_2.a(source, R.id.edit_economical, "method 'onViewClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = c_2.a(source, R.id.edit_monitoring, "method 'onViewClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = c_2.a(source, R.id.tv_statistic_switch, "method 'onViewClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = c_2.a(source, R.id.tv_operate_switch, "method 'onViewClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = c_2.a(source, R.id.tv_economical_switch, "method 'onViewClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = c_2.a(source, R.id.live_monitoring, "method 'onViewClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // The toolbar buttons get their listeners here too, so the back arrow and the favourite toggle
    // both run through onViewClick.
    view = c_2.a(source, R.id.ibt_toolbar_left, "method 'onViewClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = c_2.a(source, R.id.ibt_toobar_right, "method 'onViewClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }
}
