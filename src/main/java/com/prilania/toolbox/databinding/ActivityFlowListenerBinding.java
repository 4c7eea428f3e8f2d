/*
 * Hand-written view binding for the traffic screen. bind looks up the views once, and
 * setOnClickListener gives one listener to the back arrow and the two network tab rows, so the
 * caller tells them apart by view id.
 */
package com.prilania.toolbox.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lhzgytd.lttgjx.R;
import com.prilania.toolbox.ui.mime.tools.net.FlowListenerViewModel;

/**
 * Binding of activity_flow_listener, the traffic monitor: the two tabs and the list.
 */
public class ActivityFlowListenerBinding {
    public final View root;
    public final LayoutTitleBinding includeTitle;
    public final RecyclerView recyclerview;
    private FlowListenerViewModel flowListenerViewModel;

    private ActivityFlowListenerBinding(View root) {
        this.root = root;
        // include_title must be the root of the included title layout, because LayoutTitleBinding
        // searches inside that view for the back arrow and the title.
        includeTitle = LayoutTitleBinding.bind(root.findViewById(R.id.include_title));
        recyclerview = root.findViewById(R.id.recyclerview);
    }

    public static ActivityFlowListenerBinding bind(View root) {
        return new ActivityFlowListenerBinding(root);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // The ids are looked up from root on every call; iv_left_back sits in the included title
        // bar and is still found, because findViewById searches the whole subtree.
        for (int id : new int[]{R.id.iv_left_back, R.id.layout_flow_mobile, R.id.layout_flow_wifi}) {
            root.findViewById(id).setOnClickListener(listener);
        }
    }

    public void setFlowListenerViewModel(FlowListenerViewModel flowListenerViewModel) {
        this.flowListenerViewModel = flowListenerViewModel;
    }
}
