/*
 * Binds the waveform screen's views into the fragment: its layout roots, type indicator,
 * time-selection controls, page navigation labels, chart, legend list and no-data messages. Eight
 * views, including a transparent overlay, also forward clicks to the fragment's single onClick
 * method. All lookups are required and happen in the constructor, so a layout mismatch fails
 * immediately. Unbind nulls the 21 fragment fields, then detaches the eight listeners through
 * views this binding keeps itself, and it may run only once.
 */
package com.soldalio.ui.fragment.deviceinfo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.ui.view.chart.MyLineChart;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WaveformAnalysisFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is what the double-unbind check in unbind tests.
   */
  private WaveformAnalysisFragment target;

  /**
   * One retained view per click listener (eight in all). This lets unbind detach them after the
   * fragment's fields have already been nulled.
   */
  private View viewIvTimeSelect;

  private View viewTvTimeSelect;

  private View viewTvFirstPage;

  private View viewTvPrePage;

  private View viewTvNextPage;

  private View viewTvLastPage;

  private View viewIbtFullscreen;

  private View viewTransparent;

  public WaveformAnalysisFragment_ViewBinding(final WaveformAnalysisFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view class throws here with the quoted field name, before the fragment
    // can use any partially bound state.
    target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
    target.magicIndicatorType = Utils.findRequiredViewAsType(source, R.id.magic_indicator_type, "field 'magicIndicatorType'", MagicIndicator.class);
    target.mLlTimeSelectRoot = Utils.findRequiredViewAsType(source, R.id.ll_time_select_root, "field 'mLlTimeSelectRoot'", LinearLayout.class);
    target.ll_time_select_bottom = Utils.findRequiredViewAsType(source, R.id.ll_time_select_bottom, "field 'll_time_select_bottom'", LinearLayout.class);
    target.rv_time_select_recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_time_select_recyclerView, "field 'rv_time_select_recyclerView'", RecyclerView.class);
    // The time-select icon and the time-select text both route to the same onClick, so either one
    // triggers the same handler with its own view passed in.
    view = Utils.findRequiredView(source, R.id.iv_time_select, "field 'mIvTimeSelect' and method 'onClick'");
    target.mIvTimeSelect = Utils.castView(view, R.id.iv_time_select, "field 'mIvTimeSelect'", ImageView.class);
    viewIvTimeSelect = view;
    // The anonymous listener captures the fragment through the final parameter. It holds that
    // reference until unbind replaces it with null. Debouncing drops a repeat click that arrives
    // before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_select, "field 'tv_time_select' and method 'onClick'");
    target.tv_time_select = Utils.castView(view, R.id.tv_time_select, "field 'tv_time_select'", TextView.class);
    viewTvTimeSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_time_no = Utils.findRequiredViewAsType(source, R.id.tv_time_no, "field 'tv_time_no'", TextView.class);
    target.mTvTimeContent = Utils.findRequiredViewAsType(source, R.id.tv_time_content, "field 'mTvTimeContent'", TextView.class);
    // The four paging labels (first, previous, next, last) all call onClick. The current-page
    // label between them is bound only as a field and gets no listener.
    view = Utils.findRequiredView(source, R.id.tv_first_page, "field 'tv_first_page' and method 'onClick'");
    target.tv_first_page = Utils.castView(view, R.id.tv_first_page, "field 'tv_first_page'", TextView.class);
    viewTvFirstPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pre_page, "field 'tv_pre_page' and method 'onClick'");
    target.tv_pre_page = Utils.castView(view, R.id.tv_pre_page, "field 'tv_pre_page'", TextView.class);
    viewTvPrePage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_current_page = Utils.findRequiredViewAsType(source, R.id.tv_current_page, "field 'tv_current_page'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next_page, "field 'tv_next_page' and method 'onClick'");
    target.tv_next_page = Utils.castView(view, R.id.tv_next_page, "field 'tv_next_page'", TextView.class);
    viewTvNextPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_last_page, "field 'tv_last_page' and method 'onClick'");
    target.tv_last_page = Utils.castView(view, R.id.tv_last_page, "field 'tv_last_page'", TextView.class);
    viewTvLastPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvDataTypeUnit = Utils.findRequiredViewAsType(source, R.id.tv_data_type_unit, "field 'mTvDataTypeUnit'", TextView.class);
    target.recyclerChartDesc = Utils.findRequiredViewAsType(source, R.id.recycler_chart_desc, "field 'recyclerChartDesc'", RecyclerView.class);
    // The fullscreen button is bound both as a field and as a click source, in the same way as the
    // paging labels.
    view = Utils.findRequiredView(source, R.id.ibt_fullscreen, "field 'ibt_fullscreen' and method 'onClick'");
    target.ibt_fullscreen = Utils.castView(view, R.id.ibt_fullscreen, "field 'ibt_fullscreen'", ImageButton.class);
    viewIbtFullscreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", MyLineChart.class);
    target.tvNodataInPage = Utils.findRequiredViewAsType(source, R.id.tv_nodata_inpage, "field 'tvNodataInPage'", TextView.class);
    target.mTvTimeNodataInpage = Utils.findRequiredViewAsType(source, R.id.tv_time_nodata_inpage, "field 'mTvTimeNodataInpage'", TextView.class);
    // The transparent overlay has no field in the fragment, only a listener. That makes
    // viewTransparent the sole reference through which unbind can reach it.
    view = Utils.findRequiredView(source, R.id.transparent_view, "method 'onClick'");
    viewTransparent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WaveformAnalysisFragment target = this.target;
    // A second unbind throws here instead of hitting a null pointer on the retained views further
    // down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 21 fields set in the constructor are cleared, so the fragment holds no views after
    // unbind.
    target.mClRoot = null;
    target.mRootLayout = null;
    target.magicIndicatorType = null;
    target.mLlTimeSelectRoot = null;
    target.ll_time_select_bottom = null;
    target.rv_time_select_recyclerView = null;
    target.mIvTimeSelect = null;
    target.tv_time_select = null;
    target.tv_time_no = null;
    target.mTvTimeContent = null;
    target.tv_first_page = null;
    target.tv_pre_page = null;
    target.tv_current_page = null;
    target.tv_next_page = null;
    target.tv_last_page = null;
    target.mTvDataTypeUnit = null;
    target.recyclerChartDesc = null;
    target.ibt_fullscreen = null;
    target.chart = null;
    target.tvNodataInPage = null;
    target.mTvTimeNodataInpage = null;

    // Each listener is replaced with null before its view reference is dropped. This breaks the
    // path from the views back to the fragment through the captured target.
    viewIvTimeSelect.setOnClickListener(null);
    viewIvTimeSelect = null;
    viewTvTimeSelect.setOnClickListener(null);
    viewTvTimeSelect = null;
    viewTvFirstPage.setOnClickListener(null);
    viewTvFirstPage = null;
    viewTvPrePage.setOnClickListener(null);
    viewTvPrePage = null;
    viewTvNextPage.setOnClickListener(null);
    viewTvNextPage = null;
    viewTvLastPage.setOnClickListener(null);
    viewTvLastPage = null;
    viewIbtFullscreen.setOnClickListener(null);
    viewIbtFullscreen = null;
    // The overlay is detached the same way as the others, even though the fragment never held it
    // in a field.
    viewTransparent.setOnClickListener(null);
    viewTransparent = null;
  }
}
