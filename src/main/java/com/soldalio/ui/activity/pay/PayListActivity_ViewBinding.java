/*
 * Wires PayListActivity's refresh layout and device recycler from the inflated views after the
 * base fields are bound, and clears them again in unbind. unbind may run only once; a second call
 * throws.
 */
package com.soldalio.ui.activity.pay;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PayListActivity_ViewBinding extends BaseActivity_ViewBinding {

    private PayListActivity target;

    public PayListActivity_ViewBinding(PayListActivity target) {
        // Without a given root, the views are looked up from the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PayListActivity_ViewBinding(PayListActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails with the field name in its message if the id is missing or the view
        // has another type.
        target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
        target.recyclerDevice = Utils.findRequiredViewAsType(source, R.id.recycler_device, "field 'recyclerDevice'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PayListActivity target = this.target;
        // target is nulled on the first unbind, so a second call ends up here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutRefresh = null;
        target.recyclerDevice = null;

        // The subclass fields are cleared first, then the base class clears its own.
        super.unbind();
    }
}
