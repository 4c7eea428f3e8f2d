/*
 * Turns a loan's amount, rate and term into a list of yearly LoanItem records and hands that list
 * to a LoanView. Each of the four load methods first shows the loading dialog. It then builds the
 * list inside an RxJava map that runs on the io scheduler, and delivers the result on the Android
 * main thread to showList. A failure is logged and only hides the dialog. The DEBX variants use a
 * fixed monthly payment and per-month interest from RateUtils, while the DHBJ variants add an even
 * principal share of amount * 10000 / monthTotal to per-month interest from RateUtils. All four
 * group months into years with the same counter rule.
 */
package com.prilania.toolbox.ui.mime.tools.loan;

import android.util.Log;

import androidx.annotation.NonNull;

import com.viterbi.common.base.BasePresenter;
import com.prilania.toolbox.bean.LoanItem;
import com.prilania.toolbox.utils.RateUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LoanPresenterImpl extends BasePresenter<LoanView> implements LoanPresenter {
    /**
     * One RateUtils instance serves all four load methods; it is created with the presenter and
     * called from io threads inside map.
     */
    private final RateUtils rateUtils;


    /**
     * The view goes to BasePresenter, and the load methods read it through the inherited view
     * field, checking it for null before each use.
     */
    public LoanPresenterImpl(LoanView view) {
        super(view);
        rateUtils = new RateUtils();
    }

    /**
     * Single DEBX: every month adds the same monthlyPayment to the year's repayment and that
     * month's interest entry to the year's interest.
     */
    @Override
    public void loadSingleDebxSchedule(double loanAmount, double mStrikeRate, @NonNull Integer monthTotal, int year, int month) {
        // With a null view no dialog is shown, but the schedule is still built; it is then dropped
        // in onNext.
        if (view != null) {
            view.showLoadingDialog();
        }
        // just(1) emits a single value that apply ignores; it only triggers one run of the build,
        // which subscribeOn moves onto an io thread.
        Observable.just(1)
                .map(new Function<Integer, List<LoanItem>>() {
                    @Override
                    public List<LoanItem> apply(Integer id) throws Exception {
                        List<LoanItem> loanItemList = new ArrayList<>();
                        // item_money collects the current year's monthly interest values in
                        // payment order and is handed to that year's LoanItem.
                        List<Double> item_money = new ArrayList<>();
                        List<Double> mMoneyList = new ArrayList<>();
                        // item_month starts at the first repayment month, and each year closes
                        // when it reaches 13 or at the last payment. With month 3, the first year
                        // holds 10 payments (3..12), and later years hold 12. month 0 gives a
                        // first year of 13 payments. With month above 12, 13 is never reached and
                        // all payments fall in one year.
                        int item_year = year;
                        int item_month = month;
                        // loanItem stays empty until a year closes, and only then is it filled and
                        // added.
                        LoanItem loanItem = new LoanItem();

                        // The payment is the same for every month, so it is computed once before
                        // the loop.
                        double monthlyPayment = rateUtils.perDEBXMonthMoney(loanAmount, mStrikeRate, monthTotal);
                        double yearRepayment = 0;
                        double yearInterest = 0;
                        // Index i of this list is read as the interest of payment i, counting from
                        // 0.
                        mMoneyList.addAll(rateUtils.perDEBXMonthMoneyLx(loanAmount, mStrikeRate, monthTotal));
                        // The interest list must have at least monthTotal entries. A shorter one
                        // throws inside map and ends in onError.
                        for (int i = 0; i < monthTotal; i++) {
                            item_money.add(mMoneyList.get(i));

                            // Both yearly sums cover only the current year and are zeroed when it
                            // closes.
                            yearInterest += mMoneyList.get(i);
                            yearRepayment += monthlyPayment;
                            // Worked case: with month 11 and monthTotal 5, item_month reaches 13
                            // after the second payment, so the first year holds two payments; the
                            // counter resets and the last three payments close the second year
                            // through i == monthTotal - 1.
                            item_month++;
                            // The last payment closes its year too, so a last partial year is
                            // returned.
                            if (item_month == 13 || i == monthTotal - 1) {
                                loanItem.setYearRepayment(yearRepayment);
                                loanItem.setYear(item_year);
                                loanItem.setYearInterest(yearInterest);
                                loanItem.setMonthInterests(item_money);
                                loanItemList.add(loanItem);
                                // A new list is needed because the old one now belongs to the
                                // LoanItem just added; clearing it instead would empty that year's
                                // interests.
                                item_money = new ArrayList<Double>();
                                item_year++;
                                // The reset goes to 1 rather than to month, so only the first year
                                // can start mid-year; every later year closes after 12 payments
                                // unless the loan ends first.
                                item_month = 1;
                                yearInterest = 0;
                                yearRepayment = 0;
                                // A fresh item keeps the next year from overwriting the one
                                // already in the list.
                                loanItem = new LoanItem();
                            }

                        }

                        // With monthTotal 0 the loop never runs and an empty list is delivered.
                        return loanItemList;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<LoanItem>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(List<LoanItem> loanItems) {

                        // The view is read once into a local, so the null check and the call use
                        // the same reference.
                        LoanView currentView = view;
                        if (currentView != null) {
                            // onNext does not hide the loading dialog itself; the shown
                            // activities' showList implementations do that.
                            currentView.showList(loanItems);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions thrown inside apply, such as reading past the end of an
                        // interest list, end up here; showList is not called, so the view only has
                        // its dialog hidden.
                        Log.e("-----error", e.getLocalizedMessage());
                        LoanView currentView = view;
                        if (currentView != null) {
                            currentView.hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Combined DHBJ: both parts repay their own even principal share each month, and their
     * interests are added index by index over the shared monthTotal.
     */
    @Override
    public void loadCombinedDhbjSchedule(double loanAmount, double loanAmount_J, double mStrikeRate, double mStrikeRate_J, @NonNull Integer monthTotal, int year, int month) {
        if (view != null) {
            view.showLoadingDialog();
        }
        Observable.just(1)
                .map(new Function<Integer, List<LoanItem>>() {
                    @Override
                    public List<LoanItem> apply(Integer id) throws Exception {
                        List<LoanItem> loanItemList = new ArrayList<>();
                        List<Double> mMoneyList1 = new ArrayList<>();
                        List<Double> mMoneyList2 = new ArrayList<>();
                        List<Double> item_money = new ArrayList<>();
                        int item_year = year;
                        int item_month = month;
                        LoanItem loanItem = new LoanItem();
                        // The monthly principal of each part is its amount * 10000 / monthTotal. A
                        // month's repayment is both principals plus both parts' interest for that
                        // month.
                        double monthlyPrincipal = loanAmount * 10000 / monthTotal;
                        // The _J part gets its own share from its own amount over the same
                        // monthTotal.
                        double monthlyPrincipal_J = loanAmount_J * 10000 / monthTotal;
                        // mlxAllMoney sums the year's combined interest, and mMonthMoney sums the
                        // year's combined repayment, principal included.
                        double mlxAllMoney = 0;
                        double mMonthMoney = 0;

                        // Each part gets its own interest list, built from its own amount and
                        // rate.
                        mMoneyList1.addAll(rateUtils.perDHBJMonthlyLX(loanAmount, mStrikeRate, monthTotal));
                        mMoneyList2.addAll(rateUtils.perDHBJMonthlyLX(loanAmount_J, mStrikeRate_J, monthTotal));

                        for (int i = 0; i < monthTotal; i++) {

                            // Each month's entry is the combined interest of both parts at the
                            // same index, so both lists must cover monthTotal months.
                            item_money.add(mMoneyList1.get(i) + mMoneyList2.get(i));
                            mlxAllMoney = mMoneyList1.get(i) + mMoneyList2.get(i) + mlxAllMoney;
                            // Worked example: parts of 50 and 30 over 120 months give shares of
                            // about 4166.67 and 2500.00, so each month adds about 6666.67 plus
                            // both parts' interest.
                            mMonthMoney += mMoneyList1.get(i) + monthlyPrincipal + monthlyPrincipal_J +
                                    mMoneyList2.get(i);
                            item_month++;
                            if (item_month == 13 || i == monthTotal - 1) {
                                //本年还款总额
                                loanItem.setYearRepayment(mMonthMoney);
                                //年
                                loanItem.setYear(item_year);
                                //年利息和
                                loanItem.setYearInterest(mlxAllMoney);
                                //每月利息
                                loanItem.setMonthInterests(item_money);
                                loanItemList.add(loanItem);

                                // A new list per year, for the same ownership reason as in the
                                // single schedules.
                                item_money = new ArrayList<Double>();
                                item_year++;
                                item_month = 1;
                                mlxAllMoney = 0;
                                mMonthMoney = 0;
                                loanItem = new LoanItem();
                            }

                        }

                        // Delivered to the view through the same observer pattern as
                        // loadSingleDebxSchedule.
                        return loanItemList;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<LoanItem>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(List<LoanItem> loanItems) {
                        LoanView currentView = view;
                        if (currentView != null) {
                            currentView.showList(loanItems);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logging and dialog handling match the other load methods.
                        Log.e("-----error", e.getLocalizedMessage());
                        LoanView currentView = view;
                        if (currentView != null) {
                            currentView.hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Single DHBJ: the repayment falls month by month as interest shrinks, while the principal
     * share stays fixed.
     */
    @Override
    public void loadSingleDhbjSchedule(double loanAmount, double mStrikeRate, @NonNull Integer monthTotal, int year, int month) {
        if (view != null) {
            view.showLoadingDialog();
        }
        Observable.just(1)
                .map(new Function<Integer, List<LoanItem>>() {
                    @Override
                    public List<LoanItem> apply(Integer id) throws Exception {
                        List<LoanItem> loanItemList = new ArrayList<>();
                        List<Double> mMoneyList = new ArrayList<>();
                        List<Double> item_money = new ArrayList<>();
                        int item_year = year;
                        int item_month = month;
                        LoanItem loanItem = new LoanItem();
                        // The principal here is the amount * 10000 divided evenly over monthTotal.
                        // Each month adds it to that month's interest.
                        double monthlyPrincipal = loanAmount * 10000 / monthTotal;
                        // mlxAllMoney is the year's interest, and mMoneyMonth is the year's
                        // repayment of interest plus principal.
                        double mlxAllMoney = 0;
                        double mMoneyMonth = 0;
                        // The interest list must cover monthTotal months, or get(i) throws and the
                        // observer's onError runs.
                        mMoneyList.addAll(rateUtils.perDHBJMonthlyLX(loanAmount, mStrikeRate, monthTotal));


                        for (int i = 0; i < monthTotal; i++) {
                            item_money.add(mMoneyList.get(i));
                            //每月利息总和
                            mlxAllMoney = mlxAllMoney + mMoneyList.get(i);
                            //累计月还款
                            mMoneyMonth += mMoneyList.get(i) + monthlyPrincipal;
                            item_month++;
                            // The year closes at 13 or at the last payment, with the same rule as
                            // the other schedules.
                            if (item_month == 13 || i == monthTotal - 1) {
                                loanItem.setYearRepayment(mMoneyMonth);
                                loanItem.setYear(item_year);
                                loanItem.setYearInterest(mlxAllMoney);
                                loanItem.setMonthInterests(item_money);
                                loanItemList.add(loanItem);
                                // The closed year keeps its own list; the next year starts a new
                                // one.
                                item_money = new ArrayList<Double>();
                                item_year++;
                                item_month = 1;
                                mlxAllMoney = 0;
                                mMoneyMonth =0;
                                loanItem = new LoanItem();
                            }

                        }

                        // One item per year, with a last partial year included.
                        return loanItemList;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<LoanItem>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(List<LoanItem> loanItems) {
                        LoanView currentView = view;
                        if (currentView != null) {
                            currentView.showList(loanItems);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the dialog is hidden; the list shown earlier stays as it was.
                        Log.e("-----error", e.getLocalizedMessage());
                        LoanView currentView = view;
                        if (currentView != null) {
                            currentView.hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Combined DEBX: each part keeps its own fixed payment, and both are added for every month of
     * the shared term.
     */
    @Override
    public void loadCombinedDebxSchedule(double loanAmount, double loanAmount_J, double mStrikeRate, double mStrikeRate_J, @NonNull Integer monthTotal, int year, int month) {
        if (view != null) {
            view.showLoadingDialog();
        }
        Observable.just(1)
                .map(new Function<Integer, List<LoanItem>>() {
                    @Override
                    public List<LoanItem> apply(Integer id) throws Exception {
                        List<LoanItem> loanItemList = new ArrayList<>();
                        List<Double> mMoneyList1 = new ArrayList<>();
                        List<Double> mMoneyList2 = new ArrayList<>();
                        List<Double> item_money = new ArrayList<>();
                        int item_year = year;
                        int item_month = month;
                        LoanItem loanItem = new LoanItem();
                        // The fixed payments are computed once per part and summed in the loop,
                        // since neither changes from month to month.
                        double monthlyPayment = rateUtils.perDEBXMonthMoney(loanAmount, mStrikeRate, monthTotal);
                        double monthlyPayment_J = rateUtils.perDEBXMonthMoney(loanAmount_J, mStrikeRate_J, monthTotal);
                        double mlxAllMoney = 0;
                        double mMonthMoney = 0;
                        mMoneyList1.addAll(rateUtils.perDEBXMonthMoneyLx(loanAmount, mStrikeRate, monthTotal));
                        mMoneyList2.addAll(rateUtils.perDEBXMonthMoneyLx(loanAmount_J, mStrikeRate_J, monthTotal));

                        for (int i = 0; i < monthTotal; i++) {

                            // Combined interest for one month, taken from both parts at the same
                            // index. Each list must have at least monthTotal entries.
                            item_money.add(mMoneyList1.get(i) + mMoneyList2.get(i));
                            mlxAllMoney += mMoneyList1.get(i) + mMoneyList2.get(i);
                            // The yearly repayment counts both fixed payments for each month in
                            // the year, so a two-payment first year gets twice their sum.
                            mMonthMoney += monthlyPayment + monthlyPayment_J;
                            item_month++;
                            // Same year-closing rule: at 13 or at the last payment.
                            if (item_month == 13 || i == monthTotal - 1) {
                                //本年还款总额
                                loanItem.setYearRepayment(mMonthMoney);
                                //年
                                loanItem.setYear(item_year);
                                //年利息和
                                loanItem.setYearInterest(mlxAllMoney);
                                //每月利息
                                loanItem.setMonthInterests(item_money);
                                // Items are added in year order, starting from item_year = year.
                                loanItemList.add(loanItem);

                                item_money = new ArrayList<Double>();
                                item_year++;
                                item_month = 1;
                                mlxAllMoney = 0;
                                mMonthMoney = 0;
                                loanItem = new LoanItem();
                            }

                        }

                        // An empty list comes back when monthTotal is 0.
                        return loanItemList;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<LoanItem>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(List<LoanItem> loanItems) {
                        LoanView currentView = view;
                        if (currentView != null) {
                            currentView.showList(loanItems);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure leaves the result list empty and only closes the dialog.
                        Log.e("-----error", e.getLocalizedMessage());
                        LoanView currentView = view;
                        if (currentView != null) {
                            currentView.hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
