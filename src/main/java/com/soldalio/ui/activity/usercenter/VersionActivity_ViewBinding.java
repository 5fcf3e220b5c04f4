/*
 * Binds the version screen's check-update button, section title and version label to fields of a
 * VersionActivity, and clears them on unbind. The constructor must run first. unbind may run once,
 * since a second call throws IllegalStateException.
 */
package com.soldalio.ui.activity.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;

public class VersionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VersionActivity target;

  @UiThread
  public VersionActivity_ViewBinding(VersionActivity target) {
    // The decor view is used as the root, so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionActivity_ViewBinding(VersionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.bt_check_update = Utils.findRequiredViewAsType(source, R.id.bt_check_update, "field 'bt_check_update'", Button.class);
    target.tv_version_update = Utils.findRequiredViewAsType(source, R.id.tv_version_update, "field 'tv_version_update'", TextView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    VersionActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_check_update = null;
    target.tv_version_update = null;
    target.tvAppVersion = null;

    super.unbind();
  }
}
