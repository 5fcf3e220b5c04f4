/*
 * Robolectric tests for the expense-bill list and detail screens and the pay records a bill opens,
 * run as the signed-in admin that PayTestBase sets up. Each test opens a screen with open, reads
 * it with shows or text, then clicks and takes the launched intent from nextStarted. A bill
 * travels between screens as a serialized PayBill under "clickDevice". The records page receives a
 * PayDevice under the same key, and the cost page receives a plain id string.
 */
package com.soldalio.pay;

import android.content.Intent;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.model.pay.PayBill;
import com.soldalio.model.pay.PayDevice;
import com.soldalio.ui.activity.PayRecordActivity;
import com.soldalio.ui.activity.pay.ConsumptionCostInfoActivity;
import com.soldalio.ui.activity.pay.ExpenseBillInfoActivity;
import com.soldalio.ui.activity.pay.ExpenseBillListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Expense bills (list and detail) and the pay records a bill opens. */
@RunWith(RobolectricTestRunner.class)
public class BillTest extends PayTestBase {

    /**
     * Sets only the device id and name, so year and month keep PayBill's defaults; the detail page
     * then chooses the month itself.
     */
    private static PayBill bill(String deviceId, String name) {
        PayBill b = new PayBill();
        b.setDeviceId(deviceId);
        b.setDeviceName(name);
        return b;
    }

    @Test
    public void billListOpensTheBillOfTheChosenMonth() {
        ExpenseBillListActivity list = open(ExpenseBillListActivity.class, intent(ExpenseBillListActivity.class));
        assertTrue(shows(list, "Air Compressor Motor Meter"));
        assertTrue(shows(list, "86420.00"));
        assertTrue(shows(list, "1893.42"));
        // Row 0 is the first device in the list, the one whose id is checked as "1001" below.
        clickRow(list.getWindow().getDecorView(), R.id.recycler_device, 0);
        Intent started = nextStarted();
        assertEquals(ExpenseBillInfoActivity.class.getName(), started.getComponent().getClassName());
        // The extra key "clickDevice" is shared with the records page, but here it carries a
        // PayBill.
        PayBill bill = (PayBill) started.getSerializableExtra("clickDevice");
        assertEquals("1001", bill.getDeviceId());
        // The list attaches the current year and Calendar.MONTH, which is zero-based, so January
        // arrives as 0, not 1.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), bill.getCurrYear());
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), bill.getCurrMonth());
    }

    @Test
    public void billShowsTotalsTariffRowsAndOpensRecordsAndCost() {
        ExpenseBillInfoActivity info = open(ExpenseBillInfoActivity.class,
                intent(ExpenseBillInfoActivity.class).putExtra("clickDevice", bill("1001", "1# Main Incoming Meter")));
        // The totals of device 1001 are compared as whole strings, so any change to their
        // formatting or rounding fails these lines.
        assertEquals("1893.42", text(info.getWindow().getDecorView(), R.id.tv_money_value));
        assertEquals("2625.3", text(info.getWindow().getDecorView(), R.id.tv_amount_value));
        assertEquals("EM-1001", text(info.getWindow().getDecorView(), R.id.tv_device_code));
        assertTrue(shows(info, "2026-11-01"));
        assertTrue(shows(info, "5.85%"));
        assertTrue(shows(info, "Subsidy deduction"));
        assertTrue(shows(info, "0.2980"));

        // The records page gets a PayDevice, so the id is read with getId rather than getDeviceId.
        info.findViewById(R.id.botton_toolbar_right).performClick();
        Intent records = nextStarted();
        assertEquals(PayRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("1001", ((PayDevice) records.getSerializableExtra("clickDevice")).getId());
        // Lets time pass before the next click, since PayTestBase clears a shared last-click time
        // between tests and clicks in quick succession may be ignored.
        AppTestSupport.idle(0.5);
        info.findViewById(R.id.layout_goto_cost).performClick();
        Intent cost = nextStarted();
        assertEquals(ConsumptionCostInfoActivity.class.getName(), cost.getComponent().getClassName());
        // The cost page takes the device id as a string extra, not as a bill object.
        assertEquals("1001", cost.getStringExtra("clickDeviceId"));
    }

    @Test
    public void billWithoutSubsidyShowsItsFlatRateAndTotal() {
        ExpenseBillInfoActivity info = open(ExpenseBillInfoActivity.class,
                intent(ExpenseBillInfoActivity.class).putExtra("clickDevice", bill("1002", "Air Compressor Motor Meter")));
        // Device 1002 has no subsidy, so its tariff shows a single flat rate and a total row
        // instead of a deduction row.
        assertEquals("86420.00", text(info.getWindow().getDecorView(), R.id.tv_money_value));
        assertTrue(shows(info, "Flat rate"));
        assertTrue(shows(info, "1.2727"));
        assertTrue(shows(info, "Total"));
    }

    @Test
    public void monthWithoutBillShowsPlaceholders() {
        ExpenseBillInfoActivity info = open(ExpenseBillInfoActivity.class,
                intent(ExpenseBillInfoActivity.class).putExtra("clickDevice", bill("1004", "Cooling Pump Sensor")));
        // Device 1004 has no bill for the month, so the money and date fields fall back to "-".
        assertEquals("-", text(info.getWindow().getDecorView(), R.id.tv_money_value));
        assertEquals("-", text(info.getWindow().getDecorView(), R.id.tv_date));
    }

    @Test
    public void payRecordsAreGroupedByMonthWithSignedAmounts() {
        PayDevice device = new PayDevice();
        device.setId("1001");
        PayRecordActivity records = open(PayRecordActivity.class, intent(PayRecordActivity.class).putExtra("clickDevice", device));
        // Records are matched by substring. Top-ups carry a plus sign and spending a minus sign,
        // with the currency code right after the amount.
        assertTrue(shows(records, "Top-up/App/WeChat Pay"));
        assertTrue(shows(records, "+500.00CNY"));
        assertTrue(shows(records, "-412.36CNY"));
        assertTrue(shows(records, "Li Ming"));
    }
}
