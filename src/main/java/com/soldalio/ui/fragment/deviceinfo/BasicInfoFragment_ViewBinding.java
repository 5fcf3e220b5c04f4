/*
 * Connects BasicInfoFragment's view fields to the views found under source and wires the iv_send
 * view to the fragment's onViewClick. The constructor does all lookups at once, and unbind
 * reverses them by clearing the fields and the one click listener. unbind may run only once per
 * binding.
 */
package com.soldalio.ui.fragment.deviceinfo;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;

public class BasicInfoFragment_ViewBinding implements Unbinder {
    private BasicInfoFragment target;

    /**
     * Holds the iv_send view only so unbind can remove its listener, since the fragment keeps no
     * field for it.
     */
    private View view7f0903a9;

    public BasicInfoFragment_ViewBinding(final BasicInfoFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field if the id is not
        // under source, so a layout without one of these ids fails here rather than later with a
        // null.
        target.rootScrollView = Utils.findRequiredViewAsType(source, R.id.rootScrollView, "field 'rootScrollView'", NestedScrollView.class);
        target.tv_taizhang = Utils.findRequiredViewAsType(source, R.id.tv_taizhang, "field 'tv_taizhang'", TextView.class);
        target.recyclerViewTaiZhang = Utils.findRequiredViewAsType(source, R.id.recyclerview_taizhang, "field 'recyclerViewTaiZhang'", RecyclerView.class);
        target.recyclerview_device_attribute = Utils.findRequiredViewAsType(source, R.id.recyclerview_device_attribute, "field 'recyclerview_device_attribute'", RecyclerView.class);
        target.tvNodataInTaizhang = Utils.findRequiredViewAsType(source, R.id.tv_nodata_in_taizhang, "field 'tvNodataInTaizhang'", TextView.class);
        target.tv_device_attribute = Utils.findRequiredViewAsType(source, R.id.tv_device_attribute, "field 'tv_device_attribute'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_send, "method 'onViewClick'");
        view7f0903a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BasicInfoFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootScrollView = null;
        target.tv_taizhang = null;
        target.recyclerViewTaiZhang = null;
        target.recyclerview_device_attribute = null;
        target.tvNodataInTaizhang = null;
        target.tv_device_attribute = null;

        view7f0903a9.setOnClickListener(null);
        view7f0903a9 = null;
    }
}
