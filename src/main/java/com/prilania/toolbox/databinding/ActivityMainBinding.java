/*
 * Binding for the launcher. It exposes the loan form fields that MainActivity.startLoan reads and
 * the radio button that picks the repayment type.
 */
package com.prilania.toolbox.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.lhzgytd.lttgjx.R;

/**
 * Binding of activity_main.
 */
public class ActivityMainBinding {
    public final View root;
    public final EditText editAmount;
    public final EditText editRate;
    public final EditText editAmountJ;
    public final EditText editRateJ;
    /**
     * editMonths feeds the monthTotal extra, while editYear and editMonth feed year and month; all
     * three are parsed as int.
     */
    public final EditText editMonths;
    public final EditText editYear;
    public final EditText editMonth;
    /**
     * MainActivity sends loan_dhbj when this is checked and loan_debx otherwise.
     */
    public final RadioButton rbDhbj;

    private ActivityMainBinding(View root) {
        this.root = root;
        editAmount = root.findViewById(R.id.edit_amount);
        editRate = root.findViewById(R.id.edit_rate);
        editAmountJ = root.findViewById(R.id.edit_amount_j);
        editRateJ = root.findViewById(R.id.edit_rate_j);
        editMonths = root.findViewById(R.id.edit_months);
        editYear = root.findViewById(R.id.edit_year);
        editMonth = root.findViewById(R.id.edit_month);
        rbDhbj = root.findViewById(R.id.rb_dhbj);
    }

    public static ActivityMainBinding bind(View root) {
        return new ActivityMainBinding(root);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // One listener for the three navigation rows and the loan button.
        // MainActivity.onClickCallback switches on these ids, so an id added here needs a matching
        // case there.
        for (int id : new int[]{R.id.layout_lock_tools, R.id.layout_flow, R.id.layout_links, R.id.btn_loan}) {
            root.findViewById(id).setOnClickListener(listener);
        }
    }
}
