/*
 * Binds the six view fields of an ExpenseBillListActivity after the base binding runs, and nulls
 * them again on unbind. Each lookup fails at once if its id is missing or the view has another
 * type. A second unbind throws because target is already cleared.
 */
package com.soldalio.ui.activity.pay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ExpenseBillListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ExpenseBillListActivity target;

    public ExpenseBillListActivity_ViewBinding(ExpenseBillListActivity target) {
        // Searches the whole window, starting from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ExpenseBillListActivity_ViewBinding(ExpenseBillListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.layoutYearClick = Utils.findRequiredViewAsType(source, R.id.layout_year_click, "field 'layoutYearClick'", ViewGroup.class);
        target.ivTriangle = Utils.findRequiredViewAsType(source, R.id.iv_triangle, "field 'ivTriangle'", ImageView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        target.recyclerMonth = Utils.findRequiredViewAsType(source, R.id.recycler_month, "field 'recyclerMonth'", RecyclerView.class);
        target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
        // recyclerBill is bound to R.id.recycler_device, so the field name and the id differ.
        target.recyclerBill = Utils.findRequiredViewAsType(source, R.id.recycler_device, "field 'recyclerBill'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ExpenseBillListActivity target = this.target;
        // Calling unbind twice reaches this throw, since the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.layoutYearClick = null;
        target.ivTriangle = null;
        target.tvYear = null;
        target.recyclerMonth = null;
        target.layoutRefresh = null;
        target.recyclerBill = null;

        // Base bindings are released after this class's fields.
        super.unbind();
    }
}
