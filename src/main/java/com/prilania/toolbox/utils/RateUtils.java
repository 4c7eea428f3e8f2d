/*
 * Computes the monthly payment, the interest for each month and the totals for both repayment
 * schemes from the same three inputs, and keeps no state. The totals are built on each other.
 * perDEBXTotal multiplies the fixed payment by n, and perDEBXZLX subtracts the principal from
 * that. perDHBJZLX sums the DHBJ interest list, and perDHBJTotal adds the principal to that sum.
 */
package com.prilania.toolbox.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loan arithmetic. amount is in units of 10,000 yuan, rate is the annual rate in percent and n the
 * number of months. DEBX: equal instalments; DHBJ: equal principal.
 */
public class RateUtils {

    /** The fixed monthly payment of a DEBX loan. */
    public double perDEBXMonthMoney(double amount, double rate, int n) {
        // Example: amount 100, rate 4.9, n 360 gives p 1,000,000, r about 0.0040833 and f about
        // 4.336, so the payment is about 5307.27. A rate of 0 makes f 1, and the division becomes
        // 0/0, which is NaN.
        double p = amount * 10000, r = rate / 100 / 12, f = Math.pow(1 + r, n);
        return p * r * f / (f - 1);
    }

    /** The interest of each month of a DEBX loan, the first month first. */
    public List<Double> perDEBXMonthMoneyLx(double amount, double rate, int n) {
        double p = amount * 10000, r = rate / 100 / 12, f = Math.pow(1 + r, n);
        List<Double> list = new ArrayList<>();
        for (int k = 1; k <= n; k++) {
            // Gives the interest on the balance left after k-1 payments, in closed form. For k=1
            // the term in brackets is f-1, so the result is p*r, about 4083.33 in the example
            // above.
            list.add(p * r * (f - Math.pow(1 + r, k - 1)) / (f - 1));
        }
        return list;
    }

    public double perDEBXTotal(double amount, double rate, int n) {
        return perDEBXMonthMoney(amount, rate, n) * n;
    }

    public double perDEBXZLX(double amount, double rate, int n) {
        return perDEBXTotal(amount, rate, n) - amount * 10000;
    }

    /** The interest of each month of a DHBJ loan, the first month first. */
    public List<Double> perDHBJMonthlyLX(double amount, double rate, int n) {
        double p = amount * 10000, r = rate / 100 / 12;
        List<Double> list = new ArrayList<>();
        for (int k = 0; k < n; k++) {
            // The balance falls by p/n each month. For p 1,000,000 and n 360 that is 2777.78, so
            // the interest starts at p*r, 4083.33, and falls by 2777.78*r each month.
            list.add((p - k * p / n) * r);
        }
        return list;
    }

    /** The payment of month k (0 the first) of a DHBJ loan. */
    public double perDHBJMonthMoney(double amount, double rate, int n, int k) {
        double p = amount * 10000;
        // For k=0 the payment is 2777.78 + 4083.33 = 6861.11, the first payment in the example.
        return p / n + (p - k * p / n) * rate / 100 / 12;
    }

    public double perDHBJZLX(double amount, double rate, int n) {
        double sum = 0;
        for (double lx : perDHBJMonthlyLX(amount, rate, n)) {
            sum += lx;
        }
        return sum;
    }

    public double perDHBJTotal(double amount, double rate, int n) {
        return amount * 10000 + perDHBJZLX(amount, rate, n);
    }
}
