/*
 * Binds PhotoViewActivity's PhotoView and save button, and sends clicks on the save button to
 * onViewClick. The constructor runs the base binding, finds both views by id and installs the
 * click listener. unbind nulls the fields, removes the listener through the saved view reference
 * and then unbinds the base class; a second call throws.
 */
package com.soldalio.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;

public class PhotoViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoViewActivity target;

  /**
   * Kept separately from target.tvSave so that unbind can still remove the listener after it has
   * nulled the activity's field.
   */
  private View tvSaveView;

  public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoViewActivity_ViewBinding(final PhotoViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoview, "field 'photoView'", PhotoView.class);
    View view;
    // Throws if the view is missing; the message names both the field and the click method that
    // depend on it.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so one tap starts one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoViewActivity target = this.target;
    // The target is nulled first, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
    target.tvSave = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;

    super.unbind();
  }
}
