/*
 * Builds a dialog with the given theme whose whole content view is a single ImageView, and lets
 * the caller set that image by resource id.
 */
package com.quataren.aosi.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

/**
 * A dialog whose only content is one image.
 */
public class LoadingDialog extends Dialog {
    private final ImageView imageView;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        imageView = new ImageView(context);
        setContentView(imageView);
    }

    public void setImageRes(int resId) {
        imageView.setImageResource(resId);
    }
}
