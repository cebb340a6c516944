/*
 * Immutable result holder: the constructor sets five final double fields once, and each getter
 * returns one of them unchanged.
 */
package com.zy.gs.bean;

/**
 * 劳务报酬计算结果, in the order LaborTaxCalculator.calculate passes the values. The rate is a
 * fraction, e.g. 0.2 for 20%.
 */
public class LaborIncomeTaxResult {
    public final double preTaxIncome;
    public final double postTaxIncome;
    public final double taxAmount;
    public final double taxRate;
    public final double quickDeduction;

    /**
     * Every parameter is a double passed by position, so the compiler cannot catch two swapped
     * arguments; taxRate comes fourth, just before quickDeduction.
     */
    public LaborIncomeTaxResult(double preTaxIncome, double postTaxIncome, double taxAmount,
                                double taxRate, double quickDeduction) {
        this.preTaxIncome = preTaxIncome;
        this.postTaxIncome = postTaxIncome;
        this.taxAmount = taxAmount;
        this.taxRate = taxRate;
        this.quickDeduction = quickDeduction;
    }

    public double getPreTaxIncome() {
        return preTaxIncome;
    }

    public double getPostTaxIncome() {
        return postTaxIncome;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public double getQuickDeduction() {
        return quickDeduction;
    }
}
