/*
 * Connects TrialFillActivity's form views and its onViewClick handler to the inflated layout, and
 * removes them again on unbind. Construction runs the BaseActivity binding first and then fills 37
 * activity fields. These are title/input pairs for contacts, phone, email, two passwords with
 * CheckBoxes, enterprise, field, four industry and four address entries, detail address and apply
 * reason, plus the confirm button. It then attaches debounced listeners to ten views, all routed
 * to the single onViewClick. unbind reverses this: it clears the fields, then the listeners, then
 * the base binding.
 */
package com.soldalio.ui.activity.attention;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;

public class TrialFillActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, which also marks whether the bindings are still live.
   */
  private TrialFillActivity target;

  /**
   * Confirm button view, kept only so unbind can remove its listener; the activity holds the same
   * view in bt_ensure.
   */
  private View ensureClickView;

  /**
   * The container views from here down have no matching activity field, so these references are
   * unbind's only way to detach their listeners.
   */
  private View layoutFieldClickView;

  /**
   * Four industry containers, bound for clicks only.
   */
  private View layoutIndustry1ClickView;

  private View layoutIndustry2ClickView;

  private View layoutIndustry3ClickView;

  private View layoutIndustry4ClickView;

  /**
   * Four address containers, bound for clicks only.
   */
  private View layoutAddress1ClickView;

  private View layoutAddress2ClickView;

  private View layoutAddress3ClickView;

  private View layoutAddress4ClickView;

  @UiThread
  public TrialFillActivity_ViewBinding(TrialFillActivity target) {
    // Convenience form that searches the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrialFillActivity_ViewBinding(final TrialFillActivity target, View source) {
    // Whatever the BaseActivity binding sets up happens before any of this class's lookups.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with an IllegalStateException quoting its description string if
    // the id is missing or the view is not of the requested class, so one missing id stops the
    // whole binding.
    target.tvTitle_contacts = Utils.findRequiredViewAsType(source, R.id.tvTitle_contacts, "field 'tvTitle_contacts'", TextView.class);
    target.et_contacts = Utils.findRequiredViewAsType(source, R.id.et_contacts, "field 'et_contacts'", EditText.class);
    target.tvTitle_phone = Utils.findRequiredViewAsType(source, R.id.tvTitle_phone, "field 'tvTitle_phone'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tvTitle_email = Utils.findRequiredViewAsType(source, R.id.tvTitle_email, "field 'tvTitle_email'", TextView.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.tvTitle_password = Utils.findRequiredViewAsType(source, R.id.tvTitle_password, "field 'tvTitle_password'", TextView.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    // The eye CheckBoxes are bound as fields only; no listener is attached to them here.
    target.cb_eye_password = Utils.findRequiredViewAsType(source, R.id.cb_eye_password, "field 'cb_eye_password'", CheckBox.class);
    target.tvTitle_confirmPassword = Utils.findRequiredViewAsType(source, R.id.tvTitle_confirmPassword, "field 'tvTitle_confirmPassword'", TextView.class);
    target.et_confirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirmPassword, "field 'et_confirmPassword'", EditText.class);
    target.cb_eye_confirmPassword = Utils.findRequiredViewAsType(source, R.id.cb_eye_confirmPassword, "field 'cb_eye_confirmPassword'", CheckBox.class);
    target.tvTitle_enterprise = Utils.findRequiredViewAsType(source, R.id.tvTitle_enterprise, "field 'tvTitle_enterprise'", TextView.class);
    target.et_enterprise = Utils.findRequiredViewAsType(source, R.id.et_enterprise, "field 'et_enterprise'", EditText.class);
    target.tvTitle_field = Utils.findRequiredViewAsType(source, R.id.tvTitle_field, "field 'tvTitle_field'", TextView.class);
    target.tv_field = Utils.findRequiredViewAsType(source, R.id.tv_field, "field 'tv_field'", TextView.class);
    target.tvTitle_industry1 = Utils.findRequiredViewAsType(source, R.id.tvTitle_industry1, "field 'tvTitle_industry1'", TextView.class);
    target.tv_industry1 = Utils.findRequiredViewAsType(source, R.id.tv_industry1, "field 'tv_industry1'", TextView.class);
    target.tvTitle_industry2 = Utils.findRequiredViewAsType(source, R.id.tvTitle_industry2, "field 'tvTitle_industry2'", TextView.class);
    target.tv_industry2 = Utils.findRequiredViewAsType(source, R.id.tv_industry2, "field 'tv_industry2'", TextView.class);
    target.tvTitle_industry3 = Utils.findRequiredViewAsType(source, R.id.tvTitle_industry3, "field 'tvTitle_industry3'", TextView.class);
    target.tv_industry3 = Utils.findRequiredViewAsType(source, R.id.tv_industry3, "field 'tv_industry3'", TextView.class);
    target.tvTitle_industry4 = Utils.findRequiredViewAsType(source, R.id.tvTitle_industry4, "field 'tvTitle_industry4'", TextView.class);
    target.tv_industry4 = Utils.findRequiredViewAsType(source, R.id.tv_industry4, "field 'tv_industry4'", TextView.class);
    target.tvTitle_address1 = Utils.findRequiredViewAsType(source, R.id.tvTitle_address1, "field 'tvTitle_address1'", TextView.class);
    target.tv_address1 = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'tv_address1'", TextView.class);
    target.tvTitle_address2 = Utils.findRequiredViewAsType(source, R.id.tvTitle_address2, "field 'tvTitle_address2'", TextView.class);
    target.tv_address2 = Utils.findRequiredViewAsType(source, R.id.tv_address2, "field 'tv_address2'", TextView.class);
    target.tvTitle_address3 = Utils.findRequiredViewAsType(source, R.id.tvTitle_address3, "field 'tvTitle_address3'", TextView.class);
    target.tv_address3 = Utils.findRequiredViewAsType(source, R.id.tv_address3, "field 'tv_address3'", TextView.class);
    target.tvTitle_address4 = Utils.findRequiredViewAsType(source, R.id.tvTitle_address4, "field 'tvTitle_address4'", TextView.class);
    target.tv_address4 = Utils.findRequiredViewAsType(source, R.id.tv_address4, "field 'tv_address4'", TextView.class);
    target.tvTitle_detail_address = Utils.findRequiredViewAsType(source, R.id.tvTitle_detail_address, "field 'tvTitle_detail_address'", TextView.class);
    target.et_detail_address = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'et_detail_address'", EditText.class);
    target.tvTitle_apply_reason = Utils.findRequiredViewAsType(source, R.id.tvTitle_apply_reason, "field 'tvTitle_apply_reason'", TextView.class);
    // Unlike the other inputs, this view must be an AppCompatEditText or a subclass, because the
    // cast checks that type.
    target.et_apply_reason = Utils.findRequiredViewAsType(source, R.id.et_apply_reason, "field 'et_apply_reason'", AppCompatEditText.class);
    // The lookup, the cast and the listener share one found view, so the field and the click
    // target are the same object.
    view = Utils.findRequiredView(source, R.id.bt_ensure, "field 'bt_ensure' and method 'onViewClick'");
    target.bt_ensure = Utils.castView(view, R.id.bt_ensure, "field 'bt_ensure'", AppCompatButton.class);
    ensureClickView = view;
    // Every listener forwards to the one onViewClick, which has to tell the sources apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The description names only the method because no activity field receives this container.
    view = Utils.findRequiredView(source, R.id.layout_field, "method 'onViewClick'");
    layoutFieldClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The four industry containers are bound the same way; adding a fifth needs a view field
    // above, a lookup with listener here, and a matching clear in unbind.
    view = Utils.findRequiredView(source, R.id.layout_industry1, "method 'onViewClick'");
    layoutIndustry1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_industry2, "method 'onViewClick'");
    layoutIndustry2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_industry3, "method 'onViewClick'");
    layoutIndustry3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_industry4, "method 'onViewClick'");
    layoutIndustry4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The four address containers follow the same pattern.
    view = Utils.findRequiredView(source, R.id.layout_address1, "method 'onViewClick'");
    layoutAddress1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_address2, "method 'onViewClick'");
    layoutAddress2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_address3, "method 'onViewClick'");
    layoutAddress3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_address4, "method 'onViewClick'");
    layoutAddress4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrialFillActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the activity.
    this.target = null;

    // Every field set in the constructor is nulled here; a field added above but not here would
    // keep its view referenced after unbind.
    target.tvTitle_contacts = null;
    target.et_contacts = null;
    target.tvTitle_phone = null;
    target.et_phone = null;
    target.tvTitle_email = null;
    target.et_email = null;
    target.tvTitle_password = null;
    target.et_password = null;
    target.cb_eye_password = null;
    target.tvTitle_confirmPassword = null;
    target.et_confirmPassword = null;
    target.cb_eye_confirmPassword = null;
    target.tvTitle_enterprise = null;
    target.et_enterprise = null;
    target.tvTitle_field = null;
    target.tv_field = null;
    target.tvTitle_industry1 = null;
    target.tv_industry1 = null;
    target.tvTitle_industry2 = null;
    target.tv_industry2 = null;
    target.tvTitle_industry3 = null;
    target.tv_industry3 = null;
    target.tvTitle_industry4 = null;
    target.tv_industry4 = null;
    target.tvTitle_address1 = null;
    target.tv_address1 = null;
    target.tvTitle_address2 = null;
    target.tv_address2 = null;
    target.tvTitle_address3 = null;
    target.tv_address3 = null;
    target.tvTitle_address4 = null;
    target.tv_address4 = null;
    target.tvTitle_detail_address = null;
    target.et_detail_address = null;
    target.tvTitle_apply_reason = null;
    target.et_apply_reason = null;
    target.bt_ensure = null;

    // Listeners are removed from each stored view so those views stop calling back into the
    // activity.
    ensureClickView.setOnClickListener(null);
    ensureClickView = null;
    layoutFieldClickView.setOnClickListener(null);
    layoutFieldClickView = null;
    layoutIndustry1ClickView.setOnClickListener(null);
    layoutIndustry1ClickView = null;
    layoutIndustry2ClickView.setOnClickListener(null);
    layoutIndustry2ClickView = null;
    layoutIndustry3ClickView.setOnClickListener(null);
    layoutIndustry3ClickView = null;
    layoutIndustry4ClickView.setOnClickListener(null);
    layoutIndustry4ClickView = null;
    layoutAddress1ClickView.setOnClickListener(null);
    layoutAddress1ClickView = null;
    layoutAddress2ClickView.setOnClickListener(null);
    layoutAddress2ClickView = null;
    layoutAddress3ClickView.setOnClickListener(null);
    layoutAddress3ClickView = null;
    layoutAddress4ClickView.setOnClickListener(null);
    layoutAddress4ClickView = null;

    // The base binding is cleared last, the reverse of the constructor where it ran first.
    super.unbind();
  }
}
