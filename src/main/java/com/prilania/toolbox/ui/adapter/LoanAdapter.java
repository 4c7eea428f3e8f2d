/*
 * Turns LoanItem rows into text. Each year inflates the caller's layoutId and fills tv_year with a
 * heading built from the year, its repayment and its interest, then fills tv_months with one line
 * per month joined by newlines. The constructor fixes the layout, the per-month figure and the
 * repayment type for every row.
 */
package com.prilania.toolbox.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lhzgytd.lttgjx.R;
import com.prilania.toolbox.bean.LoanItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Yearly rows of the loan screens: the year's repayment and interest, then each month's interest and
 * principal. perMonth is the fixed DEBX payment, or for DHBJ the monthly principal.
 */
public class LoanAdapter extends BaseRecyclerAdapter<LoanItem> {
    private final int layoutId;
    private final double perMonth;
    private final boolean debx;

    public LoanAdapter(Context context, List<LoanItem> list, int layoutId, double perMonth, String type) {
        super(context, list);
        this.layoutId = layoutId;
        this.perMonth = perMonth;
        // The type is compared with the localized loan_debx text, the same string MainActivity
        // puts in the type extra, and any other value takes the other branch.
        debx = context.getString(R.string.loan_debx).equals(type);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An anonymous ViewHolder caches nothing, so onBindViewHolder finds tv_year and tv_months
        // on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LoanItem item = mList.get(position);
        List<String> months = new ArrayList<>();
        for (double interest : item.getMonthInterests()) {
            // For DEBX the second figure is perMonth minus that month's interest; otherwise
            // perMonth passes through unchanged. Example: a DEBX payment of 1000 with 300 interest
            // prints 300 and 700, while under the other type, with perMonth at 1000, it prints 300
            // and 1000.
            months.add(mContext.getString(R.string.loan_item_month, interest, debx ? perMonth - interest : perMonth));
        }
        ((TextView) holder.itemView.findViewById(R.id.tv_year)).setText(mContext.getString(R.string.loan_item_year,
                item.getYear(), item.getYearRepayment(), item.getYearInterest()));
        ((TextView) holder.itemView.findViewById(R.id.tv_months)).setText(TextUtils.join("\n", months));
    }
}
