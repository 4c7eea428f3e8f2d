/*
 * Plain data holder for one year of a repayment table, read by LoanAdapter to build one row. Each
 * getter returns exactly what the matching setter stored, and monthInterests keeps the list passed
 * in rather than a copy of it.
 */
package com.prilania.toolbox.bean;

import java.util.List;

/**
 * One year of a loan schedule: its repayment, its interest and the interest of each of its months.
 */
public class LoanItem {
    private int year;
    private double yearRepayment;
    private double yearInterest;
    /**
     * LoanAdapter.onBindViewHolder loops over this list, so it must be set before the item reaches
     * the adapter; an empty list gives a row with the year heading and no month lines.
     */
    private List<Double> monthInterests;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public double getYearRepayment() {
        return yearRepayment;
    }

    public void setYearRepayment(double yearRepayment) {
        this.yearRepayment = yearRepayment;
    }

    public double getYearInterest() {
        return yearInterest;
    }

    public void setYearInterest(double yearInterest) {
        this.yearInterest = yearInterest;
    }

    public List<Double> getMonthInterests() {
        return monthInterests;
    }

    public void setMonthInterests(List<Double> monthInterests) {
        this.monthInterests = monthInterests;
    }
}
