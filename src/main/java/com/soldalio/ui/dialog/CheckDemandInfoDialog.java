/*
 * Read-only dialog that lists demand records in a RecyclerView, one row per record showing the
 * time and the maximum active, idle and apparent demand. The caller passes the records with
 * setData, and optionally calls setFullScreen, before showing the dialog, because onCreate reads
 * both once. onCreate uses them to build the list and, in full-screen mode, to cap its height. An
 * empty or missing list is replaced by a single blank record, so the table shows one row of
 * dashes. Headings and the close button switch between English and default strings via
 * LanguageManager.
 */
package com.soldalio.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.model.energyunit.DemandInfoResponse;
import com.soldalio.utils.LanguageManager;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CheckDemandInfoDialog extends Dialog {
  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.tv_time_title)
  TextView tv_time_title;
  @BindView(R.id.tv_yougong_title)
  TextView tv_yougong_title;
  @BindView(R.id.tv_wugong_title)
  TextView tv_wugong_title;
  @BindView(R.id.tv_shizai_title)
  TextView tv_shizai_title;
  @BindView(R.id.layout_page_root)
  ConstraintLayout layoutRoot;
  @BindView(R.id.layout_title)
  ViewGroup layoutTitle;
  @BindView(R.id.recycler)
  RecyclerView recycler;
  /**
   * Read only in onCreate, so it must be set before the dialog is first shown.
   */
  private boolean isFullScreen;

  public void setFullScreen(boolean fullScreen) {
    isFullScreen = fullScreen;
  }

  private String directoryCost;
  private String collectionCost;
  private String lidiaoCost;
  private String basicCost;
  private String unit;
  /**
   * Held by reference. The placeholder branch in onCreate appends to this same list, so an empty
   * list passed to setData gains one blank record.
   */
  private List<DemandInfoResponse.Record> mRecordList;


  public CheckDemandInfoDialog(@NonNull Context context) {
    super(context);
  }

  public CheckDemandInfoDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
  }

  protected CheckDemandInfoDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_check_demand_info);
    WindowManager.LayoutParams attributes = getWindow().getAttributes();  //获取对话框当前的参数值
    attributes.dimAmount = 0.3f;    //设置背景黑暗度
    getWindow().setAttributes(attributes);
    getWindow().setBackgroundDrawableResource(android.R.color.transparent);  //设置窗口背景为透明
    ButterKnife.bind(this);
    setCanceledOnTouchOutside(true);
    AppCompatButton button = findViewById(R.id.bt_close);
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });

    // In full-screen mode the recycler is capped at 180dp converted to pixels. The ConstraintSet
    // is cloned from the current root so the layout's other constraints are kept.
    if (isFullScreen) {
      ConstraintSet cs = new ConstraintSet();
      cs.clone(layoutRoot);
      cs.constrainMaxHeight(R.id.recycler, AutoSizeUtils.dp2px(App.context, 180));
      cs.applyTo(layoutRoot);
    }

    if (mRecordList != null && mRecordList.size() > 0) {
      setAdapter(mRecordList);
    } else {
      // no data: show a single placeholder row
      if (mRecordList == null) {
        mRecordList = new ArrayList<>();
      }
      // Exactly one row is added, whether the list was null or empty.
      DemandInfoResponse.Record record = new DemandInfoResponse.Record();
      mRecordList.add(record);
      setAdapter(mRecordList);
    }

    if(LanguageManager.isEnglish()){
      tv_title.setText(R.string.check_demand_info_en);
      tv_time_title.setText(R.string.time_en);
      tv_yougong_title.setText(R.string.max_active_demand_en);
      tv_wugong_title.setText(R.string.max_idle_demand_en);
      tv_shizai_title.setText(R.string.max_apparent_demand_en);
      button.setText(R.string.close_en);
    }else{
      tv_title.setText(R.string.check_demand_info);
      tv_time_title.setText(R.string.time);
      tv_yougong_title.setText(R.string.max_active_demand);
      tv_wugong_title.setText(R.string.max_idle_demand);
      tv_shizai_title.setText(R.string.max_apparent_demand);
      button.setText(R.string.close);
    }
  }

  /**
   * Builds a new adapter over the given list and installs it with a vertical LinearLayoutManager
   * each time it is called.
   */
  private void setAdapter(List<DemandInfoResponse.Record> list) {
    BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<DemandInfoResponse.Record, BaseViewHolder>(R.layout.item_check_demand_info, list) {
      @Override
      protected void convert(@NonNull BaseViewHolder holder, DemandInfoResponse.Record item) {
        // Each column falls back to "-" when its value is null or empty, so a record with only a
        // date shows the date and three dashes.
        holder.setText(R.id.tv_time, TextUtils.isEmpty(item.getDateOccur()) ? "-" : item.getDateOccur());
        holder.setText(R.id.tv_yougong, TextUtils.isEmpty(item.getMaxActiveDemand()) ? "-" : item.getMaxActiveDemand());
        holder.setText(R.id.tv_wugong, TextUtils.isEmpty(item.getMaxIdleDemand()) ? "-" : item.getMaxIdleDemand());
        holder.setText(R.id.tv_shizai, TextUtils.isEmpty(item.getMaxApparentDemand()) ? "-" : item.getMaxApparentDemand());
      }
    };
    recycler.setLayoutManager(new LinearLayoutManager(App.context));
    recycler.setAdapter(baseQuickAdapter);
  }


  public void setData(String directoryCost, String collectionCost, String lidiaoCost, String basicCost, String unit) {
    this.directoryCost = directoryCost;
    this.collectionCost = collectionCost;
    this.lidiaoCost = lidiaoCost;
    this.basicCost = basicCost;
    this.unit = unit;

  }

  /**
   * Stored by reference and read only in onCreate, so calling this after show does not refresh the
   * rows.
   */
  public void setData(List<DemandInfoResponse.Record> data) {
    mRecordList = data;
  }

}
