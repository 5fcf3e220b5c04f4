/*
 * Binds the views of KPMcfgInfoActivity's layout to the activity's fields through ButterKnife,
 * after the base binding has bound the inherited ones. The constructor looks up each view by its
 * resource id, checks its type, and assigns it to the activity. It routes every clickable control
 * through one debounced listener to target.onViewClick. The clickable views are kept in private
 * fields so that unbind can later remove their listeners. unbind clears every reference it set,
 * may run only once, and must come after the constructor.
 */
package com.soldalio.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Extends the base binding, so super.unbind() releases the views bound for the base activity after
 * this class releases its own.
 */
public class KPMcfgInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; a null value marks the binding as already released and
   * makes a second unbind throw.
   */
  private KPMcfgInfoActivity target;

  /**
   * Each of the thirteen click-view fields keeps a view that received a listener, so unbind can
   * reach it again to set the listener to null.
   */
  private View refreshClickView;

  private View layoutConfigRootClickView;

  private View submitClickView;

  private View delDeviceCodeClickView;

  private View delDeviceNameClickView;

  private View delServerAddressClickView;

  private View delServerPortClickView;

  private View delMqttAccountClickView;

  private View delMqttPswClickView;

  private View delWifiAccountClickView;

  private View delWifiPswClickView;

  private View delConfigAccountClickView;

  private View delConfigPswClickView;

  /**
   * Uses the window's decor view as the search root, so every lookup below covers the whole
   * activity window; the window must already have its content set.
   */
  public KPMcfgInfoActivity_ViewBinding(KPMcfgInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Calls super first so the base activity's views are bound before this class assigns its own
   * fields.
   */
  public KPMcfgInfoActivity_ViewBinding(final KPMcfgInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Holds each clickable view in turn; it is reassigned before every listener is set, so each
    // anonymous listener is attached to the view just found.
    View view;
    // Throws IllegalStateException, naming the field in the message, if the id is absent from the
    // source hierarchy or the view is not a TextView, so a layout change fails at bind time rather
    // than at first use.
    target.tvTitle_wifi_psw = Utils.findRequiredViewAsType(source, R.id.tvTitle_wifi_psw, "field 'tvTitle_wifi_psw'", TextView.class);
    target.tvTitle_wifi_account = Utils.findRequiredViewAsType(source, R.id.tvTitle_wifi_account, "field 'tvTitle_wifi_account'", TextView.class);
    target.tvTitle_mqtt_psw = Utils.findRequiredViewAsType(source, R.id.tvTitle_mqtt_psw, "field 'tvTitle_mqtt_psw'", TextView.class);
    target.tvTitle_mqtt_account = Utils.findRequiredViewAsType(source, R.id.tvTitle_mqtt_account, "field 'tvTitle_mqtt_account'", TextView.class);
    target.tvTitle_device_num = Utils.findRequiredViewAsType(source, R.id.tvTitle_device_num, "field 'tvTitle_device_num'", TextView.class);
    target.tvTitle_device_state = Utils.findRequiredViewAsType(source, R.id.tvTitle_device_state, "field 'tvTitle_device_state'", TextView.class);
    target.tvTitle_device_name0 = Utils.findRequiredViewAsType(source, R.id.tvTitle_device_name0, "field 'tvTitle_device_name0'", TextView.class);
    target.tvTitle_server_address = Utils.findRequiredViewAsType(source, R.id.tvTitle_server_address, "field 'tvTitle_server_address'", TextView.class);
    target.tvTitle_server_port = Utils.findRequiredViewAsType(source, R.id.tvTitle_server_port, "field 'tvTitle_server_port'", TextView.class);
    // The field and the id differ in name; the lookup uses R.id.indicator.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'magicIndicator'", MagicIndicator.class);
    // Finds the view untyped first because the same view serves both a field and a click method;
    // the description names both, so an error message shows both uses.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClick'");
    // castView checks the view against ImageButton and throws with the field name if it has a
    // different type.
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageButton.class);
    // Stored separately from target.ivRefresh so the listener can still be removed after the
    // activity field has been cleared.
    refreshClickView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before it re-enables
    // itself on the main thread, so a quick double tap produces a single doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view in this binding uses the same handler; onViewClick receives the
        // clicked view and can tell the controls apart by it.
        target.onViewClick(clickedView);
      }
    });
    target.etDeviceCode = Utils.findRequiredViewAsType(source, R.id.et_device_code, "field 'etDeviceCode'", EditText.class);
    target.tvDeviceState = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'tvDeviceState'", TextView.class);
    target.etDeviceName = Utils.findRequiredViewAsType(source, R.id.et_device_name, "field 'etDeviceName'", EditText.class);
    target.etServerAddress = Utils.findRequiredViewAsType(source, R.id.et_server_address, "field 'etServerAddress'", EditText.class);
    target.etServerPort = Utils.findRequiredViewAsType(source, R.id.et_server_port, "field 'etServerPort'", EditText.class);
    target.etMqttAccount = Utils.findRequiredViewAsType(source, R.id.et_mqtt_account, "field 'etMqttAccount'", EditText.class);
    target.etMqttPsw = Utils.findRequiredViewAsType(source, R.id.et_mqtt_psw, "field 'etMqttPsw'", EditText.class);
    target.etWifiAccount = Utils.findRequiredViewAsType(source, R.id.et_wifi_account, "field 'etWifiAccount'", EditText.class);
    target.etWifiPsw = Utils.findRequiredViewAsType(source, R.id.et_wifi_psw, "field 'etWifiPsw'", EditText.class);
    target.cbEyeMqttPsw = Utils.findRequiredViewAsType(source, R.id.cb_eye_mqtt_psw, "field 'cbEyeMqttPsw'", CheckBox.class);
    target.cbEyeWifiPsw = Utils.findRequiredViewAsType(source, R.id.cb_eye_wifi_psw, "field 'cbEyeWifiPsw'", CheckBox.class);
    target.cbEyeConfigPsw = Utils.findRequiredViewAsType(source, R.id.cb_eye_config_psw, "field 'cbEyeConfigPsw'", CheckBox.class);
    target.tvCurrSelect = Utils.findRequiredViewAsType(source, R.id.tv_curr_select, "field 'tvCurrSelect'", TextView.class);
    target.tvConfigRootName = Utils.findRequiredViewAsType(source, R.id.tv_config_root_name, "field 'tvConfigRootName'", TextView.class);
    target.tvConfigName = Utils.findRequiredViewAsType(source, R.id.tv_config_name, "field 'tvConfigName'", TextView.class);
    // The field etConfigAccount is bound to the et_config_name id, so that id must stay on the
    // config account input in the layout.
    target.etConfigAccount = Utils.findRequiredViewAsType(source, R.id.et_config_name, "field 'etConfigAccount'", EditText.class);
    target.tvConfigPsw = Utils.findRequiredViewAsType(source, R.id.tv_config_psw, "field 'tvConfigPsw'", TextView.class);
    target.etConfigPsw = Utils.findRequiredViewAsType(source, R.id.et_config_psw, "field 'etConfigPsw'", EditText.class);
    target.tvOfflineWarn = Utils.findRequiredViewAsType(source, R.id.tv_offline_warn, "field 'tvOfflineWarn'", TextView.class);
    target.tvWarnCodeCount = Utils.findRequiredViewAsType(source, R.id.tv_warn_device_code_count_error, "field 'tvWarnCodeCount'", TextView.class);
    target.tvWarnServerAddress = Utils.findRequiredViewAsType(source, R.id.tv_warn_server_address, "field 'tvWarnServerAddress'", TextView.class);
    target.tvWarnServerPort = Utils.findRequiredViewAsType(source, R.id.tv_warn_server_port, "field 'tvWarnServerPort'", TextView.class);
    target.tvWarnMqttAccount = Utils.findRequiredViewAsType(source, R.id.tv_warn_mqtt_account, "field 'tvWarnMqttAccount'", TextView.class);
    target.tvWarnMqttPsw = Utils.findRequiredViewAsType(source, R.id.tv_warn_mqtt_psw, "field 'tvWarnMqttPsw'", TextView.class);
    // A ConstraintLayout Group, which lets the activity show or hide a set of referenced views
    // through this one field.
    target.groupConfig = Utils.findRequiredViewAsType(source, R.id.group_config, "field 'groupConfig'", Group.class);
    // Bound as a plain View without a type check, so any view type may carry this id.
    target.layoutConfigPsw = Utils.findRequiredView(source, R.id.layout_config_psw, "field 'layoutConfigPsw'");
    target.layoutConfigAccount = Utils.findRequiredView(source, R.id.layout_config_account, "field 'layoutConfigAccount'");
    // The clickable config root is bound by the layout_dic_config_click id, which differs from the
    // field name; it stays a plain View, so there is no castView step.
    view = Utils.findRequiredView(source, R.id.layout_dic_config_click, "field 'layoutConfigRoot' and method 'onViewClick'");
    target.layoutConfigRoot = view;
    layoutConfigRootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // The submit control is type-checked as a Button; it goes to the same onViewClick as every
    // other clickable view here.
    view = Utils.findRequiredView(source, R.id.submit, "field 'btSubmit' and method 'onViewClick'");
    target.btSubmit = Utils.castView(view, R.id.submit, "field 'btSubmit'", Button.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // Ten delete buttons follow, each bound in the same find, cast and listen steps, with its view
    // kept in a matching field for unbind.
    view = Utils.findRequiredView(source, R.id.ibt_del_device_code, "field 'delDeviceCode' and method 'onViewClick'");
    target.delDeviceCode = Utils.castView(view, R.id.ibt_del_device_code, "field 'delDeviceCode'", ImageButton.class);
    delDeviceCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_del_device_name, "field 'delDeviceName' and method 'onViewClick'");
    target.delDeviceName = Utils.castView(view, R.id.ibt_del_device_name, "field 'delDeviceName'", ImageButton.class);
    delDeviceNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_del_server_address, "field 'delServerAddress' and method 'onViewClick'");
    target.delServerAddress = Utils.castView(view, R.id.ibt_del_server_address, "field 'delServerAddress'", ImageButton.class);
    delServerAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_del_server_port, "field 'delServerPort' and method 'onViewClick'");
    target.delServerPort = Utils.castView(view, R.id.ibt_del_server_port, "field 'delServerPort'", ImageButton.class);
    delServerPortClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_del_mqtt_account, "field 'delMqttAccount' and method 'onViewClick'");
    target.delMqttAccount = Utils.castView(view, R.id.ibt_del_mqtt_account, "field 'delMqttAccount'", ImageButton.class);
    delMqttAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_del_mqtt_psw, "field 'delMqttPsw' and method 'onViewClick'");
    target.delMqttPsw = Utils.castView(view, R.id.ibt_del_mqtt_psw, "field 'delMqttPsw'", ImageButton.class);
    delMqttPswClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_del_wifi_account, "field 'delWifiAccount' and method 'onViewClick'");
    target.delWifiAccount = Utils.castView(view, R.id.ibt_del_wifi_account, "field 'delWifiAccount'", ImageButton.class);
    delWifiAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_del_wifi_psw, "field 'delWifiPsw' and method 'onViewClick'");
    target.delWifiPsw = Utils.castView(view, R.id.ibt_del_wifi_psw, "field 'delWifiPsw'", ImageButton.class);
    delWifiPswClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_del_config_account, "field 'delConfigAccount' and method 'onViewClick'");
    target.delConfigAccount = Utils.castView(view, R.id.ibt_del_config_account, "field 'delConfigAccount'", ImageButton.class);
    delConfigAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_del_config_psw, "field 'delConfigPsw' and method 'onViewClick'");
    target.delConfigPsw = Utils.castView(view, R.id.ibt_del_config_psw, "field 'delConfigPsw'", ImageButton.class);
    delConfigPswClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // The three red-mark views are bound as plain Views, so only View methods such as visibility
    // changes are available to the activity through these fields.
    target.tvRedMarkConfigRoot = Utils.findRequiredView(source, R.id.tv_red_mark_config_root, "field 'tvRedMarkConfigRoot'");
    target.tvRedMarkConfigAccount = Utils.findRequiredView(source, R.id.tv_red_mark_config_account, "field 'tvRedMarkConfigAccount'");
    target.tvRedMarkConfigPsw = Utils.findRequiredView(source, R.id.tv_red_mark_config_psw, "field 'tvRedMarkConfigPsw'");
    // Bound last, after all click listeners are in place; its lookup fails like the others if
    // vp_fake is missing or is not a ViewPager2.
    target.viewpagerFake = Utils.findRequiredViewAsType(source, R.id.vp_fake, "field 'viewpagerFake'", ViewPager2.class);
  }

  /**
   * Releases this binding's references to the views; it is meant to be called once, when the
   * activity no longer uses its views.
   */
  @Override
  public void unbind() {
    KPMcfgInfoActivity target = this.target;
    // A second call finds target null and throws, which stops the click views below, already set
    // to null, from being dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so even if a later step fails, this binding counts as
    // released.
    this.target = null;

    // Resets every view field the constructor assigned, so the activity no longer holds its views
    // and any later use of them raises NullPointerException.
    target.tvTitle_wifi_psw = null;
    target.tvTitle_wifi_account = null;
    target.tvTitle_mqtt_psw = null;
    target.tvTitle_mqtt_account = null;
    target.tvTitle_device_num = null;
    target.tvTitle_device_state = null;
    target.tvTitle_device_name0 = null;
    target.tvTitle_server_address = null;
    target.tvTitle_server_port = null;
    target.magicIndicator = null;
    target.ivRefresh = null;
    target.etDeviceCode = null;
    target.tvDeviceState = null;
    target.etDeviceName = null;
    target.etServerAddress = null;
    target.etServerPort = null;
    target.etMqttAccount = null;
    target.etMqttPsw = null;
    target.etWifiAccount = null;
    target.etWifiPsw = null;
    target.cbEyeMqttPsw = null;
    target.cbEyeWifiPsw = null;
    target.cbEyeConfigPsw = null;
    target.tvCurrSelect = null;
    target.tvConfigRootName = null;
    target.tvConfigName = null;
    target.etConfigAccount = null;
    target.tvConfigPsw = null;
    target.etConfigPsw = null;
    target.tvOfflineWarn = null;
    target.tvWarnCodeCount = null;
    target.tvWarnServerAddress = null;
    target.tvWarnServerPort = null;
    target.tvWarnMqttAccount = null;
    target.tvWarnMqttPsw = null;
    target.groupConfig = null;
    target.layoutConfigPsw = null;
    target.layoutConfigAccount = null;
    target.layoutConfigRoot = null;
    target.btSubmit = null;
    target.delDeviceCode = null;
    target.delDeviceName = null;
    target.delServerAddress = null;
    target.delServerPort = null;
    target.delMqttAccount = null;
    target.delMqttPsw = null;
    target.delWifiAccount = null;
    target.delWifiPsw = null;
    target.delConfigAccount = null;
    target.delConfigPsw = null;
    target.tvRedMarkConfigRoot = null;
    target.tvRedMarkConfigAccount = null;
    target.tvRedMarkConfigPsw = null;
    target.viewpagerFake = null;

    // Removes each listener before dropping the view reference, so the view no longer holds a
    // listener that points back to the activity through target.
    refreshClickView.setOnClickListener(null);
    refreshClickView = null;
    layoutConfigRootClickView.setOnClickListener(null);
    layoutConfigRootClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    delDeviceCodeClickView.setOnClickListener(null);
    delDeviceCodeClickView = null;
    delDeviceNameClickView.setOnClickListener(null);
    delDeviceNameClickView = null;
    delServerAddressClickView.setOnClickListener(null);
    delServerAddressClickView = null;
    delServerPortClickView.setOnClickListener(null);
    delServerPortClickView = null;
    delMqttAccountClickView.setOnClickListener(null);
    delMqttAccountClickView = null;
    delMqttPswClickView.setOnClickListener(null);
    delMqttPswClickView = null;
    delWifiAccountClickView.setOnClickListener(null);
    delWifiAccountClickView = null;
    delWifiPswClickView.setOnClickListener(null);
    delWifiPswClickView = null;
    delConfigAccountClickView.setOnClickListener(null);
    delConfigAccountClickView = null;
    delConfigPswClickView.setOnClickListener(null);
    delConfigPswClickView = null;

    // Runs last, so the base binding releases its inherited fields only after this class has
    // finished with its own.
    super.unbind();
  }
}
