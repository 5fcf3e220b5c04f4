/*
 * Lays out a record's pictures as tags in a TagFlowLayout and handles picking and deleting them.
 * show copies the given list, adds an empty-string placeholder for the camera tile when editing
 * with fewer than 3 pictures, and installs a fresh adapter. Each delete edits paths and calls show
 * again to redraw, while the camera tile starts a gallery pick whose result the activity receives
 * under requestCode.
 */
package com.soldalio.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.ui.view.flowlayout.FlowLayout;
import com.soldalio.ui.view.flowlayout.TagAdapter;
import com.soldalio.ui.view.flowlayout.TagFlowLayout;
import com.soldalio.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a record: while editable the picked local paths, each with a delete button, and an
 * add tile (3 pictures at most); otherwise the uploaded urls.
 */
public class PictureTagAdapter extends TagAdapter<String> {

    private final Activity activity;
    private final TagFlowLayout layout;
    private final boolean editable;
    /**
     * The caller's list, changed in place by the delete buttons, so the caller sees removals
     * without a callback.
     */
    private final List<String> paths;
    private final int requestCode;

    private PictureTagAdapter(Activity activity, TagFlowLayout layout, List<String> shown, boolean editable,
                              List<String> paths, int requestCode) {
        super(shown);
        this.activity = activity;
        this.layout = layout;
        this.editable = editable;
        this.paths = paths;
        this.requestCode = requestCode;
    }

    /** Shows list in layout; paths is the editable list the delete buttons change. */
    public static void show(Activity activity, TagFlowLayout layout, List<String> list, boolean editable,
                            List<String> paths, int requestCode) {
        List<String> shown = list == null ? new ArrayList<>() : new ArrayList<>(list);
        // For example, 2 paths while editing give a, b and the empty placeholder, which makes
        // three tiles with the add tile last; 3 paths give no add tile, which caps picking at 3.
        if (editable && shown.size() < 3) shown.add("");
        layout.setAdapter(new PictureTagAdapter(activity, layout, shown, editable, paths, requestCode));
    }

    @Override
    public View getView(FlowLayout parent, int position, String path) {
        View view = LayoutInflater.from(App.context).inflate(R.layout.item_flowlayout_images, layout, false);
        ImageView ivPic = view.findViewById(R.id.iv_pic);
        ImageView ivCamera = view.findViewById(R.id.ibt_camera);
        ImageButton btDelete = view.findViewById(R.id.ibt_delete);
        // The delete button shows only on real pictures in edit mode, never on the placeholder
        // tile.
        btDelete.setVisibility(editable && !path.isEmpty() ? View.VISIBLE : View.GONE);
        if (path.isEmpty()) {
            ivCamera.setVisibility(View.VISIBLE);
            ivCamera.setOnClickListener(v -> activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode));
        } else if (editable) {
            ImageUtils.loadLocalPic(App.context, path, ivPic);
        } else {
            ImageUtils.loadImageView(App.context, path, ivPic);
        }
        btDelete.setOnClickListener(v -> {
            // List.remove drops only the first equal entry; the redraw then shows paths itself, so
            // the add tile returns once the count falls below 3.
            paths.remove(path);
            show(activity, layout, paths, editable, paths, requestCode);
        });
        return view;
    }
}
