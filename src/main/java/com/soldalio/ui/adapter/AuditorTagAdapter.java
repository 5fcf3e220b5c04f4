/*
 * Fills a TagFlowLayout with one tag per picked auditor plus a trailing add tag, and routes every
 * tag tap to the auditor picker. show is the only entry point and builds the adapter and the click
 * listener together, so after a picker result the caller redraws by calling show again with the
 * updated map.
 */
package com.soldalio.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.model.common.MyMapData;
import com.soldalio.model.patrol.Auditor;
import com.soldalio.ui.activity.AuditPersonActivity;
import com.soldalio.ui.view.flowlayout.FlowLayout;
import com.soldalio.ui.view.flowlayout.TagAdapter;
import com.soldalio.ui.view.flowlayout.TagFlowLayout;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The picked defect auditors by name, then an add tile; a tap on any tag opens the auditor picker
 * with the picked ones, and its answer comes back to the activity under requestCode.
 */
public class AuditorTagAdapter extends TagAdapter<Auditor> {

    /**
     * Used only as the inflation parent, so each tag gets this layout's params without being
     * attached by inflate.
     */
    private final TagFlowLayout layout;

    private AuditorTagAdapter(TagFlowLayout layout, List<Auditor> shown) {
        super(shown);
        this.layout = layout;
    }

    public static void show(Activity activity, TagFlowLayout layout, Map<String, Auditor> auditorMap, int requestCode) {
        List<Auditor> shown = new ArrayList<>(auditorMap.values());
        // A null entry stands for the add tile and is always last; the named tags before it follow
        // the map's iteration order.
        shown.add(null);
        layout.setAdapter(new AuditorTagAdapter(layout, shown));
        // Every tag, named or add, opens the picker with this same map object and returns true to
        // consume the tap.
        layout.setOnTagClickListener((view, position, parent) -> {
            Intent intent = new Intent(activity, AuditPersonActivity.class);
            intent.putExtra("selectedMap", new MyMapData(auditorMap));
            activity.startActivityForResult(intent, requestCode);
            return true;
        });
    }

    @Override
    public View getView(FlowLayout parent, int position, Auditor auditor) {
        TextView tv = (TextView) LayoutInflater.from(App.context).inflate(R.layout.item_search_history, layout, false);
        tv.setText(auditor == null ? "+ " + Utils.getStrByLanguage(R.string.add, R.string.add_en) : auditor.getUserRealName());
        return tv;
    }
}
