/*
 * Draws an SVG resource onto a new ARGB_8888 bitmap of the requested size and sets it on the
 * ImageView; on a parse error it only prints the stack trace and leaves the view as it was.
 */
package com.soldalio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

public class SVGImageUtils {
    public static void setImage(Context context, int resId, ImageView imageView, int width, int height) {
        try {
            SVG svg = SVG.getFromResource(context, resId);
            // A single zero dimension resets both; for example 200×0 becomes 100×100.
            if (width == 0 || height == 0) {
                width = 100;
                height = 100;
            }
            svg.setDocumentWidth(width);
            svg.setDocumentHeight(height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            svg.renderToCanvas(canvas);
            imageView.setImageBitmap(bitmap);
        } catch (SVGParseException e) {
            e.printStackTrace();
        }
    }
}
