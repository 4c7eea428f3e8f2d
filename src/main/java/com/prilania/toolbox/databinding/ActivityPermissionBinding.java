/*
 * Binding for the special-access screen; it wires only the back arrow and two rows to one
 * listener.
 */
package com.prilania.toolbox.databinding;

import android.view.View;

import com.lhzgytd.lttgjx.R;

/**
 * Binding of activity_permission, the two special-access rows.
 */
public class ActivityPermissionBinding {
    public final View root;
    public final LayoutTitleBinding includeTitle;

    private ActivityPermissionBinding(View root) {
        this.root = root;
        includeTitle = LayoutTitleBinding.bind(root.findViewById(R.id.include_title));
    }

    public static ActivityPermissionBinding bind(View root) {
        return new ActivityPermissionBinding(root);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // constraintLayout2 and constraintLayout3 are the two rows, and the caller tells them and
        // the back arrow apart by view id.
        for (int id : new int[]{R.id.iv_left_back, R.id.constraintLayout2, R.id.constraintLayout3}) {
            root.findViewById(id).setOnClickListener(listener);
        }
    }
}
