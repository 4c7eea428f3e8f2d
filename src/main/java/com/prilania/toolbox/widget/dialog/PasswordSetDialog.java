/*
 * A dialog whose confirm button rejects an empty field with a toast. Otherwise it stores the text
 * exactly as typed, closes itself and then calls the listener.
 */
package com.prilania.toolbox.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.lhzgytd.lttgjx.R;
import com.prilania.toolbox.utils.SharedPreferencesFactory;

/**
 * Asks for a supervision password; confirming saves it (KEY_PASSWORD) and starts a lock that the
 * password can end early.
 */
public class PasswordSetDialog extends Dialog {

    public interface PasswordSetListener {
        void showLockView();
    }

    public PasswordSetDialog(Context context, PasswordSetListener listener) {
        super(context);
        setContentView(R.layout.dialog_password_set);
        EditText editValue = findViewById(R.id.edit_dialog_value);
        findViewById(R.id.btn_dialog_confirm).setOnClickListener(v -> {
            // Only emptiness is checked. A single space passes, and leading or trailing spaces are
            // kept in the stored password.
            if (editValue.length() == 0) {
                ToastUtils.showShort(R.string.password_empty);
                return;
            }
            // This replaces any earlier password under the same key.
            SharedPreferencesFactory.saveString(context, "KEY_PASSWORD", editValue.getText().toString());
            dismiss();
            listener.showLockView();
        });
    }
}
