/*
 * Converts between gross and net amounts using a seven-row table of monthly thresholds, rates and
 * quick deductions. The row is picked by gross divided by 12, while tax is gross times the rate
 * minus the deduction. netFromGross applies this directly; grossFromNet inverts it by trying each
 * row in turn. Results are rounded to cents.
 */
package app.finance;

import java.math.BigDecimal;

public class SalaryTaxCalculator {

    // 税率表 单位：月均收入（元）
    public static final double[][] BRACKETS = {
            // 阈值     税率   速算扣除数
            {3000,     0.03,   0},
            {12000,    0.10,   210},
            {25000,    0.20,   1410},
            {35000,    0.25,   2660},
            {55000,    0.30,   4410},
            {80000,    0.35,   7160},
            {Double.MAX_VALUE, 0.45, 15160}
    };

    /** 根据税后金额反推税前金额 */
    public static SalaryTaxResult grossFromNet(double net) {
        if (net <= 0) throw new IllegalArgumentException("税后金额必须大于0");

        for (int i = 0; i < BRACKETS.length; i++) {
            double rate = BRACKETS[i][1];
            double deduction = BRACKETS[i][2];

            // 税前计算公式：gross = (net - deduction) / (1 - rate)
            double candidateGross = (net - deduction) / (1 - rate);
            // A deduction at or above the net makes the candidate non-positive, so that row cannot
            // apply.
            if (candidateGross <= 0) continue;

            // 检查是否在当前税率区间
            double monthly = candidateGross / 12;
            // Ranges are open below and closed above: 120000 / 12 = 10000 lies in (3000, 12000],
            // while the first row's 111556.70 averages about 9296, outside (0, 3000], and is
            // passed over.
            double lower = (i == 0) ? 0 : BRACKETS[i-1][0];
            double upper = BRACKETS[i][0];
            if (monthly > lower && monthly <= upper) {
                double tax = candidateGross * rate - deduction;
                double calculatedNet = candidateGross - tax;

                // 保持1分钱的容差
                if (Math.abs(calculatedNet - net) < 0.01) {
                    return new SalaryTaxResult(
                            roundToCents(candidateGross),
                            roundToCents(calculatedNet),
                            roundToCents(tax),
                            rate,
                            roundToCents(deduction)
                    );
                }
            }
        }
        // Reached when no row's candidate lands inside that row's own range.
        throw new IllegalArgumentException("输入的税后金额超出合理范围");
    }

    public static SalaryTaxResult netFromGross(double gross) {
        if (gross <= 0) throw new IllegalArgumentException("税前金额必须大于0");

        double monthlyGross = gross / 12;
        for (int i = 0; i < BRACKETS.length; i++) {
            // The last threshold is Double.MAX_VALUE, so any finite positive gross finds a row;
            // the final throw is left for infinite or NaN input.
            if (monthlyGross <= BRACKETS[i][0]) {
                double rate = BRACKETS[i][1];
                double deduction = BRACKETS[i][2];
                // Gross 120000 averages 10000 a month, so rate 0.10 and deduction 210 give tax
                // 11790 and net 108210.
                double tax = gross * rate - deduction;
                // 保留两位小数（四舍五入）
                double finalGross = roundToCents(gross);
                double finalNet = roundToCents(gross - tax);
                double finalTax = roundToCents(tax);
                double finalDeduction = roundToCents(deduction);
                return new SalaryTaxResult(finalGross, finalNet, finalTax, rate, finalDeduction);
            }
        }
        throw new IllegalArgumentException("无效的金额");
    }

    public static double roundToCents(double value) {
        // valueOf uses the double's shortest decimal string, so 2.675 rounds half up to 2.68
        // rather than following its binary value just below.
        BigDecimal bd = BigDecimal.valueOf(value);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    public static class SalaryTaxResult {
        public final double gross;     // 稅前金額
        public final double net;       // 稅後金額
        public final double tax;       // 稅額
        public final double rate;      // 應用稅率
        public final double deduction; // 速算扣除數

        public SalaryTaxResult(double gross, double net, double tax, double rate, double deduction) {
            this.gross = gross;
            this.net = net;
            this.tax = tax;
            this.rate = rate;
            this.deduction = deduction;
        }

        public double getDeduction() {
            return deduction;
        }

        public double getNet() {
            return net;
        }

        public double getGross() {
            return gross;
        }

        public double getRate() {
            return rate;
        }

        public double getTax() {
            return tax;
        }
    }
}
