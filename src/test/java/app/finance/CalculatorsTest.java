package app.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

public class CalculatorsTest {
    @Test
    public void loanReportPrintsBothCases() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            LoanCalculator.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        String report = new String(out.toByteArray());
        int principalCase = report.indexOf("等额本金案例");
        int annuityCase = report.indexOf("等额本息案例");
        assertTrue(principalCase >= 0 && annuityCase > principalCase);
        // 1,000,000 yuan over 30 years at 4.9%.
        assertTrue(report.indexOf("2025-03: 还款   6861.11元") > principalCase);
        assertTrue(report.indexOf("每月固定还款: 5307.27元") > annuityCase);
        assertTrue(report.indexOf("贷款总额: 100.00万元", annuityCase) > annuityCase);
    }

    @Test
    public void lastInstallmentSettlesTheBalance() {
        Calendar start = Calendar.getInstance();
        start.set(2025, Calendar.MARCH, 28);
        for (boolean equalPrincipal : new boolean[]{true, false}) {
            LoanCalculator.LoanResult result = LoanCalculator.buildSchedule(100, 4.9, 30, start, equalPrincipal);
            List<LoanCalculator.Installment> schedule = result.getSchedule();
            assertEquals(360, schedule.size());
            assertEquals(0, schedule.get(359).getBalance(), 0);
            double principal = 0;
            for (LoanCalculator.Installment installment : schedule) principal += installment.getPrincipal();
            assertEquals(1_000_000, principal, 0.01);
            // 2025 holds March to December, 2055 January and February.
            assertEquals(31, result.getYearSummaries().size());
        }
        // The caller's calendar is not advanced.
        assertEquals(Calendar.MARCH, start.get(Calendar.MONTH));
        assertThrows(ArithmeticException.class, () -> LoanCalculator.buildSchedule(100, 4.9, 0, start, true));
    }

    @Test
    public void calculatorsAnswerTheirCalls() {
        assertEquals(360, IncomeTaxCalculator.calculate(20000, 3, 2000, 1000).getTax(), 0.001);
        // Below the threshold the month's tax is negative (-39), and that refund adds to the pay.
        assertEquals(3739, IncomeTaxCalculator.calculate(4000, 3, 300, 0).getIncome(), 0.001);
        assertEquals(108210, SalaryTaxCalculator.netFromGross(120000).getNet(), 0);
        assertEquals(30927.84, SalaryTaxCalculator.grossFromNet(30000).getGross(), 0);
        assertEquals(10000, TaxBracketCalculator.calculateTax(8400).getGrossIncome(), 0);
        assertEquals(10000, TaxGrossCalculator.calcFromAfterTax(8000).getPreTax(), 0);
        assertEquals(0, new BigDecimal("9686").compareTo(InsuranceCalculator.calculate("1000", "12").getTotal()));

        HousingFeeCalculator.FeeInput input = new HousingFeeCalculator.FeeInput();
        input.area = new BigDecimal("100");
        input.unitPrice = new BigDecimal("30000");
        // 90,000 transfer tax + 168,000 surcharge + 30,000 fee + 80 + 300,000 brokerage.
        assertEquals(0, new BigDecimal("588080").compareTo(HousingFeeCalculator.calculate(input).getTotalFee()));

        input.area = BigDecimal.ZERO;
        assertThrows(IllegalArgumentException.class, () -> HousingFeeCalculator.calculate(input));
        assertThrows(IllegalArgumentException.class, () -> TaxGrossCalculator.calcFromPreTax(0));
        assertThrows(IllegalArgumentException.class, () -> SalaryTaxCalculator.netFromGross(0));
    }
}
