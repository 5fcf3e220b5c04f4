/*
 * The Impl subclass finds the views and passes them to the protected constructor, which forwards
 * component, root and local field count to ViewDataBinding. Each id'd view is a final public
 * field. A new view id in the layout therefore needs both a field and a constructor argument.
 */
package com.soldalio.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout/dialog_orgnazition_select (in the form the data-binding compiler writes):
 * the views with ids.
 */
public abstract class DialogOrgnazitionSelectBinding extends ViewDataBinding {
    @NonNull
    public final Button btCancel;

    @NonNull
    public final Button btEnsure;

    @NonNull
    public final RecyclerView rcOrgList;

    @NonNull
    public final RecyclerView rcOrgSelectTitle;

    /**
     * The views come in alphabetical field order, which differs from the slot numbers the Impl
     * uses.
     */
    protected DialogOrgnazitionSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             Button btCancel, Button btEnsure, RecyclerView rcOrgList,
                                             RecyclerView rcOrgSelectTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btCancel = btCancel;
        this.btEnsure = btEnsure;
        this.rcOrgList = rcOrgList;
        this.rcOrgSelectTitle = rcOrgSelectTitle;
    }
}
