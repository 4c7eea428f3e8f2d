/*
 * Shows the summary and yearly schedule for a loan in two parts. initView reads both parts, the
 * shared term and the first repayment year and month from the Intent. It then builds a LoanAdapter
 * with the combined per-month figure and asks the presenter once for the combined schedule, which
 * comes back through showList. onResume fills the per-part fields from RateUtils and shows the sum
 * of both totals. The type extra picks DEBX when it equals the loan_debx string and DHBJ
 * otherwise.
 */
package com.prilania.toolbox.ui.mime.tools.loan;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lhzgytd.lttgjx.R;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.prilania.toolbox.bean.LoanItem;
import com.prilania.toolbox.databinding.ActivityLoanShow2Binding;
import com.prilania.toolbox.ui.adapter.LoanAdapter;
import com.prilania.toolbox.utils.RateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Result screen for a loan split into two parts, the first part and the _J part, each with its own
 * amount and rate over the same monthTotal months.
 */
public class LoanShow2Activity extends BaseActivity<ActivityLoanShow2Binding, LoanPresenter> implements LoanView {
    private LoanAdapter adapter;
    private List<LoanItem> list;
    /**
     * Any value other than the loan_debx string is handled as DHBJ.
     */
    private String type;
    private int year;
    private int month;
    private double mStrikeRate;
    private double mStrikeRate_J;
    /**
     * The presenter methods take an Integer; it is filled from getIntExtra, which always returns
     * an int, so here it is never null.
     */
    private Integer monthTotal;
    private double loanAmount;
    private double loanAmount_J;
    private RateUtils rateUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_loan_show2);
    }


    @Override
    public void initView() {
        // The presenter has to exist before the load call at the end of the branch below.
        createPresenter(new LoanPresenterImpl(this));

        // The type extra must be present: without it type is null, and the equals calls here and
        // in onResume throw.
        type = getIntent().getStringExtra("type");
        year = getIntent().getIntExtra("year", 0);
        month = getIntent().getIntExtra("month", 0);
        loanAmount = getIntent().getDoubleExtra("loanAmount", 0.0);
        loanAmount_J = getIntent().getDoubleExtra("loanAmount_J", 0.0);
        mStrikeRate = getIntent().getDoubleExtra("mStrikeRate", 0.0);
        mStrikeRate_J = getIntent().getDoubleExtra("mStrikeRate_J", 0.0);
        // Missing extras default to 0; a monthTotal of 0 leaves the schedule empty.
        monthTotal = getIntent().getIntExtra("monthTotal", 0);
        rateUtils = new RateUtils();
        list = new ArrayList<>();
        if (type.equals(getString(R.string.loan_debx))) {
            // For DEBX the adapter gets the sum of both parts' fixed monthly payments.
            double debx_month = rateUtils.perDEBXMonthMoney(loanAmount, mStrikeRate, monthTotal) +
                    rateUtils.perDEBXMonthMoney(loanAmount_J, mStrikeRate_J, monthTotal);
            adapter = new LoanAdapter(mContext, list, R.layout.item_loan, debx_month, type);
            //按等额本息方式计算
            presenter.loadCombinedDebxSchedule(loanAmount, loanAmount_J, mStrikeRate, mStrikeRate_J, monthTotal, year, month);
        } else {
            //两部分的每月本金之和
            double dhbj_month = loanAmount * 10000 / monthTotal + loanAmount_J * 10000 / monthTotal;
            // dhbj_month scales each amount by 10000 before spreading it over the months. For
            // example, 100 over 360 months gives 100 * 10000 / 360 ≈ 2777.78 per part. A
            // monthTotal of 0 gives Infinity rather than an exception, because the division is
            // done in double.
            adapter = new LoanAdapter(mContext, list, R.layout.item_loan, dhbj_month, type);
            //按等额本金方式计算
            presenter.loadCombinedDhbjSchedule(loanAmount, loanAmount_J, mStrikeRate, mStrikeRate_J, monthTotal, year, month);

        }
        // The adapter is attached after the load call, but the results arrive asynchronously on
        // the main thread, so the list is still empty at this point.
        binding.ry.setLayoutManager(new LinearLayoutManager(mContext));
        binding.ry.setAdapter(adapter);
        binding.ry.addItemDecoration(new ItemDecorationPading(10));
    }

    @Override
    public void bindEvent() {
        binding.ivBack.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }


    @Override
    public void showList(List<LoanItem> list) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
            // The adapter gets the items through addAllAndClear, while the activity also keeps its
            // own copy in this.list.
            adapter.addAllAndClear(list);
        }
        // hideLoading runs even for a null list, so the dialog opened by the presenter always
        // closes here.
        hideLoading();
    }

    @Override
    protected void onResume() {
        // onResume reads type and rateUtils, which are set in initView, so initView has to run
        // before the first onResume; the summary is recomputed on every resume.
        super.onResume();
        double lxMoney;
        double heMoney_J;
        double monthlyPayment;
        double lxMoney_J;
        double monthlyPayment_J;
        double heMoney;
        if (type.equals(getString(R.string.loan_debx))) {
            monthlyPayment = rateUtils.perDEBXMonthMoney(loanAmount, mStrikeRate, monthTotal);
            monthlyPayment_J = rateUtils.perDEBXMonthMoney(loanAmount_J, mStrikeRate_J, monthTotal);
            heMoney = rateUtils.perDEBXTotal(loanAmount, mStrikeRate, monthTotal);
            heMoney_J = rateUtils.perDEBXTotal(loanAmount_J, mStrikeRate_J, monthTotal);
            lxMoney = rateUtils.perDEBXZLX(loanAmount, mStrikeRate, monthTotal);
            lxMoney_J = rateUtils.perDEBXZLX(loanAmount_J, mStrikeRate_J, monthTotal);

        } else {
            monthlyPayment = rateUtils.perDHBJMonthMoney(loanAmount, mStrikeRate, monthTotal, 0);
            monthlyPayment_J = rateUtils.perDHBJMonthMoney(loanAmount_J, mStrikeRate_J, monthTotal, 0);
            heMoney = rateUtils.perDHBJTotal(loanAmount, mStrikeRate, monthTotal);
            heMoney_J = rateUtils.perDHBJTotal(loanAmount_J, mStrikeRate_J, monthTotal);
            lxMoney = rateUtils.perDHBJZLX(loanAmount, mStrikeRate, monthTotal);
            lxMoney_J = rateUtils.perDHBJZLX(loanAmount_J, mStrikeRate_J, monthTotal);

        }
        // Values are shown as raw double text, with no rounding or formatting.
        binding.tvLx.setText(lxMoney + "");
        binding.tvZe.setText(heMoney + "");
        binding.tvMyxh.setText(monthlyPayment + "");
        binding.tvLx2.setText(lxMoney_J + "");
        binding.tvZe2.setText(heMoney_J + "");
        binding.tvMyxh2.setText(monthlyPayment_J + "");
        // Only the totals are summed across the two parts; interest and monthly figures stay per
        // part.
        binding.tvSumZe.setText((heMoney + heMoney_J) + "");
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
