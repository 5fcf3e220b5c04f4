/*
 * Binds ManualDeclareEditActivity's labels, the value and remark inputs, the yes/no radio buttons
 * and the submit button from its layout into the activity's fields, and sends submit taps to the
 * activity's onViewClick. The constructor does all the binding at once, so the activity can use
 * these fields only after it has run. unbind reverses it and may run only once; afterwards every
 * field is null and the button no longer calls back into the activity.
 */
package com.soldalio.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;

public class ManualDeclareEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so unbind can null the activity's fields; set to null there, which marks this binding as
   * spent.
   */
  private ManualDeclareEditActivity target;

  /**
   * The submit button is held only so unbind can detach its listener.
   */
  private View view7f0900f2;

  public ManualDeclareEditActivity_ViewBinding(ManualDeclareEditActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ManualDeclareEditActivity_ViewBinding(final ManualDeclareEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time, naming the field in its message, when the id is
    // absent or the view has another type, instead of leaving a null field.
    target.tvObjectName = Utils.findRequiredViewAsType(source, R.id.tv_object_name, "field 'tvObjectName'", TextView.class);
    target.tvDataItemName = Utils.findRequiredViewAsType(source, R.id.tv_data_item_name, "field 'tvDataItemName'", TextView.class);
    target.tvDeclareDate = Utils.findRequiredViewAsType(source, R.id.tv_declare_date, "field 'tvDeclareDate'", TextView.class);
    target.tvValueTitle = Utils.findRequiredViewAsType(source, R.id.tv_value_title, "field 'tvValueTitle'", TextView.class);
    target.etValue = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'etValue'", EditText.class);
    // Field and id names differ here (tvUpdateTitle to tv_content_title), so renaming either one
    // must keep this pairing.
    target.tvUpdateTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvUpdateTitle'", TextView.class);
    target.rbYes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rbYes'", RadioButton.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rbNo'", RadioButton.class);
    target.tvRemarkTitle = Utils.findRequiredViewAsType(source, R.id.tv_remark_title, "field 'tvRemarkTitle'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClick'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    view7f0900f2 = view;
    // The debouncing listener collapses rapid repeated taps, so one burst of taps reaches
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ManualDeclareEditActivity target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvObjectName = null;
    target.tvDataItemName = null;
    target.tvDeclareDate = null;
    target.tvValueTitle = null;
    target.etValue = null;
    target.tvUpdateTitle = null;
    target.rbYes = null;
    target.rbNo = null;
    target.tvRemarkTitle = null;
    target.etRemark = null;
    target.btSubmit = null;

    // Removing the listener drops the button's reference to the activity, which the anonymous
    // listener captured.
    view7f0900f2.setOnClickListener(null);
    view7f0900f2 = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
