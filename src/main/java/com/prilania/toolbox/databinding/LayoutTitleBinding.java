/*
 * Shared title bar binding. Each screen binding creates one from its include_title view and then
 * reads ivLeftBack or tvTitle.
 */
package com.prilania.toolbox.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lhzgytd.lttgjx.R;

/**
 * Binding of layout_title, the title bar that the screens include as include_title.
 */
public class LayoutTitleBinding {
    public final View root;
    public final ImageView ivLeftBack;
    public final TextView tvTitle;

    private LayoutTitleBinding(View root) {
        this.root = root;
        ivLeftBack = root.findViewById(R.id.iv_left_back);
        tvTitle = root.findViewById(R.id.tv_title);
    }

    public static LayoutTitleBinding bind(View root) {
        return new LayoutTitleBinding(root);
    }

    /**
     * Changes only the text; the back arrow's listener is set by the owning binding's
     * setOnClickListener.
     */
    public void setTitleStr(String titleStr) {
        tvTitle.setText(titleStr);
    }
}
