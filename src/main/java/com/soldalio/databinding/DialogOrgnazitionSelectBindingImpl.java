/*
 * mapBindings walks the inflated root and fills a five-slot array: slot 0 is the root LinearLayout
 * and slots 1 to 4 are the views listed in sViewsWithIds. The private constructor casts each slot
 * to the matching base-class field. Only one dirty bit is used, so a rebind just clears it.
 */
package com.soldalio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.soldalio.R;

/**
 * Maps the views of layout/dialog_orgnazition_select; the layout has no binding expressions, so
 * executeBindings has nothing to do.
 */
public class DialogOrgnazitionSelectBindingImpl extends DialogOrgnazitionSelectBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The values are slots in the bindings array, not view ids; slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bt_cancel, 1);
        sViewsWithIds.put(R.id.bt_ensure, 2);
        sViewsWithIds.put(R.id.rc_org_select_title, 3);
        sViewsWithIds.put(R.id.rc_org_list, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * All bits are set, so the binding counts as pending until the constructor's invalidateAll
     * narrows it to bit 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogOrgnazitionSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the array size: the root plus four id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogOrgnazitionSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 3 cross over, because the base constructor takes rcOrgList before
        // rcOrgSelectTitle.
        super(bindingComponent, root, 0,
                (Button) bindings[1],
                (Button) bindings[2],
                (RecyclerView) bindings[4],
                (RecyclerView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, because there are no variables to hold.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
