package com.prilania.toolbox.ui.mime.tools.loan;

import com.viterbi.common.base.IBasePresenter;

/**
 * Builds yearly repayment schedules. Single variants take one amount and rate; combined variants
 * take two that share montyTotal. year and month give the first repayment month.
 */
public interface LoanPresenter extends IBasePresenter {
    void loadSingleDebxSchedule(double monthlyPayment, double mStrikeRate, Integer montyTotal, int year, int month);

    void loadCombinedDhbjSchedule(double monthlyPayment, double monthlyPayment1, double mStrikeRate, double mStrikeRate1, Integer montyTotal, int year, int month);

    void loadSingleDhbjSchedule(double monthlyPayment, double mStrikeRate, Integer montyTotal, int year, int month);

    void loadCombinedDebxSchedule(double monthlyPayment, double monthlyPayment1, double mStrikeRate, double mStrikeRate1, Integer montyTotal, int year, int month);
}
