package com.prilania.toolbox.databinding;

import android.view.View;

import com.lhzgytd.lttgjx.R;

/**
 * Binding of activity_permission, the two special-access rows.
 */
public class ActivityPermissionBinding {
    public final View root;
    public final LayoutTitleBinding includeTitle;
    public final View constraintLayout2;
    public final View constraintLayout3;

    private ActivityPermissionBinding(View root) {
        this.root = root;
        includeTitle = LayoutTitleBinding.bind(root.findViewById(R.id.include_title));
        constraintLayout2 = root.findViewById(R.id.constraintLayout2);
        constraintLayout3 = root.findViewById(R.id.constraintLayout3);
    }

    public static ActivityPermissionBinding bind(View root) {
        return new ActivityPermissionBinding(root);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        includeTitle.ivLeftBack.setOnClickListener(listener);
        constraintLayout2.setOnClickListener(listener);
        constraintLayout3.setOnClickListener(listener);
    }
}
