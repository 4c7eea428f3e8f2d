/*
 * Test helper that first runs pending main-looper tasks, so a toast posted there has been shown,
 * and then returns the text of its message view.
 */
package com.prilania.toolbox;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

/**
 * Reads the latest toast: utilcodex's ToastUtils puts its text into the toast's own view, not
 * through Toast.setText.
 */
public final class ToastText {
    public static String latest() {
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        return message.getText().toString();
    }
}
