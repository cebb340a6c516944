/*
 * Works backwards from an after-tax labour income to the pre-tax income and tax. The input is
 * rounded to cents, and amounts up to 800 are treated as tax-free. Otherwise each bracket's
 * inverse formula is tried in order: it derives a gross amount, checks that the gross and taxable
 * amounts fall inside that bracket, recomputes the net forward and accepts the bracket only if the
 * net equals the input to the cent. The first bracket that passes wins. If none do, an exception
 * is thrown.
 */
package app.finance;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 税率计算器
 */
public class TaxBracketCalculator {

    // 计算税后劳务收入应纳税款
    public static TaxBracketResult calculateTax(double netIncome) {
        // 0. 统一四舍五入到两位小数
        final double roundedNet = roundTwo(netIncome);

        // 1. 处理免税情况
        if (roundedNet <= 800) {
            // Gross equals net here, with zero tax and zero rate.
            return exemptBracket(roundedNet);
        }

        // 2. 通过薪资反推收入归属于哪个纳税区间
        TaxBracketResult result;
        // Each try method returns null when its range check or its round-trip check fails, so the
        // order of the brackets decides which match is taken.
        if ((result = tryFirstBracket(roundedNet)) != null) return result;

        if ((result = trySecondBracket(roundedNet)) != null) return result;

        if ((result = tryThirdBracket(roundedNet)) != null) return result;

        if ((result = tryFourthBracket(roundedNet)) != null) return result;

        // Reached when no bracket's rounded gross reproduces the input exactly, for example when
        // rounding the gross to cents shifts the recomputed net by one cent.
        throw new IllegalArgumentException("无效的税后收入");
    }

    /**
     * BigDecimal.valueOf works on the double's shortest decimal string, so values such as 2.675
     * round half-up as written.
     */
    public static double roundTwo(final double value) {
        return BigDecimal.valueOf(value)
                .setScale(2, RoundingMode.HALF_UP)   // 四舍五入
                .doubleValue();
    }

    // 第一阶梯：800 < 收入 ≤ 4000
    public static TaxBracketResult tryFirstBracket(double netIncome) {
        // 1. 反算收入：税后 = 收入 - 0.2 × (收入 - 800)
        final double grossIncome = roundTwo((netIncome - 160) / 0.8);

        // 2. 区间校验
        if (grossIncome <= 800 || grossIncome > 4000) {
            return null;
        }

        // 3. 计算税额与税后收入
        final double tax = 0.2 * (grossIncome - 800);
        // Example: net 3360 gives gross (3360 − 160) / 0.8 = 4000 and tax 0.2 × 3200 = 640, and
        // 4000 − 640 = 3360 matches, so the rate is 20%.
        final double net = roundTwo(grossIncome - tax);

        // 4. 验证税后收入一致
        if (net != netIncome) return null;

        return new TaxBracketResult(grossIncome, tax, 20, 0);
    }

    // 第二阶梯：收入 > 4000 且 应纳税所得额 ≤ 20000
    public static TaxBracketResult trySecondBracket(double netIncome) {
        // 1. 反算收入：税后 = 收入 × (1 - 0.8 × 0.2)
        final double grossIncome = roundTwo(netIncome / 0.84);

        // 2. 区间校验
        if (grossIncome <= 4000) {
            return null;
        }
        // 应纳税所得额 = 收入 × 0.8
        final double taxableIncome = roundTwo(0.8 * grossIncome);
        if (taxableIncome > 20000) {
            return null;
        }

        // 3. 计算税额与税后收入
        final double tax = 0.2 * taxableIncome;
        final double net = roundTwo(grossIncome - tax);

        // 4. 验证税后收入一致
        if (net != netIncome) return null;

        return new TaxBracketResult(grossIncome, tax, 20, 0);
    }

    // 第三阶梯：20000 < 应纳税所得额 ≤ 50000
    public static TaxBracketResult tryThirdBracket(double netIncome) {
        // 1. 反算收入：税后 = 收入 × (1 - 0.8 × 0.3) + 2000
        final double grossIncome = roundTwo((netIncome - 2000) / 0.76);

        // 2. 区间校验
        if (grossIncome <= 4000) {
            return null;
        }
        final double taxableIncome = roundTwo(0.8 * grossIncome);
        if (taxableIncome <= 20000 || taxableIncome > 50000) {
            return null;
        }

        // 3. 计算税额与税后收入
        final double tax = taxableIncome * 0.3 - 2000;
        final double net = roundTwo(grossIncome - tax);

        // 4. 验证税后收入一致
        if (net != netIncome) return null;

        return new TaxBracketResult(grossIncome, tax, 30, 2000);
    }

    // 第四阶梯：应纳税所得额 > 50000
    public static TaxBracketResult tryFourthBracket(double netIncome) {
        // 1. 反算收入：税后 = 收入 × (1 - 0.8 × 0.4) + 7000
        final double grossIncome = roundTwo((netIncome - 7000) / 0.68);

        // 2. 区间校验
        if (grossIncome <= 4000) {
            return null;
        }
        final double taxableIncome = roundTwo(0.8 * grossIncome);
        if (taxableIncome <= 50000) {
            return null;
        }

        // 3. 计算税额与税后收入
        final double tax = taxableIncome * 0.4 - 7000;
        final double net = roundTwo(grossIncome - tax);

        // 4. 验证税后收入一致
        if (net != netIncome) return null;

        return new TaxBracketResult(grossIncome, tax, 40, 7000);
    }

    // 计算结果内部类
    public static class TaxBracketResult {
        /**
         * The rate is stored as a whole percent (20, 30 or 40) and the quick deduction as a whole
         * amount.
         */
        public final double grossIncome;
        public final double taxAmount;
        public final int taxRate;
        public final int quickDeduction;

        public TaxBracketResult(double grossIncome, double taxAmount, int taxRate, int quickDeduction) {
            // The amounts are rounded again on construction, so a tax such as 0.2 × 3200 is stored
            // to the cent.
            this.grossIncome = roundTwo(grossIncome);
            this.taxAmount = roundTwo(taxAmount);
            this.taxRate = taxRate;
            this.quickDeduction = quickDeduction;
        }

        public final double roundTwo(double value) {
            return BigDecimal.valueOf(value)
                    .setScale(2, RoundingMode.HALF_UP)   // 四舍五入
                    .doubleValue();
        }

        // Getters
        public double getGrossIncome() {
            return grossIncome;
        }

        public int getQuickDeduction() {
            return quickDeduction;
        }

        public double getTaxAmount() {
            return taxAmount;
        }

        public int getTaxRate() {
            return taxRate;
        }
    }

    // 免税处理
    public static TaxBracketResult exemptBracket(double netIncome) {
        // Called from calculateTax only for amounts up to 800, which always yields tax 0 and rate
        // 0. The over-800 branch applies only to direct callers.
        return new TaxBracketResult(
                netIncome,
                netIncome <= 800 ? 0 : (netIncome - 800) * 0.2,
                netIncome > 800 ? 20 : 0,
                0
        );
    }
}
