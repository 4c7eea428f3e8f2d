package com.prilania.toolbox.ui.mime.tools.loan;

import android.util.Log;

import androidx.annotation.NonNull;

import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseView;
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

/**
 * Each load opens the loading dialog and builds the schedule on an io thread. It then delivers the
 * result on the main thread through showList, and on failure through hideLoading.
 */
public class LoanPresenterImpl extends BasePresenter<LoanView> implements LoanPresenter {
    private final RateUtils rateUtils;


    public LoanPresenterImpl(LoanView view) {
        super(view);
        rateUtils = new RateUtils();
    }

    @Override
    public void loadSingleDebxSchedule(@NonNull double monthlyPayment, @NonNull double mStrikeRate, @NonNull Integer montyTotal, int year, int month) {
        if (view != null) {
            view.showLoadingDialog();
        }
        // just(1) is only a trigger; the value is ignored and all the work runs inside map on the
        // io scheduler.
        Observable.just(1)
                .map(new Function<Integer, List<LoanItem>>() {
                    @Override
                    public List<LoanItem> apply(Integer id) throws Exception {
                        List<LoanItem> loanItemList = new ArrayList<>();
                        List<Double> item_money = new ArrayList<>();
                        List<Double> mMoneyList = new ArrayList<>();
                        // item_month starts at the first repayment month, and each year closes
                        // when it reaches 13 or at the last payment. With month 3, the first year
                        // holds 10 payments (3..12), and later years hold 12. month 0 gives a
                        // first year of 13 payments. With month above 12, 13 is never reached and
                        // all payments fall in one year.
                        int item_year = year;
                        int item_month = month;
                        LoanItem loanItem = new LoanItem();

                        // Every month adds this same fixed payment to the year's repayment, while
                        // the interest varies month by month.
                        double mMONTHlyPayment = rateUtils.perDEBXMonthMoney(monthlyPayment, mStrikeRate, montyTotal);
                        double currentMothyMoney = 0;
                        double yearTotal = 0;
                        mMoneyList.addAll(rateUtils.perDEBXMonthMoneyLx(monthlyPayment, mStrikeRate, montyTotal));
                        // The interest list must have at least montyTotal entries. A shorter one
                        // throws inside map and ends in onError.
                        for (int i = 0; i < montyTotal; i++) {
                            item_money.add(mMoneyList.get(i));

                            yearTotal += mMoneyList.get(i);
                            currentMothyMoney += mMONTHlyPayment;
                            item_month++;
                            // The last payment closes its year too, so a last partial year is
                            // returned.
                            if (item_month == 13 || i == montyTotal - 1) {
                                loanItem.setYearRepayment(currentMothyMoney);
                                loanItem.setYear(item_year);
                                loanItem.setYearInterest(yearTotal);
                                loanItem.setMonthInterests(item_money);
                                loanItemList.add(loanItem);
                                // A new list is started so that the list already passed to
                                // setMonthInterests is never appended to again.
                                item_money = new ArrayList<Double>();
                                item_year++;
                                item_month = 1;
                                yearTotal = 0;
                                currentMothyMoney = 0;
                                loanItem = new LoanItem();
                            }

                        }

                        return loanItemList;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<LoanItem>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(List<LoanItem> wallpaperList) {

                        // view is read when the result arrives, so a view cleared in the meantime
                        // simply gets nothing.
                        BaseView currentView = view;
                        if (currentView != null) {
                            ((LoanView) currentView).showList(wallpaperList);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After an error the dialog is closed and no list is delivered.
                        Log.e("-----error", e.getLocalizedMessage());
                        BaseView currentView = view;
                        if (currentView != null) {
                            ((LoanView) currentView).hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadCombinedDhbjSchedule(@NonNull double monthlyPayment, double monthlyPayment_J, @NonNull double mStrikeRate, @NonNull double mStrikeRate_J, @NonNull Integer montyTotal, int year, int month) {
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
                        // The monthly principal of each part is its amount * 10000 / montyTotal. A
                        // month's repayment is both principals plus both parts' interest for that
                        // month.
                        double mMONTHlyPayment = monthlyPayment * 10000 / montyTotal;
                        double mMONTHlyPayment_J = monthlyPayment_J * 10000 / montyTotal;
                        double mlxAllMoney = 0;
                        double mMonthMoney = 0;

                        mMoneyList1.addAll(rateUtils.perDHBJMothlyLX(monthlyPayment, mStrikeRate, montyTotal));
                        mMoneyList2.addAll(rateUtils.perDHBJMothlyLX(monthlyPayment_J, mStrikeRate_J, montyTotal));

                        for (int i = 0; i < montyTotal; i++) {

                            // Each month's entry is the combined interest of both parts at the
                            // same index, so both lists must cover montyTotal months.
                            item_money.add(mMoneyList1.get(i) + mMoneyList2.get(i));
                            mlxAllMoney = mMoneyList1.get(i) + mMoneyList2.get(i) + mlxAllMoney;
                            mMonthMoney += mMoneyList1.get(i) + mMONTHlyPayment + mMONTHlyPayment_J +
                                    mMoneyList2.get(i);
                            item_month++;
                            if (item_month == 13 || i == montyTotal - 1) {
                                //本年还款总额
                                loanItem.setYearRepayment(mMonthMoney);
                                //年
                                loanItem.setYear(item_year);
                                //年利息和
                                loanItem.setYearInterest(mlxAllMoney);
                                //每月利息
                                loanItem.setMonthInterests(item_money);
                                loanItemList.add(loanItem);

                                item_money = new ArrayList<Double>();
                                item_year++;
                                item_month = 1;
                                mlxAllMoney = 0;
                                mMonthMoney = 0;
                                loanItem = new LoanItem();
                            }

                        }

                        return loanItemList;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<LoanItem>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(List<LoanItem> wallpaperList) {
                        BaseView currentView = view;
                        if (currentView != null) {
                            ((LoanView) currentView).showList(wallpaperList);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("-----error", e.getLocalizedMessage());
                        BaseView currentView = view;
                        if (currentView != null) {
                            ((LoanView) currentView).hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadSingleDhbjSchedule(@NonNull double monthlyPayment, @NonNull double mStrikeRate, @NonNull Integer montyTotal, int year, int month) {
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
                        // The principal here is the amount * 10000 divided evenly over montyTotal.
                        // Each month adds it to that month's interest.
                        double mMONTHlyPayment = monthlyPayment * 10000 / montyTotal;
                        double mlxAllMoney = 0;
                        double mMoneyMonth = 0;
                        mMoneyList.addAll(rateUtils.perDHBJMothlyLX(monthlyPayment, mStrikeRate, montyTotal));


                        for (int i = 0; i < montyTotal; i++) {
                            item_money.add(mMoneyList.get(i));
                            //每月利息总和
                            mlxAllMoney = mlxAllMoney + mMoneyList.get(i);
                            //累计月还款
                            mMoneyMonth += mMoneyList.get(i) + mMONTHlyPayment;
                            item_month++;
                            // The year closes at 13 or at the last payment, with the same rule as
                            // the other schedules.
                            if (item_month == 13 || i == montyTotal - 1) {
                                loanItem.setYearRepayment(mMoneyMonth);
                                loanItem.setYear(item_year);
                                loanItem.setYearInterest(mlxAllMoney);
                                loanItem.setMonthInterests(item_money);
                                loanItemList.add(loanItem);
                                item_money = new ArrayList<Double>();
                                item_year++;
                                item_month = 1;
                                mlxAllMoney = 0;
                                mMoneyMonth =0;
                                loanItem = new LoanItem();
                            }

                        }

                        return loanItemList;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<LoanItem>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(List<LoanItem> wallpaperList) {
                        BaseView currentView = view;
                        if (currentView != null) {
                            ((LoanView) currentView).showList(wallpaperList);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("-----error", e.getLocalizedMessage());
                        BaseView currentView = view;
                        if (currentView != null) {
                            ((LoanView) currentView).hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void loadCombinedDebxSchedule(@NonNull double monthlyPayment, double monthlyPayment_J, @NonNull double mStrikeRate, @NonNull double mStrikeRate_J, @NonNull Integer montyTotal, int year, int month) {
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
                        // Both parts use fixed DEBX payments, so every month adds the same
                        // combined amount to the year's repayment.
                        double mMONTHlyPayment = rateUtils.perDEBXMonthMoney(monthlyPayment, mStrikeRate, montyTotal);
                        double mMONTHlyPayment_J = rateUtils.perDEBXMonthMoney(monthlyPayment_J, mStrikeRate_J, montyTotal);
                        double mlxAllMoney = 0;
                        double mMonthMoney = 0;
                        mMoneyList1.addAll(rateUtils.perDEBXMonthMoneyLx(monthlyPayment, mStrikeRate, montyTotal));
                        mMoneyList2.addAll(rateUtils.perDEBXMonthMoneyLx(monthlyPayment_J, mStrikeRate_J, montyTotal));

                        for (int i = 0; i < montyTotal; i++) {

                            // Combined interest for one month, taken from both parts at the same
                            // index. Each list must have at least montyTotal entries.
                            item_money.add(mMoneyList1.get(i) + mMoneyList2.get(i));
                            mlxAllMoney += mMoneyList1.get(i) + mMoneyList2.get(i);
                            mMonthMoney += mMONTHlyPayment + mMONTHlyPayment_J;
                            item_month++;
                            // Same year-closing rule: at 13 or at the last payment.
                            if (item_month == 13 || i == montyTotal - 1) {
                                //本年还款总额
                                loanItem.setYearRepayment(mMonthMoney);
                                //年
                                loanItem.setYear(item_year);
                                //年利息和
                                loanItem.setYearInterest(mlxAllMoney);
                                //每月利息
                                loanItem.setMonthInterests(item_money);
                                loanItemList.add(loanItem);

                                item_money = new ArrayList<Double>();
                                item_year++;
                                item_month = 1;
                                mlxAllMoney = 0;
                                mMonthMoney = 0;
                                loanItem = new LoanItem();
                            }

                        }

                        return loanItemList;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<LoanItem>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(List<LoanItem> wallpaperList) {
                        BaseView currentView = view;
                        if (currentView != null) {
                            ((LoanView) currentView).showList(wallpaperList);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("-----error", e.getLocalizedMessage());
                        BaseView currentView = view;
                        if (currentView != null) {
                            ((LoanView) currentView).hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
