/*
 * Binds views of the user-info screen to fields of a UserInfoActivity, and sends clicks on the
 * photo and the toolbar's left button to its onViewClick. The one-argument constructor searches
 * the window's decor view. The two-argument constructor takes any root view and runs the base
 * binding first. unbind releases the fields and listeners and then unbinds the base class. It may
 * run only once, because a second call throws IllegalStateException.
 */
package com.soldalio.ui.activity.usercenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;

public class UserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so unbind can clear the activity's fields. Setting it to null on unbind marks the binding
   * as released.
   */
  private UserInfoActivity target;

  /**
   * Kept only so unbind can detach the click listener from the photo view.
   */
  private View ivPhotoView;

  private View ibtToolbarLeftView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing under source or the view has a different type. The
    // quoted text names the field in that error.
    target.tv_title_head_photo = Utils.findRequiredViewAsType(source, R.id.tv_title_head_photo, "field 'tv_title_head_photo'", TextView.class);
    target.tv_real_name = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tv_real_name'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_title_phonenum = Utils.findRequiredViewAsType(source, R.id.tv_title_phonenum, "field 'tv_title_phonenum'", TextView.class);
    target.tv_organization_text = Utils.findRequiredViewAsType(source, R.id.tv_organization_text, "field 'tv_organization_text'", TextView.class);
    target.tv_user_address = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tv_user_address'", TextView.class);
    View view;
    // This view is both a field and a click source, so it is found once and then cast separately.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClick'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    ivPhotoView = view;
    // DebouncingOnClickListener ignores a second click fired right after the first, so a quick
    // double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_user_real_name, "field 'tvRealName'", TextView.class);
    target.tvAccountNum = Utils.findRequiredViewAsType(source, R.id.tv_account_num, "field 'tvAccountNum'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhoneNum'", TextView.class);
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrg'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", ViewGroup.class);
    // The toolbar button is only looked up to attach a listener and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.ibt_toolbar_left, "method 'onViewClick'");
    ibtToolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // Clearing target up front makes a repeated unbind fail here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_head_photo = null;
    target.tv_real_name = null;
    target.tv_account = null;
    target.tv_title_phonenum = null;
    target.tv_organization_text = null;
    target.tv_user_address = null;
    target.ivPhoto = null;
    target.tvRealName = null;
    target.tvAccountNum = null;
    target.tvPhoneNum = null;
    target.tvOrg = null;
    target.tvAddress = null;
    target.layoutAddress = null;

    // Removing the listeners stops these views from keeping references to the activity through the
    // anonymous click handlers.
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    ibtToolbarLeftView.setOnClickListener(null);
    ibtToolbarLeftView = null;

    super.unbind();
  }
}
