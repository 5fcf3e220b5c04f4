/*
 * Connects ConsumptionCostInfoActivity's indicator and ViewPager2 fields to views found by id. It
 * nulls them on unbind before the base binding releases its own.
 */
package com.soldalio.ui.activity.pay;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ConsumptionCostInfoActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ConsumptionCostInfoActivity target;

    public ConsumptionCostInfoActivity_ViewBinding(ConsumptionCostInfoActivity target) {
        // Without an explicit root, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public ConsumptionCostInfoActivity_ViewBinding(ConsumptionCostInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        // A view missing from the layout makes the lookup throw, naming the field in the message.
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        ConsumptionCostInfoActivity target = this.target;
        // Unbinding twice throws, because the first unbind already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicator = null;
        target.viewPager = null;

        super.unbind();
    }
}
