/*
 * A dialog whose confirm button parses the field as an int, stores it, closes itself and only then
 * calls the listener. A listener reading KEY_LOCK_MINUTES therefore already sees the new value.
 */
package com.prilania.toolbox.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.lhzgytd.lttgjx.R;
import com.prilania.toolbox.utils.SharedPreferencesFactory;

/**
 * Asks for a lock's length in minutes; confirming saves it (KEY_LOCK_MINUTES) and starts the lock.
 */
public class LockTimeDialog extends Dialog {

    public interface LockTimeListener {
        void showLockView();
    }

    public LockTimeDialog(Context context, LockTimeListener listener) {
        super(context);
        setContentView(R.layout.dialog_lock_time);
        EditText editValue = findViewById(R.id.edit_dialog_value);
        findViewById(R.id.btn_dialog_confirm).setOnClickListener(v -> {
            int minutes;
            try {
                // Any int is accepted, including 0 and negative numbers. No range check is made
                // here.
                minutes = Integer.parseInt(editValue.getText().toString());
            } catch (NumberFormatException e) {
                // An empty field, or a number too large for an int.
                ToastUtils.showShort(R.string.lock_minutes_empty);
                return;
            }
            // This overwrites the value saved by any earlier lock under the same key.
            SharedPreferencesFactory.saveInteger(context, "KEY_LOCK_MINUTES", minutes);
            dismiss();
            // Runs after dismiss, so the dialog is already gone when the lock view is requested.
            listener.showLockView();
        });
    }
}
