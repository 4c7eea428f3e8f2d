/*
 * Binding for the single-loan result screen. It uses the same ids as ActivityLoanShow2Binding for
 * the back image, the list and three text views, without the second set and tv_sum_ze.
 */
package com.prilania.toolbox.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lhzgytd.lttgjx.R;

/**
 * Binding of activity_loan_show, the single-loan result screen.
 */
public class ActivityLoanShowBinding {
    public final View root;
    public final ImageView ivBack;
    public final RecyclerView ry;
    public final TextView tvLx;
    public final TextView tvZe;
    public final TextView tvMyxh;

    /**
     * Each lookup runs once here, and the fields stay tied to this root for the life of the
     * binding.
     */
    private ActivityLoanShowBinding(View root) {
        this.root = root;
        ivBack = root.findViewById(R.id.iv_back);
        ry = root.findViewById(R.id.ry);
        tvLx = root.findViewById(R.id.tv_lx);
        tvZe = root.findViewById(R.id.tv_ze);
        tvMyxh = root.findViewById(R.id.tv_myxh);
    }

    public static ActivityLoanShowBinding bind(View root) {
        return new ActivityLoanShowBinding(root);
    }
}
