/*
 * Immutable holder for one month's tax figures: each field is final and set once by the
 * constructor. The getters return four of them, two under other names: getIncome returns netSalary
 * and getTax returns monthlyTax.
 */
package app.finance;

/**
 * One month's result of IncomeTaxCalculator.calculate, in the order it passes the values. The rate
 * is already a percentage, e.g. 3.0 for 3%.
 */
public class IncomeTaxResult {
    public final double cumulativeTaxable;
    public final double taxRate;
    public final double quickDeduction;
    public final double previousTax;
    public final double totalTax;
    public final double monthlyTax;
    public final double netSalary;

    /**
     * Every parameter is a double passed by position, so two swapped arguments still compile; the
     * order is cumulativeTaxable, taxRate, quickDeduction, previousTax, totalTax, monthlyTax,
     * netSalary.
     */
    public IncomeTaxResult(double cumulativeTaxable, double taxRate, double quickDeduction,
                           double previousTax, double totalTax, double monthlyTax, double netSalary) {
        this.cumulativeTaxable = cumulativeTaxable;
        this.taxRate = taxRate;
        this.quickDeduction = quickDeduction;
        this.previousTax = previousTax;
        this.totalTax = totalTax;
        this.monthlyTax = monthlyTax;
        this.netSalary = netSalary;
    }

    // 实发工资
    public double getIncome() {
        return netSalary;
    }

    // 当月应缴税额
    public double getTax() {
        return monthlyTax;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public double getQuickDeduction() {
        return quickDeduction;
    }
}
