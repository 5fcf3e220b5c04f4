/*
 * Wraps Glide loads into ImageViews, each choosing its own placeholder and error image, crop and
 * caching. URL loads use automatic disk caching, except the circular no-cache variant, which skips
 * both disk and memory caches. A local file and a drawable resource each have their own loader.
 * Every load is tied to the given context, so it follows that context's lifecycle.
 */
package com.soldalio.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.soldalio.R;

import java.io.File;

public class ImageUtils {

    public static void loadImageView(Context context, String url, ImageView imageView) {
        // The same layered default drawable is shown while loading and on failure, including for a
        // null URL.
        Glide.with(context)
                .load(url)
                .error(R.drawable.layerlist_default_pic)
                .placeholder(R.drawable.layerlist_default_pic)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }


    public static void loadImageView(Context context, String url, ImageView imageView,int placeholderResId) {
        Glide.with(context)
                .load(url)
                .error(placeholderResId)
                .placeholder(placeholderResId)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    public static void loadRoundImageView(Context context, String url, ImageView imageView, int placeholderResId) {
        // The circle crop is applied to the decoded bitmap, and the cached result is the cropped
        // version.
        Glide.with(context)
                .load(url)
                .error(placeholderResId)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())) //圆形裁剪
                .placeholder(placeholderResId)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    public static void loadRoundImageViewNoCache(Context context, String url, ImageView imageView, int placeholderResId) {
        // With disk cache NONE and memory cache skipped, each call reloads the URL, so changed
        // content behind an unchanged URL is shown.
        Glide.with(context)
                .load(url)
                .error(placeholderResId)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())) //圆形裁剪
                .placeholder(placeholderResId)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache( true )//跳过内存缓存策略
                .into(imageView);
    }

    public static void loadLocalPic(Context context, String path, ImageView imageView) {
        L.debug("loadLocalPic---path:" + path);
        // No placeholder or error drawable is set, so nothing is shown while loading or if the
        // file is missing. A null path fails when the File is built.
        Glide.with(context)
                .load(new File(path))
                .into(imageView);
    }


    public static void showImageView(Context context, int imgId, ImageView view) {
        // Loads a drawable resource id, using the same fallback drawable for the placeholder and
        // for errors.
        Glide.with(context)
                .load(imgId)
                .placeholder(context.getDrawable(R.mipmap.bg_null_pic)) //占位图片，图片未加载出来图片
                .error(context.getDrawable(R.mipmap.bg_null_pic)) //失败图片
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(view);
    }
}
