/*
 * Builds a monthly mortgage repayment schedule, with either equal principal each month or one
 * fixed payment. buildSchedule works in BigDecimal, rounding interest and payments to cents, walks
 * month by month from the start date, stores each month as an Installment of doubles, folds it
 * into a per-calendar-year YearSummary, and totals everything into a LoanResult. printReport and
 * printInstallments print a result, and main runs one loan both ways.
 */
package app.finance;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 房贷计算器
 */
public class LoanCalculator {

    // ====================== 数据结构定义 ======================
    
    /**
     * 还款明细记录
     */
    public static class Installment {
        public Calendar date;       // 还款日期
        /**
         * Year comes from the payment date and keys the yearly summary; balance is what remains
         * after this installment and is zero on the last one.
         */
        public int year;            // 所属年份
        public double totalPayment; // 当期总还款
        public double principal;    // 本金
        public double interest;     // 利息
        public double balance;      // 剩余本金

        public double getInterest() {
            return interest;
        }

        public double getTotalPayment() {
            return totalPayment;
        }

        public Calendar getDate() {
            return date;
        }

        public double getPrincipal() {
            return principal;
        }

        public double getBalance() {
            return balance;
        }

        public int getYear() {
            return year;
        }

        public void setInterest(double interest) {
            this.interest = interest;
        }

        public void setTotalPayment(double totalPayment) {
            this.totalPayment = totalPayment;
        }

        public void setDate(Calendar date) {
            this.date = date;
        }

        public void setPrincipal(double principal) {
            this.principal = principal;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public void setYear(int year) {
            this.year = year;
        }
    }
    
    /**
     * 年度汇总统计
     */
    public static class YearSummary {
        public int year;            // 年份
        public double totalPayment; // 年总还款
        public double principal;    // 年总本金
        public double interest;     // 年总利息

        /**
         * Totals start at zero and gain each installment of the calendar year, so the first and
         * last years can hold fewer than twelve months.
         */
        public YearSummary(int year) {
            this.year = year;
        }

        public void addInterest(double interest){
            this.interest = this.interest + interest;
        }

        public void addTotalPayment(double totalPayment){
            this.totalPayment = this.totalPayment + totalPayment;
        }

        public void addPrincipal(double principal){
            this.principal = this.principal + principal;
        }

        public double getInterest() {
            return interest;
        }

        public double getTotalPayment() {
            return totalPayment;
        }

        public double getPrincipal() {
            return principal;
        }

        public int getYear() {
            return year;
        }
    }
    
    /**
     * 贷款计算结果封装
     */
    public static class LoanResult {
        public double totalPayment;    // 总还款额（元）
        public double totalInterest;   // 总利息（元）
        /**
         * Stays 0.0 for equal-principal loans, which printReport uses to skip the fixed-payment
         * line.
         */
        public double monthlyPayment;  // 等额本息月供（元）
        public List<YearSummary> yearSummaries;  // 年度汇总
        public List<Installment> schedule;  // 详细还款计划

        public List<YearSummary> getYearSummaries() {
            return yearSummaries;
        }

        public double getMonthlyPayment() {
            return monthlyPayment;
        }

        public List<Installment> getSchedule() {
            return schedule;
        }

        public double getTotalInterest() {
            return totalInterest;
        }

        public double getTotalPayment() {
            return totalPayment;
        }

        public void setYearSummaries(List<YearSummary> yearSummaries) {
            this.yearSummaries = yearSummaries;
        }

        public void setMonthlyPayment(double monthlyPayment) {
            this.monthlyPayment = monthlyPayment;
        }

        public void setSchedule(List<Installment> schedule) {
            this.schedule = schedule;
        }

        public void setTotalInterest(double totalInterest) {
            this.totalInterest = totalInterest;
        }

        public void setTotalPayment(double totalPayment) {
            this.totalPayment = totalPayment;
        }
    }

    // ====================== 核心计算逻辑 ======================
    
    public static LoanResult buildSchedule(double amount,
                                         double annualRatePercent,
                                         int years,
                                         Calendar startDate,
                                         boolean equalPrincipal) {
        // 1. 初始化基础参数
        final BigDecimal loanAmount = BigDecimal.valueOf(amount * 10000); // 转换为元
        // The percentage is divided by 100 and then by 12, each kept to 12 decimals: 4.9 gives
        // 0.049 and then 0.004083333333.
        final BigDecimal monthlyRate = BigDecimal.valueOf(annualRatePercent)
            .divide(BigDecimal.valueOf(100), 12, RoundingMode.HALF_UP)
            .divide(BigDecimal.valueOf(12), 12, RoundingMode.HALF_UP);
        // Zero years gives zero months, and the divisions below then throw ArithmeticException.
        final int totalMonths = years * 12;

        // 2. 初始化数据结构
        final List<Installment> installments = new ArrayList<>();
        // LinkedHashMap keeps years in the order first seen, which is chronological because dates
        // only advance.
        final Map<Integer, YearSummary> yearMap = new LinkedHashMap<>();
        // Cloned so advancing the months does not move the caller's calendar.
        Calendar currCal = (Calendar) startDate.clone();

        // 3. 初始化计算变量
        BigDecimal monthlyPayment = BigDecimal.ZERO;    // 等额本息月供
        // Monthly principal rounded to cents: 1000000 over 360 months is 2777.78, which overshoots
        // by 0.80 in total; the final month corrects this.
        BigDecimal monthlyPrincipal = equalPrincipal ?
            loanAmount.divide(BigDecimal.valueOf(totalMonths), 2, RoundingMode.HALF_UP) : BigDecimal.ZERO; // 等额本金每月本金

        // 计算等额本息月供公式：[P×R×(1+R)^N] / [(1+R)^N-1]
        if (!equalPrincipal) {
            // rateFactor is (1+R)^N at full precision and only the final division rounds; 1000000
            // at 4.9% over 360 months gives about 5307.27. A zero rate makes the divisor zero and
            // throws ArithmeticException.
            BigDecimal rateFactor = monthlyRate.add(BigDecimal.ONE).pow(totalMonths);
            monthlyPayment = loanAmount.multiply(monthlyRate).multiply(rateFactor)
                .divide(rateFactor.subtract(BigDecimal.ONE), 2, RoundingMode.HALF_UP);
        }

        // 4. 逐月生成还款计划
        BigDecimal remainingBalance = loanAmount;
        for (int month = 0; month < totalMonths; month++) {
            // The first installment is dated on the start date itself; each later one is a month
            // on.
            final Calendar paymentDate = (Calendar) currCal.clone();
            // Interest is on the balance before this month's principal, rounded to cents: first
            // month 1000000 × 0.004083333333 = 4083.33.
            final BigDecimal interest = remainingBalance.multiply(monthlyRate)
                .setScale(2, RoundingMode.HALF_UP);

            // Annuity principal is what the fixed payment leaves after interest, so it grows as
            // the balance falls.
            BigDecimal currentPrincipal = equalPrincipal ? monthlyPrincipal :
                monthlyPayment.subtract(interest);

            final BigDecimal totalPayment;
            // In both modes the last month pays the whole remaining balance plus interest,
            // absorbing rounding drift: with equal principal 2776.98 remains, so lastPrincipal is
            // −0.80 and the principal paid becomes 2776.98.
            if(month == totalMonths - 1){ //最后一个月 需要把本金还完
                BigDecimal lastPrincipal = remainingBalance.subtract(currentPrincipal);
                totalPayment = equalPrincipal ? (currentPrincipal.add(interest)).add(lastPrincipal) : (monthlyPayment.add(lastPrincipal));
                currentPrincipal = currentPrincipal.add(lastPrincipal);
                remainingBalance = BigDecimal.ZERO;
            }else{
                totalPayment = equalPrincipal ? (currentPrincipal.add(interest)) : (monthlyPayment);
                remainingBalance = remainingBalance.subtract(currentPrincipal);
            }

            // 记录当期还款明细
            final int year = paymentDate.get(Calendar.YEAR);
            final Installment installment = new Installment();
            installment.setDate(paymentDate);
            // Values become double only for storage; the running balance stays in BigDecimal.
            installment.setTotalPayment(totalPayment.doubleValue());
            installment.setPrincipal(currentPrincipal.doubleValue());
            installment.setInterest(interest.doubleValue());
            installment.setBalance(remainingBalance.doubleValue());
            installment.setYear(year);

            installments.add(installment);

            // 更新年度汇总
            final YearSummary yearSummary = yearMap.computeIfAbsent(year, k -> createYearSummary(year, k));
            yearSummary.addTotalPayment(totalPayment.doubleValue());
            yearSummary.addPrincipal(currentPrincipal.doubleValue());
            yearSummary.addInterest(interest.doubleValue());

            // 时间推进到下个月
            currCal.add(Calendar.MONTH, 1);
        }

        // 5. 组装计算结果
        final LoanResult result = new LoanResult();
        result.setSchedule(installments);
        // Summed from the stored installments, so the total includes the final month's adjustment.
        result.setTotalPayment(sumTotalPayments(installments));
        result.setTotalInterest(result.getTotalPayment() - loanAmount.doubleValue());
        if (!equalPrincipal) {
            result.setMonthlyPayment(monthlyPayment.doubleValue());
        }

        // 生成年度汇总列表
        List<YearSummary> yearSummaries = new ArrayList<>(yearMap.values());
        result.setYearSummaries(yearSummaries);

        return result;
    }

    public static YearSummary createYearSummary(int year, Integer k) {
        return new YearSummary(year);
    }

    // ====================== 辅助方法 ======================
    
    /**
     * 计算总还款额
     */
    public static double sumTotalPayments(List<Installment> installments) {
        // BigDecimal.valueOf uses each double's shortest decimal form, so cent amounts add without
        // binary error piling up; an empty list gives 0.
        BigDecimal total = BigDecimal.ZERO;
        for (Installment installment : installments) {
            total = total.add(BigDecimal.valueOf(installment.getTotalPayment()));
        }
        return total.doubleValue();
    }

    public static void main(String[] args) {
        new LoanCalculator();
        // The same calendar serves both runs because buildSchedule copies it; the amount 100
        // becomes 1000000 there.
        Calendar calendar = Calendar.getInstance();
        calendar.set(2025, Calendar.MARCH, 28); // 贷款日期：2025年3月28日

        // 等额本金案例
        System.out.println("==================== 等额本金案例 ====================");
        printReport(buildSchedule(100, 4.9, 30, calendar, true));

        // 等额本息案例
        System.out.println("\n==================== 等额本息案例 ====================");
        printReport(buildSchedule(100, 4.9, 30, calendar, false));
    }
    
    public static void printInstallments(List<Installment> schedule,int start,int end,String title) {
        System.out.println("\n【"+title+"】");
            // end is exclusive and indexes go straight to schedule.get, so the range must lie
            // within the schedule.
            for (int i = start; i < end; i++) {
            Installment inst = schedule.get(i);
            Calendar cal = inst.getDate();
            // Calendar months count from zero, hence the +1.
            System.out.printf("%04d-%02d: 还款%10.2f元（本金%8.2f元 + 利息%7.2f元）剩余本金%12.2f元\n",
                    cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH) + 1,
                    inst.getTotalPayment(),
                    inst.getPrincipal(),
                    inst.getInterest(),
                    inst.getBalance());
        }
    }

    public static void printReport(LoanResult result) {
        // 输出结果
        System.out.println("\n======== 计算结果总览 ========");
        // Total paid minus interest gives back the principal; amounts are shown in units of 10000.
        System.out.printf("贷款总额: %.2f万元\n", (result.getTotalPayment() - result.getTotalInterest()) / 10000);
        System.out.printf("支付总额: %.2f万元\n", result.getTotalPayment() / 10000);
        System.out.printf("贷款利息: %.2f万元\n", result.getTotalInterest() / 10000);
        if (result.getMonthlyPayment() > 0) {
            System.out.printf("每月固定还款: %.2f元\n", result.getMonthlyPayment());
        }

        // 输出年度汇总
        System.out.println("\n======== 年度明细 ========");
        System.out.printf("%-6s | %-12s | %-12s | %-12s\n",
                "年份", "总还款", "本金", "利息");
        for (YearSummary ys : result.getYearSummaries()) {
            System.out.printf("%-6d | %-12.2f | %-12.2f | %-12.2f\n",
                    ys.getYear(),
                    ys.getTotalPayment(),
                    ys.getPrincipal(),
                    ys.getInterest());
        }

        // 首三期展示
        System.out.println("\n======== 首末三期明细 ========");
        printInstallments(result.getSchedule(),0,3,"首三期");
        // 末三期展示
        printInstallments(result.getSchedule(),result.getSchedule().size()-3,result.getSchedule().size(),"末三期");
    }
}
