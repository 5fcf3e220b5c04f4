/*
 * Binds FeedbackActivity's form views (labels, tag flow layouts, edit fields, a submit button and
 * content containers) to the activity's fields. Taps on the submit button and on the toolbar's
 * left button go to onViewClick. Each construction must be matched by one unbind call, which
 * clears the fields and the listeners before the base binding unbinds.
 */
package com.soldalio.ui.activity.usercenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;
import com.soldalio.ui.view.flowlayout.TagFlowLayout;

public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedbackActivity target;

  /**
   * Only the two clickable views are kept, so that unbind can remove their listeners.
   */
  private View view7f090104;

  private View view7f090333;

  /**
   * Looks views up from the window's decor view, so the whole window hierarchy is searched.
   */
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_want_know = Utils.findRequiredViewAsType(source, R.id.tv_want_know, "field 'tv_want_know'", TextView.class);
    target.tv_contract_email = Utils.findRequiredViewAsType(source, R.id.tv_contract_email, "field 'tv_contract_email'", TextView.class);
    target.tv_contact_phone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tv_contact_phone'", TextView.class);
    target.tv_contact_name = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tv_contact_name'", TextView.class);
    target.tv_feedback_type = Utils.findRequiredViewAsType(source, R.id.tv_feedback_type, "field 'tv_feedback_type'", TextView.class);
    target.flowLayoutType = Utils.findRequiredViewAsType(source, R.id.flowlayout_feedback_type, "field 'flowLayoutType'", TagFlowLayout.class);
    target.flowLayoutImageList = Utils.findRequiredViewAsType(source, R.id.flowlayout_imagelist, "field 'flowLayoutImageList'", TagFlowLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    // The submit button is both a field and a click source; castView throws if the view under
    // bt_submit is not a Button.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClick'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    view7f090104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_text_pic, "field 'layoutContent'", ViewGroup.class);
    target.layoutConsult = Utils.findRequiredViewAsType(source, R.id.layout_consult, "field 'layoutConsult'", ViewGroup.class);
    target.recyclerConsult = Utils.findRequiredViewAsType(source, R.id.recycler_consult, "field 'recyclerConsult'", RecyclerView.class);
    // The left toolbar button has no field on the activity and is looked up only to attach the
    // handler, which is why its description names just the method; it still throws if the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.ibt_toolbar_left, "method 'onViewClick'");
    view7f090333 = view;
    // Same debounced handler as the submit button, so onViewClick has to tell the two apart by the
    // id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Throws if unbind already ran, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_want_know = null;
    target.tv_contract_email = null;
    target.tv_contact_phone = null;
    target.tv_contact_name = null;
    target.tv_feedback_type = null;
    target.flowLayoutType = null;
    target.flowLayoutImageList = null;
    target.etPhone = null;
    target.etName = null;
    target.etEmail = null;
    target.etFeedback = null;
    target.btSubmit = null;
    target.layoutContent = null;
    target.layoutConsult = null;
    target.recyclerConsult = null;

    // Listeners are detached because each one captures target; the toolbar button is released here
    // even though it was never a field on the activity.
    view7f090104.setOnClickListener(null);
    view7f090104 = null;
    view7f090333.setOnClickListener(null);
    view7f090333 = null;

    super.unbind();
  }
}
