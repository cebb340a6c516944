/*
 * Computes one month's withholding tax under the cumulative method: income up to the target month
 * is mapped to a bracket and taxed, the tax due through the previous month is subtracted, and the
 * difference is this month's tax. Taxable income per month is salary less a fixed 5000 threshold,
 * social insurance and housing fund, with all amounts in double.
 */
package app.finance;

public class IncomeTaxCalculator {
    // 个税起征点（元/月）
    private static final double THRESHOLD = 5000;

    public static class TaxBracket {
        public final double rate;
        public final double quickDeduction;
        public TaxBracket(double rate, double quickDeduction) {
            this.rate = rate;
            this.quickDeduction = quickDeduction;
        }
    }

    public static IncomeTaxResult calculate(double monthlySalary, int targetMonth,double socialInsurance,double housingFund) {
        // 累计应纳税所得额
        double cumulativeTaxable = cumulativeTaxableIncome(monthlySalary, targetMonth,socialInsurance,housingFund);

        // 当前税率级别
        TaxBracket bracket = findBracket(cumulativeTaxable);
        // With salary 20000, social insurance 2000 and fund 1000, month 3 gives taxable 36000 and
        // tax 1080; month 2 gives 720, so this month owes 360 and nets 17640.
        double totalTax = computeTax(cumulativeTaxable, bracket);

        // 上月累计税额（1月没有上月）
        double previousTax = targetMonth == 1 ? 0 :
                cumulativeTax(monthlySalary, targetMonth - 1,socialInsurance,housingFund);

        // 当月应缴税额（允许负数）
        double monthlyTax = totalTax - previousTax;

        // 计算实发工资
        double netSalary;
        if (monthlyTax < 0) {
            // 负数税额（退税）增加实发工资
            netSalary = monthlySalary - socialInsurance - monthlyTax;
        } else {
            netSalary = monthlySalary - socialInsurance - monthlyTax;
        }

        return new IncomeTaxResult(cumulativeTaxable, bracket.rate * 100,
                bracket.quickDeduction, previousTax, totalTax, monthlyTax, netSalary);
    }

    public static double cumulativeTax(double monthlySalary, int month,double socialInsurance,double housingFund) {
        // Month zero or below owes nothing.
        if (month <= 0) return 0;

        double totalTax = 0;
        double previousTax = 0;

        for (int i = 1; i <= month; i++) {
            double taxable = cumulativeTaxableIncome(monthlySalary, i,socialInsurance,housingFund);
            TaxBracket bracket = findBracket(taxable);
            double currentTax = computeTax(taxable, bracket);
            // The running sum telescopes, so the total equals the tax on the month's cumulative
            // income; negative tax from income below the threshold carries through.
            double monthTax = currentTax - previousTax;

            // 允许负数结转
            totalTax += monthTax;
            previousTax = currentTax;
        }

        return totalTax;
    }

    // 税率表（累计预扣法）
    public static TaxBracket findBracket(double amount) {
        // Upper limits are inclusive, and the quick deductions keep tax continuous: 36000 gives
        // 1080 at 3% or at 10% minus 2520. Negative amounts fall in the first bracket and yield
        // negative tax.
        if (amount <= 36000) return new TaxBracket(0.03, 0);
        if (amount <= 144000) return new TaxBracket(0.10, 2520);
        if (amount <= 300000) return new TaxBracket(0.20, 16920);
        if (amount <= 420000) return new TaxBracket(0.25, 31920);
        if (amount <= 660000) return new TaxBracket(0.30, 52920);
        if (amount <= 960000) return new TaxBracket(0.35, 85920);
        return new TaxBracket(0.45, 181920);
    }

    public static double computeTax(double cumulativeAmount, TaxBracket bracket) {
        return cumulativeAmount * bracket.rate - bracket.quickDeduction;
    }

    public static double cumulativeTaxableIncome(double monthlySalary, int month,double socialInsurance,double housingFund) {
        return monthlySalary * month - THRESHOLD * month - socialInsurance * month - housingFund * month;
    }
}
