/*
 * Read-only dialog that lists up to four cost rows, each with a value and a shared unit, plus a
 * close button. Callers pass values through setData (raw strings or a response object), and
 * optionally setOneItemTitle, before the dialog is shown, because onCreate copies those fields
 * into the views only once. When a response object is given, its three flags decide whether the
 * collection, lidiao and basic groups become visible. Without one, the directory group is hidden.
 * Labels switch between English and default strings via LanguageManager.
 */
package com.soldalio.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldalio.R;
import com.soldalio.model.energyunit.CalculateCostInfoResponse;
import com.soldalio.utils.LanguageManager;

public class CheckCalculateResultDialog extends Dialog {
  /**
   * Filled by ButterKnife.bind in onCreate. These fields are null before that call and after
   * unbind.
   */
  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.tv_directory_electric_charge)
  TextView tvDirectoryCoast;
  @BindView(R.id.tv_directory_unit)
  TextView tvDirectoryUnit;
  @BindView(R.id.tv_collection_electric_charge)
  TextView tvCollectionCoast;
  @BindView(R.id.tv_collection_unit)
  TextView tvCollectionUnit;
  @BindView(R.id.tv_lidiao_electric_charge)
  TextView tvLiDiaoCoast;
  @BindView(R.id.tv_lidiao_unit)
  TextView tvLiDiaoUnit;
  @BindView(R.id.tv_basic_electric_charge)
  TextView tvBasicCoast;
  @BindView(R.id.tv_basic_unit)
  TextView tvBasicUnit;
  @BindView(R.id.title1)
  TextView tvTitle1;
  @BindView(R.id.title2)
  TextView tvTitle2;
  @BindView(R.id.title3)
  TextView tvTitle3;
  @BindView(R.id.title4)
  TextView tvTitle4;
  @BindView(R.id.bt_close)
  AppCompatButton bt_close;

  @BindView(R.id.group_directory)
  Group groupDirectory;
  @BindView(R.id.group_collection)
  Group groupCollection;
  @BindView(R.id.group_lidiao)
  Group groupLidiao;
  @BindView(R.id.group_basic)
  Group groupBasic;

  /**
   * Display strings copied into the views in onCreate. A null value shows as empty text.
   */
  private String directoryCost;
  private String collectionCost;
  private String lidiaoCost;
  private String basicCost;
  private String unit;

  private String oneItemTitle;
  /**
   * Non-null only after setData(Data). Whether it is set decides whether onCreate drives row
   * visibility from flags or hides the directory group.
   */
  private CalculateCostInfoResponse.Data responseData;

  /**
   * Flag value that makes a group visible. Any other value, including null, leaves that group at
   * the visibility set in the layout.
   */
  private static String SHOW_ITEM = "01";

  public CheckCalculateResultDialog(@NonNull Context context) {
    super(context);
  }

  public CheckCalculateResultDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
  }

  protected CheckCalculateResultDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_check_calcuate_result);
    WindowManager.LayoutParams attributes = getWindow().getAttributes();  //获取对话框当前的参数值
    attributes.dimAmount = 0.3f;    //设置背景黑暗度
    getWindow().setAttributes(attributes);
    getWindow().setBackgroundDrawableResource(android.R.color.transparent);  //设置窗口背景为透明
    // Binding must come after setContentView so the views exist, because the fields are used
    // immediately below.
    ButterKnife.bind(this);
    setCanceledOnTouchOutside(true);
    findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });

    tvBasicCoast.setText(basicCost);
    tvCollectionCoast.setText(collectionCost);
    tvDirectoryCoast.setText(directoryCost);
    tvLiDiaoCoast.setText(lidiaoCost);

    tvBasicUnit.setText(unit);
    tvCollectionUnit.setText(unit);
    tvDirectoryUnit.setText(unit);
    tvLiDiaoUnit.setText(unit);

    // A caller-supplied title replaces the localized default for the first row. An empty string
    // counts as unset.
    if(!TextUtils.isEmpty(oneItemTitle)){
      tvTitle1.setText(oneItemTitle);
    }else{
      if(LanguageManager.isEnglish()){
        tvTitle1.setText(R.string.directory_electric_charge_en);
      }else{
        tvTitle1.setText(R.string.directory_electric_charge);
      }
    }

    if (responseData != null) {
      String recordBasicIsCount = responseData.getRecordBasicIsCount();
      String recordCollectionIsCount = responseData.getRecordCollectionIsCount();
      String recordFactorStandardIsCount = responseData.getRecordFactorStandardIsCount();
      // Each flag is checked on its own. For example, basic "01", collection "00" and lidiao null
      // make only the basic group visible, and the other two keep their layout visibility.
      if (SHOW_ITEM.equals(recordBasicIsCount)) {
        groupBasic.setVisibility(View.VISIBLE);
      }
      if (SHOW_ITEM.equals(recordCollectionIsCount)) {
        groupCollection.setVisibility(View.VISIBLE);
      }
      if (SHOW_ITEM.equals(recordFactorStandardIsCount)) {
        groupLidiao.setVisibility(View.VISIBLE);
      }
    } else {
      // Without a response object the directory group is hidden, while the other groups keep the
      // visibility set in the layout.
      groupDirectory.setVisibility(View.GONE);
    }
    if(LanguageManager.isEnglish()){
      tv_title.setText(R.string.check_calculate_info_en);
      tvTitle2.setText(R.string.collection_electric_charge_en);
      tvTitle3.setText(R.string.lidiao_electric_charge_en);
      tvTitle4.setText(R.string.basic_electric_charge_en);
      bt_close.setText(R.string.close_en);
    }else{
      tv_title.setText(R.string.check_calculate_info);
      tvTitle2.setText(R.string.collection_electric_charge);
      tvTitle3.setText(R.string.lidiao_electric_charge);
      tvTitle4.setText(R.string.basic_electric_charge);
      bt_close.setText(R.string.close);
    }
  }


  public void setData(String directoryCost, String collectionCost, String lidiaoCost, String basicCost, String unit) {
    this.directoryCost = directoryCost;
    this.collectionCost = collectionCost;
    this.lidiaoCost = lidiaoCost;
    this.basicCost = basicCost;
    this.unit = unit;
  }

  /**
   * Keeps the response for the visibility flags and maps its getters onto the five display fields
   * in this order: elec cost to directory, collection, factor-standard to lidiao, basic, and unit.
   * data must be non-null because its getters are called directly.
   */
  public void setData(CalculateCostInfoResponse.Data data) {
    this.responseData = data;
    this.setData(
        data.getElecCountCost(),
        data.getCollectionCountCost(),
        data.getFactorStandardCountCost(),
        data.getBasicCountCost(),
        data.getCostUnit());
  }

  /**
   * Read only in onCreate, so call it before show.
   */
  public void setOneItemTitle(String oneItemTitle){
    this.oneItemTitle = oneItemTitle;
  }
}
