/*
 * Binding for the lock tools' start screen. It exposes the container view, routes five clickable
 * areas to one listener and writes the two statistics into their text views.
 */
package com.prilania.toolbox.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lhzgytd.lttgjx.R;

/**
 * Binding of activity_lock, the lock tools' start screen.
 */
public class ActivityLockBinding {
    public final View root;
    public final LayoutTitleBinding includeTitle;
    public final ViewGroup container;

    private ActivityLockBinding(View root) {
        this.root = root;
        includeTitle = LayoutTitleBinding.bind(root.findViewById(R.id.include_title));
        container = root.findViewById(R.id.container);
    }

    public static ActivityLockBinding bind(View root) {
        return new ActivityLockBinding(root);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // The caller gets every one of these clicks through a single listener and must switch on
        // the view id; an id missing from the layout makes findViewById return null and this loop
        // throw.
        for (int id : new int[]{R.id.iv_left_back, R.id.layout_lock, R.id.layout_model, R.id.layout_jiandu, R.id.layout_help}) {
            root.findViewById(id).setOnClickListener(listener);
        }
    }

    public void setLockCount(int lockCount) {
        ((TextView) root.findViewById(R.id.tv_lock_count)).setText(String.valueOf(lockCount));
    }

    public void setTimeCount(String timeCount) {
        ((TextView) root.findViewById(R.id.tv_time_count)).setText(timeCount);
    }
}
