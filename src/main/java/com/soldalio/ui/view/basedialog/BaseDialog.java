/*
 * A dialog in the R.style.BottomDialog theme whose content is a data-binding layout, inflated on
 * the first getView() call. Window placement and dimming are applied in show() from the settings
 * made before it, so setGravity and setRemoveBgTransparency take effect on the next showing.
 * mViewDataBinding stays null until getView() has run.
 */
package com.soldalio.ui.view.basedialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldalio.R;

/**
 * Dialog whose content is a data-bound layout: getView() inflates it once into mViewDataBinding
 * and makes it the content. At Gravitys.BOTTOM the dialog spans the width at the bottom. The
 * screen behind is dimmed unless the dim is removed; on dismiss the dim is cleared at once
 * unless that is turned off.
 */
public class BaseDialog<B extends ViewDataBinding> extends Dialog {

    protected Context mContext;
    protected B mViewDataBinding;
    private final int mLayoutId;
    /**
     * Only supplies layout params during inflation; the inflated root is never added to it.
     */
    private final ViewGroup mParent;
    private Gravitys mGravity;
    private boolean mRemoveBgTransparency;
    private boolean mDismissIsClearWindowBgTransparency = true;

    public BaseDialog(Context context, int layoutId, ViewGroup parent) {
        super(context, R.style.BottomDialog);
        mContext = context;
        mLayoutId = layoutId;
        mParent = parent;
    }

    public View getView() {
        if (mViewDataBinding == null) {
            // With attachToParent false the root is not added to mParent. It becomes the dialog's
            // content on the next line, and later calls return the same root.
            mViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), mLayoutId, mParent, false);
            setContentView(mViewDataBinding.getRoot());
        }
        return mViewDataBinding.getRoot();
    }

    public void setGravity(Gravitys gravity) {
        mGravity = gravity;
    }

    public void setRemoveBgTransparency(boolean removeBgTransparency) {
        mRemoveBgTransparency = removeBgTransparency;
    }

    public void setDismissIsClearWindowBgTransparency(boolean clear) {
        mDismissIsClearWindowBgTransparency = clear;
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            // Only BOTTOM changes the window. Null leaves its default gravity and size.
            if (mGravity == Gravitys.BOTTOM) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // The dim flag is set or cleared on every show, so changing the setting between
            // showings takes effect.
            if (mRemoveBgTransparency) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Turning this setting off leaves the dim flag as it was when the dialog is dismissed.
        if (mDismissIsClearWindowBgTransparency && getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        super.dismiss();
    }
}
