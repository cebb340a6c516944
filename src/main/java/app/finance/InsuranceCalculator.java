/*
 * Computes a social-insurance back-payment breakdown from a monthly amount and a number of months,
 * both given as decimal strings. The strings are parsed, checked to be positive and multiplied
 * into a base. The unemployment and medical items are percentages of that base. The accident and
 * maternity items are multiples of the monthly amount alone, and a fixed fee is added. All values
 * stay in BigDecimal, and none are rounded here.
 */
package app.finance;

import java.math.BigDecimal;

/**
 * 社保计算器
 */
public class InsuranceCalculator {
    // 保险费率常量
    public static final BigDecimal UNEMPLOYMENT_RATE = new BigDecimal("0.0005");   // 失业保险费率
    /**
     * The 140 threshold used to choose between these two rates is compared with the monthly
     * amount, not with the multiplied base.
     */
    public static final BigDecimal LOW_MEDICAL_RATE = new BigDecimal("0.01");      // 低档医疗费率（≤140元）
    public static final BigDecimal HIGH_MEDICAL_RATE = new BigDecimal("0.015");    // 高档医疗费率（＞140元）
    public static final BigDecimal FIXED_FEE = new BigDecimal("500");              // 固定行政费用
    public static final BigDecimal ACCIDENT_MULTIPLE = new BigDecimal("3");        // 工伤保险倍数
    public static final BigDecimal MATERNITY_MULTIPLE = new BigDecimal("6");       // 生育保险倍数

    /**
     * Worked example: money "100", month "12" gives base 1200, unemployment 0.6, medical 12 (rate
     * 0.01 because 100 ≤ 140), fixed fee 500, accident 300, maternity 600, and total 1412.6. Input
     * that is not a decimal string throws NumberFormatException from the BigDecimal constructor,
     * before checkPositive runs.
     */
    public static InsuranceBreakdown calculate(String money, String month) {
        // 参数转换与校验
        BigDecimal baseMoney = new BigDecimal(money);
        BigDecimal months = new BigDecimal(month);

        // 参数有效性检查
        checkPositive(baseMoney, months);

        // Each call returns a new breakdown, so no result state is shared between calls.
        InsuranceBreakdown breakdown = new InsuranceBreakdown();

        // 计算补缴基数
        breakdown.setBase(baseMoney.multiply(months));

        // 计算失业保险
        breakdown.setUnemployment(
                breakdown.getBase().multiply(UNEMPLOYMENT_RATE)
        );

        // 动态计算医疗费率
        BigDecimal medicalRate = baseMoney.compareTo(new BigDecimal("140")) <= 0
                ? LOW_MEDICAL_RATE
                : HIGH_MEDICAL_RATE;

        // The medical item uses the whole base (money × months), but the rate is picked from the
        // monthly money alone.
        breakdown.setMedical(
                breakdown.getBase().multiply(medicalRate)
        );

        // 固定费用项
        breakdown.setFixedFee(FIXED_FEE);

        // 工伤与生育保险
        breakdown.setAccident(baseMoney.multiply(ACCIDENT_MULTIPLE));
        // Accident and maternity do not scale with the month count.
        breakdown.setMaternity(baseMoney.multiply(MATERNITY_MULTIPLE));

        // 计算总计
        computeTotal(breakdown);

        // The base is stored on the result but is not part of the total.
        return breakdown;
    }

    /**
     * Requires all five summed fields to be set first; a null field throws NullPointerException
     * from add.
     */
    public static void computeTotal(InsuranceBreakdown breakdown) {
        breakdown.setTotal(
                breakdown.getUnemployment()
                        .add(breakdown.getMedical())
                        .add(breakdown.getFixedFee())
                        .add(breakdown.getAccident())
                        .add(breakdown.getMaternity())
        );
    }

    /**
     * Zero or negative values are rejected as well as null, so a zero base can never reach the
     * rate calculations.
     */
    public static void checkPositive(BigDecimal money, BigDecimal months) {
        if (money == null || months == null) {
            throw new IllegalArgumentException("参数不能为null");
        }
        if (money.compareTo(BigDecimal.ZERO) <= 0
                || months.compareTo(BigDecimal.ZERO) <= 0) {
            throw new IllegalArgumentException("参数必须大于0");
        }
    }

    // 计算明细
    public static class InsuranceBreakdown {
        public BigDecimal base;
        public BigDecimal unemployment;
        public BigDecimal medical;
        public BigDecimal fixedFee;
        public BigDecimal accident;
        public BigDecimal maternity;
        public BigDecimal total;

        // Getters and Setters
        public BigDecimal getMedical() {
            return medical;
        }

        public BigDecimal getAccident() {
            return accident;
        }

        public BigDecimal getFixedFee() {
            return fixedFee;
        }

        public BigDecimal getUnemployment() {
            return unemployment;
        }

        public BigDecimal getBase() {
            return base;
        }

        public BigDecimal getTotal() {
            return total;
        }

        public BigDecimal getMaternity() {
            return maternity;
        }

        public void setMedical(BigDecimal medical) {
            this.medical = medical;
        }

        public void setAccident(BigDecimal accident) {
            this.accident = accident;
        }

        public void setFixedFee(BigDecimal fixedFee) {
            this.fixedFee = fixedFee;
        }

        public void setUnemployment(BigDecimal unemployment) {
            this.unemployment = unemployment;
        }

        public void setBase(BigDecimal base) {
            this.base = base;
        }

        public void setTotal(BigDecimal total) {
            this.total = total;
        }

        public void setMaternity(BigDecimal maternity) {
            this.maternity = maternity;
        }
    }
}
