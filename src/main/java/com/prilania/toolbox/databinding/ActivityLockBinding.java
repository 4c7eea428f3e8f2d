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
    public final TextView tvLockCount;
    public final TextView tvTimeCount;
    public final View layoutLock;
    public final View layoutModel;
    public final View layoutJiandu;
    public final View layoutHelp;
    public final ViewGroup container;

    private ActivityLockBinding(View root) {
        this.root = root;
        includeTitle = LayoutTitleBinding.bind(root.findViewById(R.id.include_title));
        tvLockCount = root.findViewById(R.id.tv_lock_count);
        tvTimeCount = root.findViewById(R.id.tv_time_count);
        layoutLock = root.findViewById(R.id.layout_lock);
        layoutModel = root.findViewById(R.id.layout_model);
        layoutJiandu = root.findViewById(R.id.layout_jiandu);
        layoutHelp = root.findViewById(R.id.layout_help);
        container = root.findViewById(R.id.container);
    }

    public static ActivityLockBinding bind(View root) {
        return new ActivityLockBinding(root);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        includeTitle.ivLeftBack.setOnClickListener(listener);
        layoutLock.setOnClickListener(listener);
        layoutModel.setOnClickListener(listener);
        layoutJiandu.setOnClickListener(listener);
        layoutHelp.setOnClickListener(listener);
    }

    public void setLockCount(int lockCount) {
        tvLockCount.setText(String.valueOf(lockCount));
    }

    public void setTimeCount(String timeCount) {
        tvTimeCount.setText(timeCount);
    }
}
