package com.prilania.toolbox.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RateUtilsTest {
    private final RateUtils rateUtils = new RateUtils();

    @Test
    public void debxMatchesCheckValues() {
        assertEquals(5307.27, rateUtils.perDEBXMonthMoney(100, 4.9, 360), 0.005);
        assertEquals(910616.19, rateUtils.perDEBXZLX(100, 4.9, 360), 0.01);
        double sum = 0;
        for (double lx : rateUtils.perDEBXMonthMoneyLx(100, 4.9, 360)) {
            sum += lx;
        }
        assertEquals(910616.19, sum, 0.01);
    }

    @Test
    public void dhbjMatchesCheckValues() {
        assertEquals(6861.11, rateUtils.perDHBJMonthMoney(100, 4.9, 360, 0), 0.005);
        assertEquals(737041.67, rateUtils.perDHBJZLX(100, 4.9, 360), 0.01);
        assertEquals(1737041.67, rateUtils.perDHBJTotal(100, 4.9, 360), 0.01);
    }
}
