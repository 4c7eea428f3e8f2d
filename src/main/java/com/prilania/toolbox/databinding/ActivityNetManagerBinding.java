/*
 * Binding for the saved-links screen: two input fields, the list, and one listener shared by the
 * back arrow and the save button. The caller reads editName and editHttp and fills recyclerview.
 */
package com.prilania.toolbox.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lhzgytd.lttgjx.R;

/**
 * Binding of activity_net_manager, the saved-links screen.
 */
public class ActivityNetManagerBinding {
    public final View root;
    public final LayoutTitleBinding includeTitle;
    public final EditText editName;
    public final EditText editHttp;
    public final RecyclerView recyclerview;

    private ActivityNetManagerBinding(View root) {
        this.root = root;
        includeTitle = LayoutTitleBinding.bind(root.findViewById(R.id.include_title));
        editName = root.findViewById(R.id.edit_name);
        editHttp = root.findViewById(R.id.edit_http);
        recyclerview = root.findViewById(R.id.recyclerview);
    }

    public static ActivityNetManagerBinding bind(View root) {
        return new ActivityNetManagerBinding(root);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // The back arrow and btn_save reach the same listener, so the caller tells them apart by
        // view id.
        for (int id : new int[]{R.id.iv_left_back, R.id.btn_save}) {
            root.findViewById(id).setOnClickListener(listener);
        }
    }
}
