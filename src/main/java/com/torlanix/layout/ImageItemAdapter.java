/*
 * Image pager adapter whose pages are SizedImageViews sized from this adapter's width and height.
 * Those fields are read each time a view is created, so they must be set before pages are built.
 */
package com.torlanix.layout;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import pager.ImagePagerAdapter;

import widget.SizedImageView;

public final class ImageItemAdapter extends ImagePagerAdapter {
    public int width;
    public int height;

    public ImageItemAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public final ImageView createImageView() {
        SizedImageView imageView = new SizedImageView(context);
        imageView.imageWidth = width;
        imageView.imageHeight = height;
        // Full parent width (-1, MATCH_PARENT) and wrap-content height (-2).
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return imageView;
    }
}
