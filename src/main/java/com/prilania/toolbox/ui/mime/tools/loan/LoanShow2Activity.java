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
 * amount and rate over the same montyTotal months.
 */
public class LoanShow2Activity extends BaseActivity<ActivityLoanShow2Binding, LoanPresenter> implements LoanView {
    private LoanAdapter adapter;
    private List<LoanItem> list;
    private String type;
    private int year;
    private int month;
    private double mStrikeRate;
    private double mStrikeRate_J;
    private Integer montyTotal;
    private double monthlyPayment;
    private double monthlyPayment_J;
    private RateUtils rateUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_loan_show2);
    }


    @Override
    public void initView() {
        createPresenter(new LoanPresenterImpl(this));

        // The intent must carry type, because equals is called on it here and again in onResume.
        // Missing numeric extras fall back to 0.
        type = getIntent().getStringExtra("type");
        year = getIntent().getIntExtra("year", 0);
        month = getIntent().getIntExtra("month", 0);
        monthlyPayment = getIntent().getDoubleExtra("monthlyPayment", 0.0);
        monthlyPayment_J = getIntent().getDoubleExtra("monthlyPayment_J", 0.0);
        mStrikeRate = getIntent().getDoubleExtra("mStrikeRate", 0.0);
        mStrikeRate_J = getIntent().getDoubleExtra("mStrikeRate_J", 0.0);
        montyTotal = getIntent().getIntExtra("montyTotal", 0);
        rateUtils = new RateUtils();
        list = new ArrayList<>();
        // Any type other than loan_debx takes the DHBJ path. The yearly schedule is requested only
        // once, here, while the summary fields are recomputed on every onResume.
        if (type.equals(getString(R.string.loan_debx))) {
            // The per-month figure the adapter receives is the sum of both parts' fixed DEBX
            // payments.
            double debx_day = rateUtils.perDEBXMonthMoney(monthlyPayment, mStrikeRate, montyTotal) +
                    rateUtils.perDEBXMonthMoney(monthlyPayment_J, mStrikeRate_J, montyTotal);
            adapter = new LoanAdapter(mContext, list, R.layout.item_loan, debx_day, type);
            //按等额本息方式计算
            presenter.loadCombinedDebxSchedule(monthlyPayment, monthlyPayment_J, mStrikeRate, mStrikeRate_J, montyTotal, year, month);
        } else {
            //两部分的每月本金之和
            double dhbj_day = monthlyPayment * 10000 / montyTotal + monthlyPayment_J * 10000 / montyTotal;
            // dhbj_day scales each amount by 10000 before spreading it over the months. For
            // example, 100 over 360 months gives 100 * 10000 / 360 ≈ 2777.78 per part. A
            // montyTotal of 0 gives Infinity rather than an exception, because the division is
            // done in double.
            adapter = new LoanAdapter(mContext, list, R.layout.item_loan, dhbj_day, type);
            //按等额本金方式计算
            presenter.loadCombinedDhbjSchedule(monthlyPayment, monthlyPayment_J, mStrikeRate, mStrikeRate_J, montyTotal, year, month);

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
    public void showList(List<LoanItem> list) {
        // A null list leaves the current rows untouched, but the loading dialog is still closed.
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
            adapter.addAllAndClear(list);
        }
        hideLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        double jbfMoney;
        double jbfzMoney;
        double mMontyPayment;
        double syfMoney;
        double mMontyPayment_s;
        double mount;
        // In each branch, the first three calls cover the first part and the last three cover the
        // _J part. They are then shown in tvLx/tvZe/tvMyxh and in the matching fields ending in 2.
        if (type.equals(getString(R.string.loan_debx))) {
            mMontyPayment = rateUtils.perDEBXMonthMoney(monthlyPayment, mStrikeRate, montyTotal);
            mMontyPayment_s = rateUtils.perDEBXMonthMoney(monthlyPayment_J, mStrikeRate_J, montyTotal);
            mount = rateUtils.perDEBXTotal(monthlyPayment, mStrikeRate, montyTotal);
            jbfzMoney = rateUtils.perDEBXTotal(monthlyPayment_J, mStrikeRate_J, montyTotal);
            jbfMoney = rateUtils.perDEBXZLX(monthlyPayment, mStrikeRate, montyTotal);
            syfMoney = rateUtils.perDEBXZLX(monthlyPayment_J, mStrikeRate_J, montyTotal);

        } else {
            mMontyPayment = rateUtils.perDHBJMonthMoney(monthlyPayment, mStrikeRate, montyTotal, 0);
            mMontyPayment_s = rateUtils.perDHBJMonthMoney(monthlyPayment_J, mStrikeRate_J, montyTotal, 0);
            mount = rateUtils.perDHBJTotal(monthlyPayment, mStrikeRate, montyTotal);
            jbfzMoney = rateUtils.perDHBJTotal(monthlyPayment_J, mStrikeRate_J, montyTotal);
            jbfMoney = rateUtils.perDHBJZLX(monthlyPayment, mStrikeRate, montyTotal);
            syfMoney = rateUtils.perDHBJZLX(monthlyPayment_J, mStrikeRate_J, montyTotal);

        }
        // Each value is shown by string concatenation, so it gets Java's default double text with
        // no rounding. 1234.5 shows as "1234.5", and 12345678.0 shows as "1.2345678E7".
        binding.tvLx.setText(jbfMoney + "");
        binding.tvZe.setText(mount + "");
        binding.tvMyxh.setText(mMontyPayment + "");
        binding.tvLx2.setText(syfMoney + "");
        binding.tvZe2.setText(jbfzMoney + "");
        binding.tvMyxh2.setText(mMontyPayment_s + "");
        // The grand total is the sum of both parts' totals.
        binding.tvSumZe.setText((mount + jbfzMoney) + "");
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
