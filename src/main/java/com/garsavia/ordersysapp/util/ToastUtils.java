/*
 * Shows a short toast message, and skips it silently when no Context is given.
 */
package com.garsavia.ordersysapp.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 封装方法
 */

public class ToastUtils {

    /**
     * 展示Toast
     * @param context
     * @param toastStr
     */
    public static void showToast(Context context, String toastStr) {
        // With a null context, no toast is shown and no error is raised to the caller.
        if (context != null) {
            Toast.makeText(context, toastStr, Toast.LENGTH_SHORT).show();
        }
    }
}
