/*
 * Shows the summary and yearly schedule for a single loan. initView reads the loan from the Intent
 * and builds the adapter with the per-month figure. onResume computes the monthly payment, total
 * and interest with RateUtils, writes them out, and asks the presenter for the schedule, which
 * arrives through showList and replaces the list. Because the load call sits in onResume, every
 * return to the screen rebuilds and re-delivers the schedule.
 */
package com.prilania.toolbox.ui.mime.tools.loan;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lhzgytd.lttgjx.R;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.prilania.toolbox.bean.LoanItem;
import com.prilania.toolbox.databinding.ActivityLoanShowBinding;
import com.prilania.toolbox.ui.adapter.LoanAdapter;
import com.prilania.toolbox.utils.RateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Result screen for a single loan: one amount and one rate over monthTotal months.
 */
public class LoanShowActivity extends BaseActivity<ActivityLoanShowBinding, LoanPresenter> implements LoanView {
    private LoanAdapter adapter;
    private List<LoanItem> list;
    private String type;
    private int year;
    private int month;
    private double mStrikeRate;
    /**
     * This value comes from getIntExtra, so it is never null, as the presenter's non-null
     * parameter requires.
     */
    private Integer monthTotal;
    private double loanAmount;
    private RateUtils rateUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_loan_show);
    }


    @Override
    public void initView() {
        // The presenter must be created here, since onResume calls it.
        createPresenter(new LoanPresenterImpl(this));

        // The type extra must be present, or the equals calls below and in onResume throw on null.
        type = getIntent().getStringExtra("type");
        year = getIntent().getIntExtra("year", 0);
        month = getIntent().getIntExtra("month", 0);
        loanAmount = getIntent().getDoubleExtra("loanAmount", 0.0);
        mStrikeRate = getIntent().getDoubleExtra("mStrikeRate", 0.0);
        monthTotal = getIntent().getIntExtra("monthTotal", 0);
        rateUtils = new RateUtils();
        list = new ArrayList<>();
        // The per-month figure the adapter receives is the fixed DEBX payment, or for DHBJ the
        // amount * 10000 spread evenly over the months. A monthTotal of 0 gives Infinity in the
        // DHBJ case.
        if (type.equals(getString(R.string.loan_debx))) {
            //按等额本息方式计算
            adapter = new LoanAdapter(mContext, list, R.layout.item_loan, rateUtils.perDEBXMonthMoney(loanAmount, mStrikeRate, monthTotal), type);
        } else {
            //按等额本金方式计算
            adapter = new LoanAdapter(mContext, list, R.layout.item_loan, loanAmount * 10000 / monthTotal, type);
        }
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
    protected void onResume() {
        super.onResume();
        double monthlyPayment;
        double heMoney;
        double lxMoney;
        // Any type other than the loan_debx string takes the DHBJ branch.
        if (type.equals(getString(R.string.loan_debx))) {
            monthlyPayment = rateUtils.perDEBXMonthMoney(loanAmount, mStrikeRate, monthTotal);
            heMoney = rateUtils.perDEBXTotal(loanAmount, mStrikeRate, monthTotal);
            lxMoney = rateUtils.perDEBXZLX(loanAmount, mStrikeRate, monthTotal);
            // The loading dialog opens on every resume, and showList closes it when the new
            // schedule arrives.
            presenter.loadSingleDebxSchedule(loanAmount, mStrikeRate, monthTotal, year, month);
        } else {
            monthlyPayment = rateUtils.perDHBJMonthMoney(loanAmount, mStrikeRate, monthTotal, 0);
            heMoney = rateUtils.perDHBJTotal(loanAmount, mStrikeRate, monthTotal);
            lxMoney = rateUtils.perDHBJZLX(loanAmount, mStrikeRate, monthTotal);
            presenter.loadSingleDhbjSchedule(loanAmount, mStrikeRate, monthTotal, year, month);
        }
        // Raw double text, with no rounding.
        binding.tvLx.setText(lxMoney + "");
        binding.tvZe.setText(heMoney + "");
        binding.tvMyxh.setText(monthlyPayment + "");


    }

    @Override
    public void showList(List<LoanItem> list) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
            // Each delivery replaces the previous items, so repeated resumes do not stack years.
            adapter.addAllAndClear(list);
        }
        // This runs for a null list too, so the dialog never stays open after a delivery.
        hideLoading();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
