/*
 * Wraps a context so that a short toast can be shown with it.
 */
package com.quataren.aosi.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts shown with the given context.
 */
public class ToastUtil {
    private final Context context;

    private ToastUtil(Context context) {
        this.context = context;
    }

    /**
     * Returns a new instance on every call, holding the context given.
     */
    public static ToastUtil getInstance(Context context) {
        return new ToastUtil(context);
    }

    public void showShortToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
