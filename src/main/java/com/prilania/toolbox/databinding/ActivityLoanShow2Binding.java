/*
 * Binding for the two-part loan result screen. bind finds the back image, the list ry and seven
 * text views once, so the activity can fill them without further lookups.
 */
package com.prilania.toolbox.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lhzgytd.lttgjx.R;

/**
 * Binding of activity_loan_show2, the result screen of a loan in two parts.
 */
public class ActivityLoanShow2Binding {
    public final View root;
    public final ImageView ivBack;
    public final RecyclerView ry;
    public final TextView tvLx;
    public final TextView tvZe;
    public final TextView tvMyxh;
    public final TextView tvLx2;
    public final TextView tvZe2;
    public final TextView tvMyxh2;
    public final TextView tvSumZe;

    /**
     * findViewById returns null for an id missing from root, so a layout mismatch does not fail
     * here; it shows up later as a NullPointerException where the field is used.
     */
    private ActivityLoanShow2Binding(View root) {
        this.root = root;
        ivBack = root.findViewById(R.id.iv_back);
        ry = root.findViewById(R.id.ry);
        tvLx = root.findViewById(R.id.tv_lx);
        tvZe = root.findViewById(R.id.tv_ze);
        tvMyxh = root.findViewById(R.id.tv_myxh);
        tvLx2 = root.findViewById(R.id.tv_lx2);
        tvZe2 = root.findViewById(R.id.tv_ze2);
        tvMyxh2 = root.findViewById(R.id.tv_myxh2);
        tvSumZe = root.findViewById(R.id.tv_sum_ze);
    }

    public static ActivityLoanShow2Binding bind(View root) {
        return new ActivityLoanShow2Binding(root);
    }
}
