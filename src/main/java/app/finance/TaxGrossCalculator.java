/*
 * Converts between pre-tax and after-tax labour income at a flat 20% rate with no deduction, in
 * either direction. Each method checks the input range, computes the tax from the unrounded
 * figure, rounds all amounts half-up to cents and returns them with the rate and deduction. The
 * range check applies to the input only, so a derived pre-tax amount can exceed the upper bound.
 */
package app.finance;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 劳动所得税金额计算器
 */
public class TaxGrossCalculator {

    public static final double TAX_RATE = 0.2;
    public static final double BASE_DEDUCTION = 0;


    /**
     * 根据税后金额计算税前金额及详细信息
     *
     * @param afterTaxIncome 税后劳动收入
     * @return TaxGrossResult包含税前收入、税后收入、纳税金额、适用税率、速算扣除数
     */
    public static TaxGrossResult calcFromAfterTax(double afterTaxIncome) {
        checkAmount(afterTaxIncome);

        if (afterTaxIncome <= 0) {
            throw new IllegalArgumentException("税后金额必须大于0");
        }

        // Example: after-tax 8000 gives 8000 / 0.8 = 10000 pre-tax and tax 2000.
        double preTaxIncome = afterTaxIncome / (1 - TAX_RATE); // 计算税前收入
        // 税额按未舍入的税前收入计算
        double taxAmount = roundTwo(preTaxIncome * TAX_RATE);
        preTaxIncome = roundTwo(preTaxIncome);
        afterTaxIncome = roundTwo(afterTaxIncome);

        return new TaxGrossResult(preTaxIncome, afterTaxIncome, taxAmount, TAX_RATE, BASE_DEDUCTION);
    }

    /**
     * 根据税前收入计算应纳税金额及详细信息
     *
     * @param preTaxIncome 税前收入
     * @return TaxGrossResult包含税前收入、税后收入、纳税金额、适用税率、速算扣除数
     */
    public static TaxGrossResult calcFromPreTax(double preTaxIncome) {
        checkAmount(preTaxIncome);
        // Example: 10000 gives a raw tax of 2000 and after-tax 8000.
        double rawTax = preTaxIncome * TAX_RATE;

        // 税后收入按未舍入的税前收入计算
        double afterTax = roundTwo(preTaxIncome - rawTax);
        double taxAmount = roundTwo(rawTax);
        preTaxIncome = roundTwo(preTaxIncome);

        return new TaxGrossResult(preTaxIncome, afterTax, taxAmount, TAX_RATE, BASE_DEDUCTION);
    }

    /**
     * Prints the two examples to standard output: pre-tax 10000 gives after-tax 8000.00 and tax
     * 2000.00, and after-tax 8000 gives pre-tax 10000.00 and tax 2000.00.
     */
    public static void printExamples(String[] args) {
        // 场景1：已知税前10000元，计算结果
        TaxGrossResult result1 = calcFromPreTax(10000);
        System.out.println("税前10000元计算结果：");
        System.out.println("税后收入: " + String.format("%.2f", result1.getAfterTax()));
        System.out.println("应纳税款: " + String.format("%.2f", result1.getTax()));

        // 场景2：已知税后8000元，计算结果
        TaxGrossResult result2 = calcFromAfterTax(8000);
        System.out.println("\n税后8000元计算结果：");
        System.out.println("税前收入: " + String.format("%.2f", result2.getPreTax()));
        System.out.println("应纳税款: " + String.format("%.2f", result2.getTax()));
    }

    public static double roundTwo(double value) {
        return BigDecimal.valueOf(value)
                .setScale(2, RoundingMode.HALF_UP)
                .doubleValue();
    }

    /**
     * Accepts amounts greater than 0 and up to 1,000,000,000 inclusive, and throws
     * IllegalArgumentException otherwise.
     */
    public static void checkAmount(double amount) {
        if (amount <= 0) {
            throw new IllegalArgumentException("金额必须大于0");
        }
        if (amount > 1_000_000_000) {
            throw new IllegalArgumentException("金额超出合理范围（0-10亿）");
        }
    }

    // 返回值包含税率信息
    public static class TaxGrossResult {
        public final double preTax;
        public final double afterTax;
        public final double tax;
        public final double rate;
        public final double deduction;

        public TaxGrossResult(double preTax, double afterTax, double tax, double rate, double deduction) {
            this.preTax = preTax;
            this.afterTax = afterTax;
            this.tax = tax;
            this.rate = rate;
            this.deduction = deduction;
        }


        // Getters
        public double getDeduction() {
            return deduction;
        }

        public double getAfterTax() {
            return afterTax;
        }
        public double getPreTax() {
            return preTax;
        }
        public double getRate() {
            return rate;
        }

        public double getTax() {
            return tax;
        }
    }
}
