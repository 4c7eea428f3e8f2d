/*
 * Binding for the strict-mode form: six text fields held as public fields and one hook that routes
 * the back arrow and the start button to a single listener. All lookups run once in the
 * constructor against the inflated root.
 */
package com.prilania.toolbox.databinding;

import android.view.View;
import android.widget.EditText;

import com.lhzgytd.lttgjx.R;

/**
 * Binding of activity_model, the strict-mode form.
 */
public class ActivityModelBinding {
    public final View root;
    public final LayoutTitleBinding includeTitle;
    public final EditText editName;
    public final EditText editLockTime;
    public final EditText editXiuxiTime;
    public final EditText editCount;
    public final EditText editLanguage;
    public final EditText editJiesuoTime;

    /**
     * Every field is looked up inside root, so the layout must contain each id, or the field stays
     * null.
     */
    private ActivityModelBinding(View root) {
        this.root = root;
        includeTitle = LayoutTitleBinding.bind(root.findViewById(R.id.include_title));
        editName = root.findViewById(R.id.edit_name);
        editLockTime = root.findViewById(R.id.edit_lock_time);
        editXiuxiTime = root.findViewById(R.id.edit_xiuxi_time);
        editCount = root.findViewById(R.id.edit_count);
        editLanguage = root.findViewById(R.id.edit_language);
        editJiesuoTime = root.findViewById(R.id.edit_jiesuo_time);
    }

    public static ActivityModelBinding bind(View root) {
        return new ActivityModelBinding(root);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // Both ids share one listener, so the caller must switch on v.getId() to tell a back tap
        // from a start tap.
        for (int id : new int[]{R.id.iv_left_back, R.id.btn_start}) {
            root.findViewById(id).setOnClickListener(listener);
        }
    }
}
