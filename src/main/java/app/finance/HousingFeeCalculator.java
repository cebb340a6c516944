/*
 * Computes the taxes and fees on a home purchase from area, unit price and a set of flags.
 * calculate validates the input, stores area times unit price as the contract total, then has each
 * apply method read that total back from the FeeResult and write one fee into it, before
 * computeTotal adds the parts. The total must be set first because every apply method reads it
 * from the result. All arithmetic stays in BigDecimal and no step rounds, so result scales grow
 * with the inputs' scales.
 */
package app.finance;

import java.math.BigDecimal;

public class HousingFeeCalculator {

    // 税率常量（使用BigDecimal确保精度）
    public static final BigDecimal LOW_TAX_RATE = new BigDecimal("0.01");    // 普通住宅契税税率
    public static final BigDecimal HIGH_TAX_RATE = new BigDecimal("0.015");   // 非普通住宅契税税率
    public static final BigDecimal SURCHARGE_RATE = new BigDecimal("0.056");  // 额外加征费率
    public static final BigDecimal DEFAULT_AGENCY_RATE = new BigDecimal("0.01"); // 默认代理费率
    public static final BigDecimal DISCOUNT_RATE = new BigDecimal("0.2");     // 亲属间代理费折扣
    public static final BigDecimal PROCESSING_FEE_BASE = new BigDecimal("80"); // 事务费基准金额
    public static final BigDecimal BROKERAGE_RATE = new BigDecimal("0.1");    // 经纪费费率

    /**
     * 输入参数封装类
     */
    public static class FeeInput {
        public BigDecimal area;         // 合同面积（平方米）
        public BigDecimal unitPrice;    // 合同单价（元/平方米）
        public boolean isNonStandard;   // 非标住宅标识
        public boolean isExempt;        // 是否免除额外加征
        public boolean isLongHeld;      // 是否长期持有
        public boolean isFamilyTransfer;// 亲属间转让标识
        public BigDecimal previousTax; // 原契税计提额

    }

    /**
     * 计算结果封装类（使用BigDecimal）
     */
    public static class FeeResult {
        /**
         * Surcharge, brokerage and deed fee start at zero because their steps may leave them
         * unset; transferTax, processingFee, totalPrice and totalFee start null, so computeTotal
         * on a result that did not go through calculate throws NullPointerException.
         */
        public BigDecimal surcharge= BigDecimal.ZERO;// 额外加征
        public BigDecimal transferTax;// 不动产转移税
        public BigDecimal brokerage= BigDecimal.ZERO;// 购房经纪费
        public BigDecimal deedFee= BigDecimal.ZERO;// 契税及代理费
        public BigDecimal processingFee;// 不动产事务费
        public BigDecimal totalPrice;// 合同总价
        public BigDecimal totalFee;// 总费用

        public BigDecimal getSurcharge() {
            return surcharge;
        }

        public BigDecimal getTransferTax() {
            return transferTax;
        }

        public BigDecimal getBrokerage() {
            return brokerage;
        }

        public BigDecimal getDeedFee() {
            return deedFee;
        }

        public BigDecimal getProcessingFee() {
            return processingFee;
        }

        public BigDecimal getTotalPrice() {
            return totalPrice;
        }

        public BigDecimal getTotalFee() {
            return totalFee;
        }

        public void setSurcharge(BigDecimal surcharge) {
            this.surcharge = surcharge;
        }

        public void setTransferTax(BigDecimal transferTax) {
            this.transferTax = transferTax;
        }

        public void setBrokerage(BigDecimal brokerage) {
            this.brokerage = brokerage;
        }

        public void setDeedFee(BigDecimal deedFee) {
            this.deedFee = deedFee;
        }

        public void setProcessingFee(BigDecimal processingFee) {
            this.processingFee = processingFee;
        }

        public void setTotalPrice(BigDecimal totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setTotalFee(BigDecimal totalFee) {
            this.totalFee = totalFee;
        }
    }

    /**
     * 费用计算主方法
     */
    public static FeeResult calculate(FeeInput input) {
        // A null input, area or unit price fails here with NullPointerException before any range
        // check.
        validateInput(input);
        FeeResult result = new FeeResult();

        // 计算合同总价（单价 * 面积）
        BigDecimal totalPrice = input.area.multiply(input.unitPrice);
        // Example with no flags set and no previous tax: 100 m² at 20000 gives 2000000, then
        // transfer tax 60000, surcharge 112000, deed fee 20000, processing fee 80 and brokerage
        // 200000, for a total fee of 392080.
        result.setTotalPrice(totalPrice);

        // 计算契税（考虑长期持有优惠）
        applyTransferTax(result,input);

        // 计算额外加征
        applySurcharge(result,input);

        // 计算代理费（考虑亲属间折扣）
        applyDeedFee(result,input);

        // 事务费
        result.setProcessingFee(PROCESSING_FEE_BASE);

        // 经纪费
        if (!input.isNonStandard) {
            // Brokerage is charged only when isNonStandard is false; otherwise the field keeps its
            // zero default.
            result.setBrokerage(totalPrice.multiply(BROKERAGE_RATE));
        }

        // 费用合计
        computeTotal(result);
        return result;
    }

    // 各费用计算方法...
    public static void applySurcharge(FeeResult result,FeeInput input) {
        if(!input.isExempt){
            result.setSurcharge(result.getTotalPrice().multiply(SURCHARGE_RATE));
        }
    }

    public static void applyTransferTax(FeeResult result,FeeInput input) {
        // An area at or under 90 takes the lower rate; compareTo ignores scale, so 90.00 counts as
        // 90.
        BigDecimal taxRate = input.area.compareTo(new BigDecimal(90)) <= 0 ?
                LOW_TAX_RATE : HIGH_TAX_RATE;
        // Without long holding the rate doubles: 0.015 above 90 m² becomes 0.03, so a 2000000
        // total owes 60000.
        taxRate = !input.isLongHeld ?
                taxRate.multiply(new BigDecimal("2")) : taxRate;
        result.setTransferTax(result.getTotalPrice().multiply(taxRate));
    }

    public static void applyDeedFee(FeeResult result,FeeInput input) {
        // The fee is skipped, staying zero, only when the sale is both a family transfer and
        // exempt.
        if(!input.isFamilyTransfer || !input.isExempt){
            result.setDeedFee(
                (input.previousTax != null
                ? result.getTotalPrice().subtract(input.previousTax).multiply(DISCOUNT_RATE)
                : result.getTotalPrice().multiply(DEFAULT_AGENCY_RATE)).max(BigDecimal.ZERO)
            );
        }
    }

    /**
     * Adds the five fee parts; the contract total itself is not part of the sum.
     */
    public static void computeTotal(FeeResult result) {
        result.setTotalFee(
            result.getTransferTax().add(result.getSurcharge())
                .add(result.getDeedFee())
                .add(result.getProcessingFee())
                .add(result.getBrokerage())
        );
    }

    // 输入校验
    public static void validateInput(FeeInput input) {
        // Zero or negative area or unit price is rejected; no other field is checked.
        if (input.area.compareTo(BigDecimal.ZERO) <= 0 ||
            input.unitPrice.compareTo(BigDecimal.ZERO) <= 0) {
            throw new IllegalArgumentException("面积和单价必须大于0");
        }
    }
}
