/*
 * Binding for the help page, which wires nothing but the title bar.
 */
package com.prilania.toolbox.databinding;

import android.view.View;

import com.lhzgytd.lttgjx.R;

/**
 * Binding of activity_net_know, the help page.
 */
public class ActivityNetKnowBinding {
    public final View root;
    public final LayoutTitleBinding includeTitle;

    private ActivityNetKnowBinding(View root) {
        this.root = root;
        includeTitle = LayoutTitleBinding.bind(root.findViewById(R.id.include_title));
    }

    public static ActivityNetKnowBinding bind(View root) {
        return new ActivityNetKnowBinding(root);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // Uses the back arrow the title binding already found, instead of a new lookup.
        includeTitle.ivLeftBack.setOnClickListener(listener);
    }
}
