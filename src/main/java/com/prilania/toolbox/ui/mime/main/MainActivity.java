/*
 * Launcher screen built on BaseActivity. onCreate sets the layout, bindEvent routes every click
 * from ActivityMainBinding to onClickCallback, and onClickCallback either opens a tool screen or
 * runs startLoan. startLoan checks the loan form, chooses LoanShowActivity or LoanShow2Activity by
 * whether the second amount is filled, and packs the parsed numbers into intent extras.
 */
package com.prilania.toolbox.ui.mime.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lhzgytd.lttgjx.R;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.prilania.toolbox.databinding.ActivityMainBinding;
import com.prilania.toolbox.ui.mime.tools.loan.LoanShow2Activity;
import com.prilania.toolbox.ui.mime.tools.loan.LoanShowActivity;
import com.prilania.toolbox.ui.mime.tools.net.FlowListenerActivity;
import com.prilania.toolbox.ui.mime.tools.net.LockActivity;
import com.prilania.toolbox.ui.mime.tools.net.NetManagerActivity;

/**
 * Launcher: rows that open the lock tools, the traffic monitor and the saved links, and a loan form
 * that opens the loan results, in two parts when a second amount is given.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, BasePresenter> {

    /**
     * Checks in two stages, emptiness first and then parsing, and starts nothing if either stage
     * fails.
     */
    private void startLoan() {
        Editable amount = binding.editAmount.getText();
        Editable rate = binding.editRate.getText();
        Editable amountJ = binding.editAmountJ.getText();
        Editable rateJ = binding.editRateJ.getText();
        Editable months = binding.editMonths.getText();
        Editable year = binding.editYear.getText();
        Editable month = binding.editMonth.getText();
        // A filled second amount alone switches to the two-part screen, and its rate then becomes
        // required; a rate typed without a second amount is ignored.
        boolean twoParts = ObjectUtils.isNotEmpty(amountJ);
        // Every empty check runs before any parsing, so a blank field gets the fill-in toast
        // rather than the number toast.
        if (ObjectUtils.isEmpty(amount) || ObjectUtils.isEmpty(rate) || ObjectUtils.isEmpty(months)
                || ObjectUtils.isEmpty(year) || ObjectUtils.isEmpty(month) || (twoParts && ObjectUtils.isEmpty(rateJ))) {
            ToastUtils.showShort("请填写完整的贷款信息");
            return;
        }
        Intent intent = new Intent(mContext, twoParts ? LoanShow2Activity.class : LoanShowActivity.class);
        // The type extra carries the localized string itself, which LoanAdapter later compares
        // with loan_debx.
        intent.putExtra("type", getString(binding.rbDhbj.isChecked() ? R.string.loan_dhbj : R.string.loan_debx));
        // One catch covers every parse, so text such as "12a", or an int field beyond int range,
        // shows the number toast and returns. Double.parseDouble also accepts forms such as "1e3",
        // so those pass.
        try {
            intent.putExtra("year", Integer.parseInt(year.toString()));
            intent.putExtra("month", Integer.parseInt(month.toString()));
            intent.putExtra("loanAmount", Double.parseDouble(amount.toString()));
            intent.putExtra("mStrikeRate", Double.parseDouble(rate.toString()));
            intent.putExtra("monthTotal", Integer.parseInt(months.toString()));
            if (twoParts) {
                intent.putExtra("loanAmount_J", Double.parseDouble(amountJ.toString()));
                intent.putExtra("mStrikeRate_J", Double.parseDouble(rateJ.toString()));
            }
        } catch (NumberFormatException e) {
            ToastUtils.showShort("请输入有效的数字");
            return;
        }
        // Reached only when every parse succeeded.
        startActivity(intent);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
    }

    @Override
    public void onClickCallback(View v) {
        // Ids with no case do nothing.
        switch (v.getId()) {
            case R.id.layout_lock_tools:
                skipAct(LockActivity.class);
                break;
            case R.id.layout_flow:
                skipAct(FlowListenerActivity.class);
                break;
            case R.id.layout_links:
                skipAct(NetManagerActivity.class);
                break;
            case R.id.btn_loan:
                startLoan();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDataBindingLayout(R.layout.activity_main);
    }
}
