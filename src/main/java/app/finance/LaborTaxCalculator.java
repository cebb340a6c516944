/*
 * Computes personal income tax on labour remuneration from a pre-tax amount. The amount first goes
 * through toTaxableIncome (minus 800 up to 4000, otherwise 80%), and then through
 * computeTaxBrackets, which picks a 20%, 30% or 40% rate with its quick deduction. The tax, rate
 * and deduction are packed into a result alongside the pre-tax amount and the pre-tax amount minus
 * the tax.
 */
package app.finance;

import com.zy.gs.bean.LaborIncomeTaxResult;

/**
 * 劳动报酬所得税计算器
 */
public class LaborTaxCalculator {

    // 税率等级 TAX_RATE_[个税税率] TAX_BRACKET_[区间上限金额]
    private final static double TAX_RATE_20 = 0.2;
    private final static double TAX_RATE_30 = 0.3;
    private final static double TAX_RATE_40 = 0.4;
    private final static double TAX_BRACKET_20 = 20_000.00;
    private final static double TAX_BRACKET_30 = 50_000.00;


    // 计算个人劳动所得税
    public static LaborIncomeTaxResult calculate(double preTaxIncome) {
        // 计算纳税
        double paidTax;
        // 税率
        double taxRate;
        // 速算扣除数
        double quickDeduction;
        // 换算应纳税所得额
        double taxableIncome = LaborTaxCalculator.toTaxableIncome(preTaxIncome);
        // 根据递进所得-纳税换算公式，查找后换算纳税区间
        double[] bracket = computeTaxBrackets(taxableIncome);
        // The array positions are fixed by computeTaxBrackets: 0 is the tax, 1 is the rate, 2 is
        // the quick deduction.
        paidTax = bracket[0];
        taxRate = bracket[1];
        quickDeduction = bracket[2];

        return new LaborIncomeTaxResult(preTaxIncome, preTaxIncome - paidTax, paidTax, taxRate, quickDeduction);
    }

    /**
     * 根据递进所得-纳税换算公式，查找后换算纳税区间
     *
     * @param taxableIncome 应纳税所得额
     * @return 纳税区间，下标0：纳税金额，下标1：个税税率，下标2：速算扣除数（公式后扣除项目）；
     */
    public static double[] computeTaxBrackets(double taxableIncome) {
        // 计算纳税
        double paidTax = 0;
        // 税率
        double taxRate = 0;
        // 速算扣除数
        double quickDeduction = 0;
        if (taxableIncome > 0) {
            // 应纳税额 = 应纳税所得额 × 税率 - 速算扣除数
            if (taxableIncome <= TAX_BRACKET_20) {
                taxRate = TAX_RATE_20;
                quickDeduction = 0;
            } else if (taxableIncome <= TAX_BRACKET_30) {
                taxRate = TAX_RATE_30;
                quickDeduction = 2000;
            } else {
                taxRate = TAX_RATE_40;
                quickDeduction = 7000;
            }
            // Examples: taxable 2200 gives 2200 × 0.2 = 440. Taxable 24000 gives 24000 × 0.3 −
            // 2000 = 5200. A taxable amount of zero or less (raw income up to 800) skips this
            // branch and returns all zeros.
            paidTax = Math.max(taxableIncome * taxRate - quickDeduction, 0);
        }
        return new double[]{paidTax, taxRate, quickDeduction};
    }

    /**
     * 劳务收入换算为应纳税所得额：不超过4000减除800，超过4000减除20%
     *
     * @param rawIncome 劳务收入数据
     * @return 应纳税所得额
     */
    public static double toTaxableIncome(double rawIncome) {
        // Income below 800 gives a negative result, which computeTaxBrackets treats as no tax.
        // Example: 3000 gives 2200, and 10000 gives 8000.
        return rawIncome <= 4000
                ? rawIncome - 800
                : rawIncome * 0.8;
    }
}
