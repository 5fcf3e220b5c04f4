/*
 * Declares how an implementing view receives expense data: a single PayBillInfo through one method
 * and a List of PayBill through another, each with an isFinish flag.
 */
package com.soldalio.ui.viewinterface.pay;

import com.soldalio.base.IBaseView;
import com.soldalio.model.pay.PayBill;
import com.soldalio.model.pay.PayBillInfo;

import java.util.List;

public interface IExpenseBillView extends IBaseView {
    void setBillInfoResponse(PayBillInfo billInfo,boolean isFinish);
    void setBillListResponse(List<PayBill> billList,boolean isFinish);
}
