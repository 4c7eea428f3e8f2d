package com.prilania.toolbox.ui.mime.tools.loan;

import com.viterbi.common.base.IBasePresenter;

/**
 * Builds yearly repayment schedules. Single variants take one amount and rate; combined variants
 * take two that share monthTotal. year and month give the first repayment month.
 */
public interface LoanPresenter extends IBasePresenter {
    void loadSingleDebxSchedule(double loanAmount, double mStrikeRate, Integer monthTotal, int year, int month);

    void loadCombinedDhbjSchedule(double loanAmount, double loanAmount1, double mStrikeRate, double mStrikeRate1, Integer monthTotal, int year, int month);

    void loadSingleDhbjSchedule(double loanAmount, double mStrikeRate, Integer monthTotal, int year, int month);

    void loadCombinedDebxSchedule(double loanAmount, double loanAmount1, double mStrikeRate, double mStrikeRate1, Integer monthTotal, int year, int month);
}
